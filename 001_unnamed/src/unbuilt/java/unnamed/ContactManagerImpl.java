/*
 * Keeps the logged-in account's contacts in an in-memory cache (contactsCache), syncs that cache
 * with the server, and passes changes on to registered listeners. Requests go out through
 * MessageSender or HttpChannel, each with a callback object built here. Results and server push
 * events are mostly handed to mainHandler, so notifiers run on the main looper in the order they
 * were posted. syncContacts sends the group and contact requests in parallel; a separate thread
 * waits on a two-count latch before the results are merged. Pushed friend operations arrive
 * through onContactOperate and take one of two branches, chosen by whether the current app key
 * belongs to an ali group account.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcontactNew;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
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
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人管理类，负责获取、同步登录用户的联系人,状态的维护
 *
 */
public class ContactManagerImpl implements IContactCallback, IContactManager {

    final static String TAG = ContactManagerImpl.class.getSimpleName();
    /**
     * Set by casting the IAccount given to the constructor, so that argument must be an
     * AccountImpl or construction throws ClassCastException.
     */
    AccountImpl account; //IM sdk登录成功后需要调用contact operation需要用此类
    /**
     * Passed as the first argument to every MessageSender and HttpChannel request. Its getID() is
     * the own user id, used to hide yourself from the friend list and to key database writes.
     */
    EgoAccountWrapper wxContext;
    /**
     * Fetched from ContactManager.getInstance using the account lid. All reads and writes in this
     * class go through this one object, and recycle() clears it.
     */
    final ContactManager contactsCache;//内存缓存所有的联系人信息

    /**
     * A copy-on-write list lets listeners register or unregister while onChange is iterating,
     * without a ConcurrentModificationException; each loop sees a snapshot.
     */
    List<IContactListListener> contactListListeners = new CopyOnWriteArrayList<IContactListListener>();//观察contact变化的事件监听
    /**
     * 操作成功之后回调线程就是主线程了
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A set, so adding the same listener twice keeps one entry. Copy-on-write keeps iteration safe
     * while listeners change.
     */
    Set<IYWContactOperateNotifyListener> contactOperateListeners = new CopyOnWriteArraySet<IYWContactOperateNotifyListener>();//好友状态通知监听
    /**
     * Notified from onChange only for the friend change type 4096.
     */
    Set<IYWContactCacheUpdateListener> cacheUpdateListeners = new CopyOnWriteArraySet<IYWContactCacheUpdateListener>();//监听contact缓存更新数据
    /**
     * getOnlineCache returns this map by reference, so callers read and write the same HashMap
     * instance.
     */
    private Map<String, Long> onlineCache = new HashMap<String, Long>();//在线状态缓存

    /**
     * Read once in the constructor, defaulting to "". Used by getContact(uid) as the display name
     * when the uid equals feedbackAccount.
     */
    private String feedbackAccountName;
    private String feedbackAccount;

    /**
     * Wall-clock milliseconds of the last onChange or onDeleteContactNotify; stays 0 until the
     * first change. Callers can compare two reads of getContactsChangeTimeStamp to detect a
     * change.
     */
    public long lastChangeTime = 0;//监控contacts变化的时间
    /**
     * Read and then set to null by AddContactCallback after a successful add. When non-null, its
     * row is rewritten with the new server user id.
     */
    WxPhoneContact phoneContact;
    Context context;

    /**
     * Reads the two feedback preferences only here, so changing them later has no effect on an
     * existing instance.
     */
    public ContactManagerImpl(IAccount iAccount, Context context) {
        account = (AccountImpl) iAccount;
        wxContext = iAccount.getWXContext();
        this.context = context;
        contactsCache = ContactManager.getInstance(account.getLid());
        feedbackAccountName = PrefsHelper.getStringPrefs(context, "FeedbackAccountName", "");
        feedbackAccount = PrefsHelper.getStringPrefs(context, "FeedbackAccount", "");
    }


    /**
     * Stamps the change time first, then forwards the type to every list listener. Cache-update
     * listeners fire only when the type equals 4096 (0x1000, the friend bit getContacts tests).
     * For example, type 4096 reaches both listener groups, while type 256 reaches only the list
     * listeners.
     */
    @Override
    public void onChange(int changedContactType) {
        lastChangeTime = System.currentTimeMillis();
        if(IMChannel.a_3)
            Logger3.logDebug(TAG+"@contact", " onChange, timestamp = "+lastChangeTime);
        for (IContactListListener contactListListener : contactListListeners) {
            contactListListener.onChange(changedContactType);
        }
        for(IYWContactCacheUpdateListener listener : cacheUpdateListeners){
            if(changedContactType == 4096){
                listener.onFriendCacheUpdate(account.getSid(),account.getAppkey());
            }
        }

    }

