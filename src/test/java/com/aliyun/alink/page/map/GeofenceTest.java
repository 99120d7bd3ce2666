package com.aliyun.alink.page.map;

import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aliyun.alink.page.guide.HomeSetUpGuideTest;
import com.aliyun.alink.page.map.geofence.activity.GeofenceHomeActivity;
import com.aliyun.alink.start.AppDriver;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The geofence page, opened by its intent as a page that asks for a fence would (GEOFENCE_INFO, the radius' range):
 * the fence is placed where the phone is, named, sized, and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    private static AppDriver open(String fence) {
        AppDriver driver = new AppDriver().agreed();
        // a place of its own, far from the other tests' places (the map stand-in keeps them for the run)
        HomeSetUpGuideTest.located(driver, 31.24, 121.49);
        Places.add(new PoiItem("外滩", "黄浦区中山东一路", new LatLonPoint(31.24, 121.49)));
        Intent intent = new Intent(driver.app(), GeofenceHomeActivity.class).putExtra("Max_Range", "5000")
                .putExtra("Min_Range", "500").putExtra("Step", "100");
        driver.start(null == fence ? intent : intent.putExtra("GEOFENCE_INFO", fence));
        return driver;
    }

    /** The fence can be saved (the save item, in the more menu, is hidden till the menu opens). */
    private static boolean placed(AppDriver driver) {
        return driver.activity().findViewById(com.aliyun.alink.R.id.textview_geofence_save_area).isEnabled();
    }

    /** Names the fence through the more menu's rename dialog. */
    private static void rename(AppDriver driver, String name) {
        driver.tap("textview_atopbar_right_1").tap("textview_geofence_modify_name");
        driver.type("edittext_dialog_message", name).tap("button_dialog_positive");
    }

    @Test
    public void aNewFenceIsPlacedWhereThePhoneIsAndHandedBackWithItsAddressNameAndRadius() throws Exception {
        AppDriver driver = open("{\"type\":1,\"fenceName\":\"公司\"}");
        Activity page = driver.activity();
        // the fix's address, then the fence's own (reverse-geocoded at its centre)
        driver.until(() -> "黄浦区中山东一路外滩".equals(text(driver, "edittext_geofence_search_text"))
                && placed(driver));
        assertEquals("区域：公司", text(driver, "textview_atopbar_title"));
        assertEquals("0.5km", text(driver, "textview_geofence_seekbar_desc"));
        driver.pick("seekbar_geofence", "10");
        assertEquals("1.5km", text(driver, "textview_geofence_seekbar_desc"));

        rename(driver, "");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        rename(driver, "家/公司");
        assertEquals("名称不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        rename(driver, "新公司");
        assertEquals("区域：新公司", text(driver, "textview_atopbar_title"));

        driver.tap("textview_atopbar_right_1").tap("textview_geofence_save_area").tap("保存");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JSONObject fence = new JSONObject(shadowOf(page).getResultIntent().getStringExtra("GEOFENCE_INFO"));
        assertEquals("新公司", fence.getString("fenceName"));
        assertEquals(1500, fence.getInt("radius"));
        assertEquals("黄浦区中山东一路外滩", fence.getString("fenceAddress"));
        assertEquals(31.24, fence.getJSONObject("point").getDouble("latitude"), 1e-9);
    }

    /** The fence 家 being edited, once the page has placed it again and may save it. */
    private static AppDriver edit() {
        AppDriver driver = open("{\"type\":2,\"fenceName\":\"家\",\"fenceAddress\":\"黄浦区中山东一路外滩\",\"radius\":800,"
                + "\"point\":{\"latitude\":31.24,\"longitude\":121.49}}");
        driver.until(() -> placed(driver));
        return driver;
    }

    @Test
    public void anEditedFenceAsksBeforeLeavingUnsavedAndAPageWithoutAFenceSaysWhatIsMissing() throws Exception {
        AppDriver driver = edit();
        Activity page = driver.activity();
        assertEquals("0.8km", text(driver, "textview_geofence_seekbar_desc"));
        // unchanged: back leaves at once
        driver.tap("textview_atopbar_left_1");
        assertTrue(page.isFinishing());

        driver = edit();
        page = driver.activity();
        driver.pick("seekbar_geofence", "10");
        driver.tap("textview_atopbar_left_1");
        assertEquals("区域未保存", text(driver, "textview_dialog_title"));
        driver.tap("取消");
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getResultIntent());

        open(null);
        assertEquals("缺少必备参数,请检查入参是否正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLocationIsAskedForOnceWhileThePageStaysInView() throws Exception {
        AppDriver driver = new AppDriver().agreed();
        shadowOf(driver.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.start(new Intent(driver.app(), GeofenceHomeActivity.class).putExtra("Max_Range", "5000")
                .putExtra("Min_Range", "500").putExtra("Step", "100").putExtra("GEOFENCE_INFO", "{\"type\":1,\"fenceName\":\"公司\"}"));
        Activity page = driver.activity();
        Object asked = shadowOf(page).getLastRequestedPermission();
        assertNotNull(asked);
        // the user refuses: the system's dialog closes and the page, paused under it, resumes
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(page);
        instrumentation.callActivityOnResume(page);
        assertSame(asked, shadowOf(page).getLastRequestedPermission());
    }
}
