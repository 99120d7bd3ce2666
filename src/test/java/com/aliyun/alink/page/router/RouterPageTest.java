package com.aliyun.alink.page.router;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HomeGroupStore;
import unnamed.R;

/** A router's page, opened by its URL as the app opens a router, filled from the router stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RouterPageTest {

    @Test
    public void routerPageShowsItsDevicesAndSpeeds() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router.html?uuid=ROUTER-1");
        assertEquals(RouterActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("爸爸的手机") != null);
        assertEquals("家里的路由器", text(driver, "router_topbar_title"));
        // download: 1.5 MB/s + 0.5 MB/s from the two online devices
        assertEquals("2.0", text(driver, "router_device_speed_now"));
        assertEquals("MB/s", text(driver, "router_device_speed_now_unit"));
        assertEquals("2.0MB/s", text(driver, "router_device_speed_max"));
        assertEquals("1.5MB/s", text(driver, "router_device_listitem_device_speed"));
        ListView devices = (ListView) driver.find("router_device_listview");
        assertEquals(3, devices.getAdapter().getCount());
        View pad = devices.getAdapter().getView(1, null, devices);
        assertEquals("孩子的平板", ((TextView) pad.findViewById(R.id.router_device_listitem_device_name)).getText().toString());
        assertEquals("512.0KB/s", ((TextView) pad.findViewById(R.id.router_device_listitem_device_speed)).getText().toString());
        // the phone's apps
        assertNotNull(driver.find("视频"));
        assertNotNull(driver.find("音乐"));
    }

    @Test
    public void theShownPagesTabIsTheSelectedOne() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("爸爸的手机") != null);
        assertTrue(driver.find("homebaritem_router_device").isSelected());
        assertFalse(driver.find("homebaritem_router_safety").isSelected());
    }

    @Test
    public void theHomesRouterOpensItsPageByItsModelsRoute() throws Exception {
        AppDriver driver = signedIn();
        // the router is in the home 我的家; the home chosen before is chosen again afterwards
        String chosen = HomeGroupStore.groupId;
        HomeGroupStore.groupList = null;
        HomeGroupStore.groupId = "g1";
        try {
            open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
            await(driver, () -> driver.find("家里的路由器") != null);
            driver.tap("家里的路由器");
            await(driver, () -> driver.activity() instanceof RouterActivity && driver.find("爸爸的手机") != null);
            assertEquals("家里的路由器", text(driver, "router_topbar_title"));
            assertEquals("2.0", text(driver, "router_device_speed_now"));
        } finally {
            HomeGroupStore.groupList = null;
            HomeGroupStore.groupId = chosen;
        }
    }

    @Test
    public void aRouterGoingOfflineShowsTheOfflineScreenWhoseBackEndsTheRouterPages() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("爸爸的手机") != null);
        try {
            routerOnline("off");
            await(driver, () -> driver.find("网络连接不可用") != null);
            assertNotNull(driver.find("网络连接不可用"));
            driver.tap("imageview_afullscreendialog_back");
            await(driver, () -> !(driver.activity() instanceof RouterActivity));
            assertFalse(driver.activity() instanceof RouterActivity);
        } finally {
            routerOnline("on");
        }
    }

    /** The router's online state changes (the router stand-in pushes it to the app). */
    private static void routerOnline(String value) throws Exception {
        cloud("mtop.alink.app.core.device.set.status", new JSONObject().put("uuid", "ROUTER-1")
                .put("setParams", new JSONObject().put("onlineState", new JSONObject().put("value", value))));
    }
}
