package com.cyrarex.kakalib.posterscanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scanning library's poster demo: a picture of a poster goes, as its feature, to the cloud's poster
 * search; a known poster opens its card, another says it was not recognised.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterScanningTest {
    private static AppDriver demoLookingAt(String poster) {
        AppDriver driver = new AppDriver().wifi("HomeWiFi", "secret123").step("allow:" + Manifest.permission.CAMERA);
        driver.start(AppDriver.intentFrom("activity=" + KakaLibPosterTestActivity.class.getName()));
        return driver.poster(poster).tap("buttonPosterScan");
    }

    @Test
    public void aKnownPosterOpensItsCardWithTheButtonsPlacedOnTheScreen() {
        AppDriver driver = demoLookingAt("film");
        driver.until(() -> driver.activity() instanceof KakaLibPosterScanningResActivity && driver.find("星际旅行 今日上映") != null);
        assertEquals(KakaLibPosterScanningResActivity.class, driver.activity().getClass());

        ViewGroup hud = driver.activity().findViewById(R.id.layout_posterscanning_hud);
        KakaLibPosterScanningResActivity.KakaScanningActionButton web = null;
        for (int i = 0; i < hud.getChildCount(); i++) {
            View v = hud.getChildAt(i);
            if (v instanceof KakaLibPosterScanningResActivity.KakaScanningActionButton) {
                web = (KakaLibPosterScanningResActivity.KakaScanningActionButton) v;
            }
        }
        KakaLibPosterScanningResActivity.KakaScanningActionButton button = web;
        // the button takes taps once its picture is in; the card's 640 x 960 places scale to the screen
        driver.until(button::isClickable);
        assertEquals("https://movie.example.com/tickets?film=1", button.mTargetUrl);
        int screenWidth = driver.app().getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (200f / 640 * screenWidth), ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin);

        driver.tap("btn_posterscanning_back").until(() -> driver.activity() instanceof KakaLibPosterTestActivity);
        assertEquals(KakaLibPosterTestActivity.class, driver.activity().getClass());
    }

    @Test
    public void aPosterTheCloudDoesNotKnowIsNotRecognised() {
        AppDriver driver = demoLookingAt("unknown");
        driver.until(() -> driver.describe().contains("未能识别这张海报"));
        assertEquals(KakaLibPosterTestActivity.class, driver.activity().getClass());
        assertTrue(driver.describe(), driver.describe().contains("未能识别这张海报"));
    }
}
