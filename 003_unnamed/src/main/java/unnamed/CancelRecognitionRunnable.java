package unnamed;

import com.taobao.speech.asr.internal.utils.JoyPrint;

/**
 * Reports code 3 with no result to a registered listener, then ends the engine.
 */
class CancelRecognitionRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    CancelRecognitionRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.recognizeListener != null)
            recognizer.recognizeListener.onRecognizingResult(3, null);
        recognizer.endEngine();
        JoyPrint.e("MRecognizer", "cancel: engine end");
    }
}
