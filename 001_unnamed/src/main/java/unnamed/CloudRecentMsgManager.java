/*
 * Loads the latest cloud messages for a list of recent conversations through one shared manager
 * instance. loadRecentMessage stores the caller's callback, arms a 120-second timeout and hands a
 * copy of the list to a worker thread. There, loadMessages splits the list into P2P/shop and tribe
 * conversations and sends one batch request for the P2P group plus one request per tribe. Replies
 * and errors come back as tasks posted to the main thread, which update pendingCount and the
 * caller's callback. When pendingCount reaches zero, on timeout or on an early finish, the
 * instance is recycled and its worker thread quits.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.alibaba.mobileim.channel.cloud.itf.CloudSyncRequestTimeDuration;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudConversationManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ITribeConversation;
import com.alibaba.wxlib.log.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudRecentMsgManager implements ICloudConversationManager {
    /**
     * Shared instance; recycleInstance nulls it, so the next getInstance builds a fresh manager
     * with a new worker thread.
     */
    private static CloudRecentMsgManager instance;
    /**
     * Callback of the request in progress. While it is non-null, loadRecentMessage turns away a
     * second caller; stopWorker clears it.
     */
    IWxCallback callback;
    Context context;
    private EgoAccountWrapper account;
    /**
     * Every assignment in these files sets it to 0; it is sent as the first element of each
     * partial onSuccess result.
     */
    long requestId;
    private MessageUnpacker messageUnpacker;
    private Handler workerHandler;
    Handler mainHandler;
    private HandlerThread workerThread;
    /**
     * Results still awaited: one per tribe conversation plus one for the P2P batch. Each result or
     * error lowers it, and reaching zero ends the request.
     */
    int pendingCount;
    /**
     * Posted with a 120 000 ms delay when a load starts; each task that ends a request normally
     * removes it.
     */
    Runnable timeoutTask;
    /**
     * Moments the tribe and P2P requests were sent, taken from elapsedRealtime; the error
     * callbacks subtract them to report how long the request ran.
     */
    long tribeStartTime;
    long p2pStartTime;
    String userId;
    /**
     * The loadMsgType of the current load; both loaders log it and the P2P loader switches on it.
     */
    private int unreadType;

    // Entry points for the task classes, which cannot reach the private members directly
    static int accessLoadMessages(CloudRecentMsgManager manager, int loadMsgType, List<Conversation> list) {
        return manager.loadMessages(loadMsgType, list);
    }

    static void accessPostResult(CloudRecentMsgManager manager, String conversationId, List<Message> messages,
            String extra) {
        manager.postResult(conversationId, messages, extra);
    }

    static void accessPostTribeResults(CloudRecentMsgManager manager, Map<String, List<Message>> results) {
        manager.postTribeResults(results);
    }

    static void accessPostError(CloudRecentMsgManager manager, int errorCode, String extra) {
        manager.postError(errorCode, extra);
    }

    /**
     * The worker thread is started before workerHandler is built from its looper, because
     * getLooper on an unstarted HandlerThread gives no looper. mainHandler uses the context's main
     * looper, so every posted result runs on the UI thread.
     */
    private CloudRecentMsgManager(Context context1, EgoAccountWrapper wxaccount) {
        workerThread = new HandlerThread("CloudRecentMsgMgr");
        pendingCount = 0;
        requestId = 0L;
        unreadType = 0;
        timeoutTask = new ReleaseInstanceTask(this);
        context = context1;
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(context.getMainLooper());
        userId = wxaccount.getID();
        account = wxaccount;
        messageUnpacker = new MessageUnpacker(context, userId);
    }

    /**
     * Only load types 0 and 1 add the conversation. With any other type every conversation is
     * skipped and loadMessages ends with code 3. A null list is ignored.
     */
    private void addByUnreadType(int i, List<Conversation> list, Conversation conversation) {
        if (list == null)
            return;
        switch (i) {
        case 0:
        case 1:
            list.add(conversation);
            break;
        default:
            break;
        }
    }

    /**
     * The callback is cleared first, so tasks that still run against this old manager find it null
     * and stay silent; quit drops messages still queued on the worker.
     */
    private void stopWorker() {
        callback = null;
        if (workerThread != null)
            workerThread.quit();
    }

    /**
     * Context and account are used only when no instance exists; later calls get the existing
     * manager whatever they pass.
     */
    public static CloudRecentMsgManager getInstance(Context context, EgoAccountWrapper account) {
        if (instance == null) {
            instance = new CloudRecentMsgManager(context, account);
        }
        return instance;
    }

    /**
     * Called from the main-thread tasks that end a request. A manager still referenced by an
     * in-flight callback keeps running afterwards, but it reports nothing because its callback is
     * null.
     */
    static void recycleInstance() {
        if (instance != null) {
            Logger3.logDebug("recycleMgr", "alex.dev \u56de\u6536\u540c\u6b65\u6700\u8fd1\u6d88\u606f\u7ba1\u7406\u5668");
            instance.stopWorker();
            instance = null;
        }
    }

    /**
     * Sends one conversation's messages to the main thread; extra reaches the caller's onSuccess
     * unchanged.
     */
    private void postResult(String conversationId, List<Message> messages, String extra) {
        mainHandler.post(new DeliverRecentTask(this, conversationId, messages, extra));
    }

    /**
     * The whole map counts as a single completed result for pendingCount.
     */
    private void postTribeResults(Map<String, List<Message>> results) {
        mainHandler.post(new UpdateResultsTask(this, results));
    }

    /**
     * The callbacks pass code 4 for the P2P batch and 5 for a tribe request; extra carries userId
     * or the tribe conversation id.
     */
    private void postError(int errorCode, String extra) {
        mainHandler.post(new UpdateOnErrorTask(this, errorCode, extra));
    }

    /**
     * Code 3 ends as success and any other code as an error; see FinishTask.
     */
    final void finishRequest(int code, String extra) {
        mainHandler.post(new FinishTask(this, code, extra));
    }

    public void loadRecentMessage(int loadMsgType, List<Conversation> conversations, IWxCallback cb) {
        LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]start load conversationlist recent msg  loadMsgType== "
                + loadMsgType);
        // While a load runs, a second caller gets only onProgress(50) and no result, because its
        // callback is never stored.
        if (callback != null) {
            cb.onProgress(50);
            return;
        }

        callback = cb;
        cb.onProgress(0);
        // A null or empty list finishes at once with code 3, which FinishTask turns into
        // onSuccess(null), and no timeout is armed.
        if (conversations == null || conversations.isEmpty()) {
            LogHelper.i("im@roaming", "[Roaming-loadRecentMessage]" + "\u6f2b\u6e38\u5931\u8d25 \u4f1a\u8bdd\u4e3a\u7a7a");
            LogHelper.d("im@roaming", "[Roaming-loadRecentMessage]no conversation load recent msg");
            finishRequest(3, null);
            return;
        }

        // The copy lets the caller change its own list while the worker reads this one.
        List<Conversation> localList = new ArrayList<Conversation>(conversations);
        // After 120 000 ms, ReleaseInstanceTask reports onSuccess with userId and recycles the
        // manager even if replies are still outstanding.
        mainHandler.postDelayed(timeoutTask, 120000L);
        workerHandler.post(new LoadRecentTask(this, localList, loadMsgType));
    }

    /**
     * Runs on the worker thread. It returns 3 when no conversation qualifies and 6 once requests
     * are sent; LoadRecentTask ends the request for any value other than 6.
     */
    private int loadMessages(int loadMsgType, List<Conversation> list) {
        if (list == null)
            return 3;
        Logger3.logDebug("myg", "csvList = " + list.size());
        List<Conversation> listP2P = new ArrayList<Conversation>();
        List<Conversation> listTribe = new ArrayList<Conversation>();

        // Each entry is cast to IConversation, so every entry must implement it. Tribe entries are
        // kept only if they implement ITribeConversation, which supplies getTribeId.
        for (Conversation conversation : list) {
            YWConversationType convType = ((IConversation) conversation).getConversationType();
            Logger3.logVerbose("im@roaming", "[Roaming-loadMsgs]conversation type=" + convType.toString()
                    + " unread_type=" + loadMsgType);
            switch (convType) {
            case P2P:
            case SHOP:
                addByUnreadType(loadMsgType, listP2P, conversation);
                break;
            case Tribe:
                if (conversation instanceof ITribeConversation) {
                    addByUnreadType(loadMsgType, listTribe, conversation);
                }
                break;
            default:
                break;
            }

        }
        int tribeSize = listTribe.size();
        int p2pSize = listP2P.size();
        LogHelper.d("im@roaming", (new StringBuilder())
                .append("[Roaming-loadMsgs]P2Psize = ")
                .append(p2pSize)
                .append(", TribeSize = ")
                .append(tribeSize).toString());
        if (p2pSize + tribeSize == 0)
            return 3;
        // This is posted before any request goes out, so the count is set on the main queue ahead
        // of every result or error posted later. Example: 3 tribes and 5 P2P conversations give 3
        // + 1 = 4.
        setPendingCount(tribeSize + (p2pSize > 0 ? 1 : 0));
        // The loaders read unreadType, so it must be set before they run.
        unreadType = loadMsgType;
        // Each tribe conversation counts as one pending result; the whole P2P batch (at most the
        // first 40) counts as one.
        loadP2PMessages(listP2P);
        loadTribeMessages(listTribe);
        return 6;
    }

    private void setPendingCount(int count) {
        mainHandler.post(new ResetCountTask(this, count));
    }

    private void loadTribeMessages(List<Conversation> tribeConvList) {
        if (tribeConvList == null || tribeConvList.isEmpty()) {
            return;
        }

        LogHelper.d("im@roaming", (new StringBuilder()).append(
                "[Roaming-loadTribeFastMessage]loadTribeFastMessage type = ").append(unreadType).toString());
        Map<String, Long> tribeStatus = new HashMap<String, Long>();
        // A single start time covers every tribe request of this batch.
        tribeStartTime = SystemClock.elapsedRealtime();
        TribeSyncCallback callback;
        String syncId;
        long etime;
        long btime;
        for (Iterator<Conversation> iterator1 = tribeConvList.iterator(); iterator1.hasNext(); ) {
            Conversation conversation = (Conversation) iterator1.next();
            syncId = conversation.getConversationId();

            // The window ends now, in seconds, and starts a fixed span earlier.
            etime = System.currentTimeMillis() / 1000L;
            btime = etime - 0x278d00L;

            List<CloudSyncRequestTimeDuration> timelines = RoamingTimeLineCache
                    .getInstance(account.getID()).loadTimeLines(syncId,
                            userId, context);
            // If the first cached time span starts after btime, the request window is narrowed to
            // begin there. Example: btime 1000 and a cached start of 1500 give btime 1500.
            if (!timelines.isEmpty()) {
                CloudSyncRequestTimeDuration longesttimeline = (CloudSyncRequestTimeDuration)
                        timelines.get(0);
                if (longesttimeline.getStartTime() > btime) {
                    btime = longesttimeline.getStartTime();
                    LogHelper.d("im@roaming", "[Roaming-loadTribeFastMessage]loadTribeFastMessage conversatonId" + syncId + "btime = " + btime);
                }
            }
            tribeStatus.put(syncId, Long.valueOf(btime));

            // Each tribe gets its own callback carrying its window and id; 20 is passed as the
            // message limit.
            if (conversation instanceof ITribeConversation) {
                callback = new TribeSyncCallback(etime, btime, syncId);
                HttpChannel.getInstance().syncTribeMessages(account,
                        ((ITribeConversation) conversation).getTribeId(),
                        etime, btime, 20, null, false, callback);
            }
        }
    }

    /**
     * Sends one batch request for at most the first 40 P2P conversations. Any further
     * conversations get no messages, yet they are counted only within the batch's single pending
     * result.
     */
    private void loadP2PMessages(List<Conversation> listP2P) {
        if (listP2P == null || listP2P.isEmpty()) {
            return;
        }
        LogHelper.d("im@roaming", "[Roaming-loadP2PBatchMessage]loadP2PBatchMessage type = " + unreadType);
        // Every unreadType value takes the same path.
        switch (unreadType) {
        case 1:
        default:
            Map<String, Long> tribeStatus = new HashMap<String, Long>();
            int start = 0;
            for (int size = listP2P.size(); start < size; start++) {
                if (start == 40) {
                    break;
                }
                String syncId = ((IConversation) listP2P.get(start)).getConversationId();
                // Uses the same window rule as the tribe loader, but here a null cache result is
                // also tolerated.
                long btime = System.currentTimeMillis() / 1000L - 0x278d00L;
                List<CloudSyncRequestTimeDuration> time =
                        RoamingTimeLineCache.getInstance(account.getID()).loadTimeLines(syncId, userId, context);
                CloudSyncRequestTimeDuration longesttime;
                if (time != null && !time.isEmpty()) {
                    longesttime = (CloudSyncRequestTimeDuration) time.get(0);
                    if (longesttime.getStartTime() > btime)
                        btime = longesttime.getStartTime();
                }
                // Ids that pass isCnhHupanUserId are converted before being used as map keys, so
                // the reply is keyed by the converted id. Two conversations that map to the same
                // key keep only the later entry's start time.
                if (UserIdUtil.isCnhHupanUserId(syncId))
                    syncId = UserIdUtil.hupanIdToTbId(syncId);
                tribeStatus.put(syncId, Long.valueOf(btime));
            }

            p2pStartTime = SystemClock.elapsedRealtime();
            // The same map goes to P2PSyncCallback, which keeps the start time sent for each id.
            HttpChannel.getInstance().syncBatchP2PMessages(account, tribeStatus, 20, new P2PSyncCallback(tribeStatus));
            break;
        }
    }

    /**
     * Records which time range is now covered for syncId and optionally stores the messages. With
     * 20 or more messages, the span ends at the last message's time instead of etime. Example:
     * btime 100, etime 900 and 20 messages whose last is at 600 record the span 100..600. With
     * fewer messages the whole window is marked covered; count only feeds the log.
     */
    final List<CloudSyncRequestTimeDuration> mergeCloudMessages(boolean p2p, long btime, long etime,
            List<IMsg> messages, String syncId, boolean save) {
        List<CloudSyncRequestTimeDuration> timelines =
                RoamingTimeLineCache.getInstance(account.getID()).loadTimeLines(syncId, userId, context);

        int count = 0;
        if (messages != null && !messages.isEmpty() && messages.size() >= 20) {
            etime = ((IMsg) messages.get(messages.size() - 1)).getTime();
            count = messages.size();
        }
        Logger3.logVerbose("bindTimeLine", (new StringBuilder(syncId)).append("alex.dev 合并时间 startTime == ")
                .append(btime).append(" endTime == ").append(etime).append(" list.size() == ").append(count).toString());
        RoamingTimeLineCache.getInstance(account.getID()).addTimeSpan(timelines, btime, etime);
        // When save is false nothing is written, but the sync is still marked successful and the
        // merged list is returned. Messages are stored before the timeline is saved.
        if (save) {
            if (p2p)
                CloudMessageManager.saveCloudMessages(messages, context, syncId, userId, true, true);
            else
                CloudMessageManager.insertCloudTribeMessage(messages, context, syncId, userId, true);
            RoamingTimeLineCache.getInstance(account.getID()).saveTimeLine(syncId, timelines, userId, context);
        }
        AutoSyncTracker.setAutoSyncSuccess(syncId);
        return timelines;
    }

    /**
     * Null entries and entries the unpacker cannot turn into a Message are dropped, and each kept
     * message is marked read. Null or empty input gives an empty list.
     */
    final List<Message> unpackMessages(List<IMsg> input) {
        List decryptList = new ArrayList();
        List<Message> unpackedList = new ArrayList<Message>();
        if (input != null && input.size() > 0) {
            for (Iterator<IMsg> iterator = input.iterator(); iterator.hasNext(); ) {
                IMsg msg1 = (IMsg) iterator.next();
                if (msg1 != null) {
                    Message msg = messageUnpacker.unpackMessage(msg1, null);
                    if (msg != null) {
                        msg.setHasRead(YWMessageType.ReadState.read);
                        decryptList.add(msg);
                        unpackedList.add(msg);
                    }
                }
            }
        }
        return unpackedList;
    }

    /**
     * One instance per tribe request, holding that request's window and conversation id.
     */
    class TribeSyncCallback implements IWxCallback {
        long endTime;
        long startTime;
        String conversationId;

        public TribeSyncCallback(long etime, long btime, String conversationId) {
            super();
            endTime = 0L;
            startTime = 0L;
            this.conversationId = null;
            endTime = etime;
            startTime = btime;
            this.conversationId = conversationId;
        }

        /**
         * Moves the reply to the worker thread, where SessionPageResultTask gets this callback and
         * the reply arguments.
         */
        public void onSuccess(Object args[]) {
            workerHandler.post(new SessionPageResultTask(this, args));
        }

        /**
         * Counts as one failed tribe result through code 5, then reports the time elapsed since
         * the tribe batch was sent.
         */
        public void onError(int i, String s) {
            postError(5, conversationId);
            long l1 = SystemClock.elapsedRealtime();
            String s1 = String.valueOf(l1 - tribeStartTime);
            UtTracker.commitCustomUTEvent("Page_SessionList", 65119, true, null, "0", s1, null);
        }

        public void onProgress(int i) {
        }
    }

    /**
     * Holds the map of conversation id to the start time sent in the batch.
     */
    class P2PSyncCallback implements IWxCallback {
        Map<String, Long> conversationTimes;

        public P2PSyncCallback(Map<String, Long> conversationTimes) {
            super();
            this.conversationTimes = conversationTimes;
        }

        public void onSuccess(Object args[]) {
            workerHandler.post(new RecentSessionsLoadTask(this, args));
        }

        /**
         * A failure of the batch counts as one result with code 4; the server's error code goes
         * into the report map.
         */
        public void onError(int i, String s) {
            postError(4, userId);
            long l1 = SystemClock.elapsedRealtime();
            long l2 = l1 - p2pStartTime;
            Map<String, String> map = new HashMap<String, String>();
            map.put("code", String.valueOf(i));
            String s1 = String.valueOf(l2);
            UtTracker.commitCustomUTEvent("Page_SessionList", 65118, true, null, "0", s1, map);
        }

        public void onProgress(int i) {
        }
    }
}
