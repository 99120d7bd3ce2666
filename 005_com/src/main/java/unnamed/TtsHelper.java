/*
 * Owns one text-to-speech engine that is built on a background task and spoken through only while
 * speaking is switched on. A generation counter, guarded by the object lock, ties each initTTS to
 * the newest request. A build that finishes after a later initTTS or shutdownTTS is destroyed
 * instead of installed, and any engine it replaces is destroyed outside the lock.
 */
package unnamed;

import android.content.Context;

public class TtsHelper {

    private boolean speakEnabled = false;
    private volatile TtsBusiness tts;
    private int ttsGeneration;
    private Context context;

    public TtsHelper(Context context) {
        this.context = context;
    }

    //TTS初始化
    public void initTTS() {
        final int generation;
        synchronized (this) {
            generation = ++ttsGeneration;
        }
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                TtsBusiness created = new TtsBusiness(context, "");
                TtsBusiness stale;
                synchronized (TtsHelper.this) {
                    if (generation == ttsGeneration) {
                        stale = tts;
                        tts = created;
                    } else {
                        stale = created;
                    }
                }
                if (null != stale) {
                    stale.destroy();
                }
            }
        }, false);
    }

    public void shutdownTTS() {
        TtsBusiness old;
        synchronized (this) {
            ttsGeneration++;
            old = tts;
            tts = null;
        }
        if (null != old) {
            old.destroy();
        }
    }

    public void say(String str) {
        // Drops text silently while no engine is installed, including while the first build is
        // still running.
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
