package com.aliyun.alink.scene;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.page.home3.scene.SceneActivity;
import com.aliyun.alink.page.home3.scene.home.SceneHomeActivity;
import com.aliyun.alink.page.home3.scene.timing.TimingAppointmentActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scene home of the device home (alink://local/home3/scene), its scene editor and timed start. */
@RunWith(RobolectricTestRunner.class)
public class SceneHomeTest {

    @Test
    public void theSceneHomeListsMyScenesAndAddOpensTheSceneEditor() throws Exception {
        AppDriver driver = signedIn();
        // the user's scenes are the seeded 回家 (9001) and 离家
        String id = "9001";
        open(driver, "alink://local/home3/scene");
        assertEquals(SceneHomeActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("我的场景") != null);
        assertEquals("回家", text(driver, "home3_device_listitem_scene_name"));
        assertEquals("场景", text(driver, "textview_atopbar_title"));

        // the card's button runs the scene
        driver.tap("home3_device_listitem_scene_running_status_bt");
        await(driver, () -> "success".equals(detail(id).optString("lastRunStatus")));
        assertEquals("success", detail(id).optString("lastRunStatus"));

        driver.tap("relativelayout_scene_add");
        assertEquals(SceneActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("选择启动条件"));
        assertNotNull(driver.find("添加执行任务"));
    }

    @Test
    public void aLongPressedSceneIsDeletedAfterItsConfirmation() throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/home3/scene");
        await(driver, () -> "回家".equals(text(driver, "home3_device_listitem_scene_name")));
        driver.hold("home3_device_listitem_scene_name");
        assertNotNull(driver.find("确定删除这个场景吗？"));

        // the confirmation deletes 回家 (9001) in the cloud; the answer takes its card off the list
        driver.tap("确认");
        await(driver, () -> driver.find("回家") == null);
        assertEquals("删除场景成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("离家", text(driver, "home3_device_listitem_scene_name"));
    }

    @Test
    public void aSavedSceneOpensInItsEditorAndItsNewNameShowsInTheList() throws Exception {
        AppDriver driver = sceneHomeWithLamp("LAMP-1");
        // the seeded 回家 opens in its editor with its start and its lamp turned on; a new name saves it
        driver.tap("回家");
        await(driver, () -> driver.find("书桌台灯") != null);
        assertEquals("一键启动", text(driver, "textview_scene_start_conditoin_description"));
        assertEquals("开", text(driver, "valueView").trim());
        driver.tap("重命名");
        assertEquals("回家", text(driver, "edittext_dialog_message"));
        driver.type("edittext_dialog_message", "到家").tap("确认");
        await(driver, () -> "到家".equals(text(driver, "home3_device_listitem_scene_name")));
        assertEquals(SceneHomeActivity.class, driver.activity().getClass());
    }

    @Test
    public void aNewSceneWithTheLampTurnedOnIsSavedAndListed() throws Exception {
        AppDriver driver = sceneHomeWithLamp("LAMP-7");
        driver.tap("relativelayout_scene_add").tap("选择启动条件").tap("一键启动");
        assertEquals("一键启动", text(driver, "textview_scene_start_conditoin_description"));
        // no action yet: 仅保存 asks for one
        driver.tap("仅保存");
        assertEquals("您还没有选择设备，请选择设备后重试！", ShadowToast.getTextOfLatestToast());

        // the task page lists the home's devices; the lamp's 电源 turned to 开 on the wheel
        driver.tap("添加执行任务");
        await(driver, () -> driver.find("aloadview_scene_device") == null);
        assertNull(driver.find("添加设备"));
        driver.tap("书桌台灯").tap("电源").pick("propWheelView", "开").tap("确定");
        assertEquals("开", text(driver, "instructionValueText"));
        driver.tap("完成");
        assertEquals("书桌台灯", text(driver, "nameView"));
        assertEquals("开", text(driver, "valueView").trim());

        driver.tap("仅保存");
        assertEquals("保存场景", text(driver, "textview_dialog_title"));
        driver.type("edittext_dialog_message", "看书").tap("确认");
        await(driver, () -> driver.find("看书") != null);
        assertEquals("添加场景成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(SceneHomeActivity.class, driver.activity().getClass());
    }

    @Test
    public void theTemplateLeavingLightsOffIsEnabledWithTheLampOffAndItsRunTurnsTheLampOff() throws Exception {
        AppDriver driver = signedIn();
        // the seeded 回家 and 离家 deleted: the saved scene's card is the page's only one
        cloud("mtop.alink.case.case.action", new JSONObject().put("sceneId", "9001").put("action", "delete"));
        cloud("mtop.alink.case.case.action", new JSONObject().put("sceneId", "9002").put("action", "delete"));
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-8")
                .put("nickname", "床头灯").put("model", "LAMP_A1").put("category", "LIGHT"));
        cloud("mtop.alink.app.core.device.set.status", new JSONObject().put("uuid", "LAMP-8")
                .put("powerstate", new JSONObject().put("value", "1")));
        open(driver, "alink://local/home3/scene");
        await(driver, () -> driver.find("离家关灯") != null);
        driver.tap("离家关灯");
        await(driver, () -> driver.find("aloadview_scene_recommend_template") == null);

        // 启用 lists the home's lamp with the template's 关; 仅保存 adds the scene, whose 执行 turns the lamp off
        driver.tap("启用");
        await(driver, () -> driver.find("床头灯") != null);
        assertEquals("关", text(driver, "valueView").trim());
        driver.tap("仅保存").tap("确认");
        await(driver, () -> driver.find("一键启动床头灯") != null);
        assertEquals("添加场景成功！", ShadowToast.getTextOfLatestToast());
        driver.tap("home3_device_listitem_scene_running_status_bt");
        await(driver, () -> "0".equals(powerstate("LAMP-8")));
        assertEquals("0", powerstate("LAMP-8"));
    }

    private static String powerstate(String uuid) {
        try {
            JSONObject status = (JSONObject) cloud("mtop.alink.app.core.device.get.status", new JSONObject().put("uuid", uuid));
            return status.getJSONObject("powerstate").getString("value");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The scene page of a signed-in user whose account has the lamp 书桌台灯 of that uuid. */
    private static AppDriver sceneHomeWithLamp(String uuid) throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", uuid)
                .put("nickname", "书桌台灯").put("model", "LAMP_A1").put("category", "LIGHT"));
        open(driver, "alink://local/home3/scene");
        await(driver, () -> driver.find("回家") != null);
        return driver;
    }

    private static JSONObject detail(String id) {
        try {
            return (JSONObject) cloud("mtop.alink.home.service.detail", new JSONObject().put("sceneId", id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPlannedTimeIsListedOnceAfterAnotherAddIsLeftByBack() throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/home3/scene");
        driver.tap("relativelayout_scene_add").tap("选择启动条件").tap("定时启动").tap("textview_timing_confirm");
        driver.tap("imageview_timing_add_time").tap("textview_timing_confirm");
        driver.tap("imageview_timing_add_time").back();
        assertEquals(2, ((android.widget.ListView) driver.find("listview_timing_list")).getCount());
    }

    @Test
    public void aTimedStartConditionIsPlannedOnTheAppointmentPage() throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/home3/scene");
        driver.tap("relativelayout_scene_add").tap("选择启动条件").tap("定时启动");
        assertEquals(TimingAppointmentActivity.class, driver.activity().getClass());
        assertEquals("仅一次", text(driver, "textview_timing_select_time"));

        // a plan without repeat days runs once; the list shows it, switched on
        driver.tap("textview_timing_confirm");
        assertEquals("仅一次", text(driver, "timing_week_text"));
        assertNotNull(text(driver, "timing_time_text"));
        assertTrue(((android.widget.CompoundButton) driver.find("timing_switch_button")).isChecked());
    }

    @Test
    public void aTimedStartCanBePlannedInTheMidnightHour() throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/home3/scene");
        driver.tap("relativelayout_scene_add").tap("选择启动条件").tap("定时启动");
        driver.pick("wheelview_scene_hour", "0").pick("wheelview_scene_minute", "30").tap("textview_timing_confirm");
        assertEquals("00:30", text(driver, "timing_time_text"));
    }
}
