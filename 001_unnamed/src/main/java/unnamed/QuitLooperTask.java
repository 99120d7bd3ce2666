/*
 * Quits the looper behind the recorder's handler and clears the handler field.
 */
package unnamed;

class QuitLooperTask implements Runnable {

    final AudioRecorder recorder;

    QuitLooperTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void run() {
        if (recorder.handler != null) {//多次调用第二次就为空
            recorder.handler.getLooper().quit();
            recorder.handler = null;
        }
    }
}
