/*
 * Self-reposting tick that reports whole seconds since startTime (2500 ms gives 2) and reposts
 * after progressInterval until removed.
 */
package unnamed;

class ProgressTicker implements Runnable {

    final AudioRecorder recorder;

    ProgressTicker(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        if(recorder.recordListener != null) {
            int progress = (int)(System.currentTimeMillis() - recorder.startTime) / 1000;
            recorder.recordListener.onProgress(progress);
        }
        recorder.handler.postDelayed(this, recorder.progressInterval);
    }
}
