/*
 * Logs application creation and configuration changes after the base handling.
 */
package com.ssy185.sdk;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

/** Stand-in for the channel SDK's Application: logs the calls it gets. */
public class SuperSYApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("SuperSYSDK", "application onCreate, base context " + getBaseContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("SuperSYSDK", "application onConfigurationChanged " + newConfig);
    }
}
