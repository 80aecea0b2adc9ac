package com.ssy185.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which no registry serves. Init succeeds
 * when the device is online, login signs in its one test user with a fresh token, pay answers unpaid, and the rest
 * logs what it got. It keeps the listener of the last init.
 */
public class SuperSYSDK {
    private static final String TAG = "SuperSYSDK";
    private static final SuperSYSDK INSTANCE = new SuperSYSDK();
    private SuperSYInitListener listener;

    public static SuperSYSDK getInstance() {
        return INSTANCE;
    }

    public SuperSYInitListener getInitListener() {
        return listener;
    }

    public void init(Activity activity, SuperSYInitListener listener) {
        Log.i(TAG, "init");
        this.listener = listener;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onInitResult(1, "init success");
        } else {
            listener.onInitResult(2, "network unavailable");
        }
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        listener.onLoginResult(4, "185001", UUID.randomUUID().toString());
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        listener.onPayResult(11, "not paid");
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(TAG, "submitExtraData " + data);
    }

    public void exitSDK(SuperSYExitListener exitListener) {
        Log.i(TAG, "exitSDK");
        exitListener.onGameExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
