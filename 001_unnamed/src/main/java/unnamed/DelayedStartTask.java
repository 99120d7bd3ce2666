/*
 * Runnable whose run only calls startRecording on the held recorder.
 */
package unnamed;

class DelayedStartTask implements Runnable {

    final AudioRecorder recorder;

    DelayedStartTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        recorder.startRecording();
    }
}
