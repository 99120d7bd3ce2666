package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPDeviceListActivity;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPOperationActivity;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPWiFiConfigAcitvity;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPWiFiListActivity;
import com.aliyun.alink.page.guidance.DeviceGuidanceActivity;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mtopsdk.mtop.intf.LocalCloud;

/** Set-up through the phone's hotspot, for a device that did not come online by the broadcast set-up. */
@RunWith(RobolectricTestRunner.class)
public class PhoneApSetUpTest {
    private AppDriver driver;

    @After
    public void switchOff() {
        System.clearProperty("alink.enrollee.onlining");
        driver.apDevices().forEach(localnet.PhoneApDevice::stop);
    }

    /** Signed in, the wall plug's earlier set-up failed to bring it online; from the launcher to the Wi-Fi list its hotspot device shows. */
    private AppDriver wifiListOfThePlug(String user) throws Exception {
        driver = new AppDriver().signIn(user).wifi("HomeWiFi", "secret123").apDevice("PLUG_V3");
        System.setProperty("alink.enrollee.onlining", "0");
        LocalCloud.get().call("mtop.alink.uc.enrollee.add", new JSONObject().put("model", "PLUG_V3")
                .put("sn", driver.apDevices().get(0).sn()), LoginBusiness.getUserId());
        // the add-device page lists the plug among the devices waiting to be added; its set-up failed
        AddDevicesActivityTest.toAddDevicePage(driver).tap("墙壁插座");
        driver.tap("button_deviceconfigfailed_softapmode");
        // the hotspot page waits for the user to switch the phone's hotspot on
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPOperationActivity);
        driver.hotspot();
        // the list asks the hotspot's network every 2 s; a loaded machine may take a few rounds
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPDeviceListActivity && driver.find("墙壁插座") != null);
        driver.tap("墙壁插座");
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPWiFiListActivity && driver.find("HomeWiFi") != null);
        assertEquals(PhoneAPWiFiListActivity.class, driver.activity().getClass());
        driver.tap("HomeWiFi");
        return AddDevicesActivityTest.until(driver, () -> driver.find("edittext_phone_ap_wificonfig_pwd") != null);
    }

    @Test
    public void theDeviceOnThePhonesHotspotJoinsTheHomeNetworkIsBoundAndTheHomeListsIt() throws Exception {
        wifiListOfThePlug("phoneap@example.com");
        driver.type("edittext_phone_ap_wificonfig_pwd", "secret123").tap("button_phone_ap_wificonfig_next");
        // the set-up pages close back to the add-device page, over which the app shows the new device's
        // guidance; the user leaves both for the home
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof DeviceGuidanceActivity && driver.find("墙壁插座") != null);
        AddDevicesActivityTest.until(driver.back(), () -> driver.activity() instanceof AddDevicesActivity
                && driver.find("relativelayout_devicesentry_manual") != null);
        assertTrue(driver.apDevices().get(0).joined());
        assertEquals("Device added", ShadowToast.getTextOfLatestToast());

        AddDevicesActivityTest.until(driver.back(), () -> driver.activity() instanceof DeviceActivity && driver.find("墙壁插座") != null);
        assertEquals(DeviceActivity.class, driver.activity().getClass());
        assertNotNull(driver.describe(), driver.find("墙壁插座"));
    }

    @Test
    public void aWrongPasswordKeepsTheConfigPageWithItsMessage() throws Exception {
        wifiListOfThePlug("phoneap2@example.com");
        String refused = driver.app().getString(unnamed.ResourceIds.string.adddevice_phoneap_swithap_fail);
        driver.type("edittext_phone_ap_wificonfig_pwd", "wrong-one").tap("button_phone_ap_wificonfig_next");
        AddDevicesActivityTest.until(driver, () -> refused.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(PhoneAPWiFiConfigAcitvity.class, driver.activity().getClass());
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }
}
