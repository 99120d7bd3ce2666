/*
 * Reports the outcome of an offline-message fetch as a custom UT event carrying the time elapsed
 * since startTime, then lets the owner finish the push in both cases.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * 拉取离线消息的回调
 *
 */
class TimedCallback implements IWxCallback {
    final OfflineMsgPusher owner;
    final long startTime;

    TimedCallback(OfflineMsgPusher owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object... result) {
        // Success and error differ only in the boolean and the "1" or "0" argument. Elapsed time
        // uses elapsedRealtime, so startTime must come from the same clock.
        UtEventUtil.commitCustomUTEvent("Page_SessionList",
                65116, false, null, "1",
                String.valueOf(SystemClock.elapsedRealtime() - startTime),
                null);

        owner.finishPush();
    }

    @Override
    public void onError(int code, String info) {
        UtEventUtil.commitCustomUTEvent("Page_SessionList",
                65116, true, null, "0",
                String.valueOf(SystemClock.elapsedRealtime() - startTime),
                null);

        owner.finishPush();
    }

    @Override
    public void onProgress(int progress) {
    }
}
