/*
 * Each test starts the verify server from union.properties, builds a Robolectric activity and a
 * new EGame185SDKPlugin, and registers itself as the login and pay listener; it is passed to exit
 * as the exit listener. Every callback becomes a short string in a blocking queue, and result()
 * waits for the next one, because login is answered asynchronously. The tests see SDK calls
 * through Robolectric log lines under the tag "SuperSYSDK", matched by the start of the message.
 * They drive SDK callbacks by hand through the init listener the plugin left on the SuperSYSDK
 * singleton.
 */
package com.obvadex.union.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.verify.VerifyServer;
import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Runs each job as a game does, with the verify stand-in up; results land in a queue. */
@RunWith(RobolectricTestRunner.class)
public class EGame185SDKPluginTest implements OnLoginListener, OnPayListener, OnExitListener {

    /**
     * A thread-safe queue, so callbacks from other threads can add to it. Its entries read "login
     * <id> <name> <token>", "login failed <msg>", "paid", "pay failed <msg>", "pay cancel" and
     * "exit".
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
    private HttpServer verifyServer;
    private Activity activity;
    private EGame185SDKPlugin plugin;

    @Before
    public void setUp() throws Exception {
        verifyServer = VerifyServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new EGame185SDKPlugin(RuntimeEnvironment.getApplication());
        plugin.setOnLoginListener(this);
        plugin.setOnPayListener(this);
    }

    @After
    public void tearDown() {
        // Stops at once, freeing the verify port for the next test's server.
        verifyServer.stop(0);
    }

    @Override
    public void onLoginSuccess(UserInfo user) {
        results.add("login " + user.getUserId() + " " + user.getUserName() + " " + user.getToken());
    }

    @Override
    public void onLoginFailed(String msg) {
        results.add("login failed " + msg);
    }

    @Override
    public void onPaySuccess() {
        results.add("paid");
    }

    @Override
    public void onPayFailed(String msg) {
        results.add("pay failed " + msg);
    }

    @Override
    public void onPayCancel() {
        results.add("pay cancel");
    }

    @Override
    public void onSdkExit() {
        results.add("exit");
    }

    /**
     * Gives null when nothing arrives within 10 seconds, so a missing callback fails the following
     * assertion instead of hanging the test.
     */
    private String result() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Logs build up over the whole test, so counts are cumulative. For example, after two logins
     * sdkLog("login") has two entries.
     */
    private static List<String> sdkLog(String prefix) {
        List<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SuperSYSDK")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    /**
     * Throws if no line matches, so it is only called after the matching SDK call has run.
     */
    private static String lastSdkLog(String prefix) {
        List<String> found = sdkLog(prefix);
        return found.get(found.size() - 1);
    }

    /**
     * Only works once the plugin has initialised the SDK through onCreate or login, since the
     * plugin is what sets this listener.
     */
    private static SuperSYInitListener sdkListener() {
        return SuperSYSDK.getInstance().getInitListener();
    }

    @Test
    public void applicationHandsItsCallsToTheSdkApplication() {
        // Runs the proxy hooks in the order a proxy Application calls them. The checks show the
        // base context passes through unchanged and that create and configuration change each
        // reach the SDK once.
        EGame185ApplicationPlugin app = new EGame185ApplicationPlugin();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        app.onProxyAttachBaseContext(base);
        app.onApplicationPluginCreate("com.game.GameApplication");
        app.onProxyCreate();
        app.onProxyConfigurationChanged(new Configuration());

        assertSame(base, app.getBaseContext());
        assertEquals(1, sdkLog("application onCreate").size());
        assertEquals(1, sdkLog("application onConfigurationChanged").size());
    }

    @Test
    public void initThenLoginVerifiesTheUser() throws Exception {
        // onCreate initialises the SDK without logging in, so no login line exists before login is
        // called.
        plugin.onCreate(activity);
        assertTrue(sdkLog("login").isEmpty());
        plugin.login(activity);

        String login = result();
        assertTrue(login, login.startsWith("login 185001 player185001 "));
        UserInfo user = plugin.getCurrentUser();
        // The token comes from the SDK, not the test, so it is read back from getCurrentUser. This
        // also shows the verified user was stored.
        assertEquals("login 185001 player185001 " + user.getToken(), login);
        assertEquals(1, sdkLog("init").size());
    }

    @Test
    public void initResultCodes() throws Exception {
        // Without onCreate, login inits first and code 1 goes on to log in.
        plugin.login(activity);
        assertTrue(result().startsWith("login 185001 "));
        assertEquals(1, sdkLog("init").size());

        // A failed init (code 2) makes no login call, so the count stays at the one from the first
        // login.
        sdkListener().onInitResult(2, "failed");
        assertEquals(1, sdkLog("login").size());
        // Because onCreate has not run yet, an init success (code 1) logs in again, raising the
        // count to 2.
        sdkListener().onInitResult(1, "ok");
        assertEquals(2, sdkLog("login").size());
        // Waits for that second login to finish before going on.
        result();

        // Once onCreate has run, init success does not log in by itself.
        plugin.onCreate(activity);
        assertEquals(2, sdkLog("init").size());
        assertEquals(2, sdkLog("login").size());
    }

    @Test
    public void loginAfterAFailedInitInitsAgainAndLogsIn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(cm);
        // With no active network, init fails, and the login after it never reaches the SDK.
        network.setActiveNetworkInfo(null);
        plugin.onCreate(activity);
        plugin.login(activity);
        assertTrue(sdkLog("login").isEmpty());

        network.setActiveNetworkInfo(online);
        plugin.login(activity);
        String login = String.valueOf(result());
        assertTrue(login, login.startsWith("login 185001 "));
        // Three inits: one from onCreate, one from the first login and one from the retry once the
        // network is back.
        assertEquals(3, sdkLog("init").size());
    }

