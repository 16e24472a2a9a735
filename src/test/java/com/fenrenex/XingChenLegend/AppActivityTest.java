/*
 * Robolectric tests that drive AppActivity through JniUtils' static entry points. They check the
 * dialogs and window flags that appear once the main looper runs, plus the "refreshResult" log
 * lines that stand for what the game is told. Each test launches a fresh activity first. The pay
 * tests follow the whole round trip: WeChat's answer goes through WXPayEntryActivity and the
 * handler, and Alipay's answer comes from a worker thread.
 */
package com.fenrenex.XingChenLegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.WindowManager;

import com.alipay.sdk.app.PayTask;
import com.fenrenex.XingChenLegend.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume; the first test relies on this having made the
        // activity JniUtils.mAppActivity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Collects, in logging order, the "cocos2d-x" messages starting with "refreshResult "; for
     * example, one result prints as "[refreshResult 1 0 ready]", and none prints as an empty list.
     */
    private static List<String> gameResults() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x")) {
            if (item.msg.startsWith("refreshResult ")) results.add(item.msg);
        }
        return results;
    }

    private static void idle() {
        // Tests call this after a JniUtils call and before checking a dialog, a flag or a result,
        // so that work posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void click(int button) {
        // Idles after the click so that whatever the button's handler posts has been delivered
        // before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void startCreatesAppAndReadiesJniUtils() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(activity, JniUtils.mAppActivity);
        // Expects a result with type 1, code 0 and text "ready" to print as "refreshResult 1 0
        // ready".
        JniUtils.showBuyProductResult(1, 0, "ready");
        assertEquals("[refreshResult 1 0 ready]", gameResults().toString());
    }

    @Test
    public void macAddressIsTheOneWifiReports() throws Exception {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The MAC is set on the connection info of the same WifiManager, so JniUtils.getMacAdress
        // must read it through getConnectionInfo to match.
        shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("12:34:56:78:9a:bc", JniUtils.getMacAdress());
    }

    @Test
    public void versionIsShownAndReturned() {
        // The version comes back at once, but its dialog only exists after the looper idles.
        assertEquals("1.0", JniUtils.getVersion());
        idle();
        assertEquals("你的程序版本是 1.0", shownMessage());
    }

    @Test
    public void packageNameIsShownAndReturned() {
        assertEquals("com.fenrenex.XingChenLegend", JniUtils.getPackageName());
        idle();
        assertEquals("你的包名是 com.fenrenex.XingChenLegend", shownMessage());
    }

    @Test
    public void keepScreenOnIsSetAndCleared() {
        JniUtils.sendScreenChangLiang(1);
        idle();
        // Tests the single FLAG_KEEP_SCREEN_ON bit, so other window flags don't affect the result.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        JniUtils.sendScreenChangLiang(0);
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void buyProductNamesTheTypeAndOnlyOkBuys() {
        // The dialog must name the product code 4 for Product_Type_YB30, and the negative button
        // must report nothing to the game.
        JniUtils.sendBuyProduct(ConstDefine.Product_Type_YB30, 7);
        idle();
        assertEquals("你确定购买商品吗?你购买的商品代码是 4", shownMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(gameResults().isEmpty());

        JniUtils.sendBuyProduct(ConstDefine.Product_Type_ZK, 7);
        idle();
        click(AlertDialog.BUTTON_POSITIVE);
        // Only the positive button buys, reported as type 1, code 1 with fixed text.
        assertEquals("[refreshResult 1 1 这是一段测试代码]", gameResults().toString());
    }

    @Test
    public void wxPayWithoutWeChatTellsTheGameItFailed() {
        // No package "com.tencent.mm" is installed, so isWXAppInstalled hits NameNotFoundException
        // and returns false, and a dialog shows instead of a payment.
        JniUtils.startWXPay("app", "partner", "prepay", "nonce", "1", "Sign=WXPay", "sign", "ext");
        idle();
        assertEquals("需要安装微信客户端才能进行支付!", shownMessage());
        click(AlertDialog.BUTTON_POSITIVE);
        // Confirming the dialog reports the payment as -2, the same code a cancelled WeChat
        // payment gives.
        assertEquals("[refreshResult 1 -2 购买结果]", gameResults().toString());
    }

    @Test
    public void wxPayResultReachesTheGame() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing "com.tencent.mm" makes isWXAppInstalled true, so the payment goes to sendReq.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        JniUtils.startWXPay("app", "partner", "prepay", "nonce", "1", "Sign=WXPay", "sign", "ext");
        idle();
        // sendReq started WXPayEntryActivity with the pay type and error code -2, and no result
        // exists yet until that activity runs.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(gameResults().isEmpty());

        // Building it with that intent runs onCreate, then handleIntent, then onResp, which posts
        // the message and calls finish.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // Delivers the handler message that turns the -2 answer into a game result.
        idle();
        assertTrue(entry.isFinishing());
        assertEquals("[refreshResult 1 -2 购买结果]", gameResults().toString());
    }

    // the worker thread logs Alipay's answer before it hands a success on
    private static void aliPay() throws InterruptedException {
        // Clearing first makes logged() see only this run's lines.
        ShadowLog.clear();
        JniUtils.startAliPay("order");
        idle();
        // Polls every 20 ms, up to 100 times (about 2 s), for the worker thread's answer line.
        for (int i = 0; i < 100 && !logged("startAliPay result"); i++) {
            Thread.sleep(20);
        }
        // Gives the success hand-off time to be posted, and the idle that follows runs it on the
        // main thread.
        Thread.sleep(100);
        idle();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void aliPayTellsTheGameOnlyWhenPaid() throws Exception {
        aliPay();
        // PayTask.payV2 answers "6001" by default, which must log but not reach the game.
        assertTrue(logged("resultStatus=6001"));
        assertTrue(gameResults().isEmpty());

        Field status = PayTask.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        // Setting the static field to "9000" makes payV2 report a paid order; the finally block
        // puts "6001" back even if the run throws.
        status.set(null, "9000");
        try {
            aliPay();
        } finally {
            status.set(null, "6001");
        }
        // A paid Alipay order reaches the game as type 2, code 1.
        assertEquals("[refreshResult 2 1 购买成功]", gameResults().toString());
    }
}
