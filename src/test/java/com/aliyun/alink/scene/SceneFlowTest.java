package com.aliyun.alink.scene;

import static com.aliyun.alink.scene.SceneTestSupport.addScene;
import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.activity.SceneHomeListActivity;
import com.aliyun.alink.scene.activity.SceneMoreActivity;
import com.aliyun.alink.scene.activity.SceneHomeListActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scene jobs reached from the home's scene list: run, detail, delete and create. */
@RunWith(RobolectricTestRunner.class)
public class SceneFlowTest {

    private static AppDriver homeList(AppDriver driver) {
        open(driver, "alink://local/scene/homelist.php?SCENE_GROUPID=g1&SCENE_OWNERID=" + SceneTestSupport.owner);
        await(driver, () -> driver.find("新建场景") != null);
        return driver;
    }

    private static JSONObject detail(String id) throws Exception {
        return (JSONObject) cloud("mtop.alink.home.service.detail", new JSONObject().put("sceneId", id));
    }

    private static int sceneCount() throws Exception {
        JSONObject list = (JSONObject) cloud("mtop.alink.home.scene.list", new JSONObject().put("groupId", "g1"));
        JSONArray scenes = list.getJSONArray("serviceList");
        return scenes.length();
    }

    @Test
    public void tappingASceneWithActionsRunsIt() throws Exception {
        AppDriver driver = signedIn();
        String id = addScene("回家", true);
        homeList(driver).tap("回家");
        await(driver, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("场景执行成功", ShadowToast.getTextOfLatestToast());
        assertEquals("success", detail(id).getString("lastRunStatus"));
        // the run switched the scene's lamp on
        JSONObject lamp = (JSONObject) cloud("mtop.alink.app.core.device.get.status", new JSONObject().put("uuid", "LAMP-1"));
        assertEquals("1", lamp.getJSONObject("Switch").getString("value"));
    }

    @Test
    public void aSceneWithoutActionsOpensItsDetailAndIsDeletedFromItsMorePage() throws Exception {
        AppDriver driver = signedIn();
        addScene("离家", false);
        homeList(driver).tap("离家");
        await(driver, () -> "离家".equals(text(driver, "edittext_scene_trigger_name")));
        assertEquals(SceneActivity.class, driver.activity().getClass());
        assertEquals("场景信息", text(driver, "textview_atopbar_title"));

        driver.tap("textview_atopbar_right_1");
        assertEquals(SceneMoreActivity.class, driver.activity().getClass());
        driver.tap("button_scene_delete");
        driver.tap("确认");
        await(driver, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("场景删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sceneCount());
        // the more page's result reaches the detail's fragment, which closes the deleted scene's page
        await(driver, () -> driver.activity() instanceof SceneHomeListActivity);
    }

    @Test
    public void aMemberIsToldThatOnlyTheHomesManagerDeletesAScene() throws Exception {
        AppDriver driver = signedIn();
        String manager = mtopsdk.mtop.intf.SignInServer.get().addAccount("老王", "secret-老王");
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g1").put("ownerId", manager));
        addScene("离家", false);
        open(driver, "alink://local/scene/homelist.php?SCENE_GROUPID=g1&SCENE_OWNERID=" + manager);
        await(driver, () -> driver.find("离家") != null);
        driver.tap("离家");
        await(driver, () -> "离家".equals(text(driver, "edittext_scene_trigger_name")));
        driver.tap("textview_atopbar_right_1").tap("button_scene_delete");
        assertEquals("只有管理员老王才能删除场景", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sceneCount());
    }

    @Test
    public void theScenesWhoseInvalidDevicesWereShownAreKeptPerAccount() throws Exception {
        signedIn();
        unnamed.SceneUtils.addSceneId("s-1");
        assertTrue(unnamed.SceneUtils.getInValidSceneIdSet().contains("s-1"));
        // another account on the same phone has not been told of that scene's invalid devices
        com.aliyun.alink.business.login.LoginBusiness.setAuid("another-auid");
        assertFalse(unnamed.SceneUtils.getInValidSceneIdSet().contains("s-1"));
    }

    @Test
    public void aNewSceneWithoutActionsIsNotSaved() throws Exception {
        AppDriver driver = signedIn();
        homeList(driver).tap("新建场景");
        assertEquals(SceneActivity.class, driver.activity().getClass());
        assertEquals("新建自定义场景", text(driver, "textview_atopbar_title"));
        driver.type("edittext_scene_trigger_name", "起床");
        driver.tap("textview_atopbar_right_1");
        assertEquals("请添加执行动作", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sceneCount());
        assertTrue(driver.activity() instanceof SceneActivity);
        assertFalse(driver.activity().isFinishing());
    }

    @Test
    public void aNewSceneThatSwitchesAnAutomationOffIsSaved() throws Exception {
        AppDriver driver = signedIn();
        JSONObject auto = new JSONObject().put("name", "早安").put("type", "unify_cloud").put("state", "1")
                .put("triggers", new JSONArray().put(new JSONObject().put("triggerType", "unify_timer").put("data", "0 30 8 ? * * *")));
        cloud("mtop.alink.case.case.add", new JSONObject().put("caseData", auto.toString()).put("target", "g1"));

        homeList(driver).tap("新建场景");
        driver.type("edittext_scene_trigger_name", "睡觉").tap("添加动作").tap("开关某条自动化");
        await(driver, () -> driver.find("早安") != null);
        driver.tap("早安").tap("relativelayout_auto_close");
        await(driver, () -> driver.find("添加动作") != null);
        driver.tap("textview_atopbar_right_1");
        await(driver, () -> {
            try {
                return sceneCount() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertEquals("添加场景成功", ShadowToast.getTextOfLatestToast());
        JSONObject list = (JSONObject) cloud("mtop.alink.home.scene.list", new JSONObject().put("groupId", "g1"));
        JSONObject scene = detail(list.getJSONArray("serviceList").getJSONObject(0).getString("id"));
        assertEquals("睡觉", scene.getString("name"));
        // the action switches the automation off (its params come as the JSON text the detail pages parse)
        JSONObject action = new JSONObject(scene.getJSONArray("actions").getJSONObject(0).getString("params"));
        assertEquals("off", action.getString("action"));
    }

    @Test
    public void anEditedSceneWithOnlyAnAutomationAndNoNameAsksForTheName() throws Exception {
        AppDriver driver = signedIn();
        JSONObject auto = new JSONObject().put("name", "早安").put("type", "unify_cloud").put("state", "1")
                .put("triggers", new JSONArray().put(new JSONObject().put("triggerType", "unify_timer").put("data", "0 30 8 ? * * *")));
        String autoId = ((JSONObject) cloud("mtop.alink.case.case.add", new JSONObject().put("caseData", auto.toString()).put("target", "g1"))).getString("id");
        JSONObject scene = new JSONObject().put("name", "睡觉").put("type", "unify_cloud").put("target", "g1")
                .put("triggers", new JSONArray().put(new JSONObject().put("triggerType", "unify_cmd")))
                .put("actions", new JSONArray().put(new JSONObject().put("type", "scene_action")
                        .put("params", new JSONObject().put("sceneId", autoId).put("action", "off"))));
        cloud("mtop.alink.case.case.add", new JSONObject().put("caseData", scene.toString()).put("target", "g1"));

        // its editor (the list's edit mode), the name cleared: saving asks for the name, as the scene has an action
        homeList(driver).tap("textview_atopbar_right_1").tap("睡觉");
        await(driver, () -> "睡觉".equals(text(driver, "edittext_scene_trigger_name")) && driver.find("早安") != null);
        driver.type("edittext_scene_trigger_name", "").tap("textview_atopbar_right_1");
        assertEquals("请添加场景名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewSceneThatSwitchesALampOnIsSaved() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-7")
                .put("nickname", "书桌台灯").put("model", "LAMP_A1").put("category", "LIGHT"));

        homeList(driver).tap("新建场景");
        driver.type("edittext_scene_trigger_name", "看书").tap("添加动作");
        await(driver, () -> driver.find("书桌台灯") != null);
        // the lamp's type has a power property in the cloud: its values are offered, and one is picked
        driver.tap("书桌台灯").tap("电源").tap("打开");
        await(driver, () -> driver.find("添加动作") != null);
        driver.tap("textview_atopbar_right_1");
        await(driver, () -> {
            try {
                return sceneCount() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        JSONObject list = (JSONObject) cloud("mtop.alink.home.scene.list", new JSONObject().put("groupId", "g1"));
        JSONObject action = detail(list.getJSONArray("serviceList").getJSONObject(0).getString("id"))
                .getJSONArray("actions").getJSONObject(0);
        assertEquals("LAMP-7", action.getString("deviceUuid"));
        assertEquals("1", new JSONObject(action.getString("params")).getString("powerstate"));

        // the saved scene opens in the editor (the list's edit mode) with its action
        await(driver, () -> driver.activity() instanceof SceneHomeListActivity && driver.find("看书") != null);
        driver.tap("textview_atopbar_right_1").tap("看书");
        await(driver, () -> "电源 : 打开".equals(text(driver, "textview_scene_action_instruction")));
        assertEquals("电源 : 打开", text(driver, "textview_scene_action_instruction"));
        assertEquals("书桌台灯", text(driver, "textview_scene_action_devicename"));
    }
}
