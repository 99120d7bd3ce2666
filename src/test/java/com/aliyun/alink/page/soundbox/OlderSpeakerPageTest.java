package com.aliyun.alink.page.soundbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.Bundle;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.broadcast.fragments.BroadcastFragment;
import com.aliyun.alink.page.soundbox.musicbroadcast.MusicBroadcastFragment;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.DeviceHolder;

/** The older speaker page (page.soundbox.DougActivity), opened by class with the speaker's uuid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OlderSpeakerPageTest {
    @Test
    public void itsPanelShowsWhatTheSpeakerPlaysAndGoesToTheNextAndPauses() throws Exception {
        AppDriver driver = SpeakerTest.signedIn();
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",uuid=SPEAKER-1,model=SPEAKER_A1"));
        driver.until(() -> "晴天".equals(SpeakerTest.text(driver, "view_soundbox_title")));
        assertEquals("虾米音乐-周杰伦", SpeakerTest.text(driver, "view_soundbox_sub_title"));

        driver.tap("view_soundbox_next");
        driver.until(() -> "稻香".equals(SpeakerTest.text(driver, "view_soundbox_title")));
        assertEquals(0, DeviceHolder.getInstance().getPlayStatus());

        driver.tap("view_soundbox_play");
        driver.until(() -> DeviceHolder.getInstance().getPlayStatus() == 1);
        assertEquals("暂停", SpeakerTest.text(driver, "view_soundbox_play"));
    }

    @Test
    public void theMusicBroadcastListItOpensShowsTheSpeakersMusicBroadcastsUnderItsTitle() throws Exception {
        AppDriver driver = SpeakerTest.signedIn();
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",uuid=SPEAKER-1,model=SPEAKER_A1"));
        driver.until(() -> driver.find("华语流行") != null);
        AlinkApplication.postEvent((IChannel) driver.activity(),
                new PushFragmentEvent(MusicBroadcastFragment.class.getName(), null, "musicbroadcast"));
        driver.until(() -> driver.find("textview_atopbar_title") != null && driver.find("摇滚") != null);
        assertEquals("音乐电台", SpeakerTest.text(driver, "textview_atopbar_title"));
    }

    @Test
    public void itsBroadcastListShowsTheProvidersBroadcastsAndItsTitleOpensTheCategories() throws Exception {
        AppDriver driver = SpeakerTest.signedIn();
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",uuid=SPEAKER-1,model=SPEAKER_A1"));
        driver.until(() -> driver.find("华语流行") != null);
        Bundle arguments = new Bundle();
        arguments.putParcelable("provider", DeviceHolder.getInstance().getConfig().getBroadcastProviders().get(0));
        AlinkApplication.postEvent((IChannel) driver.activity(),
                new PushFragmentEvent(BroadcastFragment.class.getName(), arguments, "broadcast"));
        // the list asks for the phone's place (no answer here), then lists the provider's broadcasts under their category
        driver.until(() -> driver.find("textview_atopbar_title") != null && driver.find("浙江交通之声") != null);
        assertEquals("浙江 ◀", SpeakerTest.text(driver, "textview_atopbar_title"));

        driver.tap("textview_atopbar_title");
        driver.until(() -> driver.find("北京") != null && driver.find("电台分类") != null);
        assertNotNull(driver.find("电台分类"));
    }

    @Test
    public void withoutAUuidThePageSaysSoAndCloses() throws Exception {
        AppDriver driver = SpeakerTest.signedIn();
        driver.start(AppDriver.intentFrom("activity=" + DougActivity.class.getName() + ",model=SPEAKER_A1"));
        assertTrue(!(driver.activity() instanceof DougActivity) || driver.activity().isFinishing());
    }
}
