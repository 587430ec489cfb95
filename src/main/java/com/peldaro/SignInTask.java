/*
 * Performs sign-in off the UI thread through ConfigApi.signIn and passes both the returned item
 * and a display message to SignInResultHandler on the activity's UI thread.
 */
package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;

import com.peldaro.api.ConfigApi;

class SignInTask implements Runnable {
    final SignInClickListener listener;
    final String query;
    final ProgressDialog dialog;
    final View view;

    SignInTask(SignInClickListener listener, String query, ProgressDialog dialog, View view) {
        this.listener = listener;
        this.query = query;
        this.dialog = dialog;
        this.view = view;
    }

    public void run() {
        ServiceItem response = ConfigApi.signIn(query);
        // Stays empty for an enabled result, which needs no message; a disabled result carries the
        // server's responseDetails text instead.
        String value = "";
        if (response == null) {
            value = "Sign In Failed, Please try again later";
        } else if (response.isEnabled() == false) {
            value = response.getText();
        }
        SignInResultHandler task = new SignInResultHandler(this, response,
                value);
        listener.activity.runOnUiThread(task);
    }
}
