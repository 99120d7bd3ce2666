/*
 * Tells the recognizer's callbacks, if set, that recording has started, passing the recognizer
 * itself, then logs the start whether or not callbacks exist.
 */
package unnamed;

import com.taobao.speech.asr.internal.utils.JoyPrint;

class RecorderStartRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    RecorderStartRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }
    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onStartRecording(recognizer);
        }
        JoyPrint.d("MRecognizer", "onRecorderStart");
    }
}
