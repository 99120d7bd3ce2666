package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localnet.SmartLinkDevice;
import mtopsdk.mtop.intf.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class AddDevicesActivityTest {
    /** The address the home's add button and the scene pages open. */
    static final String ADD_DEVICE_URL = "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html";

    @Test
    public void addDeviceUrlOpensTheEntryAndHandAddingListsCategoriesThenTheirModels() {
        AppDriver driver = new AppDriver().signIn("adddevice@example.com").start(
                AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + ADD_DEVICE_URL));
        assertEquals(AddDevicesActivity.class, driver.activity().getClass());

        driver.tap("relativelayout_devicesentry_manual").until(() -> driver.find("插座") != null);
        String categories = driver.describe();
        assertTrue(categories, categories.contains("照明"));
        assertTrue(categories, categories.contains("插座"));

        driver.tap("照明").until(() -> driver.find("彩光灯泡") != null);
        String models = driver.describe();
        assertTrue(models, models.contains("智能台灯"));
        assertTrue(models, models.contains("彩光灯泡"));
        assertFalse(models, models.contains("智能插座"));
    }

    @Test
    public void theSecuritySceneAddUrlOpensTheSecurityProductsNotTheEntry() {
        // the URL a security scene's "add device" sends (SecSceneDetailPresenter)
        AppDriver driver = com.aliyun.alink.scene.SceneTestSupport.open(new AppDriver().signIn("adddevice@example.com"),
                "alink://alinkadddevice/addspecial.html?type=sec&uuid=GATEWAY-1&sceneId=1");
        driver.until(() -> driver.find("门窗感应器") != null);
        assertEquals(AddDevicesActivity.class, driver.activity().getClass());
        String screen = driver.describe();
        assertTrue(screen, screen.contains("门窗感应器"));
        assertTrue(screen, driver.find("relativelayout_devicesentry_manual") == null);
    }

    /**
     * Signed in, from the home's "+" menu to the Wi-Fi page of the lamp (after its set-up guide), the
     * phone on {@code ssid} unless null.
     */
    private static AppDriver lampWifiPage(String user, String ssid) {
        AppDriver driver = new AppDriver().signIn(user);
        if (ssid != null) {
            driver.wifi(ssid, "secret123").device("LAMP_A1");
        }
        toAddDevicePage(driver);
        driver.tap("relativelayout_devicesentry_manual").tap("照明").tap("智能台灯").tap("button_deviceopration_next");
        // the Wi-Fi page, or its dialog asking to join a network
        until(driver, () -> driver.find(null == ssid ? "textview_dialog_message" : "edittext_devicewificonfig_pwd") != null);
        return driver;
    }

    /** From the launcher (the welcome page) to the home, whose "+" menu opens the add-device page. */
    static AppDriver toAddDevicePage(AppDriver driver) {
        driver.start(null).tap("button_welcome_start");
        driver.tap("homepage_topbar_menu_btn").tap("homepage_topbar_adddevice_layout");
        until(driver, () -> driver.activity() instanceof AddDevicesActivity && driver.find("relativelayout_devicesentry_manual") != null);
        assertEquals(AddDevicesActivity.class, driver.activity().getClass());
        return driver;
    }

    /**
     * Lets the app run until the user sees {@code seen}, over a few of the driver's waits: set-up talks
     * to the device stand-ins over the network in real time, which lags on a loaded machine.
     */
    static AppDriver until(AppDriver driver, java.util.function.BooleanSupplier seen) {
        for (int round = 0; round < 4 && !seen.getAsBoolean(); round++) {
            driver.until(seen);
        }
        return driver;
    }

    @Test
    public void smartLinkSetUpBindsTheDeviceThatHeardTheHomeNetworkAndTheHomeListsIt() throws Exception {
        AppDriver driver = lampWifiPage("adddevice@example.com", "HomeWiFi");
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next");
        // the app shows the new device's guidance, which the user leaves for the home
        until(driver, () -> driver.activity() instanceof com.aliyun.alink.page.guidance.DeviceGuidanceActivity
                && driver.find("智能台灯") != null);
        assertEquals(com.aliyun.alink.page.guidance.DeviceGuidanceActivity.class, driver.activity().getClass());
        driver.back();
        until(driver, () -> driver.activity() instanceof com.aliyun.alink.page.home3.device.DeviceActivity
                && driver.find("智能台灯") != null);
        assertEquals(com.aliyun.alink.page.home3.device.DeviceActivity.class, driver.activity().getClass());
        assertTrue(driver.describe(), driver.find("智能台灯") != null);

        SmartLinkDevice lamp = driver.devices().get(0);
        assertEquals("HomeWiFi", lamp.heardSsid());
        assertTrue(lamp.joined());
        assertTrue(lamp.acked());
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject registered = ((JSONArray) LocalCloud.get().call("mtop.alink.app.core.device.list.byuser",
                new JSONObject().put("mac", "AA:BB:CC:00:10:01"), LoginBusiness.getUserId())).getJSONObject(0);
        JSONArray bound = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list",
                new JSONObject(), LoginBusiness.getUserId());
        assertEquals("LAMP_A1", registered.getString("model"));
        assertEquals(registered.getString("uuid"), bound.getJSONObject(0).getString("uuid"));
    }

    @Test
    public void aWrongPasswordLeavesTheDeviceOffTheNetworkAndTheSetUpFailsAfterItsTimeOut() throws Exception {
        AppDriver driver = lampWifiPage("adddevice@example.com", "HomeWiFi");
        driver.type("edittext_devicewificonfig_pwd", "wrong-pass").tap("button_devicewificonfig_next");
        // the device hears the network but can't join it, so it never answers: the set-up page's own
        // 80 s time-out (a real-time timer) sends the user to the failure page
        // the page's tips come from the add-device configuration file, the smart-link ones numbered
        until(driver, () -> driver.find("button_deviceconfigfailed_retry") != null
                && driver.find("textview_deviceconfigfailed_note_content") != null
                && ((TextView) driver.find("textview_deviceconfigfailed_note_content")).getText().length() > 0);
        assertNotNull(driver.describe(), driver.find("textview_deviceconfigfailed_note_content"));
        assertEquals("1. 确认输入的Wi-Fi密码正确\n \n2. 确认设备处于配网状态",
                ((TextView) driver.find("textview_deviceconfigfailed_note_content")).getText().toString());
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        SmartLinkDevice lamp = driver.devices().get(0);
        assertEquals("HomeWiFi", lamp.heardSsid());
        assertFalse(lamp.joined());
        assertEquals(0, ((JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list",
                new JSONObject(), LoginBusiness.getUserId())).length());

        // "retry" goes back to the device's set-up guide, whose next step is the Wi-Fi page again
        driver.tap("button_deviceconfigfailed_retry").until(() -> driver.find("button_deviceopration_next") != null);
        driver.tap("button_deviceopration_next").until(() -> driver.find("edittext_devicewificonfig_pwd") != null);
        assertTrue(driver.describe(), driver.find("button_devicewificonfig_next") != null);
    }

    @Test
    public void aFoundDeviceIgnoredLeavesTheListForTheIgnoredOnes() throws Exception {
        AppDriver driver = new AppDriver().signIn("ignore@example.com");
        // one of the user's devices found a lamp in set-up mode near it: the add-device page lists it
        LocalCloud.get().call("mtop.alink.uc.enrollee.report", new JSONObject().put("model", "LAMP_A1")
                .put("mac", "AA:BB:CC:00:40:01"), LoginBusiness.getUserId());
        toAddDevicePage(driver).until(() -> driver.find("智能台灯") != null);
        driver.hold("智能台灯");
        assertNotNull(driver.describe(), driver.find("取消"));

        driver.tap("忽略设备");
        until(driver, () -> driver.find("智能台灯") == null);
        assertNull(driver.describe(), driver.find("智能台灯"));
        driver.tap("textview_atopbar_right_1").until(() -> driver.find("智能台灯") != null);
        assertEquals(driver.describe(), "已忽略的设备", ((TextView) driver.find("textview_atopbar_title")).getText().toString());
        assertNotNull(driver.describe(), driver.find("智能台灯"));
    }

    @Test
    public void withoutWifiTheWifiPageAsksToJoinOne() {
        AppDriver driver = lampWifiPage("adddevice@example.com", null);
        assertEquals("请先将手机连接Wi-Fi",
                ((TextView) driver.find("textview_dialog_message")).getText().toString());
    }
}
