/*
 * After a successful sign-in, closes the sign-in activity, stores the server token under "token"
 * in the private "GpMobileApp" preferences, and starts the SplashScreen activity by its class
 * name.
 */
package com.peldaro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class SplashRedirectThread extends Thread {
    final SignInResultHandler handler;

    SplashRedirectThread(SignInResultHandler handler) {
        super();
        this.handler = handler;
    }

    public void run() {
        handler.task.listener.activity.finish();
        SharedPreferences settings;
        settings = handler.task.listener.activity.getSharedPreferences(
                "GpMobileApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("token", handler.result.getToken());
        // commit writes synchronously, so the token is already stored when SplashScreen is
        // launched and reads it.
        editor.commit();

        Intent openServiceIntent = new Intent();
        openServiceIntent.setClassName("com.peldaro", "com.peldaro.SplashScreen");
        handler.task.listener.activity.startActivity(openServiceIntent);

    }
}