    /**
     * The timestamp is updated on the calling thread. The listener work is posted to the main
     * thread through DeleteContactNotifier with the lids unchanged.
     */
    public void onDeleteContactNotify(final String[] lids) {
        lastChangeTime = System.currentTimeMillis();
        if (IMChannel.a_3)
            Logger3.logDebug(TAG + "@contact", " onDeleteContactNotify, timestamp = " + lastChangeTime);
        mainHandler.post(new DeleteContactNotifier(this, lids));

    }

    @Override
    public long getContactsChangeTimeStamp() {
        return lastChangeTime;
    }

    @Override
    public List<IGroup> getGroupContacts() {
        return contactsCache.getGroups();
    }

    /**
     * The single-count latch goes both to the response chain (CountDownFinishCallback inside
     * GroupSyncCallback) and to GroupListLoader. The loader runs on the WXThreadPoolMgr pool, so
     * the calling thread never blocks. The request is sent before the loader is queued.
     */
    @Override
    public void getGroupListFromServer(IWxCallback callback) {
        contactsCache.resetLastUpdateProfileTime(); // 更新用户基本信息
        final CountDownLatch latch = new CountDownLatch(1);
        final GroupSyncCallback groupSyncCallback = new GroupSyncCallback(new CountDownFinishCallback(this, latch));
        // Sends the account's stored group timestamp along with the request.
        MessageSender.getInstance().getGroupList(wxContext, groupSyncCallback, account.getWwGroupTimeStamp(), 10);

        WXThreadPoolMgr.getInstance().doAsyncRun(new GroupListLoader(this, latch, groupSyncCallback, callback));
    }


    /**
     * With no account, callback.onError(-1, "") is called synchronously and nothing is sent. A
     * null callback is allowed.
     */
    @Override
    public void addGroup(int type, String name, IWxCallback callback) {
        if (account == null) {
            if (callback != null)
                callback.onError(-1, "");
            return;
        }
        MessageSender.getInstance().addGroup(wxContext, new AddGroupCallback(this, callback), type, name, 10);

    }

    /**
     * Error codes: -1 when the account is missing, -2 when the list is null or empty. Each
     * ContactGroup becomes a UserChggroup with its parent id, id and name, and every entry gets
     * the same operation as its mask. The original list travels in ChangeGroupCallback.
     */
    @Override
    public void changeGroup(List<ContactGroup> contacts, int operation, IWxCallback callback) {
        if (account == null) {
            if (callback != null)
                callback.onError(-1, "");
            return;
        }
        if (contacts == null || contacts.size() == 0) {
            if (callback != null)
                callback.onError(-2, "list 不能为空");
            return;
        }
        List<UserChggroup> userList = new ArrayList<UserChggroup>();
        for (IGroup group : contacts) {
            UserChggroup userChggroup = new UserChggroup();
            userChggroup.setParentId(group.getParentId());
            userChggroup.setGroupId(group.getId());
            userChggroup.setGroupName(group.getName());
            userChggroup.setMask(operation);
            userList.add(userChggroup);
        }

        MessageSender.getInstance().changeGroup(wxContext
                , new ChangeGroupCallback(this, callback, contacts)
                , userList, 10);

    }

    /**
     * Checks in the same order as changeGroup, with the same codes: -1 for a missing account, -2
     * for a null or empty id list. The id list is sent as given and also kept in
     * DeleteGroupCallback.
     */
    @Override
    public void delGroup(List<Long> contacts, IWxCallback callback) {
        if (account == null) {
            if (callback != null)
                callback.onError(-1, "");
            return;
        }
        if (contacts == null || contacts.size() == 0) {
            if (callback != null)
                callback.onError(-2, "list 不能为空");
            return;
        }


        MessageSender.getInstance().deleteGroup(wxContext, new DeleteGroupCallback(this, callback, contacts), contacts, 10);

    }


    @Override
    public void changeContactInfo(String userId, String appKey, String newName, long groupId, WXType.WxContactOperate contactOperate,
                                  IWxCallback callback) {

        // The target is the appKey's prefix joined directly to the user id. For example, prefix
        // "pre" and userId "u1" give "preu1".
        String targetAppKey = AppKeyUtil.getPrefix(appKey) + userId;
        MessageSender.getInstance().chgContactInfo(wxContext, new ChangeContactCallback(this, callback), targetAppKey, newName, groupId, contactOperate, 10);

    }

