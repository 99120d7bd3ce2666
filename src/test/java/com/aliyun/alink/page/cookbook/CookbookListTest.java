package com.aliyun.alink.page.cookbook;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.cloud;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.page.cookbook.views.mine.CookbookMineActivity;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cookbook list. */
@RunWith(RobolectricTestRunner.class)
public class CookbookListTest {
    @Test
    public void listShowsTheRecipesOfTheCloud() throws Exception {
        AppDriver driver = signedIn().start(AppDriver.intentFrom("activity=" + CookbookListActivity.class.getName()));
        assertEquals(CookbookListActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("南瓜小米粥") != null);
        assertNotNull(driver.find("▶ 12"));
        // the three recipes, the second row and the footer
        assertEquals(5, ((RecyclerView) driver.find("recyclerView_cookbook_listpage_list")).getAdapter().getItemCount());
    }

    /** 只看可做, on as the machine's list opens, lets in the recipes of other machines at its first tap, and out at the next. */
    @Test
    public void onlyRunnableFiltersAtItsFirstTap() throws Exception {
        AppDriver driver = signedIn();
        cloud("appstore.app.add", new JSONObject().put("id", "504").put("app_id", 504).put("name", "鸡蛋饼")
                .put("model", "PAN_B1").put("is_runnable", 1));
        open(driver, CookbookDetailTest.COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        assertNull(driver.find("鸡蛋饼"));
        driver.tap("只看可做");
        await(driver, () -> driver.find("鸡蛋饼") != null);
        assertNotNull(driver.find("鸡蛋饼"));
        driver.tap("只看可做");
        await(driver, () -> driver.find("鸡蛋饼") == null && driver.find("南瓜小米粥") != null);
        assertNull(driver.find("鸡蛋饼"));
    }

    /** The first filter shows the list's tag, opens the tags of its category, and a tag picked narrows the list to its recipes. */
    @Test
    public void tagFilterNarrowsTheListToTheTagPicked() throws Exception {
        AppDriver driver = signedIn();
        open(driver, CookbookDetailTest.COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        assertEquals("全部", text(driver, "textview_cookbook_listpage_filter1"));
        driver.tap("relativelayout_cookbook_listpage_filter1").tap("快手");
        await(driver, () -> driver.find("南瓜小米粥") == null && driver.find("鸡蛋羹") != null);
        assertEquals("快手", text(driver, "textview_cookbook_listpage_filter1"));
        assertNull(driver.find("番茄牛腩汤"));
    }

    /** The list opens by 最热, the most run recipe first; 最新 lists the newest first. */
    @Test
    public void orderFilterSortsTheList() throws Exception {
        AppDriver driver = signedIn();
        open(driver, CookbookDetailTest.COOKER);
        await(driver, () -> driver.find("南瓜小米粥") != null);
        assertEquals("鸡蛋羹 南瓜小米粥 番茄牛腩汤", names(driver));
        driver.tap("最热").tap("最新");
        await(driver, () -> names(driver).startsWith("南瓜小米粥"));
        assertEquals("南瓜小米粥 番茄牛腩汤 鸡蛋羹", names(driver));
    }

    /** The names of the list's recipe rows, top down. */
    private static String names(AppDriver driver) {
        RecyclerView list = (RecyclerView) driver.find("recyclerView_cookbook_listpage_list");
        int id = list.getResources().getIdentifier("textview_cookbooklist_item_name", "id", list.getContext().getPackageName());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(id);
            if (name != null) {
                out.append(out.length() > 0 ? " " : "").append(name.getText());
            }
        }
        return out.toString();
    }

    /** The mine page (nothing in the app opens it: started by its intent) lists the user's recipes by tab; a favourite is removed by a long press. */
    @Test
    public void minePageListsTheFavouritesAndRemovesOne() throws Exception {
        AppDriver driver = signedIn();
        cloud("appstore/markFavoriteApp", new JSONObject().put("app_id", 501));
        driver.start(AppDriver.intentFrom("activity=" + CookbookMineActivity.class.getName() + ",model=COOKER_A1,uuid=COOKER-1"));
        await(driver, () -> driver.find("南瓜小米粥") != null);
        driver.tap("button_cookbook_minepage_recent");
        await(driver, () -> "还没有最近的菜谱".equals(text(driver, "textview_cookbook_mine_empty_tips")));
        driver.tap("button_cookbook_minepage_fav");
        await(driver, () -> driver.find("南瓜小米粥") != null);
        driver.hold("南瓜小米粥").tap("删除");
        await(driver, () -> "还没有收藏的菜谱".equals(text(driver, "textview_cookbook_mine_empty_tips")));
        assertEquals(0, ((JSONArray) cloud("appstore/getUserApp", new JSONObject().put("type", 1))).length());
    }
}
