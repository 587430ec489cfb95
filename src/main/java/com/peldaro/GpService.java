/*
 * Shows the entries stored under key "200000000" in ConfigDao as a list and acts on a tap
 * according to the row's type column, read from the shared cursor c once the adapter has
 * positioned it. IVR, service, SMS, List and URL run simple actions or open a nested CommonList.
 * SMSV, ServiceV and IVRV copy the row's columns into a RequestParams and open CommonDesView
 * through the parent TabGroupActivity. onCreate opens the DAO before the first refreshList, and
 * building the options menu is handed to the parent when one exists.
 */
package com.peldaro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldaro.api.ConfigApi;
import com.peldaro.common.CommonDesView;
import com.peldaro.common.CommonList;
import com.peldaro.common.CommonListAdapter;
import com.peldaro.common.ImageLoader;
import com.peldaro.common.RequestParams;
import com.peldaro.common.TabState;
import com.peldaro.db.ConfigDao;
import com.peldaro.tab.TabGroupActivity;
import com.peldaro.net.TitleHelper;

import java.io.Serializable;

public class GpService extends ListActivity implements Serializable {
	ImageLoader drawableManager;
	private ConfigDao dataSource;
	Cursor c;
	String statusMessage;
    
    /**
     * Replaces the adapter with one over a fresh query on each call, so c always refers to the
     * newest cursor; startManagingCursor ties that cursor's lifecycle to the activity.
     */
    private void refreshList(){
		c = dataSource.queryChildren("200000000", "");
		startManagingCursor(c);
		String[] from = new String[]{ "contextTitle" ,"iconId"};
		int[] to = new int[]{R.id.contexttitle_entry};
		ListAdapter adapter = new CommonListAdapter(this,R.layout.common_list, c, from, to,drawableManager);
    	setListAdapter(adapter);
    }
    
    /**
     * Leaves the requestDetails reply in statusMessage and substitutes "Service unavailable" for a
     * null reply.
     */
    final void fetchServiceMessage(final String itemId) {
    	statusMessage = ConfigApi.requestDetails(itemId);
		if (statusMessage == null) {
			statusMessage = "Service unavailable";
		}
	}
    
    /**
     * The dialog is shown on the parent activity's window. Yes hands the number and template to
     * GpServiceSmsListener, and No only dismisses the dialog.
     */
    private void showSmsConfirm(final String destination, final String template, final String title){

		new AlertDialog.Builder(this.getParent())
		.setTitle(title)
		.setMessage("Are you sure to make this request by SMS?")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(android.R.string.yes, new GpServiceSmsListener(
				this, destination, template))
		.setNegativeButton(android.R.string.no, null).show();
		
	}
    
