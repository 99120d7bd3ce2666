package com.aliyun.alink.page.soundbox.douglasv2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The speaker's React Native page, opened by the reactSb:// address that a speaker address's rnLayout gives: its
 * script (the offline package "soundbox") shows the host's play bar with the speaker's status.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundBoxRNActivityTest {

    /** A user of its own (the cloud keeps each user's speaker for the whole run), signed in, with the speaker's page package unpacked. */
    private static AppDriver signedIn(String user) {
        AppDriver driver = new AppDriver().signIn(user);
        if (driver.dialog() != null) {
            // the login page's progress dialog, left behind when the page closes
            driver.dialog().dismiss();
        }
        return driver.until(() -> BundleManager.instance(driver.app()).getFilePath("https://assets.example/aic/rn/release/soundbox/home.js") != null);
    }

    @Test
    public void aBundleThatNoPackageHoldsEndsOnTheRetryAndAPageWithoutAddressCloses() {
        AppDriver driver = signedIn("rnspeaker2");
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("reactSb://soundbox/nothing?rctUrl=react://127.0.0.1/rn/nothing.js")));
        driver.until(() -> driver.find("重试") != null);
        assertNotNull(driver.find("加载失败，请重试"));

        // an intent without an address closes the page it opens: the one before stays in front
        Activity before = driver.activity();
        driver.start(new Intent(driver.app(), SoundBoxRNActivity.class));
        assertSame(before, driver.activity());
    }
}
