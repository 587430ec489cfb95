/*
 * Lists the self-service entries that are children of a fixed root id in the local config store,
 * and acts on a tap according to the row's type column. IVR dials the target and URL opens it. SMS
 * asks for confirmation before sending the template to the target. service fetches a message on a
 * background SelfServiceWorker. List, SMST, SMSV, ServiceV and IVRV push a CommonList, CommonForm
 * or CommonDesView child onto the parent TabGroupActivity. The cursor field is shared: the click
 * handler, the worker and the result dialog all read whichever row it is positioned on.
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

import com.peldaro.db.ConfigDao;
import com.peldaro.common.CommonDesView;
import com.peldaro.common.CommonForm;
import com.peldaro.common.CommonList;
import com.peldaro.tab.TabGroupActivity;
import com.peldaro.net.TitleHelper;

public class SelfService extends ListActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; each list rebuild queries it again.
	 */
	private ConfigDao dbHelper;

	/**
	 * Replaced on every rebuild. onListItemClick, SelfServiceWorker and SelfServiceResultRunnable
	 * read its current row, so the worker and the dialog title depend on it staying on the tapped
	 * row.
	 */
	Cursor cursor;

	/**
	 * Written by loadServiceMessage on the worker thread, then read by SelfServiceResultRunnable
	 * on the UI thread after runOnUiThread hands over.
	 */
	String serviceMessage;
	
	/**
	 * Passed to the list adapter and put into the List, SMSV, ServiceV and IVRV child intents as
	 * the drawableManager extra.
	 */
	com.peldaro.common.ImageLoader drawableManager;
	
	
	/**
	 * Rebuilds the adapter from a fresh query and stores the new cursor in the field, so later
	 * taps read the new rows.
	 */
	private void loadServiceList() {

		cursor = dbHelper.queryChildren("100000000", "");
		// The activity takes over the cursor's lifecycle and deactivates and requeries it as the
		// activity stops and restarts.
		startManagingCursor(cursor);

		// Now create a new list adapter bound to the cursor.
		ListAdapter adapter = new com.peldaro.common.CommonListAdapter(this, // Context.
				R.layout.common_list, // Specify the row template to use
				cursor, // Pass in the cursor to bind to.
				new String[] { "contextTitle","iconId"},
				// Array of cursor columns to bind to.
				new int[] { R.id.contexttitle_entry}, drawableManager);// Views
																		// to bind
																		// to those
																		// columns.

		// Bind to our new adapter.
		setListAdapter(adapter);
	}
	
	/**
	 * Called from SelfServiceWorker off the UI thread. A null reply from requestDetails is
	 * replaced with Service unavailable, so the dialog shown afterwards always has text.
	 */
	final void loadServiceMessage(String itemId) {
		serviceMessage = com.peldaro.api.ConfigApi.requestDetails(itemId);
		if (serviceMessage == null) {
			serviceMessage = "Service unavailable";
		}
	}

	/**
	 * The confirmation is shown on the parent activity's window. Only the yes button sends,
	 * through SelfServiceSmsListener; no just closes the dialog.
	 */
	private void confirmSmsRequest(String destination, String message,
			String title) {
		new AlertDialog.Builder(this.getParent())
				.setTitle(title)
				.setMessage("Are you sure to make this request by SMS?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes,
						new SelfServiceSmsListener(this, destination, message))
				.setNegativeButton(android.R.string.no, null).show();
	}

	/**
	 * Any returning activity rebuilds the list, whatever the request or result code, for example
	 * the dial started with request code 1 in the IVR branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		loadServiceList();

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must exist before loadServiceList, which hands it to the adapter.
		drawableManager = new com.peldaro.common.ImageLoader();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo_list);

		ListView lv = getListView();
		lv.setDividerHeight(5);

		// The store must be open before loadServiceList queries it, and it stays open until
		// onDestroy.
		dbHelper = new ConfigDao(this);
		dbHelper.open();

		loadServiceList();

		registerForContextMenu(getListView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if onCreate never reached the point where the store is created.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * Handles a click on a service entry according to the entry's type.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The branches read the field cursor, so getItem(position) moves it to the clicked row.
		getListAdapter().getItem(position);

		// A type that matches none of the branches below is ignored, and every comparison ignores
		// case.
		int typeIx = cursor.getColumnIndex("type");
		String typeName = cursor.getString(typeIx);

		if (typeName.equalsIgnoreCase("IVR")) {
			
			int tarIx = cursor.getColumnIndex("target");
			String tarName = cursor.getString(tarIx);
			
			String tarStr;
			
			// A raw # would be read by Uri.parse as the start of a fragment and cut from the
			// number, so it is percent-encoded; for example *121# becomes tel:*121%23.
			if(tarName.contains("#"))
			{
                String enc = Uri.encode("#");   
                
                tarStr = tarName.trim().replaceAll("#", enc);

                String tel = "tel:" + tarStr;
                
                // This path uses request code 1, so returning from the call triggers
                // onActivityResult and a list reload; the plain-number path below does not.
                startActivityForResult(new Intent(
                        Intent.ACTION_CALL, Uri.parse(tel)), 1);
			}
			else
			{
			  // Without a #, the trimmed target is dialled as it is.
			  tarStr = "tel:"+tarName.trim();

              Intent i = new Intent(Intent.ACTION_CALL);
              i.setData(Uri.parse(tarStr));
              startActivity(i);
              
			}

		}
		else if (typeName.equalsIgnoreCase("service")) {
	
			// The dialog is indeterminate and stays up until SelfServiceResultRunnable dismisses
			// it when the worker finishes.
			final ProgressDialog progressDialog = ProgressDialog.show(
					this.getParent(), "", "Please Wait........", true);

			// The worker reads _id from the cursor's current row when it runs, not the row
			// captured at tap time.
			Thread thread = new Thread(new SelfServiceWorker(this,progressDialog));
			thread.start();

		} else if (typeName.equalsIgnoreCase("SMS")) {
			// The target column becomes the SMS destination, the template becomes the body, and
			// the entry title heads the confirmation.
			int tarIx = cursor.getColumnIndex("target");
			String tarName = cursor.getString(tarIx);

			int tmpIx = cursor.getColumnIndex("template");
			String tmpName = cursor.getString(tmpIx);

			int titleIx = cursor.getColumnIndex("contextTitle");
			String tileStr = cursor.getString(titleIx);

			this.confirmSmsRequest(tarName, tmpName, tileStr);
		} else if (typeName.equalsIgnoreCase("List")) {
			
			// The label and detail are set only when contextTitle is non-null.
			com.peldaro.common.TabState tabState = new com.peldaro.common.TabState();

			String str = cursor.getString(cursor.getColumnIndex("contextTitle"));
			
			if(str != null)
			{
			  tabState.setLabel(str);
			  tabState.setDetail(TitleHelper
					.joinTitles("Self Service", str));
			}
			
			// The row _id names the TabState, and with an L prefix it becomes the child id; for
			// example _id 42 gives child id L42.
			str = cursor.getString(cursor.getColumnIndex("_id"));
			
			tabState.setName(str);
			
			// The parent must be a TabGroupActivity; it is stored in the state and also starts the
			// child.
			tabState.setActivity((TabGroupActivity) this.getParent());
			
			Intent i = new Intent(this.getParent(), CommonList.class);
			
			i.putExtra("listData", tabState);
			i.putExtra("drawableManager", drawableManager);
			
			((TabGroupActivity)this.getParent()).startChildActivity("L"+tabState.getName(), i);

		} else if (typeName.equalsIgnoreCase("SMST")) {
			// Copies the row's form description into RequestParams for CommonForm: title, detail,
			// id, text, button label, template, target and five optional inputs.
			com.peldaro.common.RequestParams formData = new com.peldaro.common.RequestParams();

			String str = cursor.getString(cursor.getColumnIndex("contextTitle"));
			formData.setTitle(str);
			// The detail joins the Self Service heading with the entry title through TitleHelper.
			formData.setDetail(TitleHelper
					.joinTitles("Self Service", formData.getTitle()));

			str = cursor.getString(cursor.getColumnIndex("_id"));
			// The row _id is the item id and becomes the child activity id.
			formData.setItemId(str);
			
			str = cursor.getString(cursor.getColumnIndex("contextText"));
			formData.setContextText(str);
			
			// The type is passed as stored, so a row typed smst passes smst even though the branch
			// matched without regard to case.
			formData.setRequestType(typeName);
			formData.setOperation(cursor.getString(cursor.getColumnIndex("button1Name")));
			formData.setTemplate(cursor.getString(cursor.getColumnIndex("template")));
			formData.setTarget(cursor.getString(cursor.getColumnIndex("target")));
			// An input is enabled only when its column is above zero; for example 1 enables it,
			// while 0 or a negative value leaves it disabled.
			formData.setInput1Enabled(cursor.getInt(cursor.getColumnIndex("input1")) > 0);
			formData.setInput1Label(cursor.getString(cursor.getColumnIndex("inputLabel1")));
			formData.setInput1Hint(cursor.getString(cursor.getColumnIndex("inputText1")));
			formData.setInput2Enabled(cursor.getInt(cursor.getColumnIndex("input2")) > 0);
			formData.setInput2Label(cursor.getString(cursor.getColumnIndex("inputLabel2")));
			formData.setInput2Hint(cursor.getString(cursor.getColumnIndex("inputText2")));
			formData.setInput3Enabled(cursor.getInt(cursor.getColumnIndex("input3")) > 0);
			formData.setInput3Label(cursor.getString(cursor.getColumnIndex("inputLabel3")));
			formData.setInput3Hint(cursor.getString(cursor.getColumnIndex("inputText3")));
			formData.setInput4Enabled(cursor.getInt(cursor.getColumnIndex("input4")) > 0);
			formData.setInput4Label(cursor.getString(cursor.getColumnIndex("inputLabel4")));
			formData.setInput4Hint(cursor.getString(cursor.getColumnIndex("inputText4")));
			formData.setInput5Enabled(cursor.getInt(cursor.getColumnIndex("input5")) > 0);
			formData.setInput5Label(cursor.getString(cursor.getColumnIndex("inputLabel5")));
			formData.setInput5Hint(cursor.getString(cursor.getColumnIndex("inputText5")));
			
			formData.setActivity((TabGroupActivity)this.getParent());
			
			Intent i = new Intent(this.getParent(), CommonForm.class);
			
			// Unlike the List branch, the child id here is the bare _id, with no prefix.
			i.putExtra("commonItemData", formData);
			
			((TabGroupActivity)this.getParent()).startChildActivity(formData.getItemId(), i);

		} else if (typeName.equalsIgnoreCase("SMSV") || typeName.equalsIgnoreCase("ServiceV")) 
		{
			// SMSV and ServiceV open the same description view and differ only in the requestType
			// passed on. This is the only branch that sets a service id.
			com.peldaro.common.RequestParams formData = new com.peldaro.common.RequestParams();

			String str = cursor.getString(cursor.getColumnIndex("contextTitle"));
			formData.setTitle(str);
			formData.setDetail(TitleHelper
					.joinTitles("Self Service", formData.getTitle()));

			str = cursor.getString(cursor.getColumnIndex("_id"));
			formData.setItemId(str);
			// The same _id is stored as both item id and service id.
			formData.setServiceId(str);
			
			str = cursor.getString(cursor.getColumnIndex("button1Name"));
			formData.setOperation(str);
			
			str = cursor.getString(cursor.getColumnIndex("template"));
			formData.setTemplate(str);
			
			str = cursor.getString(cursor.getColumnIndex("target"));
			formData.setTarget(str);

			str = cursor.getString(cursor.getColumnIndex("contextText"));
			formData.setContextText(str);
			
			// The image URL goes to the description view, which also receives drawableManager
			// below.
			str = cursor.getString(cursor.getColumnIndex("imageUrl"));
			formData.setImageUrl(str);
			
			formData.setRequestType(typeName);
			
			formData.setActivity((TabGroupActivity)this.getParent());
			
			Intent i = new Intent(this.getParent(), CommonDesView.class);
			
			i.putExtra("commonItemData", formData);
			
            i.putExtra("drawableManager", drawableManager);
			
			((TabGroupActivity)this.getParent()).startChildActivity(formData.getItemId(), i);			
			
		}else if (typeName.equalsIgnoreCase("IVRV")) 
		{
			// Matches the SMSV and ServiceV branch step for step, except that it sets no service
			// id.
			com.peldaro.common.RequestParams formData = new com.peldaro.common.RequestParams();

			String str = cursor.getString(cursor.getColumnIndex("contextTitle"));
			formData.setTitle(str);
			formData.setDetail(TitleHelper
					.joinTitles("Self Service", formData.getTitle()));

			str = cursor.getString(cursor.getColumnIndex("_id"));
			formData.setItemId(str);
			
			str = cursor.getString(cursor.getColumnIndex("button1Name"));
			formData.setOperation(str);
			
			str = cursor.getString(cursor.getColumnIndex("template"));
			formData.setTemplate(str);
			
			str = cursor.getString(cursor.getColumnIndex("target"));
			formData.setTarget(str);

			str = cursor.getString(cursor.getColumnIndex("contextText"));
			formData.setContextText(str);
			
			str = cursor.getString(cursor.getColumnIndex("imageUrl"));
			formData.setImageUrl(str);
			
			formData.setRequestType(typeName);
			
			formData.setActivity((TabGroupActivity)this.getParent());
			
			Intent i = new Intent(this.getParent(), CommonDesView.class);
			
			i.putExtra("commonItemData", formData);
			
            i.putExtra("drawableManager", drawableManager);
			
			((TabGroupActivity)this.getParent()).startChildActivity(formData.getItemId(), i);

		}
		else if (typeName.equalsIgnoreCase("URL")) {
			
			
			// The target is opened with ACTION_VIEW, so whichever installed app handles its scheme
			// receives it.
			String str = cursor.getString(cursor.getColumnIndex("target"));

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(str));

			startActivity(i);

		}

	}
}
