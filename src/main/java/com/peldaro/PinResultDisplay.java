/*
 * Runs on the UI thread after a PIN request: closes the progress dialog opened by
 * PinRequestClickListener, then shows the server text or failure message in an alert with one
 * dismiss button.
 */
package com.peldaro;

import android.app.AlertDialog;

class PinResultDisplay implements Runnable {
    final PinRequestTask task;
    final String value;

    PinResultDisplay(PinRequestTask task, String value) {
        this.task = task;
        this.value = value;
    }

    public void run() {
        if (task.dialog.isShowing()) {
            task.dialog.dismiss();
        }
        new AlertDialog.Builder(task.view.getContext()).setTitle("PIN Request")
                .setMessage(value).setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, null).show();
    }
}
