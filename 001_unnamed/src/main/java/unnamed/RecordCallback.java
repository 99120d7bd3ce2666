/*
 * Receives recording events for a ChattingRecordBar and moves each onto the bar's handler.
 * Progress stores the elapsed time and posts the refresh runnables. Success posts
 * RecordSuccessRunnable. Errors post either RecordExceptionRunnable or RecordErrorRunnable.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.ui.chat.widget.ChattingRecordBar;

public class RecordCallback implements IWxCallback {
    final ChattingRecordBar recordBar;

    public RecordCallback(ChattingRecordBar recordBar) {
        this.recordBar = recordBar;
    }

    @Override
    public void onSuccess(Object... res) {
        Logger3.logDebug(ChattingRecordBar.TAG, "onSuccess");
        // Success needs exactly two values, later read as a String and an Integer. Null or any
        // other length is passed to onError with code 0 and empty text, which takes the
        // RecordErrorRunnable path.
        if (res != null && res.length == 2) {
            this.recordBar.handler.post(new RecordSuccessRunnable(this, res));
        } else {
            RecordCallback.this.onError(0, "");
        }
    }

    @Override
    public void onProgress(int recordingtime) {
        Logger3.logDebug(ChattingRecordBar.TAG, "onProgress");
        // recordTime is set before posting, so the refresh runnables read the new value when they
        // run.
        this.recordBar.recordTime = recordingtime;
        this.recordBar.handler.post(this.recordBar.recordRefresh);
        this.recordBar.handler.post(this.recordBar.recordImageRefresh);

    }

    @Override
    public void onError(int code, String info) {
        Logger3.logDebug(ChattingRecordBar.TAG, "onError");
        // Only the exact text recordExceptionCaught picks the exception path. Null or any other
        // text gets the generic error handling.
        if (info != null && info.equals("recordExceptionCaught")) {
            this.recordBar.handler.post(new RecordExceptionRunnable(this));
        } else {
            this.recordBar.handler.post(new RecordErrorRunnable(this));
        }
    }

}
