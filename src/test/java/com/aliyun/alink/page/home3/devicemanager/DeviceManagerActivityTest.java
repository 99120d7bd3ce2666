package com.aliyun.alink.page.home3.devicemanager;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    @Test
    public void theDeviceManagerListsTheUsersDevicesAndUnbindsOneOnALongPress() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-5")
                .put("nickname", "书房灯").put("displayName", "台灯").put("model", "LAMP_A1"));
        open(driver, "alink://local/home3/deviceManager.html");
        assertEquals(DeviceManagerActivity.class, driver.activity().getClass());
        driver.until(() -> driver.find("书房灯") != null);
        assertNotNull(driver.find("台灯"));

        driver.hold("书房灯").tap("home3_devicemanager_unbindingdevicedialog_confirm");
        driver.until(() -> driver.find("书房灯") == null);
        assertNull(driver.find("书房灯"));
        assertEquals(0, ((JSONObject) cloud("mtop.alink.app.core.device.detail.get",
                new JSONObject().put("uuid", "LAMP-5"))).length());
    }

    @Test
    public void withNoDevicesItShowsTheEmptyPageWhoseButtonOpensTheMarket() throws Exception {
        AppDriver driver = signedIn();
        org.json.JSONArray devices = (org.json.JSONArray) cloud("mtop.alink.app.core.devices.getbyuser", new JSONObject());
        for (int i = 0; i < devices.length(); i++) {
            cloud("mtop.alink.app.core.user.unbinddevice", new JSONObject().put("uuid", devices.getJSONObject(i).getString("uuid")));
        }
        open(driver, "alink://local/home3/deviceManager.html");
        driver.until(() -> driver.find("home3_devicemanger_relativelayout_emptylayout").getVisibility() == View.VISIBLE);

        driver.tap("home3_devicemanager_button_seemore");
        assertEquals(com.aliyun.alink.page.home3.market.MarketActivity.class, driver.activity().getClass());
    }
}
