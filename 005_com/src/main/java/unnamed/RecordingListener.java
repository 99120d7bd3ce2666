/*
 * Base class for recording and recognition callbacks; every method has an empty body, so a
 * subclass overrides only the events it needs. There are two onStopRecording overloads, one taking
 * the request and one taking a byte buffer.
 */
package unnamed;

public class RecordingListener {
    public void onStartRecording(RecognizeRequest request) {
        // empty
    }

    public void onStartRecognizing(RecognizeRequest request) {
        //empty
    }

    public void onVoiceData(short[] pcmData, int size) {
        //empty
    }

    public void onVoiceDetected(byte[] bytesBufferedPerCall, int frameIndex) {
        //empty
    }

    public void onVoiceVolume(int volume) {
        //empty
    }

    public void onStopRecording(RecognizeRequest request) {
        //empty
    }

    public void onStopRecognizing(RecognizeRequest request) {
        //empty
    }

    public void onStopRecording(byte[] speechOpusBuffer) {
        //empty
    }

}
