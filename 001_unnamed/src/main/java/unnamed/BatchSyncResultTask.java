/*
 * Applies the outcome of a batch step to the shared CloudMessageManager state and then chooses how
 * the conversation's messages are loaded. run copies three of the captured flags into the manager
 * and resets the intermediate-message and saved-offset state. While loading, it posts a timeout
 * and then picks one path: local loading with code 4, 5 or 6, a cloud sync seeded from server
 * time, or a paged cloud sync seeded from the stored time lines. When not loading, it starts local
 * initialization for the current generation.
 */
package unnamed;

import com.alibaba.mobileim.channel.cloud.itf.CloudSyncRequestTimeDuration;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.List;

class BatchSyncResultTask
implements Runnable {
    final CloudMessageManager manager;
    final boolean batchEnabled;
    final boolean firstPullCompleted;
    final boolean loading;
    final List messages;
    /**
     * pullFailed and useServerTime are read only from this task and are never copied into the
     * manager.
     */
    final boolean pullFailed;
    final boolean useServerTime;

    BatchSyncResultTask(CloudMessageManager cloudMessageManager, boolean batchEnabled, boolean firstPullCompleted, boolean loading, List list, boolean pullFailed, boolean useServerTime) {
        this.manager = cloudMessageManager;
        this.batchEnabled = batchEnabled;
        this.firstPullCompleted = firstPullCompleted;
        this.loading = loading;
        this.messages = list;
        this.pullFailed = pullFailed;
        this.useServerTime = useServerTime;
    }

    @Override
    public void run() {
        long firstMsgTime = 0L;
        // These copies must come first, because the checks below read the manager's fields, not
        // this task's.
        this.manager.batchEnabled = this.batchEnabled;
        this.manager.firstPullCompleted = this.firstPullCompleted;
        this.manager.loading = this.loading;
        this.manager.hasIntermediateMsgs = false;
        this.manager.savedOffsetTime = 0L;
        // firstMsgTime stays 0 unless the first pull is incomplete and the list is non-empty. In
        // that case it takes the first element's time: a first message at 1700 gives
        // savedOffsetTime 1700, and the same value goes into the timeout and the local offsets
        // below.
        if (!this.manager.firstPullCompleted && this.messages != null && !this.messages.isEmpty()) {
            firstMsgTime = ((YWMessage)this.messages.get(0)).getTime();
            this.manager.savedOffsetTime = firstMsgTime;
        }
        if (this.loading) {
            CloudSyncRequestTimeDuration cloudSyncRequestTimeDuration;
            // Posted before the network check, so every loading path below, local or cloud, comes
            // after it; it carries the current generation and firstMsgTime.
            this.manager.postTimeOutAction(false, this.manager.new TimeOutAction(this.manager.getGeneration(), firstMsgTime));
            // With no network, loads local messages with code 4; offsetTime is set to firstMsgTime
            // only while the first pull is incomplete.
            if (YWChannelManager.getInstance().getNetWorkState().isNetWorkNull()) {
                if (!this.manager.firstPullCompleted) {
                    this.manager.offsetTime = firstMsgTime;
                }
                this.manager.loadLocalMessages(4);
            } else if (this.manager.syncEnabled && !this.manager.alwaysGetFromLocal) {
                // A failed pull loads locally with code 5 and uses the same offset rule as the
                // offline case.
                if (this.pullFailed) {
                    if (!this.manager.firstPullCompleted) {
                        this.manager.offsetTime = firstMsgTime;
                    }
                    this.manager.loadLocalMessages(5);
                } else if (this.manager.firstPullCompleted) {
                    LogUploader2.d(CloudMessageManager.TAG, "mIsBatchSuccess = " + this.manager.batchEnabled + "\u7b2c\u4e00\u6b21\u4e0b\u62c9\u6210\u529f\u5b8c\u6210\uff0c\u5f00\u59cb\u8d70\u6b63\u5e38\u7684\u4e91\u7aef\u5316\u6d88\u606f\u6536\u53d6\u903b\u8f91");
                    this.manager.syncCloudMessages(this.manager.getGeneration());
                } else if (this.useServerTime) {
                    // Integer division by 1000: a server time of 1700000000123 gives an offset of
                    // 1700000000, and the sync is bounded by monthStartTime.
                    this.manager.offsetTime = this.manager.userAccount.getServerTime() / 1000L;
                    this.manager.syncMessagesFromCloud(this.manager.offsetTime, this.manager.monthStartTime);
                } else {
                    LogUploader2.d(CloudMessageManager.TAG, "mIsBatchSuccess = " + this.manager.batchEnabled + "\u6ca1\u6709\u5f00\u59cb\u7b2c\u4e00\u6b21\u4e0b\u62c9 || \u7b2c\u4e00\u6b21\u4e0b\u62c9\u6ca1\u6210\u529f\uff0c\u8bbe\u5b9aOffsetTime");
                    // findSyncTime gets the first stored duration and a fresh copy of the
                    // messages, or an empty list when they are null. The resulting offset seeds a
                    // paged sync under the current generation.
                    cloudSyncRequestTimeDuration = this.manager.timeLineManager.getFirst(this.manager.timeDurations);
                    this.manager.offsetTime = this.manager.findSyncTime(this.messages == null ? new ArrayList<YWMessage>() : new ArrayList<YWMessage>(this.messages), cloudSyncRequestTimeDuration);
                    LogUploader2.d(CloudMessageManager.TAG, "mNextKey = " + this.manager.syncKey + ", mOffsetTime = " + this.manager.formatTime(this.manager.offsetTime));
                    this.manager.syncCloudMessages(this.manager.getGeneration());
                }
            } else {
                if (!this.manager.firstPullCompleted) {
                    this.manager.offsetTime = firstMsgTime;
                }
                this.manager.loadLocalMessages(6);
            }
        } else {
            LogUploader2.d(CloudMessageManager.TAG, "mIsBatchSuccess = " + this.manager.batchEnabled + "\u6253\u5f00\u804a\u5929\u7a97\u53e3\uff0c\u5f00\u59cb\u4ece\u672c\u5730\u83b7\u53d6\u6f2b\u6e38\u6d88\u606f");
            // No timeout is posted on this path.
            this.manager.initLocalMessages(this.manager.getGeneration());
        }
    }
}
