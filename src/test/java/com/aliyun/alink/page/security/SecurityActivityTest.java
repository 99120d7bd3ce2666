package com.aliyun.alink.page.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.page.security.activity.SecurityHomeActivity;
import com.aliyun.alink.start.AppDriver;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void sceneOfAnOfflineGatewayShowsItOffline() throws Exception {
        open("{\"uuid\":\"GATEWAY-1\",\"onlineState\":{\"value\":\"off\"}}");
        await(() -> "网关离线".equals(text("sec_device_list_desc")));
        assertEquals("网关离线", text("sec_device_list_desc"));
    }

    @Test
    public void sceneHomeShowsModesAndDevicesAndSwitchesTheMode() throws Exception {
        open();
        await(() -> driver.find("我家安防") != null);
        driver.tap("sec_device_item_root");
        await(() -> driver.activity() instanceof SecurityHomeActivity && driver.find("大门门磁") != null);
        assertEquals("在家模式", text("mode_detail_name"));
        assertNotNull(driver.find("睡眠"));

        driver.tap("睡眠");
        await(() -> {
            try {
                return call("case.local.querySceneModeList", "{\"sceneId\":\"9001\"}").getJSONObject(2).getInt("status") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        JSONArray modes = call("case.local.querySceneModeList", "{\"sceneId\":\"9001\"}");
        assertEquals(0, modes.getJSONObject(0).getInt("status"));
        assertEquals(1, modes.getJSONObject(2).getInt("status"));
        assertEquals("睡眠", text("mode_detail_name"));
    }
}
