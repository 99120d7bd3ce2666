package com.aliyun.alink.page.router;

import static com.aliyun.alink.page.router.RouterDeviceDetailTest.routerPage;
import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.router.setting.detail.WifiPasswordSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The router's safety tab and its settings: Wi-Fi name and password, reboot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RouterSafetySettingsTest {

    @Test
    public void safetyTabShowsWhatTheRouterBlocked() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("安全");
        await(driver, () -> "12".equals(text(driver, "router_safety_fishing_count")));
        assertEquals("5", text(driver, "router_safety_invade_count"));
        assertEquals("3", text(driver, "router_safety_scan_count"));
    }

    @Test
    public void wifiNameAndPasswordAreSetOnTheRouter() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("设置");
        driver.tap("Wi-Fi设置");
        assertEquals(WifiSettingActivity.class, driver.activity().getClass());
        await(driver, () -> "Home-5G".equals(text(driver, "router_setting_wifi_5g_name")));
        driver.tap("router_setting_wifi_5g_password_layout");
        assertEquals(WifiPasswordSettingActivity.class, driver.activity().getClass());
        assertEquals("Home-5G#2026", text(driver, "router_setting_wifi_password_password"));

        driver.type("router_setting_wifi_password_password", "123");
        driver.tap("完成");
        assertEquals(WifiPasswordSettingActivity.class, driver.activity().getClass());
        assertEquals("Wi-Fi密码为8到31位，不能包含 , ' \" \\ & 汉字", ShadowToast.getTextOfLatestToast());

        driver.type("router_setting_wifi_password_name", "Home-5G-Study");
        driver.type("router_setting_wifi_password_password", "study2026");
        driver.tap("完成");
        await(driver, () -> "Home-5G-Study".equals(text(driver, "router_setting_wifi_5g_name")));
        assertEquals(WifiSettingActivity.class, driver.activity().getClass());
    }

    @Test
    public void rebootAsksFirstThenClosesTheRoutersPage() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("设置");
        driver.tap("重启路由器");
        assertEquals("确定重启路由器吗？重启期间网络将中断", text(driver, "textview_dialog_message"));
        driver.tap("重启");
        await(driver, () -> driver.activity() == null);
        assertNull(driver.activity());
    }
}
