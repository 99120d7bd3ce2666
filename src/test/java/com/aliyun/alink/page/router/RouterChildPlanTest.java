package com.aliyun.alink.page.router;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.router.child.detail.AddTaskActivity;
import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;
import com.aliyun.alink.page.router.child.detail.SelectDeviceActivity;
import com.aliyun.alink.page.router.child.detail.TaskSettingActivity;
import com.aliyun.alink.page.router.common.view.TimePickView;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Children's plans on a router in child mode: a child's plan of today, and its tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RouterChildPlanTest {

    private static AppDriver childPage() throws Exception {
        return childPage(signedIn());
    }

    private static AppDriver childPage(AppDriver driver) throws Exception {
        open(driver, "alink://local/router/child.html?uuid=ROUTER-1");
        await(driver, () -> driver.find("宝贝") != null);
        driver.tap("宝贝");
        await(driver, () -> driver.find("textview_router_child_summary_rest_time") != null);
        return driver;
    }

    @Test
    public void childPageShowsTodaysPlanOfTheChild() throws Exception {
        AppDriver driver = childPage();
        assertNotNull(driver.find("小红"));
        // 2 h a day, 30 min used
        assertEquals("30", text(driver, "textview_router_child_summary_used_time_1"));
        assertEquals("分钟", text(driver, "textview_router_child_summary_used_unit_1"));
        assertEquals("2", text(driver, "textview_router_child_summary_total_time_1"));
        assertEquals("剩余1小时30分钟", text(driver, "textview_router_child_summary_rest_time"));
        assertEquals("孩子的平板", text(driver, "tv_name"));
    }

    @Test
    public void aDeviceChosenOnAddDeviceIsListedInThePlan() throws Exception {
        AppDriver driver = childPage();
        driver.tap("添加设备");
        await(driver, () -> driver.find("爸爸的手机") != null);
        assertEquals(SelectDeviceActivity.class, driver.activity().getClass());
        assertEquals("已在宝贝计划中", text(driver, "textview_router_child_select_device_state"));
        driver.tap("爸爸的手机");
        driver.tap("完成");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        childPage(driver);
        await(driver, () -> driver.find("爸爸的手机") != null);
        assertEquals(ChildRouterActivity.class, driver.activity().getClass());
    }

    @Test
    public void pausedTimingReadsResumeTillResumed() throws Exception {
        AppDriver driver = childPage();
        driver.tap("暂停计时");
        await(driver, () -> driver.find("恢复计时") != null);
        childPage(driver);
        await(driver, () -> driver.find("恢复计时") != null);
        driver.tap("恢复计时");
        await(driver, () -> driver.find("恢复计时") == null);
        assertNotNull(driver.find("暂停计时"));
    }

    @Test
    public void aTaskNeedsANameAndIsAddedToThePlan() throws Exception {
        AppDriver driver = childPage();
        driver.tap("管理");
        driver.tap("任务设置");
        assertEquals(TaskSettingActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("练钢琴") != null);
        driver.tap("layout_router_child_task_setting_add");
        assertEquals(AddTaskActivity.class, driver.activity().getClass());
        driver.tap("保存");
        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());

        driver.type("edittext_router_child_add_task_name", "读书");
        ((TimePickView) driver.find("timepickview_router_child_add_task")).setSelectedTime(20 * 60 * 1000);
        driver.tap("保存");
        await(driver, () -> driver.find("读书") != null);
        assertEquals(TaskSettingActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("练钢琴"));
    }

    @Test
    public void anAppAddedToTheBlackListAndAWebsiteToTheWhiteListAreListedTillDeleted() throws Exception {
        AppDriver driver = childPage();
        driver.tap("管理");
        driver.tap("黑名单");
        assertEquals(BlackWhiteActivity.class, driver.activity().getClass());
        driver.tap("自定义添加");
        driver.type("edittext_router_child_black_white_adddialog_name", "小游戏");
        driver.tap("确定");
        await(driver, () -> driver.find("小游戏") != null);
        driver.back();
        driver.tap("白名单");
        driver.tap("网站");
        driver.tap("自定义添加");
        driver.type("edittext_router_child_black_white_adddialog_name", "少儿百科");
        driver.type("edittext_router_child_black_white_adddialog_website", "kids.example.com");
        driver.tap("确定");
        await(driver, () -> driver.find("少儿百科") != null);
        assertNull(driver.find("小游戏"));
        driver.hold("少儿百科");
        driver.tap("确定");
        await(driver, () -> driver.find("少儿百科") == null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
