/*
 * Routes the host's proxied create, configuration-change and attach-base-context calls into the
 * SuperSYApplication superclass, so that the vendor SDK's application setup runs; plugin creation
 * does nothing here.
 */
package com.obvadex.union.impl;

import android.content.Context;
import android.content.res.Configuration;

import com.obvadex.union.link.ISdkApplication;
import com.ssy185.sdk.SuperSYApplication;

public class EGame185ApplicationPlugin extends SuperSYApplication implements ISdkApplication {
    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onApplicationPluginCreate(String gameApplicationName) {
    }
}
