package com.aliyun.alink.page.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.NativeRouter;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page that the router sends to React Native. */
@RunWith(RobolectricTestRunner.class)
public class RNActivityTest {

    @Test
    public void routedPageOpensAndOffersRetryWhenItsBundleCannotBeHad() {
        AppDriver driver = new AppDriver().agreed().until(() -> !ARouter.getBoneKey().isEmpty());
        Intent intent = new NativeRouter().generateIntent("http://127.0.0.1/rn/demo/home?from=test", "RN");
        assertEquals("react_1://127.0.0.1/rn/demo/home.js?from=test", intent.getDataString());
        driver.start(intent);
        RNActivity page = (RNActivity) driver.activity();
        assertEquals("home", page.moduleName);
        assertEquals("http://127.0.0.1/rn/demo/home.js?from=test", page.url);
        // nothing serves the base bundle here: the loading overlay turns into its retry
        driver.until(() -> driver.find("button_aload_retry") != null);
        driver.tap("button_aload_retry").until(() -> driver.find("button_aload_retry") != null);
        assertNotNull(driver.find("button_aload_retry"));
    }

    @Test
    public void bundleUrlAndModuleComeFromRctUrlAndAkm() {
        AppDriver driver = new AppDriver().agreed();
        driver.start(AppDriver.intentFrom("action=com.aliyun.alink.action.navigation,url="
                + "reacts_1://127.0.0.1/a/b.js?rctUrl=http%3A%2F%2F127.0.0.1%2Frn%2Fother.js&_akm=cook&rnVer=2&x=1"));
        RNActivity page = (RNActivity) driver.activity();
        assertEquals("cook", page.moduleName);
        assertEquals("http://127.0.0.1/rn/other.js?x=1", page.url);
    }
}
