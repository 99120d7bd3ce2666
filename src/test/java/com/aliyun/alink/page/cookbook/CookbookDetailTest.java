package com.aliyun.alink.page.cookbook;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;
import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cooking machine's cookbook, opened by the device route the device list sends; a recipe's detail, favourite and search. */
@RunWith(RobolectricTestRunner.class)
public class CookbookDetailTest {
    static final String COOKER = "https://api.home-hub.example/common/router?model=COOKER_A1&uuid=COOKER-1";

    private static AppDriver cookbook() throws Exception {
        AppDriver driver = open(signedIn(), COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        assertEquals(CookbookListActivity.class, driver.activity().getClass());
        return driver;
    }

    @Test
    public void recipeDetailShowsMaterialsAndCommentsAndIsMarkedFavourite() throws Exception {
        AppDriver driver = cookbook();
        driver.tap("南瓜小米粥");
        await(driver, () -> driver.find("textview_cookbook_detail_comment_content") != null);
        ((RecyclerView) driver.find("recyclerView_cookbook_detailpage_list")).scrollBy(0, 600);
        driver.settle(250);
        assertEquals(CookbookDetailActivity.class, driver.activity().getClass());
        assertEquals("南瓜 小米", words(text(driver, "textview_cookbook_detail_material_materials")));
        assertEquals("200克 100克", words(text(driver, "textview_cookbook_detail_material_weight")));
        assertEquals("评论(1)", text(driver, "textview_cookbook_detail_comment_title"));
        assertEquals("很好喝，孩子爱吃", text(driver, "textview_cookbook_detail_comment_content"));

        driver.tap("button_cookbook_detailpage_fav");
        await(driver, () -> favourites().length() == 1);
        assertEquals(501, favourites().getJSONObject(0).getInt("app_id"));

        // scrolled down, the tips row shows the recipe's tips; one back leaves the page
        RecyclerView list = (RecyclerView) driver.find("recyclerView_cookbook_detailpage_list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle(250);
        assertEquals("小米先泡半小时", text(driver, "imageview_cookbook_detail_tips_note"));
        driver.back();
        assertEquals(CookbookListActivity.class, driver.activity().getClass());
    }

    @Test
    public void aRecipeOpenedWithTheMachineButNoModelShowsItsDetail() throws Exception {
        AppDriver driver = signedIn().start(AppDriver.intentFrom("activity=" + CookbookDetailActivity.class.getName()
                + ",appId=501,uuid=COOKER-1,selectModel=COOKER_A1"));
        await(driver, () -> "南瓜小米粥".equals(text(driver, "textview_cookbook_detail_summary_name")));
        assertEquals(CookbookDetailActivity.class, driver.activity().getClass());
    }

    @Test
    public void eachRecipeOpensWithItsMaterialsAndSteps() throws Exception {
        AppDriver driver = cookbook();
        driver.tap("番茄牛腩汤");
        await(driver, () -> "番茄牛腩汤".equals(text(driver, "textview_cookbook_detail_summary_name")));
        assertEquals(CookbookDetailActivity.class, driver.activity().getClass());
        ((RecyclerView) driver.find("recyclerView_cookbook_detailpage_list")).scrollBy(0, 600);
        driver.settle(250);
        assertEquals("牛腩 番茄", words(text(driver, "textview_cookbook_detail_material_materials")));
        assertEquals("500克 3个", words(text(driver, "textview_cookbook_detail_material_weight")));
        RecyclerView list = (RecyclerView) driver.find("recyclerView_cookbook_detailpage_list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle(250);
        assertNotNull(driver.find("牛腩切块焯水"));
        assertNotNull(driver.find("与番茄一同入锅炖90分钟"));
    }

    @Test
    public void shareShowsTheShareDialogWithItsPlatforms() throws Exception {
        AppDriver driver = cookbook();
        driver.tap("鸡蛋羹");
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_detail_summary_name")));
        driver.tap("分享");
        assertNotNull(driver.dialog());
        assertNotNull(driver.find("朋友圈"));
        assertNotNull(driver.find("微信"));
        assertNotNull(driver.find("微博"));
    }

    @Test
    public void runSendsTheRecipeToTheMachine() throws Exception {
        AppDriver driver = run(cookbook(), "南瓜小米粥");
        await(driver, () -> "1".equals(machine("WorkStatus")));
        assertEquals("501", machine("AppId"));
    }

    @Test
    public void aRecipeWithSettingsRunsWithTheSettingsChosenOnItsAdjustPage() throws Exception {
        AppDriver driver = run(cookbook(), "鸡蛋羹");
        await(driver, () -> driver.find("火力") != null);
        assertEquals(CookbookAdjustActivity.class, driver.activity().getClass());
        assertEquals("鸡蛋羹", text(driver, "textview_cookbook_adjustpage_title"));
        assertEquals("适中", text(driver, "cookbook_adutst_item_attr_value"));
        // the slider let go short of the last setting snaps to it
        driver.pick("cookbook_adutst_item_seekbar", "50");
        assertEquals("老", text(driver, "cookbook_adutst_item_attr_value"));
        driver.tap("button_cookbook_adjustpage_run");
        await(driver, () -> "1".equals(machine("WorkStatus")));
        // the machine reports it is working: the page leaves for the machine's page (the model's route)
        await(driver, () -> !(driver.activity() instanceof CookbookAdjustActivity));
        assertEquals("503", machine("AppId"));
        JSONArray settings = ((JSONObject) cloud("getDeviceStatus", new JSONObject().put("uuid", "COOKER-1")))
                .getJSONObject("AdjustableAttribute").getJSONArray("value");
        assertEquals("1=老 2=中火", settings.getJSONObject(0).get("id") + "=" + settings.getJSONObject(0).get("value")
                + " " + settings.getJSONObject(1).get("id") + "=" + settings.getJSONObject(1).get("value"));
    }

    /** Opens the recipe's detail, waits for the machine's state and taps run, past the note shown the first time. */
    private static AppDriver run(AppDriver driver, String recipe) {
        driver.tap(recipe);
        // the machine's view stays hidden while the machine is idle
        await(driver, () -> recipe.equals(text(driver, "textview_cookbook_detail_summary_name")));
        DeviceWorkingView machineView = (DeviceWorkingView) driver.activity().findViewById(driver.activity().getResources()
                .getIdentifier("dkview_cookbook_detailpage_working", "id", driver.activity().getPackageName()));
        await(driver, () -> machineView.isOnline() && machineView.getStartBeforeResult() != null);
        driver.tap("button_cookbook_detailpage_run");
        await(driver, () -> driver.find("我知道了") != null);
        return driver.tap("我知道了");
    }

    @Test
    public void anOfflineMachineIsNotSentTheRecipe() throws Exception {
        AppDriver driver = signedIn();
        cloud("setDeviceStatus", new JSONObject("{\"uuid\":\"COOKER-1\",\"onlineState\":{\"value\":\"off\"}}"));
        open(driver, COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        driver.tap("南瓜小米粥");
        await(driver, () -> driver.find("textview_cookbook_detail_comment_content") != null);
        driver.settle(1000).tap("button_cookbook_detailpage_run");
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        assertEquals("0", machine("WorkStatus"));
    }

    /** A status whose onlineState has no value reads as offline; the rest of it is still read. */
    @Test
    public void aMachineStatusWithoutAnOnlineValueIsStillRead() throws Exception {
        AppDriver driver = signedIn();
        cloud("setDeviceStatus", new JSONObject("{\"uuid\":\"COOKER-1\",\"onlineState\":{}}"));
        open(driver, COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        driver.tap("南瓜小米粥");
        await(driver, () -> "南瓜小米粥".equals(text(driver, "textview_cookbook_detail_summary_name")));
        DeviceWorkingView machineView = (DeviceWorkingView) driver.activity().findViewById(driver.activity().getResources()
                .getIdentifier("dkview_cookbook_detailpage_working", "id", driver.activity().getPackageName()));
        await(driver, () -> machineView.getStartBeforeResult() != null);
        assertNotNull(machineView.getStartBeforeResult());
        assertFalse(machineView.isOnline());
    }

    /** A value of the cooking machine's status in the cloud. */
    private static String machine(String key) {
        try {
            JSONObject status = (JSONObject) cloud("getDeviceStatus", new JSONObject().put("uuid", "COOKER-1"));
            return status.getJSONObject(key).getString("value");
        } catch (Exception e) {
            return null;
        }
    }

    private static String words(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }

    private static JSONArray favourites() {
        try {
            return (JSONArray) cloud("appstore/getUserApp", new JSONObject());
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    @Test
    public void searchFindsTheRecipesNamingTheWord() throws Exception {
        AppDriver driver = cookbook();
        // another machine's recipe naming the word
        cloud("appstore.app.add", new JSONObject().put("id", "504").put("app_id", 504).put("name", "鸡蛋饼")
                .put("model", "PAN_B1").put("is_runnable", 1));
        driver.tap("textview_atopbar_right_1");
        assertEquals(CookbookSearchActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("番茄牛腩汤") != null);
        driver.type("edittext_cookbook_searchpage_search", "鸡蛋");
        driver.enter("edittext_cookbook_searchpage_search");
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_search_single_item_name")));
        assertEquals("鸡蛋羹", text(driver, "textview_cookbook_search_single_item_name"));
        await(driver, () -> driver.find("南瓜小米粥") == null);
        // only 鸡蛋羹 is under 可在我的设备上做: 鸡蛋饼 comes under 其他菜谱
        assertNotNull(driver.find("其他菜谱"));
        assertNotNull(driver.find("鸡蛋饼"));
        // a word no recipe names
        driver.type("edittext_cookbook_searchpage_search", "火锅");
        driver.enter("edittext_cookbook_searchpage_search");
        await(driver, () -> "没有找到与“火锅”相关的菜谱".equals(text(driver, "textview_cookbook_searchpage_emptytips")));
        assertEquals("没有找到与“火锅”相关的菜谱", text(driver, "textview_cookbook_searchpage_emptytips"));
        // the cleared field shows the words searched, the newest first; a tap on one searches it again
        driver.type("edittext_cookbook_searchpage_search", "");
        await(driver, () -> driver.find("搜索历史") != null);
        assertEquals("火锅", text(driver, "textview_cookbook_search_searched_text"));
        driver.tap("鸡蛋");
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_search_single_item_name")));
    }

    /** 热门搜索 shows only the slots it fills (three recipes: no fourth picture), and each filled slot opens its recipe. */
    @Test
    public void searchPageShowsItsFilledSlotsAndEachOpensItsRecipe() throws Exception {
        AppDriver driver = cookbook();
        driver.tap("textview_atopbar_right_1");
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_search_multi_item_text3")));
        assertNull(driver.find("imageview_cookbook_search_multi_item_img4"));
        driver.tap("imageview_cookbook_search_multi_item_img3");
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_detail_summary_name")));
        assertEquals(CookbookDetailActivity.class, driver.activity().getClass());
        driver.back();
        driver.tap("imageview_cookbook_search_multi_item_img1");
        await(driver, () -> "南瓜小米粥".equals(text(driver, "textview_cookbook_detail_summary_name")));
        assertEquals("南瓜小米粥", text(driver, "textview_cookbook_detail_summary_name"));
    }
}
