package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speaker's home, opened by its URL, filled from the speaker's configuration, home content and status in the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasHomeTest {

    @Test
    public void homeShowsSourcesSectionsAndWhatThePlayerPlays() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        assertEquals(ThomasHomeActivity.class, driver.activity().getClass());
        await(driver, () -> driver.find("小熊过河") != null);
        // the shortcuts of the configuration replace the placeholder source
        assertNotNull(driver.find("喜马拉雅"));
        // the radio section (type 16) fills the music-radio row, the others become content rows
        await(driver, () -> driver.find("夜读时光") != null);
        await(driver, () -> "精选电台".equals(text(driver, "textview_tomas_listview_musicradio_name")));
        // a content row for each other section, named by its tag
        // (read inside the wait: under load the list may lay its rows out again between two reads)
        await(driver, () -> {
            android.view.View row = driver.find("睡前故事");
            return row != null && "textview_tomas_listview_content_name".equals(
                    driver.app().getResources().getResourceEntryName(row.getId()));
        });
        // the IM entry shows for a speaker that supports it
        assertEquals(android.view.View.VISIBLE, driver.find("linearlayout_tomas_home_model_tripe").getVisibility());
        // provider - name - artist of the playing item, with its detail read from the cloud
        await(driver, () -> "虾米音乐 - 晴天 - 周杰伦".equals(text(driver, "marqueuetextview_tomas_play_info")));
    }

    @Test
    public void aSectionsItemTappedPlaysOnTheSpeakerAndASecondOneAfterIt() throws Exception {
        AppDriver driver = homePlaying();
        // a radio of 精选电台 (an item), then a story of 睡前故事 (a collection): the speaker plays each, the bar reads it
        plays(driver, "清晨音乐台", "蜻蜓FM - 清晨音乐台");
        plays(driver, "小熊过河", "喜马拉雅 - 小熊过河");
    }

    @Test
    public void nextAndPreviousPlayTheItemsAroundThePlayingOneInItsChannel() throws Exception {
        AppDriver driver = homePlaying();
        // ▶| on the bar: the speaker plays the next programme of its channel (我的收藏: 晴天, 稻香), which the bar reads
        driver.tap("icontextview_soundbox_play_next");
        await(driver, () -> "虾米音乐 - 稻香 - 周杰伦".equals(text(driver, "marqueuetextview_tomas_play_info")));
        assertEquals("虾米音乐 - 稻香 - 周杰伦", text(driver, "marqueuetextview_tomas_play_info"));
        // |◀ on the play page: the one before
        driver.tap("linearlayout_soundbox_bottom_panel");
        await(driver, () -> driver.activity() instanceof com.aliyun.alink.page.soundbox.thomas.play.PlayActivity);
        driver.tap("icontextview_soundbox_play_previous");
        await(driver, () -> "晴天 - 叶惠美".equals(text(driver, "textview_soundbox_play_info")));
        assertEquals("晴天 - 叶惠美", text(driver, "textview_soundbox_play_info"));
    }

    /** The speaker's home, its play bar reading what the speaker plays. */
    private static AppDriver homePlaying() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> "虾米音乐 - 晴天 - 周杰伦".equals(text(driver, "marqueuetextview_tomas_play_info")));
        return driver;
    }

    /** An item of the home tapped: the play bar reads what the speaker then plays. */
    private static void plays(AppDriver driver, String item, String bar) {
        driver.tap(item);
        await(driver, () -> bar.equals(text(driver, "marqueuetextview_tomas_play_info")));
        assertEquals(bar, text(driver, "marqueuetextview_tomas_play_info"));
    }

    @Test
    public void playPageShowsTheLyricsOfWhatThePlayerPlaysAndClosesThem() throws Exception {
        AppDriver driver = homePlaying();
        // the play bar opens the play page, whose song page offers lyrics for a song (item type 1)
        driver.tap("linearlayout_soundbox_bottom_panel");
        await(driver, () -> driver.activity() instanceof com.aliyun.alink.page.soundbox.thomas.play.PlayActivity
                && driver.find("歌词") != null);
        driver.tap("歌词");
        // the lyrics the cloud keeps for the playing song turn in; the cover turns out
        await(driver, () -> "晴天的歌词（示例）".equals(text(driver, "textview_soundbox_douglas_play_words"))
                && driver.find("imageview_soundbox_douglas_play_song") == null);
        driver.tap("关闭");
        await(driver, () -> driver.find("scrollview_soundbox_douglas_play_words") == null
                && driver.find("imageview_soundbox_douglas_play_song") != null);
    }
}
