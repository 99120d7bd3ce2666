package com.ali.user.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ali.user.mobile.login.presenter.FingerPrintLoginPresenter;
import com.ali.user.mobile.login.service.impl.FingerprintLoginServiceImpl;
import com.ali.user.mobile.login.ui.FingerPrintLoginFragment;
import com.ali.user.mobile.model.CommonCallback;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;
import com.taobao.login4android.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The fingerprint dialog: turning fingerprint login on, and signing in again with a finger. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {

    private static ShadowFingerprintManager sensor(AppDriver driver) {
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(
                driver.app().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    private static AppDriver show(AppDriver driver, FingerPrintLoginFragment dialog) {
        dialog.show(((FragmentActivity) driver.activity()).getSupportFragmentManager(), "fingerprint");
        driver.settle(500);
        return driver.until(() -> driver.find("passport_dialog_message") != null);
    }

    @Test
    public void turningItOnAsksForTheFingerAndRemembersIt() {
        AppDriver driver = new AppDriver().signIn("gina");
        driver.settle();
        LoginBusiness.showLogin();
        driver.settle();
        ShadowFingerprintManager sensor = sensor(driver);
        final boolean[] done = new boolean[1];
        show(driver, FingerPrintLoginFragment.newSetLeadInstance(new CommonCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
            }
        }));
        assertEquals("下次是否使用指纹登录？", ((TextView) driver.find("passport_dialog_message")).getText().toString());
        driver.tap("passport_button_ok");
        driver.until(() -> "请验证指纹以开启指纹登录".equals(((TextView) driver.find("passport_dialog_message")).getText().toString()));

        sensor.authenticationFails();
        driver.settle(250);
        assertEquals("指纹不匹配，请重试", ((TextView) driver.find("passport_dialog_message")).getText().toString());
        sensor.authenticationSucceeds();
        driver.settle();
        assertTrue(done[0]);
        assertTrue(FingerprintLoginServiceImpl.getInstance().isFingerprintLoginSet());
        assertNull(driver.find("passport_dialog_message"));
    }

    @Test
    public void theRememberedAccountSignsInAgainWithAFinger() {
        AppDriver driver = new AppDriver().signIn("hugo");
        driver.settle();
        String sid = LoginBusiness.getSid();
        SessionManager.getInstance(driver.app()).invalidateSid();
        LoginBusiness.showLogin();
        driver.settle();
        ShadowFingerprintManager sensor = sensor(driver);

        show(driver, FingerPrintLoginFragment.newLoginInstance(new FingerPrintLoginPresenter()));
        assertEquals("\"hugo\"", ((TextView) driver.find("passport_dialog_account")).getText().toString());
        sensor.authenticationSucceeds();
        driver.until(LoginBusiness::isLogin);
        assertTrue(LoginBusiness.isLogin());
        assertNotEquals(sid, LoginBusiness.getSid());
    }
}
