package com.peldaro;

import android.app.AlertDialog;

class PinResultDisplay implements Runnable {
    final PinRequestTask t;
    final String value;

    PinResultDisplay(PinRequestTask t, String value) {
        this.t = t;
        this.value = value;
    }

    public void run() {
        if (t.d.isShowing()) {
            t.d.dismiss();
        }
        new AlertDialog.Builder(t.view.getContext()).setTitle("PIN Request")
                .setMessage(value).setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, null).show();
    }
}
