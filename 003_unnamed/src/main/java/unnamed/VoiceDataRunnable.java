/*
 * Passes a short buffer to the callbacks' onVoiceData with its full length as size; a null buffer
 * is reported with size 0.
 */
package unnamed;

class VoiceDataRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    final short[] data;
    
    VoiceDataRunnable(SpeechRecognizer recognizer, short[] data) {
        this.recognizer = recognizer;
        this.data = data;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onVoiceData(data,
                    data == null ? 0 : data.length);
        }
    }
}
