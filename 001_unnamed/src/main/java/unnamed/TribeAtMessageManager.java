/*
 * Loads the @-messages of a tribe conversation from the local store and from the cloud, and writes
 * cloud results into the database. The public getCloudAtMessages entries store the token and
 * callback, then post a task to the worker handler. Those tasks read and write the package-private
 * fields pageTime, loadingMore, loadedMessages, enabled and disabled, and call loadMessages,
 * computeStartTime and syncAtMessages. A static generation counter ties each sync, timeout and
 * background load to the request that started it, and work whose generation no longer matches is
 * dropped. Each constructor overwrites the static account, tribeId, appContext and loginId, which
 * the static read-state helpers use.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;
import com.alibaba.mobileim.lib.presenter.cloud.CloudRequestAction;
import com.alibaba.mobileim.lib.presenter.cloud.callback.ICloudAtMessageManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeAtMessageManager extends BaseMessageLoader implements ICloudAtMessageManager {

    public TribeAtMessageManager(Context c, AccountImpl s) {
        // Takes the tribe id the base class already holds. pageSize is not set here, so it keeps
        // its default of 0.
        super(c, s);
        messageUnpacker = new MessageUnpacker(c, s.getLid());
        tribeId = super.tribeId;
        account = channelAccount;
        appContext = c;
        loginId = s.getLid();
        initStartTime();
    }

    public TribeAtMessageManager(Context c, AccountImpl s, String ccode, YWConversationType pt, long id) {
        // Page size defaults to 20.
        this(c, s, ccode, pt, id, 20);
    }

    public TribeAtMessageManager(Context c, com.alibaba.mobileim.lib.presenter.account.IAccount s, String ccode, YWConversationType pt, long id, int pageSize) {
        super(c, s, ccode, pt, id);
        // Only the two tribe conversation types take id as the base tribeId; for other types it
        // stays as the base constructor left it.
        if (conversationType == YWConversationType.Tribe || conversationType == YWConversationType.HJTribe) {
            super.tribeId = id;
        }
        messageUnpacker = new MessageUnpacker(c, s.getLid());
        this.pageSize = pageSize;
        initStartTime();
        // The statics are overwritten on every construction, so the static helpers always use the
        // most recently built manager's account, tribe and login.
        tribeId = super.tribeId;
        account = channelAccount;
        appContext = c;
        loginId = s.getLid();
    }

    public static final String TAG = TribeAtMessageManager.class.getSimpleName() + "@tribe";
    /**
     * Result of the last local load in a paging task. The paging logic treats null as zero
     * messages loaded.
     */
    List<Message> loadedMessages;
    /**
     * Paging cursor shared with the task classes, set from server time divided by 1000 or from a
     * message's time. It is the later bound of each one-week sync window.
     */
    long pageTime;
    /**
     * Cloud sync is tried only while enabled is true and disabled is false; otherwise the tasks
     * fall back to local loads.
     */
    boolean disabled = false;
    boolean enabled = true;
    /**
     * Sent with every syncTribeAtMessage request. Each getCloudAtMessages entry replaces it.
     */
    String atToken = null;
    /**
     * The list LoadAtMessagesTask loads from when a timeout fires. Its callback comes from
     * pendingCallback, which the paging entries set.
     */
    private List<YWMessage> pendingMessages = new ArrayList<YWMessage>();
    private IWxCallback pendingCallback;
    /**
     * Removed from mainHandler after every local load and every sync response or error.
     */
    TimeOutRunnable timeOutTask = new TimeOutRunnable();
    private long cloudStartTime = 0;//漫游消息拉取起始时间
    /**
     * Elapsed-realtime stamp of the latest sync request, which SyncCallback subtracts to report
     * request duration.
     */
    private long requestStartTime = 0;
    private static ImAccountSession account;
    private static long tribeId;
    private static Context appContext;
    // whether or not currently loading more items
    boolean loadingMore = false;
    /**
     * Static, so every instance shares one counter and a bump in one manager invalidates work
     * tagged by another.
     */
    private static int generation = 0;
    private Handler workHandler = WxThreadHandler.getInstance().getHandler();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String loginId;
    private MessageUnpacker messageUnpacker;
    int pageSize;


    @Override
    public List<Message> loadMessages(int conversationId) {
        return super.loadMessages(conversationId);
    }

    @Override
    protected String getDisplayName(String msgId, String conversationId) {
        return super.getDisplayName(msgId, conversationId);
    }

    @Override
    protected List<Message> getFromLocal(long loginId, List<Message> fromTime, int toTime) {
        return null;
    }

    /**
     * Once the base load has returned, a queued run of timeOutTask is dropped, so a finished local
     * load cancels the timeout fallback.
     */
    @Override
    protected List<Message> loadMessages(IWxCallback wxCallback, List<YWMessage> messages, int count) {
        List<Message> list;
        list = super.loadMessages(wxCallback, messages, count);
        mainHandler.removeCallbacks(timeOutTask);
        return list;
    }

    @Override
    protected List<Message> loadMessagesPaged(IWxCallback wxCallback, List<YWMessage> syncRequest, int iGetHis_Count, int backward) {
        List<Message> list;
        list = super.loadMessagesPaged(wxCallback, syncRequest, iGetHis_Count, backward);
        // Same as the unpaged load: a completed paged load removes the pending timeout run.
        mainHandler.removeCallbacks(timeOutTask);
        return list;
    }

    @Override
    protected void updateMessage(Message message) {
        super.updateMessage(message);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void setCloudState(boolean isOpen, IWxCallback wxCallback) {

    }

    @Override
    public void setCloudPassword(String password, IWxCallback wxCallback) {

    }

    @Override
    public void getCloudMessages(IWxCallback wxCallback, AutoCloudChatNotify pNotify, List<YWMessage> messages, boolean isRefresh,
                                 String token, boolean isFromLastMessage, boolean isQueryRoamingRecord, boolean isLastPage,
                                 boolean isMicroBlog) {

    }

    /**
     * The reload flag becomes the task's isRefresh. The isRefresh argument, pNotify and the
     * messages' page size are used only as the task receives them. pendingCallback is not updated
     * here.
     */
    @Override
    public void getCloudAtMessages(IWxCallback wxCallback, AutoCloudChatNotify pNotify, List<YWMessage> messages,
                                   boolean isRefresh, String token, int pageSize, boolean reload, boolean fromStart,
                                   boolean fromEnd) {
        atToken = token;
        workHandler.post(new CloudAtLoadTask(this, reload, fromStart, wxCallback, messages, pageSize, fromEnd));
    }

    /**
     * Storing the callback as pendingCallback lets a timeout's LoadAtMessagesTask answer it.
     */
    @Override
    public void getCloudAtMessages(IWxCallback callback, List<YWMessage> yMessages, String atToken, int page, boolean isMicroBlog, int size) {
        this.atToken = atToken;
        this.pendingCallback = callback;
        workHandler.post(new CloudAtPagingTask(this, callback, yMessages, size, page, isMicroBlog));
    }

    @Override
    public void getCloudAtMessages(IWxCallback callback, List<YWMessage> yMessages, String atToken, int from,
                                   boolean isMicroBlog, int type, int size) {
        // As with paging, the token and callback are stored before the load task is posted to the
        // worker handler.
        this.atToken = atToken;
        this.pendingCallback = callback;
        workHandler.post(new LoadCloudMessagesTask(this, callback, yMessages, size, type, from, isMicroBlog));
    }

    /**
     * fromTime is the later bound and endTime the earlier one; callers pass pageTime and pageTime
     * minus one week. The generation is read when the request goes out, so SyncCallback carries
     * it. requestStartTime is overwritten by each request, so overlapping requests time themselves
     * from the latest start.
     */
    void syncAtMessages(long fromTime, long endTime, IWxCallback wxCallback, int iGetHis_Count) {
        requestStartTime = SystemClock.elapsedRealtime();
        HttpChannel.getInstance().syncTribeAtMessage(channelAccount, super.tribeId, fromTime, endTime, iGetHis_Count, atToken, false, new SyncCallback(wxCallback, getGeneration(), fromTime, endTime));
    }

    @Override
    public void cancelLoadMessage(String memberId, Object message, AutoCloudChatNotify pNotify, IWxCallback wxCallback) {

    }

    @Override
    public void recycleManager() {
        LogUploader2.d(TAG, "recycleManager, mPNotify = null");
    }

    @Override
    public void getCloudState(IWxCallback callback) {
        DefaultCloudRequest params = new DefaultCloudRequest();
        String userId = getCurrentUserId();
        // Server time in seconds, used both as the now field and in the token entry.
        long now = channelAccount.getServerTime() / 1000L;
        params.addActor(userId);
        params.addNow(now);
        // A failure reading the token or the key is only logged, and the request still goes out
        // with the fields added before the failure.
        try {
            String token = channelAccount.asInterface().getCloudToken();
            params.addToken(token, now, userId);
            String cloudKey = channelAccount.asInterface().getCloudUniqKey();
            params.addKey(cloudKey);
        } catch (Exception e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        CloudTcpRequester.request(channelAccount, new StatusCallback(this, callback), 8194, params.getRequestParamForTcpChannel());
    }

    /**
     * The unpacked list is built but not passed on. Both inserts get the raw msgList: first the
     * @-table insert with isMicroBlog true, which skips the server read check, then the general
     * tribe-message insert with false.
     */
    public void saveCloudAtMessages(List<IMsg> msgList, String conversationId) {
        List<Message> list = new ArrayList<Message>();

        if (msgList != null && msgList.size() > 0) {
            for (IMsg message : msgList) {
                Message msg = messageUnpacker.unpackMessage(message, null);
                if (msg != null) {
                    list.add(msg);
                }
            }
        }
        // 插入数据库
        insertCloudTribeAtMessage(msgList, context, conversationId, myId, true);
        CloudMessageManager.insertCloudTribeMessage(msgList, context, conversationId, myId, false);
    }

    /**
     * Returns the @-messages newly stored: those not already in the @-table and with atFlag above
     * zero. If nothing unpacks, it returns the unpacked list as is, which is null for null input.
     */
    public static List<Message> insertCloudTribeAtMessage(List<IMsg> messages, Context appContext,
                                                          String conversationId, String accountId, boolean isMicroBlog) {
        List<Message> msgList = unpackMessages(messages, appContext, accountId, conversationId);
        //非法参数判断
        if (!(msgList != null && msgList.size() > 0))
            return msgList;

        // Builds an OR of triples. Example: ids 5 and 7 give "msgId=5 and conversationId=? and
        // senderId=? or msgId=7 and conversationId=? and senderId=?" with args [conv, sender5,
        // conv, sender7]. SQL binds AND tighter than OR, so each triple stays grouped.
        StringBuilder argsVar = new StringBuilder();
        List<String> whereArgs = new ArrayList<String>();
        for (int i = 0; i < msgList.size(); i++) {//组装查询语句
            long msgId = msgList.get(i).getMsgId();
            String senderId = msgList.get(i).getAuthorId();
            msgList.get(i).setConversationId(conversationId);
            msgList.get(i).setHasSend(YWMessageType.SendState.received);//云端消息，发送本方向为received.
            String targetId = msgList.get(i).getConversationId();
            // Skipped entries never appear in the query, so they cannot be matched as existing and
            // stay in msgMap below.
            if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(targetId) || msgId == 0)
                continue;

            // The first kept entry writes no leading " or "; each later kept entry begins with it.
            if (argsVar.length() == 0) {
                // msgId is numeric and written into the text, while the two string ids go through
                // bound arguments.
                argsVar.append("msgId").append("=").append(msgId).append(" and ");
                argsVar.append("conversationId").append("=?").append(" and ");
                argsVar.append("senderId").append("=?");
                whereArgs.add(targetId);
                whereArgs.add(senderId);
                continue;
            }
            argsVar.append(" or ");
            argsVar.append("msgId").append("=").append(msgId).append(" and ");
            argsVar.append("conversationId").append("=?").append(" and ");
            argsVar.append("senderId").append("=?");
            whereArgs.add(targetId);
            whereArgs.add(senderId);
        }

        //Message阶段性处理结果保存在HashMap中，key = MsgId + MsgSenderId + ConversationId
        Map<String, Message> msgMap = new LinkedHashMap<String, Message>(messages.size());
        MessageUnpacker unpacker = new MessageUnpacker(appContext, accountId);
        for (IMsg message : messages) {//格式转换，然后给阶段性处理结果赋值
            if (message == null)
                continue;

            Message msg = unpacker.unpackMessage(message, message.getAuthorName());
            if (msg == null)
                continue;

            msg.setConversationId(conversationId);
            msg.setHasSend(YWMessageType.SendState.received);//云端消息，发送本方向为received.
            long _msgId = msg.getMsgId();
            String hupanId = msg.getConversationId();
            msgMap.put(_msgId + msg.getAuthorId() + hupanId, msg);
        }


        //从db里查询出已存在的消息，从msgMap移除
        Cursor cursor = null;
        try {
            // Any row the query returns marks its message as already stored. The cursor is closed
            // in finally even if reading a column throws.
            cursor = DataBaseUtils.doContentResolverQueryWrapper(
                    appContext,
                    Constract.a.a,
                    accountId,
                    null,
                    argsVar.toString(),
                    whereArgs.toArray(new String[whereArgs.size()]),
                    null
            );
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();//查出的db数据从前面依次遍历
                while (!cursor.isAfterLast()) {
                    long msgId = cursor.getLong(cursor.getColumnIndex("msgId"));
                    String senderId = cursor.getString(cursor.getColumnIndex("senderId"));
                    String targetId = cursor.getString(cursor.getColumnIndex("conversationId"));
                    if (msgMap.get(msgId + senderId + targetId) != null) {
                        msgMap.remove(msgId + senderId + targetId);
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 保存有@标记的消息
        msgList = new ArrayList<Message>();
        // Only new messages with a positive atFlag are kept. LinkedHashMap keeps them in the order
        // of the input.
        for (Map.Entry<String, Message> entry : msgMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getAtFlag() > 0) {
                msgList.add(entry.getValue());
            }
        }
        saveAtMessages(appContext, msgList, isMicroBlog, accountId);

        // The read check runs only for non-microblog inserts. With generation 0 and no result
        // callback, its success notice is posted only while the static generation is still 0.
        if (!isMicroBlog) {
            List<IMsg> elements = new ArrayList<IMsg>();
            if (msgList.size() > 0)
                elements = new ArrayList<IMsg>(msgList);
            checkAtMsgIsReallyRead(elements, new ReadStatusCallback(elements, 0, null));
        }
        return msgList;
    }//end insertCloudTribeAtMessage

    /**
     * Each message is marked as cloud before its values are taken, and all rows go in one
     * replaceValue call. The only caller passes non-null entries with atFlag above zero, so every
     * slot of values is filled.
     */
    private static void saveAtMessages(Context context, List<Message> msgList, boolean isMicroBlog, String ywEgoAccount) {
        int size = msgList.size();
        if (size > 0) {
            ContentValues[] values = new ContentValues[size];
            Message msg;
            for (int i = 0; i < size; i++) {
                msg = msgList.get(i);
                if (msg == null || msg.getAtFlag() <= 0)
                    continue;

                msg.setCloud(true);
                values[i] = msg.getAtMsgContentValues();
                values[i].put("_sqlReplace", true);
            }
            LogUploader2.d(TAG, "values length:" + values.length);
            DataBaseUtils.replaceValue(context, Constract.a.a, ywEgoAccount, values);
        }
    }

    /**
     * Updates each row matched by msgId alone. readState is 1 when isAtMsgHasRead is set and 0
     * otherwise, and the read and unread counts are copied when the message is a MessageItem or a
     * Message.
     */
    private static void updateReadState(Context appContext, String loginId, List<IMsg> messages) {
        if (messages == null || messages.size() == 0) return;

        // 更新数据库
        for (IMsg message : messages) {
            String[] whereArgs = {String.valueOf(message.getMsgId())};
            ContentValues value = new ContentValues();
            value.put("readState", message.isAtMsgHasRead() ? 1 : 0);
            if (message instanceof MessageItem) {
                value.put("readCount", ((MessageItem) message).getReadCount());
                value.put("unReadCount", ((MessageItem) message).getUnreadCount());
            } else if (message instanceof Message) {
                value.put("readCount", ((Message) message).getReadCount());
                value.put("unReadCount", ((Message) message).getUnreadCount());
            }
            DataBaseUtils.updateValue(appContext, Constract.a.a,
                    loginId, "msgId=?", whereArgs, value);
        }
    }

    /**
     * Unpacks with each message's author name, keyed by msgId plus conversation id. A repeated key
     * keeps its first position but takes the later message. Null input returns null; null or
     * unparseable entries are skipped.
     */
    private static List<Message> unpackMessages(List<IMsg> msgList, Context context,
                                                String loginId, String conversationCode) {
        List<Message> finalMsgList = null;
        if (msgList != null) {
            MessageUnpacker unpacker = new MessageUnpacker(context, loginId);
            Map<String, Message> map = new LinkedHashMap<String, Message>(msgList.size());
            finalMsgList = new ArrayList<Message>();
            Message message;
            for (IMsg msg : msgList) {
                if (msg == null) continue;
                message = unpacker.unpackMessage(msg, msg.getAuthorName());
                if (message != null) {
                    message.setConversationId(conversationCode);
                    map.put(message.getMsgId() + message.getConversationId(), message);
                }
            }

            for (Map.Entry<String, Message> entry : map.entrySet()) {
                finalMsgList.add(entry.getValue());
            }
        }
        return finalMsgList;
    }

    /**
     * cloudStartTime becomes the later of the cloud open time and one week before server time, and
     * an open time of 0 or less counts as unset. Example: server time 1,000,000,000 ms gives a
     * floor of 395,200; an open time of 500,000 wins, while 300,000 yields 395,200.
     */
    private void initStartTime() {
        long cloudOpenTime = channelAccount.getCloudOpenTime();
        // 604800 秒 = 一周
        if (cloudOpenTime <= 0) {
            cloudStartTime = userAccount.getServerTime() / 1000 - 604800L;
        } else if (cloudOpenTime > userAccount.getServerTime() / 1000 - 604800L) {
            cloudStartTime = cloudOpenTime;
        } else {
            cloudStartTime = userAccount.getServerTime() / 1000 - 604800L;
        }
    }

    static synchronized int getGeneration() {
        // Timeouts, callbacks and background loads compare against this to tell whether their
        // request is still current.
        return generation;
    }

    final synchronized void nextGeneration() {
        // Every task, timeout or callback tagged with the earlier value stops matching.
        generation++;
    }

    synchronized void logLoadFailure(int retCode, long startTime, long endTime) {
        // Logging happens only when IMChannel.a_3 is set; the switch returns for every code.
        if (IMChannel.a_3) {
            LogUploader2.d(TAG, "漫游消息失败, retCode = " + retCode + ", startTime = " + startTime +
                    ", endTime = " + endTime);
        }
        switch (retCode) {
            default:
                return;
        }
    }

    void postTimeOutAction(boolean setLogoutException, TimeOutAction timeOutAction) {
        // Posted to mainHandler, the same handler from which timeOutTask is removed when a load or
        // sync finishes.
        mainHandler.post(new ScheduleTimeoutTask(this, setLogoutException, timeOutAction));
    }

    /**
     * 从服务器获取消息是否已读的状态
     */

    public static void checkAtMsgIsReallyRead(List<IMsg> elements,
                                              IWxCallback resultCallback) {
        // With a null static account (no manager built yet) or tribe id 0, no request is made and
        // this method never calls the callback.
        if (account == null || tribeId == 0) return;
        List msgIds = new ArrayList<List<Object>>();
        for (IMsg element : elements) {
            // Each entry is a two-item list: the author id as converted by getAuthorTbId, then
            // msgId. An empty input still sends a request with an empty list.
            List listMsgIds = new ArrayList<Object>();
            listMsgIds.add(getAuthorTbId(element));
            listMsgIds.add(element.getMsgId());
            msgIds.add(listMsgIds);
        }
        LogUploader2.d(TAG, "checkAtMsgIsReallyRead()---list:" + msgIds.toString());
        HttpChannel.getInstance().syncTribeAtMsgUnReadCount(account, resultCallback, tribeId, msgIds);
    }

    protected String getCurrentUserId() {
        return UserIdUtil.hupanIdToTbId(channelAccount.getID());
    }

    private static String getAuthorTbId(IMsg msg) {
        String authorId = msg.getAuthorId();
        // Ids with any of the three listed prefixes are returned unchanged. Ids with the hupan
        // prefix are converted, and any other id gets the prefix added by addCnTaobaoPrefix.
        if (authorId.startsWith("iwangxin") ||
                authorId.startsWith("u") ||
                msg.getAuthorId().startsWith("cntaobao")) {
        } else if (msg.getAuthorId().startsWith(UserIdUtil.getHupanPrefix())) {
            authorId = UserIdUtil.hupanIdToTbId(msg.getAuthorId());
        } else {
            authorId = UserIdUtil.addCnTaobaoPrefix(msg.getAuthorId());
        }
        return authorId;
    }

    /**
     * Returns the sendTime of the row with the highest msgId when that is later than one week
     * before server time; otherwise, or for an empty table, it returns that week-ago value. It
     * only reads and sets no field.
     */
    final long computeStartTime() {
        long weekAgo = userAccount.getServerTime() / 1000 - 604800L;
        long startTime = weekAgo;
        Cursor cursor = null;
        try {
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a,
                    myId, new String[]{"sendTime"}, null, null, "msgId desc limit 1");
            if (cursor != null && cursor.moveToFirst()) {
                long index = cursor.getLong(cursor.getColumnIndex("sendTime"));
                if (index > weekAgo) {
                    startTime = index;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return startTime;
    }

    /**
     * Unpacks each non-null message and stamps this conversation's id. Entries that are null or
     * fail to unpack are dropped, and null or empty input gives an empty list.
     */
    List<IMsg> unpackList(List<IMsg> messages) {
        List<IMsg> iMsgsList = new ArrayList<IMsg>();
        if (messages != null && messages.size() > 0) {
            for (IMsg iMsg : messages) {
                if (iMsg != null) {
                    Message msg = messageUnpacker.unpackMessage(iMsg, null);
                    if (msg != null) {
                        msg.setConversationId(conversationId);
                        iMsgsList.add(msg);
                    }
                }
            }
        }
        return iMsgsList;
    }

    /**
     * Fallback load started by a timeout. It runs loadMessages in the background and answers
     * pendingCallback on the main thread if its generation is still current.
     */
    class LoadAtMessagesTask extends AsyncTask<Void, Void, List<Message>> {

        private int generation = 0;
        private long startTime = 0;

        public LoadAtMessagesTask(int generation, long startTime) {
            this.generation = generation;
            this.startTime = startTime;
        }

        @Override
        protected List<Message> doInBackground(Void... params) {
            // A startTime of 0 keeps the current cursor.
            if (startTime != 0) {
                pageTime = startTime;
            }
            List<Message> msgList = null;
            // With no pending callback there is nothing to answer; the null result is then dropped
            // in deliverResult.
            if (pendingCallback == null) {
                return msgList;
            }
            msgList = loadMessages(pendingCallback, pendingMessages, pageSize);
            if (!msgList.isEmpty()) {
                // The first loaded message's time becomes the cursor for the next page.
                pageTime = msgList.get(0).getTime();
            }
            return msgList;
        }

        /**
         * Called on the UI thread with the loaded messages.
         */
        protected void deliverResult(List<Message> cursor) {
            // Delivered only if nothing bumped the generation after the timeout started this task.
            // The bump afterwards makes any other work holding the same generation drop its
            // result.
            if (generation == getGeneration() && cursor != null) {
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(cursor);
                }
                nextGeneration();
            }

            super.onPostExecute(cursor);
        }

        @Override
        protected void onPostExecute(List<Message> cursor) {
            deliverResult(cursor);
        }

    }

    /**
     * Runs whatever action was set last, at most once per set, since the action is cleared after
     * each run.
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

        public void setTimeOutAction(TimeOutAction timeOutAction) {
            this.timeOutAction = timeOutAction;
        }
    }

    class TimeOutAction implements CloudRequestAction {

        private int generation = 0;

        private long startTime = 0;

        public TimeOutAction(int generation, long startTime) {
            this.generation = generation;
            this.startTime = startTime;
        }

        @Override
        public void doAction() {
            // A timeout that outlived its request, because a newer request or result moved the
            // generation, does nothing.
            if (generation != getGeneration()) {
                return;
            }

            nextGeneration();
            if (IMChannel.a_3) {
                LogUploader2.d(TAG, "TimeOutAction");
            }

            // The task gets the bumped value, so work tagged before the timeout no longer matches
            // while this load can still deliver.
            LoadAtMessagesTask task = new LoadAtMessagesTask(getGeneration(), startTime);
            task.execute();
        }

    }

    /**
     * Applies the server's read status to the given messages, saves it to the database and posts a
     * notice on the main thread.
     */
    static class ReadStatusCallback implements IWxCallback {

        IWxCallback resultCallback;
        List<IMsg> messages;
        private int generation;

        public ReadStatusCallback(List<IMsg> messages, int generation,
                                  IWxCallback resultCallback) {
            this.messages = messages;
            this.generation = generation;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onSuccess(Object... result) {
            JSONArray jsonArray = null;
            try {
                // Expects result[0] as JSON of the form
                // {"result":{"msgs":[{"uuid","read","unread"}]}}; a parse failure is only printed.
                JSONObject jsonObject = new JSONObject(result[0].toString());
                LogUploader2.d(TAG, "result[0].toString():" + result[0].toString());
                if (jsonObject.has("result")) {
                    JSONObject resultJson = jsonObject.getJSONObject("result");
                    if (resultJson.has("msgs")) {
                        jsonArray = resultJson.getJSONArray("msgs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            for (IMsg message : messages) {
                                // Direction 1 messages take a read flag from read == 1. Direction
                                // 0 messages take the read and unread counts. The server entry is
                                // matched by comparing uuid to msgId.
                                if (message.getDirection() == 1 && message.getMsgId() == object.getLong("uuid")) {
                                    if (object.getInt("read") == 1) {
                                        message.setAtMsgHasRead(true);
                                    } else {
                                        message.setAtMsgHasRead(false);
                                    }
                                }
                                if (message.getDirection() == 0 && message.getMsgId() == object.getLong("uuid")) {
                                    if (message instanceof MessageItem) {
                                        ((MessageItem) message).setReadCount(object.getInt("read"));
                                        ((MessageItem) message).setUnreadCount(object.getInt("unread"));
                                    }
                                    if (message instanceof Message) {
                                        ((Message) message).setReadCount(object.getInt("read"));
                                        ((Message) message).setUnreadCount(object.getInt("unread"));
                                    }
                                }
                            }
                        }
                    }
                }

                // The database is written only when the server returned at least one entry.
                if (jsonArray != null && jsonArray.length() > 0) {
                    updateReadState(appContext, loginId, messages);
                }
                // The success notice goes out only while the generation given at construction is
                // still current.
                if (generation == getGeneration()) {
                    new Handler(Looper.getMainLooper()).post(new NotifySuccessTask(this));
                    LogUploader2.d(TAG, "漫游消息成功回调执行:" + "resultCallback.onSuccess(msgList)：");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errCode, String description) {
            // On a failed read check the cached-success notice is posted instead, so the caller
            // still hears back.
            new Handler(Looper.getMainLooper()).post(new NotifyCachedSuccessTask(this));
        }

        @Override
        public void onProgress(int progress) {

        }

    }

    /**
     * Wraps the caller's callback for one sync request. It records the request's generation and
     * time window, cancels the pending timeout on any response, and reports timing.
     */
    class SyncCallback implements IWxCallback {

        final IWxCallback wrappedCallback;
        final TribeAtMessageManager manager = TribeAtMessageManager.this;
        int generation;
        long fromTime;
        long endTime;

        private SyncCallback(IWxCallback callback, int generation, long fromTime, long endTime) {
            this.wrappedCallback = callback;
            this.generation = generation;
            this.fromTime = fromTime;
            this.endTime = endTime;
        }

        @Override
        public void onSuccess(Object... result) {
            UTReporter.commitCustomUTEvent("Page_TribeChatAtMsgs", 65122, false, null, "1",
                    String.valueOf(SystemClock.elapsedRealtime() - requestStartTime), null);
            mainHandler.removeCallbacks(timeOutTask);
            // The result is handled on the worker handler, not on the thread that delivered it.
            workHandler.post(new OnQueryResultTask(this, result));
        }

        @Override
        public void onError(int errCode, String description) {
            long elapsed = SystemClock.elapsedRealtime() - requestStartTime;
            mainHandler.removeCallbacks(timeOutTask);
            // Elapsed time is measured from the latest requestStartTime.
            UTReporter.commitCustomUTEvent("Page_TribeChat", 65122, true, null, "0", String.valueOf(elapsed), null);
            if (wrappedCallback != null) {
                // The caller gets error code 0 here, not errCode; the real code goes only to
                // RetryLoadTask.
                wrappedCallback.onError(0, "漫游消息失败");
            }
            // The retry task gets the real error code, after the caller has been told of the
            // failure.
            workHandler.post(new RetryLoadTask(this, errCode));
        }

        @Override
        public void onProgress(int progress) {

        }

    }
}
