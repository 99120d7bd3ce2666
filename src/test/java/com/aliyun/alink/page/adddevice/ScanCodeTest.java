package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.scan.ScanActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mtopsdk.mtop.intf.LocalCloud;

/** Adding a device by the QR code on it: the add-device page's scan, the camera, the scan plugin. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {
    @Test
    public void scanningTheCodeOnADeviceRegistersAndBindsIt() throws Exception {
        AppDriver driver = new AppDriver().signIn("scan@example.com").wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        AddDevicesActivityTest.toAddDevicePage(driver).tap("relativelayout_devicesentry_scan");
        driver.until(() -> driver.activity() instanceof ScanActivity);
        assertEquals(ScanActivity.class, driver.activity().getClass());

        driver.camera("https://open.aliplus.com/qr?model=LAMP_A1&mac=AA:BB:CC:00:30:01");
        // the device's page (its model's route) opens once the cloud has bound it
        AddDevicesActivityTest.until(driver, () -> devicePageOf(driver, "智能台灯"));
        assertTrue(driver.describe(), devicePageOf(driver, "智能台灯"));

        JSONArray bound = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list", new JSONObject(),
                LoginBusiness.getUserId());
        assertEquals(1, bound.length());
        JSONObject lamp = (JSONObject) LocalCloud.get().call("mtop.alink.app.core.device.detail.get",
                new JSONObject().put("uuid", bound.getJSONObject(0).getString("uuid")), LoginBusiness.getUserId());
        assertEquals("LAMP_A1", lamp.getString("model"));
    }

    /** The device page the router opens for the lamp's model shows the device {@code name}. */
    static boolean devicePageOf(AppDriver driver, String name) {
        return driver.activity() instanceof com.aliyun.alink.page.devicedetail.DeviceDetailActivity
                && driver.find("textview_device_detail_devicename") != null
                && name.equals(((TextView) driver.find("textview_device_detail_devicename")).getText().toString());
    }

    @Test
    public void theHomesScanActsOnTheAppsOwnCodeAndShowsTheCloudsRefusalOfOneItDoesNotKnow() throws Exception {
        AppDriver driver = new AppDriver().signIn("homescan@example.com").wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        // from the launcher (the welcome page) to the home, whose "+" menu has the scan
        driver.start(null).tap("button_welcome_start");
        assertEquals("不是已登记的二维码", refusal(driver, "https://qr.aliplus.com/d/NOT-A-DEVICE"));

        // the code on a lamp: the cloud gives its address, the lamp is registered and bound and its page opens
        scan(driver, "https://qr.aliplus.com/d/LAMP-A1-0040");
        AddDevicesActivityTest.until(driver, () -> devicePageOf(driver, "智能台灯"));
        assertTrue(driver.describe(), devicePageOf(driver, "智能台灯"));
        JSONArray bound = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list", new JSONObject(),
                LoginBusiness.getUserId());
        assertEquals(1, bound.length());
        JSONObject lamp = (JSONObject) LocalCloud.get().call("mtop.alink.app.core.device.detail.get",
                new JSONObject().put("uuid", bound.getJSONObject(0).getString("uuid")), LoginBusiness.getUserId());
        assertEquals("AA:BB:CC:00:40:01", lamp.getString("mac"));
    }

    @Test
    public void theHomesScanJoinsTheHomeAnotherUserSharesAndRefusesACodeNoHomeShares() throws Exception {
        // another user's home keeps its share code
        String owner = mtopsdk.mtop.intf.SignInServer.get().addAccount("homeowner@example.com", "secret-owner");
        LocalCloud.get().call("mtop.alink.home.house.update", new JSONObject().put("groupId", "shared-home")
                .put("locationName", "爱丽丝的家").put("qrStr", "hctf_shared1"), owner);
        AppDriver driver = new AppDriver().signIn("joiner@example.com").wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        // the home registers the plugin once a process: not the home of an earlier test's app
        unnamed.ScanPluginManager.getInstance().unRegisterPlugin("AddHousePlugin");
        driver.start(null).tap("button_welcome_start");
        assertEquals("没有家庭分享这个二维码", refusal(driver, "https://smart.aliyun.com/download.htm?sharecode=hctf_unshared"));

        scan(driver, "https://smart.aliyun.com/download.htm?sharecode=hctf_shared1");
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof com.aliyun.alink.page.home3.home.AddHomeActivity);
        assertTrue(driver.describe(), driver.activity() instanceof com.aliyun.alink.page.home3.home.AddHomeActivity);
        assertEquals("您获得\"爱丽丝的家\"的所有权限", ((TextView) driver.find("addhome_home_info_tv")).getText().toString());
    }

    @Test
    public void theDebugPagesScanOpensAnAddressTheRouterKnows() {
        AppDriver driver = new AppDriver().signIn("debugscan@example.com").wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        driver.start(AppDriver.intentFrom("activity=com.aliyun.alink.page.debugconfig.DebugConfigActivity"));
        driver.tap("button_debugconfig_scanwb");
        driver.until(() -> driver.activity() instanceof ScanActivity);
        assertEquals(ScanActivity.class, driver.activity().getClass());
        // no scan plugin of the debug page's takes the code: the scan manager's receiver routes it
        driver.camera(AddDevicesActivityTest.ADD_DEVICE_URL);
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof AddDevicesActivity);
        assertEquals(AddDevicesActivity.class, driver.activity().getClass());
    }

    /** The home's "+" menu's scan, and the camera sees this code. */
    private static void scan(AppDriver driver, String code) {
        driver.tap("homepage_topbar_menu_btn").tap("homepage_topbar_scan_layout");
        driver.until(() -> driver.activity() instanceof ScanActivity);
        assertEquals(ScanActivity.class, driver.activity().getClass());
        driver.camera(code);
    }

    /** The message of the dialog that the home's scan of this code shows (then closed). */
    private static String refusal(AppDriver driver, String code) {
        scan(driver, code);
        // the plugin's dialog opens over the home (the scan page's camera dialog came and went after it)
        AddDevicesActivityTest.until(driver, () -> shown(driver, "textview_dialog_message") != null);
        String message = ((TextView) shown(driver, "textview_dialog_message")).getText().toString();
        shown(driver, "button_dialog_positive").performClick();
        driver.settle();
        return message;
    }

    /** The view of that id name in a dialog the app shows, or null. */
    private static android.view.View shown(AppDriver driver, String name) {
        int id = driver.app().getResources().getIdentifier(name, "id", driver.app().getPackageName());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }
}
