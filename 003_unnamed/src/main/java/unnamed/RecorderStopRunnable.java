/*
 * Tells the recognizer's callbacks, if any are set, that recording stopped, passing the
 * recognizer; otherwise it does nothing.
 */
package unnamed;

class RecorderStopRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    RecorderStopRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }
    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onStopRecording(recognizer);
        }
    }
}
