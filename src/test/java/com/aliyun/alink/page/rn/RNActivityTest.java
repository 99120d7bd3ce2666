package com.aliyun.alink.page.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.aliyun.alink.business.acache.BundleManager;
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
    public void routedPageRunsItsOfflinePackageBundleAndItsNativeModulesAnswer() {
        AppDriver driver = new AppDriver().signIn("rose");
        String bundle = "https://gaic.alicdn.com/aic/h5/release/rn-home/home.js";
        // the cloud's package config names the offline packages (shipped as assets): the app unpacks them
        driver.until(() -> BundleManager.instance(driver.app()).getFilePath(bundle) != null);
        driver.start(new NativeRouter().generateIntent(bundle, "RN"));
        // the base bundle's Bone app renders the page's bundle: its switch, made by the Bone switch view manager
        driver.until(() -> driver.viewOf(CompoundButton.class) != null);
        assertTrue(driver.viewOf(CompoundButton.class).isChecked());
        assertNull(driver.find("button_aload_retry"));
        assertTrue(driver.rn("Bone.events").contains("BoneDidAppear"));

        // the page asks the cloud through the bone bridge's request plugin
        driver.rn("NativeModules.RCTBoneBridge.call('BoneRequest', 'send', ['mtop.alink.app.support.get.remoteassistancecloudid',"
                + " {}, {token: 't'}, {v: '1.0'}], function (error, result) { Bone.answer = [error, result]; })");
        driver.until(() -> driver.rn("Bone.answer") != null);
        assertTrue(driver.rn("Bone.answer"), driver.rn("Bone.answer").matches("\\[null,\\{.*\"desk-home-appliances\".*"));
        // a plugin that no one registered, and a request without its version, are refused with their codes
        driver.rn("NativeModules.RCTBoneBridge.call('BoneNothing', 'send', [], function (error) { Bone.missing = error; })");
        driver.rn("NativeModules.RCTBoneBridge.call('BoneRequest', 'send', ['mtop.alink.app.support.get.remoteassistancecloudid',"
                + " {}, {token: 't'}, {post: '1'}], function (error) { Bone.refused = error; })");
        driver.until(() -> driver.rn("Bone.missing") != null && driver.rn("Bone.refused") != null);
        assertTrue(driver.rn("Bone.missing"), driver.rn("Bone.missing").contains("PLUGIN_NOT_FOUND"));
        assertTrue(driver.rn("Bone.refused"), driver.rn("Bone.refused").contains("4302"));
    }

    @Test
    public void anUploadToAnEndPointOutsideTheCloudsStorageIsRefused() throws Exception {
        AppDriver driver = new AppDriver().signIn("rose");
        String bundle = "https://gaic.alicdn.com/aic/h5/release/rn-home/home.js";
        driver.until(() -> BundleManager.instance(driver.app()).getFilePath(bundle) != null);
        driver.start(new NativeRouter().generateIntent(bundle, "RN"));
        driver.until(() -> driver.viewOf(CompoundButton.class) != null);
        java.io.File photo = new java.io.File(driver.app().getFilesDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});

        driver.rn("NativeModules.RCTBoneBridge.call('BoneOSS', 'uploadFile', [{fileName: 'photo.jpg', filePath: '" + photo
                + "', endPoint: 'https://upload.example.com'}], function (error) { Bone.upload = error || 'done'; })");
        driver.until(() -> driver.rn("Bone.upload") != null);
        assertTrue(driver.rn("Bone.upload"), driver.rn("Bone.upload").contains("4802"));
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
    public void debugSettingsBoneV2PluginRendersOnTheV2SdkThatTheRouterConfigNames() {
        // the agreement accepted: the SDKs (and the page router's react route) are set up
        AppDriver driver = new AppDriver().agreed();
        // the cloud's package config names the v2 SDK and the plugin (shipped as assets): the app unpacks them
        driver.until(() -> BundleManager.instance(driver.app()).getFilePath("http://127.0.0.1/bone/demo/1.0.0/index.js") != null
                && BundleManager.instance(driver.app()).getFilePath("http://127.0.0.1/bone/sdk/1.0.0/index.android.js") != null);
        driver.start(AppDriver.intentFrom("activity=com.aliyun.alink.page.debugconfig.DebugConfigActivity"));
        // the cloud's router config for the plugin is a v2 "bone-alink-rn" one (seed.json)
        driver.tap("button_debugconfig_bonev2").until(() -> driver.activity() instanceof RNActivityV2);
        RNActivityV2 page = (RNActivityV2) driver.activity();
        assertEquals("http://127.0.0.1/bone/demo/1.0.0/index.js", page.bizUrl);
        assertEquals("a1demo", page.pluginId);
        assertEquals("Bone", page.moduleName);
        // the SDK's instance loads the plugin's bundle and renders it with the host's launch options: its switch, on
        // (an instance that took longer than the pool waits, on a loaded machine, offers retry: the user taps it)
        driver.until(() -> {
            if (driver.find("button_aload_retry") != null) {
                driver.tap("button_aload_retry");
            }
            return driver.viewOf(CompoundButton.class) != null && driver.find("imageview_aload_loading") == null;
        });
        assertTrue(driver.viewOf(CompoundButton.class).isChecked());
        assertEquals("\"http://127.0.0.1/bone/demo/1.0.0/index.js\"", driver.rn("Bone.props.url"));
        assertEquals("2", driver.rn("Bone.props.apiLevel"));
        // the user turns the switch off: its view manager tells the page the switch's tag and new value
        CompoundButton toggle = driver.viewOf(CompoundButton.class);
        toggle.performClick();
        driver.until(() -> !"[]".equals(driver.rn("Bone.received")));
        String event = "Bone.received[0]";
        assertEquals("[" + toggle.getId() + ",\"onValueChanged\"," + toggle.getId() + ",false]",
                driver.rn("[" + event + ".tag, " + event + ".name, " + event + ".event.target, " + event + ".event.value]"));

        // a plugin link's arguments go onto the bundle URL inside the react route
        driver.step("url:link://plugin/ALINK_BONE_V2_API_DEMO_PLUGIN?from=debug")
                .until(() -> driver.activity() != page && driver.activity() instanceof RNActivityV2);
        assertEquals("http://127.0.0.1/bone/demo/1.0.0/index.js?from=debug", ((RNActivityV2) driver.activity()).bizUrl);
    }

    @Test
    public void v2PluginThatTheCloudDoesNotKnowOffersRetry() {
        AppDriver driver = new AppDriver().agreed();
        driver.start(AppDriver.intentFrom("action=com.aliyun.iot.aep.demo.action.navigation,url="
                + "https://aliyun.iot.aep.demo/page/react?url=http%3A%2F%2F127.0.0.1%2Fbone%2Fx%2Findex.js&code=nothing"));
        driver.until(() -> driver.find("button_aload_retry") != null);
        assertNull(driver.viewOf(CompoundButton.class));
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
