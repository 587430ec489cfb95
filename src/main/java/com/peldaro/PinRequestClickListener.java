/*
 * Reads the phone number from the sign-in screen, shows a blocking progress dialog and hands an
 * XML fragment holding that number to a background PinRequestTask, whose result PinResultDisplay
 * later shows on the UI thread.
 */
package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;

class PinRequestClickListener implements View.OnClickListener {
    final SignInActivity activity;

    PinRequestClickListener(SignInActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        String msisdn = activity.msisdnEditText.getText().toString();
        ProgressDialog dialog;
        dialog = ProgressDialog.show(v.getContext(), "",
                "Please Wait........", true);
        String query = "<msisdn>" + msisdn + "</msisdn>\n";
        new Thread(new PinRequestTask(this, query, dialog, v)).start();
    }
}
