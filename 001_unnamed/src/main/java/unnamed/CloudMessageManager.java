/*
 * Fetches older ("roaming") messages for one P2P, shop or tribe conversation, taking them from a
 * cloud sync service or the local database and handing each page to an AutoCloudChatNotify target.
 * A request enters through getCloudMessages, which checks for a request already in flight, stores
 * the notify target, then hands the work to a background thread. From there syncCloudMessages
 * compares a backward-moving time cursor (offsetTime) with the spans already synced
 * (timeDurations). It then either serves a local page or asks the server for the missing range,
 * and results come back to the main thread as numeric action codes through postMessages. A shared
 * generation counter is bumped whenever a request becomes obsolete; callbacks and timeouts carry
 * the value they were created with, so late answers can be told apart. Static helpers unpack
 * server messages, drop duplicates and rows already stored, and batch-insert the rest.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.cloud.itf.CloudSyncRequestTimeDuration;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;
import com.alibaba.mobileim.lib.presenter.cloud.CloudRequestAction;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on TribeMessageManager, whose loadMessagesBefore supplies every local page read here.
 * Work is split between a private HandlerThread (workHandler) and the main looper (mainHandler).
 */
public class CloudMessageManager extends TribeMessageManager implements ICloudMessageManager {
    static final String TAG = CloudMessageManager.class.getSimpleName();
    /**
     * Callback handed to notify.onFinishSync with each result; set and cleared together with
     * notifyRef.
     */
    IWxCallback notifyCallback;
    /**
     * Set by getCloudMsgContextMsgs; LoadMessagesTask.onLoaded reports a timeout error to it while
     * contextPending is still true.
     */
    private IWxCallback contextCallback;
    /**
     * Reset to null by LoadMessagesTask.onLoaded once a page has been delivered.
     */
    List<Message> pendingMessages;
    /**
     * Elapsed-realtime stamp taken just before each sync request; SyncCallback subtracts it from
     * the current time to report request cost.
     */
    private long syncStartTime;
    /**
     * Together with the next three fields, records the arguments of the latest
     * getCloudMsgContextMsgs call.
     */
    private long contextTime;
    private int contextCount;
    private String contextAuthor;
    private long contextTimeLimit;
    /**
     * While true, LoadMessagesTask.loadMessages returns null without reading, and onLoaded turns
     * the pending context request into a timeout error.
     */
    private boolean contextPending;
    /**
     * Time of the first message in the caller's list, or 0 when the list was empty; getFromLocal2
     * never starts reading later than this when it is nonzero.
     */
    private long firstMsgTime;
    private ITribe tribe;
    /**
     * These three flags decide which action code a local page is delivered with, and whether
     * getFromLocal2 ignores the localMessages cache before the first pull completes; findSyncTime
     * sets hasIntermediateMsgs.
     */
    boolean batchEnabled;
    boolean firstPullCompleted;
    boolean hasIntermediateMsgs;
    /**
     * When nonzero, getFromLocal2 restores offsetTime from it for a type-2 read made before the
     * first pull completes.
     */
    long savedOffsetTime;
    /**
     * Spans, in seconds, already fetched from the server. updateTimeLine merges, extends and saves
     * them. syncCloudMessages calls isEmpty on this list, so it must be assigned before that
     * method runs.
     */
    List<CloudSyncRequestTimeDuration> timeDurations;
    /**
     * Oldest time, in seconds, that the server is asked for; recomputed by refreshMonthStart.
     */
    long monthStartTime;
    /**
     * Non-null while a request is active; initManagerCallback refuses a new request while it is
     * set. It is cleared when a page is delivered in onLoaded and by recycleManager.
     */
    WeakReference<AutoCloudChatNotify> notifyRef;
    /**
     * Backward-moving read cursor in seconds. Each local page moves it to the time of that page's
     * first message, so the next read continues from there.
     */
    long offsetTime = 0;
    /**
     * Once true, syncCloudMessages stops asking the server and reads local pages only
     * (loadLocalMessages type 3).
     */
    private boolean exceedCacheTime = false;
    /**
     * Persisted under the preference key "CloudMessageAlwaysGetFromLocal"; written by
     * setCloudState and read back at the start of every getCloudMessages call.
     */
    boolean alwaysGetFromLocal = false;
    /**
     * postMessages sets this to true for action 23 and false for action 24; onSyncFailed clears it
     * on error code 4.
     */
    boolean syncEnabled = true;
    /**
     * Passed unchanged to each sync request; updateTimeLine resets it to null when a page comes
     * back short.
     */
    String syncKey = null;
    /**
     * Cache of messages sharing one exact timestamp. Slot 0 is a placeholder Message that only
     * carries that timestamp (see cacheMessagesAtTime). The list is passed to loadMessagesBefore
     * with each read.
     */
    private List<Message> localMessages = new ArrayList();
    // Bumped whenever a pending request becomes obsolete; callbacks compare against it.
    private int generation = 0;
    boolean loading = false;

    /**
     * Started in both constructors and quit by recycleManager; all workHandler posts run on it one
     * at a time, in order.
     */
    private HandlerThread workThread = new HandlerThread("CloudMessageManager");
    Handler mainHandler;
    Handler workHandler;
    private TribeAtMessageManager tribeAtManager;
    RoamingTimeLineCache timeLineManager;
    /**
     * One shared instance, so mainHandler.removeCallbacks(timeOutRunnable) cancels whichever
     * timeout is pending.
     */
    TimeOutRunnable timeOutRunnable = new TimeOutRunnable();
    /**
     * Reset to -1 when a page is delivered in onLoaded.
     */
    int currentIndex = -1;
    private boolean contextMode = false;
    private final int typeStart = 2;
    private final int typeRefresh = 3;
    private final int typeEnd = 4;
    private final int typeMiddle = 5;
    private final int typeBatch = 6;
    private final int typeLocal = 7;
    private MessageUnpacker messageUnpacker;
    IIMConfig imConfig;
    /**
     * Set only for P2P and SHOP conversations by the conversation constructor.
     */
    private String tbUserId;
    /**
     * Set only for Tribe and HJTribe conversations by the conversation constructor.
     */
    long tribeId;
    /**
     * Page size: the number of messages asked for per request and per local read. Also the
     * threshold that treats a page as full in updateTimeLine, loadLocalMessages and
     * syncCloudMessages.
     */
    private int msgCount;

    /**
     * Account-level constructor with no conversation. After the thread and handlers exist, it
     * queues LoadLocalPreferenceTask to run on the work thread once the constructor returns.
     */
    public CloudMessageManager(Context context, IAccount account) {
        super(context, account);
        IMUtil.checkProcess();
        // The thread must be started before getLooper is called, or the handler has no looper to
        // bind to.
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        timeLineManager = RoamingTimeLineCache.getInstance(accountSession.getID());
        messageUnpacker = new MessageUnpacker(context, account.getLid());
        imConfig = userAccount.getInternalConfig();
        refreshMonthStart();
        workHandler.post(new LoadLocalPreferenceTask(this));
    }

