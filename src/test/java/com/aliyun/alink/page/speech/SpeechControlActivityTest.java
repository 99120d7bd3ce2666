package com.aliyun.alink.page.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.SpeechRecognizer;

/** Speech control: the page listens as it opens, shows what was said and answers it aloud. */
@RunWith(RobolectricTestRunner.class)
public class SpeechControlActivityTest {

    private static View view(AppDriver driver, String name) {
        android.app.Activity a = driver.activity();
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(AppDriver driver, String name) {
        return ((TextView) view(driver, name)).getText().toString();
    }

    @Test
    public void saidTextIsShownAndAnswered() {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=" + SpeechControlActivity.class.getName()));
        // the phone's speech engine comes up
        driver.until(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        org.robolectric.Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        SpeechRecognizer.hear("打开台灯。");
        driver.until(() -> text(driver, "textview_speechcontrol_spaction").contains("已经为你执行"));
        assertEquals("好的，已经为你执行", text(driver, "textview_speechcontrol_spaction"));
        assertEquals("好的，已经为你执行", lastSpoken());
        assertEquals(View.GONE, view(driver, "relativelayout_speechcontrol_retry").getVisibility());
    }

    @Test
    public void silenceAsksToSayItAgain() {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=" + SpeechControlActivity.class.getName()));
        driver.until(() -> text(driver, "textview_speechcontrol_spaction").length() > 0);
        assertEquals("抱歉，没有听清，请再说一遍", text(driver, "textview_speechcontrol_spaction"));
        assertEquals(View.VISIBLE, view(driver, "relativelayout_speechcontrol_retry").getVisibility());
        // the mic listens again
        SpeechRecognizer.hear("关闭插座");
        driver.tap("view_speechcontrol_start").until(() -> text(driver, "textview_speechcontrol_spaction").contains("已经为你执行"));
        assertTrue(text(driver, "textview_speechcontrol_spaction").contains("已经为你执行"));
    }

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : org.robolectric.Shadows.shadowOf(tts).getLastSpokenText();
    }
}
