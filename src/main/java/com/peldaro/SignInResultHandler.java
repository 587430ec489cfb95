/*
 * Runs on the UI thread once sign-in finishes: it closes the progress dialog, then either starts
 * SplashRedirectThread for an enabled result or shows the message SignInTask prepared in an alert.
 */
package com.peldaro;

import android.app.AlertDialog;

class SignInResultHandler implements Runnable {
    final ServiceItem result;

    final String value;

    final SignInTask task;

    SignInResultHandler(SignInTask task, ServiceItem result, String value) {
        this.task = task;
        this.result = result;
        this.value = value;
    }

    public void run() {
        if (task.dialog.isShowing()) {
            task.dialog.dismiss();
        }
        // A null result and a disabled one both reach the alert; value is empty only for an
        // enabled result, which never takes this branch.
        if (result != null && result.isEnabled()) {
            SplashRedirectThread thread;
            thread = new SplashRedirectThread(this);
            thread.start();
        } else {
            new AlertDialog.Builder(task.view.getContext()).setTitle("Sign In")
                    .setMessage(value).setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, null).show();
        }
    }
}
