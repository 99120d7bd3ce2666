package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.start.AppDriver;
import com.aliyun.alink.start.PhoneSpeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The speaker's record channel, from its home's "录音": a piece recorded on the recording page is stored and then stands in the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasRecordTest {

    /** Records about three seconds on the recording page that the record channel's "+ 录音" opens, and completes it. */
    private static AppDriver recorded() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("录音");
        assertEquals(ThomasActivity.class, driver.activity().getClass());
        // the record channel (type 32) carries the recording header
        await(driver, () -> driver.find("+ 录音") != null);
        driver.tap("+ 录音");
        assertEquals(RecordActivity.class, driver.activity().getClass());
        // nothing recorded yet: the time reads 00:00 and only "start" is offered
        assertNotNull(driver.find("00:00"));
        assertNull(driver.find("完成"));
        int played = PhoneSpeaker.played().size();
        driver.tap("textview_record_start");
        await(driver, () -> driver.find("00:03") != null);
        driver.tap("textview_record_stop");
        assertEquals("录音暂停", text(driver, "textview_atopbar_title"));
        // it plays back on the phone (录音试听) to its end, when the play button shows again
        driver.tap("triangleView_record_play_start");
        assertEquals("录音试听", text(driver, "textview_atopbar_title"));
        await(driver, () -> driver.find("triangleView_record_play_start") != null);
        assertNotNull(driver.find("triangleView_record_play_start"));
        assertEquals(1, PhoneSpeaker.played().size() - played);
        driver.tap("完成");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
        return driver;
    }

    @Test
    public void aRecordingIsStoredInTheRecordChannel() throws Exception {
        AppDriver driver = recorded();
        driver.type("edittext_dialog_message", "宝宝晚安");
        driver.tap("存储");
        // uploaded and added to the speaker's record channel
        await(driver, () -> driver.activity() instanceof ThomasActivity);
        assertEquals("上传录音文件成功！", ShadowToast.getTextOfLatestToast());
        // the channel's fragment reloads on the page's result
        await(driver, () -> driver.find("宝宝晚安") != null);
        assertNotNull(driver.find("宝宝晚安"));
        assertTrue(text(driver, "textview_soundbox_thomas_mychannel_info").startsWith("soundRecording-"));
        // tapped, the speaker plays it: its row shows it playing
        PlayingTextView title = (PlayingTextView) driver.find("宝宝晚安");
        driver.tap("宝宝晚安");
        await(driver, () -> title.getStatus() == PlayingTextView.Status.Playing);
        assertEquals(PlayingTextView.Status.Playing, title.getStatus());
        assertTrue(title.getText().toString().endsWith(" 宝宝晚安"));
        // the play bar shows it too, as the detail of the item played tells
        await(driver, () -> String.valueOf(text(driver, "marqueuetextview_tomas_play_info")).startsWith("soundRecording - 宝宝晚安 - "));
    }

    @Test
    public void aRecordingNeedsAName() throws Exception {
        AppDriver driver = recorded();
        driver.type("edittext_dialog_message", "   ");
        driver.tap("存储");
        assertEquals("请输入有效的文件名", ShadowToast.getTextOfLatestToast());
        // the dialog closed: completing again asks for the name again
        driver.tap("完成");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
        driver.type("edittext_dialog_message", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        driver.tap("存储");
        assertEquals("输入的文件名过长，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(RecordActivity.class, driver.activity().getClass());
    }

    @Test
    public void afterBackOfferedToStoreItCompletingsDeleteStillAsksFirst() throws Exception {
        AppDriver driver = signedIn();
        open(driver, "alink://local/soundbox/thomas.html?uuid=THOMAS-1&model=SOUNDBOX_THOMAS&displayName=客厅音箱");
        await(driver, () -> driver.find("小熊过河") != null);
        driver.tap("录音");
        await(driver, () -> driver.find("+ 录音") != null);
        driver.tap("+ 录音");
        driver.tap("textview_record_start");
        await(driver, () -> driver.find("00:11") != null);
        // over ten seconds, back offers to store it; that offer is closed and the page stays
        driver.back();
        await(driver, () -> driver.dialog() != null);
        driver.back();
        assertEquals(RecordActivity.class, driver.activity().getClass());
        driver.tap("完成");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
        driver.tap("删除");
        await(driver, () -> driver.find("您确定删除这段录音吗？") != null);
        assertEquals(RecordActivity.class, driver.activity().getClass());
    }

    @Test
    public void aRecordingPausedBetweenTicksPastTenSecondsIsOfferedForStoringOnBack() throws Exception {
        AppDriver driver = signedIn().start(AppDriver.intentFrom("activity=" + RecordActivity.class.getName()));
        driver.tap("textview_record_start");
        await(driver, () -> driver.find("00:09") != null);
        // paused over a second after the tick that showed 00:09, before the next: over ten seconds
        Thread.sleep(1200);
        driver.find("textview_record_stop").performClick();
        driver.back();
        assertNotNull(driver.dialog());
        assertEquals(RecordActivity.class, driver.activity().getClass());
    }

    /** Stores the recording being completed under a name, then, from the record channel, records and stores another. */
    private static void storeAndRecordAgain(AppDriver driver, String name) {
        driver.type("edittext_dialog_message", name);
        driver.tap("存储");
        await(driver, () -> driver.activity() instanceof ThomasActivity && driver.find("+ 录音") != null);
        driver.tap("+ 录音");
        driver.tap("textview_record_start");
        await(driver, () -> driver.find("00:01") != null);
        driver.tap("textview_record_stop");
        driver.tap("完成");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
    }

    @Test
    public void aRecordingIsToppedRenamedAndDeletedFromItsMenu() throws Exception {
        AppDriver driver = recorded();
        storeAndRecordAgain(driver, "宝宝早安");
        driver.type("edittext_dialog_message", "宝宝晚安");
        driver.tap("存储");
        await(driver, () -> driver.activity() instanceof ThomasActivity);
        driver.back();
        await(driver, () -> driver.find("录音") != null);
        driver.tap("录音");
        // newest first
        await(driver, () -> driver.find("宝宝早安") != null && driver.find("宝宝晚安") != null);
        assertTrue(driver.describe().indexOf("宝宝晚安") < driver.describe().indexOf("宝宝早安"));
        // its menu: top, delete, rename; topped, the list reloads with it first
        driver.hold("宝宝早安");
        driver.tap("置顶");
        await(driver, () -> driver.describe().indexOf("宝宝早安") >= 0
                && driver.describe().indexOf("宝宝早安") < driver.describe().indexOf("宝宝晚安"));
        // a blank name is refused; a new one shows once the cloud took it
        driver.hold("宝宝早安");
        driver.tap("重命名");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
        driver.type("edittext_dialog_message", "  ");
        driver.tap("重命名");
        assertEquals("请输入有效的名称", ShadowToast.getTextOfLatestToast());
        driver.hold("宝宝早安");
        driver.tap("重命名");
        await(driver, () -> driver.find("edittext_dialog_message") != null);
        driver.type("edittext_dialog_message", "早安歌");
        driver.tap("重命名");
        await(driver, () -> driver.find("早安歌") != null);
        // deleted, the list reloads without it
        driver.hold("宝宝晚安");
        driver.tap("删除");
        await(driver, () -> driver.find("宝宝晚安") == null && driver.find("早安歌") != null);
        // the cloud kept both: back and into the channel again
        driver.back();
        await(driver, () -> driver.find("录音") != null);
        driver.tap("录音");
        await(driver, () -> driver.find("早安歌") != null);
        assertNull(driver.find("宝宝晚安"));
        assertNull(driver.find("宝宝早安"));
    }
}
