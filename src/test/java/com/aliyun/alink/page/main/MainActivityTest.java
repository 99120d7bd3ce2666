package com.aliyun.alink.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.main.welcome.WelcomeActivity;
import com.aliyun.alink.page.main.welcome.agreement.AgreementWebView;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mtopsdk.mtop.intf.LocalCloud;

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
    public void leavingRightAfterAcceptingTheAgreementDoesNotCrash() {
        AppDriver driver = new AppDriver().start(null);
        // back within the 500 ms before the delayed launch runs: the launcher is gone when it runs
        driver.find("textview_agreement_agree").performClick();
        driver.back();
        assertNull(driver.activity());
        assertFalse(prefs(driver).getBoolean("KEY_SHARE_CONTENT_AGREEMENT_FLAG", true));
    }

    /** The agreement page on top, alone (the agreement's dialog stays under it), with the address its web view loaded. */
    private static void assertAgreementPage(AppDriver driver, String address) {
        assertEquals(AgreementWebView.class, driver.activity().getClass());
        assertNull(driver.dialog());
        assertTrue(driver.describe(), driver.describe().contains("WebView " + address + "\n"));
    }

    @Test
    public void theAgreementsServiceAndPrivacyLinksOpenTheirPages() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_protocol1");
        assertAgreementPage(driver, "https://terms.example/app/service.html");
        driver.back();
        assertEquals(MainActivity.class, driver.activity().getClass());
        driver.tap("textview_agreement_protocol2");
        assertAgreementPage(driver, "https://terms.example/app/privacy.html");
        // back shows the agreement again, whose 同意 goes on
        driver.back().tap("textview_agreement_agree");
        assertEquals(WelcomeActivity.class, driver.activity().getClass());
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAdInTheCloudShowsOnTheNextStartWithItsPictureAndCountdownSkipOpensTheHomeAndThePictureItsPage() throws Exception {
        String ads = "https://gaic.alicdn.com/tms/alinkapp/android/launchActivites.json";
        AppDriver driver = new AppDriver().agreed();
        prefs(driver).edit().putBoolean("KEY_SHARE_CONTENT_GUIDE_FLAG", false).commit();
        File picture = new File(driver.app().getFilesDir(), "ad.png");
        Bitmap red = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalCloud.get().putResource(ads, new JSONObject().put("imageUrl", picture.getPath()).put("beginTime", 0)
                .put("endTime", 4102444800000L).put("duration", 10).put("url", "https://h5.m.taobao.com/app/alinkcenter/help/index.html")
                .put("homeActivity", new JSONObject()).toString());
        try {
            // this start fetches the ad and keeps its picture in a file; the next start shows it from there
            driver.start(null);
            driver.until(() -> {
                driver.start(null);
                return driver.activity() instanceof MainActivity;
            });
            ImageView ad = (ImageView) driver.find("imageview_main_advertisement");
            assertNotNull(ad);
            assertEquals(Color.RED, ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(18, 32));
            assertTrue(Integer.parseInt(((TextView) driver.find("textview_main_timer")).getText().toString()) > 0);

            driver.tap("跳过");
            assertEquals(DeviceActivity.class, driver.activity().getClass());
            // on the next start a tap on the picture opens the ad's page
            driver.start(null).tap("imageview_main_advertisement");
            assertTrue(driver.describe(), driver.describe().contains("WebView https://h5.m.taobao.com/app/alinkcenter/help/index.html"));
        } finally {
            LocalCloud.get().putResource(ads, null);
        }
    }
}
