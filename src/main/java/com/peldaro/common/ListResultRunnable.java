/*
 * Shows the result of a list item's service call once that call finishes.
 */
package com.peldaro.common;

import android.app.AlertDialog;

class ListResultRunnable implements Runnable{
	final ListServiceRunnable task;
	final String message;
	
	ListResultRunnable(ListServiceRunnable listServiceRunnable, String message) {
		this.task = listServiceRunnable;
		this.message = message;
	}

	public void run() {
		// Dismissing the progress dialog first means it does not stay up under the alert.
		if (this.task.dialog.isShowing()) {
		    this.task.dialog.dismiss();
		}    
		// The title comes from the "contextTitle" column of whatever row the cursor is on when
		// this runs, not when the request was made.
		new AlertDialog.Builder(this.task.list.getParent())
                .setTitle(
                        this.task.list.mCursor.getString(this.task.list.mCursor
                                .getColumnIndex("contextTitle"))).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(
                        android.R.string.yes, null).show();
	}
}
