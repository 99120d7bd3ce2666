/*
 * Handles one page of a tribe-conversation sync for the recent-session list. A two-element result
 * is unpacked, its time line is saved and the result is posted with the next key. Any other shape
 * posts error 5 for the conversation. Both paths commit a tracking event timed from
 * tribeStartTime.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

class SessionPageResultTask
implements Runnable {
    final CloudRecentMsgManager.TribeSyncCallback callback;
    final Object[] results;

    SessionPageResultTask(CloudRecentMsgManager.TribeSyncCallback tribeSyncCallback, Object[] results) {
        this.callback = tribeSyncCallback;
        this.results = results;
    }

    @Override
    public void run() {
        // Unlike RecentSessionsLoadTask, nothing is caught here, so a bad cast propagates out of
        // run.
        if (this.results != null && this.results.length == 2) {
            List list = (List)this.results[0];
            String nextKey = (String)this.results[1];
            // saveTimeLine receives the raw list, while postResult receives the unpacked one.
            List unpackedMessages = this.callback.recentManager.unpackMessages(list);
            this.callback.recentManager.saveTimeLine(false, this.callback.endTime, this.callback.startTime, list, this.callback.conversationId, true);
            this.callback.recentManager.postResult(this.callback.conversationId, unpackedMessages, nextKey);
            UtTracker.commitCustomUTEvent("Page_SessionList", 65119, false, null, "1",
                    String.valueOf(SystemClock.elapsedRealtime() - this.callback.recentManager.tribeStartTime), null);
        } else {
            this.callback.recentManager.postError(5, this.callback.conversationId);
            UtTracker.commitCustomUTEvent("Page_SessionList", 65119, true, null, "0",
                    String.valueOf(SystemClock.elapsedRealtime() - this.callback.recentManager.tribeStartTime), null);
        }
    }
}
