/*
 * Cancels pending progress and delayed tasks, then, if recording, stops and releases the
 * MediaRecorder, clears the flag and reports onRecordStopped.
 */
package unnamed;

class StopRecordingTask implements Runnable {

    final AudioRecorder recorder;

    StopRecordingTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        recorder.handler.removeCallbacks(recorder.progressTask);
        recorder.handler.removeCallbacks(recorder.delayedTask);
        if (recorder.recording) {
            if (recorder.mediaRecorder != null) {
                try {
                    // stop may throw if no audio data was captured; release still follows.
                    recorder.mediaRecorder.stop();
                } catch (RuntimeException exception) {//容错
                    exception.printStackTrace();
                }
                recorder.mediaRecorder.release();
                recorder.mediaRecorder = null;
            }
            recorder.recording = false;
            recorder.onRecordStopped();
        }
    }
}
