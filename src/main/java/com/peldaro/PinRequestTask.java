package com.peldaro;

import android.app.ProgressDialog;
import android.view.View;

import com.peldaro.api.ConfigApi;

class PinRequestTask implements Runnable {
    final PinRequestClickListener l;
    final String s;
    final ProgressDialog d;
    final View view;

    PinRequestTask(PinRequestClickListener l, String s, ProgressDialog d, View view) {
        this.l = l;
        this.s = s;
        this.d = d;
        this.view = view;
    }

    public void run() {
        String response = ConfigApi.requestPin(s);
        String value = "";
        if (response == null || "".equals(response)) {
            value += "PIN Request Failed, Please try again later";
        } else {
            value += response;
        }
        PinResultDisplay task = new PinResultDisplay(this, value);
        l.activity.runOnUiThread(task);
    }
}
