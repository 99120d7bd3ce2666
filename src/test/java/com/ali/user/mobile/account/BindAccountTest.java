package com.ali.user.mobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ali.user.mobile.common.api.AliUserBind;
import com.ali.user.mobile.login.Pages;
import com.ali.user.mobile.login.ui.BindActivity;
import com.ali.user.mobile.rpc.bind.AsoBindRes;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.intf.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    private static AsoBindRes aso(AppDriver driver, String outsideAccount) {
        final List<AsoBindRes> results = new ArrayList<>();
        new AliUserBind().aso(driver.activity(), outsideAccount, results::add);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            driver.settle(250);
        }
        driver.settle();
        return results.get(0);
    }

    @Test
    public void anUnboundOutsideAccountIsBoundOnTheBindPageAndThenSignsInDirectly() {
        SignInServer.get().addAccount("hank@example.com", "secret-8");
        AppDriver driver = new AppDriver().start(null);
        driver.tap("textview_agreement_agree");

        AsoBindRes first = aso(driver, "outside-42");
        assertFalse(first.success);
        assertEquals(BindActivity.class, driver.activity().getClass());
        driver.type("accountCompleteTextView", "hank@example.com");
        driver.type("content", "secret-8");
        Pages.tapAndWait(driver, "bindButton");
        assertTrue(LoginBusiness.isLogin());
        assertEquals("hank@example.com", LoginBusiness.getNick());

        LoginBusiness.logout();
        driver.settle();
        AsoBindRes second = aso(driver, "outside-42");
        assertTrue(second.success);
        assertTrue(second.sid != null && second.autoLoginToken != null);
    }
}
