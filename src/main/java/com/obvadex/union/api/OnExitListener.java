package com.obvadex.union.api;

/** Tells the game that the player confirmed the exit. */
public interface OnExitListener {
    void onSdkExit();
}
