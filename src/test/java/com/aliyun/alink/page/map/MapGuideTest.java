package com.aliyun.alink.page.map;

import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.webkit.WebView;

import com.aliyun.alink.page.map.mapguide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.web.internal.AlinkWebActivity;
import com.aliyun.alink.scene.SceneTestSupport;
import com.aliyun.alink.page.map.mapguide.gaodemap.GuideRecommendAddrActivity;
import com.aliyun.alink.start.AppDriver;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 005's full-screen map and recommended addresses (page.map.mapguide), opened by their intents as a web page's guide
 * opens the map: the given place reverse-geocoded, a searched place chosen and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class MapGuideTest {

    @Test
    public void aSearchedPlaceIsChosenOnTheMapAndHandedBackToTheWebPage() throws Exception {
        // places of their own, far from the other tests' (the map stand-in keeps them for the run)
        Places.add(new PoiItem("世界之窗", "南山区深南大道9037号", new LatLonPoint(22.53, 113.97)));
        Places.add(new PoiItem("深圳湾公园", "南山区滨海大道", new LatLonPoint(22.50, 113.95)));
        AppDriver driver = new AppDriver().agreed();
        driver.start(new Intent(driver.app(), GuideFullScreenMapActivity.class).putExtra("latitude", "22.53")
                .putExtra("longitude", "113.97").putExtra("address", "深南大道").putExtra("GUIDE_FROM", "H5")
                .putExtra("channelID", "7"));
        Activity map = driver.activity();
        // the first address read back at the given point is shown as the web page gave it
        driver.until(() -> "深南大道".equals(text(driver, "textview_guide_fullmap_position")));
        assertEquals("深南大道", text(driver, "textview_guide_fullmap_position"));

        driver.tap("textview_guide_fullmap_position");
        driver.until(() -> driver.activity() instanceof GuideRecommendAddrActivity);
        driver.tap("textview_guide_recommendadd_search");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        driver.type("autocompletetextview_guide_recommend_search", "深圳湾").tap("textview_guide_recommendadd_search");
        driver.until(() -> driver.find("深圳湾公园") != null);
        driver.tap("深圳湾公园");

        // the web page's map closes once the chosen place is read back
        driver.until(map::isFinishing);
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("22.5", result.getStringExtra("latitude"));
        assertTrue(result.getStringExtra("address"), result.getStringExtra("address").contains("深圳湾公园"));
    }

    @Test
    public void aWebPagesGuideOpensTheMapThroughItsBridgeAndHearsTheChosenAddress() throws Exception {
        AppDriver driver = SceneTestSupport.signedIn();
        SceneTestSupport.open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        ARouter.navigate(driver.activity(), "https://guide-h5.example/guide/index.html");
        driver.until(() -> driver.activity() instanceof AlinkWebActivity && driver.viewOf(WebView.class) != null);
        WebView page = driver.viewOf(WebView.class);

        // the page's script asks the guide's bridge for the full-screen map at its home's place
        driver.step("js:AlinkSdkGuideRouter.guideFullScreenMap={\"params\":\"{\\\"from\\\":\\\"H5\\\",\\\"lat\\\":\\\"22.53\\\","
                + "\\\"lon\\\":\\\"113.97\\\",\\\"address\\\":\\\"深南大道\\\"}\"}");
        driver.until(() -> driver.activity() instanceof com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity
                && "深南大道".equals(text(driver, "textview_guide_fullmap_position")));
        driver.tap("textview_guide_fullmap_sethomeaddr");

        // the map closes and the page hears the place on its guide channel
        driver.until(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("GuideMapEvent"));
        String event = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(event, event.contains("GuideMapEvent") && event.contains("22.53") && event.contains("113.97"));
        assertTrue(driver.activity() instanceof AlinkWebActivity);
    }
}
