package com.aliyun.alink.page.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.start.AppDriver;

import mtopsdk.mtop.intf.Mtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddDevicesActivityTest {
    /** The address the home's add button and the scene pages open. */
    static final String ADD_DEVICE_URL = "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html";

    /** The app with its SDKs set up (the agreement accepted) and a user signed in. */
    static AppDriver signedIn() {
        AppDriver driver = new AppDriver().agreed();
        Mtop.instance(driver.app()).registerSessionInfo("sid-adddevice", "user-adddevice");
        return driver;
    }

    @Test
    public void addDeviceUrlOpensTheEntryAndHandAddingListsCategoriesThenTheirModels() {
        AppDriver driver = signedIn().start(
                AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url=" + ADD_DEVICE_URL));
        assertEquals(AddDevicesActivity.class, driver.activity().getClass());

        driver.tap("relativelayout_devicesentry_manual").settle();
        String categories = driver.describe();
        assertTrue(categories, categories.contains("照明"));
        assertTrue(categories, categories.contains("插座"));

        driver.tap("照明").settle();
        String models = driver.describe();
        assertTrue(models, models.contains("智能台灯"));
        assertTrue(models, models.contains("彩光灯泡"));
        assertFalse(models, models.contains("智能插座"));
    }
}
