/*
 * Holds a TtsBusiness engine that is built on a background task, and speaks text through it only
 * while speaking is enabled via setSpeak. initTTS and shutdownTTS share a generation counter
 * guarded by the object's lock, so a build that finishes late cannot bring back an engine that was
 * shut down or replaced.
 */
package unnamed;

import android.content.Context;

public class TtsSpeaker {
    private TtsBusiness tts;
    private boolean speak = false;
    private int initGeneration = 0;

    private Context context;

    public TtsSpeaker(Context context) {
        this.context = context;
    }

    public void initTTS() {
        final int generation;
        synchronized (this) {
            generation = ++initGeneration;
        }
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                TtsBusiness created = new TtsBusiness(context, "");
                synchronized (TtsSpeaker.this) {
                    // Example: init takes generation 1, then shutdown raises it to 2 before the
                    // task finishes; 1 != 2, so the new engine is destroyed instead of stored.
                    if (generation == initGeneration) {
                        tts = created;
                        return;
                    }
                }
                created.destroy();
            }
        }, false);
    }

    public synchronized void shutdownTTS() {
        initGeneration++;
        if (tts != null) {
            tts.destroy();
        }
        this.tts = null;
    }


    public void say(String words) {
        if (tts != null && speak) {
            tts.textToSpeech(words);
        }
    }

    public boolean isSpeak() {
        return speak;
    }

    public void setSpeak(boolean speak) {
        this.speak = speak;
    }
}
