package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPDeviceListActivity;
import com.aliyun.alink.page.adddevice.views.phoneap.PhoneAPFailActivity;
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

    /**
     * Signed in, the wall plug's earlier set-up failed to bring it online (the cloud lists it as waiting); from the launcher,
     * through its failure page's hotspot button and the hotspot switched on, to the hotspot's device list; the plug in set-up
     * mode on the hotspot when {@code plugOn}.
     */
    private AppDriver deviceListOfThePlug(String user, boolean plugOn) throws Exception {
        driver = new AppDriver().signIn(user).wifi("HomeWiFi", "secret123");
        if (plugOn) {
            driver.apDevice("PLUG_V3");
        }
        System.setProperty("alink.enrollee.onlining", "0");
        LocalCloud.get().call("mtop.alink.uc.enrollee.add", new JSONObject().put("model", "PLUG_V3")
                .put("sn", plugOn ? driver.apDevices().get(0).sn() : "SN-AP-OFF"), LoginBusiness.getUserId());
        // the add-device page lists the plug among the devices waiting to be added; its set-up failed
        AddDevicesActivityTest.toAddDevicePage(driver).tap("墙壁插座");
        driver.tap("button_deviceconfigfailed_softapmode");
        // the hotspot page waits for the user to switch the phone's hotspot on
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPOperationActivity);
        driver.hotspot();
        return AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPDeviceListActivity);
    }

    /** As {@link #deviceListOfThePlug}, the plug on, then its Wi-Fi list and the home network's password page. */
    private AppDriver wifiListOfThePlug(String user) throws Exception {
        deviceListOfThePlug(user, true);
        // the list asks the hotspot's network every 2 s; a loaded machine may take a few rounds
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPDeviceListActivity && driver.find("墙壁插座") != null);
        driver.tap("墙壁插座");
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPWiFiListActivity && driver.find("HomeWiFi") != null);
        assertEquals(PhoneAPWiFiListActivity.class, driver.activity().getClass());
        driver.tap("HomeWiFi");
        return AddDevicesActivityTest.until(driver, () -> driver.find("edittext_phone_ap_wificonfig_pwd") != null);
    }

    @Test
    public void withNoDeviceAnsweringOnTheHotspotTheListEndsOnTheFailPage() throws Exception {
        deviceListOfThePlug("phoneap3@example.com", false);
        // the list asks the hotspot's network for 60 s (real time): no device answers; the list under
        // the fail page is paused, its discovery and time-out stopped
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPFailActivity
                && driver.find("button_phone_ap_fail_retry") != null);
        assertEquals(PhoneAPFailActivity.class, driver.activity().getClass());
        assertEquals(driver.app().getString(unnamed.ResourceIds.string.adddevice_phone_ap_title_fail),
                ((android.widget.TextView) driver.find("textview_atopbar_title")).getText().toString());
    }

    @Test
    public void aHotspotSwitchedOnAfterTheTimeOutAndACameBackPageOpensTheDeviceList() throws Exception {
        driver = new AppDriver().signIn("phoneap4@example.com").wifi("HomeWiFi", "secret123");
        System.setProperty("alink.enrollee.onlining", "0");
        LocalCloud.get().call("mtop.alink.uc.enrollee.add", new JSONObject().put("model", "PLUG_V3").put("sn", "SN-AP-OFF"),
                LoginBusiness.getUserId());
        AddDevicesActivityTest.toAddDevicePage(driver).tap("墙壁插座");
        driver.tap("button_deviceconfigfailed_softapmode");
        // the hotspot stays off for 20 s (real time): the page says it failed
        String failed = driver.app().getString(unnamed.ResourceIds.string.adddevice_phone_ap_operation_setupap_fail);
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPOperationActivity
                && failed.equals(ShadowToast.getTextOfLatestToast()));
        // the user leaves the page for the phone's settings, comes back and switches the hotspot on
        android.app.Activity page = driver.activity();
        android.app.Instrumentation ins = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(page);
        ins.callActivityOnResume(page);
        driver.hotspot();
        AddDevicesActivityTest.until(driver, () -> driver.activity() instanceof PhoneAPDeviceListActivity);
        assertEquals(PhoneAPDeviceListActivity.class, driver.activity().getClass());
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
        assertEquals("设备添加成功", ShadowToast.getTextOfLatestToast());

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
