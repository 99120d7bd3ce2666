package com.cyrarex.kakalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scanning library's scanner: a product's bar code is searched at the cloud and answered. */
@RunWith(RobolectricTestRunner.class)
public class CaptureBarcodeActivityTest {
    private AppDriver scanner() {
        AppDriver driver = new AppDriver().wifi("HomeWiFi", "secret123").step("allow:" + Manifest.permission.CAMERA);
        return driver.start(AppDriver.intentFrom("activity=" + CaptureBarcodeActivity.class.getName()));
    }

    private static String text(android.app.Activity page, int id) {
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aKnownProductOpensItsResultPage() {
        AppDriver driver = scanner().camera("6901234567892");
        driver.until(() -> driver.activity() instanceof KakaLibProductResultActivity);

        assertEquals(KakaLibProductResultActivity.class, driver.activity().getClass());
        android.app.Activity page = driver.activity();
        assertEquals("矿泉水 550ml", text(page, R.id.dialog_product_title));
        assertEquals("￥1.5", text(page, R.id.product_online_price));
        assertEquals("网购省0.50元", text(page, R.id.product_online_price_hint));
    }

    @Test
    public void anUnknownCodeSaysItCannotBeRecognised() {
        AppDriver driver = scanner().camera("4006381333931");
        driver.until(() -> driver.describe().contains("无法识别的码"));

        assertEquals(CaptureBarcodeActivity.class, driver.activity().getClass());
        String page = driver.describe();
        assertTrue(page, page.contains("无法识别的码") && page.contains("4006381333931"));
    }

    @Test
    public void aSearchThatFailsSaysTheServerErred() {
        AppDriver driver = scanner().camera("6901234567885");
        driver.until(() -> driver.describe().contains("服务器错误"));

        String page = driver.describe();
        assertTrue(page, page.contains("服务器错误") && page.contains("6901234567885"));
    }
}
