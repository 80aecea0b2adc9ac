/*
 * Plays a game's part from start to end and asserts nothing. It runs the proxy Application hooks,
 * starts the verify server and registers a launcher, then logs in, enters the game, changes role,
 * pays twice, runs a few lifecycle hooks and exits through the dialog. Each listener prints its
 * outcome with a "GAME:" prefix, next to the SDK's own log lines, so the output shows the whole
 * exchange in order.
 */
package com.obvadex.union.impl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.verify.VerifyServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: does a game's part with both plugins under Robolectric and prints what comes back.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // Sends every Robolectric log line to standard output as it is written, so the SDK's lines
        // appear among the GAME lines.
        ShadowLog.stream = System.out;
        Application context = RuntimeEnvironment.getApplication();

        EGame185ApplicationPlugin application = new EGame185ApplicationPlugin();
        application.onProxyAttachBaseContext(context.getBaseContext());
        application.onApplicationPluginCreate("com.game.GameApplication");
        application.onProxyCreate();
        application.onProxyConfigurationChanged(new Configuration());

        HttpServer verifyServer = VerifyServer.start();
        ComponentName launcher = new ComponentName(context, "com.game.MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, launch);
        // Built with the launcher component, so this activity is the registered launch activity.
        Activity activity = Robolectric.buildActivity(Activity.class, new Intent().setComponent(launcher)).setup().get();

        EGame185SDKPlugin plugin = new EGame185SDKPlugin(context);
        // Both login callbacks count down, so the wait below ends on success or failure. It
        // returns after 10 seconds even if neither comes, without failing.
        final CountDownLatch loggedIn = new CountDownLatch(1);
        plugin.setOnLoginListener(new OnLoginListener() {
            public void onLoginSuccess(UserInfo user) {
                System.out.println("GAME: login success, user " + user.getUserId() + " (" + user.getUserName()
                        + "), token " + user.getToken());
                loggedIn.countDown();
            }

            public void onLoginFailed(String msg) {
                System.out.println("GAME: login failed: " + msg);
                loggedIn.countDown();
            }
        });
        plugin.setOnPayListener(new OnPayListener() {
            public void onPaySuccess() {
                System.out.println("GAME: pay success");
            }

            public void onPayFailed(String msg) {
                System.out.println("GAME: pay failed: " + msg);
            }

            public void onPayCancel() {
                System.out.println("GAME: pay cancelled");
            }
        });

        plugin.onCreate(activity);
        plugin.login(activity);
        loggedIn.await(10, TimeUnit.SECONDS);
        plugin.onEnterGame(new RoleInfo("3", "Server 3", "1001", "Ann", "12"));
        // The empty server and role names keep the values cached by onEnterGame, as the plugin
        // test shows.
        plugin.onRoleInfoChange(new RoleInfo("3", "", "1001", "", "13"));
        plugin.pay(activity, new PayInfo("{\"productId\":\"gems60\",\"productName\":\"60 gems\",\"price\":\"6\"}"));
        // Empty order data is refused by the plugin before the SDK is called, so this prints a pay
        // failure.
        plugin.pay(activity, new PayInfo(""));
        plugin.onStart(activity);
        plugin.onResume(activity);
        plugin.onPause(activity);

        plugin.exit(activity, null, new OnExitListener() {
            public void onSdkExit() {
                System.out.println("GAME: exit confirmed");
            }
        });
        // The neutral button is the one that confirms exit; the other choices leave the game
        // running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the work the click posted, so "exit confirmed" is printed before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GAME: activity finishing " + activity.isFinishing());
        // The process kill is only recorded under Robolectric, so the run reaches this line and
        // frees the verify port.
        verifyServer.stop(0);
    }
}
