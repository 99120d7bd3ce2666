package com.aliyun.alink.page.message;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.aliyun.alink.page.home3.roomlist.RoomListActivity;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static JSONArray history() {
        try {
            return (JSONArray) cloud("mtop.alink.message.history.list", new JSONObject());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signed-in user on the message centre, opened by the home's top bar 消息. */
    private static AppDriver messageCentre() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> HomeGroupStore.groupList != null);

        driver.tap("homepage_topbar_msg_btn");
        driver.until(() -> driver.find("卧室音箱的闹钟响了") != null);
        return driver;
    }

    @Test
    public void theHomesMessageButtonListsTheAccountsMessagesAndMarksThemRead() throws Exception {
        AppDriver driver = messageCentre();

        assertEquals(MsgActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("客厅音箱已连接到家里的网络"));
        driver.until(() -> !history().optJSONObject(0).optBoolean("isUnread"));
        JSONArray after = history();
        assertFalse(after.getJSONObject(0).getBoolean("isUnread"));
        assertFalse(after.getJSONObject(1).getBoolean("isUnread"));
    }

    @Test
    public void aLostNetworkTurnsTheMessageCentreToItsNoNetworkNoticeAndItsReturnListsTheMessagesAgain() throws Exception {
        AppDriver driver = messageCentre();
        try {
            // the phone loses its network: the platform tells the app's network receiver
            shadowOf((ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            driver.until(() -> driver.find("aloadview_networkview") != null && driver.find("卧室音箱的闹钟响了") == null);
            assertNotNull(driver.find("aloadview_networkview"));
            assertNull(driver.find("卧室音箱的闹钟响了"));
        } finally {
            driver.wifi("HomeWiFi").app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        driver.until(() -> driver.find("卧室音箱的闹钟响了") != null && driver.find("aloadview_networkview") == null);
        assertNotNull(driver.find("卧室音箱的闹钟响了"));
        assertNull(driver.find("aloadview_networkview"));
    }

    @Test
    public void aPushedMessageRefreshesTheMessageCentreAndItsNotificationOpensThePageItsUrlNames() throws Exception {
        AppDriver driver = messageCentre();
        cloud("mtop.alink.message.history.add", new JSONObject().put("uuid", "SPEAKER-1").put("displayName", "客厅音箱")
                .put("msg", "客厅音箱的电量低").put("time", System.currentTimeMillis()).put("type", "1").put("level", "1")
                .put("isUnread", true));

        driver.push(new JSONObject().put("title", "客厅音箱").put("text", "客厅音箱的电量低")
                .put("url", "alink://room/roomList").put("exts", new JSONObject().put("uuid", "SPEAKER-1")).toString());
        driver.until(() -> driver.find("客厅音箱的电量低") != null);

        assertNotNull(driver.find("客厅音箱的电量低"));
        List<Notification> shown = shadowOf((NotificationManager) driver.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("客厅音箱", shadowOf(shown.get(0)).getContentTitle().toString());
        driver.notification();
        assertEquals(RoomListActivity.class, driver.activity().getClass());
    }

    @Test
    public void anUrgentPushAsksOnADialogPageWhoseButtonOpensThePageItsUrlNames() throws Exception {
        AppDriver driver = signedIn();
        driver.push(new JSONObject().put("title", "大门门磁").put("text", "大门被打开了").put("url", "alink://room/roomList")
                .put("exts", new JSONObject().put("uuid", "MAGNET-1").put("level", "2")).toString());
        driver.until(() -> driver.activity() instanceof com.aliyun.alink.awidget.dialog.ALinkDialogActivity);

        assertNotNull(driver.find("大门被打开了"));
        driver.tap("查看");
        assertEquals(RoomListActivity.class, driver.activity().getClass());
    }

    @Test
    public void aPushNamingAnotherAppsPageOpensThatAppAndOneThatNoPageTakesOpensTheHome() throws Exception {
        AppDriver driver = signedIn();
        com.aliyun.alink.page.web.WebPagesTest.installViewer(driver, "com.example.shop", "taobao", null);
        NotificationManager notifications = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);

        driver.push(new JSONObject().put("title", "好物推荐").put("text", "新品上架").put("url", "taobao://item.example/1").toString());
        driver.notification();
        assertEquals("taobao://item.example/1", driver.activity().getIntent().getDataString());

        notifications.cancelAll(); // the user clears it
        driver.push(new JSONObject().put("title", "新功能").put("text", "快来看看")
                .put("url", "alink://p.aliplus.com/app-revision.app_revision_settings").toString());
        driver.notification();
        assertEquals(com.aliyun.alink.page.home3.device.DeviceActivity.class, driver.activity().getClass());
    }

    @Test
    public void aDevicePickedInTheCategoriesLeavesOnlyItsMessagesUntilAllArePickedAgain() throws Exception {
        AppDriver driver = messageCentre();
        assertNotNull(driver.find("客厅音箱已连接到家里的网络"));
        driver.tap("textview_atopbar_right_1").tap("textview_msg_category");
        driver.until(() -> driver.find("卧室音箱 - 卧室音箱") != null);

        driver.tap("卧室音箱 - 卧室音箱").tap("textview_atopbar_left_1");
        driver.until(() -> driver.activity() instanceof MsgActivity && driver.find("客厅音箱已连接到家里的网络") == null
                && driver.find("卧室音箱的闹钟响了") != null);
        assertNotNull(driver.find("卧室音箱的闹钟响了"));

        driver.tap("textview_atopbar_right_1").tap("textview_msg_category").tap("relativelayout_msg_type_all").tap("textview_atopbar_left_1");
        driver.until(() -> driver.find("客厅音箱已连接到家里的网络") != null);
        assertNotNull(driver.find("客厅音箱已连接到家里的网络"));
    }

    @Test
    public void devicesAllUnboundLeaveTheCategoriesWithoutThem() throws Exception {
        AppDriver driver = messageCentre();
        driver.tap("textview_atopbar_right_1").tap("textview_msg_category");
        driver.until(() -> driver.find("卧室音箱 - 卧室音箱") != null);
        driver.tap("textview_atopbar_left_1");

        JSONArray devices = (JSONArray) cloud("mtop.alink.app.core.devices.getbyuser", new JSONObject());
        for (int i = 0; i < devices.length(); i++) {
            cloud("mtop.alink.app.core.user.unbinddevice", new JSONObject().put("uuid", devices.getJSONObject(i).getString("uuid")));
        }
        // the categories ask for the devices again: the empty answer drops the ones they listed before
        driver.tap("textview_atopbar_right_1").tap("textview_msg_category");
        driver.until(() -> driver.find("卧室音箱 - 卧室音箱") == null);
        assertNull(driver.find("卧室音箱 - 卧室音箱"));
        assertNotNull(driver.find("场景消息"));
    }

    @Test
    public void theScenesFilterOfTheCategoriesListsOnlySceneMessages() throws Exception {
        cloud("mtop.alink.message.history.add", new JSONObject().put("displayName", "离家").put("msg", "离家场景已执行")
                .put("time", System.currentTimeMillis()).put("type", "9").put("level", "1").put("isUnread", true));
        AppDriver driver = messageCentre();

        driver.tap("textview_atopbar_right_1").tap("textview_msg_category").tap("场景消息").tap("textview_atopbar_left_1");
        driver.until(() -> driver.activity() instanceof MsgActivity && driver.find("卧室音箱的闹钟响了") == null
                && driver.find("离家场景已执行") != null);
        assertEquals("场景消息", text(driver, "textview_atopbar_title"));
        assertNull(driver.find("客厅音箱已连接到家里的网络"));

        driver.tap("textview_atopbar_right_1").tap("textview_msg_category").tap("relativelayout_msg_type_all").tap("textview_atopbar_left_1");
        driver.until(() -> driver.find("卧室音箱的闹钟响了") != null);
    }

    @Test
    public void aDeviceSilencedInTheSettingsStaysSilencedWhenTheAppReadsItsSettingsAgain() throws Exception {
        AppDriver driver = messageCentre();
        driver.tap("textview_atopbar_right_1").tap("textview_msg_setting");
        driver.until(() -> driver.find("客厅音箱 - 客厅音箱") != null);
        android.widget.CompoundButton silence = (android.widget.CompoundButton) ((android.view.View) driver.find("客厅音箱 - 客厅音箱")
                .getParent()).findViewById(unnamed.ResourceIds.ViewIds.switchbutton_item_msgsetting_select);
        assertFalse(silence.isChecked());
        silence.performClick();
        driver.until(() -> "1".equals(((JSONObject) cloudRecord("mtop.alink.message.config.get", "SPEAKER-1")).optString("push_disabled")));

        driver.tap("textview_atopbar_left_1");
        unnamed.MessageConfigure.userConfigList.clear(); // as after the app starts again: the settings come from the cloud
        driver.tap("textview_atopbar_right_1").tap("textview_msg_setting");
        driver.until(() -> driver.find("客厅音箱 - 客厅音箱") != null);
        android.widget.CompoundButton again = (android.widget.CompoundButton) ((android.view.View) driver.find("客厅音箱 - 客厅音箱")
                .getParent()).findViewById(unnamed.ResourceIds.ViewIds.switchbutton_item_msgsetting_select);
        driver.until(again::isChecked);
        assertTrue(again.isChecked());
    }

    @Test
    public void aDeviceMutedInTheSettingsNotifiesNothingWhileAnotherDoesAndUnmutedItNotifiesAgain() throws Exception {
        AppDriver driver = messageCentre();
        NotificationManager notifications = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        muteStudySpeaker(driver, true);
        driver.push(new JSONObject().put("title", "书房音箱").put("text", "书房音箱的电量低")
                .put("exts", new JSONObject().put("uuid", "SPEAKER-3")).toString());
        driver.push(new JSONObject().put("title", "客厅音箱").put("text", "客厅音箱的电量低")
                .put("exts", new JSONObject().put("uuid", "SPEAKER-1")).toString());
        driver.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("客厅音箱", shadowOf(shown.get(0)).getContentTitle().toString());

        notifications.cancelAll(); // the user clears it
        muteStudySpeaker(driver, false);
        driver.push(new JSONObject().put("title", "书房音箱").put("text", "书房音箱的电量低")
                .put("exts", new JSONObject().put("uuid", "SPEAKER-3")).toString());
        driver.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("书房音箱", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle().toString());
    }

    /** From the message centre, 设备免打扰 turns 书房音箱's switch to {@code muted}; once the cloud keeps it, back. */
    private static void muteStudySpeaker(AppDriver driver, boolean muted) {
        driver.tap("textview_atopbar_right_1").tap("textview_msg_setting");
        driver.until(() -> driver.find("书房音箱 - 书房音箱") != null);
        ((android.view.View) driver.find("书房音箱 - 书房音箱").getParent())
                .findViewById(unnamed.ResourceIds.ViewIds.switchbutton_item_msgsetting_select).performClick();
        String disabled = muted ? "1" : "0";
        driver.until(() -> disabled.equals(((JSONObject) cloudRecord("mtop.alink.message.config.get", "SPEAKER-3")).optString("push_disabled"))
                && driver.dialog() == null);
        driver.tap("textview_atopbar_left_1");
    }

    private static Object cloudRecord(String api, String uuid) {
        try {
            return cloud(api, new JSONObject().put("uuid", uuid));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
