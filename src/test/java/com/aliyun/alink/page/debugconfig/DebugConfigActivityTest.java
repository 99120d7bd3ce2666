package com.aliyun.alink.page.debugconfig;

import static org.junit.Assert.assertEquals;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.start.AppDriver;
import com.taobao.login4android.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class DebugConfigActivityTest {

    @Test
    public void savingAnotherH5EnvironmentStoresItForTheNextStart() {
        AppDriver driver = new AppDriver();
        // reached from the home, after the agreement set the SDKs up
        ((AlinkApplication) driver.app()).initAllSDK();
        // nobody signed in (saving signs the user out)
        SessionManager.getInstance(driver.app()).clearSessionInfo();
        driver.start(AppDriver.intentFrom(
                "activity=com.aliyun.alink.page.debugconfig.DebugConfigActivity"));
        driver.tap("radiobutton_debugconfig_h5env_pre").tap("button_debugconfig_save");

        assertEquals("test", LocalStorage.instance().getStorage("envSwitchable_H5ENV"));
        assertEquals("已保存，重启应用后生效", ShadowToast.getTextOfLatestToast());
    }
}
