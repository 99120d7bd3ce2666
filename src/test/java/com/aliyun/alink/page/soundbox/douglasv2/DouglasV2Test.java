package com.aliyun.alink.page.soundbox.douglasv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglasv2.play.PlayActivity;
import com.aliyun.alink.page.soundbox.douglasv2.search.fragments.SearchMusicFragment;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceState;

/** The douglasv2 speaker page, opened with the speaker and the entry its address names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DouglasV2Test {
    private static AppDriver open(String query) throws Exception {
        return open("douglasv2", query);
    }

    /** The page for an account's speaker (the cloud keeps each account's speaker, and what it plays, for the whole run). */
    private static AppDriver open(String account, String query) throws Exception {
        AppDriver driver = new AppDriver().signIn(account);
        if (driver.dialog() != null) {
            driver.dialog().dismiss();
        }
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",url=alink://soundbox/douglasv2" + query));
        return driver;
    }

    private static void enter(AppDriver driver, String text) {
        EditText input = (EditText) driver.find("edittext_soundbox_search");
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theSearchEntryOffersItsKindsAndSearchesMusicForTheWordsGiven() throws Exception {
        AppDriver driver = open("?uuid=SPEAKER-1&entry=search");
        assertEquals(DougActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("音乐"));
        assertNotNull(driver.find("playbar_douglas"));

        enter(driver, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        enter(driver, "晴天");
        driver.until(() -> driver.activity().getFragmentManager().findFragmentByTag("search_music") != null);
        assertTrue(driver.activity().getFragmentManager().findFragmentByTag("search_music") instanceof SearchMusicFragment);
    }

    @Test
    public void theSubscriptionsEntryListsTheProgrammesTheSpeakerIsSubscribedTo() throws Exception {
        AppDriver driver = open("?uuid=SPEAKER-1&entry=rss");
        driver.until(() -> driver.find("郭德纲相声") != null);
        assertNotNull(driver.find("郭德纲相声"));
        assertEquals("喜马拉雅-郭德纲-100个节目", ((TextView) driver.find("textview_soundbox_program_info")).getText().toString());
    }

    @Test
    public void aSubscribedProgrammeListsItsEpisodes() throws Exception {
        AppDriver driver = open("?uuid=SPEAKER-1&entry=rss");
        driver.until(() -> driver.find("郭德纲相声") != null);
        driver.tap("郭德纲相声").until(() -> driver.find("1.论相声") != null);
        assertNotNull(driver.find("2.我是黑社会"));
    }

    @Test
    public void anEpisodePlayedShowsInThePlayBar() throws Exception {
        DeviceState.uuid = null; // the page's first opening in its process: no speaker known yet
        AppDriver driver = open("douglasv2player", "?uuid=SPEAKER-1&entry=rss");
        driver.until(() -> driver.find("郭德纲相声") != null);
        driver.tap("郭德纲相声").until(() -> driver.find("2.我是黑社会") != null);
        // the speaker's status change reaches the page watching the speaker its address names
        driver.tap("2.我是黑社会").until(() -> playing(driver).contains("我是黑社会"));
        assertEquals("喜马拉雅 - 我是黑社会 - 郭德纲", playing(driver));
    }

    private static String playing(AppDriver driver) {
        return ((TextView) driver.find("marqueuetextview_douglas_play_info")).getText().toString();
    }

    @Test
    public void itsPlayBarControlsTheSpeakerItsAddressNames() throws Exception {
        AppDriver driver = open("douglasv2bar", "?uuid=SPEAKER-1&entry=rss");
        driver.until(() -> playing(driver).contains("晴天"));
        // each button goes to the speaker, and the bar follows the status it pushes back
        driver.tap("icontextview_soundbox_play_next").until(() -> playing(driver).contains("稻香"));
        assertEquals("虾米音乐 - 稻香 - 周杰伦", playing(driver));
        assertEquals("❚❚", label(driver, "icontextview_soundbox_play_pause"));
        driver.tap("icontextview_soundbox_play_pause").until(() -> "▶".equals(label(driver, "icontextview_soundbox_play_pause")));
        assertEquals("▶", label(driver, "icontextview_soundbox_play_pause"));
        driver.tap("icontextview_douglas_play_model").until(() -> "循环".equals(label(driver, "icontextview_douglas_play_model")));
        assertEquals("循环", label(driver, "icontextview_douglas_play_model"));
    }

    @Test
    public void thePlayControlSeeksAndClosesOnBackWhenTheSpeakerReportsNoProgress() throws Exception {
        DeviceState.deviceStatus.setProgressTime(null); // the speaker's status carries no progress field
        AppDriver driver = open("douglasv2back", "?uuid=SPEAKER-1&entry=rss");
        driver.until(() -> playing(driver).contains("晴天"));
        driver.start(AppDriver.intentFrom("activity=" + PlayActivity.class.getName() + ",uuid=SPEAKER-1"));
        assertEquals("晴天", label(driver, "textview_soundbox_play_info"));
        driver.pick("seekbar_douglas_play_progress", "50").back();
        assertTrue(!(driver.activity() instanceof PlayActivity) || driver.activity().isFinishing());
    }

    private static String label(AppDriver driver, String name) {
        return ((TextView) driver.find(name)).getText().toString();
    }

    @Test
    public void theAccountsEntryOpensTheAccountsToSync() throws Exception {
        AppDriver driver = open("?uuid=SPEAKER-1&entry=account");
        assertEquals("同步账号", ((TextView) driver.find("textview_atopbar_title")).getText().toString());
        assertTrue(driver.activity() instanceof DougActivity && !driver.activity().isFinishing());
    }

    @Test
    public void anAddressWithoutItsEntryClosesThePage() throws Exception {
        AppDriver driver = open("?uuid=SPEAKER-1");
        assertTrue(!(driver.activity() instanceof DougActivity) || driver.activity().isFinishing());
    }
}
