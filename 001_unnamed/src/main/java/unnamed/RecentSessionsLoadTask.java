/*
 * Processes a recent-session sync response for one-to-one conversations. A four-element result
 * supplies a request id, a map of messages per conversation key and a name map. Each requested key
 * is converted via UserIdUtil where it applies, its time line is saved, and all collected messages
 * are unpacked and passed to loadTribeMessages. Any other shape, or any thrown error, posts error
 * 4 for the user, and every outcome commits a tracking event with the elapsed time since
 * p2pStartTime.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mobileim.channel.message.IMsg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class RecentSessionsLoadTask
implements Runnable {
    final CloudRecentMsgManager.P2PSyncCallback callback;
    final Object[] results;

    RecentSessionsLoadTask(CloudRecentMsgManager.P2PSyncCallback p2PSyncCallback, Object[] results) {
        this.callback = p2PSyncCallback;
        this.results = results;
    }

    @Override
    public void run() {
        long startMillis = System.currentTimeMillis();
        try {
            if (this.results != null && this.results.length == 4) {
                // Stored before the maps are read and then reused as the request id for every
                // saveTimeLine call.
                this.callback.recentManager.requestId = (Long)this.results[0];
                HashMap<String, List<IMsg>> messagesById = new HashMap<String, List<IMsg>>();
                HashMap<String, Object> timeLinesById = new HashMap<String, Object>();
                Map messageMap = (Map)this.results[1];
                Map nameMap = (Map)this.results[2];
                if (messageMap != null && !messageMap.isEmpty()) {
                    Iterator iterator = messageMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        String targetId;
                        Map.Entry entry = (Map.Entry)iterator.next();
                        String key = (String)entry.getKey();
                        List list = (List)entry.getValue();
                        // Keys missing from conversationTimes are skipped, so only requested
                        // conversations are kept; each kept key's stored time goes to
                        // saveTimeLine.
                        if (!this.callback.conversationTimes.containsKey(key)) continue;
                        if (nameMap != null && nameMap.containsKey(key)) {
                            nameMap.get(key);
                        }
                        if (UserIdUtil.isCnTaobaoUserId(key)) {
                            targetId = UserIdUtil.tbIdToHupanId(key);
                        } else {
                            targetId = key;
                        }
                        // Both maps are keyed by the converted id, so two keys that convert to the
                        // same id keep only the last one.
                        messagesById.put(targetId, list);
                        Object cloudSyncTimeLine = this.callback.recentManager.saveTimeLine(true, this.callback.recentManager.requestId, (Long)this.callback.conversationTimes.get(key), list, targetId, false);
                        timeLinesById.put(targetId, cloudSyncTimeLine);
                    }
                } else {
                    // A missing or empty message map posts a null result but still falls through
                    // to loadTribeMessages with the empty map and to the success event.
                    this.callback.recentManager.postResult(null, null, null);
                }
                this.callback.recentManager.loadTribeMessages(CloudMessageManager.unpackMessageMaps(this.callback.recentManager.context, messagesById, null, this.callback.recentManager.userId));
                // Elapsed time uses elapsedRealtime against p2pStartTime: a start at 5000 and a
                // current reading of 5800 sends 800.
                UtTracker.commitCustomUTEvent("Page_SessionList", 65118, false, null, "1",
                        String.valueOf(SystemClock.elapsedRealtime() - this.callback.recentManager.p2pStartTime), null);
            } else {
                this.callback.recentManager.postError(4, this.callback.recentManager.userId);
                UtTracker.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0",
                        String.valueOf(SystemClock.elapsedRealtime() - this.callback.recentManager.p2pStartTime), null);
            }
        }
        catch (Throwable throwable) {
            // Any Throwable, including a ClassCastException from an unexpected result type, is
            // logged and reported the same way as a malformed result.
            Logger3.logDebug("CloudConversationRecentMsgMgr", throwable.getMessage());
            this.callback.recentManager.postError(4, this.callback.recentManager.userId);
            UtTracker.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0",
                    String.valueOf(SystemClock.elapsedRealtime() - this.callback.recentManager.p2pStartTime), null);
        }
        // This duration uses wall-clock time and covers only this method, unlike the tracked
        // elapsed time.
        long endMillis = System.currentTimeMillis();
        Logger3.logDebug("P2PMessageCallback ", "" + (endMillis - startMillis));
    }
}
