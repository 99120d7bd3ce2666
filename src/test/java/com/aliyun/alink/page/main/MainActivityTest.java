package com.aliyun.alink.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.main.welcome.WelcomeActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static SharedPreferences prefs(AppDriver driver) {
        return driver.app().getSharedPreferences("KEY_SHARE_FILENAME", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherShowsAgreementAndAcceptingOpensWelcomeGuide() {
        AppDriver driver = new AppDriver().start(null);
        assertEquals(MainActivity.class, driver.activity().getClass());
        assertNotNull(driver.dialog());
        CharSequence text = ((TextView) driver.find("textview_agreement_context")).getText();
        assertTrue(text.toString().contains("《隐私政策》"));

        driver.tap("textview_agreement_agree");

        assertEquals(WelcomeActivity.class, driver.activity().getClass());
        assertFalse(prefs(driver).getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true));
        assertFalse(prefs(driver).getBoolean("KEY_SHARE_CONTENT_GUIDE_FLAG", true));
    }

    @Test
    public void disagreeingClosesTheLauncher() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_disagree");
        assertNull(driver.activity());
        assertTrue(prefs(driver).getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true));
    }

    @Test
    public void acceptedAgreementAndSeenGuideOpenTheHomeOnTheNextStart() {
        AppDriver driver = new AppDriver();
        prefs(driver).edit().putBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", false)
                .putBoolean("KEY_SHARE_CONTENT_GUIDE_FLAG", false).commit();
        driver.start(null);
        assertEquals(DeviceActivity.class, driver.activity().getClass());
    }
}
