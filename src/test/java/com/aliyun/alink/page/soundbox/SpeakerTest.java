package com.aliyun.alink.page.soundbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speaker pages, opened as the app opens them, against the demo speaker SPEAKER-1 of the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SpeakerTest {
    private static int users;

    /** A new user (the cloud keeps each user's speaker state for the whole run) on the speaker's home. */
    static AppDriver home() throws Exception {
        AppDriver driver = new AppDriver().signIn("speaker" + (++users));
        driver.start(AppDriver.intentFrom("url=alink://soundbox/OpenSoundBoxPage.html?uuid=SPEAKER-1&model=SPEAKER_A1"));
        driver.until(() -> driver.find("华语流行") != null);
        return driver;
    }

    static String text(AppDriver driver, String name) {
        return ((TextView) driver.find(name)).getText().toString();
    }

    @Test
    public void theHomeShowsTheChannelsAndWhatTheSpeakerPlays() throws Exception {
        AppDriver driver = home();

        assertEquals(DougActivity.class, driver.activity().getClass());
        assertNotNull(driver.find("我的收藏"));
        assertNotNull(driver.find("稻香"));
        assertNotNull(driver.find("蜻蜓FM"));
        assertEquals("虾米音乐 - 晴天 - 周杰伦", text(driver, "marqueuetextview_douglas_play_info"));
        assertEquals("♥", text(driver, "icontextview_douglas_love"));
    }
}