    /**
     * With no account, onError(-1, "") is called and nothing is sent. Otherwise the profile update
     * time is reset, and both requests go out before a dedicated new Thread starts AwaitSyncTask
     * with the latch and both callbacks.
     */
    @Override
    public void syncContacts(final int _type, IWxCallback callback) {
        if (account == null) {
            if (callback != null)
                callback.onError(-1, "");
            return;
        }
        contactsCache.resetLastUpdateProfileTime(); // 更新用户基本信息
        // One count for each of the two requests below. Each callback chain receives the latch,
        // and AwaitSyncTask gets it too.
        final CountDownLatch latch = new CountDownLatch(2);

        final GroupSyncCallback groupSyncCallback = new GroupSyncCallback(new LatchReleaseCallback(this, latch));

        final ContactSyncCallback contactSyncCallback = new ContactSyncCallback(new ContactLatchReleaseCallback(this, latch), ContactManagerImpl.this);

        MessageSender.getInstance().getGroupList(wxContext, groupSyncCallback, account.getWwGroupTimeStamp(), 10);
        // Sends the stored contact timestamp and the current number of cached contacts.
        MessageSender.getInstance().getAllDomainContactList(wxContext, contactSyncCallback,
                account.getWwContactTimeStamp(), contactsCache.size(), 10);

        new Thread(new AwaitSyncTask(this, latch, groupSyncCallback, contactSyncCallback, callback)).start();
    }

    /**
     * The type bits are tested in a fixed order (friends 0x1000, then blacklist 1, then strangers
     * 0x100), and only the first match is used. For example, 0x1001 returns friends only, and 0
     * returns an empty list. Friend entries skip the own id and get generateSpell() when short
     * pinyin is missing, which changes the cached Contact itself.
     */
    @Override
    public List<Contact> getContacts(int _type) {
        List<Contact> contactsNew = new ArrayList<Contact>();
        if ((_type & 0x1000) == 4096) {
            for (Contact info : contactsCache.getFriendsMaps().values()) {
                if (info.getLid().equals(wxContext.getID()))//不显示自己
                    continue;

                if (info.getShortPinyins() == null)
                    info.generateSpell();
                contactsNew.add(info);
            }
        } else if ((_type & 1) == 1) {
            for (Contact info : contactsCache.getBlacksMaps().values()) {
                contactsNew.add(info);
            }
        } else if ((_type & 0x100) == 256) {
            for (Contact info : contactsCache.getStrangersMaps().values()) {
                contactsNew.add(info);
            }
        }
        return contactsNew;
    }


