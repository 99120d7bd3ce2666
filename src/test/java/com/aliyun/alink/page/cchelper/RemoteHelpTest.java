package com.aliyun.alink.page.cchelper;

import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;
import com.zalnolio.smartsdk.LocalHelpDesk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetAddress;
import java.util.HashMap;

import unnamed.ResourceIds;

/** Remote help: a session from the mine page's nick with the helper at the help desk, what the helper sees, and its end. */
@RunWith(RobolectricTestRunner.class)
public class RemoteHelpTest {
    private final LocalHelpDesk desk = LocalHelpDesk.get();

    /** The user long-presses the nick on the mine page: the remote-help prompt opens. */
    private static AppDriver askForHelp() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.tap("home3_homebaritem_market");
        driver.until(() -> LoginBusiness.getNick().equals(text(driver, "textview_user_nick")));
        driver.find("textview_user_nick").performLongClick();
        return driver.settle();
    }

    /** The user agrees to the call and the helper on duty answers. */
    private static AppDriver inSession() throws Exception {
        AppDriver driver = askForHelp();
        driver.tap("button_dialog_positive");
        return driver.until(() -> floatView(driver) != null);
    }

    /** The session's float view on the phone's screen, or null. */
    private static View floatView(AppDriver driver) {
        ShadowWindowManagerImpl wm = Shadow.extract(driver.app().getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v instanceof FloatView) {
                return v;
            }
        }
        return null;
    }

    @After
    public void endSession() {
        // a session a test left open ends as the user ends it (the stop dialog's OK)
        if (CChelperBusiness.getInstance().onGetConnectStatus()) {
            CChelperBusiness.getInstance().onPositiveButtonClick(8, new HashMap<String, Object>());
        }
        desk.setHelper("007", false);
    }

    @Test
    public void agreeingStartsASessionWithTheHelperOnDuty() throws Exception {
        AppDriver driver = askForHelp();
        assertEquals(CChelperDialogActivity.class, driver.activity().getClass());
        assertEquals("远程协助会接通客服语音，客服可以看到您的手机画面。是否开始？", text(driver, "textview_dialog_message"));

        driver.tap("button_dialog_positive");
        driver.until(() -> floatView(driver) != null && !(driver.activity() instanceof CChelperConnActivity));

        // the helper's work number shows on the float view; the connecting page has closed
        assertEquals("007", ((TextView) floatView(driver).findViewById(ResourceIds.ViewIds.tv_cchelper_customer_id)).getText().toString());
        assertTrue(CChelperBusiness.getInstance().onGetConnectStatus());
        assertFalse(driver.activity() instanceof CChelperConnActivity);
        // the session went to the desk the cloud named for the app's help, with the call's offer
        assertTrue(desk.callerLogin().contains("desk-home-appliances"));
        assertTrue(desk.reports().stream().anyMatch(r -> r.startsWith("signal ") && r.contains("offer")));
    }

    @Test
    public void theSessionLoginWithItsPasswordIsNotWrittenToTheLog() throws Exception {
        inSession();
        assertTrue(desk.callerLogin().contains("\"password\""));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("\"password\""));
        }
    }

    @Test
    public void discoveryCountsTheHostsOnThePhonesNetwork() throws Exception {
        AppDriver driver = signedIn();
        driver.wifi("home");
        WifiManager wm = (WifiManager) driver.app().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.0.1"));
        int before = desk.reports().size();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.tap("home3_homebaritem_market");
        driver.until(() -> LoginBusiness.getNick().equals(text(driver, "textview_user_nick")));
        driver.find("textview_user_nick").performLongClick();
        driver.settle().tap("button_dialog_positive");

        // once connected the phone counts the hosts that answer on its /24 network (here the loopback's)
        driver.until(() -> hostCount(before) != null);
        assertTrue(new org.json.JSONObject(hostCount(before)).getInt("connections") > 0);
    }

    private String hostCount(int from) {
        return desk.reports().subList(from, desk.reports().size()).stream()
                .filter(r -> r.startsWith("0x0a65 ")).map(r -> r.substring(7)).findFirst().orElse(null);
    }

    @Test
    public void anAllowedScreenRequestSendsScreenshots() throws Exception {
        AppDriver driver = inSession();
        int before = desk.frames().size();

        driver.step("helper:share");
        assertEquals(CChelperDialogActivity.class, driver.activity().getClass());
        assertEquals("客服请求查看您的手机屏幕", text(driver, "textview_dialog_message"));
        driver.tap("button_dialog_positive");

        driver.until(() -> desk.frames().size() > before);
        Bitmap shot = BitmapFactory.decodeByteArray(desk.frames().get(before), 0, desk.frames().get(before).length);
        assertNotNull(shot);
        // half the screen's width (scale 50), at most 800 pixels on a side
        int screen = driver.app().getResources().getDisplayMetrics().widthPixels;
        assertEquals(Math.min(screen / 2, 800), shot.getWidth());
    }

    @Test
    public void inCameraModeTheCamerasFramesGoToTheHelper() throws Exception {
        AppDriver driver = inSession();
        driver.step("helper:share");
        driver.tap("button_dialog_positive");
        driver.until(() -> unnamed.CameraController.getInstance().getState() == 1);

        byte[] frame = {1, 2, 3};
        assertTrue(unnamed.CameraController.getInstance().startCameraVideo(480, 640));
        unnamed.CameraController.getInstance().sendFrame(frame, 640, 480, 70, 1);
        driver.until(() -> desk.frames().stream().anyMatch(f -> java.util.Arrays.equals(f, frame)));
        assertTrue(desk.frames().stream().anyMatch(f -> java.util.Arrays.equals(f, frame)));
    }

    @Test
    public void anIncomingCallMutesTheSessionUntilTheLineIsFree() throws Exception {
        AppDriver driver = inSession();
        TelephonyManager phone = (TelephonyManager) driver.app().getSystemService(Context.TELEPHONY_SERVICE);
        driver.app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        driver.settle();

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        driver.settle();
        assertEquals(ResourceIds.Drawable2.cchelper_voice_off, voiceImage(driver));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        driver.settle();
        assertEquals(ResourceIds.Drawable2.cchelper_voice_on, voiceImage(driver));
    }

    /** The resource the float view's voice button shows. */
    private static int voiceImage(AppDriver driver) {
        ViewGroup button = floatView(driver).findViewById(ResourceIds.ViewIds.itv_cchelper_voice);
        ImageView image = (ImageView) ((ViewGroup) button.getChildAt(0)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stoppingEndsTheSession() throws Exception {
        AppDriver driver = inSession();
        assertTrue(desk.callerConnected());

        floatView(driver).findViewById(ResourceIds.ViewIds.itv_cchelper_stop).performClick();
        driver.settle();
        assertEquals("确定结束远程协助吗？", text(driver, "textview_dialog_message"));
        driver.tap("button_dialog_positive");

        driver.until(() -> !desk.callerConnected());
        assertNull(floatView(driver));
        assertFalse(CChelperBusiness.getInstance().onGetConnectStatus());
        assertFalse(desk.callerConnected());
    }

    @Test
    public void aUserWhoWillNotWaitForABusyHelperHangsUp() throws Exception {
        desk.setHelper("007", true);
        AppDriver driver = askForHelp();
        driver.tap("button_dialog_positive");

        driver.until(() -> "客服正忙，是否继续等待？".equals(text(driver, "textview_dialog_message")));
        assertEquals("客服正忙，是否继续等待？", text(driver, "textview_dialog_message"));
        assertTrue(desk.callerConnected());
        driver.tap("button_dialog_negative");

        driver.until(() -> !desk.callerConnected());
        assertFalse(desk.callerConnected());
        assertFalse(unnamed.RemoteAssistanceManager.getInstance().isInitialized());
        assertFalse(driver.activity() instanceof CChelperConnActivity);
    }

    @Test
    public void withNoHelperOnDutyTheUserIsToldSoAndNothingStays() throws Exception {
        desk.setHelper(null, false);
        AppDriver driver = askForHelp();
        driver.tap("button_dialog_positive");

        driver.until(() -> "客服不在线，请稍后再试".equals(text(driver, "textview_dialog_message")));
        assertEquals("客服不在线，请稍后再试", text(driver, "textview_dialog_message"));
        driver.tap("button_dialog_positive");
        assertFalse(driver.activity() instanceof CChelperConnActivity);
        assertFalse(unnamed.RemoteAssistanceManager.getInstance().isInitialized());
        assertNull(floatView(driver));
    }
}
