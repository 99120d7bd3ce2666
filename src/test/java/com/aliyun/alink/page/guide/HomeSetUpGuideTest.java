package com.aliyun.alink.page.guide;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideSelectAddrListActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import unnamed.HomeGroupStore;

/**
 * The home set-up guide, started as the app starts it: a signed-in user taps a device on the home page of a
 * home of the location service (numeric id); the router's device-panel plug-in asks the cloud what the home
 * still lacks and opens the guide's page for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSetUpGuideTest {

    /** The speaker (SPEAKER-1, 客厅音箱) tapped on the home page of its home 新家, switched to from the top bar. */
    static void tapTheSpeaker(AppDriver driver) {
        HomeGroupStore.groupList = null;
        open(driver, "https://h5.m.taobao.com/app/alinkcenter/app.html");
        await(driver, () -> driver.find("home_page_topbar_home_name") != null);
        driver.tap("home_page_topbar_home_name");
        await(driver, () -> driver.find("新家") != null);
        driver.tap("新家");
        await(driver, () -> "新家".equals(((TextView) driver.find("home_page_topbar_home_name")).getText().toString()));
        int[] tries = {0};
        driver.until(() -> {
            // as a user scrolls the device list down to it, and pulls it down to refresh when the page still shows
            // the other home's devices (read from the page's cache after the switch, on a worker thread)
            if (++tries[0] % 10 == 0) {
                ((SwipeRefreshLayout.OnRefreshListener) driver.activity()).onRefresh();
            }
            RecyclerView list = (RecyclerView) driver.find("home3_device_recyclerview_devicelist");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            driver.settle(100);
            return driver.find("客厅音箱") != null;
        });
        driver.tap("客厅音箱");
    }

    /** The speaker's home 新家 (a new home of the location service), with the given place; its id. */
    static String newHome(JSONObject place) throws Exception {
        return (String) cloud("app.home.saveLocation", place.put("name", "新家").put("devUuid", "SPEAKER-1"));
    }

    /** The phone knows where it is (its GPS, the app allowed to read it). */
    static void located(AppDriver driver) {
        located(driver, 30.28, 120.02);
    }

    /** The phone knows it is at that point. */
    public static void located(AppDriver driver, double latitude, double longitude) {
        shadowOf(driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) driver.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    static JSONObject home(String id) throws Exception {
        JSONArray homes = (JSONArray) cloud("app.home.queryLocationList", new JSONObject());
        for (int i = 0; i < homes.length(); i++) {
            if (id.equals(homes.getJSONObject(i).getString("id"))) {
                return homes.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aHomeWithAPlaceButNoTagsAsksForTheTagsThenTheRoomSizeAndSavesBoth() throws Exception {
        AppDriver driver = signedIn();
        String home = newHome(new JSONObject().put("address", "文一西路969号").put("latitude", "30.28").put("longitude", "120.02"));
        // the speaker in a room whose size nobody gave yet
        cloud("app.home.saveRoom", new JSONObject().put("locationId", home).put("name", "阳台").put("devUuid", "SPEAKER-1"));

        tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideTagActivity);
        driver.tap("有小孩").tap("下一步");
        await(driver, () -> driver.activity() instanceof GuideRoomActivity);
        assertEquals("[\"有小孩\"]", home(home).getString("tags"));

        driver.tap("主卧");
        assertEquals("20㎡", ((TextView) driver.find("textview_guide_room_size")).getText().toString());
        driver.tap("完成初始化，开始使用");
        await(driver, () -> !(driver.activity() instanceof GuideRoomActivity));
        JSONObject place = (JSONObject) cloud("mtop.alink.home.device.info", new JSONObject().put("uuid", "SPEAKER-1"));
        assertEquals("主卧", place.getString("roomName"));
        // the home has its place and tags now: the guide is done
        JSONObject guide = (JSONObject) cloud("app.home.loadGuide", new JSONObject().put("devUuid", "SPEAKER-1"));
        assertEquals(false, guide.getBoolean("necessary"));
        assertEquals("20", guide.getJSONObject("valueInfo").getJSONObject("room_area").getString("value"));
    }

    @Test
    public void aDeviceInNoRoomIsGivenItsRoomAndTheRoomsSize() throws Exception {
        AppDriver driver = signedIn();
        newHome(new JSONObject().put("address", "文一西路969号").put("latitude", "30.28").put("longitude", "120.02"));

        tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideSetRoomActivity);
        driver.tap("书房").tap("完成初始化，开始使用");
        await(driver, () -> !(driver.activity() instanceof GuideSetRoomActivity));
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        JSONObject place = (JSONObject) cloud("mtop.alink.home.device.info", new JSONObject().put("uuid", "SPEAKER-1"));
        assertEquals("书房", place.getString("roomName"));
        JSONObject guide = (JSONObject) cloud("app.home.loadGuide", new JSONObject().put("devUuid", "SPEAKER-1"));
        assertEquals("12", guide.getJSONObject("valueInfo").getJSONObject("room_area").getString("value"));
    }

    @Test
    public void aHomeWithoutAPlaceTakesTheAddressOfAnotherHomeFromTheList() throws Exception {
        AppDriver driver = signedIn();
        String old = (String) cloud("app.home.saveLocation", new JSONObject().put("name", "老家").put("address", "西湖区文三路90号")
                .put("latitude", "30.27").put("longitude", "120.12").put("tags", "[\"有老人\"]"));
        String home = newHome(new JSONObject());
        cloud("app.home.saveRoom", new JSONObject().put("locationId", home).put("name", "阳台").put("devUuid", "SPEAKER-1"));
        located(driver);

        tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideSelectAddrListActivity);
        driver.tap("西湖区文三路90号").tap("下一步");
        await(driver, () -> driver.activity() instanceof GuideTagActivity);
        JSONObject place = (JSONObject) cloud("mtop.alink.home.device.info", new JSONObject().put("uuid", "SPEAKER-1"));
        assertEquals(old, place.getString("groupId"));
    }

    @Test
    public void theAddressListShowsItsTitleAndItsSubtitle() throws Exception {
        AppDriver driver = signedIn();
        String home = newHome(new JSONObject());
        cloud("app.home.saveRoom", new JSONObject().put("locationId", home).put("name", "阳台").put("devUuid", "SPEAKER-1"));
        located(driver);

        tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideSelectAddrListActivity);
        assertEquals("请选择家的地址", ((TextView) driver.find("textview_guide_head_title")).getText().toString());
        assertEquals("可以选择已有的家，或使用当前位置", ((TextView) driver.find("textview_guide_head_subtitle")).getText().toString());
    }

    @Test
    public void aHomeWithoutAPlaceTakesARecommendedAddressFoundOnTheMap() throws Exception {
        AppDriver driver = signedIn();
        String home = newHome(new JSONObject());
        cloud("app.home.saveRoom", new JSONObject().put("locationId", home).put("name", "阳台").put("devUuid", "SPEAKER-1"));
        Places.add(new PoiItem("梦想小镇", "余杭区文一西路588号", new LatLonPoint(30.29, 120.01)));
        located(driver);

        tapTheSpeaker(driver);
        await(driver, () -> driver.activity() instanceof GuideSelectAddrListActivity);
        // the located row's map button opens the full-screen map, its position the recommended addresses
        driver.tap("locate_view");
        await(driver, () -> driver.activity() instanceof GuideFullScreenMapActivity);
        driver.tap("textview_guide_fullmap_position");
        await(driver, () -> driver.activity() instanceof GuideRecommendAddrActivity);
        driver.tap("textview_guide_recommendadd_search");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        driver.type("autocompletetextview_guide_recommend_search", "梦想").tap("textview_guide_recommendadd_search");
        await(driver, () -> driver.find("梦想小镇") != null);
        driver.tap("梦想小镇");
        await(driver, () -> driver.activity() instanceof GuideSelectAddrListActivity && driver.find("梦想小镇") != null);
        driver.tap("下一步");
        await(driver, () -> driver.activity() instanceof GuideTagActivity);
        JSONObject place = (JSONObject) cloud("mtop.alink.home.device.info", new JSONObject().put("uuid", "SPEAKER-1"));
        // the speaker's own home took the place
        assertEquals(home, place.getString("groupId"));
        assertEquals("余杭区文一西路588号梦想小镇", home(home).getString("address"));
        assertEquals("30.29", home(home).getString("latitude"));
    }

    @Test
    public void typedTextShowsTheSearchTipsAndATappedTipIsTheChosenPlace() throws Exception {
        Places.add(new PoiItem("梦想小镇", "余杭区文一西路588号", new LatLonPoint(30.29, 120.01)));
        AppDriver driver = new AppDriver().agreed();
        // as the full-screen map's position opens it
        driver.start(new Intent(driver.app(), GuideRecommendAddrActivity.class).putExtra("GPS_ADDR", "文一西路969号"));
        Activity page = driver.activity();

        // each typed text asks for tips: the known places that hold it, with their district
        driver.type("autocompletetextview_guide_recommend_search", "梦想");
        await(driver, () -> driver.find("梦想小镇") != null);
        assertEquals("余杭区文一西路588号", ((TextView) driver.find("recommended_addr_text2")).getText().toString());
        driver.tap("梦想小镇");
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("梦想小镇", result.getStringExtra("GUIDE_ADDR_BUILDING"));
        assertEquals(30.29, result.getDoubleExtra("GUIDE_ADDR_LAT", 0), 1e-9);
    }
}
