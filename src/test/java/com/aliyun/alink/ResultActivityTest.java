package com.aliyun.alink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.SignInServer;

/** The single sign-on's result page, as the other app opens it with its answer. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private static AppDriver answer(AppDriver driver, String token) {
        Intent intent = new Intent(driver.app(), ResultActivity.class);
        if (token != null) {
            intent.putExtra("ssoToken", token);
        }
        return driver.start(intent);
    }

    private static boolean closed(AppDriver driver) {
        return !(driver.activity() instanceof ResultActivity) || driver.activity().isFinishing();
    }

    @Test
    public void aGrantedSignOnSignsTheAccountInAndClosesThePage() {
        AppDriver driver = new AppDriver().agreed();
        String userId = SignInServer.get().addAccount("sso-user", "secret");
        answer(driver, SignInServer.get().issueLoginToken("sso-user"));

        driver.until(() -> userId.equals(Mtop.instance(null).getUserId()) && closed(driver));
        assertTrue(LoginBusiness.isLogin());
        assertEquals("授权成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOrUnknownSignOnLeavesTheUserSignedOut() {
        AppDriver driver = new AppDriver().agreed();
        answer(driver, null);
        assertTrue(closed(driver));
        assertEquals("手淘授权失败,请使用账号密码登录", ShadowToast.getTextOfLatestToast());

        answer(driver, "not-a-token");
        driver.until(() -> closed(driver));
        assertFalse(LoginBusiness.isLogin());
    }
}
