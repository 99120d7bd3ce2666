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
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void debugSettingsBoneV2PluginOpensTheV2HostWithTheBundleTheRouterConfigNames() {
        // the agreement accepted: the SDKs (and the page router's react route) are set up
        AppDriver driver = new AppDriver().agreed();
        driver.start(AppDriver.intentFrom("activity=com.aliyun.alink.page.debugconfig.DebugConfigActivity"));
        // the cloud's router config for the plugin is a v2 "bone-alink-rn" one (seed.json)
        driver.tap("button_debugconfig_bonev2").until(() -> driver.activity() instanceof RNActivityV2);
        RNActivityV2 page = (RNActivityV2) driver.activity();
        assertEquals("http://127.0.0.1/bone/demo/1.0.0/index.js", page.bizUrl);
        assertEquals("a1demo", page.pluginId);
        assertEquals("Bone", page.moduleName);

        // a plugin link's arguments go onto the bundle URL inside the react route
        driver.step("url:link://plugin/ALINK_BONE_V2_API_DEMO_PLUGIN?from=debug")
                .until(() -> driver.activity() != page && driver.activity() instanceof RNActivityV2);
        assertEquals("http://127.0.0.1/bone/demo/1.0.0/index.js?from=debug", ((RNActivityV2) driver.activity()).bizUrl);
    }

    @Test
    public void v2PageWithoutABundleUrlSaysSo() {
        AppDriver driver = new AppDriver().agreed();
        driver.start(AppDriver.intentFrom("action=com.aliyun.iot.aep.demo.action.navigation,url="
                + "https://aliyun.iot.aep.demo/page/react?code=a1demo"));
        assertEquals(RNActivityV2.class, driver.activity().getClass());
        assertEquals("bizJs is empty", ShadowToast.getTextOfLatestToast());
    }
}
