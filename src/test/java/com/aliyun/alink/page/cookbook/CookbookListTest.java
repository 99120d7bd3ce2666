package com.aliyun.alink.page.cookbook;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.page.cookbook.views.list.CookbookListActivity;
import com.aliyun.alink.start.AppDriver;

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
}
