package com.ali.user.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.ali.user.mobile.login.service.impl.FingerprintLoginServiceImpl;
import com.ali.user.mobile.login.ui.AliUserSNSToSMSLoginFragment;
import com.ali.user.mobile.security.ui.R;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mtopsdk.mtop.intf.SignInServer;

/** The SMS login fragment an outside (SNS) account is sent to: the phone's code signs its account in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static String code(String mobile) {
        String sms = SignInServer.get().lastSms(mobile);
        return sms.substring(sms.length() - 6);
    }

    private static void waitForToast(AppDriver driver, int before) {
        driver.until(() -> ShadowToast.shownToastCount() > before);
    }

    @Test
    public void theCodeSentToThePhoneSignsItsAccountIn() {
        SignInServer.get().addAccount("13900007777", "secret-7");
        AppDriver driver = new AppDriver().agreed();
        FingerprintLoginServiceImpl.getInstance().openFingerprintLoginSet();
        LoginBusiness.showLogin();
        driver.settle();
        FragmentActivity page = (FragmentActivity) driver.activity();
        page.getSupportFragmentManager().beginTransaction()
                .replace(R.id.loginContainer, new AliUserSNSToSMSLoginFragment(), "aliuser_taobao_login").commitNow();
        driver.settle();
        assertFalse(driver.find("aliuser_region_tv").isClickable());
        assertNull(driver.dialog());

        driver.type("aliuser_login_mobile_et", "13900007777");
        driver.tap("aliuser_login_send_smscode_btn");
        driver.until(() -> !driver.find("aliuser_login_send_smscode_btn").isEnabled());
        int toasts = ShadowToast.shownToastCount();
        driver.type("aliuser_register_sms_code_et", code("13900007777").endsWith("0") ? "111111" : "000000");
        driver.tap("aliuser_login_login_btn");
        waitForToast(driver, toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        driver.type("aliuser_register_sms_code_et", code("13900007777"));
        driver.tap("aliuser_login_login_btn");
        driver.until(() -> LoginBusiness.isLogin() && page.isFinishing());
        assertTrue(LoginBusiness.isLogin());
        assertEquals("13900007777", LoginBusiness.getNick());
        assertTrue(page.isFinishing());
    }
}
