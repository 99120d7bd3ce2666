package com.ali.user.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.UserAccountActivity;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.aliyun.alink.business.device.mtop.MtopAlinkAppCoreDeviceGetInfoRequest;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.start.AppDriver;
import com.taobao.login4android.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /** The launcher with the agreement accepted and the account signed in on the login page. */
    private static AppDriver signedIn(String account, String password) {
        SignInServer.get().addAccount(account, password);
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree");
        LoginBusiness.showLogin();
        driver.settle();
        driver.type("accountCompleteTextView", account);
        driver.type("content", password);
        Pages.tapAndWait(driver, "loginButton");
        assertTrue(LoginBusiness.isLogin());
        return driver;
    }

    /** A cloud call that needs the session, as the app's business layer sends it; the failures it heard. */
    private static List<String> callNeedingSession(AppDriver driver) {
        final List<String> failures = new ArrayList<>();
        final boolean[] answered = {false};
        new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                answered[0] = true;
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                failures.add(response.originalMtopResponse.getRetCode());
                answered[0] = true;
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        }).request(new MtopAlinkAppCoreDeviceGetInfoRequest(), null);
        driver.until(() -> answered[0]);
        return failures;
    }

    @Test
    public void signingOutEndsTheSessionAtTheServiceAndOnThePhone() {
        AppDriver driver = signedIn("dave@example.com", "secret-4");
        String sid = LoginBusiness.getSid();

        LoginBusiness.logout();
        driver.settle();

        assertFalse(LoginBusiness.isLogin());
        assertNull(Mtop.instance(null).getSid());
        assertTrue(SignInServer.get().isEnded(sid));
    }

    @Test
    public void signingInPutsTheSignedLoginCookieIntoTheWebViewsStore() {
        AppDriver driver = signedIn("ivan@example.com", "secret-9");
        String cookie = null;
        long end = System.currentTimeMillis() + 10000;
        while ((cookie == null || !cookie.contains("vst=")) && System.currentTimeMillis() < end) {
            driver.settle(250);
            try {
                cookie = CookieManager.getInstance().getCookie(".aliyun.com");
            } catch (NullPointerException racedWithTheWriter) {
                // Robolectric's cookie store is a plain list, read here while the app's thread writes it
            }
        }
        assertTrue(cookie, cookie != null && cookie.matches(".*vst=[0-9a-f]{40}&\\d+&\\d+.*"));
    }

    @Test
    public void aSignedInAccountIsOfferedOnTheAccountPageNextTime() {
        AppDriver driver = signedIn("erin@example.com", "secret-5");
        LoginBusiness.logout();
        driver.settle();

        LoginBusiness.showLogin();
        driver.settle();
        assertEquals(UserAccountActivity.class, driver.activity().getClass());
        assertEquals("eri***@example.com", ((TextView) driver.find("userLoginName")).getText().toString());
        driver.type("content", "secret-5");
        Pages.tapAndWait(driver, "loginButton");

        assertTrue(LoginBusiness.isLogin());
        assertEquals("erin@example.com", LoginBusiness.getNick());
    }

    @Test
    public void anExpiredSessionIsRenewedWithTheAutoLoginToken() {
        AppDriver driver = signedIn("fred@example.com", "secret-6");
        String sid = LoginBusiness.getSid();
        SignInServer.get().endSession(sid);

        assertEquals("FAIL_SYS_SESSION_EXPIRED", callNeedingSession(driver).get(0));
        driver.until(() -> !sid.equals(LoginBusiness.getSid()) && LoginBusiness.getSid().equals(Mtop.instance(null).getSid()));

        assertTrue(LoginBusiness.isLogin());
        assertNotEquals(sid, LoginBusiness.getSid());
        assertEquals(LoginBusiness.getSid(), Mtop.instance(null).getSid());
        assertTrue(callNeedingSession(driver).isEmpty());
    }

    @Test
    public void whenTheSessionCannotBeRenewedTheLoginPageAsksAndThenReturns() {
        AppDriver driver = signedIn("gina@example.com", "secret-7");
        SignInServer.get().endSession(LoginBusiness.getSid());
        SessionManager.getInstance(driver.app()).setSessionInfo(LoginBusiness.getSid(), LoginBusiness.getUserId(),
                LoginBusiness.getNick(), "no-longer-valid", null, null, 0);
        android.app.Activity before = driver.activity();

        callNeedingSession(driver);
        driver.settle();

        assertFalse(LoginBusiness.isLogin());
        assertEquals(UserAccountActivity.class, driver.activity().getClass());
        driver.type("content", "secret-7");
        Pages.tapAndWait(driver, "loginButton");

        assertTrue(LoginBusiness.isLogin());
        assertEquals(before, driver.activity());
    }
}
