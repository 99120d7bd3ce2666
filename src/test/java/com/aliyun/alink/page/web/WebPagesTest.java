package com.aliyun.alink.page.web;

import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebView;

import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.HomeGroupStore;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static WebView webView(AppDriver driver) {
        return webView(driver, "framelayout_simple_webview");
    }

    private static WebView webView(AppDriver driver, String containerName) {
        android.view.ViewGroup container = (android.view.ViewGroup) driver.find(containerName);
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(container);
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof WebView) {
                return (WebView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void aDeviceWhosePanelIsAnH5PageOpensItInTheWebContainer() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-9")
                .put("nickname", "门厅灯").put("displayName", "门厅灯").put("model", "LAMP_H5")
                .put("category", "LIGHT"));
        cloud("mtop.alink.alinkapp.dsir.router.update", new JSONObject().put("bizCode", "ALINK::LAMP_H5")
                .put("v1", new JSONObject().put("router", new JSONObject()
                        .put("uri", "https://panel.example/lamp/index.html").put("type", "H5"))));
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        driver.until(() -> {
            // as a user scrolls the device list down to it
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find("门厅灯") != null;
        });

        driver.tap("门厅灯");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);

        String url = Shadows.shadowOf(webView(driver)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://panel.example/lamp/index.html?"));
        assertTrue(url, url.contains("uuid=LAMP-9"));
        assertEquals("阿里智能", driver.find("textview_atopbar_title") == null ? null
                : ((android.widget.TextView) driver.find("textview_atopbar_title")).getText().toString());
    }

    @Test
    public void aPlainWebPageOpenedThroughTheRouterShowsInTheWebContainer() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        com.aliyun.alink.page.pageroutor.ARouter.navigate(driver.activity(), "https://help.example/faq/index.html?from=home");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);

        String url = Shadows.shadowOf(webView(driver)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://help.example/faq/index.html?"));
        assertTrue(url, url.contains("from=home"));
    }

    @Test
    public void theMarketShowsTheStoreAndOpensItsOtherLinksAsOutsidePages() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/home3/market.html");
        assertEquals(com.aliyun.alink.page.home3.market.MarketActivity.class, driver.activity().getClass());
        WebView web = webView(driver, "home3_market_layout_webviewcontainer");
        assertEquals("https://alimarket.m.taobao.com/markets/alink/store", Shadows.shadowOf(web).getLastLoadedUrl());

        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://item.example/goods/1"));
        driver.settle();
        assertEquals(com.aliyun.alink.page.web.external.WebActivity.class, driver.activity().getClass());
        assertEquals("https://item.example/goods/1", driver.activity().getIntent().getStringExtra("URL"));
    }

    /** Another app of the phone that views what this filter takes (a bare activity is all the test sees of it). */
    public static void installViewer(AppDriver driver, String pkg, String scheme, String type) throws Exception {
        android.content.ComponentName viewer = new android.content.ComponentName(pkg, android.app.Activity.class.getName());
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        if (type != null) {
            filter.addDataType(type);
        }
        Shadows.shadowOf(driver.app().getPackageManager()).addActivityIfNotPresent(viewer);
        Shadows.shadowOf(driver.app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void aPagesVideoLinkOpensThePhonesPlayerOrSaysTheAppCannotOpenIt() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/faq/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);
        String video = "alink://p.player.example/play_video?url=https://v.example/clips/lamp.mp4";

        // no player on the phone: the router finds no page for it
        driver.step("js:AlinkHybrid.pushWebView={\"url\":\"" + video + "\"}");
        driver.until(() -> driver.find("textview_dialog_message") != null);
        assertEquals("当前版本无法打开此页面，请升级到最新版本", text(driver, "textview_dialog_message"));
        driver.tap("button_dialog_positive");

        installViewer(driver, "com.example.player", "https", "video/mp4");
        driver.step("js:AlinkHybrid.pushWebView={\"url\":\"" + video + "\"}");
        driver.until(() -> !(driver.activity() instanceof AlinkWebActivity));
        assertEquals("https://v.example/clips/lamp.mp4", driver.activity().getIntent().getDataString());
        assertEquals("video/mp4", driver.activity().getIntent().getType());
    }

    @Test
    public void aDeviceWithALotteryOpensTheLotteryPageWhoseCloseLinkClosesIt() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        long now = System.currentTimeMillis();
        // the lottery's time window as the app keeps it (no part writes or loads it: the test does)
        driver.app().getSharedPreferences("pageAddDevice_cacheName_lottery", Context.MODE_PRIVATE).edit()
                .putString("pageAddDevice_cacheKey_lottery_data", new JSONObject().put("enable", true)
                        .put("beginTime", now - 1000).put("endTime", now + 600000).toString()).commit();
        cloud("mtop.alink.activity.update", new JSONObject().put("uuid", "LAMP-5").put("has", "1")
                .put("url", "https://lottery.example/draw.html"));
        unnamed.LotteryBusiness lottery = new unnamed.LotteryBusiness();
        lottery.requestConfigureData();
        // a device panel's address names its device: the router's panel plug-in asks for its lottery
        assertTrue(lottery.canRequestLottery("https://panel.example/lamp/index.html?uuid=LAMP-5"));
        lottery.requestLotteryData("LAMP-5");
        driver.until(() -> driver.activity() instanceof com.aliyun.alink.page.web.external.LotteryWebActivity
                && webView(driver, "web_lottery_layout_webcontainer") != null);

        WebView web = webView(driver, "web_lottery_layout_webcontainer");
        assertEquals("https://lottery.example/draw.html?uuid=LAMP-5", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alink://activity/close"));
        driver.until(() -> !(driver.activity() instanceof com.aliyun.alink.page.web.external.LotteryWebActivity));
    }

    @Test
    public void aLotteryLinkToAnAppPageKeepsTheCaseOfItsValues() throws Exception {
        AppDriver driver = signedIn();
        driver.until(() -> !android.text.TextUtils.isEmpty(com.aliyun.alink.page.pageroutor.ARouter.getBoneKey()));
        driver.step("intent:action=com.aliyun.alink.action.navigation,url=alink://web/external/lotteryweb.html,URL=https://lottery.example/draw.html");
        driver.until(() -> webView(driver, "web_lottery_layout_webcontainer") != null);
        WebView web = webView(driver, "web_lottery_layout_webcontainer");

        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://p.smarthome.example/panel/index.html?token=AbC9"));
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);
        String url = Shadows.shadowOf(webView(driver)).getLastLoadedUrl();
        assertTrue(url, url.contains("token=AbC9"));
    }

    @Test
    public void aWebPageUnbindsADeviceThroughTheBindPlugin() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.app.core.device.detail.update", new JSONObject().put("uuid", "LAMP-6")
                .put("nickname", "廊灯").put("model", "LAMP_A1"));
        open(driver, "https://help.example/devices/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);

        driver.step("js:ALinkBindDevice.unBindDevice={\"uuid\":\"LAMP-6\",\"groupId\":\"null\"}");
        driver.until(() -> {
            try {
                return ((JSONObject) cloud("mtop.alink.app.core.device.detail.get", new JSONObject().put("uuid", "LAMP-6"))).length() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aWebPageOpeningADevicePanelThroughTheBindPluginIsAnswered() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "https://help.example/devices/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && webView(driver) != null);
        WebView web = webView(driver);

        // the panel opens, and the page's call is answered rather than left waiting
        driver.step("js:ALinkBindDevice.navigateToDevicePanel={\"uuid\":\"SPEAKER-1\",\"model\":\"SPEAKER_A1\"}");
        driver.until(() -> String.valueOf(Shadows.shadowOf(web).getLastEvaluatedJavascript()).contains("onSuccess"));
        String answer = String.valueOf(Shadows.shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(answer, answer.contains("onSuccess"));
    }
}
