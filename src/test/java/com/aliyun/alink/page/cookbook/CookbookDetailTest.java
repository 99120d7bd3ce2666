package com.aliyun.alink.page.cookbook;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;
import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.page.cookbook.views.search.CookbookSearchActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        driver.tap("textview_atopbar_right_1");
        assertEquals(CookbookSearchActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("番茄牛腩汤") != null);
        driver.type("edittext_cookbook_searchpage_search", "鸡蛋");
        ((EditText) driver.find("edittext_cookbook_searchpage_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(driver, () -> "鸡蛋羹".equals(text(driver, "textview_cookbook_search_single_item_name")));
        assertEquals("鸡蛋羹", text(driver, "textview_cookbook_search_single_item_name"));
        assertNull(driver.find("南瓜小米粥"));
    }
}
