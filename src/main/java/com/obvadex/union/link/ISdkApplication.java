package com.obvadex.union.link;

import android.content.Context;
import android.content.res.Configuration;

/** The hooks through which the game's proxy Application hands its own calls to a channel. */
public interface ISdkApplication {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onApplicationPluginCreate(String gameApplicationName);
}
