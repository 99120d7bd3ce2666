package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import localnet.ApplianceCloud;
import localnet.ApplianceDevice;
import mtopsdk.mtop.intf.LocalCloud;

import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AddDeviceScanPlugin;
import unnamed.BindWifiManager;
import unnamed.BroadcastManager;
import unnamed.ScanPluginManager;
import unnamed.TcpManagerImpl;

/**
 * Adding another maker's appliance by the code printed on it: the add-device page's scan matches the
 * code to a model whose set-up is the maker's binding SDK, which the Wi-Fi set-up page starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplianceSetUpTest {
    private static final String CODE = "MIDEA0AC0000000001A1B2";

    /** The SDK's LAN scan listens on its fixed port 7083: a scan a test left running lets it go (each test starts the SDK afresh). */
    @After
    public void stopTheLanScan() {
        if (BroadcastManager.getInstance() != null) {
            BroadcastManager.getInstance().stopScan();
        }
    }

    private static AppDriver toWifiSetUp(String user, String code) {
        return toWifiSetUp(user, code, "secret123");
    }

    private static AppDriver toWifiSetUp(String user, String code, String homePassword) {
        // a fresh app process: the SDK's process-wide managers (and the Wi-Fi service they bound) start over
        for (Class<?> sdk : new Class<?>[] {BindDeviceManager.class, BindWifiManager.class, BroadcastManager.class, TcpManagerImpl.class}) {
            ReflectionHelpers.setStaticField(sdk, "instance", null);
        }
        AppDriver driver = new AppDriver().signIn(user).wifi("HomeWiFi", homePassword).appliance(CODE)
                .step("allow:" + Manifest.permission.CAMERA);
        // signed in at the app's start: the add-device scan loads the makers' code marks then
        ((AddDeviceScanPlugin) ScanPluginManager.getInstance().getPlugin("AddDeviceScanPlugin")).setupPlugin();
        AddDevicesActivityTest.toAddDevicePage(driver).tap("relativelayout_devicesentry_scan");
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof com.aliyun.alink.scan.ScanActivity);
        driver.camera(code);
        // the code's model: its set-up guide, then the Wi-Fi page
        AddDevicesActivityTest.until(driver, () -> driver.find("button_deviceopration_next") != null).tap("button_deviceopration_next");
        return AddDevicesActivityTest.until(driver, () -> driver.find("edittext_devicewificonfig_pwd") != null);
    }

    @Test
    public void theApplianceJoinsTheHomeNetworkAndIsBound() throws Exception {
        AppDriver driver = toWifiSetUp("appliance@example.com", CODE);
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next");
        // "设备添加成功", and the new device's guidance page shows it
        AddDevicesActivityTest.until(driver, () -> "设备添加成功".equals(ShadowToast.getTextOfLatestToast())
                && driver.activity() instanceof com.aliyun.alink.page.guidance.DeviceGuidanceActivity && driver.find("空调") != null);
        assertNotNull(driver.describe(), driver.find("空调"));

        ApplianceDevice appliance = driver.appliances().get(0);
        assertEquals("HomeWiFi", appliance.heardSsid());
        assertTrue(appliance.joined());
        assertEquals(LoginBusiness.getUserId(), ApplianceCloud.start().ownerOf(appliance.sn));
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());
        JSONArray bound = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list", new JSONObject(),
                LoginBusiness.getUserId());
        assertEquals(1, bound.length());
    }

    @Test
    public void theApplianceJoinsAHomeNetworkWhosePasswordHasChineseCharacters() throws Exception {
        // the network message gives the password's length in bytes, as its bytes follow
        AppDriver driver = toWifiSetUp("appliance-cn@example.com", CODE, "我家网络secret");
        driver.type("edittext_devicewificonfig_pwd", "我家网络secret").tap("button_devicewificonfig_next");
        AddDevicesActivityTest.until(driver, () -> "设备添加成功".equals(ShadowToast.getTextOfLatestToast())
                && driver.activity() instanceof com.aliyun.alink.page.guidance.DeviceGuidanceActivity);

        ApplianceDevice appliance = driver.appliances().get(0);
        assertTrue(appliance.joined());
        assertEquals(LoginBusiness.getUserId(), ApplianceCloud.start().ownerOf(appliance.sn));
    }

    @Test
    public void anApplianceThatTakesNoTcpConnectionEndsOnTheFailurePage() throws Exception {
        AppDriver driver = toWifiSetUp("appliance-notcp@example.com", CODE);
        // it answers the LAN's question, but its device-id write finds no one on its TCP port
        ((java.net.ServerSocket) ReflectionHelpers.getField(driver.appliances().get(0), "tcp")).close();
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next");
        // the SDK's own failure, well before the page's 80 s time-out
        driver.until(() -> driver.find("topbar_deviceconfigfailed_topbar") != null);
        assertNotNull(driver.describe(), driver.find("topbar_deviceconfigfailed_topbar"));
    }

    @Test
    public void aCodeOfTheWrongFormIsRefusedBySetUp() {
        AppDriver driver = toWifiSetUp("appliance-bad@example.com", "MIDEA-AC-12345");
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next");
        AddDevicesActivityTest.until(driver, () -> driver.find("topbar_deviceconfigfailed_topbar") != null);
        assertNotNull(driver.describe(), driver.find("topbar_deviceconfigfailed_topbar"));
    }
}
