package com.aliyun.alink.page.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.page.security.activity.SecAlarmSettingActivity;
import com.aliyun.alink.page.security.activity.SecDeviceListActivity;
import com.aliyun.alink.page.security.activity.SecModeDetailActivity;
import com.aliyun.alink.page.security.activity.SecNetListActivity;
import com.aliyun.alink.page.security.activity.SecSceneDetailActivity;
import com.aliyun.alink.page.security.activity.SecSettingModeActivity;
import com.aliyun.alink.page.security.activity.SecSubDeviceListActivity;
import com.aliyun.alink.page.security.activity.SecSettingMoreActivity;
import com.aliyun.alink.page.security.activity.SecSettingRenameActivity;
import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.activity.SecurityHomeActivity;
import com.aliyun.alink.page.security.activity.SecModeTimeSettingActivity;
import com.aliyun.alink.start.AppDriver;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The security pages, opened by the URL the app routes to (alink://router/security/index). */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    private static int users;
    private AppDriver driver;
    private String user;

    @After
    public void closePages() {
        for (int i = 0; i < 10 && driver != null && driver.activity() != null; i++) {
            driver.activity().finish();
            driver.settle(250);
        }
        // the next test is a new start: its first tap is no quick second tap of this test's last
        org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.ActivityUtils.class, "lastClickTime", 0L);
    }

    /** The app with its SDKs set up and a new user signed in, on the security page. */
    private AppDriver open() throws Exception {
        return open(null);
    }

    /** The same, with one device status record set first. */
    private AppDriver open(String deviceStatus) throws Exception {
        driver = new AppDriver();
        ((AlinkApplication) driver.app()).initAllSDK();
        user = "user-sec-" + (++users);
        Mtop.instance(driver.app()).registerSessionInfo("sid-" + user, user);
        if (deviceStatus != null) {
            LocalCloud.get().call("setDeviceStatus", new JSONObject(deviceStatus), user);
        }
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=alink://router/security/index"));
        assertEquals(SecurityActivity.class, driver.activity().getClass());
        return driver;
    }

    private void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            driver.settle(250);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Whether the check holds; false while it throws (the cloud has not answered yet). */
    private static boolean holds(java.util.concurrent.Callable<Boolean> check) {
        try {
            return check.call();
        } catch (Exception e) {
            return false;
        }
    }

    private String text(String name) {
        View v = driver.find(name);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private JSONArray call(String api, String json) throws Exception {
        return (JSONArray) LocalCloud.get().call(api, new JSONObject(json), user);
    }

    @Test
    public void sceneListShowsEachGatewayAndItsWatchState() throws Exception {
        open();
        await(() -> "守护中".equals(text("sec_device_list_desc")));
        assertEquals("我家安防", text("sec_device_item_title"));
    }

    /** The gateway in the device list routes to the security page (its route: alink://router/security/index). */
    @Test
    public void gatewayOfTheDeviceListOpensTheSecurityPage() throws Exception {
        open();
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=alink://local/home3/deviceManager.html"));
        await(() -> driver.find("安防网关") != null);
        driver.tap("安防网关");
        await(() -> driver.activity() instanceof SecurityActivity && driver.find("我家安防") != null);
        assertEquals("我家安防", text("sec_device_item_title"));
    }

    @Test
    public void sceneOfAnOfflineGatewayShowsItOffline() throws Exception {
        open("{\"uuid\":\"GATEWAY-1\",\"onlineState\":{\"value\":\"off\"}}");
        await(() -> "网关离线".equals(text("sec_device_list_desc")));
        assertEquals("网关离线", text("sec_device_list_desc"));
    }

    @Test
    public void sceneHomeShowsModesAndDevicesAndSwitchesTheMode() throws Exception {
        home();
        assertEquals("在家模式", text("mode_detail_name"));
        assertNotNull(driver.find("睡眠"));

        driver.tap("睡眠");
        await(() -> holds(() -> call("case.local.querySceneModeList", "{\"sceneId\":\"9001\"}").getJSONObject(2).getInt("status") == 1));
        JSONArray modes = call("case.local.querySceneModeList", "{\"sceneId\":\"9001\"}");
        assertEquals(0, modes.getJSONObject(0).getInt("status"));
        assertEquals(1, modes.getJSONObject(2).getInt("status"));
        assertEquals("睡眠", text("mode_detail_name"));
    }

    /** The scene's home, opened from the list. */
    private void home() throws Exception {
        open();
        await(() -> driver.find("我家安防") != null);
        driver.tap("sec_device_item_root");
        await(() -> driver.activity() instanceof SecurityHomeActivity && driver.find("窗磁") != null);
    }

    /** More settings, then its rename row. */
    private void renamePage() throws Exception {
        home();
        go("sec_home_setting_more", SecSettingMoreActivity.class);
        go("security_setting_first_item", SecSettingRenameActivity.class);
    }

    /** Taps a view and checks the page it opens. */
    private void go(String name, Class<?> page) {
        driver.tap(name);
        assertEquals(page, driver.activity().getClass());
    }

    /** The gateway's scene holds no camera: its home shows no camera player and no camera tile; more settings name their rows. */
    @Test
    public void sceneWithNoCameraShowsNoPlayerAndMoreSettingsNameTheirRows() throws Exception {
        home();
        StringBuilder tiles = new StringBuilder();
        android.view.ViewGroup list = (android.view.ViewGroup) driver.find("sec_home_device_list");
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<View>(java.util.Collections.singleton(list));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            } else if (v.getId() == driver.activity().getResources().getIdentifier("device_detail_info_name", "id",
                    driver.activity().getPackageName())) {
                tiles.append(((TextView) v).getText()).append(' ');
            }
        }
        assertEquals("窗磁 人体检测 添加设备", tiles.toString().trim());
        assertEquals(null, driver.find("sec_home_player_text"));
        assertEquals(null, driver.find("sec_home_player_name")); // no 摄像头 heading

        go("sec_home_setting_more", SecSettingMoreActivity.class);
        assertEquals("更多设置", text("title_text"));
        for (String row : new String[] {"修改名称", "帮助", "Wi-Fi", "网络类型"}) {
            assertNotNull(row, driver.find(row));
        }
    }

    @Test
    public void sceneIsRenamedFromMoreSettings() throws Exception {
        renamePage();
        driver.type("security_setting_rename_edit", "楼下安防").tap("security_setting_rename_current_text");
        // the page tells of it once the cloud has answered
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("楼下安防", call("case.local.querySceneList", "{}").getJSONObject(0).getString("name"));
        assertEquals(1, call("case.local.querySceneList", "{}").length());
    }

    @Test
    public void anEmptyOrTooLongNameIsRefused() throws Exception {
        renamePage();
        driver.type("security_setting_rename_edit", " ").tap("security_setting_rename_current_text");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        driver.type("security_setting_rename_edit", "一二三四五六七八九十一二三四五六").tap("security_setting_rename_current_text");
        assertEquals("名称太长", ShadowToast.getTextOfLatestToast());
        assertEquals("我家安防", call("case.local.querySceneList", "{}").getJSONObject(0).getString("name"));
        assertEquals(SecSettingRenameActivity.class, driver.activity().getClass());
    }

    @Test
    public void modeDetailListsItsDevicesAndTurnsOneOff() throws Exception {
        home();
        go("sec_home_setting_mode", SecSettingModeActivity.class);
        go("sec_setting_mode_leave", SecModeDetailActivity.class);
        await(() -> driver.find("sec_mode_device_trigger_button") != null);
        assertTrue(text("sec_mode_device_trigger_name").endsWith("大门门磁"));

        String away = null;
        JSONArray modes = call("case.local.querySceneModeList", "{\"sceneId\":\"9001\"}");
        for (int i = 0; i < modes.length(); i++) {
            away = modes.getJSONObject(i).getInt("type") == 1 ? modes.getJSONObject(i).getString("id") : away;
        }
        String triggers = "{\"modeId\":\"" + away + "\"}";
        assertEquals(1, call("case.local.queryTriggerList", triggers).getJSONObject(0).getInt("status"));
        driver.tap("sec_mode_device_trigger_button");
        await(() -> holds(() -> call("case.local.queryTriggerList", triggers).getJSONObject(0).getInt("status") == 0));
        assertEquals(0, call("case.local.queryTriggerList", triggers).getJSONObject(0).getInt("status"));
    }

    @Test
    public void gatewayOfTheNetworksListTurnsItsAlarmOn() throws Exception {
        home();
        // a second gateway bound to the scene: listed after the one in use, each once
        LocalCloud.get().call("case.local.sceneDeviceAction", new JSONObject().put("action", "bind").put("sceneId", "9001")
                .put("uuid", "GATEWAY-2").put("devName", "楼下网关"), user);
        go("sec_home_setting_net", SecNetListActivity.class);
        await(() -> driver.find("楼下网关") != null);
        assertNotNull(driver.find("楼下网关"));
        assertEquals(2, ((android.widget.ListView) driver.find("activity_sec_net_list_listview")).getAdapter().getCount());
        go("sec_net_list_net_name", SecSceneDetailActivity.class);
        driver.tap("sec_scene_sb_alarm");
        String gateway = "{\"uuid\":\"GATEWAY-1\"}";
        await(() -> holds(() -> "1".equals(((JSONObject) LocalCloud.get().call("getDeviceStatus", new JSONObject(gateway), user))
                .getJSONObject("Alarm").getString("value"))));
        assertEquals("1", ((JSONObject) LocalCloud.get().call("getDeviceStatus", new JSONObject(gateway), user))
                .getJSONObject("Alarm").getString("value"));
    }

    /** A kind's tile on the home lists that kind's devices, each with its battery from its status. */
    @Test
    public void deviceTileListsTheDevicesOfItsKindWithTheirBattery() throws Exception {
        home();
        LocalCloud.get().call("mtop.alink.app.core.device.set.status",
                new JSONObject("{\"uuid\":\"MAGNET-1\",\"Magnet_Power\":{\"value\":{\"Power\":\"80\"}}}"), user);
        go("窗磁", SecDeviceListActivity.class);
        await(() -> driver.find("电量:80%") != null);
        assertEquals("门窗感应器", text("sec_detail_list_title"));
        assertNotNull(driver.find("窗户门磁"));
        assertEquals("大门门磁", text("sec_device_item_title"));
        assertEquals("电量:80%", text("sec_device_list_desc"));
    }

    /** The gateway page's alarm delay: the time picked comes back as the delay in seconds. */
    @Test
    public void alarmDelayIsPickedAsSeconds() throws Exception {
        home();
        go("sec_home_setting_net", SecNetListActivity.class);
        await(() -> driver.find("sec_net_list_net_name") != null);
        go("sec_net_list_net_name", SecSceneDetailActivity.class);
        go("sec_scene_alarm_delay", SecAlarmSettingActivity.class);
        pickTime("sec_alarm_setting_delay_away_time_view", 1, 30);
        assertEquals("5400秒", text("sec_alarm_setting_delay_away_time"));
    }

    /** The gateway page's sub-device list: its devices by room, each with its battery from its status. */
    @Test
    public void gatewaySubDevicesAreListedWithTheirBattery() throws Exception {
        home();
        LocalCloud.get().call("mtop.alink.app.core.device.set.status",
                new JSONObject("{\"uuid\":\"IR-1\",\"PIR_Power\":{\"value\":\"60\"}}"), user);
        go("sec_home_setting_net", SecNetListActivity.class);
        await(() -> driver.find("sec_net_list_net_name") != null);
        go("sec_net_list_net_name", SecSceneDetailActivity.class);
        go("sec_scene_subdevice_list", SecSubDeviceListActivity.class);
        await(() -> driver.find("电量:60%") != null);
        assertNotNull(driver.find("大门门磁"));
        assertNotNull(driver.find("窗户门磁"));
    }

    /** A sensor's battery as its one status holds it (the seed's 90 for 大门门磁): in its kind's list and in 子设备. */
    @Test
    public void sensorsBatteryShowsInItsKindsListAndInTheSubDevices() throws Exception {
        home();
        go("窗磁", SecDeviceListActivity.class);
        await(() -> driver.find("电量:90%") != null);
        assertEquals("电量:90%", text("sec_device_list_desc"));
        driver.back();
        go("sec_home_setting_net", SecNetListActivity.class);
        await(() -> driver.find("sec_net_list_net_name") != null);
        go("sec_net_list_net_name", SecSceneDetailActivity.class);
        go("sec_scene_subdevice_list", SecSubDeviceListActivity.class);
        await(() -> driver.find("电量:90%") != null);
        assertEquals("子设备", text("title_text"));
        assertEquals("大门门磁", text("sec_subdevice_item_title"));
        assertEquals("电量:90%", text("sec_subdevice_list_desc"));
    }

    /** Opens a time row's picker and submits hour and minute. */
    private void pickTime(String row, int hour, int minute) {
        driver.tap(row);
        ((WheelView) driver.find("hour")).setCurrentItem(hour);
        ((WheelView) driver.find("min")).setCurrentItem(minute);
        driver.tap("btnSubmit");
    }

    @Test
    public void awayModeTimesArePickedAndAnEmptyWindowIsRefused() throws Exception {
        home();
        go("sec_home_setting_mode", SecSettingModeActivity.class);
        go("sec_setting_mode_state", SecModeTimeSettingActivity.class);
        // the times show once the mode times are switched on
        driver.tap("sec_mode_device_trigger_button");
        pickTime("sec_mode_setting_open", 8, 30);
        assertEquals("上午 8:30", ((TextView) driver.find("sec_mode_setting_open").findViewById(
                driver.find("sec_home_setting_desc").getId())).getText().toString());

        pickTime("sec_mode_setting_close", 8, 30);
        assertEquals(driver.app().getString(unnamed.R.string.sec_mode_setting_toast_end_error), ShadowToast.getTextOfLatestToast());
        assertEquals("按设定时间自动切换模式", ((TextView) driver.find("sec_mode_setting_close").findViewById(
                driver.find("sec_home_setting_desc").getId())).getText().toString());
    }

    /** Away mode runs over midnight (22:00 to 6:00): a sleep start at noon, in its free gap, is taken. */
    @Test
    public void sleepStartOutsideAnAwayWindowOverMidnightIsTaken() throws Exception {
        home();
        go("sec_home_setting_mode", SecSettingModeActivity.class);
        go("sec_setting_mode_state", SecModeTimeSettingActivity.class);
        driver.tap("sec_mode_device_trigger_button");
        pickTime("sec_mode_time_setting_leave", "sec_mode_setting_open", 22);
        pickTime("sec_mode_time_setting_leave", "sec_mode_setting_close", 6);
        View sleepStart = pickTime("sec_mode_time_setting_sleep", "sec_mode_setting_open", 12);
        assertEquals("上午 12:00", ((TextView) sleepStart.findViewById(driver.find("sec_home_setting_desc").getId())).getText().toString());
    }

    /** Opens a mode's time row and submits a whole hour of the day (0 to 23) on its 12-hour picker. */
    private View pickTime(String mode, String row, int hour) {
        View v = driver.find(mode).findViewById(driver.find(row).getId());
        v.performClick();
        driver.settle();
        ((WheelView) driver.find("am_pm")).setCurrentItem(hour > 12 ? 1 : 0);
        ((WheelView) driver.find("hour")).setCurrentItem(hour > 12 ? hour - 12 : hour);
        ((WheelView) driver.find("min")).setCurrentItem(0);
        driver.tap("btnSubmit");
        return v;
    }
}
