package com.ali.user.mobile.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ali.user.mobile.login.Pages;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterChoiceRegionActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterSMSActivity;
import com.ali.user.mobile.register.ui.AliUserRegisterSetLoginPassword;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mtopsdk.mtop.intf.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterBySmsTest {

    private static AppDriver registerPage() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree");
        LoginBusiness.showLogin();
        driver.settle();
        driver.tap("registNewUser");
        assertEquals(AliUserRegisterActivity_.class, driver.activity().getClass());
        return driver;
    }

    private static void acceptAgreement(AppDriver driver) {
        ((CheckBox) driver.find("checkbox")).setChecked(true);
        driver.settle();
    }

    @Test
    public void aPhoneRegisteredBySmsCanThenSignIn() {
        AppDriver driver = registerPage();
        driver.type("content", "13900001111");
        acceptAgreement(driver);
        Pages.tapAndWait(driver, "bindConfirm");

        assertEquals(AliUserRegisterSMSActivity.class, driver.activity().getClass());
        String sms = SignInServer.get().lastSms("13900001111");
        driver.type("content", sms.substring(sms.length() - 6));
        Pages.tapAndWait(driver, "nextStep");

        assertEquals(AliUserRegisterSetLoginPassword.class, driver.activity().getClass());
        driver.type("content", "newpass1");
        Pages.tapAndWait(driver, "comfirmSetting");

        assertEquals(UserLoginActivity_.class, driver.activity().getClass());
        assertEquals("13900001111", ((EditText) driver.find("accountCompleteTextView")).getText().toString());
        driver.type("content", "newpass1");
        Pages.tapAndWait(driver, "loginButton");
        assertTrue(LoginBusiness.isLogin());
        assertEquals("13900001111", LoginBusiness.getNick());
    }

    @Test
    public void aWrongSmsCodeShowsTheServiceMessageAndStaysOnTheSmsPage() {
        AppDriver driver = registerPage();
        driver.type("content", "13900002222");
        acceptAgreement(driver);
        Pages.tapAndWait(driver, "bindConfirm");
        String code = SignInServer.get().lastSms("13900002222");
        String wrong = code.endsWith("0") ? "111111" : "000000";
        driver.type("content", wrong);
        Pages.tapAndWait(driver, "nextStep");

        assertEquals(AliUserRegisterSMSActivity.class, driver.activity().getClass());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRegionListAnswersTheChosenRegionsDiallingCode() {
        AppDriver driver = registerPage();
        driver.tap("choiceRegionTableView");
        android.app.Activity regions = driver.activity();
        assertEquals(AliUserRegisterChoiceRegionActivity_.class, regions.getClass());
        android.widget.ListView list = (android.widget.ListView) driver.find("register_list");
        assertEquals("美国 +1", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        assertTrue(regions.isFinishing());
        assertEquals("1", org.robolectric.Shadows.shadowOf(regions).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void aRegisteredPhoneIsRefusedBeforeAnySmsIsSent() {
        SignInServer.get().addAccount("13900003333", "secret-3");
        AppDriver driver = registerPage();
        assertFalse(driver.find("bindConfirm").isEnabled());
        driver.type("content", "13900003333");
        acceptAgreement(driver);
        Pages.tapAndWait(driver, "bindConfirm");

        assertEquals(AliUserRegisterActivity_.class, driver.activity().getClass());
        assertEquals("该手机号码已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(null, SignInServer.get().lastSms("13900003333"));
    }
}
