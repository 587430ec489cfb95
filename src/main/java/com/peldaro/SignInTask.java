package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;

import com.peldaro.api.ConfigApi;

class SignInTask implements Runnable {
    final SignInClickListener l;
    final String s;
    final ProgressDialog d;
    final View view;

    SignInTask(SignInClickListener l, String s, ProgressDialog d, View view) {
        this.l = l;
        this.s = s;
        this.d = d;
        this.view = view;
    }

    public void run() {
        ServiceItem response = ConfigApi.signIn(s);
        String value = "";
        if (response == null) {
            value += "Sign In Failed, Please try again later";
        } else if (response.isEnabled() == false) {
            value += response.getText();
        }
        SignInResultHandler task = new SignInResultHandler(this, response,
                value);
        l.activity.runOnUiThread(task);
    }
}
