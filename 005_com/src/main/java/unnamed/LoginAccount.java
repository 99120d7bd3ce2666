/*
 * Runs one IM account's login lifecycle: it builds the account's contact, tribe, conversation,
 * cloud-message and read-receipt managers, registers them with a ChannelEventDispatcher, starts
 * socket logins and receives the channel's ILoginCallback events. login() moves a shared status
 * from 0 to 1, queues caller callbacks in pendingCallbacks and arms loginTimeoutTask on the
 * main-thread Handler. onLoginSuccess, onFail, onReLoginSuccess and the timeout task later settle
 * the status and notify the queue on the main thread. The timedOut and loggedIn flags, guarded by
 * timeOutLock, decide whether a late success or failure is still reported once the timeout has
 * fired. initManager has to run before login, because login hands the socket channel the
 * callbackHub that only initManager creates.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.ILoginCallback;
import com.alibaba.mobileim.channel.event.IMessgaeReadedCallback;
import com.alibaba.mobileim.channel.event.IP2PMessageCallback;
import com.alibaba.mobileim.channel.event.IPluginCallback;
import com.alibaba.mobileim.channel.event.IPublicMessageCallback;
import com.alibaba.mobileim.channel.event.IRoomMessageCallback;
import com.alibaba.mobileim.channel.event.ITradeInfoCallback;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.channel.util.AlarmReceiver;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.mobileim.lib.presenter.aop.AdviceBinder;
import com.alibaba.mobileim.lib.presenter.aop.IAccountAdvice;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;
import com.alibaba.mobileim.lib.presenter.message.IMsgReadedHandlerItf;
import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.tcms.XPushManager;
import com.alibaba.util.IMUtilConfig;
import com.alibaba.wxlib.exception.WXRuntimeException;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Acts as its own login callback: initManager registers this instance with callbackHub, so the
 * socket channel's login events arrive in the ILoginCallback methods below.
 */
