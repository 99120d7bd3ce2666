/*
 * Manages the logged-in account's contacts, blacklist and contact groups by sending requests
 * through SocketChannelApi and HttpChannel and applying the replies to a ContactCache and to the
 * database via DataBaseUtils. Calls from the app start requests. Pushes from the channel arrive
 * through the IContactCallback methods (onChange, onContactOperate and the group and recommend
 * hooks). Most results and listener notifications are posted to the main looper so they run on the
 * UI thread. The two sync paths fire parallel requests and wait on a CountDownLatch in a
 * background thread before merging. Many steps branch on whether the channel's app key marks an
 * isWwAccount or an isGroupAccount account.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;
import com.alibaba.mobileim.channel.itf.mimsc.ChgContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChgContact;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelgroup;
import com.alibaba.mobileim.channel.itf.mimsc.ContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcntackNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcontactNew;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.UserGroup;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.YWRichContentContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.contact.WxPhoneContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.contact.callback.CONTACTS_STATE;
import com.alibaba.mobileim.lib.presenter.contact.callback.CompleteCallBack;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the channel's contact callback and as the app-facing contact manager; every
 * instance is bound to the account and Context passed to its constructor.
 */
public class WxContactManager implements IContactCallback, IContactManager {

    private static final String TAG = WxContactManager.class.getSimpleName();
    /**
     * Set once in the constructor by casting the IAccount; passing any IAccount that is not a
     * LoginAccount throws ClassCastException there.
     */
    private LoginAccount account;
    /**
     * Session passed to every SocketChannelApi and HttpChannel request; its getID() is also the id
     * given to nearly every DataBaseUtils write, and it is compared with contact lids to drop the
     * account's own entry from the friend list.
     */
    private ImAccountSession wxContext;
    private Context context;
    /**
     * Obtained from ContactCache.getInstance with the account lid; it holds the friend, stranger,
     * blacklist and group collections that the read methods return directly.
     */
    private final ContactCache contactsCache;
    /**
     * Phone contact in the group-account "normal" add flow. It is set in that reply handler and
     * read by ContactAddCallback, which saves it with the server-assigned user id and then clears
     * it; because it is one field, overlapping adds share it.
     */
    private WxPhoneContact pendingPhoneContact;
    /**
     * Handler on the main looper; listener notifications and most caller callbacks are posted here
     * so they run on the UI thread whatever thread the channel replies on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so the notify loops can iterate while another thread registers or removes a
     * listener without ConcurrentModificationException; as a list, the same listener added twice
     * is called twice.
     */
    private List<IContactListListener> contactListListeners = new CopyOnWriteArrayList<IContactListListener>();
    /**
     * Sets, so adding the same listener a second time has no effect.
     */
    private Set<IYWContactOperateNotifyListener> contactOperateListeners = new CopyOnWriteArraySet<IYWContactOperateNotifyListener>();
    private Set<IYWContactCacheUpdateListener> cacheUpdateListeners = new CopyOnWriteArraySet<IYWContactCacheUpdateListener>();
    /**
     * getOnlineCache hands out this HashMap itself, not a copy; it has no locking of its own.
     */
    private Map<String, Long> onlineCache = new HashMap<String, Long>();

    /**
     * Wall-clock millis of the last onChange or onDeleteContactNotify; it stays 0 until the first
     * such event after construction.
     */
    public long contactsChangeTimeStamp = 0;
    /**
     * Both feedback values are read from string prefs in the constructor with "" as the default;
     * getContact(String) uses them to give one specific id a fixed display name.
     */
    private String feedbackAccountName;
    private String feedbackAccount;

    /**
     * Records the change time, then calls every list listener synchronously on the calling thread
     * with the mask. Cache listeners are told only when the mask equals 0x1000 exactly:
     * onChange(4096) reaches them, but 0x1001 or 0 does not, because the test is equality, not a
     * bit test.
     */
    @Override
    public void onChange(int mask) {
        contactsChangeTimeStamp = System.currentTimeMillis();
        // Debug logging throughout is gated on IMChannel.a_4, so these lines cost nothing when it
        // is false.
        if (IMChannel.a_4) {
            LogUploader2.d(TAG + "@contact", " onChange, timestamp = " + contactsChangeTimeStamp);
        }
        // Runs on the caller's thread; callers inside this class that need the UI thread post to
        // mainHandler before calling onChange.
        for (IContactListListener listener : contactListListeners) {
            listener.onChange(mask);

        }
        //通知cache更新
        for (IYWContactCacheUpdateListener l : cacheUpdateListeners) {
            // The constant is only compared inside the loop, so with no cache listeners the mask
            // is never checked.
            int increasedFrdMask = 0x1000;
            if (mask == increasedFrdMask) {
                l.onFriendCacheUpdate(account.getSid(), account.getAppkey());
            }
        }
    }

    /**
     * Pushed delete of one or more contacts. The timestamp is set at once, but both listener loops
     * run later on the main thread. Unlike onChange, cache listeners are told on every delete,
     * with no mask test. The userIds array is handed to listeners as is, so it should not be
     * changed after this call.
     */
    public void onDeleteContactNotify(final String[] userIds) {
        this.contactsChangeTimeStamp = System.currentTimeMillis();
        if (IMChannel.a_4) {
            LogUploader2.d(TAG + "@contact", " onDeleteContactNotify, timestamp = " + contactsChangeTimeStamp);
        }
        mainHandler.post(new Runnable() {
            public void run() {
                for (IContactListListener listener : contactListListeners) {
                    listener.onDeleteContact(userIds);
                }
                //通知cache更新
                for (IYWContactCacheUpdateListener l : cacheUpdateListeners) {
                    // Account sid and app key are read when the post runs, not when the delete was
                    // received.
                    l.onFriendCacheUpdate(account.getSid(), account.getAppkey());
                }
            }
        });
    }

    @Override
    public long getContactsChangeTimeStamp() {
        return contactsChangeTimeStamp;
    }

    /**
     * The IAccount must be a LoginAccount. The session comes from the account, the cache is
     * fetched by the account's lid, and the feedback name and id are read from prefs. No network
     * or database loading happens here; initContacts fills the cache.
     */
    public WxContactManager(IAccount account, Context context) {
        this.account = (LoginAccount) account;
        wxContext = account.getWXContext();
        this.context = context;
        // Looked up by the account lid, so the account must be non-null here; a null account fails
        // with NullPointerException already at getWXContext above.
        this.contactsCache = ContactCache.getInstance(this.account.getLid());
        this.feedbackAccountName = PrefsHelper.getStringPrefs(context, "FeedbackAccountName", "");
        this.feedbackAccount = PrefsHelper.getStringPrefs(context, "FeedbackAccount", "");
    }

    /**
     * Returns whatever the cache returns, without copying; addGroup and delGroup change the list
     * obtained from the same getGroups call.
     */
    @Override
    public List<IGroup> getGroupContacts() {
        return contactsCache.getGroups();
    }