    @Test
    public void loginFailures() throws Exception {
        plugin.onCreate(activity);
        // Code 5 reports a failure with the plugin's message, without verification.
        sdkListener().onLoginResult(5, null, null);
        assertEquals("login failed 登录失败", result());

        // Code 4 sends the id and token to the verify server. An empty token is refused there, the
        // server's message is passed through, and no user is stored.
        sdkListener().onLoginResult(4, "185001", "");
        assertEquals("login failed userID and token are required", result());
        assertNull(plugin.getCurrentUser());

        // With the server down, the connection fails and the game gets a message with a ".."
        // suffix.
        verifyServer.stop(0);
        sdkListener().onLoginResult(4, "185001", "token");
        assertEquals("login failed 登录失败..", result());

        // Code 7 produces no callback; the short poll shows that nothing arrives.
        sdkListener().onLoginResult(7, "185001", "token");
        assertNull(results.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void payGoesToTheSdkWithTheCachedRole() throws Exception {
        plugin.onCreate(activity);
        plugin.onEnterGame(new RoleInfo("3", "S3", "1001", "Ann", "12"));
        // The role fields come from the onEnterGame call before pay, not from the order data.
        plugin.pay(activity, new PayInfo("{\"productId\":\"p6\",\"productName\":\"gems\",\"price\":\"6\",\"buyNum\":2,\"extension\":\"o-1\"}"));

        assertEquals("pay failed 支付失败", result());
        // The expected text shows the string price "6" becoming 6.0 and buyNum 2 and the extension
        // "o-1" taken from the order. productDesc is empty, coinNum is 100 and vip is vip1, none
        // of which the order supplies.
        assertEquals("pay PayParams{productId=p6, productName=gems, productDesc=, price=6.0, buyNum=2, coinNum=100,"
                + " roleId=1001, roleName=Ann, roleLevel=12, serverId=3, serverName=S3, vip=vip1, extension=o-1}",
                lastSdkLog("pay"));
    }

    @Test
    public void payDataRules() throws Exception {
        plugin.onCreate(activity);
        // Empty, null and non-JSON data, and an order without a price, are all refused with the
        // "." message.
        for (String data : new String[] {"", null, "not json", "{\"productId\":\"p6\"}"}) {
            plugin.pay(activity, new PayInfo(data));
            assertEquals(data, "pay failed 支付失败.", result());
        }
        String order = "{\"productId\":\"p6\",\"price\":\"6\"}";
        plugin.onEnterGame(new RoleInfo("s1", "S1", "1001", "Ann", "lv9"));
        // The order is valid, but the level "lv9" is not a number, so this pay is refused the same
        // way.
        plugin.pay(activity, new PayInfo(order));
        assertEquals("pay failed 支付失败.", result());

        plugin.onEnterGame(new RoleInfo("s1", "S1", "1001", "Ann", "9"));
        plugin.pay(activity, new PayInfo(order));
        // Once the level is numeric the order reaches the SDK, whose reply is the message without
        // the ".". Only this one pay line exists, which shows the five refusals above never
        // reached the SDK.
        assertEquals("pay failed 支付失败", result());
        assertTrue(lastSdkLog("pay").contains("roleLevel=9, serverId=1, "));
        assertEquals(1, sdkLog("pay").size());
    }

    @Test
    public void payResultCodes() throws Exception {
        plugin.onCreate(activity);
        // Code 10 is success, 33 is cancel and 34 is failure; code 12 reaches no listener.
        sdkListener().onPayResult(10, "paid");
        assertEquals("paid", result());
        sdkListener().onPayResult(33, "cancel");
        assertEquals("pay cancel", result());
        sdkListener().onPayResult(34, "unknown");
        assertEquals("pay failed 支付失败", result());
        sdkListener().onPayResult(12, "other");
        assertTrue(results.isEmpty());
    }

    @Test
    public void roleDataIsCachedAndSubmitted() {
        // onEnterGame submits dataType 3. The expected text shows the empty role name filled with
        // the role id 1001, the empty server name giving 1, and moneyNum 100 and vip 1 added.
        plugin.onEnterGame(new RoleInfo("7", "", "1001", "", "5"));
        assertTrue(lastSdkLog("submitExtraData").startsWith("submitExtraData UserExtraData{dataType=3, serverID=7,"
                + " serverName=1, roleID=1001, roleName=1001, roleLevel=5, moneyNum=100, vip=1, roleCreateTime="));

        // A change submits dataType 4. The empty role id and name keep the cached 1001, and server
        // id "s2" is submitted as 0.
        plugin.onRoleInfoChange(new RoleInfo("s2", "S2", "", "", "6"));
        assertTrue(lastSdkLog("submitExtraData").startsWith("submitExtraData UserExtraData{dataType=4, serverID=0,"
                + " serverName=S2, roleID=1001, roleName=1001, roleLevel=6,"));

        // Non-empty values replace the cached ones, while the empty server name keeps the cached
        // S2.
        plugin.onRoleInfoChange(new RoleInfo("8", "", "1002", "Bob", "7"));
        assertTrue(lastSdkLog("submitExtraData").startsWith("submitExtraData UserExtraData{dataType=4, serverID=8,"
                + " serverName=S2, roleID=1002, roleName=Bob, roleLevel=7,"));
    }

    @Test
    public void exitDialogOnlyEndsTheGameOnItsNeutralButton() throws Exception {
        plugin.onCreate(activity);
        RoleInfo role = new RoleInfo("1", "S1", "1001", "Ann", "1");

        plugin.exit(activity, role, this);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, sdkLog("exitSDK").size());
        // Neither the positive button nor cancelling ends the game: no callback, no finish and no
        // kill. Idling the main looper runs any work the dialog posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        plugin.exit(activity, role, this);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        plugin.exit(activity, role, this);
        // Only the neutral button reports exit, finishes the activity and kills the process; the
        // kill is only recorded under Robolectric.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exit", result());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void switchAccountAndLogoutRestartTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(app, "com.game.MainActivity");
        // Registers a MAIN/LAUNCHER activity so restartApp's launch-intent lookup finds one.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        plugin.onCreate(activity);

        // Switching account and logging out each restart the game, so two launch intents are
        // expected.
        sdkListener().onSwitchAccount("185002", "token");
        sdkListener().onLogout();

        for (int restart = 0; restart < 2; restart++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(launcher, started.getComponent());
            int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // Masking allows other flags as long as NEW_TASK and CLEAR_TASK are both set.
            assertEquals(cleared, started.getFlags() & cleared);
        }
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheSdkAndTracksTheCurrentActivity() {
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onCreate(activity);
        plugin.onStart(activity);
        // onResume makes the second activity current. Destroying it below clears the current
        // activity, because it was the current one.
        plugin.onResume(second);
        assertSame(second, plugin.getCurrentActivity());
        plugin.onNewIntent(second, new Intent("again"));
        plugin.onActivityResult(second, 7, Activity.RESULT_OK, null);
        plugin.onPause(second);
        plugin.onStop(second);
        plugin.onRestart(second);
        plugin.onDestroy(second);
        assertNull(plugin.getCurrentActivity());

        // Each hook reaches the SDK exactly once; onActivityResult logs the request code 7 and
        // RESULT_OK, which is -1.
        for (String call : new String[] {"onStart", "onResume", "onNewIntent", "onActivityResult 7 -1",
                "onPause", "onStop", "onRestart", "onDestroy"}) {
            assertEquals(call, 1, sdkLog(call).size());
        }
        // The second activity was removed from the list by onDestroy, so only the first one is
        // asked to finish.
        plugin.finishAllActivitys();
        assertTrue(activity.isFinishing());
        assertFalse(second.isFinishing());
    }
}
