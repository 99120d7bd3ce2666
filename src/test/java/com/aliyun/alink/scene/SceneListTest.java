package com.aliyun.alink.scene;

import static com.aliyun.alink.scene.SceneTestSupport.addScene;
import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.scene.activity.MySceneListActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scene lists opened by their URLs, filled from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class SceneListTest {

    @Test
    public void myScenesListsTheScenesOfTheChosenHome() throws Exception {
        AppDriver driver = signedIn();
        addScene("回家", true);
        addScene("离家", false);
        open(driver, "alink://local/scene/my/scenelist.php?SCENE_GROUPID=g1&SCENE_OWNERID=" + SceneTestSupport.owner);
        assertEquals(MySceneListActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("离家") != null);
        assertEquals("我的家", text(driver, "textview_my_scene_list_home_name"));
        assertNotNull(driver.find("回家"));
        assertNotNull(driver.find("离家"));
    }

    @Test
    public void myScenesHomeChoiceListsTheHomesAndSwitchesToTheTappedOne() throws Exception {
        AppDriver driver = signedIn();
        addScene("回家", true);
        open(driver, "alink://local/scene/my/scenelist.php?SCENE_GROUPID=g1&SCENE_OWNERID=" + SceneTestSupport.owner);
        await(driver, () -> driver.find("回家") != null);
        // the home row opens the choice: the account's homes and 个人设备, which a tap chooses
        driver.tap("relativelayout_my_scene_list_home").waitFor(1000);
        driver.tap("个人设备").waitFor(1000);
        assertEquals("个人设备", text(driver, "textview_my_scene_list_home_name"));
        await(driver, () -> driver.find("回家") == null);
        assertNull(driver.find("回家"));
        driver.tap("relativelayout_my_scene_list_home").waitFor(1000);
        driver.tap("我的家");
        await(driver, () -> driver.find("回家") != null);
        assertEquals("我的家", text(driver, "textview_my_scene_list_home_name"));
    }
}
