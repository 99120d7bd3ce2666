package com.aliyun.alink.page.home3.device;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;

import java.util.function.BooleanSupplier;

import unnamed.HomeGroupStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    /** Lets the app run, in real time too (the cloud answers on its own thread), until the condition holds. */
    public static void waitFor(AppDriver driver, BooleanSupplier condition) throws InterruptedException {
        driver.until(condition);
    }

    @Test
    public void welcomeGuideOpensTheDeviceHomeWithItsBottomBar() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree").tap("button_welcome_start");

        assertEquals(DeviceActivity.class, driver.activity().getClass());
        assertTrue(((HomeBarItemView) driver.find("home3_homebaritem_device")).getSelected());
        assertTrue(!((HomeBarItemView) driver.find("home3_homebaritem_room_list")).getSelected());
    }

    @Test
    public void theHomeShowsTheCurrentHomeAndItsDevicesFromTheCloud() throws Exception {
        AppDriver driver = signedIn();
        HomeGroupStore.groupList = null;
        HomeGroupStore.groupId = null; // no home picked yet: the first, 演示的家, with its speakers in its rooms
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        assertEquals(DeviceActivity.class, driver.activity().getClass());

        waitFor(driver, () -> driver.find("卧室音箱") != null && HomeGroupStore.groupList != null);
        assertEquals(HomeGroupStore.locationName, text(driver, "home_page_topbar_home_name"));
        assertNotNull(driver.find("卧室音箱"));
    }

    @Test
    public void pickingAnotherHomeInTheTopBarMakesItTheCurrentHome() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g2").put("locationName", "父母家"));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        waitFor(driver, () -> HomeGroupStore.groupList != null && HomeGroupStore.groupList.size() == 3);
        String other = "g1".equals(HomeGroupStore.groupId) ? "父母家" : "我的家";

        driver.tap("home_page_topbar_home_name").tap(other);
        waitFor(driver, () -> other.equals(text(driver, "home_page_topbar_home_name")));
        assertEquals(other, HomeGroupStore.locationName);
        // the devices the cloud lists for it (those in no home show in every home), not its empty cache, and none of
        // those in 演示的家's rooms
        waitFor(driver, () -> driver.find("书房音箱") != null && driver.find("客厅音箱") == null);
        assertNull(driver.find("卧室音箱"));
    }

    @Test
    public void anAdTheLauncherKeptIsShownOnceOnTheHome() throws Exception {
        AppDriver driver = signedIn();
        long now = System.currentTimeMillis();
        driver.app().getSharedPreferences("pageMain_cacheName_advertisement", Context.MODE_PRIVATE).edit()
                .putString("pageMain_cacheKey_advertisement_main", new JSONObject().put("id", 7)
                        .put("image", "file:///ad.png").put("url", "alink://local/home3/mine")
                        .put("beginTime", now - 1000).put("endTime", now + 60000).put("scheme", "number")
                        .put("scheme-params", new JSONObject().put("number", 1)).toString()).commit();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");

        assertNotNull(driver.find("img_adver"));
        driver.tap("btn_close");
        assertNull(driver.find("img_adver"));
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        assertNull(driver.find("img_adver"));
    }

    @Test
    public void aLongPressOnADeviceWithCommandsOpensItsQuickCommandsAndATapSendsOne() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-7").put("nickname", "台灯")
                .put("displayName", "台灯").put("model", "LAMP_A1").put("category", "LIGHT")
                .put("data", new JSONObject().put("panel", new JSONObject().put("p5", new JSONObject().put("vContent", "亮度80%")))
                        .put("cmd", new org.json.JSONArray().put(new JSONObject().put("vRow", "1").put("vTitle", "关灯")
                                .put("vContent", "关").put("vType", "text").put("vStatus", "enable").put("vCmd", "mtop.alink.app.core.device.status.set")
                                .put("vCmdParams", new JSONObject().put("uuid", "LAMP-7").put("Switch", "0"))))));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        waitFor(driver, () -> {
            // as a user scrolls the device list down to it
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find("台灯") != null;
        });

        driver.hold("台灯");
        assertEquals(com.aliyun.alink.page.home3.device.cmd.FastOperationActivity.class, driver.activity().getClass());
        assertEquals("亮度80%", text(driver, "homepage_cmd_deviceinfo_p5"));
        driver.tap("关灯");
        waitFor(driver, () -> "0".equals(status("LAMP-7").optString("Switch")));
        assertEquals("0", status("LAMP-7").optString("Switch"));
    }

    @Test
    public void aDeviceWithACommandOfNoTypeShowsOnTheHomeAndItsQuickCommandsOpen() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-8").put("nickname", "夜灯")
                .put("displayName", "夜灯").put("model", "LAMP_A1").put("category", "LIGHT")
                .put("data", new JSONObject().put("cmd", new org.json.JSONArray()
                        .put(new JSONObject().put("vRow", "1").put("vTitle", "关灯").put("vContent", "关").put("vType", "text")
                                .put("vStatus", "enable").put("vCmd", "mtop.alink.app.core.device.status.set"))
                        .put(new JSONObject().put("vRow", "3").put("vTitle", "定时").put("vStatus", "enable")))));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        waitFor(driver, () -> {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find("夜灯") != null;
        });

        driver.hold("夜灯");
        assertEquals(com.aliyun.alink.page.home3.device.cmd.FastOperationActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("关灯"));
    }

    @Test
    public void aTapOnADevicesSwitchTurnsItsLoadingImage() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-9").put("nickname", "壁灯")
                .put("displayName", "壁灯").put("model", "LAMP_A1").put("category", "LIGHT")
                .put("data", new JSONObject().put("cmd", new org.json.JSONArray().put(new JSONObject().put("vType", "HorizontalSwitch")
                        .put("vSwitch", "off").put("vCmd", "mtop.alink.app.core.device.status.set")))));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        waitFor(driver, () -> {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find("homepage_device_listitem_switchbtn") != null;
        });

        // a finger taps the switch, and the screen is drawn a moment later
        android.view.View switchView = driver.find("homepage_device_listitem_switchbtn");
        long now = android.os.SystemClock.uptimeMillis();
        switchView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        switchView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        driver.savePng(java.io.File.createTempFile("switch", ".png"));

        assertTrue(driver.find("home3_device_view_switchoff_loading").getRotation() > 0);
    }

    private static JSONObject status(String uuid) {
        try {
            return (JSONObject) cloud("mtop.alink.app.core.device.status.get", new JSONObject().put("uuid", uuid));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
