/*
 * Channel subclasses implement the abstract jobs and report each outcome through the notify
 * methods, which pass it to whichever listener the game last set and do nothing while none is set.
 * A login is confirmed in steps: createUniqueKey makes the key, tokenVerify posts it with the
 * SDK's data, createUsdkUserInfo turns the reply into a UserInfo, and setCurrentUser keeps it.
 * onCreate and onResume record activities, and onDestroy drops them; finishAllActivitys and
 * restartApp end them. The activity list is locked on itself, and the current activity and user
 * are volatile, so a write on one thread is seen by reads on others.
 */
package com.obvadex.union.link;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The union's side of a channel plugin: the game calls the abstract jobs and the lifecycle hooks,
 * and hears the results through the listeners it sets. Remembers the game's activities and the
 * current one, for verification, exit and restart.
 */
public abstract class AbsSdkPlugin {

    /**
     * Passed in by the game and kept as given; subclasses use it directly.
     */
    protected Context mContext;
    /**
     * Each activity passed to onCreate or onResume, listed at most once. Every access synchronizes
     * on this list.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * The activity most recently passed to onCreate or onResume. It is cleared when that same
     * activity is destroyed or when all are finished.
     */
    private volatile Activity currentActivity;
    /**
     * Changes only through setCurrentUser. The tests expect it to stay null after a refused login.
     */
    private volatile UserInfo currentUser;
    /**
     * Null until the game sets it; notifyLogin calls before then are dropped.
     */
    private OnLoginListener onLoginListener;
    private OnPayListener onPayListener;

    public AbsSdkPlugin(Context context) {
        mContext = context;
    }

    public abstract void onApplicationCreate(Application app);

    public abstract void login(Activity activity);

    public abstract void pay(Activity activity, PayInfo payInfo);

    public abstract void onEnterGame(RoleInfo roleInfo);

    public abstract void onRoleInfoChange(RoleInfo roleInfo);

    public abstract void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener);

    public void onCreate(Activity activity) {
        remember(activity);
    }

    public void onResume(Activity activity) {
        remember(activity);
    }

    /**
     * The list removal and the null check compare by identity. For example, with A created and B
     * resumed, destroying A leaves B as the current activity, and destroying B clears it.
     */
    public void onDestroy(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * onCreate and then onResume both pass the same activity, so the contains check keeps it from
     * being listed twice. The current activity is updated either way.
     */
    private void remember(Activity activity) {
        synchronized (activities) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Asks each listed activity to finish and then empties the list. An activity already removed
     * by onDestroy is not touched.
     */
    public void finishAllActivitys() {
        synchronized (activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
        currentActivity = null;
    }

    public void killProcess() {
        Process.killProcess(Process.myPid());
    }

    /** Starts the game's launch activity in a new, cleared task, then ends this one. */
    public void restartApp(Context context) {
        // The package needs a launcher activity for this lookup; the tests register one before
        // triggering a restart.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With NEW_TASK, CLEAR_TASK removes the existing task, so the launch activity starts alone
        // in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // startActivity only asks the system to launch, so that request must go out before the
        // activities finish and the process is killed.
        finishAllActivitys();
        killProcess();
    }

    public void setOnLoginListener(OnLoginListener listener) {
        onLoginListener = listener;
    }

    public void setOnPayListener(OnPayListener listener) {
        onPayListener = listener;
    }

    public void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void notifyLoginSuccess(UserInfo user) {
        if (onLoginListener != null) {
            onLoginListener.onLoginSuccess(user);
        }
    }

    public void notifyLoginFailed(String msg) {
        if (onLoginListener != null) {
            onLoginListener.onLoginFailed(msg);
        }
    }

    public void notifyPaySuccess() {
        if (onPayListener != null) {
            onPayListener.onPaySuccess();
        }
    }

    public void notifyPayFailed(String msg) {
        if (onPayListener != null) {
            onPayListener.onPayFailed(msg);
        }
    }

    public void notifyPayCancel() {
        if (onPayListener != null) {
            onPayListener.onPayCancel();
        }
    }

    /**
     * Gives, for example, "185001-" followed by a random UUID, so two calls with the same uid
     * still give different keys.
     */
    public String createUniqueKey(String uid) {
        return uid + "-" + UUID.randomUUID();
    }

    /**
     * Posts the params and the key, form-encoded, to the verify address of union.properties and
     * reads its JSON reply. Returns null when the reply has no body.
     */
    public TokenVerifyResponse tokenVerify(Activity activity, String key, Hashtable<String, Object> params)
            throws Exception {
        // union.properties is read from the classpath root on every call and must hold verify.url.
        Properties settings = new Properties();
        try (InputStream in = AbsSdkPlugin.class.getResourceAsStream("/union.properties")) {
            settings.load(in);
        }
        // The key always comes first, then one URL-encoded pair per param in Hashtable iteration
        // order. For example, key "k" with {token="a b"} gives "key=k&token=a+b". Values go
        // through String.valueOf, so a non-string is sent as its text.
        StringBuilder form = new StringBuilder("key=").append(URLEncoder.encode(key, "UTF-8"));
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection =
                (HttpURLConnection) new URL(settings.getProperty("verify.url")).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body can only be written because doOutput was set above; closing the stream
            // finishes the request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // HttpURLConnection's getInputStream throws IOException on an error status such as 404
            // or 500. Such a reply therefore reaches the caller as an exception, not as null.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // An empty or whitespace-only reply gives null. Any other text must be a JSON object,
            // or the JSONObject constructor throws.
            String reply = body.toString("UTF-8").trim();
            return reply.isEmpty() ? null : new TokenVerifyResponse(new JSONObject(reply));
        } finally {
            // Runs on every path, including a throw from the write or the read.
            connection.disconnect();
        }
    }

    /**
     * Copies the three fields whether or not the reply is a success; callers check isSuccess
     * first.
     */
    public UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        return new UserInfo(response.getUserId(), response.getUserName(), response.getToken());
    }

    /** The verify server's reply: success or a message, and the confirmed user. */
    public static class TokenVerifyResponse {
        private final boolean success;
        private final String respMsg;
        private final String userId;
        private final String userName;
        private final String token;

        /**
         * Package-private, so only code in this package builds one. org.json's opt getters give
         * false or "" for a missing key, so a refusal that carries only success and msg has an
         * empty userId, userName and token.
         */
        TokenVerifyResponse(JSONObject reply) {
            success = reply.optBoolean("success");
            respMsg = reply.optString("msg");
            userId = reply.optString("userID");
            userName = reply.optString("userName");
            token = reply.optString("token");
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getToken() {
            return token;
        }
    }
}
