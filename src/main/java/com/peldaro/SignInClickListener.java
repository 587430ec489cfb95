/*
 * Validates the number and PIN typed on the sign-in screen, then shows a progress dialog and
 * starts a SignInTask thread with both values as an XML fragment. Invalid input gets a short toast
 * and sends no request.
 */
package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class SignInClickListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInClickListener(SignInActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        String msisdn = activity.msisdnEditText.getText().toString();
        String pin = activity.pinEditText.getText().toString();
        // Rejects empty fields, the literal hint texts, and any number that is not exactly 11
        // digits beginning with 017; for example 01712345678 passes, while 0171234567 fails on
        // length.
        if ("".equalsIgnoreCase(msisdn)
                || "017XXXXXXXX".equalsIgnoreCase(msisdn)
                || "".equalsIgnoreCase(pin)
                || "Your PIN".equalsIgnoreCase(pin) || msisdn.length() != 11
                || msisdn.startsWith("017") == false
                || SignInActivity.isNumeric(msisdn) == false) {
            Toast.makeText(activity, "Please provide valid ExampleTel number/PIN",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog dialog;
        dialog = ProgressDialog.show(v.getContext(), "",
                "Please Wait........", true);
        String query = "<msisdn>" + msisdn + "</msisdn>\n" + "<pin>" + pin
                + "</pin>\n";
        new Thread(new SignInTask(this, query, dialog, v)).start();
    }
}
