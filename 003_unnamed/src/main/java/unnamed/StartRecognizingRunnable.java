/*
 * Notifies the recognizer's callbacks, when set, that recognizing has started, handing over the
 * recognizer itself.
 */
package unnamed;

class StartRecognizingRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    StartRecognizingRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onStartRecognizing(recognizer);
        }
    }
}
