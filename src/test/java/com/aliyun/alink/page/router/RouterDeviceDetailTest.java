package com.aliyun.alink.page.router;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.router.common.data.NetworkHistoryTodayData;
import com.aliyun.alink.page.router.device.adapter.NetworkHistoryTodayAdapter;
import com.aliyun.alink.page.router.device.detail.EditNickActivity;
import com.aliyun.alink.page.router.device.detail.LimitSpeedActivity;
import com.aliyun.alink.page.router.device.detail.LimitTimeActivity;
import com.aliyun.alink.page.router.device.detail.NetworkHistoryActivity;
import com.aliyun.alink.page.router.device.detail.RouterAppDetailActivity;
import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;
import com.aliyun.alink.start.AppDriver;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A device on the router: its page, nickname, time limit, network history (its rows) and an app's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RouterDeviceDetailTest {

    /** The signed-in app on the page of the demo router ROUTER-1, its devices loaded. */
    static AppDriver routerPage() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("孩子的平板") != null);
        return driver;
    }

    @Test
    public void renamingADeviceShowsTheNewNameInTheRoutersList() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("孩子的平板");
        assertEquals(RouterDeviceDetailActivity.class, driver.activity().getClass());
        assertEquals("512.0", text(driver, "router_device_detail_speed"));
        assertEquals("KB/s", text(driver, "router_device_detail_speed_unit"));
        driver.back();
        driver.tap("书房电脑");
        driver.tap("修改备注名");
        assertEquals(EditNickActivity.class, driver.activity().getClass());
        driver.type("router_edit_nick_edit", "小明的电脑");
        driver.tap("完成");
        await(driver, () -> driver.activity() instanceof RouterDeviceDetailActivity);
        driver.back();
        await(driver, () -> driver.find("小明的电脑") != null);
        assertNotNull(driver.find("小明的电脑"));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("孩子的平板");
        driver.tap("修改备注名");
        driver.type("router_edit_nick_edit", "");
        driver.tap("完成");
        assertEquals(EditNickActivity.class, driver.activity().getClass());
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkHistoryShowsTodaysSurfing() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("爸爸的手机");
        driver.tap("上网记录");
        assertEquals(NetworkHistoryActivity.class, driver.activity().getClass());
        await(driver, () -> "2".equals(text(driver, "textview_router_network_history_app_total")));
        // 1 h 30 min on the phone's two apps today
        assertEquals("1", text(driver, "textview_router_network_history_time_total"));
        assertEquals("小时", text(driver, "textview_router_network_history_time_unit"));
        assertEquals("30", text(driver, "textview_router_network_history_time_total_2"));
        assertEquals("分钟", text(driver, "textview_router_network_history_time_unit_2"));
        assertNotNull(driver.find("视频上线"));
    }

    @Test
    public void theSwitcherLabelsTheShownWeekWhiteOnItsGreenButton() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("爸爸的手机");
        driver.tap("上网记录");
        driver.tap("近7天");
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) driver.find("近7天")).getCurrentTextColor());
    }

    @Test
    public void aReusedHistoryRowForAnAppWithoutANameDropsTheOldName() throws Exception {
        AppDriver driver = routerPage();
        NetworkHistoryTodayAdapter adapter = new NetworkHistoryTodayAdapter(driver.activity());
        NetworkHistoryTodayData.ListData named = new NetworkHistoryTodayData.ListData();
        named.name = "视频";
        named.actionType = "1";
        named.objectType = "2";
        NetworkHistoryTodayData.ListData nameless = new NetworkHistoryTodayData.ListData();
        nameless.actionType = "1";
        nameless.objectType = "2";
        adapter.update(java.util.Arrays.asList(named, nameless), 1, 10);
        ViewGroup parent = new android.widget.ListView(driver.activity());
        View row = adapter.getView(0, null, parent);
        assertEquals("视频上线", ((android.widget.TextView) row.findViewById(unnamed.R.id.network_history_today_item_name)).getText().toString());
        row = adapter.getView(1, row, parent);
        assertEquals("", ((android.widget.TextView) row.findViewById(unnamed.R.id.network_history_today_item_name)).getText().toString());
    }

    @Test
    public void timeLimitAndAppPagesOpen() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("爸爸的手机");
        driver.tap("定时断网");
        assertEquals(LimitTimeActivity.class, driver.activity().getClass());
        assertEquals("未设置", text(driver, "router_limit_time_tip"));
        driver.back();
        driver.back();
        driver.tap("音乐");
        assertEquals(RouterAppDetailActivity.class, driver.activity().getClass());
        assertEquals("音乐", text(driver, "router_topbar_title"));
    }

    @Test
    public void anAppForbiddenTheNetworkStaysForbiddenUntilSwitchedBack() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("视频");
        // the router's list puts a forbidden app last, and its page reads the switch on
        switchVideo(driver, "音乐", "视频");
        assertTrue(rowSwitch(driver, "禁止上网").isChecked());
        switchVideo(driver, "视频", "音乐");
        assertFalse(rowSwitch(driver, "禁止上网").isChecked());
    }

    /** 禁止上网 tapped on 视频's page, which is opened again once the router's list shows the apps in that order. */
    private static void switchVideo(AppDriver driver, String first, String second) {
        ShadowToast.reset();
        driver.tap("禁止上网");
        await(driver, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        driver.back();
        await(driver, () -> leftOf(driver, first, second));
        driver.tap("视频");
    }

    @Test
    public void aDeviceAddedToTheBlackListLeavesTheRouterUntilTakenOff() throws Exception {
        AppDriver driver = routerPage();
        driver.tap("爸爸的手机");
        driver.tap("加入黑名单");
        assertEquals("加入黑名单后该设备将无法连接路由器", text(driver, "textview_dialog_message"));
        driver.tap("确定");
        await(driver, () -> driver.activity() instanceof RouterActivity && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"aa:bb:cc:20:00:01\"]", blacklist());
        await(driver, () -> driver.find("爸爸的手机") == null);
        // kept: the router's page opened again lists the phone no more
        driver.back();
        open(driver, "alink://local/router.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("孩子的平板") != null);
        assertNull(driver.find("爸爸的手机"));
        // its page (as its row opened it) takes it off the list
        driver.step("intent:activity=" + RouterDeviceDetailActivity.class.getName()
                + ",subdevice_uuid=PHONE-1,subdevice_name=爸爸的手机,subdevice_mac=aa:bb:cc:20:00:01,subdevice_band=1");
        await(driver, () -> driver.find("加入黑名单") != null && rowSwitch(driver, "加入黑名单").isChecked());
        driver.tap("加入黑名单");
        await(driver, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", blacklist());
        driver.back();
        await(driver, () -> driver.find("爸爸的手机") != null);
    }

    /** The MACs on the router's black list, as the router keeps it. */
    private static String blacklist() throws Exception {
        JSONObject status = (JSONObject) cloud("mtop.alink.app.core.device.get.status",
                new JSONObject().put("uuid", "ROUTER-1").put("attrSet", "[\"blacklist\"]"));
        return status.getJSONObject("blacklist").getJSONArray("value").toString();
    }

    /** Whether the router's list shows app a left of app b. */
    private static boolean leftOf(AppDriver driver, String a, String b) {
        View left = driver.find(a);
        View right = driver.find(b);
        return left != null && right != null && ((View) left.getParent()).getLeft() < ((View) right.getParent()).getLeft();
    }

    /** Papa's phone on the router in child mode, whose rows include the speed limit and app monitoring. */
    static AppDriver childModeDevicePage() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router/child.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("爸爸的手机") != null);
        driver.tap("爸爸的手机");
        await(driver, () -> driver.find("限速") != null && driver.find("应用监控") != null);
        return driver;
    }

    @Test
    public void aSpeedLimitSetOnTheDeviceIsShownWhenThePageOpensAgain() throws Exception {
        AppDriver driver = childModeDevicePage();
        driver.tap("限速");
        assertEquals(LimitSpeedActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("router_limit_speed_switch") != null);
        driver.tap("router_limit_speed_switch");
        driver.tap("router_limit_speed_game_layout");
        driver.tap("完成");
        await(driver, () -> driver.activity() instanceof RouterDeviceDetailActivity);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        driver.tap("限速");
        await(driver, () -> "✓".equals(text(driver, "router_limit_speed_game_select")));
        assertEquals("○", text(driver, "router_limit_speed_qq_select"));
    }

    @Test
    public void appMonitoringSwitchedOnStaysOn() throws Exception {
        AppDriver driver = childModeDevicePage();
        monitorSwitch(driver).performClick();
        await(driver, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        driver.back();
        driver.tap("爸爸的手机");
        await(driver, () -> driver.find("应用监控") != null && monitorSwitch(driver).isChecked());
        assertTrue(monitorSwitch(driver).isChecked());
    }

    @Test
    public void keepingADeviceInItsPlanKeepsItsSwitchOnAndItsMember() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/router/child.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("孩子的平板") != null);
        driver.tap("孩子的平板");
        await(driver, () -> driver.find("小红") != null);
        rowSwitch(driver, "加入宝贝计划").performClick();
        driver.settle();
        assertEquals("确定将该设备移出宝贝计划吗？", text(driver, "textview_dialog_message"));
        driver.tap("继续编辑");
        assertTrue(rowSwitch(driver, "加入宝贝计划").isChecked());
        assertTrue(driver.find("小红").isShown());
    }

    private static SwitchButton monitorSwitch(AppDriver driver) {
        return rowSwitch(driver, "应用监控");
    }

    private static SwitchButton rowSwitch(AppDriver driver, String title) {
        View row = driver.find(title);
        while (!(row instanceof ViewGroup) || row.findViewById(unnamed.R.id.switchbutton_common_list_item) == null) {
            row = (View) row.getParent();
        }
        return (SwitchButton) row.findViewById(unnamed.R.id.switchbutton_common_list_item);
    }
}
