package com.taobao.speech.sdktest;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.SpeechRecognizer;

/** The speech SDK's test page: records, shows what was recognised and keeps each recording's audio. */
@RunWith(RobolectricTestRunner.class)
public class TestASRActivityTest {

    private static String result(AppDriver driver) {
        return ((TextView) driver.find("show_recog_result")).getText().toString();
    }

    @Test
    public void recordingShowsTheRecognisedTextAndSavesItsAudio() {
        AppDriver driver = new AppDriver().start(AppDriver.intentFrom("activity=" + TestASRActivity.class.getName()));
        SpeechRecognizer.hear("你好");
        driver.tap("start_record").until(() -> result(driver).length() > 0);
        assertEquals("你好", result(driver));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "mteamtest/pcm").listFiles();
        assertEquals(1, saved.length);
        assertEquals("你好".getBytes().length, saved[0].length());
    }

    @Test
    public void cancelledRecordingIsNotRecognisedAndTheServiceCheckAnswers() {
        AppDriver driver = new AppDriver().start(AppDriver.intentFrom("activity=" + TestASRActivity.class.getName()));
        driver.tap("start_record").tap("save_file").until(() -> result(driver).length() > 0);
        assertEquals("error: 3", result(driver));
        driver.tap("stop_record");
        assertEquals("service: true", result(driver));
    }
}
