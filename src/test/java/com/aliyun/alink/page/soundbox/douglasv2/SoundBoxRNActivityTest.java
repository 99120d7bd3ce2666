package com.aliyun.alink.page.soundbox.douglasv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;
import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;
import unnamed.PlayingViewManager;

/**
 * The speaker's React Native page, opened by the reactSb:// address that a speaker address's rnLayout gives: its
 * script (the offline package "soundbox") shows the host's play bar with the speaker's status.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundBoxRNActivityTest {

    /** A user of its own (the cloud keeps each user's speaker for the whole run), signed in, with the speaker's page package unpacked. */
    private static AppDriver signedIn(String user) {
        AppDriver driver = new AppDriver().signIn(user);
        if (driver.dialog() != null) {
            // the login page's progress dialog, left behind when the page closes
            driver.dialog().dismiss();
        }
        return driver.until(() -> BundleManager.instance(driver.app()).getFilePath("https://assets.example/aic/rn/release/soundbox/home.js") != null);
    }

    private static String playing(AppDriver driver) {
        TextView info = (TextView) driver.find("marqueuetextview_douglas_play_info");
        return info == null ? "" : info.getText().toString();
    }

    @Test
    public void thePageShowsWhatTheSpeakerPlaysAndTheBarsNextPlaysTheNextSong() throws Exception {
        AppDriver driver = signedIn("rnspeaker1");
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("reactSb://soundbox/home?uuid=SPEAKER-1&model=SPEAKER_A1")));
        driver.until(() -> playing(driver).contains("晴天"));
        assertEquals("虾米音乐 - 晴天 - 周杰伦", playing(driver));

        driver.tap("icontextview_soundbox_play_next");
        // the page's script reads the speaker's status again on a tap of the bar (as the user taps it, if needed)
        driver.until(() -> {
            if (!playing(driver).contains("稻香") && driver.viewOf(PlayBar.class) != null) {
                driver.viewOf(PlayBar.class).performClick();
            }
            return playing(driver).contains("稻香");
        });
        assertTrue(playing(driver), playing(driver).contains("稻香"));
        JSONObject status = (JSONObject) LocalCloud.get().call("mtop.alink.app.core.device.get.status",
                new JSONObject().put("uuid", "SPEAKER-1"), Mtop.instance(null).getUserId());
        assertEquals("稻香", status.getJSONObject("RunningAudioInfo").getJSONObject("value").getString("name"));

        // the page hands the speaker's accounts over: the accounts entry it opens lists them
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",url=alink://soundbox/douglasv2?uuid=SPEAKER-1&entry=account"));
        driver.until(() -> driver.find("虾米音乐") != null);
        assertNotNull(driver.find("虾米音乐"));
    }

    @Test
    public void afterThePageDouglasv2SearchesEachKindOfItsProvidersUnderWhatTheSpeakerPlays() throws Exception {
        AppDriver driver = signedIn("rnspeaker3");
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("reactSb://soundbox/home?uuid=SPEAKER-1&model=SPEAKER_A1")));
        driver.until(() -> playing(driver).contains("晴天"));

        // the page handed the speaker's providers over (DouglasConfig.setConfig): each kind searches its provider's
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",url=alink://soundbox/douglasv2?uuid=SPEAKER-1&entry=search"));
        driver.until(() -> "虾米音乐 - 晴天 - 周杰伦".equals(playing(driver)));
        assertEquals("虾米音乐 - 晴天 - 周杰伦", playing(driver));
        searched(driver, "音乐", "稻香", "1.稻香");
        assertEquals("虾米音乐", ((TextView) driver.find("textview_soundbox_search_provider")).getText().toString());
        driver.back();
        searched(driver, "电台", "音乐", "北京音乐广播");
        assertNotNull(driver.find("浙江音乐调频"));
        driver.back();
        searched(driver, "节目", "相声", "郭德纲相声");
        driver.type("edittext_soundbox_search", "无此节目").enter("edittext_soundbox_search");
        driver.until(() -> driver.find("没有搜索到相关内容") != null);
        assertNotNull(driver.find("没有搜索到相关内容"));
    }

    /** The search page's kind chosen and the words entered: the row expected shows. */
    private static void searched(AppDriver driver, String kind, String words, String row) {
        driver.tap(kind).type("edittext_soundbox_search", words).enter("edittext_soundbox_search");
        driver.until(() -> driver.find(row) != null);
        assertNotNull(row, driver.find(row));
    }

    @Test
    public void aBundleThatNoPackageHoldsEndsOnTheRetryAndAPageWithoutAddressCloses() {
        AppDriver driver = signedIn("rnspeaker2");
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("reactSb://soundbox/nothing?rctUrl=react://127.0.0.1/rn/nothing.js")));
        driver.until(() -> driver.find("重试") != null);
        assertNotNull(driver.find("加载失败，请重试"));

        // an intent without an address closes the page it opens: the one before stays in front
        Activity before = driver.activity();
        driver.start(new Intent(driver.app(), SoundBoxRNActivity.class));
        assertSame(before, driver.activity());
    }

    @Test
    public void thePlayingMarkIsMeasuredAgainWhenTheSpeakerStartsPlaying() {
        PlayingViewManager.PlayingShadowNode node = new PlayingViewManager().createShadowNodeInstance();
        node.markLayoutSeen();
        node.setStatus("stop");
        assertFalse(node.isDirty());
        // laid out at 0x0 while stopped: a status of playing must size it again
        node.setStatus("playing");
        assertTrue(node.isDirty());
    }
}
