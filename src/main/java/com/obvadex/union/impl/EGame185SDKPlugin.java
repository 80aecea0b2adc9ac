/*
 * Adapts SuperSYSDK to the AbsSdkPlugin contract: activity lifecycle calls are forwarded to the
 * SDK, and the listener registered by initSDK turns the SDK's init, login, account, logout and pay
 * callbacks into the plugin's notify methods. Login proceeds only once init has reported success,
 * and the isInited and isLoginPending flags coordinate this across onCreate and login. A
 * successful SDK login is confirmed by a token check on a background thread before the current
 * user is set. The pay method builds its request from whatever role data onSubmitGameInfo last
 * cached, starting from the field defaults.
 */
package com.obvadex.union.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.link.AbsSdkPlugin;
import com.ssy185.sdk.PayParams;
import com.ssy185.sdk.SuperSYExitListener;
import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.ssy185.sdk.UserExtraData;

import java.util.Hashtable;

import org.json.JSONObject;
import org.wlf.filedownloader.base.Log;

public class EGame185SDKPlugin extends AbsSdkPlugin {

    /**
     * Role fields cache the last submitted role data, and their defaults give pay and submit
     * usable values before any role is reported; roleLevel and serverId are strings that are later
     * parsed as integers.
     */
    private String serverId = "1";
    private String roleLevel = "1";
    private String roleId = "";
    private String roleName = "";
    private String serverName = "1";
    private int submitDataType;

    /**
     * isOnCreated marks that onCreate started init, isInited is set only by an init success
     * callback, and isLoginPending records a login that was asked for before init succeeded.
     */
    private boolean isOnCreated;
    private boolean isInited;
    private boolean isLoginPending;

