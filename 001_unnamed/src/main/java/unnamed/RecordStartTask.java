/*
 * Runnable that calls startRecording on the recorder it was built with.
 */
package unnamed;

class RecordStartTask implements Runnable {

    final AudioRecorder recorder;

    RecordStartTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        recorder.startRecording();
    }
}