    /**
     * Requests the group list with the account's stored group timestamp, then a pool thread waits
     * up to 10 seconds for GetGroupCallback to finish. On success the reply is merged into the
     * cached groups and callback.onSuccess gets them on the main thread. On failure or timeout
     * onError(0, "rsp error") runs on the pool thread. An interrupted wait only prints the stack
     * trace and calls nothing.
     */
    @Override
    public void getGroupListFromServer(final IWxCallback callback) {
        // Reset before the request, the same step syncContacts takes before its requests.
        contactsCache.resetLastUpdateProfileTime();
        // Count 1: GetGroupCallback's CompleteCallBack counts it down when the group reply has
        // been handled.
        final CountDownLatch latch = new CountDownLatch(1);
        final GetGroupCallback groupCallback = new GetGroupCallback(new CompleteCallBack() {
            @Override
            public void onFinish() {
                latch.countDown();
            }
        });

        SocketChannelApi.getInstance().getGroupList(wxContext, groupCallback, account.getWwGroupTimeStamp(), 10);
        // Waiting on the pool keeps the caller's thread free; the method returns as soon as the
        // request is sent.
        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
            @Override
            public void run() {
                try {
                    // The boolean from await is ignored: after 10 s the state is read anyway, so a
                    // reply that has not reached STATE_SUCCESS by then is reported as an error.
                    latch.await(10, TimeUnit.SECONDS);
                    if (groupCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
                        // Merged on this pool thread before the post, so the list given to the
                        // callback already includes the server groups.
                        groupCallback.dealWithGroupRsp(contactsCache.getGroups(), account);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // getGroups is called again inside the post, so the callback sees
                                // the list as it is when the main thread runs this.
                                callback.onSuccess(contactsCache.getGroups());
                            }
                        });
                    } else {
                        // Any state other than STATE_SUCCESS, including a timeout, ends here.
                        if (IMChannel.a_4) {
                            LogUploader2.d(TAG + "@contact", "groupBack failed");
                        }
                        if (callback != null) {
                            callback.onError(0, "rsp error");
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends a create-group request. On retcode 0 it builds a GroupModel from the server's
     * UserGroup (parent id, id, name), appends it to the cached list, inserts its row and returns
     * the model. Any other retcode or an empty result gives onError(0, "rsp error"); transport
     * errors pass through unchanged. Callbacks run on the channel's reply thread, not posted.
     */
    @Override
    public void addGroup(int parentGroupId, String groupName, final IWxCallback callback) {
        if (account == null) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        SocketChannelApi.getInstance().addGroup(wxContext, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {

                // Only the first result element is used, and it is cast to CntRspAddgroup.
                if (result != null && result.length > 0) {
                    CntRspAddgroup rspAddgroup = (CntRspAddgroup) result[0];
                    int retcode = rspAddgroup.getRetcode();
                    // Retcode 0 is the only success; every other value becomes onError(0, "rsp
                    // error") without the server code.
                    if (retcode == 0) {
                        UserGroup newGroup = rspAddgroup.getGroupInfo();
                        List<IGroup> groupList = contactsCache.getGroups();
                        GroupModel group = new GroupModel();
                        group.setParentId(newGroup.getParentId());
                        group.setId(newGroup.getGroupId());
                        group.setName(newGroup.getGroupName());
                        // The group is added to the in-memory list first and then inserted under
                        // ContactsConstract.g.a with the session id.
                        groupList.add(group);

                        // 更新数据库数据
                        DataBaseUtils.insertValue(context, ContactsConstract.g.a, account.getWXContext()
                                .getID(), group.getContentValues());
                        // The callback receives the new GroupModel, not the raw server reply.
                        if (callback != null) {
                            callback.onSuccess(group);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(0, "rsp error");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(0, "rsp error");
                    }
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        }, parentGroupId, groupName, 10);
    }

    /**
     * 更改分组名
     *
     * @param groups
     *            IGroup集合
     * @param mask
     *            掩码
     * @param callback
     */
    @Override
    public void changeGroup(final List<GroupModel> groups, final int mask, final IWxCallback callback) {
        // Renames or otherwise changes groups: each GroupModel becomes a UserChggroup with its
        // parent id, id, name and the shared mask, and all go in one request. On retcode 0 the
        // models are written back with one replaceValue call. The cached group list is not touched
        // here, so cached entries change only if they are the same objects passed in. A non-zero
        // retcode goes to onError with an empty message.
        if (account == null) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        // A null or empty list is rejected with -2 before any request is built.
        if (groups == null || groups.size() == 0) {
            if (callback != null) {
                callback.onError(-2, "list 不能为空");
            }
            return;
        }
        // Every entry gets the same mask; per-group masks are not possible through this method.
        List<UserChggroup> chgGroup = new ArrayList<UserChggroup>();
        for (IGroup group : groups) {
            UserChggroup chg = new UserChggroup();
            chg.setParentId(group.getParentId());
            chg.setGroupId(group.getId());
            chg.setGroupName(group.getName());
            chg.setMask(mask);
            chgGroup.add(chg);
        }
        SocketChannelApi.getInstance().changeGroup(wxContext, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                if (result != null && result.length > 0) {
                    CntRspChggroup rspGroup = (CntRspChggroup) result[0];
                    int retcode = rspGroup.getRetcode();
                    // The server's retcode is passed to the caller as the error code, e.g. retcode
                    // 5 becomes onError(5, "").
                    if (retcode != 0) {
                        if (callback != null) {
                            callback.onError(retcode, "");
                        }
                    } else {
                        // One ContentValues per group, in list order, read from the caller's list
                        // at reply time.
                        ContentValues[] values = new ContentValues[groups.size()];
                        int size = groups.size();
                        for (int i = 0; i < size; i++) {
                            values[i] = groups.get(i).getContentValues();
                        }
                        // replaceValue writes all rows in one call under ContactsConstract.g.a
                        // with the session id.
                        DataBaseUtils.replaceValue(context, ContactsConstract.g.a, account.getWXContext()
                                .getID(), values);
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(0, " rsp error");
                    }
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        }, chgGroup, 10);

    }

    /**
     * 删除分组
     *
     * @param groupIds
     * @param callback
     */
    @Override
    public void delGroup(List<Long> groupIds, final IWxCallback callback) {
        // Deletes groups by id in one request. On retcode 0 it removes every matching group from
        // the cached list and deletes its row; ids absent from the cache are ignored and success
        // is still reported. A non-zero retcode goes to onError; a missing account gives -1 and an
        // empty id list -2 before any request.
        if (account == null) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        // Same -2 rule as changeGroup, so callers can tell an empty list from a missing account
        // (-1).
        if (groupIds == null || groupIds.size() == 0) {
            if (callback != null) {
                callback.onError(-2, "list 不能为空");
            }
            return;
        }
        SocketChannelApi.getInstance().deleteGroup(wxContext, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                if (result != null && result.length > 0) {
                    CntRspDelgroup rspDel = (CntRspDelgroup) result[0];
                    int retcode = rspDel.getRetcode();
                    if (retcode != 0) {
                        if (callback != null) {
                            callback.onError(retcode, "");
                        }
                    } else {
                        // Matching groups are gathered into temp first and removed in a second
                        // loop, because removing from groupList while iterating it with for-each
                        // would throw ConcurrentModificationException for ordinary lists.
                        List<IGroup> groupList = contactsCache.getGroups();
                        List<IGroup> temp = new ArrayList<IGroup>();
                        if (groupList != null && groupList.size() > 0) {
                            // A duplicate id adds the same group to temp twice: with ids [7, 7],
                            // group 7 is removed once, the second remove finds nothing and the
                            // second delete matches no row.
                            for (Long id : groupIds) {
                                long i = id.longValue();
                                for (IGroup group : groupList) {
                                    // Ids are compared as primitive longs, so the Long objects'
                                    // identity does not matter.
                                    if (group.getId() == i) {
                                        temp.add(group);
                                    }
                                }
                            }
                            if (temp.size() > 0) {
                                for (IGroup group : temp) {
                                    groupList.remove(group);
                                    // The selection binds the id as text, e.g. group id 12 gives
                                    // "groupId=?" with {"12"}.
                                    DataBaseUtils.deleteValue(context, ContactsConstract.g.a,
                                            account.getWXContext().getID(),
                                            "groupId=?",
                                            new String[]{String.valueOf(group.getId())});
                                }


                            }
                        }
                        // Success is reported even when nothing was cached or matched.
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(0, " rsp error");
                    }
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        }, groupIds, 10);
    }

    /**
     * 更改备注
     *
     * @param userid
     *            用户id
     * @param appKey
     *            appkey 客户端自带
     * @param content
     *            备注内容
     * @param mask
     *            掩码
     * @param callback
     */
    @Override
    public void changeContactInfo(String userid, String appKey, final String content, long mask,
            WXType.WxContactOperate op_type, final IWxCallback callback) {
        // Sends a contact-info change for the full id formed from the app key's prefix plus
        // userid, together with content, mask and op_type. On retcode 0 only the first entry of
        // the reply's contact list is applied: the cached Contact for that entry's id (created and
        // cached if absent) takes the group id and nick name from the reply, not from content, and
        // is saved. An empty list or missing result gives onError(0, ...); a non-zero retcode goes
        // to onError as is.
        final String contactId = AccountStore.getPrefix(appKey) + userid;
        SocketChannelApi.getInstance().chgContactInfo(wxContext, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
                if (result != null && result.length > 0) {
                    CntRspChgContact cnt_rsp = (CntRspChgContact) result[0];
                    int retcode = cnt_rsp.getRetcode();

                    if (retcode != 0) {
                        if (callback != null) {
                            callback.onError(retcode, "");
                        }
                    } else {
                        // The reply may list several contacts; entries after the first are
                        // ignored.
                        List<ChgContactInfo> infos = cnt_rsp.getContactList();
                        if (infos != null && infos.size() > 0) {
                            ChgContactInfo info = infos.get(0);
                            // The lookup uses the id in the reply, which need not equal contactId
                            // built above.
                            Contact item = contactsCache.getItem(info
                                    .getContactId());
                            if (item == null) {
                                item = new Contact(info.getContactId());
                                contactsCache.addItem(item);
                            }
                            // Group id and nick name come from the server's answer, so the cache
                            // matches what the server accepted.
                            item.setGroupId(info.getGroupId());
                            item.setUserName(info.getNickName());
                            // The whole contact row is replaced under ContactsConstract.m.a, not
                            // just the changed fields.
                            DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(),
                                    item.getContentValues());
                            if (callback != null) {
                                callback.onSuccess(item);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(0, "rsp error");
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(0, " rsp error");
                    }
                }
            }

            @Override
            public void onError(int code, String info) {
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        }, contactId, content, mask, op_type, 10);
    }

    @Override
    public void syncContacts(int type, final IWxCallback callback) {
        // A null account fails with -1 before anything is reset or sent.
        if (account == null) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        // Fetches groups and all contacts in parallel and merges both after one wait. Each
        // callback counts down the shared latch, and a new thread blocks up to 20 seconds before
        // handleContactSyncResult applies whatever arrived; the method itself returns at once.
        contactsCache.resetLastUpdateProfileTime();
        // Count 2: one for the group reply and one for the contact reply, so the wait ends when
        // both finish or after 20 s.
        final CountDownLatch latch = new CountDownLatch(2);
        final GetGroupCallback groupCallback = new GetGroupCallback(new CompleteCallBack() {
            @Override
            public void onFinish() {
                latch.countDown();
            }
        });
        // Unlike GetGroupCallback, the contact callback also receives this manager.
        final GetUnionContactCallback unionCallback = new GetUnionContactCallback(new CompleteCallBack() {
            @Override
            public void onFinish() {
                latch.countDown();
            }
        }, this);

        // Same group request as getGroupListFromServer, using the account's stored group
        // timestamp.
        SocketChannelApi.getInstance().getGroupList(wxContext, groupCallback, account.getWwGroupTimeStamp(), 10);
        // The contact request carries the account's contact timestamp and the current cache size
        // along with the session.
        SocketChannelApi.getInstance().getAllDomainContactList(wxContext, unionCallback, account.getWwContactTimeStamp(), contactsCache.size(), 10);
        // A dedicated thread, not the pool used by getGroupListFromServer; it spends its life
        // blocked in await.
        Thread checkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a timeout the result is still handled: handleContactSyncResult reads
                    // each callback's state, so a late group reply is skipped while a late contact
                    // reply turns into onError.
                    latch.await(20, TimeUnit.SECONDS);
                    handleContactSyncResult(groupCallback, unionCallback, callback);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        checkThread.start();
    }

    /**
     * Returns one category picked by bit test in the order friends (0x1000), blacklist (0x001),
     * strangers (0x100); a type with several bits set yields only the first match. Type 0x1101
     * returns friends only; 0x0101 skips friends, matches 0x001 and returns the blacklist; 0x0010
     * matches nothing and returns an empty list. The list is new but holds the cached Contact
     * objects.
     */
    @Override
    public List<Contact> getContacts(int type) {

        ArrayList<Contact> list = new ArrayList<Contact>();
        int friendsMask = 0x1000; // 好友
        int strangersMask = 0x100;// 陌生人
        int blackMask = 0x001; // 黑名单
        if ((type & friendsMask) == friendsMask) {
            for (Contact contact : this.contactsCache.getFriendsMaps().values()) {
                {
                    // The account's own entry is left out by comparing each lid with the session
                    // id.
                    if (!contact.getLid().equals(wxContext.getID())) {
                        // 加载个人拼音
                        if (contact.getShortPinyins() == null) {
                            // Generating spell here changes the cached object, so later reads see
                            // the pinyin without redoing it.
                            contact.generateSpell();
                        }
                        list.add(contact);
                    }
                }
            }
        } else if ((type & blackMask) == blackMask) {
            // Blacklist and stranger entries are returned with no self filter and no spell
            // generation.
            for (Contact contact : this.contactsCache.getBlacksMaps().values()) {
                {
                    list.add(contact);
                }
            }
        } else if ((type & strangersMask) == strangersMask) {
            for (Contact contact : this.contactsCache.getStrangersMaps().values()) {
                {
                    list.add(contact);
                }
            }
        }
        return list;

    }

    /**
     * A null array gives an empty list; null or empty ids are skipped; each other id adds one
     * entry from getUserinfoOrNewOne, in input order and with duplicates kept, so ["a", "", "a"]
     * gives two entries for "a".
     */
    @Override
    public List<IWxContact> getContacts(String[] contactsId) {
        List<IWxContact> list = new ArrayList<IWxContact>();
        if (contactsId != null) {
            for (String MemId : contactsId) {
                if (!TextUtils.isEmpty(MemId)) {
                    list.add(contactsCache.getUserinfoOrNewOne(MemId, null));
                }
            }
        }
        return list;
    }

    /**
     * Asks the HTTP channel for the online state of the lids. With a null or empty list nothing is
     * sent and the callback is not called. A reply map, expected as the single argument, is
     * applied on the main thread; each key is resolved through getContact(String), which creates
     * and caches a Contact for an unknown id, and its online status is set. Progress and errors
     * are also forwarded on the main thread.
     */
    @Override
    public void syncContactsOnlineStatus(final List<String> lids, final IWxCallback callback) {
        if (lids != null && lids.size() > 0) {
            HttpChannel.getInstance().asyncContactOnlineInfo(wxContext, lids, new IWxCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Object... args) {
                    // A reply without exactly one argument becomes error 11 through this
                    // callback's own onError, which posts to the main thread.
                    if (args == null || args.length != 1) {
                        onError(11, "");
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This local map is the reply; it is not the onlineCache field of
                                // the same name, which this method does not write.
                                Map<String, IOnlineContact> onlineCache = (Map<String, IOnlineContact>) args[0];
                                if (onlineCache != null) {
                                    Iterator<Map.Entry<String, IOnlineContact>> it = onlineCache.entrySet().iterator();
                                    while (it.hasNext()) {
                                        Map.Entry<String, IOnlineContact> entry = it.next();
                                        IOnlineContact onlineContact = entry.getValue();
                                        // getContact(String) returns null only for an empty key,
                                        // and null fails the instanceof test below, so an empty
                                        // key is skipped.
                                        IWxContact wxContact = getContact(entry.getKey());
                                        if (wxContact instanceof Contact) {
                                            ((Contact) wxContact).setOnline(onlineContact.getOnlineStatus());
                                        }
                                    }
                                    // Success is reported only when the reply map is non-null; a
                                    // null map leads to no callback.
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                }
                            }
                        });

                    }
                }

                @Override
                public void onProgress(int progress) {
                    // Copied into a final local so the posted Runnable can capture it.
                    final int p = progress;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(p);
                            }
                        }
                    });
                }

                @Override
                public void onError(final int errCode, final String description) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(errCode, description);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches profiles for the lids over HTTP. In the reply each profile is merged into the cached
     * Contact for its key, creating one when missing. All touched contacts are saved in one batch,
     * and requested contacts still flagged for the server get head state 2. The list then goes to
     * callback.onSuccess and onChange(0) runs, both on the main thread. The callback is called
     * without a null check, so it must be non-null; errors are also posted to the main thread.
     */
    @Override
    public void syncContactsInfo(final List<String> lids, final IWxCallback callback) {
        HttpChannel.getInstance().asyncGetContactProfileList(wxContext, lids, new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                // Rejects anything but exactly one Map argument with error 11; instanceof is false
                // for null, so a null element is rejected here as well.
                if (arg0 == null || arg0.length != 1 || arg0[0] instanceof Map == false) {
                    onError(11, "get contactinfo error");
                    return;
                }
                Map<String, IProfileContact> contacts = (Map<String, IProfileContact>) arg0[0];
                if (contacts != null) {
                    List<Contact> list = new ArrayList<Contact>();

                    // Holds the reply map's monitor while iterating, so code that locks the same
                    // map cannot change it mid-iteration.
                    synchronized (contacts) {
                        Iterator<Map.Entry<String, IProfileContact>> it = contacts.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, IProfileContact> entry = it.next();
                            String contactId = entry.getKey();
                            // For accounts whose prefix passes the UserIdUtil check, the key is
                            // converted by UserIdUtil before the cache lookup; other accounts use
                            // the key as sent.
                            if (UserIdUtil.isCnTaobaoUserId(account.getPrefix())) {
                                contactId = UserIdUtil.hupanIdToTbId(contactId);
                            }
                            IProfileContact profile = entry.getValue();
                            // Per-entry check of the cache field; when it is null the entry is
                            // skipped and nothing is added to the list.
                            if (contactsCache == null) {
                                continue;
                            }
                            Contact contact = contactsCache.getItem(contactId);
                            if (contact == null) {
                                // A missing contact is created from profile.getLid(), not from the
                                // possibly converted contactId.
                                contact = new Contact(profile.getLid());
                                contactsCache.addItem(contact);
                            }
                            contact.setUserinfo(profile);
                            // Only contacts that went through setUserinfo are returned and saved.
                            list.add(contact);
                        }
                    }
                    // The database call is skipped when no contact was touched.
                    int len = list.size();
                    if (len > 0) {
                        ContentValues[] cvs = new ContentValues[len];
                        for (int i = 0; i < list.size(); i++) {
                            Contact contact = list.get(i);
                            cvs[i] = contact.getContentValues();
                        }
                        DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(),
                                cvs);
                    }
                    // lids is read again here, so it must not be null. Requested ids still marked
                    // as needing the server get head state 2 even if the reply left them out; a
                    // null cache marks nothing.
                    for (String mid : lids) {
                        Contact founditem = contactsCache != null ? contactsCache.getItem(mid) : null;
                        if (founditem != null && founditem.isNeedRequestServer()) {
                            founditem.setHadHead(2);
                        }
                    }
                    // Mask 0 does not equal 0x1000, so this onChange reaches list listeners only,
                    // not cache listeners.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(list);
                            onChange(0);
                        }
                    });
                } else {
                    onError(11, "get contactinfo error");
                }
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(final int arg0, final String arg1) {
                // Both the wrapper's own error paths (error 11) and channel errors reach the
                // caller on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(arg0, arg1);
                    }
                });
            }
        });
    }

    /**
     * 处理联系人同步的请求结果
     *
     * @param groupCallback
     * @param unionCallback
     * @param callback
     */
    private void handleContactSyncResult(GetGroupCallback groupCallback, GetUnionContactCallback unionCallback, final IWxCallback callback) {
        // Runs on the sync thread after the latch. The contact reply decides the outcome: if it
        // failed, the caller gets onError(0, "error") on the main thread even when groups
        // succeeded. If it succeeded, the sync time is saved, groups are merged when their reply
        // succeeded, and dealWithContactRsp applies contacts. When that returns true the caller is
        // told and onChange(4096) fires; otherwise only onSuccess is posted.
        if (unionCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
            // A null account ends the sync here with no callback at all.
            if (account == null) {
                return;
            }
            // The stamp is written before contacts are applied, so it records the time the reply
            // was accepted, not the time the merge finished.
            long currentTimeMillis = System.currentTimeMillis();
            account.getInternalConfig().setLongPrefs(context,
                    "get_contact_stamp", currentTimeMillis);
            // A failed group reply only logs; it does not turn the sync into an error.
            if (groupCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
                groupCallback.dealWithGroupRsp(contactsCache.getGroups(), account);
            } else {
                if (IMChannel.a_4) {
                    LogUploader2.d(TAG + "@contact", "groupBack failed");
                }
            }
            // The boolean from dealWithContactRsp decides whether listeners hear of a change; both
            // branches report success to the caller.
            if (unionCallback.dealWithContactRsp(contactsCache, this, account)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // 4096 is 0x1000, the one mask onChange forwards to cache-update
                        // listeners, so both listener kinds hear of the sync.
                        WxContactManager.this.onChange(4096);

                    }
                });
            } else {
                // Posted only when a callback exists, whereas the changed branch posts regardless
                // so onChange still runs.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                }
            }
        } else {
            // Reached when the contact reply did not reach STATE_SUCCESS, including a 20 s
            // timeout.
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(0, "error");
                    }
                });
            }
        }
    }

    /**
     * Always returns null; the profile arrives through callback. For a reply holding one non-null
     * IProfileContact, the cached contact for the profile's lid (created if absent) is updated and
     * saved. When callback is non-null, onChange(0) is posted to the main thread and
     * callback.onSuccess runs directly on the reply thread, so it may run before that onChange.
     * With a null callback the cache and database are still updated but no onChange is posted.
     */
    @Override
    public IContact getContact(String contactId, final IWxCallback callback) {
        IWxCallback haveBackCallBack = new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                if (args == null || args.length != 1) {
                    return;
                }
                IProfileContact profile = (IProfileContact) args[0];
                if (profile != null) {
                    // Keyed by the lid inside the profile, not by the contactId that was
                    // requested.
                    Contact contact = contactsCache.getItem(profile.getLid());
                    if (contact == null) {
                        contact = new Contact(profile.getLid());
                        contactsCache.addItem(contact);
                    }
                    contact.setUserinfo(profile);
                    DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(),
                            contact.getContentValues());
                    // The onChange post happens only inside this null check.
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onChange(0);
                            }
                        });
                        // Called on the HTTP reply thread, not posted, unlike the onChange above
                        // it.
                        callback.onSuccess(contact);
                    }
                } else {
                    onError(11, "");
                }
            }

            @Override
            public void onError(int errCode, String description) {
                if (callback != null) {
                    callback.onError(errCode, description);
                }
            }

            @Override
            public void onProgress(int arg0) {

            }
        };
        HttpChannel.getInstance().asyncContactProfile(wxContext, contactId, haveBackCallBack);
        return null;
    }

    /**
     * Builds {"method":"getprofile","request":{"userids":[...],"fields":[...]}} and sends it
     * through reqCascSiteApp. A reply whose rspData parses as JSON with code 200 becomes a list of
     * ContactRecord, one per element of "users". Any other code, empty data or a parse error
     * becomes onError(0, ""), which logs and forwards to the caller. Callbacks run on the
     * channel's reply thread.
     */
    @Override
    public void getCasContact(List<String> contactIds, List<String> fields, IWxCallback callback) {
        // Null or empty ids fail with onError(0, "") before any request is built.
        if (contactIds == null || contactIds.size() == 0) {
            if (callback != null) {
                callback.onError(0, "");
            }
            return;
        }
        // Copied to a final local so the anonymous callback can capture it.
        final IWxCallback cb = callback;
        IWxCallback myCallback = new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                // Only a CascRspSiteApp first argument is handled; other replies fall through this
                // check.
                if (arg0 != null && arg0.length > 0 && arg0[0] instanceof CascRspSiteApp) {
                    CascRspSiteApp rspSiteApp = (CascRspSiteApp) arg0[0];
                    String rspData = rspSiteApp.getRspData();
                    LogUploader2.d(TAG, "getCasContact onSuccess rspData=" + rspData);
                    if (!TextUtils.isEmpty(rspData)) {
                        try {
                            JSONObject rspJSON = new JSONObject(rspData);
                            int code = rspJSON.optInt("code");
                            // optInt returns 0 when "code" is missing or not numeric, so such
                            // replies take the error branch.
                            if (code == 200) {
                                JSONArray users = rspJSON.getJSONArray("users");
                                List<ContactRecord> contacts = new ArrayList<ContactRecord>();
                                // getJSONArray throws JSONException when "users" is absent, which
                                // lands in the catch below and becomes onError(0, "").
                                for (int i = 0; i < users.length(); i++) {
                                    ContactRecord info = new ContactRecord();
                                    JSONObject user = users.getJSONObject(i);
                                    // userId keeps only the short form of the returned "userid";
                                    // optString gives "" for a missing field.
                                    info.userId = UserIdUtil.getShortUserID(user.optString("userid"));
                                    // 返回数据中没有 appkey 字段，需要自己补充
                                    info.appKey = AccountStore.getAppkeyFromUserId(user.optString("userid"));
                                    info.nickname = user.optString("nickname");
                                    info.email = user.optString("email");
                                    info.phone = user.optString("phone");
                                    info.extra = user.optString("extra");
                                    info.avatar = user.optString("avatar");
                                    contacts.add(info);
                                }
                                if (cb != null) {
                                    cb.onSuccess(contacts);
                                }
                            } else {
                                onError(0, "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(0, "");
                        }
                    } else {
                        onError(0, "");
                    }
                }
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int arg0, String arg1) {
                LogUploader2.d(TAG, "getCasContact onError code=" + arg0 + " info=" + arg1);
                if (cb != null) {
                    cb.onError(arg0, arg1);
                }
            }
        };

        // A JSONException while building the request is only printed; no request is sent and the
        // callback is not called.
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("method", "getprofile");
            JSONObject request = new JSONObject();
            JSONArray users = new JSONArray();
            for (String contactId : contactIds) {
                users.put(contactId);
            }
            // contactIds are sent unchanged, in list order.
            request.put("userids", users);
            JSONArray requestFields = new JSONArray();
            // An empty fields list still sends "fields": []; only null leaves the key out.
            if (fields != null) {
                for (String field : fields) {
                    requestFields.put(field);
                }
                request.put("fields", requestFields);
            }
            requestJSON.put("request", request);

            // Sent through the socket channel with fixed service strings and the same numeric
            // argument used by the other requests.
            SocketChannelApi.getInstance().reqCascSiteApp(wxContext, myCallback,
                    requestJSON.toString(), "openim", "openim", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends {"method":"setprofile","request":{"userid":contactId,"profile":{...}}} with each map
     * entry as a profile field. A reply with code 200 gives onSuccess() with no arguments; any
     * other code, empty data or a parse error gives onError(0, ""). A null contactId fails
     * immediately; profiles must be non-null because its entries are iterated.
     */
    @Override
    public void setCasContact(String contactId, Map<String, String> profiles, IWxCallback callback) {
        if (contactId == null) {
            if (callback != null) {
                callback.onError(0, "");
            }
            return;
        }
        final IWxCallback cb = callback;
        IWxCallback myCallback = new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                if (arg0 != null && arg0.length > 0 && arg0[0] instanceof CascRspSiteApp) {
                    CascRspSiteApp rspSiteApp = (CascRspSiteApp) arg0[0];
                    String rspData = rspSiteApp.getRspData();
                    if (!TextUtils.isEmpty(rspData)) {
                        try {
                            JSONObject rspJSON = new JSONObject(rspData);
                            int code = rspJSON.optInt("code");
                            // Success carries no data; the cache is not updated here.
                            if (code == 200) {
                                if (cb != null) {
                                    cb.onSuccess();
                                }
                            } else {
                                onError(0, "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(0, "");
                        }
                    } else {
                        onError(0, "");
                    }
                }
            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onError(int arg0, String arg1) {
                if (cb != null) {
                    cb.onError(arg0, arg1);
                }
            }
        };

        // As in getCasContact, a JSONException while building only prints and sends nothing.
        JSONObject requestJSON = new JSONObject();
        try {
            requestJSON.put("method", "setprofile");
            JSONObject request = new JSONObject();
            request.put("userid", contactId);
            JSONObject profile = new JSONObject();

            // With org.json, put with a null value removes the key, so an entry whose value is
            // null is left out of the profile.
            for (Map.Entry<String, String> entry : profiles.entrySet()) {
                profile.put(entry.getKey(), entry.getValue());
            }
            request.put("profile", profile);
            requestJSON.put("request", request);

            SocketChannelApi.getInstance().reqCascSiteApp(wxContext, myCallback,
                    requestJSON.toString(), "openim", "openim", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for a null or empty id. Otherwise it returns the cached contact, creating and
     * caching one when missing, so repeated calls with the same id return the same object as long
     * as the cache keeps it.
     */
    @Override
    public IWxContact getContact(String contactId) {
        Contact contact = null;
        if (!TextUtils.isEmpty(contactId)) {
            contact = contactsCache.getItem(contactId);
            if (contact == null) {
                contact = new Contact(contactId);
                String showName = UserIdUtil.getShortUserID(contactId);
                // A new contact is named after the short form of its id, except that the id equal
                // to the stored feedback account gets the stored feedback name when both that name
                // and the short id are non-empty; cached contacts are returned unchanged, so this
                // naming applies only on creation.
                if (!TextUtils.isEmpty(showName) && !TextUtils.isEmpty(feedbackAccountName) && contactId.equals(feedbackAccount)) {
                    contact.setUserName(feedbackAccountName);
                } else {
                    contact.setUserName(showName);
                }
                contactsCache.addItem(contact);
            }
        }
        return contact;
    }

    /**
     * Fills the cache's user-info map and then its groups using the context and session; the
     * constructor does neither.
     */
    public void initContacts() {
        contactsCache.initUserInfoMap(context, wxContext);
        contactsCache.initGroups(context, wxContext);
    }

    @Override
    public ContactCache getContactsCache() {
        return contactsCache;
    }

    /**
     * Listeners added here are called by onChange on its caller's thread and by
     * onDeleteContactNotify on the main thread.
     */
    @Override
    public void registerContactsListener(IContactListListener listener) {
        contactListListeners.add(listener);
    }

    @Override
    public void unRegisterContactsListener(IContactListListener listener) {
        contactListListeners.remove(listener);
    }

    /**
     * Returns the live map, not a copy.
     */
    @Override
    public Map<String, Long> getOnlineCache() {
        return onlineCache;
    }

    /**
     * Requests the blacklist. Unless forceSync is set, the stored "black_list_timestamp_new" int
     * pref (default 0) is sent as the stamp; with forceSync the stamp is 0. A null account returns
     * without calling the callback.
     */
    @Override
    public void syncBlackContacts(int result_type, IWxCallback callback, boolean forceSync) {
        if (account == null) {
            return;
        }
        int curStamp = 0;
        if (!forceSync) {
            int oldStamp = account.getInternalConfig().getIntPrefs(context,
                    "black_list_timestamp_new", 0);
            curStamp = oldStamp;
        }
        // GetBlackListCallback receives the same stamp as the request, plus the cache, account,
        // this manager and the caller's callback; the current blacklist size and result_type go
        // with the request.
        SocketChannelApi.getInstance().getBlackList(wxContext, new GetBlackListCallback(contactsCache,
                        account, this, callback, curStamp), curStamp,
                contactsCache.getBlacksMaps().size(), result_type, 10);
    }

    /**
     * Two steps: the user is first deleted as a contact, and only when that succeeds does the
     * inner callback get or create the cached Contact and send the add-to-blacklist request, whose
     * BlacklistCallback gets the caller's callback. A failed delete goes to callback.onError and
     * nothing is blacklisted. With a null account the callback is used without a check, so it must
     * be non-null.
     */
    @Override
    public void blockContact(final String userId, final IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        IWxCallback iWxCallback = new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // getContact(String) creates and caches a Contact when the user is unknown, so
                // BlacklistCallback always gets an object for a non-empty id.
                final Contact contact = (Contact) getContact(userId);
                SocketChannelApi.getInstance().addBlack(wxContext, new BlacklistCallback(
                        account, callback, contact, contactsCache, WxContactManager.this), userId,
                        (byte) 1, "", 10);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                if (callback != null) {
                    callback.onError(errCode, description);

                }

            }
        };
        // Delete requests take a list; this one holds only the blocked user.
        ArrayList<String> sl = new ArrayList<String>();
        sl.add(userId);
        SocketChannelApi.getInstance().deleteContact(wxContext, new DelContactCallback(
                account, contactsCache, iWxCallback, mainHandler, this), sl, 10);
    }

    /**
     * A Contact with a non-empty lid goes through RemoveBlackCallback, which gets the session,
     * callback, contact, cache and this manager. Anything else is sent with flag byte 3 instead of
     * 1 and the caller's callback directly. The else branch still calls contact.getLid(), so
     * contact must not be null.
     */
    @Override
    public void unBlockContact(IContact contact, final IWxCallback callback) {
        if (contact instanceof Contact && !TextUtils.isEmpty(contact.getLid())) {
            Contact contacts = (Contact) contact;
            SocketChannelApi.getInstance().delBlack(wxContext,
                    new RemoveBlackCallback(wxContext, callback, contacts,
                            contactsCache, this), contacts.getLid(),
                    (byte) 1, "", 10);
        } else {
            SocketChannelApi.getInstance().delBlack(wxContext, callback, contact.getLid(), (byte) 3, "", 10);
        }
    }

    /**
     * Handles server pushes about contact operations; isResultOK is passed through by the channel.
     * Listener notifications are posted to the main thread while cache changes happen on the
     * calling thread. Cases 5, 6 and 10 only log in both branches.
     */
    @Override
    public void onContactOperate(final byte operateType, final String userId, final String nickName, final String tb_desc, boolean isResultOK) {
        if (IMChannel.a_4) {
            LogUploader2.d(TAG + "@contact@onContactOperate", "onContactOperate excuted, @thread: "
                    + Thread.currentThread().toString());
        }
        // isWwAccount and isGroupAccount return opposite results for the same prefix, so exactly
        // one of the two switch blocks runs.
        if (isWwAccount()) {
            switch (operateType) {
                case 1: { // VERIFY_ADD_REQUEST
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
                    }
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "好友添加备注 =  " + tb_desc);
                    }
                    // Listeners get a fresh Contact built only from userId; this branch does not
                    // touch the cache, unlike the group-account branch, which saves the requester
                    // first.
                    final Contact contact = new Contact(userId);
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onVerifyAddRequest(contact, tb_desc);
                            }
                        }
                    });

                    break;
                }
                case 2: { // ACCEPT_VERIFY_REQUEST
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");
                    }
                    // markContactAsFriend posts its work before the listener post below, and a
                    // main-looper Handler runs posts in order, so listeners see the friend type
                    // already set.
                    final Contact contact = contactsCache.getUserinfoOrNewOne(userId, nickName);
                    if (contact != null) {
                        if (account != null) {
                            markContactAsFriend(contact, account, null);
                        } else {
                            LogUploader2.e(TAG, "ACCEPT_VERIFY_REQUEST account is null");
                        }
                    }
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onAcceptVerifyRequest(contact);
                            }
                        }
                    });

                    break;
                }
                case 3: { // DENY_VERIFY_REQUEST
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");
                    }
                    // The contact is looked up or created with nickName but its type is left
                    // unchanged.
                    final Contact contact = contactsCache.getUserinfoOrNewOne(userId, nickName);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onDenyVerifyRequest(contact);
                            }
                        }
                    });

                    break;
                }
                case 4: { // NOTIFY_ADD_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");
                    }
                    // The user is put in the cache, but listeners receive a new Contact carrying
                    // only userId.
                    contactsCache.getUserinfoOrNewOne(userId, nickName);
                    final Contact notifyContact = new Contact(userId);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onNotifyAddOK(notifyContact);
                            }
                        }
                    });
                    break;
                }
                case 10: { // NOTIFY_ACCEPT_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
                    }
                    break;
                }
                case 13: { // NOTIFY_DEL_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");
                    }
                    // changeUserType gets 256, which is 0x100, the value getContacts tests for
                    // strangers.
                    final Contact notifyDelContact = contactsCache.getUserinfoOrNewOne(userId, nickName);
                    contactsCache.changeUserType(notifyDelContact, 256);
                    String[] userIdArray = new String[1];
                    userIdArray[0] = userId;
                    // Sets the change time and posts the list-listener and cache-listener updates
                    // before the operate listeners' post below.
                    onDeleteContactNotify(userIdArray);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onDeleteOKNotify(notifyDelContact);
                            }
                        }
                    });
                    break;
                }
                case 12: { // NOTIFY_SYNC_ADD_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
                    }
                    // Same flow as case 2: mark as friend first, then notify, with the same
                    // posting order.
                    final Contact contactSync = contactsCache.getUserinfoOrNewOne(userId, nickName);
                    if (contactSync != null) {
                        if (account != null) {
                            markContactAsFriend(contactSync, account, null);
                        } else {
                            LogUploader2.e(TAG, "NOTIFY_SYNC_ADD_OK account is null");
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onSyncAddOKNotify(contactSync);
                            }
                        }
                    });
                    break;
                }
                case 7: { // NOTIFY_CONTACT_NEED_SYNC
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
                    }
                    // Starts a full sync with no callback; results reach listeners only through
                    // onChange(4096) when contacts were applied.
                    syncContacts(4096, null);
                    break;
                }
                case 6: { // NOTIFY_SUGGEST_ADD
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
                    }
                    break;
                }
                case 5: { // NOTIFY_SERVER_ADD
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
                    }
                    break;
                }
            }
        } else if (isGroupAccount()) {
            // Group accounts go through getUserOrSave for the requester and the accepted contact,
            // with true here and in NOTIFY_ADD_OK and false in accept and sync-add; the deny case
            // still uses getUserinfoOrNewOne.
            switch (operateType) {
                case 1: { // VERIFY_ADD_REQUEST
                    contactsCache.getUserOrSave(userId, nickName, true);
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
                    }
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "好友添加备注 =  " + tb_desc);
                    }
                    final Contact contact = new Contact(userId);
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onVerifyAddRequest(contact, tb_desc);
                            }
                        }
                    });

                    break;
                }
                case 2: { // ACCEPT_VERIFY_REQUEST
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");
                    }
                    // Passes false to getUserOrSave, unlike the request and add-OK cases, which
                    // pass true.
                    final Contact contact = contactsCache.getUserOrSave(userId, nickName, false);
                    if (contact != null) {
                        if (account != null) {
                            markContactAsFriend(contact, account, null);
                        } else {
                            LogUploader2.e(TAG, "ACCEPT_VERIFY_REQUEST account is null");
                        }
                    }
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onAcceptVerifyRequest(contact);
                            }
                        }
                    });

                    break;
                }
                case 3: { // DENY_VERIFY_REQUEST
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");
                    }
                    final Contact contact = contactsCache.getUserinfoOrNewOne(userId, nickName);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onDenyVerifyRequest(contact);
                            }
                        }
                    });

                    break;
                }
                case 4: { // NOTIFY_ADD_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");
                    }
                    // As in the other branch, listeners get a new Contact with only userId rather
                    // than the saved one.
                    contactsCache.getUserOrSave(userId, nickName, true);
                    final Contact notifyContact = new Contact(userId);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onNotifyAddOK(notifyContact);
                            }
                        }
                    });
                    break;
                }
                case 10: { // NOTIFY_ACCEPT_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
                    }
                    break;
                }
                case 13: { // NOTIFY_DEL_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");
                    }
                    // For group accounts a delete notice only logs; the cache and delete listeners
                    // are left unchanged, unlike the other branch.
                    break;
                }
                case 12: { // NOTIFY_SYNC_ADD_OK
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
                    }
                    // Same friend-marking sequence as case 2 of this branch.
                    final Contact contactSync = contactsCache.getUserOrSave(userId, nickName, false);

                    if (contactSync != null) {
                        if (account != null) {
                            markContactAsFriend(contactSync, account, null);
                        } else {
                            LogUploader2.e(TAG, "NOTIFY_SYNC_ADD_OK account is null");
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (IYWContactOperateNotifyListener l : contactOperateListeners) {
                                l.onSyncAddOKNotify(contactSync);
                            }
                        }
                    });
                    break;
                }
                case 7: { // NOTIFY_CONTACT_NEED_SYNC
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
                    }
                    // Same full sync as the other branch.
                    syncContacts(4096, null);
                    break;
                }
                case 6: { // NOTIFY_SUGGEST_ADD
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
                    }
                    break;
                }
                case 5: { // NOTIFY_SERVER_ADD
                    if (IMChannel.a_4) {
                        LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRecommendFriend(List<FriendRecommendItem> recommends, boolean isFinish) {
        //好友推荐功能
    }

    @Override
    public void onGroupInfoChanged(int appKey, List<UserChggroup> chgGroups, long timeStamp) {
        //账号分组更改功能
    }

    /**
     * Listeners added here receive the posted onContactOperate notifications on the main thread.
     */
    @Override
    public void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
        contactOperateListeners.add(listener);
    }

    @Override
    public void removeContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
        contactOperateListeners.remove(listener);
    }


    @Override
    public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
        cacheUpdateListeners.add(listener);
    }

    @Override
    public void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
        cacheUpdateListeners.remove(listener);
    }

    /**
     * Null or empty ids give null. Otherwise the cached Contact (created and cached with no name
     * set, unlike getContact(String)) is wrapped in a new YWRichContentContact on every call.
     */
    @Override
    public YWRichContentContact getOrCreateRichContentContactFromContactCache(String contact) {
        if (TextUtils.isEmpty(contact)) {
            return null;
        }
        Contact cacheContact = contactsCache.getItem(contact);
        if (cacheContact == null) {
            cacheContact = new Contact(contact);
            contactsCache.addItem(cacheContact);
        }
        return new YWRichContentContact(cacheContact);
    }

    /**
     * Both checks read the app key from YWChannelManager, not from this manager's account, and
     * classify by that key's prefix.
     */
    private boolean isWwAccount() {
        String accountType = AccountStore.getPrefix(YWChannelManager.getAppKey());
        return !UserIdUtil.isAliGroupAccount(accountType);
    }

    private boolean isGroupAccount() {
        String accountType = AccountStore.getPrefix(YWChannelManager.getAppKey());
        return UserIdUtil.isAliGroupAccount(accountType);
    }

    /**
     * Dispatches by account kind and add type. For isWwAccount only doubleWayNeedVerify sends: a
     * Contact goes with ContactAddCallback (needs verify) and other types get onError(6). For
     * isGroupAccount, "normal" accepts a Contact or WxPhoneContact and handles the reply inline;
     * answerQuestion and needVerify require a Contact and use ContactAddCallback with isNeedVerify
     * false and true.
     */
    @Override
    public void addContact(final IContact contact,
                           final String chattedUserId, final String content, final IWxCallback callback, WXType.WXAddContactType addFriendType) {
        // callback is used without a null check on this and the other error paths, so it must be
        // non-null.
        if (account == null) {
            callback.onError(6, "account is null");
            return;
        }
        if (isWwAccount()) {
            if (addFriendType == WXType.WXAddContactType.doubleWayNeedVerify) {
                // The name argument of this request is chattedUserId and the phone is null, unlike
                // the group-account requests, which send a display name and md5 phone.
                if (contact instanceof Contact) {
                    Contact wwContact = (Contact) contact;
                    SocketChannelApi.getInstance().addContact(wxContext,
                            new ContactAddCallback(callback, (Contact) contact, true, account),
                            wwContact.getLid(), chattedUserId, null, addFriendType, content, 10);
                }else{
                    callback.onError(6, "account not Contact");
                    return;
                }
            }
        }else if (isGroupAccount()) {
            if (addFriendType == WXType.WXAddContactType.normal) {
                // Only these two types can be turned into a Contact below; others fail before any
                // request.
                if (!(contact instanceof Contact) && !(contact instanceof WxPhoneContact)) {
                    callback.onError(6, "account is not wxcontact");
                    return;
                }
                // Return codes: 0 and 1 both finish the add locally; 253 returns the original
                // contact; 34 returns the built contact and the question; 35 returns only the
                // question string; any other code returns code and contact. All use onSuccess, so
                // callers must read the first argument to tell outcomes apart.
                IWxCallback iWxCallback = new IWxCallback() {

                    @Override
                    public void onSuccess(Object... result) {
                        // Anything but exactly one result becomes error 11 through this callback's
                        // onError.
                        if (result == null || result.length != 1) {
                            onError(11, "");
                            return;
                        }
                        ImRspAddcontactNew imRspAddcontact = (ImRspAddcontactNew) result[0];
                        if (imRspAddcontact != null) {
                            // The shared field is reset at the start of each reply before possibly
                            // being set for this request.
                            pendingPhoneContact = null;
                            Contact newFriend = null;
                            // A phone contact becomes a new Contact taking its lid, show name (as
                            // both local and user name), md5 phone and avatar path.
                            if (contact instanceof WxPhoneContact) {
                                pendingPhoneContact = (WxPhoneContact) contact;
                                newFriend = new Contact(pendingPhoneContact.getLid());
                                newFriend.setLocalName(pendingPhoneContact
                                        .getShowName());
                                newFriend.setMd5Phone(pendingPhoneContact
                                        .getMd5Phone());
                                newFriend.setUserName(pendingPhoneContact
                                        .getShowName());
                                newFriend.setIconUrl(pendingPhoneContact
                                        .getAvatarPath());
                            } else {
                                newFriend = (Contact) contact;
                            }
                            int errorCode = imRspAddcontact.getRetcode();
                            if (IMChannel.a_4) {
                                LogUploader2.d(TAG, "addContact retCode:" + errorCode);
                            }
                            // When the server returns a contact id, a pending phone contact is
                            // saved with it under ContactsConstract.j.a, the friend gets the id,
                            // the account's contact timestamp moves to the reply's, and
                            // markContactAsFriend completes callback on the main thread.
                            if (errorCode == 0) {
                                ContactInfo info = imRspAddcontact.getContact();
                                if (info != null && !TextUtils.isEmpty(info.getContactId())) {
                                    if (pendingPhoneContact != null) {
                                        pendingPhoneContact
                                                .setUserId(info.getContactId());
                                        DataBaseUtils
                                                .replaceValue(
                                                        context,
                                                        ContactsConstract.j.a,
                                                        wxContext
                                                                .getID(),
                                                        pendingPhoneContact
                                                                .getContentValues());
                                    }
                                    pendingPhoneContact = null;
                                    newFriend.setUserId(info.getContactId());
                                    account.setWwContactTimeStamp(imRspAddcontact.getTimestamp());
                                    markContactAsFriend(newFriend, account, callback);
                                } else {
                                    onError(11, "");
                                }
                            } else if (errorCode == 1) {// 等待确认结果
                                ContactInfo info = imRspAddcontact.getContact();
                                if (info != null && !TextUtils.isEmpty(info.getContactId())) {
                                    if (pendingPhoneContact != null) {
                                        pendingPhoneContact
                                                .setUserId(info.getContactId());
                                        DataBaseUtils
                                                .replaceValue(
                                                        context,
                                                        ContactsConstract.j.a,
                                                        wxContext
                                                                .getID(),
                                                        pendingPhoneContact
                                                                .getContentValues());
                                    }
                                    pendingPhoneContact = null;
                                    newFriend.setUserId(info.getContactId());
                                    account.setWwContactTimeStamp(imRspAddcontact.getTimestamp());
                                    markContactAsFriend(newFriend, account, callback);
                                } else {
                                    onError(11, "");
                                }
                            } else if (errorCode == 253) {
                                // Returns the caller's original contact, not the Contact built
                                // from a phone contact.
                                callback.onSuccess(errorCode, contact);
                            } else if (errorCode == 34) {// 需要验证
                                // For 34 the question from the reply goes to the caller with the
                                // contact.
                                callback.onSuccess(errorCode, newFriend, imRspAddcontact.getQuestion());
                            } else if (errorCode == 35) {// 回答问题后再等待验证
                                LogUploader2.d(TAG, "普通添加好友及移除黑名单后需弹出验证码");
                                String accessToken = imRspAddcontact.getQuestion();
                                // getQuestion is passed as the token; no contact is included for
                                // code 35.
                                callback.onSuccess(errorCode, accessToken);
                            } else {
                                // Unlisted codes still go through onSuccess, with the code first.
                                callback.onSuccess(errorCode, newFriend);
                            }
                        } else {
                            onError(11, "");
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress and errors are forwarded on the channel's thread, not posted.
                        callback.onProgress(progress);
                    }

                    @Override
                    public void onError(int code, String info) {
                        callback.onError(code, info);
                    }
                };
                // Phone contacts send their show name; a Contact sends its local name, falling
                // back to the user name when that is empty.
                String name;
                if (contact instanceof WxPhoneContact) {
                    name = contact.getShowName();
                } else {
                    Contact wxcontact = (Contact) contact;
                    name = wxcontact.getLocalName();
                    if (TextUtils.isEmpty(name)) {
                        name = wxcontact.getUserName();
                    }
                }
                // Sent with type "normal" whatever the caller passed, since this branch is only
                // entered for that type.
                SocketChannelApi.getInstance().addContact(wxContext, iWxCallback,
                        contact.getLid(), name, contact.getMd5Phone(),
                        WXType.WXAddContactType.normal, content, 10);
            } else {
                // answerQuestion and needVerify need a Contact; any other add type reaching here
                // sends nothing.
                if (!(contact instanceof Contact)) {
                    callback.onError(6, "account is not wxcontact");
                    return;
                }
                Contact wxcontact = (Contact) contact;
                String name = wxcontact.getLocalName();
                if (TextUtils.isEmpty(name)) {
                    name = wxcontact.getUserName();
                }
                // answerQuestion uses isNeedVerify false, so a 0 reply marks the friend;
                // needVerify uses true and only reports success.
                if (addFriendType == WXType.WXAddContactType.answerQuestion) {
                    SocketChannelApi.getInstance().addContact(wxContext,
                            new ContactAddCallback(callback, wxcontact, false, account),
                            wxcontact.getLid(), name, wxcontact.getMd5Phone(), WXType.WXAddContactType.answerQuestion, content, 10);
                } else if (addFriendType == WXType.WXAddContactType.needVerify) {
                    SocketChannelApi.getInstance().addContact(wxContext,
                            new ContactAddCallback(callback, wxcontact, true, account),
                            wxcontact.getLid(), name, wxcontact.getMd5Phone(), WXType.WXAddContactType.needVerify, content, 10);
                }
            }
        }
    }

    /**
     * Sends a one-element delete list; DelContactCallback gets the account, cache, callback, main
     * handler and this manager to apply the reply. Without an account, onError(6, "") is called
     * when a callback exists.
     */
    @Override
    public void delContact(final String userId, final IWxCallback callback) {
        if (account == null) {
            if (callback != null) {
                callback.onError(6, "");
            }
        } else {
            //删除联系人
            ArrayList<String> sl = new ArrayList<String>();
            sl.add(userId);
            SocketChannelApi.getInstance().deleteContact(wxContext, new DelContactCallback(
                    account, contactsCache, callback, mainHandler, this), sl, 10);
        }

    }

    /**
     * Answers an incoming add request; the reply is handled on the main thread. With hasAck false
     * the caller only gets onSuccess(). With hasAck true a single ImRspAddcntackNew is required,
     * else error 11. isWwAccount marks the contact a friend whatever the code; isGroupAccount does
     * so for codes 0 and 1 only when the reply's contact id equals the contact's lid.
     */
    @Override
    public void ackAddContact(IContact contact,
                              String content, boolean hasAck, final IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        if (!(contact instanceof Contact)) {
            callback.onError(6, "account not Contact");
            return;
        }
        final Contact wxContact = (Contact) contact;
        SocketChannelApi.getInstance().ackAddContact(wxContext, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // Posted first, so the checks and callbacks below all run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // result and hasAck are captured; both must be effectively final for the
                        // anonymous classes.
                        if (hasAck == true) {
                            if (result != null && result.length == 1 && result[0] instanceof ImRspAddcntackNew) {
                                ImRspAddcntackNew imRspAddcntack = (ImRspAddcntackNew) result[0];
                                int errorCode = imRspAddcntack.getRetcode();

                                if (isWwAccount()) {
                                    markContactAsFriend(wxContact, account, callback);
                                }else if (isGroupAccount()) {
                                    if (errorCode == 0 || errorCode == 1) {
                                        String contacId = imRspAddcntack.getContactId();
                                        if (contacId != null && contacId.equals(wxContact.getLid())) {
                                            markContactAsFriend(wxContact, account, callback);
                                            // After marking, an add of type "chated" is sent with
                                            // a null callback, so its reply is not reported to
                                            // anyone.
                                            SocketChannelApi.getInstance().addContact(wxContext, null, wxContact.getLid(), wxContact.getShowName(), wxContact.getMd5Phone(), WXType.WXAddContactType.chated, null, 10);
                                        }
                                    } else if (callback != null) {
                                        // Codes other than 0 and 1 return the code through
                                        // onSuccess rather than onError.
                                        callback.onSuccess(errorCode);
                                    }
                                }
                            } else {
                                onError(11, "");
                            }
                        } else {
                            // No ack means nothing to apply; success carries no data.
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode, String description) {
                LogUploader2.e(TAG, "ackAddContact failed,code=" + errCode + " info=" + description);
                if (callback != null) {
                    callback.onError(errCode, description);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        },
                hasAck,
                wxContact.getLid(),
                wxContact.getShowName(), content, 10);
    }

    /**
     * Everything runs in one main-thread post: spell is generated when missing, the cache type is
     * set to 1, the row is saved, onChange(4096) notifies list and cache listeners, then
     * callback.onSuccess() runs. A null contact does nothing and never calls the callback.
     */
    private void markContactAsFriend(final Contact contact, final LoginAccount account, final IWxCallback callback) {
        if (contact != null) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(contact.getNameSpell())) {
                        contact.generateSpell();
                    }
                    // Type change happens before the save, so the stored row reflects the new
                    // type.
                    contactsCache.changeUserType(contact, 1);
                    DataBaseUtils.replaceValue(context, ContactsConstract.m.a, account.getWXContext()
                            .getID(), contact.getContentValues());
                    onChange(4096);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * Sends a nick-name change (chgnick_name) for userId with tb_desc; ContactNameUpdateCallback
     * gets the ids, the callback, this manager and the account to apply the reply. A null account
     * needs a non-null callback.
     */
    @Override
    public void chgContactRemark(final String userId, final String tb_desc, final IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        SocketChannelApi.getInstance().chgContact(wxContext, new ContactNameUpdateCallback(userId, tb_desc, callback,
                        this, account), userId, tb_desc, WXType.WxContactOperate.chgnick_name,
                10);
    }

    /**
     * Passes straight to HttpChannel with the caller's callback; nothing local changes here.
     */
    @Override
    public void setContactAddNeedVerify(boolean needVerify, IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        HttpChannel.getInstance().setContactVerify(wxContext, needVerify, callback);
    }

    /**
     * Removes whatever is cached under the contact's lid, then adds this object, so the cache ends
     * up holding exactly this instance.
     */
    public void updateCacheContact(Contact contact) {
        contactsCache.removeItem(contact.getLid());
        contactsCache.addItem(contact);
    }

    /**
     * msg must be a Message, or the cast throws; it is saved under Constract.g.a with the session
     * id.
     */
    @Override
    public void updateContactSystemMessage(YWMessage msg) {
        Message message = (Message) msg;
        DataBaseUtils.replaceValue(context, Constract.g.a, wxContext.getID(), message.getContentValues());
    }

    /**
     * Clears the cache obtained in the constructor; listeners and the change timestamp are kept.
     */
    public void recycle() {
        contactsCache.clear();
    }


    /**
     * add friends call back for wxchant
     *
     */
    class ContactAddCallback implements IWxCallback {

        /**
         * Reply handler for group-account and double-way adds with a known Contact. It keeps the
         * caller's callback, the contact, whether verification is pending and the account.
         */
        private IWxCallback callback;
        private Contact contact;
        private boolean isNeedVerify;
        private LoginAccount account;

        /**
         * Private, so only this manager creates it; it is an inner class and reads the manager's
         * pendingPhoneContact, context and session.
         */
        private ContactAddCallback(IWxCallback callback, Contact contact, boolean isNeedVerify, LoginAccount account) {
            this.callback = callback;
            this.contact = contact;
            this.isNeedVerify = isNeedVerify;
            this.account = account;
        }

        @Override
        public void onError(int code, String info) {
            callback.onError(code, info);
        }

        @Override
        public void onProgress(int i) {
            callback.onProgress(i);
        }

        @Override
        public void onSuccess(Object... object) {
            // Anything but exactly one ImRspAddcontactNew becomes error 11.
            if (object == null || object.length != 1 || !(object[0] instanceof ImRspAddcontactNew)) {
                callback.onError(11, "");
                return;
            }
            ImRspAddcontactNew imRspAddcontact = (ImRspAddcontactNew) object[0];
            // For isWwAccount the return code is not read: the contact timestamp is advanced and
            // onSuccess() is called.
            if (isWwAccount()) {
                account.setWwContactTimeStamp(imRspAddcontact.getTimestamp());
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (isGroupAccount()) {
                // For isGroupAccount only code 0 applies the add; 35 and every other code report
                // back without changing state.
                int errorCode = imRspAddcontact.getRetcode();
                if (errorCode == 0) {
                    ContactInfo info = imRspAddcontact.getContact();
                    if (info != null && !TextUtils.isEmpty(info.getContactId())) {
                        contact.setUserId(info.getContactId());
                        // Only when a phone contact is pending are it and the contact saved here;
                        // for a plain contact the id is set and saving is left to
                        // markContactAsFriend.
                        if (pendingPhoneContact != null) {
                            pendingPhoneContact.setUserId(info.getContactId());
                            DataBaseUtils.replaceValue(context, ContactsConstract.j.a,
                                    wxContext.getID(), pendingPhoneContact.getContentValues());
                            if (TextUtils.isEmpty(contact.getNameSpell())) {
                                contact.generateSpell();
                            }
                            DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext
                                    .getID(), contact.getContentValues());
                        }
                        // Cleared whenever the reply carries a contact id, whether or not a phone
                        // contact was pending.
                        pendingPhoneContact = null;
                    }
                    // With isNeedVerify the add only awaits approval, so the caller gets
                    // onSuccess() and the contact is not marked a friend; without it the timestamp
                    // advances and markContactAsFriend completes on the main thread.
                    if (!isNeedVerify) {
                        account.setWwContactTimeStamp(imRspAddcontact.getTimestamp());
                        markContactAsFriend(contact, account, callback);
                    } else {
                        callback.onSuccess();
                    }
                } else if (errorCode == 35) {// 回答问题后再等待验证
                    // As in the inline handler, the question text is returned as the token.
                    LogUploader2.d(TAG, "验证及回答问题后需弹出验证码");
                    String accessToken = imRspAddcontact.getQuestion();
                    callback.onSuccess(errorCode, accessToken);
                } else {
                    // Other codes reach the caller through onSuccess with the code only, e.g.
                    // onSuccess(34).
                    callback.onSuccess(errorCode);
                }
            }
        }
    }
}
