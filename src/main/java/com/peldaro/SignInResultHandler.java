package com.peldaro;

import android.app.AlertDialog;

class SignInResultHandler implements Runnable {
    final ServiceItem result;

    final String value;

    final SignInTask t;

    SignInResultHandler(SignInTask t, ServiceItem result, String value) {
        this.t = t;
        this.result = result;
        this.value = value;
    }

    public void run() {
        if (t.d.isShowing()) {
            t.d.dismiss();
        }
        if (result != null && result.isEnabled()) {
            SplashRedirectThread thread;
            thread = new SplashRedirectThread(this);
            thread.start();
        } else {
            new AlertDialog.Builder(t.view.getContext()).setTitle("Sign In")
                    .setMessage(value).setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, null).show();
        }
    }
}
