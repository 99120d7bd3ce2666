package com.aliyun.alink.page.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.start.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;
import unnamed.SpeechConfig;
import unnamed.SpeechRecognizer;

/** Speech control: the page listens as it opens, shows what was said, answers it aloud and has the device it names switched. */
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
    public void namedDeviceIsSwitchedAndAnswered() throws Exception {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=" + SpeechControlActivity.class.getName()));
        // the phone's speech engine comes up
        driver.until(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        org.robolectric.Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        SpeechRecognizer.hear("打开客厅音箱。");
        driver.until(() -> Arrays.asList(SpeechConfig.successTexts).contains(text(driver, "textview_speechcontrol_spaction")));
        assertTrue(Arrays.asList(SpeechConfig.successTexts).contains(lastSpoken()));
        assertEquals(View.GONE, view(driver, "relativelayout_speechcontrol_retry").getVisibility());
        // the service had the cloud switch the one device the phrase names
        assertEquals("1", status("SPEAKER-1").getJSONObject("switch").getString("value"));
    }

    @Test
    public void theHomesSpeechButtonOpensThePageAndAPhraseSaidThereActs() throws Exception {
        AppDriver driver = new AppDriver().signIn("speech-home");
        driver.start(null).tap("button_welcome_start");
        driver.tap("homepage_topbar_speech_btn");
        assertEquals(SpeechControlActivity.class, driver.activity().getClass());
        SpeechRecognizer.hear("打开客厅音箱");
        driver.until(() -> Arrays.asList(SpeechConfig.successTexts).contains(text(driver, "textview_speechcontrol_spaction")));
        assertEquals("1", status("SPEAKER-1").getJSONObject("switch").getString("value"));
    }

    @Test
    public void deviceIsPickedFromTheListAndSwitched() throws Exception {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=" + SpeechControlActivity.class.getName()));
        SpeechRecognizer.hear("关闭音箱");
        // three speakers answer to "音箱": the page lists them to choose from
        driver.until(() -> driver.find("卧室音箱") != null);
        assertEquals(View.VISIBLE, view(driver, "listview_speechcontrol_deviceslist").getVisibility());
        assertNotNull(driver.find("客厅音箱"));
        assertNotNull(driver.find("书房音箱"));
        driver.tap("卧室音箱").until(() -> Arrays.asList(SpeechConfig.successTexts).contains(text(driver, "textview_speechcontrol_spaction")));
        assertEquals(View.GONE, view(driver, "listview_speechcontrol_deviceslist").getVisibility());
        assertEquals("0", status("SPEAKER-2").getJSONObject("switch").getString("value"));
        assertFalse(status("SPEAKER-3").has("switch"));
    }

    @Test
    public void silenceAndPhrasesWithoutADeviceAskAgain() {
        AppDriver driver = new AppDriver().agreed()
                .start(AppDriver.intentFrom("activity=" + SpeechControlActivity.class.getName()));
        driver.until(() -> text(driver, "textview_speechcontrol_spaction").length() > 0);
        assertEquals("抱歉，没有听清，请再说一遍", text(driver, "textview_speechcontrol_spaction"));
        assertEquals(View.VISIBLE, view(driver, "relativelayout_speechcontrol_retry").getVisibility());
        // the mic listens again: no device of the account is a socket
        SpeechRecognizer.hear("关闭插座");
        driver.tap("view_speechcontrol_start").until(() -> text(driver, "textview_speechcontrol_spaction").contains("没有找到"));
        assertEquals("没有找到可以控制的设备", text(driver, "textview_speechcontrol_spaction"));
        // no command in it
        SpeechRecognizer.hear("今天天气");
        driver.tap("view_speechcontrol_start").until(() -> text(driver, "textview_speechcontrol_spaction").contains("不支持"));
        assertEquals("抱歉，暂不支持这个指令", text(driver, "textview_speechcontrol_spaction"));
        assertEquals(View.VISIBLE, view(driver, "relativelayout_speechcontrol_retry").getVisibility());
    }

    /** The device's status as the cloud keeps it for the user on the phone. */
    private static JSONObject status(String uuid) throws Exception {
        return (JSONObject) LocalCloud.get().call("mtop.alink.app.core.device.get.status",
                new JSONObject().put("uuid", uuid), Mtop.instance(null).getUserId());
    }

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : org.robolectric.Shadows.shadowOf(tts).getLastSpokenText();
    }
}
