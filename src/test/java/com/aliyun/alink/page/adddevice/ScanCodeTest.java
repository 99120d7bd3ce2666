package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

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
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + AddDevicesActivityTest.ADD_DEVICE_URL));
        driver.tap("relativelayout_devicesentry_scan");
        assertEquals(ScanActivity.class, driver.activity().getClass());

        driver.camera("https://open.aliplus.com/qr?model=LAMP_A1&mac=AA:BB:CC:00:30:01");
        // the device's page opens once the cloud has bound it
        AddDevicesActivityTest.until(driver, () -> !(driver.activity() instanceof ScanActivity));

        JSONArray bound = (JSONArray) LocalCloud.get().call("mtop.alink.app.core.user.device.list", new JSONObject(),
                LoginBusiness.getUserId());
        assertEquals(1, bound.length());
        JSONObject lamp = (JSONObject) LocalCloud.get().call("mtop.alink.app.core.device.detail.get",
                new JSONObject().put("uuid", bound.getJSONObject(0).getString("uuid")), LoginBusiness.getUserId());
        assertEquals("LAMP_A1", lamp.getString("model"));
        assertTrue(!(driver.activity() instanceof ScanActivity));
    }
}
