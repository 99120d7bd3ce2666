package com.aliyun.alink.auto;

import static com.aliyun.alink.scene.SceneTestSupport.addScene;
import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.activity.AutoListActivity;
import com.aliyun.alink.auto.activity.AutoMoreActivity;
import com.aliyun.alink.scene.SceneTestSupport;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/** The automations of a home (alink://local/auto/autolist.php): create one, switch it off, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AutoFlowTest {

    private static AppDriver autoList(AppDriver driver) {
        open(driver, "alink://local/auto/autolist.php?SCENE_GROUPID=g1&SCENE_OWNERID=" + SceneTestSupport.owner);
        assertEquals(AutoListActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("新建自动化") != null);
        return driver;
    }

    private static JSONArray automations() throws Exception {
        return ((JSONObject) cloud("mtop.alink.home.automation.list", new JSONObject().put("groupId", "g1")))
                .getJSONArray("serviceList");
    }

    /** An automation of the home: weekdays at 08:30 it runs the scene 回家. */
    private static void addAutomation(String name, String home) throws Exception {
        String scene = addScene("回家", true);
        JSONObject caseData = new JSONObject().put("name", name).put("type", "unify_cloud").put("state", "1")
                .put("triggers", new JSONArray().put(new JSONObject().put("triggerType", "unify_timer")
                        .put("data", "0 30 8 ? * 2,3,4,5,6 *").put("timeZone", "GMT+8")))
                .put("actions", new JSONArray().put(new JSONObject().put("type", "scene_action")
                        .put("params", new JSONObject().put("sceneId", scene).put("creator", SceneTestSupport.user).put("action", "run"))));
        cloud("mtop.alink.case.case.add", new JSONObject().put("caseData", caseData.toString()).put("target", home));
    }

    /** The toast shown since the last one read (the cloud's answer may come late on a loaded machine). */
    private static String toast(AppDriver driver) {
        await(driver, () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void anAutomationIsMadeFromATimeTriggerAndASceneToRun() throws Exception {
        AppDriver driver = signedIn();
        addScene("回家", true);
        autoList(driver).tap("新建自动化");
        assertEquals(AutoActivity.class, driver.activity().getClass());
        driver.tap("添加触发条件").tap("relativelayout_trigger_time").tap("relativelayout_timing_other");
        driver.tap("textview_atopbar_right_1").settle();
        assertNotNull(driver.find("添加执行动作"));

        driver.tap("textview_atopbar_right_1");
        assertEquals("请先选择一个可执行动作", toast(driver));

        driver.tap("添加执行动作");
        await(driver, () -> driver.find("执行某个场景") != null);
        driver.tap("执行某个场景");
        await(driver, () -> driver.find("回家") != null);
        driver.tap("回家");
        assertNotNull(driver.find("执行场景"));

        driver.tap("textview_atopbar_right_1");
        assertEquals("完成", text(driver, "textview_atopbar_right_1"));
        driver.tap("textview_atopbar_right_1");
        assertEquals("添加自动化成功", toast(driver));

        JSONArray list = automations();
        assertEquals(1, list.length());
        String name = list.getJSONObject(0).getString("name");
        await(driver, () -> driver.activity() instanceof AutoListActivity && driver.find(name) != null);
        assertEquals(AutoListActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("已开启"));
    }

    @Test
    public void aTimeTriggerMadeWestOfGreenwichKeepsItsZonesSign() throws Exception {
        AppDriver driver = signedIn();
        addScene("回家", true);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        try {
            autoList(driver).tap("新建自动化").tap("添加触发条件").tap("relativelayout_trigger_time").tap("relativelayout_timing_other");
            driver.tap("textview_atopbar_right_1").settle().tap("添加执行动作");
            await(driver, () -> driver.find("执行某个场景") != null);
            driver.tap("执行某个场景");
            await(driver, () -> driver.find("回家") != null);
            driver.tap("回家").tap("textview_atopbar_right_1").tap("textview_atopbar_right_1");
            assertEquals("添加自动化成功", toast(driver));
        } finally {
            TimeZone.setDefault(zone);
        }
        String stored = cloud("mtop.alink.case.case.get", new JSONObject().put("id", automations().getJSONObject(0).getString("id"))).toString();
        assertTrue(stored, stored.contains("GMT-5"));
    }

    @Test
    public void aStoredAutomationIsSwitchedOffAndDeletedFromItsMorePage() throws Exception {
        AppDriver driver = signedIn();
        addAutomation("工作日早上", "g1");

        autoList(driver);
        await(driver, () -> driver.find("工作日早上") != null);
        driver.tap("工作日早上");
        await(driver, () -> "工作日早上".equals(text(driver, "textview_auto_name")));
        assertNotNull(driver.find("08:30 工作日"));

        driver.tap("switchbutton_auto_open");
        assertEquals("关闭自动化成功", toast(driver));
        assertEquals(0, automations().getJSONObject(0).getInt("state"));

        driver.tap("textview_atopbar_right_1");
        assertEquals(AutoMoreActivity.class, driver.activity().getClass());
        driver.tap("button_scene_delete");
        // as a user taps again when the confirmation does not show (a loaded machine lags)
        await(driver, () -> null != driver.find("确认") || !driver.find("button_scene_delete").performClick());
        driver.tap("确认");
        assertEquals("自动化删除成功", toast(driver));
        assertEquals(0, automations().length());
        // the more page's result (SCENE_KEY_SCENE_DELETE) reaches the editor's fragment, which closes the editor
        await(driver, () -> driver.activity() instanceof AutoListActivity);
        assertEquals(AutoListActivity.class, driver.activity().getClass());
    }

    @Test
    public void aLongPressedAutomationIsDeletedOnlyByItsHomesManager() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g3").put("ownerId", "someone-else")
                .put("locationName", "朋友家"));
        addAutomation("朋友家的早上", "g3");
        open(driver, "alink://local/auto/autolist.php?SCENE_GROUPID=g3&SCENE_OWNERID=someone-else");
        await(driver, () -> driver.find("朋友家的早上") != null);
        driver.find("relativelayout_auto").performLongClick();
        driver.tap("确认");
        assertEquals("没有删除权限", toast(driver));
        assertEquals(1, ((JSONObject) cloud("mtop.alink.home.automation.list", new JSONObject().put("groupId", "g3")))
                .getJSONArray("serviceList").length());

        addAutomation("工作日早上", "g1");
        autoList(driver);
        await(driver, () -> driver.find("工作日早上") != null);
        driver.find("relativelayout_auto").performLongClick();
        driver.tap("确认");
        assertEquals("自动化删除成功", toast(driver));
        assertEquals(0, automations().length());
    }
}