    /**
     * Per-conversation constructor. fullId is converted to a Taobao-style id for P2P/SHOP; tribeId
     * is kept for tribe types. maxCount becomes the page size.
     */
    public CloudMessageManager(String convId, Context context, IAccount account, YWConversationType convType, long tribeId, String fullId, int maxCount) {
        super(context, account, convId, convType, tribeId);
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        timeLineManager = RoamingTimeLineCache.getInstance(accountSession.getID());
        messageUnpacker = new MessageUnpacker(context, account.getLid());
        // Conversation types other than these four set neither id, so syncMessagesFromCloud later
        // issues no request for them.
        if (conversationType == YWConversationType.P2P || conversationType == YWConversationType.SHOP) {
            tbUserId = UserIdUtil.hupanIdToTbId(fullId);
        } else if (conversationType == YWConversationType.Tribe || conversationType == YWConversationType.HJTribe) {
            this.tribeId = tribeId;
        }
        msgCount = maxCount;
        imConfig = userAccount.getInternalConfig();
        refreshMonthStart();
        // LoadSyncConfigTask runs on the work thread after construction, ahead of any later
        // workHandler post.
        workHandler.post(new LoadSyncConfigTask(this));
        tribeAtManager = new TribeAtMessageManager(context, account, convId, convType, tribeId, maxCount);
    }

    /**
     * Registers a new request and returns true only when it was accepted. An empty conversation id
     * yields action 0, a missing notify or callback yields AutoSyncFailNotifyTask, and a request
     * already in flight yields RequestingNotifyTask; each of these returns false and leaves the
     * current state untouched.
     */
    private boolean initManagerCallback(IWxCallback callback, AutoCloudChatNotify notify, boolean asyncCallback) {
        boolean resultFlag = false;
        if (TextUtils.isEmpty(conversationId)) {
            if (IMChannel.a_3) {
                LogUploader2.d(TAG, "会话id为空，漫游失败！");
            }
            postMessages(0, (List) null);
        } else if (notify == null || callback == null) {
            mainHandler.post(new AutoSyncFailNotifyTask(this, callback));
        } else {
            if (notifyRef != null) {
                mainHandler.post(new RequestingNotifyTask(this, callback));
            } else {
                // Bumping first makes answers to any earlier request carry a stale generation.
                incrementGeneration();
                notifyRef = new WeakReference<>(notify);
                notifyCallback = callback;
                LogUploader2.d(TAG, "initManagerCallback, notify = " + notify + ", mPNotify = " + notifyRef);
                mainHandler.post(new StartAutoSyncTask(this));
                // With asyncCallback set, PendingResultFlushTask runs on the main thread 500 ms
                // later.
                if (asyncCallback) {
                    mainHandler.postDelayed(new PendingResultFlushTask(this), 500);
                }
                resultFlag = true;
            }
        }
        return resultFlag;
    }

    /**
     * Only hands the action and flag to ScheduleTimeoutTask on the main thread; scheduling happens
     * there.
     */
    void postTimeOutAction(boolean batch, TimeOutAction timeOutAction) {
        mainHandler.post(new ScheduleTimeoutTask(this, batch, timeOutAction));
    }

    /**
     * Codes 23 and 24 switch syncEnabled at once on the calling thread. Every code, including
     * these, is then delivered on the main thread through FinishMessagesTask.
     */
    void postMessages(int actionType, List<Message> messages) {
        if (actionType == 23) {
            syncEnabled = true;
        } else if (actionType == 24) {
            syncEnabled = false;
        }
        mainHandler.post(new FinishMessagesTask(this, actionType, messages));
    }

    /**
     * Records a fetched range in the timeline. A full page (at least msgCount messages) may leave
     * older messages unread, so only startTime down to the last returned message is marked. For
     * example, with msgCount 20, a request from 1000 to 500 returning 20 messages ending at 800
     * records 1000..800. A short page marks the whole range and clears syncKey. The saved result
     * replaces timeDurations.
     */
    void updateTimeLine(List<IMsg> msgs, long startTime, long endTime) {
        timeLineManager.mergeOverlaps(timeDurations);
        if (msgs != null && msgs.size() >= msgCount) {
            if (msgs != null) {
                timeLineManager.addTimeSpan(timeDurations, startTime, Long.valueOf(msgs.get(msgs.size() - 1).getTime()).longValue());
            }
        } else {
            syncKey = null;
            timeLineManager.addTimeSpan(timeDurations, startTime, endTime);
        }
        timeDurations = this.timeLineManager.saveTimeLine(conversationId, timeDurations, accountId, context);
    }

    /**
     * Unpacks server messages, marks each one read and stores them by conversation type. The
     * returned list holds every unpacked message, even those the store step found already in the
     * database.
     */
    List<IMsg> unpackMessages(List<IMsg> msgs) {
        List<IMsg> result = new ArrayList<>();
        if (msgs != null && msgs.size() > 0) {
            for (IMsg imsg : msgs) {
                if (imsg != null) {
                    Message message = messageUnpacker.unpackMessage(imsg, imsg.getAuthorName());
                    if (message != null) {
                        message.setHasRead(YWMessageType.ReadState.read);
                        result.add(message);
                    }
                }
            }
        }
        if (conversationType == YWConversationType.P2P || conversationType == YWConversationType.SHOP) {
            saveCloudMessages(result, context, conversationId, accountId, true, true);
        } else if (conversationType == YWConversationType.Tribe || conversationType == YWConversationType.HJTribe) {
            insertCloudTribeMessage(result, context, conversationId, accountId, true);
        }
        return result;
    }

    /**
     * Chooses the next server range from the first gap after offsetTime. Ranges run from the newer
     * time down to the older one.
     */
    private void fixTimeLineHole(long targetTime) {
        CloudSyncRequestTimeDuration gap = timeLineManager.getGapAfter(timeDurations, offsetTime, false);
        LogUploader2.d(TAG, "fixTimeLineHole, offsetTime = " + formatTime(offsetTime));
        LogUploader2.d(TAG, "fixTimeLineHole, startTime = " + formatTime(gap.getStartTime()) + ", endTime = " + formatTime(gap.getEndTime()));
        LogUploader2.d(TAG, "fixTimeLineHole, MONTH = " + formatTime(monthStartTime));
        // A gap that starts before the oldest allowed time cannot be fetched, so the code switches
        // to local-only reads and re-runs syncCloudMessages.
        if (gap.getStartTime() < monthStartTime) {
            exceedCacheTime = true;
            syncCloudMessages(getGeneration());
        } else if (!(timeDurations == null || timeDurations.isEmpty() || targetTime <= timeDurations.get(0).getStartTime())) {
            syncMessagesFromCloud(targetTime, timeDurations.get(0).getStartTime());
        } else if (gap.getEndTime() != -1) {
            syncMessagesFromCloud(gap.getStartTime(), gap.getEndTime());
        } else {
            long nEndTime = gap.getStartTime() <= monthStartTime ? gap.getStartTime() - 2592000 : monthStartTime;
            syncMessagesFromCloud(gap.getStartTime(), nEndTime);
        }
    }

