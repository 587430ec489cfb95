/*
 * Shows one level of a menu tree stored in the local database and dispatches on the type of the
 * row tapped. onCreate reads a TabState from the "listData" extra, opens a ConfigDao and loads the
 * children of listData's name through CommonListAdapter; onActivityResult reloads them, and
 * onDestroy closes the database. A tap reads columns from the shared cursor and then dials, opens
 * a URL, asks to confirm an SMS, or runs a service call on a background thread. It can also build
 * a TabState or RequestParams and ask the parent TabGroupActivity to start a nested CommonList,
 * CommonForm, CommonDesView or CommonWebView, so the activity must run as a child of a
 * TabGroupActivity.
 */
package com.peldaro.common;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peldaro.R;
import com.peldaro.db.ConfigDao;
import com.peldaro.net.TitleHelper;
import com.peldaro.tab.TabGroupActivity;

public class CommonList extends ListActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; loadItems needs it open.
	 */
	private ConfigDao database;

	/**
	 * Shared with the adapter; onListItemClick reads the tapped row from it, so the cursor's
	 * position decides which entry the columns belong to.
	 */
	Cursor mCursor;
	/**
	 * Holds the parent row id as its name, the label used as the window title, and the breadcrumb
	 * detail that child titles are joined onto.
	 */
	private TabState listData;
	ImageLoader drawableManager;

	/**
	 * Queries the children of the current node and installs a fresh adapter, so calling this again
	 * replaces both the cursor and the list contents.
	 */
	private void loadItems() {
		mCursor = database.queryChildren(listData.getName(), "");

		// The activity then deactivates and requeries the cursor along with its own lifecycle.
		startManagingCursor(mCursor);

		// The base adapter binds contextTitle to the title view; CommonListAdapter draws the icon
		// from iconId itself.
		String[] from = new String[] { "contextTitle", "iconId" };

		int[] to = new int[] { R.id.contexttitle_entry };

		CommonListAdapter notes = new CommonListAdapter(this,
				R.layout.common_list, mCursor, from, to, drawableManager);

		setListAdapter(notes);
	}

	/**
	 * Same confirmation as on the form and detail screens, but the positive button uses
	 * ListSmsClickListener.
	 */
	private void showSmsConfirm(String number, String template, String name) {
		new AlertDialog.Builder(getParent())
				.setTitle(name)
				.setMessage("Are you sure to make this request by SMS?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(
						android.R.string.yes,
						new ListSmsClickListener(this, number,
								template)).setNegativeButton(
						android.R.string.no, null).show();
	}

	/**
	 * Reloads the list when a started activity returns, for example after the call started with
	 * request code 1 in the IVR branch.
	 */
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {

		super.onActivityResult(reqCode, resultCode, data);
		this.loadItems();
	}

	@Override
	public void onCreate(Bundle icicle) {
		// The extra must be present, because getLabel is called on it right away.
		this.listData = (TabState) this.getIntent().getSerializableExtra(
				"listData");

		this.drawableManager = (ImageLoader) this.getIntent()
		.getSerializableExtra("drawableManager");

		setTitle(listData.getLabel());

		super.onCreate(icicle);

		setContentView(R.layout.todo_list);

		TitleHelper.showTitle(this, listData.getDetail());

		// Divider height is given in pixels.
		this.getListView().setDividerHeight(5);

		// Must be opened before loadItems queries it.
		database = new ConfigDao(this);
		database.open();

		this.loadItems();

		registerForContextMenu(getListView());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreate reached the assignment.
		if (database != null) {
			database.close();
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Moves mCursor to the clicked row.
		getListAdapter().getItem(position);

		// Every column read below comes from the row that getItem above moved the cursor to.
		int typeColumnIndex = mCursor.getColumnIndex("type");
		String itemtype = mCursor.getString(typeColumnIndex);

		// Types are compared ignoring case, so "ivr" and "IVR" take the same branch. A type
		// matching no branch does nothing.
		if (itemtype.equalsIgnoreCase("IVR")) {
			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			String target = mCursor.getString(targetColumnIndex);

			// A raw '#' in a tel: URI would begin a fragment, so it is encoded; "*123#" becomes
			// "tel:*123%23". Only this path uses startActivityForResult, so only it triggers the
			// reload in onActivityResult.
			if (target.contains("#")) {
				String sharpEncoded = Uri.encode("#");
				String newTarget = target.trim().replaceAll("#", sharpEncoded);
				// new startActivity
				startActivityForResult(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + newTarget)), 1);

			} else {
				// startNewActivity
				String phoneNumber = "tel:" + target.trim();

				// A plain number is dialled directly with ACTION_CALL and does not refresh the
				// list on return.
				Intent myIntent = new Intent(Intent.ACTION_CALL);
				myIntent.setData(Uri.parse(phoneNumber));

				startActivity(myIntent);
			}

		}
		else if (itemtype.equalsIgnoreCase("service")) {

			// The dialog is attached to the parent activity. ListServiceRunnable receives this
			// activity and the dialog so that the request runs off the UI thread.
			ProgressDialog dialog = ProgressDialog.show(getParent(), "",
				"Please Wait........", true);

				Runnable r= new ListServiceRunnable(this,dialog);
				new Thread(r).start();

		}

		else if (itemtype.equalsIgnoreCase("SMS")) {

			// The target is the number, the template is the message and contextTitle becomes the
			// dialog title.
			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			String target = mCursor.getString(targetColumnIndex);
			int templateColumnIndex = mCursor
					.getColumnIndex("template");
			String template = mCursor.getString(templateColumnIndex);
			int nameColumnIndex = mCursor
					.getColumnIndex("contextTitle");
			String name = mCursor.getString(nameColumnIndex);
			showSmsConfirm(target, template, name);
		} else if (itemtype.equalsIgnoreCase("List")) {

			// Opens a nested list whose name is this row's _id, so the child screen queries this
			// row's children.
			TabState stateParcel = new TabState();

			int nameColumnIndex = mCursor
					.getColumnIndex("contextTitle");

			String title = mCursor.getString(nameColumnIndex);

			// The label and breadcrumb are set only for a non-null title; otherwise the child
			// starts without them.
			if (title != null) {
				stateParcel.setLabel(title);

				stateParcel.setDetail(TitleHelper.joinTitles(listData.getDetail(), title));

			}

			Intent listIntent = new Intent(getParent(), CommonList.class);

			TabGroupActivity parentGroup = (TabGroupActivity) getParent();

			// The _id is read again here instead of reusing an earlier value; the cursor is still
			// on the same row.
			stateParcel.setName(mCursor.getString(mCursor
					.getColumnIndex("_id")));

			stateParcel.setActivity((TabGroupActivity) getParent());

			listIntent.putExtra("listData", stateParcel);

			listIntent.putExtra("drawableManager", drawableManager);

			// The child id is "L" plus the _id, for example "L42" for row 42, so a list child
			// never shares an id with a form or detail child that uses the bare _id.
			parentGroup.startChildActivity("L"
					+ mCursor.getString(mCursor
							.getColumnIndex("_id")),
					listIntent);

		} else if (itemtype.equalsIgnoreCase("SMST") || itemtype.equalsIgnoreCase("ServiceT")) {
			// SMST and ServiceT rows open a form. Each column the form needs is copied into a
			// RequestParams, which travels as a serializable extra.
			RequestParams formData = new RequestParams();

			int titleColumnIndex = mCursor
			.getColumnIndex("contextTitle");

			formData.setTitle(mCursor.getString(titleColumnIndex));
			formData.setDetail(TitleHelper.joinTitles(listData.getDetail(), formData.getTitle()));

			// itemId and serviceId both hold the row's _id; the item id also serves as the child
			// id when the form is started.
			formData.setItemId(mCursor.getString(mCursor.getColumnIndex("_id")));

			String temp = mCursor.getString(mCursor
					.getColumnIndex("_id"));

			formData.setServiceId(temp);

			// A positive flag enables the field and copies its hint and label. A zero or negative
			// flag only disables it, so its hint and label stay at RequestParams' defaults. The
			// same rule repeats for inputs 2 to 5.
			if (mCursor.getInt(mCursor
					.getColumnIndex("input1")) > 0)

			{

				formData.setInput1Enabled(true);

				String newText = mCursor
				.getString(mCursor
						.getColumnIndex("inputText1"));

				formData.setInput1Hint(newText);

				String newLabel = mCursor
						.getString(mCursor
								.getColumnIndex("inputLabel1"));

				formData.setInput1Label(newLabel);

			} else {
				formData.setInput1Enabled(false);
			}


			if (mCursor.getInt(mCursor
					.getColumnIndex("input2")) > 0)

			{
				formData.setInput2Enabled(true);

				String newText = mCursor
				.getString(mCursor
						.getColumnIndex("inputText2"));

				formData.setInput2Hint(newText);

				String newLabel = mCursor
						.getString(mCursor
								.getColumnIndex("inputLabel2"));

				formData.setInput2Label(newLabel);
			} else {
				formData.setInput2Enabled(false);
			}


			if (mCursor.getInt(mCursor
					.getColumnIndex("input3")) > 0)

			{
				formData.setInput3Enabled(true);

				String newText = mCursor
				.getString(mCursor
						.getColumnIndex("inputText3"));

				formData.setInput3Hint(newText);

				String newLabel = mCursor
						.getString(mCursor
								.getColumnIndex("inputLabel3"));

				formData.setInput3Label(newLabel);
			} else {
				formData.setInput3Enabled(false);
			}


			if (mCursor.getInt(mCursor
					.getColumnIndex("input4")) > 0)

			{

				formData.setInput4Enabled(true);

				String newText = mCursor
				.getString(mCursor
						.getColumnIndex("inputText4"));

				formData.setInput4Hint(newText);

				String newLabel = mCursor
						.getString(mCursor
								.getColumnIndex("inputLabel4"));

				formData.setInput4Label(newLabel);

			} else {

				formData.setInput4Enabled(false);
			}


			if (mCursor.getInt(mCursor
					.getColumnIndex("input5")) > 0)

			{
				formData.setInput5Enabled(true);

				String newText = mCursor
				.getString(mCursor
						.getColumnIndex("inputText5"));

				formData.setInput5Hint(newText);

				String newLabel = mCursor
						.getString(mCursor
								.getColumnIndex("inputLabel5"));

				formData.setInput5Label(newLabel);
			} else {
				formData.setInput5Enabled(false);
			}


			// button1Name becomes the form's submit button text.
			int operationColumnIndex = mCursor
					.getColumnIndex("button1Name");
			formData.setOperation(mCursor.getString(operationColumnIndex));

			int templateColumnIndex = mCursor
					.getColumnIndex("template");
			formData.setTemplate(mCursor.getString(templateColumnIndex));

			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			formData.setTarget(mCursor.getString(targetColumnIndex));

			int textColumnIndex = mCursor
					.getColumnIndex("contextText");
			formData.setContextText(mCursor.getString(textColumnIndex));

			formData.setActivity((TabGroupActivity) getParent());

			// The type is stored as read, keeping its case, for later listeners to dispatch on.
			formData.setRequestType(itemtype);
			
			// The form is started through the parent group, keyed by the item id.
			Intent formIntent = new Intent(getParent(), CommonForm.class);
			formIntent.putExtra("commonItemData", formData);
			TabGroupActivity parentGroup = (TabGroupActivity) getParent();
			parentGroup.startChildActivity(formData.getItemId(), formIntent);
		} else if (itemtype.equalsIgnoreCase("URL")) {

			// The target is handed to ACTION_VIEW as a URI, so any app that handles it may open
			// it.
			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			String url = mCursor.getString(targetColumnIndex);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);

		} else if (itemtype.equalsIgnoreCase("SMSV") || itemtype.equalsIgnoreCase("ServiceV")|| itemtype.equalsIgnoreCase("DesV")) {
			// Detail rows also carry the image URL and the shared ImageLoader, which CommonDesView
			// uses to show the picture.
			RequestParams desData = new RequestParams();

			int titleColumnIndex = mCursor
			.getColumnIndex("contextTitle");

			desData.setTitle(mCursor.getString(titleColumnIndex));
			desData.setDetail(TitleHelper.joinTitles(listData.getDetail(), desData.getTitle()));

			desData.setItemId(mCursor.getString(mCursor.getColumnIndex("_id")));

			String temp = mCursor.getString(mCursor
					.getColumnIndex("_id"));

			desData.setServiceId(temp);


			int operationColumnIndex = mCursor
					.getColumnIndex("button1Name");
			desData.setOperation(mCursor.getString(operationColumnIndex));

			int templateColumnIndex = mCursor
					.getColumnIndex("template");
			desData.setTemplate(mCursor.getString(templateColumnIndex));

			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			desData.setTarget(mCursor.getString(targetColumnIndex));

			int textColumnIndex = mCursor
					.getColumnIndex("contextText");
			desData.setContextText(mCursor.getString(textColumnIndex));


			int imageColumnIndex = mCursor
					.getColumnIndex("imageUrl");
			// Empty, null or "null" image URLs are filtered out later by CommonDesView, not here.
			desData.setImageUrl(mCursor.getString(imageColumnIndex));
			desData.setRequestType(itemtype);

			desData.setActivity((TabGroupActivity) getParent());

			Intent desIntent = new Intent(getParent(), CommonDesView.class);
			desIntent.putExtra("commonItemData", desData);
			
			// The ImageLoader is passed along so the detail screen can load images the same way
			// the list does.
			desIntent.putExtra("drawableManager", drawableManager);
			
			
			
			TabGroupActivity parentGroup = (TabGroupActivity) getParent();
			parentGroup.startChildActivity(desData.getItemId(), desIntent);


		} else if (itemtype.equalsIgnoreCase("WEBV")) {

			// A web entry carries only the title, template, target and parent. CommonWebView loads
			// the target as its page, and no breadcrumb detail is set.
			RequestParams desData = new RequestParams();

			int titleColumnIndex = mCursor
			.getColumnIndex("contextTitle");

			desData.setTitle(mCursor.getString(titleColumnIndex));


			int templateColumnIndex = mCursor
					.getColumnIndex("template");
			desData.setTemplate(mCursor.getString(templateColumnIndex));

			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			desData.setTarget(mCursor.getString(targetColumnIndex));
			
			desData.setActivity((TabGroupActivity) getParent());


			Intent desIntent = new Intent(getParent(), CommonWebView.class);
			desIntent.putExtra("commonItemData", desData);
			TabGroupActivity parentGroup = (TabGroupActivity) getParent();
			parentGroup.startChildActivity(desData.getItemId(), desIntent);

		} else if (itemtype.equalsIgnoreCase("IVRV")) 
		{
			// Built like the SMSV branch but without a service id; CommonDesView's button then
			// leads to the call confirmation.
			RequestParams desData = new RequestParams();

			int titleColumnIndex = mCursor
			.getColumnIndex("contextTitle");

			desData.setTitle(mCursor.getString(titleColumnIndex));
			desData.setDetail(TitleHelper.joinTitles(listData.getDetail(), desData.getTitle()));


			desData.setItemId(mCursor.getString(mCursor.getColumnIndex("_id")));


			int operationColumnIndex = mCursor
					.getColumnIndex("button1Name");
			desData.setOperation(mCursor.getString(operationColumnIndex));

			int templateColumnIndex = mCursor
					.getColumnIndex("template");
			desData.setTemplate(mCursor.getString(templateColumnIndex));

			int targetColumnIndex = mCursor
					.getColumnIndex("target");
			desData.setTarget(mCursor.getString(targetColumnIndex));

			int textColumnIndex = mCursor
					.getColumnIndex("contextText");
			desData.setContextText(mCursor.getString(textColumnIndex));


			int imageColumnIndex = mCursor
					.getColumnIndex("imageUrl");
			desData.setImageUrl(mCursor.getString(imageColumnIndex));
			desData.setRequestType(itemtype);

			desData.setActivity((TabGroupActivity) getParent());
			Intent desIntent = new Intent(getParent(), CommonDesView.class);
			desIntent.putExtra("commonItemData", desData);

			desIntent.putExtra("drawableManager", drawableManager);

			TabGroupActivity parentGroup = (TabGroupActivity) getParent();
			parentGroup.startChildActivity(desData.getItemId(), desIntent);
		}
		
		
	}

}
