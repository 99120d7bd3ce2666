/*
 * Forwards a byte buffer and the length given at construction to the callbacks' onVoiceDetected;
 * the length is passed as given and is not checked against the array.
 */
package unnamed;

class VoiceDetectedRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    final byte[] data;
    final int length;
    
    VoiceDetectedRunnable(SpeechRecognizer recognizer, byte[] data, int length) {
        this.recognizer = recognizer;
        this.data = data;
        this.length = length;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onVoiceDetected(data, length);
        }
    }
}