public class LoginAccount
        implements ILoginCallback, IAccount {
    private static final String TAG = LoginAccount.class.getSimpleName();
    /**
     * Connection listeners and queued login callbacks are notified through runnables posted here,
     * and every access to connectionListeners runs inside such a runnable.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private MsgReadedHandlerMgr msgReadedHandlerMgr;
    private ChannelEventDispatcher callbackHub;
    private String userName;
    private WxContactManager contactManager;
    private ConversationManager conversationManager;
    private TribeManager tribeManager;
    private ICloudMessageManager cloudMessageManager;
    private IWxCallback logoutCallback;
    private long advTimeStamp;
    /**
     * Set only by loginTimeoutTask and cleared only when login starts a fresh attempt; while true,
     * checkTimeOut reports a timeout and late success or failure events are dropped.
     */
    private volatile boolean timedOut;
    /**
     * Set by checkTimeOut, or by the timeout task when the channel already reports success, so
     * that a timeout task that runs afterwards does nothing.
     */
    private volatile boolean loggedIn;
    private boolean firstLogin;
    private boolean msgReadedCloudEnabled = true;
    private String prefix;
    private ImAccountSession wxContext;
    private ConfigPrefs internalConfig;
    /**
     * Default server addresses; onServerAddressNotify never stores one of these as the remembered
     * address.
     */
    private static final String[] hostAddresses = { "im-server.example:443", "im-server.example:80" };
    private String newestVersion;
    private String newestUrl;
    /**
     * Callbacks waiting for the current login attempt; guarded by callbackLock and emptied when
     * success or failure is reported.
     */
    private Set<IWxCallback> pendingCallbacks = new HashSet();
    private final Object callbackLock = new Object();
    private Set<IYWConnectionListener> connectionListeners = new HashSet();
    private final Object timeOutLock = new Object();
    /**
     * -1 marks a contact timestamp that has not been set yet; the same holds for the group
     * timestamp below.
     */
    private int wwContactTimeStamp = -1;
    private int wwGroupTimeStamp = -1;
    private long latestContactTimeStamp = 0L;
    /**
     * Starts true and is cleared on the first successful login, so the account's own profile is
     * requested at most once per instance.
     */
    private boolean profileSyncPending = true;
    /**
     * Both flags are volatile so the unlocked first check in initManager and initManagerData sees
     * a write made under their locks.
     */
    private volatile boolean managerInited = false;
    private volatile boolean dataLoaded = false;
    private final Object managerLock = new Object();
    private final Object dataLock = new Object();
    private AccountService ywAccount;

    // 0 = not logged in, 1 = logging in, 2 = logged in
    class LoginState {
        /**
         * Volatile so readers outside the loginState lock, such as the unlocked write in
         * resetLoginState, see the latest value.
         */
        public volatile int loginStatus = 0;

        private LoginState() {
        }
    }

    private LoginState loginState = new LoginState();


    /**
     * Has to be set before initManager, which passes this object to TribeManager and calls its
     * getContactManager().
     */
    public void setYWAccount(AccountService ywAccount) {
        this.ywAccount = ywAccount;
    }

    public AccountService getYwAccount() {
        return ywAccount;
    }


    // Remembers a server address only when it is not one of the default addresses
    public void onServerAddressNotify(String address)
    {
        boolean isFind = false;
        if (!TextUtils.isEmpty(address)) {
            for (String addr : hostAddresses) {
                if (addr.equals(address)) {
                    isFind = true;

                    break;
                }
            }
            if (!isFind) {
                // The pref is written only when the value changes; for example, a notified address
                // that matches neither default and differs from the stored one replaces
                // login_success_address, which login later passes to the socket login.
                if (!address.equals(PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"))) {
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_success_address", address);
                }
            }
        }
    }

    /**
     * Called by the channel with its failure code, and by loginTimeoutTask with -2.
     */
    public void onFail(final int reason)
    {
        LogUploader2.debug(TAG, "onFail" + reason);
        LogHelper.d("im@login", "[Login-onFail]onFail" + reason);
        // The network check only adds a log line about connectivity when a password type is set;
        // it does not change how the failure is handled.
        if ((this.wxContext != null) && (this.wxContext.getLoginParam() != null) && (this.wxContext.getLoginParam().getPwdType() != null)) {
            if (SysUtil.checkNetAvailable()) {
                LogHelper.i("im@login", "[Login-onFail]登录失败，请确认当前连接的wifi能否连上互联网");
                LogHelper.d("im@login", "[Login-onFail]network 200");
            } else {
                LogHelper.i("im@login", "[Login-onFail]登录失败，当前无网络信号！");
                LogHelper.d("im@login", "[Login-onFail]no network");
            }
        }
        // For -2 the timeout task has already set timedOut, so checkTimeOut would return true and
        // swallow its own report; other codes go through checkTimeOut and are dropped when the
        // timeout already reported failure.
        boolean isTimeOut = reason == -2 ? false : checkTimeOut();
        if (!isTimeOut) {
            // The account is saved only once it has an ID; for Ali-group accounts the constructor
            // leaves the ID unset until a login succeeds.
            if (!TextUtils.isEmpty(this.wxContext.getID())) {
                AccountStore.saveAccount(this);
            }
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    // Locks are taken as loginState then callbackLock, the same order
                    // onLoginSuccess and onReLoginSuccess use.
                    synchronized (LoginAccount.this.loginState) {
                        LoginAccount.this.loginState.loginStatus = 0;
                        synchronized (LoginAccount.this.callbackLock) {
                            if (LoginAccount.this.pendingCallbacks.size() > 0) {
                                // The callbacks are notified from a copy, so a callback that
                                // re-enters login and adds itself is not lost. The callbacks being
                                // notified are removed before they are notified.
                                Set temps = new HashSet(LoginAccount.this.pendingCallbacks);
                                LoginAccount.this.pendingCallbacks.removeAll(temps);
                                for (IWxCallback notify : (Set<IWxCallback>) temps) {
                                    notify.onError(reason, LoginErrorMessages.getErrorDescription(reason));
                                }
                                temps.clear();
                            }
                        }
                    }
                    // Codes 3, 34, 1 and -2 reach listeners unchanged with their own message, code
                    // 2 becomes -253 with a wrong-password message, and any other code becomes
                    // -255; for example reason 7 gives onDisconnect(-255, ...).
                    for (IYWConnectionListener ce : LoginAccount.this.connectionListeners) {
                        if ((reason == 34) || (reason == 1) || (reason == 3) || (reason == -2)) {
                            String f;
                            if (reason == 3) {
                                f = "登录失败：该帐号被系统禁止";
                            } else if (reason == 34) {
                                f = "登录失败：当前版本已过期，请升级后使用。";
                            } else if (reason == 1) {
                                f = "登录失败：帐号不存在。";
                            } else {
                                f = "登录失败：请稍后重试。";
                            }

                            ce.onDisconnect(reason, f);
                        } else if (reason == 2) {
                            ce.onDisconnect(-253, "登录失败：密码错误");
                        } else {
                            ce.onDisconnect(-255, "登录失败，请稍后重试。");
                        }
                    }
                }
            });
        }
    }

    // Returns true if the login already timed out; otherwise marks the login as done and cancels the timeout task
    private boolean checkTimeOut() {
        boolean isTimeOut;
        synchronized (this.timeOutLock) {
            LogUploader2.debug(TAG, "isTimeOut = " + this.timedOut + ", isLogin = " + this.loggedIn);
            LogHelper.d("im@login", "[Login-isTimeOut]isTimeOut = " + this.timedOut + ", isLogin = " + this.loggedIn);
            if (!this.timedOut) {
                // Marking loggedIn here, under the same lock the timeout task holds, means a
                // timeout that is already due but has not yet run will not log out this attempt.
                this.loggedIn = true;
                this.mainHandler.removeCallbacks(this.loginTimeoutTask);
                isTimeOut = false;
            } else {
                isTimeOut = true;
            }

            return isTimeOut;
        }
    }

    /**
     * Completes a first login: it records the login details, loads local data, wakes init waiters,
     * notifies queued callbacks, then starts background syncs.
     */
    public void onLoginSuccess(final String id, final String nick) {
        LogHelper.i("im@login", "[Login-onLoginSuccess]" + id + " 登录成功！");
        LogUploader2.debug(TAG, "onLoginSuccess");
        // A success that arrives after the timeout fired is ignored, leaving the status set to 0
        // by the -2 failure.
        boolean isTimeOut = checkTimeOut();
        if (isTimeOut) {
            return;
        }

        LoginSettings.setLoginUserId(UserIdUtil.getShortUserID(id));

        LoginSettings.setLoginToken(this.wxContext.getToken());
        LoginSettings.setAppkey(this.ywAccount.getAppKey());
        // The password type is persisted as its numeric value together with the token, app key and
        // account type taken from the ID.
        LoginSettings.setPwdType(this.wxContext.getLoginParam().getPwdType().getValue());
        if (UserIdUtil.isAliGroupAccount(id)) {
            LoginSettings.setAccounntType(LoginSettings.flagOne);
        } else {
            LoginSettings.setAccounntType(LoginSettings.flagTwo);
        }
        LoginSettings.setAppId(IMChannel.getAppId());

        PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", false);
        PrefsHelper.setStringPrefs(IMChannel.getApplication(), "account", this.wxContext.getAccount());
        // The wake alarm is started for every TCP channel type except 1.
        if (this.wxContext.getLoginParam().getTCPChannelType() != 1) {

            AlarmReceiver.startAwake(IMChannel.getApplication());
        }


        // Contacts, tribes and conversations are loaded before the init state becomes success, so
        // threads woken below find the data in place.
        initManagerData();

        // The state object is captured before it is replaced, because waiters are blocked on that
        // old object and notifyAll must be called while holding its monitor.
        WXType.WXInitState initState = this.wxContext.getInitState();
        this.wxContext.getLoginParam().setToken(this.wxContext.getToken());
        synchronized (initState) {
            this.wxContext.setInitState(WXType.WXInitState.success);
            initState.notifyAll();
        }

        // The ID has to be set before ImSdkFacade is updated, since getLid reads it from the
        // context.
        this.wxContext.setID(id);
        ImSdkFacade.currentUser = getLid();
        ImSdkFacade.addLoginAccount(getLid());
        ImSdkFacade.updateIMKitInstance(getWXContext().getAccount(), getLid());


        LoginSettings.setHasLogined();


        // Queued callbacks get onSuccess on the main thread and the queue is cleared afterwards.
        this.mainHandler.post(new Runnable() {
            public void run() {
                synchronized (LoginAccount.this.loginState) {
                    LoginAccount.this.loginState.loginStatus = 2;
                    synchronized (LoginAccount.this.callbackLock) {
                        if (LoginAccount.this.pendingCallbacks.size() > 0) {
                            LogUploader2.debug(LoginAccount.TAG, "当前已有的notify**********************************");
                            for (IWxCallback notify : LoginAccount.this.pendingCallbacks) {
                                LogUploader2.debug(LoginAccount.TAG, "notify = " + notify.hashCode());
                            }
                            LogUploader2.debug(LoginAccount.TAG, "当前已有的notify**********************************");
                            for (IWxCallback notify : LoginAccount.this.pendingCallbacks) {
                                LogUploader2.debug(LoginAccount.TAG, "login success notifying : notify = " + notify.hashCode());

                                notify.onSuccess(new Object[0]);
                            }
                            LoginAccount.this.pendingCallbacks.clear();
                        } else {
                            LogUploader2.debug(LoginAccount.TAG, "onLoginSuccess, notify == null");
                        }
                    }
                }
            }
        });
        // The display name falls back to the short user ID when no cached profile supplies one.
        this.userName = resolveShowName(UserIdUtil.getShortUserID(id));
        if (this.profileSyncPending) {
            this.profileSyncPending = false;

            if (IMUtilConfig.sEnableGetMyselfProfile) {
                HttpChannel.getInstance().asyncGetAccountProfile(this.wxContext, null);
            }

        }

        AccountStore.saveAccount(this);
        this.msgReadedHandlerMgr.reInit();

        this.callbackHub.getLoginTimeMap();
        long tempLong = PrefsHelper.getLongPrefs(IMChannel.getApplication(), getLid() + "lastGetAllSettingsTime", 0L);
        // Settings are fetched again when never fetched or when the stored time is more than
        // 86,400,000 ms (24 hours) from server time either way; for example a stored time
        // 90,000,000 ms in the past triggers a fetch, while 3,600,000 ms does not.
        if ((tempLong == 0L) || (Math.abs(tempLong - getServerTime()) > 86400000L)) {
            ReceiveSettingManager.getInstance().getAllSettings(this.ywAccount, 10, null);
        }


        // The blacklist sync runs for an empty prefix and for any prefix other than cntaobao and
        // the Hupan prefix, and only when blacklists are enabled.
        if ((TextUtils.isEmpty(this.prefix)) || ((!this.prefix.equals("cntaobao")) && (!this.prefix.equals(UserIdUtil.getHupanPrefix())))) {
            if (ContactService.isBlackListEnable()) {
                this.ywAccount.getContactManager().syncBlackContacts(null);
            }
        }


        // After contacts sync, profiles are requested in one batch for at most the first 100
        // cached contacts; for example 250 cached contacts give 100 IDs.
        this.contactManager.syncContacts(1, new IWxCallback()
        {
            public void onProgress(int progress)
            {
            }

            public void onSuccess(Object... result)
            {
                if ((LoginAccount.this.ywAccount == null) || (LoginAccount.this.ywAccount.getContactManager() == null)) {
                    return;
                }
                List<IYWDBContact> allContacts = LoginAccount.this.ywAccount.getContactManager().getContactsFromCache();
                ArrayList tempIds = new ArrayList();
                int tempCount = Math.min(allContacts.size(), 100);
                String tempAppKey = null;
                for (int i = 0; i < tempCount; i++) {
                    IYWDBContact contact = allContacts.get(i);
                    tempIds.add(contact.getUserId());
                    // The first non-null contact app key is kept for the whole batch; with an
                    // empty cache it stays null and no request is made.
                    tempAppKey = tempAppKey == null ? contact.getAppKey() : tempAppKey;
                }
                if (!TextUtils.isEmpty(tempAppKey)) {
                    LoginAccount.this.ywAccount.getContactManager().getContactProfileInfos(tempIds, tempAppKey);
                }
            }

            public void onError(int code, String info)
            {
            }
        });
        XPushManager.addExtraInfo("userid:" + id + ";nick:" + nick);

        boolean mDefaultValue = ProcessUtils.getOfflineXpushEnable();
        // The push client ID is uploaded only when the app ID is 2, bit 0 of the inet mode config
        // is set, offline push is enabled and the client ID is non-empty.
        if ((this.wxContext.getLoginParam().getAppId() == 2) &&
                ((InetIO.getInstance().getInetModeConfig() & 0x1) != 0) && mDefaultValue &&
                (!TextUtils.isEmpty(IMChannel.d))) {
            HttpChannel.getInstance().uploadClientId(this.wxContext, IMChannel.d, new IWxCallback()
            {
                public void onSuccess(Object... result)
                {
                    LogUploader2.debug(LoginAccount.TAG, "upload xpush's clientid success:" + IMChannel.d);
                }

                public void onError(int code, String info)
                {
                    LogUploader2.debug(LoginAccount.TAG, "upload xpush's clientid failed, code:" + code + " info:" + info + " cid:" + IMChannel.d);
                }

                public void onProgress(int progress)
                {
                }
            });
        }
    }

    /**
     * Looks up a class named rl by reflection and calls its getContactProfileInfo with the user ID
     * and app key; any exception is logged rather than thrown, and the user ID is returned when no
     * show name is found.
     */
    private String resolveShowName(String userId) {
        String showName = userId;
        String appKey = this.ywAccount.getAppKey();
        try {
            Class clazz = Class.forName("rl");
            if (clazz != null) {
                Method method = clazz.getMethod("getContactProfileInfo", new Class[]{String.class, String.class});
                if (method != null) {
                    IYWContact localContact = (IYWContact)method.invoke(clazz, new Object[]{userId, appKey});
                    if ((localContact != null) && (localContact.getShowName() != null)) {
                        showName = localContact.getShowName();
                    }
                }
            }
        } catch (Exception e) {
            LogUploader2.warn(TAG, e.getMessage());
        }

        LogUploader2.debug(TAG, "showName = " + showName);
        return showName;
    }

    public void onVersionNotify(String newestVersion, String newestUrl) {
        this.newestVersion = newestVersion;
        this.newestUrl = newestUrl;

        // The new version and URL are also handed to the advice bound to this account's short ID,
        // when one exists.
        IAccountAdvice advice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(this.wxContext.getAccount()));
        if (advice != null) {
            advice.setNewestUrl(newestUrl);
            advice.setNewestVersion(newestVersion);
        }
    }

    /**
     * Handles a server-side kick: the IMKit entry is dropped, a logout flag is persisted, the
     * status is reset to 0 and listeners receive code -3 with the server's reason.
     */
    public void onForceDisconnect(byte location, String reasonCode, final String reason) {
        LogUploader2.debug(TAG, "onForceDisconnect");
        ImSdkFacade.getMultiAccountIMKitMap().remove(this.wxContext.getID());

        PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", true);

        synchronized (this.loginState) {
            this.loginState.loginStatus = 0;
        }
        this.wxContext.setInitState(WXType.WXInitState.idle);
        this.mainHandler.post(new Runnable() {
            public void run() {
                for (IYWConnectionListener listener : LoginAccount.this.connectionListeners) {
                    listener.onDisconnect(-3, reason);
                }
            }
        });
    }

    public void onOtherPlatformLoginStateChange(int platform, int isLogin, int clientVersion) {
    }

    public void onEServiceStatusUpdate(byte status) {
    }

    /**
     * Status 1 makes login() queue new callbacks instead of starting another connection while the
     * channel reconnects.
     */
    public void onLogining() {
        synchronized (this.loginState) {
            this.loginState.loginStatus = 1;
        }
        this.mainHandler.post(new Runnable() {
            public void run() {
                for (IYWConnectionListener listener : LoginAccount.this.connectionListeners)
                    listener.onReConnecting();
            }
        });
    }

    /**
     * Sets status 2, sends onSuccess to every queued callback and clears the queue, then tells
     * listeners the connection is back.
     */
    public void onReLoginSuccess() {
        this.mainHandler.post(new Runnable() {
            public void run() {
                synchronized (LoginAccount.this.loginState) {
                    LoginAccount.this.loginState.loginStatus = 2;
                    synchronized (LoginAccount.this.callbackLock) {
                        for (IWxCallback listener : LoginAccount.this.pendingCallbacks)
                            listener.onSuccess(new Object[0]);
                        LoginAccount.this.pendingCallbacks.clear();
                    }
                }
                for (IYWConnectionListener listener : LoginAccount.this.connectionListeners)
                    listener.onReConnected();
            }
        });
    }

    /**
     * The logout callback is used once and then cleared; listeners get code 0 for a normal logout.
     */
    public void onLogout() {
        LogUploader2.debug(TAG, "onLogout");
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (LoginAccount.this.logoutCallback != null) {
                    LoginAccount.this.logoutCallback.onSuccess(new Object[0]);
                }

                LoginAccount.this.logoutCallback = null;

                for (IYWConnectionListener listener : LoginAccount.this.connectionListeners)
                    listener.onDisconnect(0, "正常登出");
            }
        });
    }

    public IIMConfig getInternalConfig()
    {
        return this.internalConfig;
    }

    /**
     * A null context is reported as an event and then rejected with WXRuntimeException, so every
     * built instance has a context.
     */
    public LoginAccount(ImAccountSession context, String uid)
    {
        if (context == null) {
            TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "Account.Account() EgoAccount is null");
            throw new WXRuntimeException("WXContext object is null in MySelf.");
        }


        this.wxContext = context;
        this.prefix = uid;

        // Accounts whose prefix is not an Ali-group ID get the account name as ID right away;
        // Ali-group accounts receive their ID in onLoginSuccess.
        if (!UserIdUtil.isAliGroupAccount(this.prefix)) {
            this.wxContext.setID(this.wxContext.getAccount());
        }
    }

    /**
     * Double-checked initialization: the volatile flag avoids the lock after the first run, and
     * the second check inside the lock stops two threads from both building the managers.
     */
    public void initManager()
    {
        if (this.managerInited) {
            return;
        }
        synchronized (this.managerLock) {
            if (this.managerInited) {
                return;
            }

            IAccountAdvice advice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(this.wxContext.getAccount()));

            LogUploader2.debug("xqtest", "account = " + this.wxContext.getAccount() + ", accountAdvice = " + advice);
            if (advice != null) {
                advice.setEgoAccount(this.wxContext);
                this.wxContext.setOnlineState(advice.getOnlineState());
                this.wxContext.setNotifyMsgWhenPCWWOnline(advice.notifyMsgWhenPCWWOnline());
            } else {
                LogUploader2.debug("xqtest", "accountAdvice is null");
                TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "Account.accountAdvice is = " + this.wxContext.getAccount());
            }


            // contactManager is created before conversationManager because the conversation
            // manager takes it as a constructor argument.
            this.internalConfig = new ConfigPrefs(this.wxContext);
            this.contactManager = new WxContactManager(this, IMChannel.getApplication());
            this.tribeManager = new TribeManager(getWXContext(), IMChannel.getApplication(), this.ywAccount);

            this.cloudMessageManager = CloudManagerFactory.createCloudMessageManager(IMChannel.getApplication(), this);

            this.conversationManager = new ConversationManager(this, IMChannel.getApplication(), this.contactManager);
            this.conversationManager.setYWContactMgr(this.ywAccount.getContactManager());
            this.msgReadedHandlerMgr = new MsgReadedHandlerMgr(this);

            // The dispatcher fans channel events out to the managers; conversationManager is
            // registered for P2P messages, tribe messages, login events and contact events.
            this.callbackHub = new ChannelEventDispatcher(this.wxContext, IMChannel.getApplication());
            this.callbackHub.addLoginNotify(this);
            this.callbackHub.addMessageCallback(this.conversationManager);
            this.callbackHub.addTribeMsgCallback(this.conversationManager);
            this.callbackHub.addLoginNotify(this.conversationManager);
            this.callbackHub.addMessageReadCallback(this.msgReadedHandlerMgr);
            this.callbackHub.addTribeMsgCallback(this.tribeManager);
            this.callbackHub.addContactCallback(this.contactManager);
            this.callbackHub.addContactCallback(this.conversationManager);

            // Callbacks supplied by the account advice are added to the same dispatcher after the
            // built-in managers; each list is skipped when null.
            if (advice != null) {
                if (advice.getContactCallback() != null) {
                    for (IContactCallback contactCallback : advice.getContactCallback()) {
                        this.callbackHub.addContactCallback(contactCallback);
                    }
                }
                if (advice.getMessagereadedCallback() != null) {
                    for (IMessgaeReadedCallback messagereadedCallback : advice.getMessagereadedCallback()) {
                        this.callbackHub.addMessageReadCallback(messagereadedCallback);
                    }
                }
                if (advice.getP2PMessageCallback() != null) {
                    for (IP2PMessageCallback iP2PMessageCallback : advice.getP2PMessageCallback()) {
                        this.callbackHub.addMessageCallback(iP2PMessageCallback);
                    }
                }
                if (advice.getPluginCallback() != null) {
                    for (IPluginCallback pluginCallback : advice.getPluginCallback()) {
                        this.callbackHub.addPluginCallback(pluginCallback);
                    }
                }
                if (advice.getPublicMessageCallback() != null) {
                    for (IPublicMessageCallback publicMessageCallback : advice.getPublicMessageCallback()) {
                        this.callbackHub.addPublicCallback(publicMessageCallback);
                    }
                }
                if (advice.getRoomMessageCallback() != null) {
                    for (IRoomMessageCallback roomMessageCallback : advice.getRoomMessageCallback()) {
                        this.callbackHub.addRoomMsgCallback(roomMessageCallback);
                    }
                }
                if (advice.getTradeInfoCallback() != null) {
                    for (ITradeInfoCallback tradeInfoCallback : advice.getTradeInfoCallback()) {
                        this.callbackHub.addTradeInfoCallback(tradeInfoCallback);
                    }
                }
                if (advice.getTribeMessageCallback() != null) {
                    for (ITribeMessageCallback tribeMessageCallback : advice.getTribeMessageCallback()) {
                        this.callbackHub.addTribeMsgCallback(tribeMessageCallback);
                    }
                }
                if (advice.getLoginCallback() != null) {
                    for (ILoginCallback loginCallback : advice.getLoginCallback()) {
                        this.callbackHub.addLoginNotify(loginCallback);
                    }
                }
            }

            // The flag is set last, so the unlocked check at the top returns early only once every
            // manager and the dispatcher exist.
            this.managerInited = true;
        }
    }

    /**
     * Loads contacts, tribes, conversations and config once per instance using the same
     * double-checked pattern; it needs initManager to have run, since it uses the managers that
     * initManager creates.
     */
    public void initManagerData()
    {
        if (this.dataLoaded) {
            return;
        }
        synchronized (this.dataLock) {
            if (this.dataLoaded) {
                return;
            }

            this.contactManager.initContacts();
            this.tribeManager.initTribe();

            initConversationData();

            this.internalConfig.updateConfig(IMChannel.getApplication());
            this.dataLoaded = true;
        }
    }

    public long getAdvTimeStamp() {
        return this.advTimeStamp;
    }

    public void setAdvTimeStamp(long advTimeStamp) {
        this.advTimeStamp = advTimeStamp;
    }

    public void initConversationData() {
        this.conversationManager.init(this.wxContext.getAccount());
    }

    public long getServerTime() {
        return this.wxContext.getServerTime();
    }

    public int getWwContactTimeStamp() {
        return this.wwContactTimeStamp;
    }

    public void setWwContactTimeStamp(int wwContactTimeStamp) {
        this.wwContactTimeStamp = wwContactTimeStamp;
    }

    public int getWwGroupTimeStamp() {
        return this.wwGroupTimeStamp;
    }

    public void setWwGroupTimeStamp(int wwGroupTimeStamp) {
        this.wwGroupTimeStamp = wwGroupTimeStamp;
    }

    public long getLatestContactTimeStamp() {
        return this.latestContactTimeStamp;
    }

    public void setLatestContactTimeStamp(long latestContactTimeStamp2) {
        this.latestContactTimeStamp = latestContactTimeStamp2;
    }

    /**
     * Returns null when cloud read receipts are disabled, so callers must handle a null handler.
     */
    public IMsgReadedHandlerItf getMsgReadedHandlerItf()
    {
        return this.msgReadedCloudEnabled ? this.msgReadedHandlerMgr : null;
    }

    public boolean isEnableMsgReadedCloud() {
        return this.msgReadedCloudEnabled;
    }

    public boolean IsDataLoaded() {
        return this.dataLoaded;
    }

    public String getNewestVersion() {
        return this.newestVersion;
    }

    public String getNewestUrl() {
        return this.newestUrl;
    }

    /**
     * Adding and removing are posted rather than done directly, so the set changes only on the
     * main thread, after any notifications already queued there.
     */
    public void addLoginStateListener(final IYWConnectionListener listener)
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                LoginAccount.this.connectionListeners.add(listener);
            }
        });
    }

    public void removeLoginStateListener(final IYWConnectionListener listener) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                LoginAccount.this.connectionListeners.remove(listener);
            }
        });
    }

    /**
     * Falls back to the channel manager's app key when there is no AccountService or its key is
     * empty.
     */
    public String getAppkey()
    {
        String str = "";
        if (this.ywAccount != null) {
            str = this.ywAccount.getAppKey();
        }
        if (TextUtils.isEmpty(str)) {
            return YWChannelManager.getInstance().getAppKey();
        }
        return str;
    }

    public boolean isInvalidate()
    {
        return false;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public ITribeManager getTribeManager() {
        return this.tribeManager;
    }

    public boolean isPCOnline() {
        return this.wxContext != null ? this.wxContext.isPCWWOnline() : false;
    }

    public void resetLoginState()
    {
        // Writes the status without taking the loginState lock that login and the callbacks use.
        this.loginState.loginStatus = 0;
    }

    public String getWXLoginToken() {
        return this.wxContext != null ? this.wxContext.getToken() : "";
    }

    public boolean isFirstLogin() {
        return this.firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }


    /**
     * Synchronized on this instance, which loginTimeoutTask also locks, so the timeout task cannot
     * run while a login call is underway.
     */
    public synchronized void login(IWxCallback cb, long timeout) {
        // The status is read and, when no login runs, set to 1 under the lock its other writers hold.
        final int status;
        synchronized (this.loginState) {
            status = this.loginState.loginStatus;
            if (status != 1 && status != 2) {
                this.loginState.loginStatus = 1;
            }
        }
        LogUploader2.debug(TAG, "mLoginState" + status + " this:" + this);

        // Status 2 answers at once; status 1 only queues the callback and, for a positive timeout,
        // restarts the timer from now; status 0 starts a new attempt.
        if (status == 2) {
            if (cb != null)
                cb.onSuccess(new Object[0]);
        } else {
            if (cb != null) {
                synchronized (this.callbackLock) {
                    this.pendingCallbacks.add(cb);
                }
            }

            if (status == 1) {
                if (timeout > 0L) {
                    this.mainHandler.removeCallbacks(this.loginTimeoutTask);

                    LogUploader2.debug(TAG, "postDelayed,timeoutTask" + this.loginTimeoutTask);
                    this.mainHandler.postDelayed(this.loginTimeoutTask, timeout);
                }
            } else {
                // A fresh attempt clears both timeout flags, so results of this attempt are no
                // longer dropped because of an earlier timeout.
                this.loggedIn = false;
                this.timedOut = false;
                // The UUID is generated once and persisted; removing the dashes from the
                // 36-character UUID leaves 32 lowercase hex characters.
                String uuid = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_uuid");
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString().toLowerCase().replace("-", "");
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_uuid", uuid);
                }
                LogHelper.d("im@login", "[Login-login]set uuId " + uuid);
                this.wxContext.getLoginParam().setUuid(uuid);

                // A password type other than auth or token is switched to openimToken whenever the
                // context already holds a token, and that token is copied into the login
                // parameters.
                if ((this.wxContext.getLoginParam().getPwdType() != WXType.WXPwdType.auth) && (this.wxContext.getLoginParam().getPwdType() != WXType.WXPwdType.token) &&
                        (!TextUtils.isEmpty(this.wxContext.getToken()))) {
                    this.wxContext.getLoginParam().setPwdType(WXType.WXPwdType.openimToken);
                    this.wxContext.getLoginParam().setToken(this.wxContext.getToken());
                }

                final WXType.WXPwdType pwdType = this.wxContext.getLoginParam().getPwdType();
                // Non-token types connect directly on the calling thread with the timer armed
                // first; token types go through tokenLogin, which is moved to the thread pool when
                // called on the main thread so its data loading runs off that thread.
                if ((pwdType != WXType.WXPwdType.ssoToken) && (pwdType != WXType.WXPwdType.token) && (pwdType != WXType.WXPwdType.openimToken))
                {
                    if (timeout > 0L) {
                        this.mainHandler.removeCallbacks(this.loginTimeoutTask);
                        this.mainHandler.postDelayed(this.loginTimeoutTask, timeout);
                    }
                    SocketChannelApi.getInstance().login(this.wxContext, this.callbackHub, PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
                } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    LogHelper.d("im@login", "[Login-login]loginType = " + pwdType + " start tokenLogin");
                    final IWxCallback callback = cb;
                    final long timeOut = timeout;

                    WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable()
                    {
                        public void run() {
                            LoginAccount.this.tokenLogin(pwdType, callback, timeOut);
                        }
                    });
                } else {
                    tokenLogin(pwdType, cb, timeout);
                }
            }
        }
    }

    /**
     * Token logins load local data and mark the init state as success before connecting, waking
     * any thread waiting on the previous state object.
     */
    private void tokenLogin(WXType.WXPwdType pwdType, IWxCallback cb, long timeout)
    {
        WXType.WXInitState initState;
        initManagerData();

        initState = this.wxContext.getInitState();
        synchronized (initState) {
            this.wxContext.setInitState(WXType.WXInitState.success);
            initState.notifyAll();
        }

        // checkTimeOut cancels any pending timer and stops here if a timeout already fired;
        // loggedIn is then reset to false and a new timer is posted for this connection attempt.
        if (timeout > 0L) {
            boolean isTimeOut = checkTimeOut();
            if (isTimeOut) {
                return;
            }
            boolean wasLogged = false;
            this.loggedIn = wasLogged;

            this.mainHandler.postDelayed(this.loginTimeoutTask, timeout);
        }


        SocketChannelApi.getInstance().login(this.wxContext, this.callbackHub, PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
    }

    /**
     * The callback is kept for onLogout, and the pending timeout is cancelled so it cannot report
     * a failure for the attempt being abandoned.
     */
    public void loginOut(IWxCallback cb) {
        this.logoutCallback = cb;
        LogUploader2.debug(TAG, "quit");
        synchronized (this.loginState) {
            this.loginState.loginStatus = 0;
        }
        this.mainHandler.removeCallbacks(this.loginTimeoutTask);
        SocketChannelApi.getInstance().logout(this.wxContext);
        this.wxContext.setInitState(WXType.WXInitState.idle);
    }

    public IConversationManager getConversationManager()
    {
        return this.conversationManager;
    }

    public IContactManager getContactManager() {
        return this.contactManager;
    }

    public ICloudMessageManager getCloudMessageManager() {
        return this.cloudMessageManager;
    }

    public ImAccountSession getWXContext() {
        return this.wxContext;
    }

    /**
     * Falls back to the short form of the login ID when no user name is known.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(this.userName)) {
            return this.userName;
        }
        return UserIdUtil.getShortUserID(this.wxContext.getID());
    }

    public WXType.WXLoginState getLoginState() {
        return this.wxContext.getLoginState();
    }

    public WXType.WXOnlineState getOnLineState() {
        return this.wxContext.getOnlineState();
    }

    public void setOnLineState(WXType.WXOnlineState onlineState2) {
        this.wxContext.setOnlineState(onlineState2);
    }

    public String getSid() {
        return UserIdUtil.getShortUserID(getLid());
    }

    public String getLid() {
        return this.wxContext.getID();
    }

    public String getLoginAuthUrl() {
        return this.wxContext.getAuthUrl();
    }

    public WXType.WXInitState getInitState() {
        return this.wxContext.getInitState();
    }

    /**
     * Fires when a login does not finish in time: if the channel already reports success it only
     * sets loggedIn; otherwise, unless loggedIn is set, it sets timedOut, logs out, resets the
     * init state and reports failure -2 through onFail. It locks the account, then timeOutLock, so
     * it does not interleave with login or checkTimeOut.
     */
    private Runnable loginTimeoutTask = new Runnable()
    {
        public void run() {
            synchronized (LoginAccount.this) {
                synchronized (LoginAccount.this.timeOutLock) {
                    if (LoginAccount.this.wxContext.getLoginState() == WXType.WXLoginState.success) {
                        LogUploader2.debug(LoginAccount.TAG, "登录超时，但是登录成功，所以不应该自动调用logout");
                        LoginAccount.this.loggedIn = true;
                    } else if (!LoginAccount.this.loggedIn) {
                        LoginAccount.this.timedOut = true;
                        LogUploader2.debug(LoginAccount.TAG, "登录超时，自动调用logout");
                        SocketChannelApi.getInstance().logout(LoginAccount.this.wxContext);

                        LoginAccount.this.wxContext.setInitState(WXType.WXInitState.idle);

                        LoginAccount.this.onFail(-2);
                    }
                }
            }
        }
    };
}
