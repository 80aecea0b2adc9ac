package com.ssy185.sdk;

/** Stand-in for the channel SDK's callbacks of init, login, account and pay. */
public interface SuperSYInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int result, String uid, String token);

    void onSwitchAccount(String uid, String token);

    void onLogout();

    void onPayResult(int code, String msg);
}
