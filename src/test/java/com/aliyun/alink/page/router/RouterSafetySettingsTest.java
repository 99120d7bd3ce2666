package com.aliyun.alink.page.router;

import static com.aliyun.alink.page.router.RouterDeviceDetailTest.routerPage;
import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.page.router.safety.detail.RouterSafetyDefenseHistroyActivity;
import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;
import com.aliyun.alink.page.router.setting.detail.UpgradeSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiPasswordSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.start.AppDriver;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The router's safety tab, its settings (Wi-Fi name and password, admin password, auto upgrade, reboot) and its tools. */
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
    public void aWifiPasswordOfFourKindsOfCharactersRatesHigh() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("设置");
        driver.tap("Wi-Fi设置");
        for (String band : new String[] {"24g", "5g"}) {
            await(driver, () -> driver.find("router_setting_wifi_" + band + "_password_layout") != null);
            driver.tap("router_setting_wifi_" + band + "_password_layout");
            driver.type("router_setting_wifi_password_password", "Home-5G#2026");
            driver.tap("完成");
            await(driver, () -> driver.activity() instanceof WifiSettingActivity);
        }
        driver.back();
        driver.tap("安全");
        await(driver, () -> "12".equals(text(driver, "router_safety_fishing_count")));
        ListView list = (ListView) driver.find("router_safety_list");
        list.setSelection(list.getCount() - 1);
        driver.settle();
        View row = (View) driver.find("Wi-Fi密码强度").getParent().getParent();
        assertEquals("高", ((TextView) row.findViewById(unnamed.R.id.textview_common_list_item_value)).getText().toString());
    }

    @Test
    public void defenseHistoryListsWhatTheRouterBlockedAndRefreshesOnAPull() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("安全");
        driver.tap("防护记录");
        assertEquals(RouterSafetyDefenseHistroyActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("拦截了一个钓鱼网站 : http://login-bank.example/verify") != null);
        assertEquals("累计拦截12次", text(driver, "router_safety_defense_summary_detail"));
        assertNotNull(driver.find("拦截了一次入侵 : de:ad:be:ef:00:01"));

        // a pull asks the router again; its answer ends the refresh
        SwipeRefreshLayout pull = (SwipeRefreshLayout) driver.find("router_safety_defense_histroy_swipe_layout");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        await(driver, () -> !pull.isRefreshing());
        assertFalse(pull.isRefreshing());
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
    public void adminPasswordChangesOnTheRouterOnlyWithTheRightCurrentOne() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("设置");
        driver.tap("管理密码");
        assertEquals(AdminSettingActivity.class, driver.activity().getClass());
        driver.type("router_setting_admin_old_text", "adm");
        driver.tap("完成");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        driver.type("router_setting_admin_old_text", "wrong1");
        driver.type("router_setting_admin_new_text", "secret1");
        driver.type("router_setting_admin_comfirm_text", "secret2");
        driver.tap("完成");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());

        // the router refuses a wrong current password in its push, and the page stays
        driver.type("router_setting_admin_comfirm_text", "secret1");
        driver.tap("完成");
        await(driver, () -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(AdminSettingActivity.class, driver.activity().getClass());

        driver.type("router_setting_admin_old_text", "admin");
        driver.tap("完成");
        await(driver, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        await(driver, () -> !(driver.activity() instanceof AdminSettingActivity));
        assertFalse(driver.activity() instanceof AdminSettingActivity);
    }

    @Test
    public void autoUpgradeTimeIsKeptAsTheRoutersCaseAndReadBack() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("设置");
        driver.tap("固件升级");
        assertEquals(UpgradeSettingActivity.class, driver.activity().getClass());
        driver.tap("router_setting_upgrade_switch");
        await(driver, () -> text(driver, "router_setting_upgrade_right_text").endsWith(":00 开启"));
        String time = text(driver, "router_setting_upgrade_right_text");
        driver.back();
        driver.tap("固件升级");
        await(driver, () -> time.equals(text(driver, "router_setting_upgrade_right_text")));
        assertEquals(time, text(driver, "router_setting_upgrade_right_text"));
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

    @Test
    public void toolsTabLoadsTheRoutersToolPageWhoseLinksOpenInTheApp() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("工具");
        await(driver, () -> webView(driver.screen()) != null);
        WVWebView page = webView(driver.screen());
        assertEquals("工具箱", text(driver, "router_topbar_title"));
        Uri loaded = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("tools", loaded.getQueryParameter("subdir"));
        assertEquals("ROUTER-1", loaded.getQueryParameter("uuid"));
        assertEquals("NETWORKING_ROUTER_3_0", loaded.getQueryParameter("model"));

        // the tool page's mode tool asks the app for the child-mode page, as its script does through the bridge
        String tool = "alink://local/router/child.html?uuid=ROUTER-1";
        WVJsBridge.getInstance().callMethod(page, "AlinkHybrid", "pushWebView", "{\"url\":\"" + tool + "\"}", "1");
        await(driver, () -> driver.activity() instanceof ChildRouterActivity);
        assertEquals(ChildRouterActivity.class, driver.activity().getClass());
    }

    private static WVWebView webView(View view) {
        if (view instanceof WVWebView) {
            return (WVWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WVWebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }
}
