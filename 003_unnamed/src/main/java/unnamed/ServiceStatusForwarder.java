/*
 * Receives status callbacks from ServiceStatusChecker and re-posts each pair of flags through the
 * recognizer's dispatch, so the listener is called wherever dispatch runs its tasks.
 */
package unnamed;

import com.taobao.speech.asr.internal.ServiceStatusChecker;

class ServiceStatusForwarder implements ServiceStatusChecker.ServiceStatusListener {
    final SpeechRecognizer recognizer;
    ServiceStatusForwarder(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }
    @Override
    public void onServiceStatus(boolean available, boolean rpcAvailable) {
        recognizer.dispatch(new ForwardServiceStatusRunnable(this, available, rpcAvailable));
    }
}