    /**
     * Reloads the list after any result. Here only the '#' dialling branch starts an activity for
     * a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	drawableManager= new ImageLoader();
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.todo_list);
        ListView v = getListView();
        v.setDividerHeight(5);
        dataSource = new ConfigDao(this);
        // The DAO must be open before refreshList queries it; onDestroy closes it.
        dataSource.open();
        refreshList();
        registerForContextMenu(getListView());
    }
    
    @Override 	
	public boolean onCreateOptionsMenu(Menu menu){	
		// Inside a tab group the parent builds the menu, so the parent's items appear for this
		// screen; without a parent, the default menu is used.
		if (this.getParent() != null) {
            Activity parentA = this.getParent();
            return parentA.onCreateOptionsMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }	 
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataSource != null) {
            dataSource.close();
        }
    }
    
    
    @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Moves the field cursor c to the clicked row.
		getListAdapter().getItem(position);
		// A null type throws at the first comparison, and all type matches ignore case.
		int typeColIndex = c.getColumnIndex("type");
		String selectedText=c.getString(typeColIndex);
		if(selectedText.equalsIgnoreCase("IVR")) {
			int index = c.getColumnIndex("target");
			String selectedText1 = c.getString(index);
			// '#' is percent-encoded so it is not read as a URI fragment: "*121#" becomes
			// "tel:*121%23", which is dialled for a result.
			if (selectedText1.contains("#")){
				String uri = selectedText1.trim();
				String temp = Uri.encode("#");
				uri=uri.replaceAll("#", temp);
				Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+uri));
				this.startActivityForResult(call, 1);
			}
			else {
				String uri = "tel:" + selectedText1.trim();
				Intent call = new Intent(Intent.ACTION_CALL);
				call.setData(Uri.parse(uri));
				startActivity(call);
			}
             
		}
		else if (selectedText.equalsIgnoreCase("service")) 
		{
			
			// GpServiceWorker gets this activity and the indeterminate dialog shown on the parent,
			// and runs on its own thread.
			final ProgressDialog progressDialog = ProgressDialog.show(this
					.getParent(), "", "Please Wait........", true);
			Thread thread = new Thread(new GpServiceWorker(this,
					progressDialog));
			thread.start();
		}
		else if (selectedText.equalsIgnoreCase("SMS")) 
		{
			int index = c.getColumnIndex("target");
			String destination = c.getString(index);
			int index1 = c.getColumnIndex("template");
			String message = c.getString(index1);
			int index2 = c.getColumnIndex("contextTitle");
			String contextTitle = c.getString(index2);
			showSmsConfirm(destination, message, contextTitle);
			
		}
		else if (selectedText.equalsIgnoreCase("List")) 
		{
			TabState s=new TabState();
			int index1 = c.getColumnIndex("contextTitle");
			String label =c.getString(index1);
			// Label and detail are set only for a non-null contextTitle. The child id is "L" plus
			// the row _id.
			if(label!=null){
				s.setLabel(label);
				s.setDetail(TitleHelper.joinTitles("GP Service",label));
			}
			int index = c.getColumnIndex("_id");
			String name= c.getString(index);
			s.setName(name);
			s.setActivity((TabGroupActivity)this.getParent());
			// The TabState and the shared ImageLoader travel as extras to CommonList, which the
			// parent starts as a child.
			Intent intent=new Intent(this.getParent(),CommonList.class);
			intent.putExtra("listData", s);
			intent.putExtra("drawableManager", drawableManager);
			((TabGroupActivity)this.getParent()).startChildActivity("L"+s.getName(),intent);
			
		}
		else if(selectedText.equalsIgnoreCase("SMSV") || selectedText.equalsIgnoreCase("ServiceV")){
			// _id fills both the item id and the service id, and button1Name fills operation.
			RequestParams s=new RequestParams();
			// Detail joins "Gp Service" with the title. Nothing checks the title for null before
			// that join.
			int index = c.getColumnIndex("contextTitle");
			String label =c.getString(index);
			s.setTitle(label);
			s.setDetail(TitleHelper.joinTitles("Gp Service",s.getTitle()));
			index = c.getColumnIndex("_id");
			label =c.getString(index);
			s.setItemId(label);
			index = c.getColumnIndex("_id");
			label =c.getString(index);
			s.setServiceId(label);
			index = c.getColumnIndex("button1Name");
			label =c.getString(index);
			s.setOperation(label);
			index = c.getColumnIndex("template");
			label =c.getString(index);
			s.setTemplate(label);
			index = c.getColumnIndex("target");
			label =c.getString(index);
			s.setTarget(label);
			index = c.getColumnIndex("contextText");
			label=c.getString(index);
			s.setContextText(label);
			index = c.getColumnIndex("imageUrl");
			label=c.getString(index);
			s.setImageUrl(label);
			// The raw type text becomes the request type, so the request type keeps the row's own
			// spelling and case.
			s.setRequestType(selectedText);
			s.setActivity((TabGroupActivity)this.getParent());
			// The child id is the bare row _id read back through getItemId, with no "L" prefix.
			Intent intent=new Intent(this.getParent(),CommonDesView.class);
			intent.putExtra("commonItemData", s);
			intent.putExtra("drawableManager", drawableManager);
			((TabGroupActivity)this.getParent()).startChildActivity(s.getItemId(),intent);
			
		}
		else if(selectedText.equalsIgnoreCase("IVRV")){
			// This uses the same column mapping as the SMSV branch, except that the service id is left
			// unset.
			RequestParams s=new RequestParams();
			// Detail here is prefixed with "Self Service" rather than "Gp Service".
			int index = c.getColumnIndex("contextTitle");
			String label =c.getString(index);
			s.setTitle(label);
			s.setDetail(TitleHelper.joinTitles("Self Service",s.getTitle()));
			index = c.getColumnIndex("_id");
			label =c.getString(index);
			s.setItemId(label);
			index = c.getColumnIndex("button1Name");
			label = c.getString(index);
			s.setOperation(label);
			index = c.getColumnIndex("template");
			label = c.getString(index);
			s.setTemplate(label);
			index = c.getColumnIndex("target");
			label=c.getString(index);
			s.setTarget(label);
			index = c.getColumnIndex("contextText");
			label = c.getString(index);
			s.setContextText(label);
			index = c.getColumnIndex("imageUrl");
			label = c.getString(index);
			s.setImageUrl(label);
			s.setRequestType(selectedText);
			s.setActivity((TabGroupActivity)this.getParent());
			Intent intent=new Intent(this.getParent(),CommonDesView.class);
			intent.putExtra("commonItemData", s);
			intent.putExtra("drawableManager", drawableManager);
			((TabGroupActivity) this.getParent()).startChildActivity(s.getItemId(),intent);
		}
		else if(selectedText.equalsIgnoreCase("URL")){
			
			// Opens target with any app that handles viewing that URI; no result is awaited.
			int index = c.getColumnIndex("target");
			String selectedText1 = c.getString(index);
			Intent load = new Intent (Intent.ACTION_VIEW);
			load.setData(Uri.parse(selectedText1));
			TabGroupActivity m = (TabGroupActivity)this.getParent();
			startActivity(load);
			
		}
		
	}


}
