package com.aliyun.alink.page.home3.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.page.message.MsgActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 003's fun page: the discovery React Native page over 003's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class FunActivityTest {

    @Test
    public void theFunPageAsksForTheDiscoveryBundleAndItsBarOpensTheMessages() {
        AppDriver driver = new AppDriver().signIn("demo");
        if (driver.dialog() != null) {
            // the login page's progress dialog, left behind when the page closes
            driver.dialog().dismiss();
        }
        driver.until(() -> !TextUtils.isEmpty(ARouter.getBoneKey()));
        ARouter.navigate(driver.app(), "alink://local/home3/fun.html");
        driver.settle();
        assertEquals(FunActivity.class, driver.activity().getClass());
        assertTrue(((HomeBarItemView) driver.find("home3_tab_fun")).getSelected());
        // no offline package holds the discovery bundle and its address is not served here: the retry shows
        driver.until(() -> driver.find("重试") != null);
        assertNotNull(driver.find("加载失败，请重试"));

        driver.tap("消息");
        assertEquals(MsgActivity.class, driver.activity().getClass());
    }
}
