package unnamed;

import com.taobao.speech.asr.RecognizeListener;

class RecognizingResultRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    final RecognizeListener.RecognizedResult result;
    final int errorCode;
    
    RecognizingResultRunnable(SpeechRecognizer recognizer, RecognizeListener.RecognizedResult result, int errorCode) {
        this.recognizer = recognizer;
        this.result = result;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // A non-null result text is reported with code 0 when a listener is registered;
        // otherwise the raw error code is mapped first.
        if (result != null && result.result != null && recognizer.recognizeListener != null) {
            recognizer.recognizeListener.onRecognizingResult(0,
                    result);
        } else {
            if (recognizer.recognizeListener != null) {
                recognizer.recognizeListener.onRecognizingResult(SpeechRecognizer.ErrorCodeMapper.map(errorCode), result);
            }
        }
    }
}
