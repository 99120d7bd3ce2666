package com.ali.user.mobile.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.ali.user.mobile.login.Pages;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterSMSActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterSetLoginPassword;
import com.ali.user.mobile.register.ui.AliUserRegisterSetLoginPassword_;
import com.ali.user.mobile.sms.ui.SMSBizActivity_;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mtopsdk.mtop.intf.SignInServer;

/** The generated pages of the older SMS flow, started by intent as their IntentBuilder_ starts them. */
@RunWith(RobolectricTestRunner.class)
public class OlderSmsPagesTest {

    private static AppDriver open(AppDriver driver, Intent intent) {
        driver.start(intent);
        return driver.until(() -> !(driver.dialog() instanceof ProgressDialog));
    }

    private static String code(String mobile) {
        String sms = SignInServer.get().lastSms(mobile);
        return sms.substring(sms.length() - 6);
    }

    @Test
    public void theSmsPageAloneChecksThePhoneThroughTheGateway() {
        AppDriver driver = new AppDriver().agreed();
        open(driver, SMSBizActivity_.intent(driver.app()).get().putExtra("mobileForSms", "13900004444"));
        Activity page = driver.activity();
        driver.type("content", code("13900004444").endsWith("0") ? "111111" : "000000");
        Pages.tapAndWait(driver, "nextStep");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        driver.type("content", code("13900004444"));
        Pages.tapAndWait(driver, "nextStep");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertNotNull(Shadows.shadowOf(page).getResultIntent().getStringExtra("token"));
    }

    @Test
    public void theSmsPageSendsOneCodeWhenItOpens() {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            AppDriver driver = new AppDriver().agreed();
            open(driver, SMSBizActivity_.intent(driver.app()).get().putExtra("mobileForSms", "13900006666"));
            driver.settle();
        } finally {
            System.setOut(out);
        }
        assertEquals(1, seen.toString().split("\\[sms to 13900006666\\]", -1).length - 1);
    }

    @Test
    public void theGeneratedRegisterPagesRegisterAPhoneThatThenSignsIn() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree");
        LoginBusiness.showLogin();
        driver.settle();
        driver.tap("registNewUser");
        driver.type("content", "13900005555");
        driver.tap("checkbox");
        Pages.tapAndWait(driver, "bindConfirm");
        Intent sms = new Intent(driver.activity().getIntent()).setClass(driver.app(), AliUserRegisterSMSActivity_.class);

        open(driver, sms);
        assertEquals(AliUserRegisterSMSActivity_.class, driver.activity().getClass());
        driver.type("content", code("13900005555"));
        Pages.tapAndWait(driver, "nextStep");
        assertEquals(AliUserRegisterSetLoginPassword.class, driver.activity().getClass());

        open(driver, new Intent(driver.activity().getIntent()).setClass(driver.app(), AliUserRegisterSetLoginPassword_.class));
        assertEquals(AliUserRegisterSetLoginPassword_.class, driver.activity().getClass());
        driver.type("content", "newpass5");
        Pages.tapAndWait(driver, "comfirmSetting");
        assertEquals(UserLoginActivity_.class, driver.activity().getClass());
        driver.type("content", "newpass5");
        Pages.tapAndWait(driver, "loginButton");
        assertTrue(LoginBusiness.isLogin());
        assertEquals("13900005555", LoginBusiness.getNick());
    }
}