    /**
     * Keeps only the messages whose time equals time exactly. A different time than the cached one
     * discards the old cache. For example, caching at 500 then passing messages at 500, 500 and
     * 499 leaves the placeholder plus the two 500 entries. Synchronized because the list is used
     * from more than one thread.
     */
    synchronized void cacheMessagesAtTime(List<Message> messages, long time) {
        if (localMessages.isEmpty()) {
            localMessages.add(0, new Message());
            localMessages.get(0).setTime(time);
        } else {
            if (localMessages.get(0).getTime() != time) {
                localMessages.clear();
                localMessages.add(0, new Message());
                localMessages.get(0).setTime(time);
            }
        }
        for (Message message : messages) {
            if (message.getTime() == time) {
                localMessages.add(message);
            }
        }
    }

    /**
     * Sets monthStartTime to the later of the cloud open time and server time minus 2592000
     * seconds. Server time is divided by 1000, moving it from milliseconds to seconds. For
     * example, a server time of 1,700,000,000,000 gives 1,697,408,000; an open time of
     * 1,698,000,000 would win. A non-positive open time is ignored.
     */
    private void refreshMonthStart() {
        long openTime = accountSession.getCloudOpenTime();
        if (openTime <= 0) {
            monthStartTime = (userAccount.getServerTime() / 1000) - 2592000;
            return;
        }
        long timeOffset = (userAccount.getServerTime() / 1000) - 2592000;
        if (openTime > timeOffset) {
            monthStartTime = openTime;
        } else {
            monthStartTime = timeOffset;
        }
    }

    /**
     * Sends one page request for the range, newer startTime down to older endTime, to the P2P or
     * tribe endpoint. The SyncCallback carries the current generation and the range, so its result
     * can be checked against later state.
     */
    void syncMessagesFromCloud(long startTime, long endTime) {
        String startDate = formatTime(startTime);
        String endDate = formatTime(endTime);
        LogUploader2.d(new StringBuilder(String.valueOf(TAG)).append("@mList").toString(), "startTime:" + startDate + "   endTime:" + endDate);
        if (this.conversationType == YWConversationType.P2P || this.conversationType == YWConversationType.SHOP) {
            syncStartTime = SystemClock.elapsedRealtime();
            HttpChannel.getInstance().syncP2PMessages(accountSession, tbUserId, startTime, endTime, msgCount, syncKey, true, new SyncCallback(getGeneration(), startTime, endTime, true, false));
            if (IMChannel.a_3) {
                LogUploader2.d(TAG, "开始漫游单聊消息, userId = " + tbUserId + ", startTime =" + startDate + ", endTime = " + endDate + ", msgCount = " + msgCount + ", needVerify = true");
            }
        } else if (this.conversationType == YWConversationType.Tribe || this.conversationType == YWConversationType.HJTribe) {
            LogUploader2.i(TAG, "sync tribe msg");
            syncStartTime = SystemClock.elapsedRealtime();
            HttpChannel.getInstance().syncTribeMessages(accountSession, tribeId, startTime, endTime, msgCount, syncKey, true, new SyncCallback(getGeneration(), startTime, endTime, false, false));
            if (IMChannel.a_3) {
                LogUploader2.d(TAG, "开始漫游群聊消息" + "tribeId = " + tribeId + ", startTime =" + startDate + ", endTime = " + endDate + ", msgCount = " + msgCount + ", needVerify = true");
            }
        }
    }

