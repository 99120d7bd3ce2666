package com.aliyun.alink.page.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The firmware update page, opened by the navigation URL the app sends for a device. */
@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {

    /** The app with its SDKs set up (the agreement accepted), on the firmware page of a device. */
    static AppDriver open(String uuid) {
        AppDriver driver = new AppDriver();
        ((AlinkApplication) driver.app()).initAllSDK();
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,"
                + "url=https://ota.example/market/nav_ota.php?uuid=" + uuid));
        assertEquals(OTAActivity.class, driver.activity().getClass());
        return driver;
    }

    /** Lets the app run until the condition holds (the cloud answers from another thread). */
    static void await(AppDriver driver, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            driver.settle(250);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static String text(AppDriver driver, String name) {
        View v = driver.find(name);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void upToDateDeviceShowsItsCurrentVersion() {
        AppDriver driver = open("LAMP-1");
        await(driver, () -> driver.find("textview_ota_current_version") != null);
        assertEquals("当前版本：2.0.1", text(driver, "textview_ota_current_version"));
        assertEquals("固件升级", text(driver, "textview_atopbar_title"));
    }

    @Test
    public void userWhoDoesNotManageTheDeviceSeesTheNonAdminPage() {
        AppDriver driver = open("SPEAKER-SHARED");
        await(driver, () -> driver.find("只有设备管理员才能升级固件") != null);
        assertNotNull(driver.find("只有设备管理员才能升级固件"));
        assertEquals("返回首页", text(driver, "button_aload_retry"));
    }
}
