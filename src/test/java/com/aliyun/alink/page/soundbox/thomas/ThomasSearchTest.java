package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The search page from the home's search box: its kinds of search, an empty search refused with its message, and what a
 * search finds (the items of the home's sections among them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasSearchTest {

    @Test
    public void searchPageOffersItsKindsAndRefusesAnEmptySearch() throws Exception {
        AppDriver driver = searchPage();
        assertEquals(ThomasActivity.class, driver.activity().getClass());
        // programmes first (selected), then music
        assertNotNull(driver.find("节目"));
        assertNotNull(driver.find("音乐"));

        search(driver, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchListsWhatTheProviderHoldsNamedSoAndSaysWhenNothingIs() throws Exception {
        AppDriver driver = searchPage();
        search(driver, "童话");
        // the programme provider (喜马拉雅) and its programme collection whose name holds the word
        await(driver, () -> driver.find("安徒生童话") != null);
        assertNotNull(driver.find("喜马拉雅-30首"));

        search(driver, "相声");
        await(driver, () -> driver.find("没有搜索到相关内容") != null);
        assertNotNull(driver.find("没有搜索到相关内容"));

        // music: the music provider's (虾米音乐) singles, its channel programmes named so
        driver.back();
        driver.tap("音乐");
        search(driver, "小星星");
        await(driver, () -> driver.find("1.小星星") != null);
        assertNotNull(driver.find("虾米音乐-儿歌"));
    }

    @Test
    public void aSearchFindsTheItemsOfTheHomesSections() throws Exception {
        AppDriver driver = searchPage();
        // 睡前故事's 三只小猪 among the programmes, 流行金曲's 七里香 among the albums
        search(driver, "三只");
        await(driver, () -> driver.find("☰ 共1个节目") != null);
        assertNotNull(driver.find("三只小猪"));

        driver.back();
        driver.tap("音乐");
        search(driver, "七里香");
        driver.tap("专辑");
        await(driver, () -> driver.find("☰ 共1个专辑") != null);
        assertNotNull(driver.find("七里香"));
    }

    @Test
    public void thePageOpenedWithoutItsFirstFragmentSaysSoAndCloses() throws Exception {
        AppDriver driver = signedIn();
        driver.start(AppDriver.intentFrom("activity=" + ThomasActivity.class.getName()));
        assertEquals("name must not be null", ShadowToast.getTextOfLatestToast());
        assertTrue(!(driver.activity() instanceof ThomasActivity) || driver.activity().isFinishing());
    }

    /** The search page, opened from the speaker's home's search box. */
    private static AppDriver searchPage() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("搜索音乐、电台、节目");
        return driver;
    }

    /** The words typed in the search box and searched with the keyboard's enter key. */
    private static void search(AppDriver driver, String words) {
        driver.type("edittext_soundbox_search", words).enter("edittext_soundbox_search");
    }
}
