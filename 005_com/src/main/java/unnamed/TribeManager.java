/*
 * Keeps the signed-in account's tribes and their members in step across the server, the in-memory
 * TribeNickCache, and the account's tribe and member tables. Requests go out through
 * TribeOperationMgr or SocketChannelApi. Their callbacks, several of them separate classes in this
 * package, update cache and database on success and then pass the result on. Pushed tribe messages
 * and system messages arrive through the ITribeMessageCallback methods and become the same updates
 * plus listener events. Cache inserts and listener calls are posted to main-looper handlers, so
 * they run after the current work in posting order, while database writes mostly run on the
 * calling thread.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.IReadedNotify;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.gingko.presenter.tribe.TribeOperationMgr;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeCallback;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeMemberCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.alibaba.mobileim.lib.presenter.message.MessageList;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.Base64Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tribe Group Manager
 */
public class TribeManager implements ITribeMessageCallback, ITribeManager {

    /**
     * Log tag, also used by the callback classes in this package.
     */
    static final String TAG = TribeManager.class.getSimpleName();
    /**
     * Its getID() scopes every database call and forms part of each prefs key written here.
     */
    ImAccountSession account;
    Context context;
    /**
     * uiHandler and mainHandler both post to the main looper, so tasks posted through either one
     * share a single queue order.
     */
    private Handler uiHandler;
    /**
     * Read directly by the callback classes; inserts made through cacheTribe are deferred to the
     * main thread.
     */
    TribeNickCache tribeCache;
    /**
     * Set only through setTribeLoeaded and returned by isTribeLoaded; this class does not read it
     * itself.
     */
    public boolean tribeLoaded = false;
    IMContext imContext;
    /**
     * Fetched from imContext on the first getTribeShowName call and kept once it is non-null.
     */
    private ContactService contactManager;
    private Handler mainHandler;
    /**
     * Plain ArrayList that is iterated inside the main-thread runnables of handleSysMessage.
     */
    List<IYWTribeChangeListener> listeners;

    public TribeManager(ImAccountSession account, Context context, IMContext imContext) {
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<>();
        this.account = account;
        this.context = context;
        this.imContext = imContext;
        // The cache is handed this manager as well as the account.
        tribeCache = new TribeNickCache(account, null, this);
    }


    public void onTribeChange(long[] tribeIds) {
        for (IYWTribeChangeListener changeListener : listeners) {
        }
    }

    public void onTribeAdd(final Tribe tribe) {
        for (IYWTribeChangeListener changeListener : listeners) {
        }
    }

    public void onTribeExit(long tribeId) {
        for (IYWTribeChangeListener changeListener : listeners) {
        }
    }

    @Override
    public void quitTribe(final long tribeId) {
        // Runs on the main thread, so it is ordered after any cacheTribe posts already queued.
        // Remove and re-add the tribe so it stays cached with cache type 0, not dropped; its local
        // rows are deleted only when it was found in the cache (unnamed.QuitTribeTask).
        mainHandler.post(new QuitTribeTask(this, tribeId));
    }

    @Override
    public void blockTribe(ITribe tribe, IWxCallback callback) {
        // Cache and database change only in TribeSettingCallback.onSuccess, after the server accepts the
        // setting. The current at-flag is kept and the receive type is set to 0.
        TribeSettingCallback cb = new TribeSettingCallback((Tribe) tribe, 0,
                tribe.getAtFlag(), callback);
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(account,
                tribe.getTribeId(),
                0,
                tribe.getAtFlag(), 10, cb);
    }

    /**
     * Receive type 2 and at-flag 1 are the same pair a created or joined tribe starts with. Local
     * state changes only in TribeSettingCallback, after the server accepts.
     */
    @Override
    public void unblockTribe(ITribe tribe, IWxCallback callback) {
        TribeSettingCallback cb = new TribeSettingCallback((Tribe) tribe, 2,
                1, callback);
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(account,
                tribe.getTribeId(),
                2,
                1, 10, cb);
    }


    /**
     * Receive type 1 with at-flag 1; none of the other setting methods here uses receive type 1.
     */
    @Override
    public void receiveNotAlertTribeMsg(ITribe tribe, IWxCallback callback) {
        TribeSettingCallback cb = new TribeSettingCallback((Tribe) tribe, 1,
                1, callback);
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(account,
                tribe.getTribeId(),
                1,
                1, 10, cb);
    }


    /**
     * Both values are 0, whereas blockTribe keeps the tribe's current at-flag.
     */
    @Override
    public void blockAtMessage(ITribe tribe, IWxCallback callback) {
        TribeSettingCallback cb = new TribeSettingCallback((Tribe) tribe, 0, 0,
                callback);
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(account,
                tribe.getTribeId(),
                0,
                0, 10, cb);
    }

    /**
     * Keeps the tribe's current receive type and only raises the at-flag to 1, so a tribe set to
     * receive type 0 by blockTribe keeps it.
     */
    @Override
    public void unblockAtMessage(ITribe tribe, IWxCallback callback) {
        TribeSettingCallback cb = new TribeSettingCallback((Tribe) tribe, tribe.getMsgRecType(),
                1, callback);
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(account,
                tribe.getTribeId(),
                tribe.getMsgRecType(),
                1, 10, cb);
    }

    /**
     * Returns a new list copied from the cache. When the cache is empty it loads from storage
     * through initTribe and copies again, so an account with no tribes runs initTribe on every
     * call.
     */
    @Override
    public List<ITribe> getTribes() {
        List<ITribe> allTribes = new ArrayList<ITribe>();
        allTribes.addAll(tribeCache.getCacheList());
        if (allTribes.size() == 0) {
            tribeCache.initTribe(context, account);
            allTribes.addAll(tribeCache.getCacheList());
        }
        return allTribes;
    }