    /**
     * A null array gives an empty list. Null or empty ids are skipped. Every other id gets a
     * cached or newly created contact, with a null appKey.
     */
    @Override
    public List<IWxContact> getContacts(String[] ids) {
        // 从缓存中获取
        List<IWxContact> users = new ArrayList<IWxContact>();
        if (ids != null) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    users.add(contactsCache.getUserinfoOrNewOne(id, null));
                }
            }
        }
        return users;
    }

    /**
     * For a null or empty list, no request is made and the callback is never called.
     */
    @Override
    public void syncContactsOnlineStatus(List<String> users, IWxCallback callback) {
        if (users != null && users.size() > 0) {
            HttpChannel.getInstance().asyncContactOnlineInfo(wxContext, users, new HandlerCallbackWrapper(this, callback));
        }
    }

    @Override
    public void syncContactsInfo(List<String> uids, IWxCallback callback) {
        // The uid list goes to HttpChannel as is and is also kept by ProfileFetchCallback.
        HttpChannel.getInstance().asyncGetContactProfileList(wxContext, uids, new ProfileFetchCallback(this, uids, callback));
    }

    /**
     * The contact result alone decides success or failure; a failed group result is only logged.
     * On success with an account present, "get_contact_stamp" is saved, groups are merged into the
     * cached groups, and dealWithContactRsp decides whether SuccessChangeNotifier (posted even
     * with a null callback) or SuccessCallbackNotifier (only with a callback) runs. On success
     * with a null account, nothing is posted.
     */
    private void handleContactSyncResult(GroupSyncCallback groupCallBack,
                                         ContactSyncCallback contactCallBack,
                                         IWxCallback callback) {
        if (contactCallBack.getState() == CONTACTS_STATE.STATE_SUCCESS) {
            if (account != null) {
                account.getInternalConfig()
                        .setLongPrefs(context, "get_contact_stamp", System.currentTimeMillis());
                if (groupCallBack.getState() == CONTACTS_STATE.STATE_SUCCESS) {
                    groupCallBack.dealWithGroupRsp(contactsCache.getGroups(), account);
                } else if (IMChannel.a_3) {
                    Logger3.logDebug(TAG + "@contact", "groupBack failed");
                }

                boolean isNeedNotify = contactCallBack.dealWithContactRsp(contactsCache, this, account);
                if (isNeedNotify) {
                    mainHandler.post(new SuccessChangeNotifier(this, callback));
                } else {
                    if (callback != null) {
                        mainHandler.post(new SuccessCallbackNotifier(this, callback));
                    }

                }
            }

        } else {
            if (callback != null) {
                mainHandler.post(new DefaultErrorNotifier(this, callback));
            }
        }
    }


    /**
     * Always returns null. The profile arrives later through ContactInfoCallback2, which wraps the
     * given callback.
     */
    @Override
    public IContact getContact(String uid, IWxCallback callback) {
        ContactInfoCallback2 callback2 = new ContactInfoCallback2(this, callback);
        HttpChannel.getInstance().asyncContactProfile(wxContext, uid, callback2);
        return null;
    }

    //获取cas联系人
    @Override
    public void getCasContact(List<String> uids, List<String> fields, IWxCallback callback) {
        // A null or empty uid list leads to onError(0, "") and no request.
        if (uids == null || uids.size() == 0) {
            if (callback != null)
                callback.onError(0, "");
            return;
        }

        GetCasContactCallback getCasContactCallback = new GetCasContactCallback(this, callback);

        // The payload has this shape:
        // {"method":"getprofile","request":{"userids":[...],"fields":[...]}}. The "fields" key is
        // left out when fields is null. A JSONException is only printed, and the request is not
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            //数据初始化
            jsonObject.put("method", "getprofile");

            JSONObject request = new JSONObject();
            JSONArray userArray = new JSONArray();
            for (String uid : uids)
                userArray.put(uid);
            request.put("userids", userArray);

            JSONArray fieldArray = new JSONArray();
            if (null != fields) {
                for (String field : fields) {
                    fieldArray.put(field);
                }
                request.put("fields", fieldArray);
            }


            jsonObject.put("request", request);

            MessageSender.getInstance().reqCascSiteApp(wxContext, getCasContactCallback, jsonObject.toString(), "openim", "openim", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //设置cas联系人
    @Override
    public void setCasContact(String uid, Map<String, String> map, IWxCallback callback) {

        // Only a null uid is rejected with onError(0, ""); an empty uid is still sent.
        if (uid == null) {
            if (callback != null)
                callback.onError(0, "");
            return;
        }

        CasResultCallback casResultCallback = new CasResultCallback(this, callback);
        JSONObject jsonObject = new JSONObject();
        try {
            //数据初始化
            jsonObject.put("method", "setprofile");

            JSONObject request = new JSONObject();
            request.put("userid", uid);

            // map must not be null. map.entrySet() would throw a NullPointerException, which the
            // JSONException catch does not handle. Each entry becomes one key in "profile".
            JSONObject fieldMap = new JSONObject();
            for (Map.Entry<String, String> temp : map.entrySet()) {
                fieldMap.put(temp.getKey(), temp.getValue());
            }

            request.put("profile", fieldMap);

            jsonObject.put("request", request);

            // Sent the same way as getCasContact, with "method" set to "setprofile".
            MessageSender.getInstance().reqCascSiteApp(wxContext, casResultCallback, jsonObject.toString(), "openim", "openim", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * An empty uid returns null. A cache miss creates a placeholder named after the short user id,
     * or named feedbackAccountName when the short id and that name are both non-empty and the uid
     * equals feedbackAccount. The placeholder is added to the cache, so later calls return the
     * same object.
     */
    @Override
    public IWxContact getContact(String uid) {
        Contact item = null;
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        item = contactsCache.getItem(uid);
        if (item == null) {
            item = new Contact(uid);
            String shortID = AccountUtil2.getShortUserID(uid);
            if (!TextUtils.isEmpty(shortID) && !TextUtils.isEmpty(feedbackAccountName) && uid.equals(feedbackAccount))
                item.setUserName(feedbackAccountName);
            else
                item.setUserName(shortID);
            contactsCache.addItem(item);
        }

        return item;
    }

    /**
     * Loads user info into the cache first, then groups, both from local storage for this
     * wxContext.
     */
    public void initContacts(){
        contactsCache.initUserInfoMap(context,wxContext);
        contactsCache.initGroups(context,wxContext);
    }


    @Override
    public ContactManager getContactsCache() {
        return contactsCache;
    }


    @Override
    public void registerContactsListener(
            IContactListListener contactListListener) {
        contactListListeners.add(contactListListener);
    }

    @Override
    public void unRegisterContactsListener(
            IContactListListener contactListListener) {
        contactListListeners.remove(contactListListener);
    }

    @Override
    public Map<String, Long> getOnlineCache() {
        // Returns the live map, not a copy.
        return onlineCache;
    }


    /**
     * With no account, nothing is sent and the callback is never called. force sends 0 instead of
     * the stored "black_list_timestamp_new" value, together with the current blacklist size.
     * BlacklistCallback receives the value sent, lastCnt.
     */
    @Override
    public void syncBlackContacts(int operType, IWxCallback callback, boolean force) {
        if (account != null) {

            int lastCnt = 0;
            if (!force) {
                lastCnt = account.getInternalConfig().getIntPrefs(context, "black_list_timestamp_new", 0);
            }
            MessageSender.getInstance().getBlackList(wxContext, new BlacklistCallback(contactsCache, account, this, callback, lastCnt), lastCnt, contactsCache.getBlacksMaps().size(), operType, 10);
        }
    }

    /**
     * Blocking goes through a delete-contact request for the one target id, and its
     * DelContactCallback wraps an AddBlackCallback holding targetId. callback must be non-null
     * when the account is missing, because onError is called on it directly.
     */
    @Override
    public void blockContact(String targetId, IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        AddBlackCallback addBlackCallback = new AddBlackCallback(this, targetId, callback);
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(targetId);
        MessageSender.getInstance().deleteContact(wxContext, new DelContactCallback(account, contactsCache, addBlackCallback, mainHandler, this), ids, 10);
    }


    /**
     * A Contact with a non-empty lid is sent with byte 1, through BlacklistRemoveCallback, which
     * also gets the cache. Any other IContact is sent with byte 3 and the caller's callback
     * directly, so contact itself must not be null.
     */
    @Override
    public void unBlockContact(IContact contact, IWxCallback callback) {

        if (contact instanceof Contact && !TextUtils.isEmpty(contact.getLid())) {
            Contact c = (Contact) contact;

            BlacklistRemoveCallback callbackProxy = new BlacklistRemoveCallback(wxContext, callback, c, contactsCache, this);

            MessageSender.getInstance().delBlack(wxContext, callbackProxy, c.getLid(), (byte) 1, "", 10);
        } else {
            MessageSender.getInstance().delBlack(wxContext, callback, contact.getLid(), (byte) 3, "", 10);
        }
    }


    /**
     * The branch comes from the account kind, then the switch on type. Each case's meaning appears
     * in its log label. Cases 5, 6 and 10 only log. Case 7 starts syncContacts(4096, null), so
     * that sync reports to no callback.
     */
    @Override
    public void onContactOperate(byte type, String uid, String appKey, String msg, boolean isNew) {
        if (IMChannel.a_3)
            Logger3.logDebug(TAG + "@contact@onContactOperate", "onContactOperate excuted" + ", @thread: " + Thread.currentThread().toString());
        if (isWxAccount()) {
            Contact contact = null;
            switch (type) {
                case 1:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "好友添加备注 =  " + msg);
                    // The requester is not looked up or stored in the cache; the notifier gets a
                    // fresh Contact that holds only the uid.
                    contact = new Contact(uid);

                    mainHandler.post(new VerifyAddRequestNotifier(this, contact, msg));
                    break;
                case 2:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");

                    // Cached or newly created. The ChangeUserTypeTask from postContactCallback is
                    // posted before AcceptVerifyNotifier, so it runs first on the main thread.
                    contact = contactsCache.getUserinfoOrNewOne(uid, appKey);

                    if (contact != null) {
                        if (account != null) {
                            postContactCallback(contact, account, null);
                        } else {
                            Logger3.logError(TAG, "ACCEPT_VERIFY_REQUEST account is null");
                        }
                    }
                    mainHandler.post(new AcceptVerifyNotifier(this, contact));
                    break;
                case 3:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");
                    contact = contactsCache.getUserinfoOrNewOne(uid, appKey);
                    mainHandler.post(new DenyVerifyNotifier(this, contact));
                    break;
                case 4:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");

                    // This only makes sure a cache entry exists. The notifier still receives a
                    // separate Contact that holds only the uid.
                    contactsCache.getUserinfoOrNewOne(uid, appKey);
                    contact = new Contact(uid);

                    mainHandler.post(new NotifyAddOkNotifier(this, contact));
                    break;
                case 5:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
                    break;
                case 6:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
                    break;
                case 7:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
                    syncContacts(4096, null);
                    break;
                case 10:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
                    break;
                case 12:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
                    contact = contactsCache.getUserinfoOrNewOne(uid, appKey);
                    if (contact != null) {
                        if (account != null) {
                            postContactCallback(contact, account, null);
                        } else {
                            Logger3.logError(TAG, "NOTIFY_SYNC_ADD_OK account is null");
                        }
                    }
                    mainHandler.post(new SyncAddOkNotifier(this, contact));
                    break;
                case 13:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");

                    contact = contactsCache.getUserinfoOrNewOne(uid, appKey);

                    // 256 is the same value getContacts tests for the strangers map.
                    contactsCache.changeUserType(contact, 256);
                    String uids[] = new String[1];
                    uids[0] = uid;
                    // DeleteContactNotifier is posted inside onDeleteContactNotify, before
                    // DeleteOkNotifier below, so listeners see the delete notice first.
                    onDeleteContactNotify(uids);
                    mainHandler.post(new DeleteOkNotifier(this, contact));
                    break;
            }
        } else if (isAliGroupAccount()) {
            Contact contact = null;
            switch (type) {
                case 1:
                    // Saves the requester through getUserOrSave with true. The notifier below
                    // still receives a new Contact that holds only the uid.
                    contact = contactsCache.getUserOrSave(uid, appKey, true);
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "好友添加备注 =  " + msg);
                    contact = new Contact(uid);

                    mainHandler.post(new PendingVerifyAddRequestNotifier(this, contact, msg));
                    break;
                case 2:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");
                    // Uses getUserOrSave with false, where the WX branch uses getUserinfoOrNewOne.
                    // Posting order again puts ChangeUserTypeTask ahead of the accept notifier.
                    contact = contactsCache.getUserOrSave(uid, appKey, false);
                    if (contact != null) {
                        if (account != null) {
                            postContactCallback(contact, account, null);
                        } else {
                            Logger3.logError(TAG, "ACCEPT_VERIFY_REQUEST account is null");
                        }
                    }
                    mainHandler.post(new ContactAcceptVerifyNotifier(this, contact));

                    break;
                case 3:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");

                    contact = contactsCache.getUserinfoOrNewOne(uid, appKey);
                    mainHandler.post(new ContactDenyVerifyNotifier(this, contact));
                    break;
                case 4:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");

                    contactsCache.getUserOrSave(uid, appKey, true);
                    contact = new Contact(uid);

                    mainHandler.post(new ContactNotifyAddOkNotifier(this, contact));
                    break;
                case 5:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
                    break;
                case 6:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
                    break;
                case 7:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
                    syncContacts(4096, null);
                    break;
                case 10:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
                    break;
                case 12:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
                    contact = contactsCache.getUserOrSave(uid, appKey, false);
                    if (contact != null) {
                        if (account != null) {
                            postContactCallback(contact, account, null);
                        } else {
                            Logger3.logError(TAG, "NOTIFY_SYNC_ADD_OK account is null");
                        }
                    }
                    mainHandler.post(new ContactSyncAddOkNotifier(this, contact));
                    break;
                // In this branch the delete notice only logs; the cache and listeners are left
                // unchanged.
                case 13:
                    if (IMChannel.a_3)
                        Logger3.logDebug(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");
                    break;
            }
        }
    }

    /**
     * A push from IContactCallback that is deliberately ignored, as the existing comment says.
     */
    @Override
    public void onGroupInfoChanged(int stamp, List<UserChggroup> userChgroupList, long groupId) {
        //什么都不用做

    }


    @Override
    public void addContactOperateNotifyListener(
            IYWContactOperateNotifyListener startupContactOperateNotifyLister) {
        contactOperateListeners.add(startupContactOperateNotifyLister);
    }

    @Override
    public void removeContactOperateNotifyListener(
            IYWContactOperateNotifyListener startupContactOperateNotifyLister) {
        contactOperateListeners.remove(startupContactOperateNotifyLister);
    }

    @Override
    public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener){
        cacheUpdateListeners.add(listener);
    }

    @Override
    public void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener){
        cacheUpdateListeners.remove(listener);
    }


    /**
     * Like getContact(uid), but the placeholder gets no user name. Each call wraps the contact in
     * a new YWRichContentContact, while the cached Contact stays the same.
     */
    @Override
    public YWRichContentContact getOrCreateRichContentContactFromContactCache(
            String contactId) {
        if (TextUtils.isEmpty(contactId)) {
            return null;
        } else {
            final Contact contact = contactsCache.getItem(contactId);
            if(contact == null){
                Contact newContact = new Contact(contactId);
                contactsCache.addItem(newContact);
                return new YWRichContentContact(newContact);
            }else{
                return new YWRichContentContact(contact);
            }
        }
    }

    //不做任何事情
    @Override
    public void onRecommendFriend(List<FriendRecommendItem> recommendItems, boolean isTnet) {

    }




    /**
     * A non-static inner class, so it reads the outer phoneContact, context and wxContext. Its own
     * account field hides the outer one. onSuccess accepts only a single ImRspAddcontactNew;
     * anything else gives onError(11, ""). needVerify decides whether a confirmed add updates the
     * cache right away.
     */
    class AddContactCallback implements IWxCallback {
        private IWxCallback callback;
        private Contact contact;
        private boolean needVerify;
        private AccountImpl account;

        private AddContactCallback(IWxCallback callback, Contact contact, boolean needVerify, AccountImpl account) {
            this.callback = callback;
            this.contact = contact;
            this.needVerify = needVerify;
            this.account = account;
        }

        @Override
        public void onError(int errCode, String description) {
            callback.onError(errCode, description);
        }

        @Override
        public void onProgress(int progress) {
            callback.onProgress(progress);
        }

        @Override
        public void onSuccess(Object... result) {
            if (result != null && result.length == 1 && result[0] instanceof ImRspAddcontactNew) {
                ImRspAddcontactNew rspAddContact = (ImRspAddcontactNew) result[0];

                // WX accounts only store the new contact timestamp. The callback's null check is
                // the only one in this class, so the other branches need a non-null callback.
                if (isWxAccount()) {
                    account.setWwContactTimeStamp(rspAddContact.getTimestamp());
                    if (callback != null)
                        callback.onSuccess();
                } else if (isAliGroupAccount()) {
                    int retCode = rspAddContact.getRetcode();
                    // Every retcode is reported through onSuccess. 0 is handled fully, 35 passes
                    // (35, question), and any other code passes (code) alone, so the caller has to
                    // inspect the arguments to tell outcomes apart.
                    switch (retCode) {
                        case 0:
                            ContactInfo info = rspAddContact.getContact();
                            // The server's contact id replaces the local user id. When
                            // phoneContact is set, both its row and the contact row are rewritten,
                            // and the spell is generated first so the stored contact row includes
                            // it. phoneContact is cleared afterwards either way.
                            if (info != null && !TextUtils.isEmpty(info.getContactId())) {
                                contact.setUserId(info.getContactId());
                                //更新电话簿的wxid
                                if (phoneContact != null) {
                                    phoneContact.setUserId(info.getContactId());

                                    DataBaseUtils.replaceValue(context, ContactsConstract.j.a, wxContext.getID(), phoneContact.getContentValues());

                                    if(TextUtils.isEmpty(contact.getNameSpell())){
                                        contact.generateSpell();
                                    }
                                    DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(), contact.getContentValues());

                                }
                                phoneContact = null;
                            }

                            // Without verification, the add is final: the timestamp is stored and
                            // the caller's callback goes to ChangeUserTypeTask on the main thread.
                            // With verification, success is reported right away and the cache is
                            // left as it is.
                            if (!needVerify) {
                                account.setWwContactTimeStamp(rspAddContact.getTimestamp());
                                postContactCallback(contact, account, callback);

                            } else {
                                callback.onSuccess();
                            }

                            break;
                        case 35:
                            Logger3.logDebug(TAG, "验证及回答问题后需弹出验证码");
                            String question = rspAddContact.getQuestion();
                            callback.onSuccess(retCode, question);
                            break;
                        default:
                            callback.onSuccess(retCode);
                            break;
                    }
                }
            } else {
                callback.onError(11, "");
            }
        }
    }


    /**
     * Reads the app key on every call. This method and isAliGroupAccount always return opposite
     * values, so exactly one onContactOperate branch runs.
     */
    final boolean isWxAccount() {
        return !AccountUtil2.isAliGroupAccount(AppKeyUtil.getPrefix(YWChannelManager.getAppKey()));
    }

    final boolean isAliGroupAccount() {
        return AccountUtil2.isAliGroupAccount(AppKeyUtil.getPrefix(YWChannelManager.getAppKey()));
    }

    /**
     * WX accounts send only doubleWayNeedVerify; for any other type nothing is sent and the
     * callback is never called. Ali group accounts treat normal, answerQuestion and needVerify
     * separately, and any other type is also dropped silently. callback must be non-null when the
     * account is missing.
     */
    @Override
    public void addContact(IContact contact, String name, String reason, final IWxCallback callback
            , WXType.WXAddContactType type) {
        if (account == null) {
            callback.onError(6, "account is null");
            return;
        }
        if (isWxAccount()) {
            if (type == WXType.WXAddContactType.doubleWayNeedVerify) {
                if (!(contact instanceof Contact)) {
                    callback.onError(6, "account not Contact");
                    return;
                }
                Contact c = (Contact) contact;
                MessageSender.getInstance().addContact(wxContext, new AddContactCallback(callback, (Contact) contact, true, account), c.getLid(), name, null, type, reason, 10);
            }
        } else if (isAliGroupAccount()) {
            if (type == WXType.WXAddContactType.normal) {
                // For a normal add, a WxPhoneContact is accepted as well. Its remark is its show
                // name; for a Contact the remark is its local name, falling back to the user name
                // when that is empty.
                if (!(contact instanceof Contact) && !(contact instanceof WxPhoneContact)) {
                    callback.onError(6, "account is not wxcontact");
                    return;
                }

                NormalAddContactCallback normalAddContactCallback = new NormalAddContactCallback(this, callback, contact);
                String remark = null;
                if (contact instanceof WxPhoneContact) {
                    remark = contact.getShowName();

                } else {
                    Contact c = (Contact) contact;
                    remark = c.getLocalName();
                    if (TextUtils.isEmpty(remark)) {
                        remark = c.getUserName();
                    }
                }
                String md5 = contact.getMd5Phone();
                MessageSender.getInstance().addContact(wxContext, normalAddContactCallback, contact.getLid(),
                        remark, md5, WXType.WXAddContactType.normal, reason, 10);
            } else {
                if (!(contact instanceof Contact)) {
                    callback.onError(6, "account is not wxcontact");
                    return;
                }
                Contact c = (Contact) contact;
                String remark = c.getLocalName();
                if (TextUtils.isEmpty(remark)) {
                    remark = c.getUserName();
                }
                // answerQuestion builds AddContactCallback with needVerify false, so success
                // updates the cache at once; needVerify passes true.
                if (type == WXType.WXAddContactType.answerQuestion) {
                    MessageSender.getInstance().addContact(wxContext, new AddContactCallback(callback, c, false, account), c.getLid(), remark, c.getMd5Phone(), WXType.WXAddContactType.answerQuestion, reason, 10);
                } else if (type == WXType.WXAddContactType.needVerify) {
                    MessageSender.getInstance().addContact(wxContext, new AddContactCallback(callback, c, true, account), c.getLid(), remark, c.getMd5Phone(), WXType.WXAddContactType.needVerify, reason, 10);
                }
            }
        }
    }

    /**
     * A null contact posts nothing, so the callback is never called. The second parameter is the
     * account, which is passed on to ChangeUserTypeTask.
     */
    private void postContactCallback(Contact contact, AccountImpl contactsManager, IWxCallback callback) {
        if (contact != null) {
            mainHandler.post(new ChangeUserTypeTask(this, contact, contactsManager, callback));
        }
    }


    /**
     * The single uid is wrapped in a list. Without an account, error code 6 is sent, and a null
     * callback is skipped.
     */
    @Override
    public void delContact(String uid, IWxCallback callback) {
        if (account == null) {
            if (callback != null)
                callback.onError(6, "");
            return;
        }
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(uid);
        MessageSender.getInstance().deleteContact(wxContext, new DelContactCallback(account, contactsCache, callback, mainHandler, this), ids, 10);
    }


    /**
     * Both the account check and the Contact check call onError(6, ...) directly, so callback must
     * be non-null. The Contact's lid and show name go with the agree flag and conversationId.
     */
    @Override
    public void ackAddContact(IContact contact, String conversationId, boolean agree, final IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }
        if (!(contact instanceof Contact)) {
            callback.onError(6, "account not Contact");
            return;
        }

        Contact c = (Contact) contact;
        MessageSender.getInstance().ackAddContact(wxContext, new AckAddContactCallback(this, callback, agree, c), agree, c.getLid(), c.getShowName(), conversationId, 10);
    }

    @Override
    public void chgContactRemark(String targetId, String newRemark, IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }

        // The remark change is sent as a chgnick_name operation. UpdateNickCallback keeps targetId
        // and newRemark along with the account.
        MessageSender.getInstance().chgContact(wxContext, new UpdateNickCallback(targetId, newRemark, callback, this, account), targetId, newRemark, WXType.WxContactOperate.chgnick_name, 10);
    }


    @Override
    public void setContactAddNeedVerify(boolean needNeedVerify, IWxCallback callback) {
        if (account == null) {
            callback.onError(6, "account null");
            return;
        }

        // The caller's callback goes to HttpChannel unwrapped, so this class does nothing with the
        // result.
        HttpChannel.getInstance().setContactVerify(wxContext, needNeedVerify, callback);
    }

    /**
     * Remove, then add, so the given object replaces whatever cached entry has the same lid.
     */
    public void updateCacheContact(Contact contact){
        contactsCache.removeItem(contact.getLid());
        contactsCache.addItem(contact);
    }


    /**
     * message must be a Message, or the cast throws ClassCastException. Its row is written with
     * replaceValue, keyed by the own user id.
     */
    @Override
    public void updateContactSystemMessage(YWMessage message) {
        Message message1 = (Message) message;

        DataBaseUtils.replaceValue(context, Constract.g.a, wxContext.getID(), message1.getContentValues());
    }

    /**
     * Clears only the contact cache. Listeners, onlineCache and lastChangeTime are left untouched.
     */
    public void recycle() {
        contactsCache.clear();
    }


}
