package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertNotNull;

import android.Manifest;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AddDeviceScanPlugin;
import unnamed.ScanPluginManager;

/**
 * Adding another maker's appliance by the code printed on it: the add-device page's scan matches the
 * code to a model whose set-up is the maker's binding SDK, which the Wi-Fi set-up page starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplianceSetUpTest {
    private static AppDriver toWifiSetUp(String user, String code) {
        AppDriver driver = new AppDriver().signIn(user).wifi("HomeWiFi", "secret123")
                .step("allow:" + Manifest.permission.CAMERA);
        // the scan plugin loads the makers' code marks when the app starts: as for a user signed in then
        ((AddDeviceScanPlugin) ScanPluginManager.getInstance().getPlugin("AddDeviceScanPlugin")).setupPlugin();
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + AddDevicesActivityTest.ADD_DEVICE_URL));
        driver.tap("relativelayout_devicesentry_scan").camera(code).waitFor(2000);
        return driver.tap("button_deviceopration_next");
    }

    @Test
    public void aCodeOfTheWrongFormIsRefusedBySetUp() {
        AppDriver driver = toWifiSetUp("appliance-bad@example.com", "MIDEA-AC-12345");
        driver.type("edittext_devicewificonfig_pwd", "secret123").tap("button_devicewificonfig_next").waitFor(3000);
        assertNotNull(driver.describe(), driver.find("topbar_deviceconfigfailed_topbar"));
    }
}
