package com.obvadex.union.api;

/** Tells the game how a login ended. It may be called off the main thread. */
public interface OnLoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String msg);
}
