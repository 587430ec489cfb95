/*
 * Shows the entries stored under key "300000000" in ConfigDao as a list and acts on a tap
 * according to the row's type column. onCreate opens the DAO and loads the list through
 * refreshList, and onListItemClick then reads the shared cursor c after the adapter has positioned
 * it on the tapped row. IVR dials a number, SMS asks for confirmation, service runs a worker
 * thread, List opens a nested CommonList and URL opens a link; any other type does nothing.
 */
package com.peldaro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peldaro.api.ConfigApi;
import com.peldaro.common.CommonList;
import com.peldaro.common.CommonListAdapter;
import com.peldaro.common.ImageLoader;
import com.peldaro.common.TabState;
import com.peldaro.db.ConfigDao;
import com.peldaro.tab.TabGroupActivity;
import com.peldaro.net.TitleHelper;

public class Downloads extends ListActivity {
	private ConfigDao dataSource;
	Cursor c;
	String statusMessage;
	ImageLoader drawableManager;
    
    /**
     * Each call runs a fresh query and replaces the adapter, so c tracks the newest cursor;
     * startManagingCursor ties that cursor to the activity's lifecycle.
     */
    private void refreshList(){
		c = dataSource.queryChildren("300000000", "");
		startManagingCursor(c);
		String[] from = new String[]{ "contextTitle" ,"iconId"};
		int[] to = new int[]{R.id.contexttitle_entry};
		ListAdapter adapter = new CommonListAdapter(this,R.layout.common_list, c, from, to,drawableManager);
    	setListAdapter(adapter);
    }
    
    /**
     * A null reply from requestDetails becomes "Service unavailable", so this method never leaves
     * statusMessage null.
     */
    final void fetchServiceMessage(final String itemId) {
    	statusMessage = ConfigApi.requestDetails(itemId);
		if (statusMessage == null) {
			statusMessage = "Service unavailable";
		}
	}
    
    /**
     * The dialog is built on the parent activity. Only Yes acts, through DownloadSmsListener with
     * the number and template, and No just closes the dialog.
     */
    private void showSmsConfirm(final String destination, final String template, final String title){

		new AlertDialog.Builder(this.getParent())
		.setTitle(title)
		.setMessage("Are you sure to make this request by SMS?")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(android.R.string.yes, new DownloadSmsListener(
				this, destination, template))
		.setNegativeButton(android.R.string.no, null).show();
		
	}
    
    /**
     * Reloads the list. In this class only the '#' dialling branch starts an activity for a
     * result, with request code 1.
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
		// A null type throws at the first comparison, and each type match ignores case.
		int typeColIndex = c.getColumnIndex("type");
		String selectedText=c.getString(typeColIndex);
		if(selectedText.equalsIgnoreCase("IVR")) {
			int index = c.getColumnIndex("target");
			String selectedText1 = c.getString(index);
			// A raw '#' would start a URI fragment, so it is percent-encoded: "*123#" becomes
			// "tel:*123%23". Only this path starts for a result and so triggers a list reload.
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
			
			// The indeterminate dialog is shown on the parent, and DownloadWorker receives it
			// together with this activity and runs on a new thread.
			final ProgressDialog progressDialog = ProgressDialog.show(this
					.getParent(), "", "Please Wait........", true);
			Thread thread = new Thread(new DownloadWorker(this,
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
			// With a null contextTitle the label and detail stay unset; otherwise detail joins
			// "Download" with the label.
			if(label!=null){
				s.setLabel(label);
				s.setDetail(TitleHelper.joinTitles("Download",label));
			}
			int index = c.getColumnIndex("_id");
			String name= c.getString(index);
			s.setName(name);
			s.setActivity((TabGroupActivity)this.getParent());
			// The parent starts CommonList with the TabState and the shared ImageLoader, under a
			// child id made of "L" plus the row _id, e.g. "L42".
			Intent intent=new Intent(this.getParent(),CommonList.class);
			intent.putExtra("listData", s);
			intent.putExtra("drawableManager", drawableManager);
			((TabGroupActivity)this.getParent()).startChildActivity("L"+s.getName(),intent);
			
		}
		else if(selectedText.equalsIgnoreCase("URL")){
			
			int index = c.getColumnIndex("target");
			String selectedText1 = c.getString(index);
			Intent load = new Intent (Intent.ACTION_VIEW);
			load.setData(Uri.parse(selectedText1));
			TabGroupActivity m = (TabGroupActivity)this.getParent();
			startActivity(load);
			
			
		}

	}


}
