package com.taobao.login4android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mtopsdk.mtop.intf.SignInServer;

/** A login QR code of another device scanned on the signed-in phone: confirm or cancel, once. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    private static final String CODE = "https://qr.example/login/";

    private static AppDriver scan(AppDriver driver, String key) {
        driver.start(AppDriver.intentFrom("activity=com.taobao.login4android.scan.QrScanActivity,short_url=" + key));
        return driver.until(() -> driver.dialog() != null || driver.find("aliuser_scan_subTitleTextView") != null
                && ((TextView) driver.find("aliuser_scan_subTitleTextView")).getText().length() > 0);
    }

    @Test
    public void theSignedInUserConfirmsTheOtherDevicesLoginOnce() {
        AppDriver driver = new AppDriver().signIn("ivy");
        driver.settle();
        scan(driver, CODE + "1");
        assertEquals("ivy", ((TextView) driver.find("aliuser_scan_textview_userinfo")).getText().toString());
        assertEquals("请仅确认您本人发起的登录",
                ((TextView) driver.find("aliuser_scan_subTitleTextView")).getText().toString());
        Activity page = driver.activity();
        driver.tap("passport_auth_confirm");
        driver.until(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("confirmed", SignInServer.get().qrCodeState(CODE + "1"));

        scan(driver, CODE + "1");
        assertTrue(driver.find("二维码已过期，请在另一台设备上刷新") != null);
    }

    @Test
    public void cancellingEndsTheCodeAndASignedOutPhoneIsAskedToSignIn() {
        AppDriver driver = new AppDriver().signIn("jack");
        driver.settle();
        scan(driver, CODE + "2");
        Activity page = driver.activity();
        driver.tap("passport_qrcode_cancel");
        driver.until(page::isFinishing);
        assertEquals("cancelled", SignInServer.get().qrCodeState(CODE + "2"));

        com.aliyun.alink.business.login.LoginBusiness.logout();
        driver.settle();
        scan(driver, CODE + "3");
        assertTrue(driver.find("请先在本手机上登录") != null);
    }
}
