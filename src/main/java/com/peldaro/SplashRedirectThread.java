package com.peldaro;

import android.content.Intent;
import android.content.SharedPreferences;

class SplashRedirectThread extends Thread {
    final SignInResultHandler t;

    SplashRedirectThread(SignInResultHandler t) {
        super();
        this.t = t;
    }

    public void run() {
        t.t.l.activity.finish();
        SharedPreferences settings;
        settings = t.t.l.activity.getSharedPreferences(
                "GpMobileApp", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("token", t.result.getImageUrl());
        editor.commit();

        Intent openServiceIntent = new Intent();
        openServiceIntent.setClassName("com.peldaro", "com.peldaro.SplashScreen");
        t.t.l.activity.startActivity(openServiceIntent);

    }
}
