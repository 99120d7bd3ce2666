/*
 * When a recognize listener is registered, reports the recognizer's overall service availability
 * and the RPC availability from ServiceStatusChecker to it; with no listener it does nothing.
 */
package unnamed;

import com.taobao.speech.asr.internal.ServiceStatusChecker;

class CheckServiceStatusRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    CheckServiceStatusRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.recognizeListener != null) {
            recognizer.recognizeListener.onServiceStatChanged(SpeechRecognizer.isSerivceAvailable(),
                    ServiceStatusChecker.isRpcAvailable());
        }
    }
}
