package com.aliyun.alink.page.soundbox.thomas;

import static com.aliyun.alink.scene.SceneTestSupport.await;
import static com.aliyun.alink.scene.SceneTestSupport.open;
import static com.aliyun.alink.scene.SceneTestSupport.signedIn;
import static com.aliyun.alink.scene.SceneTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;
import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The speaker's record channel, from its home's "录音", and the recording page its header opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ThomasRecordTest {

    @Test
    public void recordChannelOpensTheRecordingPage() throws Exception {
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
        assertEquals("开始录音", text(driver, "textview_record_start"));
        assertNull(driver.find("完成"));
    }
}
