package com.ali.user.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.AlipayUserLoginFragment;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.ali.user.mobile.webview.WebViewActivity;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;
import com.taobao.login4android.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The launcher with the agreement accepted, then the login page the app opens when it needs a user. */
    private static AppDriver loginPage() {
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree");
        LoginBusiness.showLogin();
        driver.settle();
        assertEquals(UserLoginActivity_.class, driver.activity().getClass());
        return driver;
    }

    @Test
    public void signingInWithTheRightPasswordGivesTheAppASession() {
        SignInServer.get().addAccount("alice@example.com", "secret-1");
        AppDriver driver = loginPage();

        driver.type("accountCompleteTextView", "alice@example.com");
        driver.type("content", "secret-1");
        Pages.tapAndWait(driver, "loginButton");

        assertTrue(LoginBusiness.isLogin());
        assertEquals("alice@example.com", LoginBusiness.getNick());
        assertEquals(LoginBusiness.getSid(), Mtop.instance(null).getSid());
        assertFalse(driver.activity() instanceof UserLoginActivity_);
    }

    @Test
    public void aWrongPasswordShowsTheServiceMessageAndStaysSignedOut() {
        SignInServer.get().addAccount("bob@example.com", "secret-2");
        AppDriver driver = loginPage();

        driver.type("accountCompleteTextView", "bob@example.com");
        driver.type("content", "wrong");
        Pages.tapAndWait(driver, "loginButton");

        assertFalse(LoginBusiness.isLogin());
        AlertDialog dialog = (AlertDialog) driver.dialog();
        assertNotNull(dialog);
        assertEquals("账号或密码错误",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(driver.find("找回密码"));
        assertEquals(UserLoginActivity_.class, driver.activity().getClass());
    }

    @Test
    public void anEmptyFieldKeepsTheLoginButtonDisabled() {
        AppDriver driver = loginPage();
        assertFalse(driver.find("loginButton").isEnabled());
        driver.type("accountCompleteTextView", "carol@example.com");
        assertFalse(driver.find("loginButton").isEnabled());
        driver.type("content", "x");
        assertTrue(driver.find("loginButton").isEnabled());
        assertNull(driver.dialog());
    }

    @Test
    public void forgotPasswordOpensTheServiceRecoveryPageForTheAccount() {
        AppDriver driver = loginPage();
        driver.type("accountCompleteTextView", "demo");
        Pages.tapAndWait(driver, "loginFindPwd");

        assertEquals(WebViewActivity.class, driver.activity().getClass());
        assertEquals("https://passport.example/account/foundpassword.htm?loginId=demo",
                driver.viewOf(WebView.class).getUrl());
        assertEquals(UserLoginActivity_.class, driver.back().activity().getClass());
    }

    @Test
    public void otherAccountOpensTheAlipayLoginPageAndBackReturns() {
        AppDriver driver = loginPage();
        FragmentManager fragments = ((UserLoginActivity_) driver.activity()).getSupportFragmentManager();
        driver.tap("switchLogin");

        Fragment alipay = fragments.findFragmentByTag("aliuser_alipay_login");
        assertTrue(alipay instanceof AlipayUserLoginFragment);
        assertTrue(alipay.isVisible());
        assertFalse(fragments.findFragmentByTag("aliuser_taobao_login").isVisible());

        assertEquals(UserLoginActivity_.class, driver.back().activity().getClass());
        assertFalse(alipay.isVisible());
        assertTrue(fragments.findFragmentByTag("aliuser_taobao_login").isVisible());
    }

    /** On the other account kind's page "显示" shows the password and is tracked as showing it; "隐藏" is not. */
    @Test
    public void showingThePasswordIsTrackedAsShowingIt() {
        AppDriver driver = loginPage();
        driver.tap("switchLogin");
        ShadowLog.clear();
        driver.tap("显示");
        assertEquals(1, ShadowLog.getLogsForTag("UTTracker").stream().filter(l -> l.msg.contains("Button-ShowPwd")).count());
        driver.tap("隐藏");
        assertEquals(1, ShadowLog.getLogsForTag("UTTracker").stream().filter(l -> l.msg.contains("Button-ShowPwd")).count());
    }

    /** A session that ran out (the sid gone, the user and token kept) signs the same user in again, not out. */
    @Test
    public void anExpiredSessionIsRenewedForTheSameUser() {
        AppDriver driver = new AppDriver().signIn("hugo");
        driver.settle();
        String userId = LoginBusiness.getUserId();
        SessionManager.getInstance(driver.app()).invalidateSid();
        LoginBusiness.refreshToken();
        driver.until(LoginBusiness::isLogin);
        assertTrue(LoginBusiness.isLogin());
        assertEquals(userId, LoginBusiness.getUserId());
    }
}
