package com.aliyun.alink.page.home3.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.start.AppDriver;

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
}
