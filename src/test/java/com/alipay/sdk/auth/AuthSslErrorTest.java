package com.alipay.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A certificate the authorisation page does not trust: the user gives up, or goes on. */
@RunWith(RobolectricTestRunner.class)
public class AuthSslErrorTest {
    private final StringBuilder handled = new StringBuilder();

    private final SslErrorHandler handler = new SslErrorHandler() {
        @Override
        public void cancel() {
            handled.append("cancel");
        }

        @Override
        public void proceed() {
            handled.append("proceed");
        }
    };

    private AppDriver untrustedPage() {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=com.alipay.sdk.auth.AuthActivity,params=https://auth.example/authorize,redirectUri=alink://auth"));
        WebView web = (WebView) ((android.view.ViewGroup) driver.activity().findViewById(android.R.id.content)).getChildAt(0);
        Shadows.shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
        return driver.settle();
    }

    @Test
    public void givingUpClosesThePageAndSendsTheCancelledResult() {
        AppDriver driver = untrustedPage();
        Activity page = driver.activity();
        ((android.app.AlertDialog) driver.dialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cancel", handled.toString());
        assertTrue(page.isFinishing());
        Intent result = Shadows.shadowOf(driver.app()).peekNextStartedActivity();
        assertEquals("alink://auth?resultCode=150", String.valueOf(result == null ? null : result.getData()));
    }

    @Test
    public void goingOnLetsThePageLoad() {
        AppDriver driver = untrustedPage();
        Activity page = driver.activity();
        driver.tap("确定");
        assertEquals("proceed", handled.toString());
        assertTrue(AuthActivity.b((AuthActivity) page));
    }
}
