/*
 * Shows the result of a service call to the user. It closes the owner's progress dialog and puts
 * up an alert with the given message in its place. It builds dialogs, so it has to run on the UI
 * thread.
 */
package com.peldaro.common;

import android.app.AlertDialog;

class AlertRunnable implements Runnable {
	final ServiceCallRunnable owner;
    final String message;

    AlertRunnable(ServiceCallRunnable owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        // The isShowing check means dismiss is called only on a dialog that is still open. The OK
        // button has no listener, so pressing it just closes the alert.
        if (this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }
        new AlertDialog.Builder(owner.listener.view.getParent())
                .setTitle(this.owner.listener.view.commonItem.getTitle())
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, null)
                .show();

    }
}
