package com.aliyun.alink.page.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan page that hands the code read back to its caller, as {"url": code} under "qrcode". */
@RunWith(RobolectricTestRunner.class)
public class AlinkScanActivityTest {
    @Test
    public void aCodeReadGoesBackToTheCaller() throws Exception {
        AppDriver driver = new AppDriver().step("allow:" + Manifest.permission.CAMERA);
        driver.start(AppDriver.intentFrom("activity=" + AlinkScanActivity.class.getName()));
        Activity scan = driver.activity();
        assertEquals(AlinkScanActivity.class, scan.getClass());

        driver.camera("https://example.com/item?id=42").until(scan::isFinishing);

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("https://example.com/item?id=42", new JSONObject(result.getStringExtra("qrcode")).getString("url"));
    }
}
