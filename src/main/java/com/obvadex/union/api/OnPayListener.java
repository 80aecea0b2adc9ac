package com.obvadex.union.api;

/** Tells the game how a payment ended. */
public interface OnPayListener {
    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
