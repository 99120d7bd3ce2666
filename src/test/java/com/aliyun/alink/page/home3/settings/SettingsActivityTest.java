package com.aliyun.alink.page.home3.settings;

import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.devicemanager.DeviceManagerActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theSettingsShowTheUserAndOpenTheDeviceManager() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/home3/settings.html");
        assertEquals(SettingsActivity.class, driver.activity().getClass());
        assertEquals(LoginBusiness.getNick(), text(driver, "home3_settings_textview_usernick"));
        assertEquals("退出登录", text(driver, "home3_settings_button_login"));

        driver.tap("设备管理");
        assertEquals(DeviceManagerActivity.class, driver.activity().getClass());
    }

    @Test
    public void signedOutTheSettingsOfferTheLoginAndItsEntriesAskForIt() {
        AppDriver driver = new AppDriver().agreed();
        open(driver, "alink://local/home3/settings.html");
        assertEquals("未登录", text(driver, "home3_settings_textview_usernick"));
        assertEquals("登录", text(driver, "home3_settings_button_login"));

        driver.tap("设备管理");
        assertEquals(com.ali.user.mobile.login.ui.UserLoginActivity_.class, driver.activity().getClass());
    }
}
