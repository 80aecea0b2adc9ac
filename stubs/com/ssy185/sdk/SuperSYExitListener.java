package com.ssy185.sdk;

/** Stand-in for the channel SDK's exit callback. */
public interface SuperSYExitListener {
    void onGameExit();
}