    /**
     * Handles a failed server page, but only while a notify target is still alive. Codes 0 and
     * unknown codes fall back to local type 2. Code 4 cancels the timeout, invalidates the
     * request, disables sync and reads local type 6. Code 5 cancels the timeout, invalidates the
     * request and posts AuthExpiredTask. Code 6 marks the cache limit as passed and re-runs
     * syncCloudMessages, which then reads locally.
     */
    synchronized void onSyncFailed(int errorCode, long startTime, long endTime) {
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "漫游消息失败, retCode = " + errorCode + ", startTime = " + formatTime(startTime) + ", endTime = " + formatTime(endTime));
        }
        if (notifyRef == null || notifyRef.get() == null) {
            if (this.notifyRef == null) {
                LogUploader2.d(TAG, "mPNotify = null");
            } else {
                LogUploader2.d(TAG, "mPNotify.get() = null");
            }
        } else {
            switch (errorCode) {
                case 0:
                    loadLocalMessages(2);
                    break;
                case 4:
                    mainHandler.removeCallbacks(timeOutRunnable);
                    incrementGeneration();
                    syncEnabled = false;
                    loadLocalMessages(6);
                    mainHandler.post(new AutoSyncDisabledTask(this));
                    break;
                case 5:
                    mainHandler.removeCallbacks(timeOutRunnable);
                    incrementGeneration();
                    mainHandler.post(new AuthExpiredTask(this));
                    break;
                case 6:
                    exceedCacheTime = true;
                    syncCloudMessages(getGeneration());
                    break;
                default:
                    loadLocalMessages(2);
                    break;
            }
        }
    }

    /**
     * The server result reaches the caller through PasswordCallback.
     */
    private void verifySyncPassword(String password, IWxCallback callback) {
        HttpChannel.getInstance().verifyMessageSyncPwd(accountSession, password, new PasswordCallback(callback));
    }

    /**
     * Reads one local page from offsetTime and moves the cursor to the time of its first message.
     * It then maps opType and the pull state to an action code. For example, opType 5 after the
     * first pull, with msgCount 20 and 12 messages read, posts action 19; with 20 messages read it
     * posts 18. Unknown opType values read and move the cursor but post nothing.
     */
    final void loadLocalMessages(int opType) {
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "开始从本地漫游消息，type = " + opType);
        }
        List<Message> messages = getFromLocal2(offsetTime, localMessages, msgCount, opType);
        if (!messages.isEmpty()) {
            offsetTime = messages.get(0).getTime();
        }
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "mOffsetTime = " + offsetTime);
        }
        switch (opType) {
            // opType 2 always posts action 4, whatever the page size.
            case 2:
                postMessages(4, messages);
                return;
            // Before the first pull completes, the code depends on the batch flags: 40 when batch
            // is off, 1 when there are no intermediate messages, 26 otherwise.
            case 3:
                if (firstPullCompleted) {
                    if (messages.size() < msgCount) {
                        postMessages(3, messages);
                        return;
                    } else {
                        postMessages(4, messages);
                        return;
                    }
                } else if (!batchEnabled) {
                    postMessages(40, messages);
                    return;
                } else if (!batchEnabled || !hasIntermediateMsgs) {
                    postMessages(1, messages);
                    return;
                } else {
                    postMessages(26, messages);
                    return;
                }
            case 4:
                postMessages(17, messages);
                return;
            case 5:
                if (!firstPullCompleted) {
                    postMessages(28, messages);
                    return;
                } else if (messages.size() < msgCount) {
                    postMessages(19, messages);
                    return;
                } else {
                    postMessages(18, messages);
                    return;
                }
            case 6:
                if (messages.size() < msgCount) {
                    postMessages(34, messages);
                    return;
                } else {
                    postMessages(33, messages);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Formats seconds since the epoch as year/month/day/hour:minute:second in the default time
     * zone, with no zero padding; 0 gives 1970/1/1/0:0:0 in UTC.
     */
    String formatTime(long time) {
        Date startDate = new Date(1000 * time);
        return new StringBuilder().append(startDate.getYear() + 1900).append("/").append(startDate.getMonth() + 1).append("/").append(startDate.getDate()).append("/").append(startDate.getHours()).append(":").append(startDate.getMinutes()).append(":").append(startDate.getSeconds()).toString();
    }

    /**
     * Synchronized together with incrementGeneration, so callbacks on different threads see a
     * consistent value.
     */
    final synchronized int getGeneration() {
        return generation;
    }

    final synchronized void incrementGeneration() {
        generation++;
    }

    /**
     * Stores cloud messages for several conversations at once. Each key gets its list of newly
     * stored messages, or an empty list. An atMsgMap entry replaces a msgCache entry with the same
     * key. Every collected message is then written in one more batch through insertMessages.
     */
    static Map<String, List<Message>> unpackMessageMaps(Context context, Map<String, List<IMsg>> msgCache, Map<String, List<IMsg>> atMsgMap, String targetId) {
        List<Message> allMsgs = new ArrayList<>();
        Map<String, List<Message>> result = new HashMap<>();
        if (msgCache != null && !msgCache.isEmpty()) {
            for (Map.Entry<String, List<IMsg>> entry : msgCache.entrySet()) {
                List<Message> messages = saveCloudMessages(entry.getValue(), context, entry.getKey(), targetId, true, false);
                if (messages != null) {
                    result.put(entry.getKey(), messages);
                } else {
                    result.put(entry.getKey(), new ArrayList());
                }
                if (!(messages == null || messages.isEmpty())) {
                    allMsgs.addAll(messages);
                }
            }
        }
        if (atMsgMap != null && !atMsgMap.isEmpty()) {
            for (Map.Entry<String, List<IMsg>> entry2 : atMsgMap.entrySet()) {
                List<Message> messages2 = saveCloudMessages(entry2.getValue(), context, entry2.getKey(), targetId, true, false);
                if (messages2 != null) {
                    result.put(entry2.getKey(), messages2);
                } else {
                    result.put(entry2.getKey(), new ArrayList());
                }
                if (!(messages2 == null || messages2.isEmpty())) {
                    allMsgs.addAll(messages2);
                }
            }
        }
        insertMessages(context, allMsgs, true, targetId);
        return result;
    }

    /**
     * Stores server messages for one conversation and returns only those not already in the
     * database. It first dedups in memory, then builds an OR-joined query with three arguments per
     * message, removes rows the query finds, and inserts the rest. A null or empty input returns
     * an empty list without touching the database.
     */
    static List<Message> saveCloudMessages(List<IMsg> msglist, Context context, String identifier, String myId, boolean notify, boolean generateUnread) {
        Message message;
        List<Message> messages = dedupSingleMessages(msglist, context, myId, identifier);
        if (messages != null && messages.size() > 0) {
            StringBuilder selection = new StringBuilder();
            List<String> selectionArgs = new ArrayList<>();
            for (int i2 = 0; i2 < messages.size(); i2++) {
                long messageId = messages.get(i2).getMsgId();
                String authorId = messages.get(i2).getAuthorId();
                messages.get(i2).setConversationId(identifier);
                messages.get(i2).setHasSend(YWMessageType.SendState.received);
                long time = messages.get(i2).getTime();
                // A message with a nonzero id but no author or conversation adds no query term. A
                // message with id 0 is matched by time, sender and conversation instead of by id.
                if (TextUtils.isEmpty(authorId) || TextUtils.isEmpty(identifier) || messageId == 0) {
                    if (messageId == 0) {
                        if (selection.length() == 0) {
                            selection.append("time").append("=?").append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                            selectionArgs.add(String.valueOf(time));
                            selectionArgs.add(authorId);
                            selectionArgs.add(identifier);
                        } else {
                            selection.append(" or ").append("time").append("=?").append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                            selectionArgs.add(String.valueOf(time));
                            selectionArgs.add(authorId);
                            selectionArgs.add(identifier);
                        }
                    }
                } else if (selection.length() == 0) {
                    selection.append("messageId").append("=?").append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?").append("");
                    selectionArgs.add(String.valueOf(messageId));
                    selectionArgs.add(authorId);
                    selectionArgs.add(identifier);
                } else {
                    selection.append(" or ").append("messageId").append("=?").append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                    selectionArgs.add(String.valueOf(messageId));
                    selectionArgs.add(authorId);
                    selectionArgs.add(identifier);
                }
            }
            // The raw list is unpacked again using the author id, keyed as msgId + authorId +
            // conversationId; for example, id 42, author "a", conversation "c" gives "42ac".
            // Cursor rows are matched against this same key.
            MessageUnpacker messageUnpacker2 = new MessageUnpacker(context, myId);
            Map<String, Message> allMsgMap = new LinkedHashMap<>(msglist.size());
            for (IMsg aMsglist : msglist) {
                if (aMsglist != null) {
                    message = messageUnpacker2.unpackMessage(aMsglist, aMsglist.getAuthorId());
                    if (message != null) {
                        message.setConversationId(identifier);
                        message.setHasSend(YWMessageType.SendState.received);
                        allMsgMap.put(message.getMsgId() + message.getAuthorId() + message.getConversationId(), message);
                    }
                }
            }
            Cursor cursor = null;
            try {
                cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId, null, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        long messageId2 = cursor.getLong(cursor.getColumnIndex("messageId"));
                        String sendId = cursor.getString(cursor.getColumnIndex("sendId"));
                        String conversationId = cursor.getString(cursor.getColumnIndex("conversationId"));
                        // Rows found in the database are dropped, so only messages absent locally
                        // reach insertMessages.
                        if (allMsgMap.get(new StringBuilder(String.valueOf(messageId2)).append(sendId).append(conversationId).toString()) != null) {
                            allMsgMap.remove(new StringBuilder(String.valueOf(messageId2)).append(sendId).append(conversationId).toString());
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            messages = new ArrayList<>();
            for (Map.Entry<String, Message> entry : allMsgMap.entrySet()) {
                messages.add(entry.getValue());
            }
            insertMessages(context, messages, notify, myId);
        }
        return messages;
    }

    /**
     * Unpacks and dedups by msgId + authorId + conversationId. LinkedHashMap keeps the position of
     * the first occurrence, while a later duplicate replaces its value. Null input gives an empty
     * list, never null.
     */
    private static List<Message> dedupSingleMessages(List<IMsg> msglist, Context context, String myId, String identifier) {
        List<Message> result;
        long startTime = System.currentTimeMillis();
        if (msglist != null) {
            MessageUnpacker messageUnpacker2 = new MessageUnpacker(context, myId);
            Map<String, Message> allMsgMap = new LinkedHashMap<>(msglist.size());
            result = new ArrayList<>();
            for (IMsg aMsglist : msglist) {
                if (aMsglist != null) {
                    Message message = messageUnpacker2.unpackMessage(aMsglist, aMsglist.getAuthorName());
                    if (message != null) {
                        message.setConversationId(identifier);
                        allMsgMap.put(message.getMsgId() + message.getAuthorId() + message.getConversationId(), message);
                    }
                }
            }
            for (Map.Entry<String, Message> entry : allMsgMap.entrySet()) {
                result.add(entry.getValue());
            }
            LogUploader2.v(TAG, "rmDupSingleMsgs, time = " + (System.currentTimeMillis() - startTime));
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Writes the batch as cloud messages with the "_sqlReplace" flag set on each row. A null
     * message leaves its array slot null.
     */
    private static void insertMessages(Context context, List<Message> messages, boolean shouldNotify, String myId) {
        int size = messages.size();
        if (size > 0) {
            ContentValues[] listValue = new ContentValues[size];
            for (int k2 = 0; k2 < size; k2++) {
                Message message = messages.get(k2);
                if (message != null) {
                    message.setCloud(true);
                    listValue[k2] = message.getContentValues();
                    listValue[k2].put("_sqlReplace", Boolean.TRUE);
                }
            }
            DataBaseUtils.insertValue(context, Constract.g.a, myId, listValue);
        }
    }

    /**
     * Tribe counterpart of saveCloudMessages. It iterates msglist before any null check, so
     * msglist must not be null. When notify is true and some messages carry an at-flag, the whole
     * list is first handed to TribeAtMessageManager with notify inverted. It returns the messages
     * newly inserted, or the dedup result when that is empty.
     */
    public static List<Message> insertCloudTribeMessage(List<IMsg> msglist, Context context, String identifier, String myId, boolean notify) {
        List<IMsg> atMsgs = filterAtMessages(msglist);
        if (!(atMsgs == null || atMsgs.size() <= 0 || !notify)) {
            TribeAtMessageManager.insertCloudTribeAtMessage(msglist, context, identifier, myId, !notify);
        }
        List<Message> messages2 = dedupMessages(msglist, context, myId, identifier);
        if (messages2 == null || messages2.size() <= 0) {
            return messages2;
        }
        StringBuilder selection = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();
        for (int i = 0; i < messages2.size(); i++) {
            long messageId = messages2.get(i).getMsgId();
            String authorId = messages2.get(i).getAuthorId();
            messages2.get(i).setConversationId(identifier);
            messages2.get(i).setHasSend(YWMessageType.SendState.received);
            String conversationId = messages2.get(i).getConversationId();
            long time = messages2.get(i).getTime();
            LogUploader2.d(TAG, "msgContent = " + messages2.get(i).getContent() + ", msgId = " + messageId);
            // Here the id or time is written into the selection as a number, so each message adds
            // two arguments (sender and conversation), not three.
            if (TextUtils.isEmpty(authorId) || TextUtils.isEmpty(conversationId) || messageId == 0) {
                if (messageId == 0) {
                    if (selection.length() == 0) {
                        selection.append("time").append("=").append(time).append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                    } else {
                        selection.append(" or ").append("time").append("=").append(time).append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                    }
                    selectionArgs.add(String.valueOf(authorId));
                    selectionArgs.add(String.valueOf(conversationId));
                }
            } else {
                if (selection.length() == 0) {
                    selection.append("messageId").append("=").append(messageId).append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                } else {
                    selection.append(" or ").append("messageId").append("=").append(messageId).append(" and ").append("sendId").append("=?").append(" and ").append("conversationId").append("=?");
                }
                selectionArgs.add(String.valueOf(authorId));
                selectionArgs.add(String.valueOf(conversationId));
            }
        }
        // Unlike saveCloudMessages, both passes unpack with the author name, and the keys are
        // built from the resulting Message fields.
        Map<String, Message> allMsgMap = new LinkedHashMap<>(msglist.size());
        Iterator<IMsg> it = msglist.iterator();
        MessageUnpacker messageUnpacker2 = new MessageUnpacker(context, myId);
        while (it.hasNext()) {
            IMsg msg = it.next();
            if (msg != null) {
                Message message = messageUnpacker2.unpackMessage(msg, msg.getAuthorName());
                if (message != null) {
                    message.setConversationId(identifier);
                    message.setHasSend(YWMessageType.SendState.received);
                    allMsgMap.put(message.getMsgId() + message.getAuthorId() + message.getConversationId(), message);
                }
            }
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId, null, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    long messageId2 = cursor.getLong(cursor.getColumnIndex("messageId"));
                    String sendId = cursor.getString(cursor.getColumnIndex("sendId"));
                    String conversationId2 = cursor.getString(cursor.getColumnIndex("conversationId"));
                    if (allMsgMap.get(new StringBuilder(String.valueOf(messageId2)).append(sendId).append(conversationId2).toString()) != null) {
                        allMsgMap.remove(new StringBuilder(String.valueOf(messageId2)).append(sendId).append(conversationId2).toString());
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Message> messages = new ArrayList<>();
        for (Map.Entry<String, Message> entry : allMsgMap.entrySet()) {
            messages.add(entry.getValue());
        }
        insertMessages(context, messages, notify, myId);
        return messages;
    }

    /**
     * Same dedup as dedupSingleMessages, except that null input returns null.
     */
    private static List<Message> dedupMessages(List<IMsg> msglist, Context context, String myId, String identifier) {
        List<Message> result;
        if (msglist != null) {
            MessageUnpacker messageUnpacker2 = new MessageUnpacker(context, myId);
            Map<String, Message> allMsgMap = new LinkedHashMap<>(msglist.size());
            result = new ArrayList<>();
            for (IMsg msg : msglist) {
                if (msg != null) {
                    Message message = messageUnpacker2.unpackMessage(msg, msg.getAuthorName());
                    if (message != null) {
                        message.setConversationId(identifier);
                        allMsgMap.put(message.getMsgId() + message.getAuthorId() + message.getConversationId(), message);
                    }
                }
            }
            for (Map.Entry<String, Message> entry : allMsgMap.entrySet()) {
                result.add(entry.getValue());
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Cancels any pending timeout and bumps the generation, so answers to the running request are
     * treated as stale. Null arguments post action 0 and send nothing.
     */
    public void setSyncPassword(String password, IWxCallback callback) {
        mainHandler.removeCallbacks(timeOutRunnable);
        incrementGeneration();
        if (password == null || callback == null) {
            postMessages(0, (List) null);
        } else {
            verifySyncPassword(password, callback);
        }
    }

    /**
     * The generation read after the increment is the one SwitchCallback must still see for its
     * success path to act.
     */
    public void setSyncState(boolean enable, IWxCallback callback) {
        mainHandler.removeCallbacks(timeOutRunnable);
        incrementGeneration();
        if (callback == null) {
            postMessages(0, (List) null);
        } else {
            HttpChannel.getInstance().enableMessageCloudSync(accountSession, new SwitchCallback(callback, getGeneration()), enable);
        }
    }

    /**
     * Resets the cursor to the current server time in seconds, clears the cache and reads the
     * newest local page. Only Tribe (not HJTribe) conversations with local messages and a tribe
     * whose getMsgRecType is 0 go to the server. They fetch from now down to the time of the last
     * local message; every other case posts action 16 with the local list.
     */
    final void initLocalMessages(int action) {
        offsetTime = userAccount.getServerTime() / 1000;
        localMessages.clear();
        List<Message> localList = loadMessagesBefore(0, localMessages, msgCount);
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "开始从本地获取漫游消息！");
        }
        if (this.conversationType != YWConversationType.Tribe || localList == null || localList.size() <= 0) {
            postMessages(16, localList);
            return;
        }
        // conversationId must be "tribe" followed by a numeric id; for example "tribe123" gives
        // 123, and anything else makes parseLong throw.
        long mTribeId = Long.parseLong(conversationId.substring("tribe".length()));
        tribe = userAccount.getTribeManager().getSingleTribe(mTribeId);
        if (tribe != null && tribe.getMsgRecType() == 0) {
            syncMessagesFromCloud(userAccount.getServerTime() / 1000, localList.get(localList.size() - 1).getTime());
        } else {
            postMessages(16, localList);
        }
    }

    /**
     * After initManagerCallback accepts the request, firstMsgTime is taken from the caller's first
     * message (0 when none). The rest of the work, BatchSyncResultTask, runs on the work thread. A
     * rejected request also reports error 0 to the callback, besides whatever initManagerCallback
     * posted.
     */
    public void getCloudMessage(IWxCallback callback, AutoCloudChatNotify notify, List<YWMessage> locals, boolean postRead, String lid, boolean singleAuthor, boolean op, boolean enableUT, boolean filtHamMsg) {
        if (!initManagerCallback(callback, notify, op)) {
            if (callback != null) {
                callback.onError(0, "initManagerCallback return false");
            }
            return;
        }
        if (locals == null || locals.size() <= 0) {
            firstMsgTime = 0;
        } else {
            firstMsgTime = locals.get(0).getTime();
        }
        workHandler.post(new BatchSyncResultTask(this, postRead, enableUT, op, locals, singleAuthor, filtHamMsg));
    }

    /**
     * Decides where the next page comes from. Past the cache limit it reads locally. With no
     * synced spans it fetches from offsetTime (now when it is 0) down to monthStartTime. Otherwise
     * it peeks a local page and serves it only when it is full and the timeline covers offsetTime
     * to its first message; an empty peek or a hole sends it to fixTimeLineHole.
     */
    final void syncCloudMessages(int type) {
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "漫游开启时间：" + formatTime(accountSession.getCloudOpenTime()));
        }
        if (exceedCacheTime) {
            loadLocalMessages(3);
            LogUploader2.d(TAG, "超出服务器缓存时间，开始从本地获取消息");
        } else if (timeDurations.isEmpty()) {
            if (offsetTime == 0) {
                offsetTime = userAccount.getServerTime() / 1000;
            }
            syncMessagesFromCloud(offsetTime, monthStartTime);
        } else {
            List<Message> localMsgs = getFromLocal2(offsetTime, localMessages, msgCount, 7);
            if (localMsgs.isEmpty()) {
                fixTimeLineHole(timeLineManager.getGapAfterFirst(timeDurations).getStartTime());
                return;
            }
            long localStartTime = localMsgs.get(0).getTime();
            // A hole means the local page could skip messages never fetched from the server, so
            // they are fetched before anything is shown.
            boolean hasHole = !timeLineManager.containsSpan(timeDurations, offsetTime, localStartTime);
            if (hasHole || localMsgs.size() < msgCount) {
                fixTimeLineHole(offsetTime);
                return;
            }
            // The cursor moves only when the local page is actually served.
            offsetTime = localMsgs.get(0).getTime();
            if (firstPullCompleted) {
                if (IMChannel.a_3) {
                    LogUploader2.d(TAG, "第一次下拉已经完成过了，走正常的漫游逻辑！");
                }
                postMessages(1, localMsgs);
            } else if (!batchEnabled) {
                if (IMChannel.a_3) {
                    LogUploader2.d(TAG, "用户第一次下拉，并且batch接口没有调用成功！");
                }
                postMessages(40, localMsgs);
            } else if (!batchEnabled || !hasIntermediateMsgs) {
                if (IMChannel.a_3) {
                    LogUploader2.d(TAG, "用户第一次下拉，并且batch接口成功，从最后一条去重加入消息！");
                }
                postMessages(1, localMsgs);
            } else {
                if (IMChannel.a_3) {
                    LogUploader2.d(TAG, "用户第一次下拉，并且batch接口成功，并且存在向中间查消息的情况！");
                }
                postMessages(26, localMsgs);
            }
        }
    }

    /**
     * Picks where syncing resumes after a batch pull, using the current loop span. Index 0 is
     * taken as the newest time and the last index as the oldest. For example, with times 900..500
     * a loop end of 600 (≥ 500) sets hasIntermediateMsgs and keeps offsetTime. A loop end of 400
     * clears it and returns 900. An empty list or disabled batch returns offsetTime unchanged.
     */
    long findSyncTime(ArrayList<YWMessage> batchPull, CloudSyncRequestTimeDuration currentLoop) {
        if (batchPull == null || batchPull.isEmpty() || !batchEnabled) {
            return offsetTime;
        }
        long oldEnd = batchPull.get(batchPull.size() - 1).getTime();
        long maxStart = batchPull.get(0).getTime();
        long startPonit = currentLoop.getEndTime();
        if (startPonit >= oldEnd) {
            hasIntermediateMsgs = true;
            return offsetTime;
        } else if (maxStart < startPonit) {
            long oldEnd2 = 0;
            long lastDiff = 0;
            for (YWMessage m : batchPull) {
                long diff = m.getTime() - startPonit;
                if (diff == 0) {
                    oldEnd2 = m.getTime();
                    break;
                }
                if (diff > 0 && diff < lastDiff) {
                    oldEnd2 = m.getTime();
                    lastDiff = diff;
                }
            }
            hasIntermediateMsgs = true;
            return oldEnd2;
        } else {
            hasIntermediateMsgs = false;
            return maxStart;
        }
    }

    /**
     * Reads a local page ending at time, but never later than a nonzero firstMsgTime; for example,
     * time 1000 with firstMsgTime 800 reads from 800. Before the first pull completes, some types
     * read with a fresh empty list instead of the shared cache. A type-2 read also restores
     * offsetTime from savedOffsetTime.
     */
    protected List<Message> getFromLocal2(long time, List<Message> locals, int count, int type) {
        long startTime;
        LogUploader2.d(new StringBuilder(String.valueOf(TAG)).append("@mList").toString(), "start in getFromLocal():  " + formatTime(time) + " mStartTimeInMsgList:" + formatTime(firstMsgTime));
        if (time > firstMsgTime && firstMsgTime != 0) {
            startTime = firstMsgTime;
        } else {
            startTime = time;
        }
        if (!firstPullCompleted && ((hasIntermediateMsgs || !batchEnabled) && (type == 3 || type == 2 || type == 7))) {
            locals = new ArrayList<>();
        }
        if (!firstPullCompleted && type == 2 && savedOffsetTime != 0) {
            offsetTime = savedOffsetTime;
        }
        // Type 7 with intermediate messages and batch enabled, before the first pull, also reads
        // with an empty cache list.
        return super.loadMessagesBefore(startTime, !firstPullCompleted && hasIntermediateMsgs && batchEnabled && type == 7 ? new ArrayList() : locals, count);
    }

    @Override
    public void setCloudState(boolean enable, IWxCallback callback) {
        // Stored inverted: disabling the cloud makes later reads local-only. The callback is not
        // called.
        alwaysGetFromLocal = !enable;
        imConfig.setBooleanPrefs(context, "CloudMessageAlwaysGetFromLocal", alwaysGetFromLocal);
        LogUploader2.d(TAG, "setCloudState: mIsAlwaysGetFromLocal = " + alwaysGetFromLocal);
    }

    @Override
    public void setCloudPassword(String pwd, IWxCallback callback) {
        setSyncPassword(pwd, callback);
    }

    /**
     * Starts a tribe context request. It stores the arguments, marks contextPending and bumps the
     * generation, then schedules a timeout carrying the new generation. The request goes out with
     * readRemote inverted, and its ContextCallback carries the same generation.
     */
    public void getCloudMsgContextMsgs(IWxCallback callback, boolean readRemote, int count, long end, String fullUserId, long startId, int type) {
        contextAuthor = fullUserId;
        contextTime = end;
        contextCount = count;
        contextMode = true;
        contextTimeLimit = startId;
        contextCallback = callback;
        contextPending = true;
        incrementGeneration();
        postTimeOutAction(false, new TimeOutAction(getGeneration(), 0));
        HttpChannel.getInstance().syncTribeContextMessage(this.userAccount.getWXContext(), tribeId, end, fullUserId, startId, type, count, !readRemote, new ContextCallback(callback, getGeneration()));
    }

    /**
     * Re-reads the local-only preference on every call. singleAuthor is forced to false for the
     * OPEN_IM app id and for app id 2.
     */
    @Override
    public void getCloudMessages(IWxCallback callback, AutoCloudChatNotify notify, List<YWMessage> params, boolean postRead, String lid, boolean singleAuthor, boolean reSync, boolean enableUT, boolean filtHamMsg) {
        contextMode = false;
        alwaysGetFromLocal = imConfig.getBooleanPrefs(context, "CloudMessageAlwaysGetFromLocal", false);
        LogUploader2.d(TAG, "getCloudMessages: mIsAlwaysGetFromLocal = " + alwaysGetFromLocal);
        userAccount.getPrefix();
        int appId = IMChannel.getAppId();
        boolean realSingleAuthor = appId == TcmsConstants.AppNames.OPEN_IM_APP_ID ? false : singleAuthor;
        getCloudMessage(callback, notify, params, postRead, lid, appId == 2 ? false : realSingleAuthor, reSync, enableUT, filtHamMsg);
    }

    /**
     * Invalidates the running request and replaces the notify target, which is then told the load
     * was cancelled. Action 42 is posted only when pnName equals
     * "CALCEL_LOAD_MESSAGE_WITHOUT_CALLBACK" exactly; anything else, empty included, posts 21.
     */
    @Override
    public void cancelLoadMessage(String pnName, Object pnContent, AutoCloudChatNotify notify, IWxCallback callback) {
        incrementGeneration();
        notifyRef = new WeakReference<>(notify);
        notifyCallback = callback;
        if (TextUtils.isEmpty(pnName) || !pnName.equals("CALCEL_LOAD_MESSAGE_WITHOUT_CALLBACK")) {
            postMessages(21, (List) null);
        } else {
            postMessages(42, (List) null);
        }
    }

    /**
     * After quit, messages posted to workHandler are no longer run. The handler objects themselves
     * are kept.
     */
    @Override
    public void recycleManager() {
        notifyRef = null;
        if (workThread != null) {
            workThread.quit();
        }
        LogUploader2.d(TAG, "recycleManager, mPNotify = null");
    }

    /**
     * Builds the query for the cloud sync state from the user id and the current server time in
     * seconds. A failure while reading the token or key is logged, and the request is still sent
     * without them.
     */
    @Override
    public void getCloudState(IWxCallback callback) {
        QpwdParams request = new QpwdParams();
        String mActorId = getTbId();
        long now = accountSession.getServerTime() / 1000;
        request.addActor(mActorId);
        request.addNow(now);
        try {
            String token = accountSession.asInterface().getCloudToken();
            request.addToken(token, now, mActorId);
            request.addKey(accountSession.asInterface().getCloudUniqKey());
        } catch (Exception e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        CloudTcpRequester.request(accountSession, new StatParsingCallback(this, callback), 8194, request.getRequestParamForTcpChannel());
    }

    protected String getTbId() {
        return UserIdUtil.hupanIdToTbId(accountSession.getID());
    }

    /**
     * Keeps messages with a positive at-flag. A null list or a null element throws.
     */
    private static List<IMsg> filterAtMessages(List<IMsg> list) {
        List<IMsg> atLists = new ArrayList<>();
        for (IMsg msg : list) {
            if (msg.getAtFlag() > 0) {
                atLists.add(msg);
            }
        }
        return atLists;
    }

    /**
     * Zero is ignored, so the page size never becomes 0 through this method.
     */
    public void setMsgCount(int count) {
        if (count != 0) {
            msgCount = count;
        }
    }

    /**
     * Result handler for getCloudMsgContextMsgs. A success is processed on the work thread through
     * ContextResultTask, an error on the main thread through ContextErrorTask. It keeps the
     * generation it was created with.
     */
    class ContextCallback implements IWxCallback {
        final CloudMessageManager manager = CloudMessageManager.this;
        IWxCallback callback;
        int generation;

        public ContextCallback(IWxCallback callback, int generation2) {
            this.callback = callback;
            this.generation = generation2;
        }

        @Override
        public void onSuccess(Object... result) {
            workHandler.post(new ContextResultTask(this, result));
        }

        @Override
        public void onError(int code, String info) {
            LogUploader2.d(CloudMessageManager.TAG, "漫游消息上下文失败,code: " + code + " info: " + info);
            mainHandler.post(new ContextErrorTask(this, code, info));
        }

        @Override
        public void onProgress(int process) {
        }
    }

    /**
     * Local fallback run when a request times out. type holds the generation the task was created
     * for, and the offsetTime field here shadows the manager's cursor. The read runs off the main
     * thread; delivery happens in onPostExecute on the main thread.
     */
    class LoadMessagesTask extends AsyncTask<Void, Void, List<Message>> {
        private int type = 0;
        private long offsetTime = 0;

        public LoadMessagesTask(int theType, long offset) {
            type = theType;
            offsetTime = offset;
        }

        @Override
        protected List<Message> doInBackground(Void... params) {
            return loadMessages(params);
        }

        @Override
        protected void onPostExecute(List<Message> result) {
            onLoaded(result);
        }

        protected List<Message> loadMessages(Void... params) {
            // While a context request is pending, nothing is read and onLoaded receives null.
            if (contextPending) {
                return null;
            }
            // A nonzero offset replaces the cursor only before the first pull completes.
            if (!firstPullCompleted && offsetTime != 0) {
                CloudMessageManager.this.offsetTime = offsetTime;
            }
            List<Message> messages = CloudMessageManager.this.loadMessagesBefore(CloudMessageManager.this.offsetTime, localMessages, msgCount);
            if (!messages.isEmpty()) {
                CloudMessageManager.this.offsetTime = messages.get(0).getTime();
            }
            return messages;
        }

        /**
         * A pending context request is ended first with error 9. The page is then delivered as
         * action 2, and request state cleared, only if this task's generation is still current and
         * the notify target is alive. The generation is bumped whenever it matched, even if
         * nothing was delivered.
         */
        protected void onLoaded(List<Message> localMessages) {
            if (contextPending) {
                mainHandler.removeCallbacks(timeOutRunnable);
                if (contextCallback != null) {
                    contextCallback.onError(9, "Time out!");
                }
                LogUploader2.d(CloudMessageManager.TAG, "漫游上下文超时。");
                contextPending = false;
            }
            if (notifyRef != null && type == getGeneration()) {
                AutoCloudChatNotify notify = notifyRef.get();
                if (!(notify == null || localMessages == null)) {
                    notify.onFinishSync(conversationId, 2, new ArrayList<>(localMessages), notifyCallback);
                    pendingMessages = null;
                    currentIndex = -1;
                    notifyRef = null;
                    notifyCallback = null;
                    LogUploader2.d(CloudMessageManager.TAG, "onPostExecute, mPNotify = null");
                    // The first message's time is cached together with all messages at that same
                    // time, for the next read.
                    if (!localMessages.isEmpty()) {
                        cacheMessagesAtTime(localMessages, localMessages.get(0).getTime());
                    }
                }
                incrementGeneration();
            }
            super.onPostExecute(localMessages);
        }
    }

    /**
     * Deferred timeout step for one request. It acts only if no newer request has bumped the
     * generation and a notify target is still set.
     */
    class TimeOutAction implements CloudRequestAction {
        private int generation = 0;
        private long startTime = 0;

        public TimeOutAction(int generation2, long startTime2) {
            generation = generation2;
            startTime = startTime2;
        }

        @Override
        public void doAction() {
            if (generation == getGeneration() && notifyRef != null) {
                // The local load is tagged with the freshly bumped generation, so it delivers only
                // if nothing else bumps the generation before it finishes. A startTime of 0 leaves
                // the cursor as it is.
                incrementGeneration();
                if (IMChannel.a_3) {
                    LogUploader2.d(CloudMessageManager.TAG, "TimeOutAction");
                }
                new LoadMessagesTask(getGeneration(), startTime).execute(new Void[0]);
            }
        }
    }

    /**
     * Result of enableMessageCloudSync; result[0] must be a Boolean. On success with a callback it
     * refreshes monthStartTime, forces local reads, posts action 23 or 24 and reports the state.
     * Without a callback it re-runs syncCloudMessages. Success is ignored once the generation has
     * moved. Errors are reported on the main thread, and RetryIfCallbackTask handles the retry on
     * the work thread.
     */
    class SwitchCallback implements IWxCallback {
        final CloudMessageManager manager = CloudMessageManager.this;
        long startTime;
        long endTime;
        private int generation = 0;
        IWxCallback callback;

        public SwitchCallback(IWxCallback mcallback, int iGeneration) {
            generation = iGeneration;
            callback = mcallback;
        }

        @Override
        public void onSuccess(Object... result) {
            Boolean enable = (Boolean) result[0];
            if (generation == getGeneration()) {
                if (callback != null) {
                    if (context != null) {
                        refreshMonthStart();
                        exceedCacheTime = true;
                        if (enable) {
                            if (IMChannel.a_3) {
                                LogUploader2.d(CloudMessageManager.TAG, "漫游开关已开启！");
                            }
                            postMessages(23, (List) null);
                        } else {
                            if (IMChannel.a_3) {
                                LogUploader2.d(CloudMessageManager.TAG, "漫游开关已关闭！");
                            }
                            postMessages(24, (List) null);
                        }
                        mainHandler.post(new BooleanSuccessTask(this, enable));
                    }
                } else if (context != null) {
                    refreshMonthStart();
                    exceedCacheTime = true;
                    syncCloudMessages(getGeneration());
                }
            }
        }

        @Override
        public void onError(int code, String info) {
            mainHandler.post(new ErrorNotifyTask(this, code, info));
            workHandler.post(new RetryIfCallbackTask(this, code));
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    /**
     * Result of one page request from syncMessagesFromCloud. Cost is measured from the shared
     * syncStartTime and reported as a success or failure event per chat kind. The page is then
     * processed on the work thread: PageResultTask for success, RetryFailureTask for failure.
     */
    class SyncCallback implements IWxCallback {
        final CloudMessageManager manager = CloudMessageManager.this;
        int generation;
        long startTime;
        long endTime;
        private boolean p2p;
        private boolean atMessagesOnly;

        private SyncCallback(int iGeneration, long start, long end, boolean isP2P, boolean atNotifyOnly) {
            generation = iGeneration;
            startTime = start;
            endTime = end;
            p2p = isP2P;
            atMessagesOnly = atNotifyOnly;
        }

        @Override
        public void onSuccess(Object... result) {
            long cost = SystemClock.elapsedRealtime() - syncStartTime;
            if (p2p) {
                UTReporter.commitCustomUTEvent("Page_P2PChat", 65121, false, null, "1", String.valueOf(cost), null);
            } else if (atMessagesOnly) {
                UTReporter.commitCustomUTEvent("Page_TribeChatAtMsgs", 65122, false, null, "1", String.valueOf(cost), null);
            } else {
                UTReporter.commitCustomUTEvent("Page_TribeChat", 65122, false, null, "1", String.valueOf(cost), null);
            }
            workHandler.post(new PageResultTask(this, result));
        }

        @Override
        public void onError(int code, String info) {
            long cost = SystemClock.elapsedRealtime() - syncStartTime;
            if (p2p) {
                UTReporter.commitCustomUTEvent("Page_P2PChat", 65121, true, null, "0", String.valueOf(cost), null);
            } else {
                UTReporter.commitCustomUTEvent("Page_TribeChat", 65122, true, null, "0", String.valueOf(cost), null);
            }
            workHandler.post(new RetryFailureTask(this, code));
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    /**
     * Holds at most one TimeOutAction. It clears the action after running, so running it again
     * without a new action does nothing.
     */
    class TimeOutRunnable implements Runnable {
        private TimeOutAction timeOutAction;

        private TimeOutRunnable() {
        }

        @Override
        public void run() {
            if (timeOutAction != null) {
                timeOutAction.doAction();
            }
            timeOutAction = null;
        }

        public void setTimeOutAction(TimeOutAction timeOutAction2) {
            timeOutAction = timeOutAction2;
        }
    }

    /**
     * Result of verifyMessageSyncPwd. A success posts action 20 and SuccessCallbackTask, but only
     * when a callback was given. A failure always posts action 0, reports the error on the main
     * thread and queues RetryTask on the work thread.
     */
    class PasswordCallback implements IWxCallback {
        final CloudMessageManager manager = CloudMessageManager.this;
        long startTime;
        long endTime;
        IWxCallback callback;

        public PasswordCallback(IWxCallback callback2) {
            callback = callback2;
        }

        @Override
        public void onSuccess(Object... result) {
            if (callback != null) {
                if (IMChannel.a_3) {
                    LogUploader2.d(CloudMessageManager.TAG, "漫游密码校验成功!");
                }
                postMessages(20, (List) null);
                mainHandler.post(new SuccessCallbackTask(this));
            }
        }

        @Override
        public void onError(int code, String info) {
            if (IMChannel.a_3) {
                LogUploader2.d(CloudMessageManager.TAG, "漫游密码校验失败，code = " + code + ", info = " + info);
            }
            postMessages(0, (List) null);
            mainHandler.post(new ErrorCallbackTask(this, code, info));
            workHandler.post(new RetryTask(this, code));
        }

        @Override
        public void onProgress(int progress) {
        }
    }
}