    public EGame185SDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);
        isOnCreated = true;
        // Init starts from onCreate so that the SDK is usually ready by the time the game calls
        // login.
        initSDK(activity);
    }

    @Override
    public void onApplicationCreate(Application app) {

    }

    @Override
    public void login(final Activity activity) {
        submitDataType = 3;
        // Login is called only after init has reported success. Otherwise init is started again,
        // and its listener logs in once init succeeds.
        if (isInited) {
            SuperSYSDK.getInstance().login(activity);
        } else {
            isLoginPending = true;
            initSDK(activity);
        }
    }

    private void initSDK(final Activity activity) {
        // Each call registers a new listener that captures the given activity, and the
        // init-success path uses that activity to log in.
        SuperSYSDK.getInstance().init(activity, new SuperSYInitListener() {
            @Override
            public void onLoginResult(int result, String uid, String token) {
                // Result 4 starts the server-side token check and 5 reports failure; any other
                // result is ignored, so no login notification is sent for it.
                switch (result) {
                    case 4:
                        Log.i("egsdk", "userID:" + uid);
                        tokenCheck(uid, token);
                        break;
                    case 5:
                        Log.d("egsdk", "登录失败");
                        notifyLoginFailed("登录失败");
                        break;
                }
            }

            @Override
            public void onInitResult(int code, String msg) {
                Log.d("egsdk", "init result.code:" + code + ";msg:" + msg);
                switch (code) {
                    case 1:
                        isInited = true;
                        Log.i("egsdk", "初始化成功");
                        // Login was requested before init finished, so continue it now
                        if (!isOnCreated || isLoginPending) {
                            isLoginPending = false;
                            SuperSYSDK.getInstance().login(activity);
                        }
                        break;
                    // Failure only logs, so a pending login stays pending until login calls
                    // initSDK again.
                    case 2:
                        Log.i("egsdk", "初始化失败");
                        break;
                }
            }

            @Override
            public void onSwitchAccount(String uid, String token) {
                Log.i("egsdk", "userID:" + uid);
                restartApp(mContext);
            }

            @Override
            public void onLogout() {
                restartApp(mContext);
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.d("egsdk", "pay result. code:" + code + ";msg:" + msg);
                // Codes 10, 11, 33 and 34 map to success, failure, cancel and failure; any other
                // code sends no notification.
                switch (code) {
                    case 10:
                        Log.i("egsdk", "支付成功");
                        notifyPaySuccess();
                        break;
                    case 11:
                        Log.i("egsdk", "支付失败");
                        notifyPayFailed("支付失败");
                        break;
                    case 33:
                        Log.i("egsdk", "支付取消");
                        notifyPayCancel();
                        break;
                    case 34:
                        Log.d("egsdk", "未知错误");
                        notifyPayFailed("支付失败");
                        break;
                }
            }
        });
    }

    /**
     * Verifies the SDK uid and token through tokenVerify on a new thread so the SDK callback
     * returns at once, which means the login notify methods are called from that thread. A null
     * response, an unsuccessful response or any exception ends in notifyLoginFailed; only a
     * successful response sets the current user before success is notified.
     */
    private void tokenCheck(final String uid, final String token) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String verifyKey = createUniqueKey(uid);
                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                    params.put("userID", uid);
                    params.put("token", token);
                    Activity activity = getCurrentActivity();
                    TokenVerifyResponse sdkResponse = tokenVerify(activity, verifyKey, params);
                    if (sdkResponse != null) {
                        if (sdkResponse.isSuccess()) {
                            final UserInfo usdkUserInfo = createUsdkUserInfo(sdkResponse);
                            setCurrentUser(usdkUserInfo);
                            notifyLoginSuccess(usdkUserInfo);
                        } else {
                            notifyLoginFailed(sdkResponse.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败..");
                }
            }
        }).start();
    }

    @Override
    public void pay(Activity activity, PayInfo payParams) {
        // serverPayData must be a JSON object, and empty or null data fails at once. A missing
        // "price" becomes "", which Float.valueOf rejects, so the outer catch reports failure; the
        // same happens when the cached roleLevel is not an integer. buyNum defaults to 1.
        String serverPayData = payParams.getServerPayData();
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("支付失败.");
        } else {
            try {
                JSONObject job = new JSONObject(serverPayData);
                String productId = job.optString("productId", "");
                String productName = job.optString("productName", "");
                String productDesc = job.optString("productDesc", "");
                String price = job.optString("price", "");
                int buyNum = job.optInt("buyNum", 1);
                String extension = job.optString("extension", "");
                PayParams params = new PayParams();
                params.setBuyNum(buyNum);
                // The coin count and the vip value are fixed and are not read from serverPayData.
                params.setCoinNum(100);
                params.setPrice(Float.valueOf(price));
                params.setProductId(productId);
                params.setProductName(productName);
                params.setProductDesc(productDesc);
                params.setRoleId(roleId);
                params.setRoleLevel(Integer.valueOf(roleLevel));
                params.setRoleName(roleName);
                Integer serverid;
                // An unparsable serverId such as "s2" falls back to 1 and is sent as "1", while
                // "7" is sent as "7".
                try {
                    serverid = Integer.valueOf(serverId);
                } catch (Exception e) {
                    serverid = 1;
                }
                params.setServerId("" + serverid);
                params.setServerName(serverName);
                params.setVip("vip1");
                params.setExtension(extension);
                SuperSYSDK.getInstance().pay(activity, params);
            } catch (Exception e) {
                e.printStackTrace();
                notifyPayFailed("支付失败.");
            }
        }
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        // Entering the game submits with data type 3 and a role change with type 4, both through
        // onSubmitGameInfo.
        onSubmitGameInfo(roleInfo, 3);
    }

    @Override
    public void onRoleInfoChange(RoleInfo roleInfo) {
        onSubmitGameInfo(roleInfo, 4);
    }

    /**
     * Refreshes the cached role fields from gameInfo and sends them to the SDK as UserExtraData;
     * an empty role id in gameInfo keeps the previous one.
     */
    public void onSubmitGameInfo(RoleInfo gameInfo, int type) {
        try {
            serverId = gameInfo.getServerId();
        } catch (Exception e) {
        }
        try {
            roleLevel = gameInfo.getRoleLevel();
        } catch (Exception e) {
        }
        roleId = TextUtils.isEmpty(gameInfo.getRoleId()) ? roleId : gameInfo.getRoleId();
        // An empty name falls back to the cached name, then to roleId: with an empty new name, an
        // empty cache and roleId "r9", roleName becomes "r9". The server name falls back the same
        // way, ending with the serverId text.
        roleName = TextUtils.isEmpty(gameInfo.getRoleName()) ? TextUtils.isEmpty(roleName) ? roleId : roleName : gameInfo.getRoleName();
        serverName = TextUtils.isEmpty(gameInfo.getServerName()) ? TextUtils.isEmpty(serverName) ? "" + serverId : serverName : gameInfo.getServerName();
        Log.i("egsdk", "提交角色信息：serverId = " + serverId + ",roleId = " +
                roleId + ",roleName=" + roleName + ",serverName=" + serverName
                + ",roleLevel=" + roleLevel + ",dataType = ");
        UserExtraData extraData = new UserExtraData();
        extraData.setDataType(type);
        extraData.setMoneyNum(100);
        // Creation and level-up times are both set to the current time in seconds on every submit.
        extraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
        extraData.setRoleID(roleId);
        extraData.setRoleName(roleName);
        extraData.setRoleLevel(roleLevel);
        extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        // A serverId that is not an integer leaves the server ID unset rather than aborting the
        // submit.
        try {
            extraData.setServerID(Integer.valueOf(serverId));
        } catch (Exception e) {}
        extraData.setServerName(serverName);
        extraData.setVip("1");
        SuperSYSDK.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit(final Activity activity, RoleInfo roleInfo, final OnExitListener listener) {
        // When the SDK reports a game exit, a confirmation dialog is shown; the positive button
        // only closes it, so the game continues.
        SuperSYSDK.getInstance().exitSDK(
                new SuperSYExitListener() {
                    @Override
                    public void onGameExit() {
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(activity);
                        builder.setTitle("退出确认");
                        builder.setMessage("主公，现在还早，要不要再玩一会？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("好吧",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                    }
                                });
                        builder.setNeutralButton("一会再玩",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // The listener is told about the exit before the
                                        // activities are finished and killProcess is called.
                                        if (listener != null) {
                                            listener.onSdkExit();
                                        }
                                        finishAllActivitys();
                                        killProcess();
                                    }
                                });
                        builder.show();

                    }
                });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each lifecycle callback forwards to the SDK first and then to the base plugin, and
        // onStart through onRestart keep the same order.
        SuperSYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        SuperSYSDK.getInstance().onStart();
        super.onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SuperSYSDK.getInstance().onPause();
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SuperSYSDK.getInstance().onResume();
        super.onResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SuperSYSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(activity, intent);
    }

    @Override
    public void onStop(Activity activity) {
        SuperSYSDK.getInstance().onStop();
        super.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SuperSYSDK.getInstance().onDestroy();
        super.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SuperSYSDK.getInstance().onRestart();
        super.onRestart(activity);
    }
}
