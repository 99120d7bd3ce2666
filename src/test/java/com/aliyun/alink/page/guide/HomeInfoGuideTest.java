package com.aliyun.alink.page.guide;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.aliyun.alink.page.guide.gaodemap.GuideSelectAddrListActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The guide's home info: the account's homes (".../guide/home_list.php", which the settings page's 家庭信息 opens,
 * with the homes the guide has read), a home's page (its rooms and devices from "app.home.getLocation") and its tags.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInfoGuideTest {

    @Test
    public void aHomeFromTheListShowsItsRoomsAndDevicesAndTakesItsTags() throws Exception {
        AppDriver driver = signedIn();
        String home = HomeSetUpGuideTest.newHome(new JSONObject());
        cloud("app.home.saveRoom", new JSONObject().put("locationId", home).put("name", "阳台").put("devUuid", "SPEAKER-1"));
        // the guide reads the account's homes when the speaker's home lacks its place
        HomeSetUpGuideTest.tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideSelectAddrListActivity);

        open(driver, "https://guide-portal.example/guide/home_list.php");
        await(driver, () -> driver.activity() instanceof GuideSelectHomeListActivity);
        driver.tap("未设置家庭地址_03"); // 新家, after the two seeded homes without an address
        await(driver, () -> driver.activity() instanceof HomeInfoMapActivity && driver.find("客厅音箱") != null);
        assertEquals("阳台", ((TextView) driver.find("textview_guide_homemap_roomlist")).getText().toString());
        assertEquals("未设置", ((TextView) driver.find("textview_guide_homemap_hometag")).getText().toString());

        driver.tap("relativelayout_guide_homemap_hometag");
        await(driver, () -> driver.activity() instanceof GuideHoomTagActivity);
        driver.tap("有小孩").tap("有宠物").tap("保存");
        await(driver, () -> driver.activity() instanceof HomeInfoMapActivity);
        assertEquals("保存家庭属性成功", ShadowToast.getTextOfLatestToast());
        assertEquals("有小孩,有宠物", ((TextView) driver.find("textview_guide_homemap_hometag")).getText().toString());
        assertEquals("[\"有小孩\",\"有宠物\"]", HomeSetUpGuideTest.home(home).get("tags").toString());
    }

    @Test
    public void theDevicePageShowsTheDetailAndUnbindsTheDevice() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent(driver.app(), GuideDeviceGeneralPageActivity.class).putExtra("uuid", "SPEAKER-1"));
        await(driver, () -> "1.1.0".equals(text(driver, "textview_guide_device_update")));
        assertEquals("客厅音箱", text(driver, "textview_guide_device_general_name"));
        assertEquals("A1", text(driver, "textview_guide_device_model")); // SPEAKER_A1 has no origin model
        assertEquals("加入时间 2026/11/02", text(driver, "textview_guide_device_general_addtime"));

        driver.tap("解除绑定").tap("解绑");
        await(driver, () -> "解绑设备成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
