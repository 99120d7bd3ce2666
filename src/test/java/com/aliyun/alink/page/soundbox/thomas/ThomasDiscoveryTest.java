package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Discovery from the home's first category: the collections of its first tag, one made a channel that then stands among my channels;
 * a shortcut (a provider) and the fourth category open the collections of their first tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasDiscoveryTest {

    @Test
    public void aCollectionOfACategoryBecomesMyChannel() throws Exception {
        AppDriver driver = home();
        driver.tap("imageview_tomas_listview_category1");
        assertEquals(ThomasActivity.class, driver.activity().getClass());
        // music (type 1), its first tag "流行": a channel collection and an album with its count
        await(driver, () -> driver.find("叶惠美") != null);
        assertEquals("流行 ▼", text(driver, "textview_atopbar_title"));
        assertNotNull(driver.find("虾米音乐-周杰伦-11首"));
        driver.tap("+频道");
        await(driver, () -> driver.find("已添加") != null);

        driver.back();
        driver.tap("我的频道");
        await(driver, () -> driver.find("华语流行榜") != null);
        assertNotNull(driver.find("▁ 我的收藏")); // the playing channel stays beside the new one
    }

    @Test
    public void aShortcutOpensItsProvidersCollections() throws Exception {
        // the provider's first tag (its tags come with the speaker's configuration): its collections and the home's of that tag
        opens("虾米音乐", "七里香", "虾米音乐-流行 ▼");
    }

    @Test
    public void theFourthCategoryOpensTheCollectionsOfItsTag() throws Exception {
        opens("imageview_tomas_listview_category4", "郭德纲相声", "相声");
    }

    /** The speaker's home, its sections shown. */
    private static AppDriver home() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        return driver;
    }

    /** An entry of the home opens the collections of a tag under its title. */
    private static void opens(String entry, String collection, String title) throws Exception {
        AppDriver driver = home();
        driver.tap(entry);
        await(driver, () -> driver.find(collection) != null);
        assertEquals(title, text(driver, "textview_atopbar_title"));
    }
}
