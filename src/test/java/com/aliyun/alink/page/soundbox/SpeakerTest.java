package com.aliyun.alink.page.soundbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.play.PlayActivity;
import com.aliyun.alink.page.soundbox.timing.TimingActivity;
import com.aliyun.alink.start.AppDriver;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.LocalGateway;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The speaker pages, opened as the app opens them, against the demo speaker SPEAKER-1 of the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SpeakerTest {
    private static int users;

    /** A new user (the cloud keeps each user's speaker state for the whole run) on the speaker's home. */
    static AppDriver home() throws Exception {
        AppDriver driver = signedIn();
        driver.start(AppDriver.intentFrom("url=alink://soundbox/OpenSoundBoxPage.html?uuid=SPEAKER-1&model=SPEAKER_A1"));
        driver.until(() -> driver.find("华语流行") != null);
        return driver;
    }

    /** A new user signed in (the cloud keeps each user's speaker state for the whole run). */
    static AppDriver signedIn() {
        AppDriver driver = new AppDriver().signIn("speaker" + (++users));
        if (driver.dialog() != null) {
            // the login page's progress dialog, left behind when the page closes
            driver.dialog().dismiss();
        }
        return driver;
    }

    static String text(AppDriver driver, String name) {
        return ((TextView) driver.find(name)).getText().toString();
    }

    @Test
    public void theSpeakerOnTheDeviceHomeOpensItsChannelsAndWhatItPlays() throws Exception {
        AppDriver driver = signedIn();
        driver.start(null).tap("button_welcome_start");
        driver.until(() -> driver.find("客厅音箱") != null);
        driver.tap("客厅音箱");
        driver.until(() -> driver.find("华语流行") != null);

        assertEquals(DougActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("我的收藏"));
        assertNotNull(driver.find("稻香"));
        assertNotNull(driver.find("蜻蜓FM"));
        assertEquals("虾米音乐 - 晴天 - 周杰伦", text(driver, "marqueuetextview_douglas_play_info"));
        assertEquals("♥", text(driver, "icontextview_douglas_love"));
    }

    @Test
    public void aSpeakerAddressNamingNoDeviceClosesThePage() throws Exception {
        AppDriver driver = signedIn();
        driver.start(AppDriver.intentFrom("url=alink://soundbox/OpenSoundBoxPage.html?model=SPEAKER_A1"));

        assertEquals("UUID is empty, Activity will finish", ShadowToast.getTextOfLatestToast());
        assertTrue(!(driver.activity() instanceof DougActivity) || driver.activity().isFinishing());
    }

    @Test
    public void playControlGoesToTheNextSongAndPausesTheSpeaker() throws Exception {
        AppDriver driver = home();
        driver.tap("marqueuetextview_douglas_play_info");
        assertEquals(PlayActivity.class, driver.activity().getClass());
        assertEquals("晴天", text(driver, "textview_soundbox_play_info"));

        driver.tap("icontextview_soundbox_play_next");
        driver.until(() -> "稻香".equals(text(driver, "textview_soundbox_play_info")));
        assertEquals("❚❚", text(driver, "icontextview_soundbox_play_pause"));

        driver.tap("icontextview_soundbox_play_pause");
        driver.until(() -> "▶".equals(text(driver, "icontextview_soundbox_play_pause")));
        assertEquals("稻香", text(driver, "textview_soundbox_play_info"));

        // the play mode goes from in order (1) to loop (4), and the slider sets the speaker's volume
        assertEquals("顺序", text(driver, "icontextview_douglas_play_model"));
        driver.tap("icontextview_douglas_play_model");
        driver.until(() -> "循环".equals(text(driver, "icontextview_douglas_play_model")));
        assertEquals(4, speaker("mtop.alink.pal.playmode.get").getInt("playMode"));
        driver.pick("seekbar_douglas_play_volume", "70");
        driver.until(() -> "70".equals(speaker("mtop.alink.app.core.device.get.status").optJSONObject("SoundVolume").optString("value")));
    }

    @Test
    public void thePlayListListsThePlayingChannelsSongsOnceInTheirOrder() throws Exception {
        AppDriver driver = home();
        driver.tap("marqueuetextview_douglas_play_info").tap("icontextview_douglas_play_list");
        driver.until(() -> driver.find("2.稻香") != null).waitFor(1000);

        String screen = driver.describe();
        assertEquals(2, screen.split("play_list_title").length - 1);
        assertTrue(screen.contains(" 1.晴天\"") && screen.contains("\"2.稻香\""));
    }

    @Test
    public void theHomesSourcesEntriesAndSearchOpenTheirPagesAndBackReturnsHome() throws Exception {
        AppDriver driver = home();
        driver.tap("蜻蜓FM");
        driver.until(() -> driver.find("浙江交通之声") != null);
        assertEquals("蜻蜓FM-浙江 ▼", text(driver, "textview_atopbar_title"));
        // its title picks the category: Beijing's broadcasts
        driver.tap("textview_atopbar_title");
        driver.until(() -> driver.find("北京") != null);
        driver.tap("北京");
        driver.until(() -> driver.find("北京音乐广播") != null && driver.find("浙江交通之声") == null);
        assertEquals("蜻蜓FM-北京 ▼", text(driver, "textview_atopbar_title"));

        driver.back().until(() -> driver.find("喜马拉雅") != null);
        driver.tap("喜马拉雅");
        driver.until(() -> driver.find("郭德纲相声") != null);
        assertEquals("喜马拉雅\r\n100个节目", text(driver, "textview_soundbox_program_info"));

        driver.back().until(() -> driver.find("imageview_soundbox_douglas_entry4") != null);
        driver.tap("imageview_soundbox_douglas_entry4");
        driver.until(() -> driver.find("textview_soundbox_music_broadcast_title") != null);
        assertEquals("音乐电台", text(driver, "textview_atopbar_title"));

        driver.back().until(() -> driver.find("framelayout_soundbox_home_search") != null);
        driver.tap("framelayout_soundbox_home_search");
        assertNotNull(driver.find("edittext_soundbox_search"));
        assertNotNull(driver.find("节目"));
        // music: the singles of the music provider whose name holds the words
        driver.type("edittext_soundbox_search", "以父").enter("edittext_soundbox_search");
        driver.until(() -> driver.find("以父之名") != null);
        assertEquals("虾米音乐-周杰伦-05:42", text(driver, "textview_soundbox_album_detail_info"));
        // and the songs of its channels: 稻香, one of its favourites, loved
        driver.type("edittext_soundbox_search", "稻香").enter("edittext_soundbox_search");
        driver.until(() -> driver.find("以父之名") == null && driver.find("稻香") != null);
        assertTrue(driver.find("textview_soundbox_album_detail_add").isSelected());
        driver.back();
        driver.back();
        assertEquals(DougActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("我的收藏"));
    }

    @Test
    public void aRadioSearchListsTheStationsWhoseNameHoldsTheWords() throws Exception {
        AppDriver driver = home();
        driver.tap("framelayout_soundbox_home_search").tap("电台");
        driver.type("edittext_soundbox_search", "交通").enter("edittext_soundbox_search");
        driver.until(() -> driver.find("浙江交通之声") != null);
        assertEquals("蜻蜓FM", text(driver, "textview_soundbox_broadcast_info"));
        assertNull(driver.find("北京音乐广播"));
        // a station the provider lacks: none found, as the music search says
        driver.type("edittext_soundbox_search", "相声").enter("edittext_soundbox_search");
        driver.until(() -> driver.find("没有搜索到相关内容") != null);
        assertNull(driver.find("浙江交通之声"));
    }

    @Test
    public void aRadioRowPlaysTheRadioAndItsAddButtonLovesIt() throws Exception {
        AppDriver driver = home();
        driver.tap("imageview_soundbox_douglas_entry2").until(() -> driver.find("浙江交通之声") != null).tap("浙江交通之声");
        driver.until(() -> "蜻蜓FM - 浙江交通之声".equals(text(driver, "marqueuetextview_douglas_play_info")));
        assertEquals("❚❚", text(driver, "icontextview_soundbox_play_pause"));

        // the first row's, 浙江音乐调频, is of 我的电台: a tap takes it out, a second adds it
        driver.tap("textview_soundbox_broadcast_add");
        driver.until(() -> "已从我的电台删除".equals(ShadowToast.getTextOfLatestToast()));
        driver.tap("textview_soundbox_broadcast_add");
        driver.until(() -> "已添加到我的电台".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(driver.find("textview_soundbox_broadcast_add").isSelected());
    }

    @Test
    public void aRadioAddedFromAProviderJoinsMyRadiosAndLeavesThemWhenDeleted() throws Exception {
        AppDriver driver = home().tap("我的电台");
        driver.until(() -> driver.find("浙江音乐调频") != null);
        driver.hold("浙江音乐调频").tap("删除电台");
        driver.until(() -> driver.find("还没有收藏的电台") != null);

        driver.tap("添加电台").tap("蜻蜓FM").until(() -> driver.find("浙江音乐调频") != null);
        driver.tap("textview_soundbox_broadcast_add");
        driver.until(() -> "已添加到我的电台".equals(ShadowToast.getTextOfLatestToast()));
        driver.back().until(() -> driver.find("浙江音乐调频") != null);
        assertEquals("我的电台", text(driver, "textview_atopbar_title"));

        driver.hold("浙江音乐调频").tap("删除电台");
        driver.until(() -> driver.find("还没有收藏的电台") != null);
        assertNull(driver.find("浙江音乐调频"));
    }

    @Test
    public void aRadioOfMyRadiosHeldAndDeletedSaysSo() throws Exception {
        AppDriver driver = home().tap("我的电台");
        driver.until(() -> driver.find("浙江音乐调频") != null);
        driver.hold("浙江音乐调频").tap("删除电台");
        driver.until(() -> "已从我的电台删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已从我的电台删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRadioOfMyRadiosReadsAsLovedOnTheBarAndInItsProvidersList() throws Exception {
        AppDriver driver = home().tap("我的电台");
        driver.until(() -> driver.find("浙江音乐调频") != null);
        driver.tap("浙江音乐调频");
        driver.until(() -> text(driver, "marqueuetextview_douglas_play_info").contains("浙江音乐调频"));
        driver.until(() -> "♥".equals(text(driver, "icontextview_douglas_love")));
        assertEquals("♥", text(driver, "icontextview_douglas_love"));

        // un-loved from the bar, it leaves 我的电台; loved again, it comes back
        driver.tap("icontextview_douglas_love");
        driver.until(() -> driver.find("还没有收藏的电台") != null);
        assertEquals("♡", text(driver, "icontextview_douglas_love"));
        driver.tap("icontextview_douglas_love");
        driver.until(() -> driver.find("还没有收藏的电台") == null && driver.find("textview_soundbox_broadcast_title") != null);
        assertEquals("♥", text(driver, "icontextview_douglas_love"));

        // its provider's list shows it added: the add button deletes it
        driver.tap("添加电台").tap("蜻蜓FM").until(() -> driver.find("浙江交通之声") != null);
        assertTrue(driver.find("textview_soundbox_broadcast_add").isSelected());
        driver.tap("textview_soundbox_broadcast_add");
        driver.until(() -> "已从我的电台删除".equals(ShadowToast.getTextOfLatestToast()));
        driver.back().until(() -> driver.find("还没有收藏的电台") != null);
        assertNotNull(driver.find("还没有收藏的电台"));
    }

    @Test
    public void aProgrammeIsSubscribedAndItsEpisodesListedAndPlayed() throws Exception {
        AppDriver driver = home();
        driver.tap("喜马拉雅");
        driver.until(() -> driver.find("郭德纲相声") != null);
        driver.tap("textview_soundbox_program_subscribe");
        driver.until(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));

        driver.tap("郭德纲相声");
        driver.until(() -> driver.find("2.我是黑社会") != null);
        assertEquals("喜马拉雅-郭德纲", text(driver, "textview_soundbox_program_detail_info"));
        driver.tap("1.论相声");
        driver.until(() -> text(driver, "marqueuetextview_douglas_play_info").contains("论相声"));
        assertEquals("喜马拉雅 - 论相声 - 郭德纲", text(driver, "marqueuetextview_douglas_play_info"));

        // the subscriptions list it under their summary: when they last changed, how many
        driver.back().back().tap("我的订阅");
        driver.until(() -> "我的订阅".equals(text(driver, "textview_atopbar_title")) && driver.find("郭德纲相声") != null);
        assertTrue(text(driver, "textview_soundbox_program_info").matches("\\d{4}-\\d\\d-\\d\\d-1个节目"));
    }

    @Test
    public void theThirdPartyAccountsListTheProvidersAndOneOpensItsSignInPage() throws Exception {
        AppDriver driver = home().tap("relativelayout_soundbox_home_sync");
        driver.until(() -> driver.find("豆瓣FM") != null);
        assertNotNull(driver.find("已同步"));
        assertEquals("同步账号", text(driver, "textview_atopbar_title"));

        driver.tap("豆瓣FM");
        assertEquals("http://localhost:8080/servicehub/oauth/authorize.do?provider=douban",
                ((android.webkit.WebView) driver.find("webview_soundbo_oauth")).getUrl());
    }

    @Test
    public void anAlbumsTrackIsLovedThenRemovedAndPlaysWhenTapped() throws Exception {
        AppDriver driver = home();
        driver.tap("虾米音乐");
        driver.until(() -> driver.find("叶惠美") != null);
        assertEquals("虾米音乐-周杰伦-2首", text(driver, "textview_soundbox_album_info"));
        driver.tap("叶惠美");
        driver.until(() -> driver.find("1.以父之名") != null);

        driver.tap("textview_soundbox_album_detail_add");
        driver.until(() -> "已添加到收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(driver.find("textview_soundbox_album_detail_add").isSelected());
        driver.tap("textview_soundbox_album_detail_add");
        driver.until(() -> "已从收藏中删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!driver.find("textview_soundbox_album_detail_add").isSelected());

        driver.tap("1.以父之名");
        driver.until(() -> text(driver, "marqueuetextview_douglas_play_info").contains("以父之名"));
        assertEquals("❚❚", text(driver, "icontextview_soundbox_play_pause"));
    }

    @Test
    public void aFavouritePlaysAtOnceAndLeavesTheFavouritesWhenUnloved() throws Exception {
        AppDriver driver = home();
        driver.tap("我的收藏");
        driver.until(() -> driver.find("稻香") != null);

        driver.tap("稻香");
        driver.until(() -> text(driver, "marqueuetextview_douglas_play_info").contains("稻香"));
        assertEquals("虾米音乐 - 稻香 - 周杰伦", text(driver, "marqueuetextview_douglas_play_info"));
        assertEquals("♥", text(driver, "icontextview_douglas_love"));

        driver.tap("icontextview_douglas_love");
        driver.until(() -> driver.find("稻香") == null);
        assertEquals("♡", text(driver, "icontextview_douglas_love"));
        assertNull(driver.find("稻香"));
        assertNotNull(driver.find("晴天"));
    }

    @Test
    public void aFavouriteHeldAndDeletedLeavesTheListAndSaysSo() throws Exception {
        AppDriver driver = home().tap("我的收藏");
        driver.until(() -> driver.find("稻香") != null);
        driver.hold("稻香").tap("从收藏中删除");
        driver.until(() -> driver.find("稻香") == null && "已从收藏中删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已从收藏中删除", ShadowToast.getTextOfLatestToast());
        assertNull(driver.find("稻香"));
        assertTrue(text(driver, "textview_soundbox_favorite_title").endsWith("晴天"));
    }

    @Test
    public void aSongUnlovedAndLovedAgainFromTheBarReturnsToTheFavourites() throws Exception {
        AppDriver driver = home();
        driver.tap("icontextview_douglas_love");
        driver.until(() -> "♡".equals(text(driver, "icontextview_douglas_love")));
        driver.tap("icontextview_douglas_love");
        driver.until(() -> "♥".equals(text(driver, "icontextview_douglas_love")));

        driver.tap("我的收藏").until(() -> driver.find("稻香") != null);
        // its row carries the playing mark
        assertTrue(driver.describe(), driver.describe().matches("(?s).*textview_soundbox_favorite_title PlayingTextView \"[^\"]*晴天\".*"));
        assertEquals("♥", text(driver, "icontextview_douglas_love"));
    }

    @Test
    public void anAlarmAddedForTheSpeakerShowsInItsAlarmList() throws Exception {
        AppDriver driver = home();
        noAlarmsYet(driver);
        assertEquals(TimingActivity.class, driver.activity().getClass());

        driver.tap("button_soundbox_timinglist_add");
        driver.until(() -> driver.find("button_soundbox_timingdetail_save") != null);
        driver.tap("button_soundbox_timingdetail_save");
        // saved, the page goes back to its list, which reads the alarms again
        driver.until(() -> driver.find("switchcompat_timing") != null);
        assertEquals(TimingActivity.class, driver.activity().getClass());
        assertEquals("默认铃声", text(driver, "textview_soundbox_timing_name"));
        // the alarm's time as the list reads it back from the saved case (unreadable values show -1)
        assertTrue(text(driver, "textview_soundbox_timing_time").matches("[上下]午 \\d+:\\d+"));
        leaveAlarms(driver);
    }

    @Test
    public void anAlarmPageForADeviceThatOnlySwitchesOffShowsItsOffTabAndSavesAnOffTimer() throws Exception {
        AppDriver driver = signedIn();
        driver.start(new Intent().setClassName(driver.app(), TimingActivity.class.getName()).putExtra("KEY_OPTION", "KEY_OPTION_ADD")
                .putExtra("KEY_DEVICE_INFO", "{\"uuid\":\"SPEAKER-1\",\"sceneGroup\":\"ALS_Alarm\",\"name\":\"默认铃声\","
                        + "\"type\":[\"off\"],\"actions\":{\"off\":{\"SwitchAudio\":{\"value\":\"0\"}}}}"));
        driver.until(() -> driver.find("button_soundbox_timingdetail_save") != null);
        // the off tab, the device's only one: its stop time is shown, not a start time it has no action for
        assertNotNull(driver.find("timepicker_soundbox_timingdetail_stop"));
        driver.tap("button_soundbox_timingdetail_save");
        driver.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONArray cases = (JSONArray) LocalCloud.get().call("mtop.alink.case.template.case.query", new JSONObject(),
                Mtop.instance(null).getUserId());
        assertEquals(1, cases.length());
        assertEquals("1000202", cases.getJSONObject(0).getString("templateId"));
    }

    @Test
    public void anAlarmsSwitchTurnsItOffAndOnAndTheSpeakersListReadsItBack() throws Exception {
        AppDriver driver = home();
        noAlarmsYet(driver);
        driver.tap("button_soundbox_timinglist_add").until(() -> driver.find("button_soundbox_timingdetail_save") != null)
                .tap("button_soundbox_timingdetail_save").until(() -> driver.find("switchcompat_timing") != null);
        assertNotNull(((SwitchCompat) driver.find("switchcompat_timing")).getThumbDrawable());
        assertTrue(((SwitchCompat) driver.find("switchcompat_timing")).isChecked());
        // the tap switches the alarm (the edit page stays closed); the list opened again reads it off, then on
        for (boolean on : new boolean[] {false, true}) {
            driver.tap("switchcompat_timing");
            assertNull(driver.find("button_soundbox_timingdetail_save"));
            leaveAlarms(driver);
            driver.tap("relativelayout_soundbox_home_ringtone").until(() -> driver.find("switchcompat_timing") != null);
            assertEquals(on, ((SwitchCompat) driver.find("switchcompat_timing")).isChecked());
        }
        leaveAlarms(driver);
    }

    @Test
    public void anAlarmHeldIsKeptOnCancelAndDeletedOnDelete() throws Exception {
        AppDriver driver = home();
        noAlarmsYet(driver);
        driver.tap("button_soundbox_timinglist_add").until(() -> driver.find("button_soundbox_timingdetail_save") != null)
                .tap("button_soundbox_timingdetail_save").until(() -> driver.find("textview_soundbox_timing_time") != null);

        driver.hold("textview_soundbox_timing_time");
        assertNotNull(driver.find("删除"));
        driver.tap("取消");
        assertNull(driver.dialog());
        assertNotNull(driver.find("textview_soundbox_timing_time"));

        driver.hold("textview_soundbox_timing_time").tap("删除");
        driver.until(() -> driver.find("textview_soundbox_timing_time") == null);
        // the speaker's alarms, read again, are none
        leaveAlarms(driver);
        noAlarmsYet(driver);
        leaveAlarms(driver);
    }

    @Test
    public void anAlarmsRingtoneIsPickedFromTheSpeakersFavourites() throws Exception {
        AppDriver driver = home();
        noAlarmsYet(driver);
        driver.tap("button_soundbox_timinglist_add");
        driver.until(() -> driver.find("layout_soundbox_timingdetail_ringtone") != null);
        driver.tap("layout_soundbox_timingdetail_ringtone");
        // the picker opens on its first kind, the favourites, and lists them
        driver.until(() -> driver.find("稻香") != null);
        assertEquals("我的收藏 ▼", text(driver, "textview_atopbar_title"));
        // 稻香's button picks it: the picker closes and the alarm names its ringtone
        View row = (View) driver.find("稻香").getParent();
        row.findViewById(driver.app().getResources().getIdentifier("textview_soundbox_album_detail_add", "id",
                driver.app().getPackageName())).performClick();
        driver.until(() -> driver.activity() instanceof TimingActivity
                && "稻香".equals(text(driver, "textview_soundbox_timingdetail_ringtone")));

        driver.tap("button_soundbox_timingdetail_save");
        driver.until(() -> driver.find("switchcompat_timing") != null);
        assertEquals("稻香", text(driver, "textview_soundbox_timing_name"));
        leaveAlarms(driver);
    }

    @Test
    public void anAlarmRingingOnTheSpeakerOffersToStopItOrToPlayTheMusicRadio() throws Exception {
        AppDriver driver = home();
        driver.tap("icontextview_soundbox_play_pause").until(() -> "▶".equals(text(driver, "icontextview_soundbox_play_pause")));

        alarmRings();
        driver.until(() -> driver.dialog() != null);
        assertNotNull(driver.find("闹钟歌曲"));
        driver.tap("关闭");
        driver.until(() -> driver.dialog() == null && "▶".equals(text(driver, "icontextview_soundbox_play_pause")));

        // the notice closed, so the next alarm shows it again
        alarmRings();
        driver.until(() -> driver.dialog() != null);
        driver.tap("播放音乐电台");
        driver.until(() -> text(driver, "marqueuetextview_douglas_play_info").contains("华语流行"));
        assertNull(driver.dialog());
    }

    @Test
    public void theAlarmNoticeStaysWhileTheAlarmPlaysOn() throws Exception {
        AppDriver driver = home();
        alarmRings();
        driver.until(() -> driver.dialog() != null);
        Dialog notice = driver.dialog();

        // a further status push while the alarm channel still plays
        alarmRings();
        driver.waitFor(1000);
        assertTrue(notice.isShowing());
    }

    /**
     * The home's alarms open and show the speaker's answer: none yet. A first load that fails (the cloud
     * lags on a loaded machine) offers retry, which the user taps.
     */
    private static void noAlarmsYet(AppDriver driver) {
        driver.tap("relativelayout_soundbox_home_ringtone");
        driver.until(() -> {
            if (driver.find("button_aload_retry") != null) {
                driver.tap("button_aload_retry");
            }
            return driver.find("textview_aload_label") != null && "还没有定时".equals(text(driver, "textview_aload_label"));
        });
    }

    /** Back from the alarms to the speaker's home: the page lets go of the app's one timer business (a static). */
    private static void leaveAlarms(AppDriver driver) {
        driver.back().until(() -> driver.activity() instanceof DougActivity);
        assertEquals(DougActivity.class, driver.activity().getClass());
    }

    /** The speaker's alarm goes off: it reports that it plays the alarm channel (9). */
    private static void alarmRings() throws Exception {
        JSONObject status = speaker("mtop.alink.app.core.device.get.status");
        status.getJSONObject("RunningAudioInfo").getJSONObject("value").put("channelId", 9);
        status.put("PlayStatus", new JSONObject().put("value", "0").put("when", System.currentTimeMillis()));
        LocalGateway.start().push(new JSONObject().put("method", "deviceStatusChange").put("params", status).toString());
    }

    /** The cloud's answer to a call about the demo speaker, as the signed-in user's. */
    private static JSONObject speaker(String api) {
        try {
            return (JSONObject) LocalCloud.get().call(api, new JSONObject().put("uuid", "SPEAKER-1"), Mtop.instance(null).getUserId());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
