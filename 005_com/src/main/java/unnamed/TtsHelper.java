package unnamed;

import android.content.Context;

public class TtsHelper {

    private boolean speakEnabled = false;
    private TtsBusiness tts;
    private Context context;

    public TtsHelper(Context context) {
        this.context = context;
    }

    //TTS初始化
    public void initTTS() {
        // TtsBusiness is created on a background task, so say() does nothing until it is assigned.
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                tts = new TtsBusiness(context, "");
            }
        }, false);
    }

    public void shutdownTTS() {
        if (null != tts) {
            tts.destroy();
        }

        tts = null;
    }

    public void say(String str) {
        // Speech needs both a created engine and setSpeak(true); speakEnabled starts false.
        if (null != tts && speakEnabled) {
            tts.textToSpeech(str);
        }
    }

    public boolean isSpeak() {
        return speakEnabled;
    }

    public void setSpeak(boolean value) {
        speakEnabled = value;
    }

}
