/*
 * A Runnable that calls SpeechConfig.initMRecongnizer when run, so the recognizer setup can be
 * handed to a thread or executor.
 */
package unnamed;

import com.aliyun.alink.HomeApplication;

public class InitRecognizerTask implements Runnable {
    final HomeApplication application;

    public InitRecognizerTask(HomeApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        SpeechConfig.initMRecongnizer();
    }
}
