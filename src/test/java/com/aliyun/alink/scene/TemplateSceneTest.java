package com.aliyun.alink.scene;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aliyun.alink.page.home3.scene.RecommendTemplateSceneActivity;
import com.aliyun.alink.page.home3.scene.SceneActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recommended scene templates of the device home's scene page: a tapped one opens its detail
 * (alink://local/home3/scene/template/detail), which offers "启用" only when the user has a device it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSceneTest {

    /** The detail of the named template, tapped on the scene page, once it knows the user's devices for it. */
    private static AppDriver template(String name) throws Exception {
        AppDriver driver = open(signedIn(), "alink://local/home3/scene");
        await(driver, () -> driver.find(name) != null);
        driver.tap(name);
        assertEquals(RecommendTemplateSceneActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find(name) != null && driver.find("aloadview_scene_recommend_template") == null);
        return driver;
    }

    @Test
    public void aTemplateForADeviceTheUserHasIsEnabledInTheSceneEditor() throws Exception {
        AppDriver driver = template("起床音乐");
        assertEquals("早上七点，音箱开始播放音乐", text(driver, "textview_recommend_scene_content"));
        assertEquals(null, driver.find("textview_recommend_scene_hint"));

        driver.tap("启用");
        assertEquals(SceneActivity.class, driver.activity().getClass());
        assertEquals("创建场景", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void aTemplateForADeviceTheUserLacksIsOnlyShown() throws Exception {
        AppDriver driver = template("离家关灯");
        assertEquals("该场景需要的设备", text(driver, "textview_recommend_scene_hint"));
        assertEquals("使用这个场景", text(driver, "textview_recommend_confirm"));
    }
}
