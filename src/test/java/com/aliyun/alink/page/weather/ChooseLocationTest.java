package com.aliyun.alink.page.weather;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aliyun.alink.page.weather.chooselocation.ChooseLocationActivity;
import com.aliyun.alink.scene.SceneTestSupport;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weather's location: the account's homes, the one given checked; a tapped mark makes another the default. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationTest {

    private static boolean isDefault(String home) throws Exception {
        JSONArray locations = (JSONArray) cloud("app.home.queryAllLocationList", new JSONObject());
        for (int i = 0; i < locations.length(); i++) {
            if (home.equals(locations.getJSONObject(i).getString("id"))) {
                return locations.getJSONObject(i).getBoolean("isDefault");
            }
        }
        throw new AssertionError("no location " + home);
    }

    @Test
    public void aTappedHomeBecomesTheWeatherLocation() throws Exception {
        AppDriver driver = signedIn();
        cloud("mtop.alink.home.house.update", new JSONObject().put("groupId", "g2").put("ownerId", SceneTestSupport.owner)
                .put("locationName", "爸妈家"));
        driver.start(new Intent(driver.app(), ChooseLocationActivity.class).putExtra("locationID", "g1"));
        await(driver, () -> driver.find("爸妈家") != null);
        assertTrue(driver.find("我的家") != null);

        // the mark beside 爸妈家
        android.view.View row = (android.view.View) driver.find("爸妈家").getParent();
        row.findViewById(com.aliyun.alink.R.id.weather_choose_location_item_status_isdefault).performClick();
        driver.settle();
        await(driver, () -> {
            try {
                return isDefault("g2");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(isDefault("g2"));
        assertFalse(isDefault("g1"));

        // leaving the screen and coming back reloads the list, with 爸妈家 still the one marked
        android.app.Activity page = driver.activity();
        android.app.Instrumentation ins = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(page);
        ins.callActivityOnStop(page);
        ins.callActivityOnRestart(page);
        ins.callActivityOnStart(page);
        ins.callActivityOnResume(page);
        driver.settle();
        await(driver, () -> driver.find("爸妈家") != null);
        android.widget.ImageView mark = ((android.view.View) driver.find("爸妈家").getParent())
                .findViewById(com.aliyun.alink.R.id.weather_choose_location_item_status_isdefault);
        assertEquals(com.aliyun.alink.R.drawable.ic_weather_selected_location,
                org.robolectric.Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());

        driver.tap("imageview_weather_chooselocation_back");
        assertTrue(driver.activity() == null || !(driver.activity() instanceof ChooseLocationActivity));
    }
}
