package com.aliyun.alink.page.home3.device;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;

import unnamed.HomeGroupStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @Test
    public void welcomeGuideOpensTheDeviceHomeWithItsBottomBar() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree").tap("button_welcome_start");

        assertEquals(DeviceActivity.class, driver.activity().getClass());
        assertTrue(((HomeBarItemView) driver.find("home3_homebaritem_device")).getSelected());
        assertTrue(!((HomeBarItemView) driver.find("home3_homebaritem_room_list")).getSelected());
    }

    @Test
    public void theHomeShowsTheCurrentHomeAndItsDevicesFromTheCloud() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        assertEquals(DeviceActivity.class, driver.activity().getClass());

        await(driver, () -> driver.find("客厅音箱") != null && HomeGroupStore.groupList != null);
        assertEquals(HomeGroupStore.locationName, text(driver, "home_page_topbar_home_name"));
        assertNotNull(driver.find("卧室音箱"));
    }

    @Test
    public void pickingAnotherHomeInTheTopBarMakesItTheCurrentHome() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g2").put("locationName", "父母家"));
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        await(driver, () -> HomeGroupStore.groupList != null && HomeGroupStore.groupList.size() == 2);
        String other = "g1".equals(HomeGroupStore.groupId) ? "父母家" : "我的家";

        driver.tap("home_page_topbar_home_name").tap(other);
        await(driver, () -> other.equals(text(driver, "home_page_topbar_home_name")));
        assertEquals(other, HomeGroupStore.locationName);
    }
}