    @Override
    public void syncTribes(final IWxCallback callback) {
        // Start time for the elapsed milliseconds reported with the UT event on success and on
        // failure.
        final long start = SystemClock.elapsedRealtime();
        TribeOperationMgr.getTribeList(account, new GetTribeCallback(null, new GetTribeCallback.GetTribeListner() {
            @Override
            public void onFinish(boolean success, List<TribeInfo> tribeInfos, int code, String info) {
                // Failure posts the error to the main thread and reports "0" with the elapsed
                // time; cache and database stay as they were.
                if (!success) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(code, info);
                            }
                        }
                    });
                    UTReporter.commitCustomUTEvent("Page_TribeList", 65127, false, null, "0", String.valueOf(SystemClock.elapsedRealtime() - start), null);
                    return;
                }
                // A null list counts as success with an empty list; the cache is left alone and no
                // UT event is sent.
                if (tribeInfos == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(new ArrayList<Tribe>());
                            }
                        }
                    });
                    return;
                }
                final List<Tribe> finalTribes = new ArrayList<Tribe>();
                List<ContentValues> values = new ArrayList<ContentValues>();
                // This list object is cleared and refilled with the server's tribes on the main
                // thread below.
                final List<Tribe> cache = tribeCache.getCacheList();

                // Every cached tribe is marked 0 first; each tribe the server returns is set back
                // to 1 in the next loop.
                for (Tribe tribe : cache) {
                    tribe.setCacheType(0);
                }

                for (TribeInfo tribeInfo : tribeInfos) {
                    // The cached object is reused when the id is known, so other holders of that
                    // object see setTribe's new values.
                    Tribe tribe = tribeCache.getItem(tribeInfo.getTid());
                    if (tribe == null) {
                        tribe = new Tribe();
                    }
                    tribe.setTribe(tribeInfo);
                    // The server's icon is also stored as the formal icon URL.
                    tribe.setFormalIconUrl(tribe.getTribeIcon());

                    tribe.setCacheType(1);
                    values.add(tribe.getContentValues());
                    finalTribes.add(tribe);
                }
                int size = cache.size();
                for (int i = 0; i < size; i++) {
                    Tribe tribe = cache.get(i);
                }
                // 数据库替换
                DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                        values.toArray(new ContentValues[values.size()]));
                // The change notification, cache swap and caller success run together on the main
                // thread. They follow the database replace, which has already finished on this
                // thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int size = finalTribes.size();
                        // onTribeChange is skipped for an empty server list, but the cache is
                        // still cleared below.
                        if (size > 0) {
                            long[] ids = new long[size];
                            for (int i = 0; i < size; i++) {
                                Tribe tribe = finalTribes.get(i);
                                ids[i] = tribe.getTribeId();
                            }
                            onTribeChange(ids);
                        }
                        cache.clear();
                        cache.addAll(finalTribes);
                        if (callback != null) {
                            callback.onSuccess(finalTribes);
                        }
                    }
                });
                // Success ("1") is reported as soon as the main-thread work is posted, before the
                // caller's callback has run.
                UTReporter.commitCustomUTEvent("Page_TribeList", 65127, false, null, "1", String.valueOf(SystemClock.elapsedRealtime() - start), null);

            }
        }), 0);
    }

    /**
     * Returns the cached tribe at once, or null if it is not cached, with no database lookup. It
     * also starts a server refresh whose result is cached, written to the tribes table and then
     * passed to the callback.
     */
    @Override
    public ITribe getTribeInfo(final long tribeId, final IWxCallback callback) {
        Tribe tribe = tribeCache.getItem(tribeId);
        int tag = 0;
        if (tribe != null) {
            // The cached bulletin timestamp goes to the server as the tag; an uncached tribe sends
            // 0.
            tag = tribe.getBulletinLastModified();
        }
        IWxCallback tribeInfoCallback = new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // Responses of any other shape are reported to the caller's callback as an error.
                if (result != null && result.length == 1 && result[0] instanceof ImRspTribe) {
                    ImRspTribe taskRet = (ImRspTribe) result[0];
                    TribeInfoPacker packer = new TribeInfoPacker();
                    packer.unpackData(taskRet.getRspData());
                    LogUploader2.debug(TAG, "getRspData:" + taskRet.getRspData());
                    TribeInfo tribeInfo = packer.getTribe();
                    // An unparsable response is reported as an error.
                    if (tribeInfo == null) {
                        onError(0, "tribe info unavailable");
                        return;
                    }
                    Tribe cacheTribe = tribeCache.getItem(tribeId);
                    if (cacheTribe == null) {
                        // A tribe first seen here gets the same at-flag 1 and receive type 2 that
                        // join and create use.
                        cacheTribe = new Tribe();
                        cacheTribe.setTribeId(tribeId);
                        cacheTribe.setAtFlag(1);
                        cacheTribe.setMsgRecType(2);
                    }

                    cacheTribe.setBulletinLastModified(tribeInfo.getBulletinLastModified());
                    cacheTribe.setTribeBulletin(tribeInfo.getBulletin());
                    // The suffix is added to every icon URL fetched here, and a missing icon stays
                    // null; syncTribes uses the server icon as it is.
                    cacheTribe.setTribeIcon(tribeInfo.getIcon() != null ? tribeInfo.getIcon() + "&wxasynTag=1" : null);
                    cacheTribe.setTribeName(tribeInfo.getName());
                    cacheTribe.setMemberCount(tribeInfo.getMemberCount());
                    cacheTribe.setCheckMode(tribeInfo.getCheckMode());
                    // The cache insert is only posted, so a newly built Tribe reaches the cache
                    // after the caller's callback below may already have it.
                    cacheTribe(cacheTribe);
                    DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                            cacheTribe.getContentValues());

                    // Posted after cacheTribe's post on the same handler, so the change
                    // notification runs after the cache insert.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onTribeChange(new long[] {tribeId});
                        }
                    });
                    // Called directly on whichever thread delivered the response, not posted.
                    if (callback != null) {
                        callback.onSuccess(cacheTribe);
                    }
                } else {
                    onError(0, "tribe info unavailable");
                }
            }

            // Also reached from the two parse-failure paths in onSuccess, with code 0.
            @Override
            public void onError(int errCode, String info) {
                if (callback != null) {
                    callback.onError(errCode, info);
                }
            }

            @Override
            public void onProgress(int i) {
                if (callback != null) {
                    callback.onProgress(i);
                }
            }

        };
        // The refresh runs asynchronously, so the return value below is the tribe as cached before
        // it.
        TribeOperationMgr.getTribeInfo(account, tribeInfoCallback, tribeId, tag);
        return tribe;
    }

    /**
     * Defers the cache insert to the main thread. A getItem made right after this call can still
     * miss the tribe, and inserts run in posting order with the manager's other main-thread tasks.
     */
    void cacheTribe(final Tribe tribe) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                tribeCache.addItem(tribe);
            }
        });
    }

    /**
     * Reads one tribe's member rows on a pool thread and calls back on that thread. The result is
     * null only when the query gave no cursor; otherwise it is a list, empty if no rows match.
     */
    @Override
    public void getLocalMembers(final long tribeId, final IWxCallback callback) {
        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
            @Override
            public void run() {
                List<WXTribeMember> members = null;
                Cursor cursor = null;
                try {
                    cursor = DataBaseUtils.doContentResolverQueryWrapper(context, TribesConstract.a.a,
                            account.getID(), null, "tribe_id=?",
                            new String[] {String.valueOf(tribeId)}, null);
                    if (cursor != null) {
                        members = new ArrayList<WXTribeMember>();
                        while (cursor.moveToNext()) {
                            String memberId = cursor.getString(cursor.getColumnIndex("user_id"));
                            WXTribeMember member = new WXTribeMember(memberId);
                            member.setTribeId(cursor.getLong(cursor.getColumnIndex("tribe_id")));
                            member.setRole(cursor.getString(cursor.getColumnIndex("tribe_role")));
                            member.setTribeNick(cursor.getString(cursor.getColumnIndex("user_tribe_nick")));
                            members.add(member);
                        }
                    }
                } finally {
                    // The finally block closes the cursor even when a column read throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // callback may be null; the rows are then read and dropped.
                if (callback != null) {
                    callback.onSuccess(members);
                }
            }
        });

    }

    /**
     * The tribe must be known locally, from cache or database, because its member-list timestamp
     * goes with the request. An unknown tribe fails at once with code 0. Both paths call callback
     * without a null check, so it must not be null.
     */
    @Override
    public void getMembers(final long tribeId, final IWxCallback callback) {
        final Tribe tribe = (Tribe)getSingleTribe(tribeId);
        if (tribe != null) {
            IWxCallback tribeMemberCallback = new GetTribeMemberCallback(tribeCache, tribeId, new GetTribeMemberCallback.GetTribeMemberListener() {
                @Override
                public void onFinish(List<WXTribeMember> members, int errCode, String info) {

                    // The caller hears first; the member count and member table are updated
                    // afterwards on the same thread.
                    if (members != null) {
                        callback.onSuccess(members);
                        tribe.setMemberCount(members.size());
                        DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                                tribe.getContentValues());
                    } else {
                        callback.onError(errCode, info);
                    }
                    if (members != null) {
                        // All rows for this tribe are deleted before the new list is written, so
                        // members absent from the server list drop out. The tribe id here is part
                        // of the selection string, not an argument.
                        DataBaseUtils.deleteValue(context, TribesConstract.a.a, account.getID(),
                                "tribe_id = " + tribeId, null);
                        ContentValues[] values = new ContentValues[members.size()];
                        int i = 0;
                        for (WXTribeMember member : members) {
                            ContentValues value = new ContentValues();
                            value.put("user_id", member.getUid());
                            value.put("tribe_id", tribeId);
                            value.put("tribe_role", member.getRole());
                            value.put("user_tribe_nick", member.getTribeNick());
                            values[i++] = value;
                        }
                        // 数据库覆盖
                        DataBaseUtils
                                .replaceValue(context, TribesConstract.a.a, account.getID(), values);
                    }
                }
            });
            // getMemberListLastModified lets the server compare against the tribe's last known
            // member list.
            TribeOperationMgr.getTribeMemberList(account, tribeMemberCallback, tribeId, tribe.getMemberListLastModified());
        } else {
            callback.onError(0, "获取群成员失败  local tribeCache not found trbeId=" + tribeId);
        }
    }


    /**
     * Returns the first usable name of three. The contact profile's show name comes first, then
     * the WX contact's user name, then the tribe nick from the cache, which may use the callback.
     * A name equal to the short user id counts as missing, so a contact known only by its id falls
     * through to the tribe nick.
     */
    @Override
    public String getTribeShowName(long tribeId, String userId, IWxCallback callback) {
        if (contactManager == null) {
            // Looked up lazily and retried on each call until imContext returns one.
            contactManager = imContext.getContactManager();
        }
        // The app key and the short user id are both derived from the full user id.
        String appKey = AccountStore.getAppkeyFromUserId(userId);
        String shortUserId = UserIdUtil.getShortUserID(userId);
        if (contactManager != null) {
            IYWContact contact = contactManager.getContactProfileInfo(shortUserId, appKey);
            if (contact != null && !TextUtils.isEmpty(contact.getShowName()) && !TextUtils.equals(contact.getShowName(), shortUserId)) {
                return contact.getShowName();
            }
        }

        // Only a Contact instance carries a user name; any other IYWContact skips this step.
        if (contactManager != null) {
            IYWContact contact = contactManager.getWXIMContact(appKey, shortUserId);
            if (contact instanceof Contact) {
                String userName = ((Contact) contact).getUserName();
                if (!TextUtils.isEmpty(userName) && !userName.equals(shortUserId)) {
                    return userName;
                }
            }
        }

        // Reached when no contact name qualifies, or when contactManager is still null.
        return tribeCache.getCacheNick(userId, tribeId, callback);
    }

    /**
     * Checks the cache first, then the tribes table. A row found there becomes a new Tribe that
     * cacheTribe only queues, so a second call before that post runs queries again and returns
     * another object.
     */
    @Override
    public ITribe getSingleTribe(long tribeId) {
        Tribe tribe = tribeCache.getItem(tribeId);
        if (tribe == null) {
            Cursor c = null;
            try {
                // The tribes table names its id column tribeid, while the member table uses
                // tribe_id.
                c = DataBaseUtils.doContentResolverQueryWrapper(context, TribesConstract.d.a,
                        account.getID(), null, "tribeid =?", new String[] {String.valueOf(tribeId)}, null);
                if (c != null) {
                    // Only the first matching row is used.
                    if (c.moveToNext()) {
                        tribe = new Tribe();
                        tribe.setTribe(c);
                        cacheTribe(tribe);
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

        }
        return tribe;
    }


    /**
     * Delegates the local load to the cache and returns its result.
     */
    public boolean initTribe() {
        return tribeCache.initTribe(context, account);
    }

    /**
     * Marks the tribe as cache type 1 and writes it on the calling thread. Then the cache insert
     * and onTribeAdd are posted to the main thread in that order, so listeners run after the
     * insert.
     */
    public void addTribe(final Tribe tribe) {
        tribe.setCacheType(1);
        DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                tribe.getContentValues());
        cacheTribe(tribe);
        // onTribeAdd is queued after cacheTribe's post, so the tribe is already in the cache when
        // it runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onTribeAdd(tribe);
            }
        });
    }

    /**
     * Returns false without touching anything for tribe id 0 or a chatting-group type. Otherwise
     * it records the invite on a tribe with cache type 0. The name, the inviter as master id, and
     * the validation code are kept, and agreeTribeInvite later reads the master id and code back.
     */
    @Override
    public boolean onTribeInvite(long tid, String tribeName, int type,
                                 String inviter, final String inviteeID,
                                 String validateCode, boolean isForceInvite) {
        if (tid == 0) {
            return false;
        } else if (type == YWTribeType.CHATTING_GROUP.type) {//聊天组类型
            return false;
        } else {
            Tribe tribe = tribeCache.getItem(tid);
            if (tribe == null) {
                tribe = new Tribe();
                tribe.setTribeId(tid);
            }
            // Cache type 0 here; it becomes 1 through addTribe or through a join message authored
            // by the account.
            tribe.setCacheType(0);
            tribe.setTribeName(tribeName);
            tribe.setMasterLongId(inviter);
            tribe.setValidatecode(validateCode);
            final Tribe finalTribe = tribe;

            cacheTribe(tribe);
            DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                    tribe.getContentValues());

            final YWTribeMember member = new WXTribeMember(inviteeID);
            // The task gets the tribe and a member built from the invitee id.
            mainHandler.post(new NotifyTribeInviteTask(this, finalTribe, member));
            DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                    tribe.getContentValues());
            return true;
        }
    }

    /**
     * Returns false only for tribe id 0; every other path reports the batch as handled, including
     * batches it skips.
     */
    @Override
    public boolean onTribeMessage(long tid, List<IMsg> messages, boolean isOffLine) {
        if (tid == 0) {
            return false;
        }

        if (IMChannel.a_4) {
            LogUploader2.debug(TAG, "onTribeMessage " + tid);
        }
        // Only the push messages that MessagePacker picks out are considered; an empty result ends
        // here.
        List<IMsg> mList = MessagePacker.getPushMessages(messages);

        if (mList == null || mList.size() == 0) {
            return true;
        }

        // The first message alone decides: tribe type 4 skips all local updates for the whole
        // batch.
        if (mList != null && mList.size() > 0) {
            IMsg msg = mList.get(0);
            if (msg instanceof MessageItem) {
                if (((MessageItem) msg).getTribeType() == 4) {
                    return true;
                }
            }
        }

        final long finalTid = tid;
        final List<IMsg> finalMList = mList;

        // Cache reads and writes for the batch run on the main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Tribe cacheTribe = tribeCache.getItem(finalTid);
                // An unknown tribe gets an entry named by its id, with cache type 1 and receive
                // type 2. It is added directly because this already runs on the main thread, and
                // getTribeInfo then fetches the real details.
                if (cacheTribe == null) {
                    cacheTribe = new Tribe();
                    cacheTribe.setTribeId(finalTid);
                    cacheTribe.setTribeName(String.valueOf(finalTid));
                    cacheTribe.setCacheType(1);
                    cacheTribe.setMsgRecType(2);
                    tribeCache.addItem(cacheTribe);
                    getTribeInfo(finalTid, null);
                } else if (cacheTribe.getCacheType() == 0 || cacheTribe.getMsgRecType() == 0) {
                    // Only tribes cached as type 0 or holding receive type 0 are changed. If every
                    // message carries an at-flag, the switch to type 1 stays in memory, because
                    // the write happens only inside the loop.
                    if (cacheTribe.getCacheType() == 0) {
                        cacheTribe.setCacheType(1);
                    }
                    // the first message without an at-flag switches the receive type
                    for (IMsg msg : finalMList) {
                        if (msg.getAtFlag() != 0) {
                            continue;
                        }

                        cacheTribe.setMsgRecType(2);
                        DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                                cacheTribe.getContentValues());
                        break;
                    }
                }
            }
        });

        return true;
    }

    /**
     * Handles each system message in two stages. On this thread it saves the old name and notice
     * to prefs, and it calls quitTribe when the tribe is closed or the account itself was removed
     * or left. Then handleSysMessage posts the parsing and listener work to the main thread.
     */
    @Override
    public boolean onTribeSysMessage(final long tribeId, final List<ITribeSysMsg> sysMsgs, boolean isOffLine) {

        if (sysMsgs != null) {
            int size = sysMsgs.size();
            for (int i = 0; i < size; i++) {
                ITribeSysMsg info = sysMsgs.get(i);
                final int subType = info.getSubType();
                // && binds tighter than ||, so type 10 always saves, and type 3 saves only when
                // the author is someone other than the account.
                if (info.getTribeSysMsgType() == 10 ||
                        info.getTribeSysMsgType() == 3 &&
                                !info.getAuthorId().equals(account.getID())) {
                    ITribe tribe = getSingleTribe(tribeId);
                    if (tribe != null) {
                        // Keys concatenate the account id, the tribe id and a suffix; for example,
                        // account "a1" with tribe 42 gives "a142name".
                        PrefsHelper.setStringPrefs(context, account.getID() + tribeId + "name", tribe.getTribeName());
                        PrefsHelper.setStringPrefs(context, account.getID() + tribeId + "notice", tribe.getTribeBulletin());
                    }
                }

                // The numeric subtype selects a WXTribeMsgType constant; subtypes with no case
                // here only go on to handleSysMessage.
                switch (WXType.WXTribeMsgType.valueOf(subType)) {
                    case sysCloseTribe:
                        // 群解散的时候关闭群
                        quitTribe(tribeId);
                        break;
                    case updateMemberNick: {
                        updateMemberNick(tribeId, info);
                    }
                     break;
                    // A removal checks the changer id against the account, while a quit checks the
                    // author id.
                    case sysDelMember:// delete member cmd
                        String userId = info.getChangerId();
                        if (userId.equals(account.getID())) {
                            quitTribe(tribeId);
                        }
                        break;
                    case sysQuitTribe:
                        userId = info.getAuthorId();
                        if (userId.equals(account.getID())) {
                            quitTribe(tribeId);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every message, including one that already caused quitTribe above.
                handleSysMessage(tribeId, info);
            }
        }

        return true;
    }


    /**
     * Queues the work for one system message on the main thread. There it resolves the tribe,
     * parses the JSON content into a member and a user id, and then changes counts, roles or info
     * and notifies every listener according to the subtype.
     */
    private void handleSysMessage(final long tribeId, final ITribeSysMsg sysMsg) {
        if (sysMsg == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int subType = sysMsg.getSubType();

                // For an unknown tribe, listeners receive a new Tribe holding only its id, while
                // getTribeInfo fetches the full data.
                Tribe tribe = (Tribe)getSingleTribe(tribeId);
                if (tribe == null) {//如果tribe为空则拉取一次完整tribeInfo
                    getTribeInfo(tribeId, null);
                    tribe = new Tribe();
                    tribe.setTribeId(tribeId);
                }

                String content = sysMsg.getContent();
                // The member starts with an empty uid; fromId, userId or msgContent.userId fill it
                // in depending on the subtype.
                WXTribeMember member = new WXTribeMember("");
                String userId = "";
                JSONObject jsonObject = null;
                try {
                    member.setTribeId(tribeId);
                    jsonObject = new JSONObject(content);

                    String longFromId = null;
                    // fromId, when present, is decoded to a long user id and becomes the member's
                    // uid.
                    if (jsonObject.has("fromId")) {
                        longFromId = jsonObject.getString("fromId");
                        longFromId = Base64Util.fetchDecodeLongUserId(longFromId);
                        member.setUid(longFromId);
                    }

                    String longUserId = "";
                    // userId keeps the short form; the removal and quit cases below put it on the
                    // member.
                    if (jsonObject.has("userId")) {
                        longUserId = jsonObject.getString("userId");
                        longUserId = Base64Util.fetchDecodeLongUserId(longUserId);
                        userId = UserIdUtil.getShortUserID(longUserId);
                    }
                    // For a removal, the removed user in msgContent.userId replaces the top-level
                    // userId.
                    if (WXType.WXTribeMsgType.valueOf(subType) == WXType.WXTribeMsgType.sysDelMember) {
                        if (jsonObject.has("msgContent")) {
                            JSONObject msgObject = jsonObject.getJSONObject("msgContent");
                            if (msgObject.has("userId")) {
                                longUserId = msgObject.getString("userId");
                                longUserId = Base64Util.fetchDecodeLongUserId(longUserId);
                                userId = UserIdUtil.getShortUserID(longUserId);
                            }
                        }

                    } else if (WXType.WXTribeMsgType.valueOf(subType) == WXType.WXTribeMsgType.sysManagerChanged) {
                        // On a manager change, the appointed user becomes the member, with role
                        // host in a chatting group and manager otherwise.
                        if (jsonObject.has("msgContent")) {
                            JSONObject msgObject = jsonObject.getJSONObject("msgContent");
                            String longUserTag = msgObject.getString("userId");
                            longUserTag = Base64Util.fetchDecodeLongUserId(longUserTag);
                            member.setUid(longUserTag);
                            if (tribe.getTribeType() == YWTribeType.CHATTING_GROUP) {
                                member.setRole("host");
                            } else {
                                member.setRole("manager");
                            }
                        }
                    } else if (subType == WXType.WXTribeMsgType.sysDelManager.getValue()) {
                        if (jsonObject.has("msgContent")) {
                            JSONObject msgObject = jsonObject.getJSONObject("msgContent");
                            String longUserTag = msgObject.getString("userId");
                            longUserTag = Base64Util.fetchDecodeLongUserId(longUserTag);
                            member.setUid(longUserTag);
                            member.setRole("normal");
                        }
                    }

                    // A non-empty tribe name in msgContent is applied for every subtype, but saved
                    // only by the cases that call saveTribe.
                    if (jsonObject.has("msgContent")) {
                        JSONObject msgObject = jsonObject.getJSONObject("msgContent");
                        if (msgObject.has("tribeName")) {
                            String name = msgObject.getString("tribeName");
                            if (!TextUtils.isEmpty(name)) {
                                tribe.setTribeName(name);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse error keeps whatever was set before it, and the switch below still
                    // runs with those values.
                    e.printStackTrace();
                }

                switch (WXType.WXTribeMsgType.valueOf(subType)) {
                    case sysCloseTribe: {
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onTribeDestroyed(tribe);
                        }
                    }
                    break;
                    case sysDelMember: {
                        // The member count changes in memory only; this case does not save the
                        // tribe.
                        tribe.setMemberCount(tribe.getMemberCount() - 1);
                        if (!TextUtils.isEmpty(userId)){
                            member.setUid(userId);
                        }
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onUserRemoved(tribe, member);
                        }
                    }
                    break;
                    case sysQuitTribe: {//退群
                        tribe.setMemberCount(tribe.getMemberCount() - 1);
                        if (!TextUtils.isEmpty(userId)){
                            member.setUid(userId);
                        }
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onUserQuit(tribe, member);
                        }
                    }
                    break;
                    case sysAdd2Tribe: {//加群
                        // The cache type becomes 1 only when the account itself authored the join
                        // message.
                        if (account.getID().equals(sysMsg.getAuthorId())) {
                            tribe.setCacheType(1);
                        }
                        // The count rises unless the joiner's uid matches the tribe's master id,
                        // for example when a master id is already set to the joining user.
                        if (tribe.getMasterLongId() == null || !tribe.getMasterLongId().equals(member.getUid())) {
                            tribe.setMemberCount(tribe.getMemberCount() + 1);
                        }
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onUserJoin(tribe, member);
                        }
                    }
                    break;
                    case sysManagerChanged: {//主席任命
                        // The top-level userId, when present, replaces the member parsed from
                        // msgContent and becomes the tribe's master id.
                        if (jsonObject != null && jsonObject.has("userId")) {
                            try {
                                String longUserId = jsonObject.getString("userId");
                                longUserId = Base64Util.fetchDecodeLongUserId(longUserId);
                                member.setUid(longUserId);
                                tribe.setMasterLongId(longUserId);
                                // When the account itself is that user, the member's role code
                                // picks the tribe role: 1 gives host, 2 gives manager, and
                                // anything else gives member.
                                if (account.getID().equals(longUserId)) {
                                    String roleStr = YWTribeRole.TRIBE_MEMBER.description;
                                    if (member.getTribeRole() == 1) {
                                        roleStr = YWTribeRole.TRIBE_HOST.description;
                                    } else if (member.getTribeRole() == 2) {
                                        roleStr = YWTribeRole.TRIBE_MANAGER.description;
                                    }
                                    tribe.setRole(roleStr);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Tribe and member rows are written before any listener is called.
                        saveTribe(tribe);
                        saveMember(member);
                        for (IYWTribeChangeListener listener : listeners) {
                            if (tribe.getTribeType() == YWTribeType.CHATTING_GROUP) {
                                listener.onTribeManagerChanged(tribe, member);
                            } else {
                                listener.onTribeRoleChanged(tribe, member);
                            }
                        }
                    }
                    break;
                    case sysDelManager://管理员角色变化
                    case geo: {//主席任命,地理围栏
                        // The member parsed above, with role normal for sysDelManager, is saved
                        // and reported as a role change.
                        saveMember(member);
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onTribeRoleChanged(tribe, member);
                        }
                    }
                    break;
                    case sysTribeInfoChanged: {
                        // The content is parsed again. A non-empty bulletin, a non-empty name and
                        // a check mode other than -1 each trigger a save, but listeners hear of an
                        // info update in every case.
                        boolean isUpdateStatus = false;
                        try {
                            JSONObject obj = new JSONObject(sysMsg.getContent());
                            if (obj.has("msgContent")) {
                                JSONObject msgObj = obj.getJSONObject("msgContent");
                                if (msgObj.has("bulletin")) {
                                    String notification = msgObj.getString("bulletin");
                                    if (!TextUtils.isEmpty(notification)) {
                                        tribe.setTribeBulletin(notification);
                                        isUpdateStatus = true;
                                    }
                                }
                                if (msgObj.has("tribeName")) {
                                    String name = msgObj.getString("tribeName");
                                    if(!TextUtils.isEmpty(name)){
                                        tribe.setTribeName(name);
                                        isUpdateStatus = true;
                                    }
                                }
                                if (msgObj.has("checkMode")) {
                                    int checkMode = msgObj.getInt("checkMode");
                                    if(checkMode !=-1){
                                        tribe.setCheckMode(checkMode);
                                        isUpdateStatus = true;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                        }
                        if (isUpdateStatus) {
                            saveTribe(tribe);
                        }
                        for (IYWTribeChangeListener listener : listeners) {
                            listener.onTribeInfoUpdated(tribe);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    @Override
    public void addTribeListener(IYWTribeChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes one occurrence of the listener.
     */
    @Override
    public void removeTribeListener(IYWTribeChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onTribeReadTime(long l, int i) {
    }

    @Override
    public void onTribeReadTimes(List<IReadedNotify> list, boolean b) {

    }

    /**
     * Only stores the flag; nothing in this class acts on it.
     */
    @Override
    public void setTribeLoeaded(boolean tribeLoaded) {
        this.tribeLoaded = tribeLoaded;
    }

    @Override
    public boolean isTribeLoaded() {
        return tribeLoaded;
    }

    /**
     * On server success it drops this tribe's system messages and re-adds the cached tribe with
     * cache type 0, so the tribe stays known. It then calls onTribeExit and writes the row. A
     * tribe that is not cached only has its system messages cleared.
     */
    @Override
    public void closeTribe(final long tribeId, final IWxCallback callback) {
        IWxCallback callback1 = new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                clearTribeSystemMessages(tribeId);
                Tribe tribe = tribeCache.removeItem(tribeId);
                if (tribe != null) {
                    tribe.setCacheType(0);
                    // Added back directly on the callback's thread, not posted through cacheTribe.
                    tribeCache.addItem(tribe);
                    onTribeExit(tribe.getTribeId());
                    DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                            tribe.getContentValues());
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errCode, String info) {
                if (callback != null) {
                    callback.onError(errCode, info);
                }
            }

            @Override
            public void onProgress(int i) {
                if (callback != null) {
                    callback.onProgress(i);
                }
            }
        };
        TribeOperationMgr.closeTribe(account, callback1, tribeId);
    }

    /**
     * No local change is made; the caller's callback goes straight to the request.
     */
    @Override
    public void setMemberLevel(long tribeID, String userId, int memberLevel, IWxCallback callback) {
        TribeOperationMgr.setMemberLevel(account, tribeID, userId, memberLevel, callback);
    }

    /**
     * The request uses the account passed in, while ExpelMemberCallback deletes the row under this
     * manager's own account.
     */
    @Override
    public void expelTribeMember(ImAccountSession account, IWxCallback callback, long tribeId, String userId) {
        IWxCallback callback1 = new ExpelMemberCallback(this, callback, tribeId, userId);
        TribeOperationMgr.expelTribeMember(account, callback1, tribeId, userId);
    }

    /**
     * Needs the cache entry made by onTribeInvite for its master id and validation code; without
     * one it fails with -1 and sends nothing.
     */
    @Override
    public void agreeTribeInvite(ImAccountSession account, IWxCallback callback, Long tribeId, String userId) {

        Tribe tribe = tribeCache.getItem(tribeId);
        if (tribe == null) {
            callback.onError(-1, "无邀请记录.");
        } else {
            TribeOperationMgr.agreeTribeInviter(account, tribeId, tribe.getMasterLongId(), userId, tribe.getValidatecode(), callback);
        }
    }

    @Override
    public void onOtherTribeMsg(String type, String subType, int subVersion, int lastSeqNo, String lastClientRandomId, boolean isSync) {

    }

    /**
     * Queries the tribe_role of one member row. The result is the manager label unless that role
     * code is 4 or 1, which give the owner label; a missing row also gives the manager label.
     */
    @Override
    public String getTribeRole(String userId, long tribeId) {
        Cursor c = null;
        String role = "群管理员";
        try {
            c = DataBaseUtils.doContentResolverQueryWrapper(context, TribesConstract.a.a,
                    account.getID(), new String[] {"tribe_role"},
                    "tribe_id = ? AND user_id =? ",
                    new String[] {String.valueOf(tribeId), userId}, null);
            if (c != null && c.getCount() > 0 && c.moveToNext()) {
                int tribeRole = c.getInt(0);
                if (tribeRole == 4 || tribeRole == 1) {
                    role = "群主";
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return role;
    }

    /**
     * Type 0 with the caller's check mode; unlike createTribe, an empty user list is not rejected
     * here.
     */
    @Override
    public void createNormalTribe(IWxCallback callback, String name, String bulletin, List<String> users, int checkMode) {
        createTribeInternal(callback, name, bulletin, users, 0, checkMode);
    }

    @Override
    public void createTribe(final IWxCallback callback, final String name, final String bulletin, final List<String> users) {
        // A null or empty user list fails with code 0 before any request is sent.
        if (users == null || users.isEmpty()) {
            if(callback!=null){
                callback.onError(0,"tribe userList must not be null");
            }
            return;
        }
        createTribeInternal(callback, name, bulletin, users, 1, 0);
    }

    private void createTribeInternal(IWxCallback callback, String name, String bulletin, List<String> users, int type, int mode) {
        // The same callback fills both the adapter's field and the subclass's field.
        IWxCallback callback1 = new CreateTribeCallback(this, callback, bulletin, callback);
        TribeOperationMgr.createTribe(account, callback1, name, bulletin, users, type, mode);
    }

    /**
     * On success, QuitTribeCallback runs the local quitTribe before telling the caller.
     */
    @Override
    public void quitTribeFromServer(final long tribeId, final IWxCallback callback) {
        IWxCallback callback1 = new QuitTribeCallback(this, callback, tribeId, callback);
        TribeOperationMgr.quitTribe(account, callback1, tribeId);
    }

    @Override
    public void joinTribe(final long tribeId, YWTribeCheckMode checkMode, String reason,
                          final IWxCallback callback) {
        // On success, JoinTribeCallback stores the tribe with the default receive settings.
        IWxCallback callback1 = new JoinTribeCallback(this, callback, tribeId, callback);
        TribeOperationMgr.joinTribe(account, callback1, tribeId, checkMode, reason);
    }

    @Override
    public void modifyTribeInfo(final long tribeId, String tribeName, String bulletin,
                                final IWxCallback callback) {
        updateTribeInfoInternal(tribeId, tribeName, bulletin, -1, null, callback);
    }

    @Override
    public void modifyTribeCheckMode(final long tribeId, int checkMode, String validateCode,
                                     final IWxCallback callback) {
        updateTribeInfoInternal(tribeId, null, null, checkMode, validateCode, callback);
    }

    /**
     * Saves the old name and bulletin under the prefs keys that onTribeSysMessage also uses. This
     * happens before the request, so they are overwritten even when the server rejects the change.
     */
    private void updateTribeInfoInternal(final long tribeId, String tribeName, String bulletin,
                                         int checkMode, String validateCode, final IWxCallback callback) {
        //保留老的, when the tribe is known locally
        ITribe oldTribe = getSingleTribe(tribeId);
        if (oldTribe != null) {
            PrefsHelper.setStringPrefs(context, account.getID() + tribeId + "name", oldTribe.getTribeName());
            PrefsHelper.setStringPrefs(context, account.getID() + tribeId + "notice", oldTribe.getTribeBulletin());
        }

        // ModifyTribeInfoCallback treats an empty name or bulletin and a check mode of -1 as
        // unchanged, matching what the two public callers pass.
        IWxCallback callback2 = new ModifyTribeInfoCallback(this, callback, tribeId, tribeName, bulletin, checkMode, callback);
        TribeOperationMgr.modifyTribeInfo(account, callback2, tribeId, tribeName, bulletin, checkMode, validateCode);
    }

    /**
     * Replaces the whole tribe row on the calling thread; the in-memory cache is not touched.
     */
    final void saveTribe(Tribe tribe) {
        DataBaseUtils.replaceValue(context, TribesConstract.d.a, account.getID(),
                tribe.getContentValues());
    }

    /**
     * Writes only user id, tribe id and role for the member.
     */
    private void saveMember(WXTribeMember member) {
        ContentValues value = new ContentValues();
        value.put("user_id", member.getUid());
        value.put("tribe_id", member.getTribeId());
        value.put("tribe_role", member.getRole());
        DataBaseUtils.replaceValue(context, TribesConstract.a.a, account.getID(), value);
    }

    /**
     * Uses the fixed conversation id sysTribe, the same one both clear methods delete by.
     */
    @Override
    public void getTribeSystemMessages(IWxCallback callback, IAccount conversation) {

        MessageList messageList = new MessageList(context, conversation,
                "sysTribe", YWConversationType.unknow);
        messageList.loadMessage(20, 0, callback);
    }

    /**
     * The message must be a Message, since its content values are written directly.
     */
    @Override
    public void updateTribeSystemMessage(YWMessage msg) {
        Message message = (Message) msg;
        DataBaseUtils.replaceValue(context, Constract.g.a, account.getID(), message.getContentValues());
    }

    /**
     * Deletes every sysTribe message; the overload below narrows this to one tribe's sender id.
     */
    @Override
    public void clearTribeSystemMessages() {
        DataBaseUtils.deleteValue(context, Constract.g.a, account.getID(),
                "conversationId=? ", new String[] {"sysTribe"});
    }


    @Override
    public void modifyTribeUserNick(final long tribeId, final String userId, final String tribeUserNick, final IWxCallback callback) {
        // ModifyTribeNickCallback updates the tribe, the nick map, the member row and the cache
        // entry on success.
        TribeOperationMgr.modifyTribeUserNick(account, tribeId, userId, tribeUserNick, new ModifyTribeNickCallback(this, callback, tribeId, tribeUserNick, userId, callback));
    }

    @Override
    public void getMySelfInfoInTribe(final long tribeId, final IWxCallback callback) {
        // MySelfInfoCallback turns the reply into the cached Tribe, or into an error.
        IWxCallback callback1 = new MySelfInfoCallback(this, callback, tribeId, callback);
        TribeOperationMgr.getMySelfInfoInTribe(account, tribeId, callback1);
    }

    @Override
    public TribeNickCache getTribeCache() {
        return tribeCache;
    }

    /**
     * Applies a pushed nick change. The author id and name are the defaults, and a uid or nick in
     * msgContent overrides them. Content without msgContent throws from getJSONObject, so the
     * defaults are kept.
     */
    private void updateMemberNick(long tribeId,ITribeSysMsg msg){
        TribeNickCache tribeNickCache = getTribeCache();
        String userId = msg.getAuthorId();
        String nick = msg.getAuthorName();
        try {
            JSONObject obj = new JSONObject(msg.getContent());
            obj = obj.getJSONObject("msgContent");
            if (obj != null) {
                if (obj.has("uid")) {
                    userId = obj.getString("uid");
                }
                if (obj.has("nick")) {
                    nick = obj.getString("nick");
                }
            }
        } catch (JSONException e) {
            //nothing to do.
        }
        // Stores the nick in the user-keyed map first, then the member row, then the cache's
        // per-tribe entry.
        if (tribeNickCache != null) {
            tribeNickCache.getTribeNickCache().put(userId, nick);
        }

        ContentValues values = new ContentValues();
        values.put("user_tribe_nick", nick);
        // The nick is updated for this user in this tribe only.
        DataBaseUtils.updateValue(context, TribesConstract.a.a, account.getID(), "tribe_id=? and user_id=?", new String[]{String.valueOf(tribeId), userId}, values);

        //刷新缓存
        tribeCache.saveNewNick(userId,tribeId,nick);
    }

    /**
     * Parses a members array of uid and nick objects into WXTribeMember entries. A JSON error
     * keeps the members read so far and still reports success with them.
     */
    @Override
    public void getTribeMemberNickFromServer(long tribeId, List<String> userIds, final IWxCallback callback) {
        IWxCallback callback1 = new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                LogUploader2.info(TAG, "onSuccess");
                // A null or empty result returns here without calling the caller back.
                if (objects == null || objects.length <= 0) {
                    return;
                }
                ImRspTribe taskRet = (ImRspTribe) objects[0];
                List<WXTribeMember> memberList = new ArrayList<>();
                if(taskRet != null) {
                    try {
                        JSONObject json = new JSONObject(taskRet.getRspData());
                        JSONArray arr = json.getJSONArray("members");
                        if(arr != null) {
                            for(int i = 0;i < arr.length();i++) {
                                JSONObject member = arr.getJSONObject(i);
                                WXTribeMember tribeMember = new WXTribeMember();
                                if(member.has("uid")) {
                                    tribeMember.setUid(member.getString("uid"));
                                }
                                if(member.has("nick")) {
                                    tribeMember.setNick(member.getString("nick"));
                                }
                                memberList.add(tribeMember);
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
                LogUploader2.debug(TAG, "getRspData:" + taskRet.getRspData());
                if (callback != null) {
                    callback.onSuccess(memberList);
                }
            }

            @Override
            public void onError(int errCode, String info) {
                LogUploader2.info(TAG, "onError,  code = " + errCode + ", info = " + info);
                if (callback != null) {
                    callback.onError(errCode, info);
                }
            }

            @Override
            public void onProgress(int i) {
            }
        };

        TribeOperationMgr.getTribeMemberNickFromServer(account, tribeId, userIds, callback1);
    }

    /**
     * Deletes only the sysTribe messages whose sendId is this tribe's id.
     */
    @Override
    public void clearTribeSystemMessages(long tribeId) {        DataBaseUtils
            .deleteValue(context, Constract.g.a, account.getID(), "conversationId=? and sendId=? ", new String[] {"sysTribe", String.valueOf(tribeId)});
    }

    /**
     * Base of the per-operation callbacks: it forwards errors and progress to the wrapped callback
     * and leaves onSuccess to each subclass. As an inner class, it is constructed with
     * tribeManager.super(callback).
     */
    abstract class CallbackAdapter implements IWxCallback {
        IWxCallback callback;

        public CallbackAdapter(IWxCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int errCode, String info) {
            if (callback != null) {
                callback.onError(errCode, info);
            }
        }

        @Override
        public void onProgress(int i) {
            if (callback != null) {
                callback.onProgress(i);
            }
        }
    }



    /**
     * Callback for the receive-setting requests. On success it applies the receive type and
     * at-flag pair to the stored tribe and to the object passed in, and then writes the row. Both
     * success and error are handed to the main thread through posted tasks.
     */
    class TribeSettingCallback implements IWxCallback {
        Tribe tribe;
        IWxCallback callback;
        // The manager that the tasks cut from this callback (NotifyTribeSuccessTask) notify.
        final TribeManager manager = TribeManager.this;
        private int msgRecType;
        private int atFlag;

        /**
         * Private, so only the setting methods of TribeManager create it.
         */
        private TribeSettingCallback(Tribe tribe, int msgRecType, int atFlag, IWxCallback callback) {
            this.tribe = tribe;
            this.callback = callback;
            this.msgRecType = msgRecType;
            this.atFlag = atFlag;
        }

        @Override
        public void onSuccess(Object... result) {
            // The passed-in tribe may be a different object from the stored one, so both receive
            // the new values.
            Tribe t = (Tribe) getSingleTribe(tribe.getTribeId());
            if (t != null) {
                t.setMsgRecType(msgRecType);
                t.setAtFlag(atFlag);

            }
            tribe.setMsgRecType(msgRecType);
            tribe.setAtFlag(atFlag);

            // The row is matched by tribeid and rewritten from the passed-in tribe's values.
            DataBaseUtils.updateValue(context, TribesConstract.d.a, account.getID(), "tribeid=?", new String[] {String.valueOf(tribe.getTribeId())}, tribe.getContentValues());
            // onTribeChange runs only when a callback was given (unnamed.NotifyTribeSuccessTask).
            uiHandler.post(new NotifyTribeSuccessTask(this));
        }

        /**
         * The error goes to the caller on the main thread, and local state is left unchanged.
         */
        @Override
        public void onError(final int errCode, final String info) {
            uiHandler.post(new NotifyTribeErrorTask(this, errCode, info));
        }

        @Override
        public void onProgress(int i) {

        }
    }
}
