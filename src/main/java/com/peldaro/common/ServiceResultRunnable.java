/*
 * Shows the result of a form's service call on the UI thread. It first dismisses the progress
 * dialog that FormSubmitListener opened.
 */
package com.peldaro.common;

import android.app.AlertDialog;

class ServiceResultRunnable implements Runnable {
	final FormServiceRunnable task;
	final String message;

	ServiceResultRunnable(FormServiceRunnable task, String message) {
		this.task = task;
		this.message = message;
	}

	public void run() {
		if (this.task.dialog.isShowing()) {
			this.task.dialog.dismiss();
		}
		// The alert is built on the form's parent, uses the item's title and has a single OK
		// button that only closes it.
		new AlertDialog.Builder(task.owner.form.getParent())
				.setTitle(this.task.owner.form.commonItem.getTitle())
				.setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(android.R.string.yes, null).show();

	}
}
