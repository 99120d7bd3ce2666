package com.taobao.android.ssologinwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.TextView;

import com.ali.user.mobile.login.sso.DefaultSsoRemoteRequestParam;
import com.aliyun.alink.start.AppDriver;
import com.taobao.android.sso.UserInfo;
import com.taobao.android.sso.internal.PidGetterService;
import com.taobao.android.sso.internal.TokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.intf.SignInServer;

/** Single sign-on with an account another app of the phone signed in (its shared sign-on). */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    private final List<String> heard = new ArrayList<String>();
    private UserInfo chosen;

    private final SsoLoginResultListener listener = new SsoLoginResultListener() {
        @Override
        public void onSsoLoginClicked(UserInfo userInfo) {
            chosen = userInfo;
        }

        @Override
        public SsoLoginConfirmView onConfirmUIShowed(SsoLoginConfirmView confirmView) {
            return confirmView;
        }

        @Override
        public void onFailedResult(String msg) {
            heard.add(msg);
        }
    };

    private static String shareSignOn(AppDriver driver, String type, String loginId, String app) {
        String token = SignInServer.get().issueLoginToken(loginId);
        AccountManager accounts = AccountManager.get(driver.app());
        Account account = new Account(loginId, type);
        accounts.addAccountExplicitly(account, null, null);
        accounts.setAuthToken(account, "sso", token);
        accounts.setUserData(account, "shareApp", app);
        return token;
    }

    private AppDriver loginWith(final SsoLoginWrapper wrapper, final String type, final Activity activity, AppDriver driver) throws Exception {
        Thread call = new Thread(() -> wrapper.loginWithType(type, true, activity, listener));
        call.start();
        call.join();
        return driver.settle();
    }

    private static AppDriver loginPage() {
        return new AppDriver().agreed().start(AppDriver.intentFrom("activity=com.ali.user.mobile.login.ui.UserLoginActivity_"));
    }

    @Test
    public void anotherAppsSignOnIsConfirmedInADialogAndHandedToTheListener() throws Exception {
        AppDriver driver = loginPage();
        SsoLoginWrapper wrapper = new SsoLoginWrapper(driver.app(), new DefaultSsoRemoteRequestParam());
        String token = shareSignOn(driver, wrapper.taobaoAccountType(), "demo", "Other app");

        loginWith(wrapper, wrapper.taobaoAccountType(), driver.activity(), driver);
        assertEquals("demo", ((TextView) driver.find("sso_tv_nick")).getText().toString());
        assertEquals("在Other app已登录", ((TextView) driver.find("sso_tv_ssoinfo")).getText().toString());
        driver.tap("sso_btn_login");
        assertEquals(token, chosen.mSsoToken);
        assertNull(driver.dialog());
    }

    @Test
    public void aSignOnOfTheOtherTypeIsNamedByTheServiceAndCancellingIsHeard() throws Exception {
        AppDriver driver = loginPage();
        SsoLoginWrapper wrapper = new SsoLoginWrapper(driver.app(), new DefaultSsoRemoteRequestParam());
        shareSignOn(driver, wrapper.alipayAccountType(), "demo", null);

        loginWith(wrapper, wrapper.taobaoAccountType(), driver.activity(), driver);
        assertEquals("demo", ((TextView) driver.find("sso_tv_nick")).getText().toString());
        assertNull(driver.find("sso_tv_ssoinfo"));
        driver.tap("sso_tv_other_account");
        assertEquals(SsoLoginResultListener.CHANGE_ACCOUNT_LOGIN, heard.get(0));
        assertNull(chosen);
    }

    @Test
    public void withNoSignOnOnThePhoneNoAccountMatches() throws Exception {
        AppDriver driver = loginPage();
        SsoLoginWrapper wrapper = new SsoLoginWrapper(driver.app(), new DefaultSsoRemoteRequestParam());
        loginWith(wrapper, wrapper.taobaoAccountType(), driver.activity(), driver);
        assertEquals(SsoLoginResultListener.NO_ACCOUNT_MATCHED, heard.get(0));
        assertNull(driver.dialog());
    }

    @Test
    public void thePidServiceKeepsAReportedTokenForAMinuteAndAnswersItsStates() throws Exception {
        android.os.IBinder binder = org.robolectric.Robolectric.buildService(PidGetterService.class).create().get()
                .onBind(new android.content.Intent());
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeInt(42);
        data.setDataPosition(0);
        long before = System.currentTimeMillis();
        binder.transact(PidGetterService.REPORT_PID, data, android.os.Parcel.obtain(), 0);
        TokenInfo info = PidGetterService.sTokenArray.get(android.os.Binder.getCallingPid());
        long expires = info.mTokens.get(42);
        assertEquals(true, expires >= before + PidGetterService.PID_INVALIDATE_TIME && expires <= System.currentTimeMillis() + PidGetterService.PID_INVALIDATE_TIME);

        android.os.Parcel reply = android.os.Parcel.obtain();
        binder.transact(PidGetterService.FETCH_ADDACCOUNT_PIDSTATE, android.os.Parcel.obtain(), reply, 0);
        reply.setDataPosition(0);
        boolean[] state = new boolean[1];
        reply.readBooleanArray(state);
        assertEquals(true, state[0]);
    }
}
