/*
 * Runs the PIN request off the UI thread and turns a null or empty server reply into a fixed
 * failure message. It then posts a PinResultDisplay to the activity's UI thread, which reads the
 * dialog and view kept here.
 */
package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;

import com.peldaro.api.ConfigApi;

class PinRequestTask implements Runnable {
    final PinRequestClickListener listener;
    final String query;
    final ProgressDialog dialog;
    final View view;

    PinRequestTask(PinRequestClickListener listener, String query, ProgressDialog dialog, View view) {
        this.listener = listener;
        this.query = query;
        this.dialog = dialog;
        this.view = view;
    }

    public void run() {
        String response = ConfigApi.requestPin(query);
        String value = "";
        // ConfigApi.requestPin returns null for transport errors, parse failures and non-ok
        // statuses alike, so all of them share this one message.
        if (response == null || "".equals(response)) {
            value = "PIN Request Failed, Please try again later";
        } else {
            value = response;
        }
        PinResultDisplay task = new PinResultDisplay(this, value);
        listener.activity.runOnUiThread(task);
    }
}
