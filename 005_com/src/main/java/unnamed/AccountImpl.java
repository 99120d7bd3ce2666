/*
 * Manages one IM account's login life cycle and the per-account managers built around it. The
 * caller sets the IMContext, runs initManager to build the contact, tribe, cloud and conversation
 * managers and register them with a ChannelEventDispatcher, and then calls login. login moves
 * loginState from 0 to 1, queues the caller's callback, arms timeoutTask and starts a socket or
 * token login. Channel results come back through the ILoginCallback methods, which race the
 * timeout through checkAndClearTimeout, save settings, load data and post listener and callback
 * notices to the main thread.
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

public class AccountImpl implements ILoginCallback, IAccount {
    static final String logTag = AccountImpl.class.getSimpleName();
    /**
     * 默认的登录服务器地址
     */
    private static final String[] serverAddresses = {"login.server.example:443", "login.server.example:80"};
    /**
     * Session shared with the channel layer: it holds the account, the current ID, the token, the
     * login parameters and the init state, and many getters below simply delegate to it.
     */
    ImAccountSession wxContext;
    private ConversationManager conversationManager;
    private ContactManagerImpl2 contactManager;
    private TribeManager tribeManager;
    private IMContext ywAccount;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callback for the current logout; set by loginOut and fired once, then cleared, by the
     * runnable that onLogout posts.
     */
    IWxCallback loginCallback;
    /**
     * Login callbacks waiting for the outcome of the running login; every read and write in this
     * class holds callbackLock.
     */
    Set<IWxCallback> pendingCallbacks = new HashSet<IWxCallback>();
    final Object callbackLock = new Object();
    /**
     * Within this class the set is only added to, removed from or iterated inside runnables posted
     * to mainHandler, so all of that runs on the main thread in posting order.
     */
    Set<IYWConnectionListener> connectionListeners = new HashSet<IYWConnectionListener>();
    private String userName;
    private long advTimeStamp;

    /**
     * Set once the login deadline passes; together with loggedIn it decides whether a login result
     * or the timeout wins, under timeoutLock.
     */
    volatile boolean timedOut;


    volatile boolean loggedIn;

    private final Object timeoutLock = new Object();

    /**
     * 是否需要获取用户的个人信息
     */
    private boolean needProfileFetch = true;
    /**
     * 管理类的初始化标志
     */
    private volatile boolean managerInited = false;
    /**
     * 数据初始化的标志
     */
    private volatile boolean dataLoaded = false;
    /**
     * 用于锁manager
     */
    private final Object managerLock = new Object();
    /**
     * 用于锁data
     */
    private final Object dataLock = new Object();

    private String prefix;

    private MsgReadedHandlerMgr msgReadedHandlerMgr;

    /**
     * Dispatcher that receives channel events for this account and fans them out to the registered
     * callbacks; it is created by initManager and passed to every SocketChannelApi login call.
     */
    private ChannelEventDispatcher callbackManager;


    private boolean msgReadedCloudEnabled = true;

    private ICloudMessageManager cloudMessageManager;

    private int wwContactTimeStamp = -1;

    private int wwGroupTimeStamp = -1;

    private long latestContactTimeStamp = 0;

    private AccountConfig internalConfig;

    private boolean firstLogin;

    /**
     * Login progress shared by login, loginOut, onForceDisconnect and onLogining, each of which
     * locks on this object before writing value.
     */
    LoginState loginState = new LoginState();

    public AccountImpl(ImAccountSession wxContext, String prefix) {
        if (wxContext == null) {
            TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "Account.Account() EgoAccount is null");
            throw new WXRuntimeException("WXContext object is null in MySelf.");
        }
        this.wxContext = wxContext;
        this.prefix = prefix;
        // For a group-prefixed account the ID stays unset here and is filled in with the server's
        // ID in onLoginSuccess.
        if (!UserIdUtil.isAliGroupAccount(this.prefix)) {
            this.wxContext.setID(this.wxContext.getAccount());
        }
    }

    public void setYWAccount(IMContext account) {
        this.ywAccount = account;
    }

    public IMContext getYwAccount() {
        return this.ywAccount;
    }

    /**
     * Remembers the last address the server reported, which later login calls pass to
     * SocketChannelApi.
     */
    @Override
    public void onServerAddressNotify(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            boolean inAddress = false;
            for (String address : serverAddresses) {
                if (address.equals(ip)) {
                    inAddress = true;
                    break;
                }
            }
            // 只记录不在默认列表中的地址
            if (!inAddress) {
                if (!ip.equals(PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"))) {
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_success_address", ip);
                }
            }
        }
    }

    /**
     * Handles a failed login: logs whether the network is reachable, drops the result if the
     * timeout already fired, saves the account and hands the callbacks a failure on the main
     * thread.
     */
    @Override
    public void onFail(final int errorCode) {
        LogUploader2.d(logTag, "onFail" + errorCode);
        LogHelper.d("im@login", "[Login-onFail]onFail" + errorCode);

        if (wxContext != null && wxContext.getLoginParam() != null && wxContext.getLoginParam().getPwdType() != null) {
            if (SysUtil.checkNetAvailable()) {
                LogHelper.i("im@login", "[Login-onFail]\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u5f53\u524d\u8fde\u63a5\u7684wifi\u80fd\u5426\u8fde\u4e0a\u4e92\u8054\u7f51");
                LogHelper.d("im@login", "[Login-onFail]network 200");
            } else {
                LogHelper.i("im@login", "[Login-onFail]\u767b\u5f55\u5931\u8d25\uff0c\u5f53\u524d\u65e0\u7f51\u7edc\u4fe1\u53f7\uff01");
                LogHelper.d("im@login", "[Login-onFail]no network");
            }
        }


        // Error -2 is the code the timeout task reports after setting timedOut; running it through
        // checkAndClearTimeout would return early, and the waiting callbacks would never fail. Any
        // other code arriving after the timeout is dropped here.
        if (errorCode != -2 && checkAndClearTimeout()) {
            return;
        }

        // The account is only saved once it has an ID, which group-prefixed accounts lack until a
        // login succeeds.
        if (!TextUtils.isEmpty(wxContext.getID())) {
            AccountStore.saveAccount(this);
        }

        // Lock order is loginState and then callbackLock, the same order used in onLoginSuccess
        // and onReLoginSuccess (unnamed.LoginFailNotifier, cut from this class).
        mainHandler.post(new LoginFailNotifier(this, errorCode));
    }

    /**
     * 检查是否已经超时，如果没有超时，那么设置isLogin为true并移除超时任务
     *
     * @return 是否已经超时
     */
    private boolean checkAndClearTimeout() {
        // The check and the set of loggedIn happen under one lock, so exactly one of a login
        // result and the timeout task proceeds; the winning result also cancels the pending
        // timeout.
        synchronized (timeoutLock) {
            LogUploader2
                    .d(logTag, "isTimeOut = " + timedOut + ", isLogin = " + loggedIn);
            LogHelper.d(
                    "im@login",
                    "[Login-isTimeOut]isTimeOut = " + timedOut
                            + ", isLogin = " + loggedIn);
            if (timedOut) {
                return true;
            }
            loggedIn = true;
            mainHandler.removeCallbacks(timeoutTask);
            return false;
        }
    }

    /**
     * On success: records login settings, loads the account data once, releases threads waiting on
     * the init state, adopts the server ID, notifies waiting callbacks, and then starts profile,
     * settings, blacklist, contact and push work.
     */
    @Override
    public void onLoginSuccess(final String tstLid, final String nick) {
        LogHelper.i("im@login", "[Login-onLoginSuccess]" + tstLid + " \u767b\u5f55\u6210\u529f\uff01");
        LogUploader2.d(logTag, "onLoginSuccess");
        if (checkAndClearTimeout()) {
            return;
        }

        // The server-returned ID is stored in short form; accounts with the group prefix get one
        // account type flag and all others the other.
        LoginSettings.setLoginUserId(UserIdUtil.getShortUserID(tstLid));
        LoginSettings.setLoginToken(wxContext.getToken());
        LoginSettings.setAppkey(ywAccount.getAppKey());
        // Assumes the login parameters carry a non-null password type, as getValue is called on it
        // directly.
        LoginSettings.setPwdType(wxContext.getLoginParam().getPwdType().getValue());
        if (UserIdUtil.isAliGroupAccount(tstLid)) {
            LoginSettings.setAccounntType(LoginSettings.flagOne);
        } else {
            LoginSettings.setAccounntType(LoginSettings.flagTwo);
        }

        LoginSettings.setAppId(IMChannel.getAppId());

        PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", false);
        PrefsHelper.setStringPrefs(IMChannel.getApplication(), "account", wxContext.getAccount());

        if (wxContext.getLoginParam().getTCPChannelType() != 1) {
            AlarmReceiver.startAwake(IMChannel.getApplication());
        }

        // 登陆初始化
        initManagerData();
        // Waiters block on the old init state object, so the value is read before the change and
        // notifyAll goes to that same object.
        WXType.WXInitState currentInitState = wxContext.getInitState();
        wxContext.getLoginParam().setToken(wxContext.getToken());
        synchronized (currentInitState) {
            wxContext.setInitState(WXType.WXInitState.success);
            currentInitState.notifyAll();
        }
        // The ID is switched before currentUser, addLoginAccount and updateIMKitInstance run,
        // because all three read it back through getLid.
        wxContext.setID(tstLid);

        ImSdkFacade.currentUser = getLid();

        ImSdkFacade.addLoginAccount(getLid());

        ImSdkFacade.updateIMKitInstance(getWXContext().getAccount(), getLid());

        LoginSettings.setHasLogined();

        // Every queued callback is completed and the queue is emptied; later login calls see
        // state 2 and succeed at once (unnamed.NotifyLoginSuccessTask).
        mainHandler.post(new NotifyLoginSuccessTask(this));

        //登录成功后，获取自己的个人信息
        userName = resolveShowName(UserIdUtil.getShortUserID(tstLid));
        // The profile fetch runs at most once per instance, even across later logins.
        if (needProfileFetch) {
            needProfileFetch = false;
            if (IMUtilConfig.sEnableGetMyselfProfile) {
                HttpClient2.getInstance().asyncGetAccountProfile(wxContext, null);
            }
        }

        AccountStore.saveAccount(this);

        msgReadedHandlerMgr.reInit();
        callbackManager.getLoginTimeMap();

        long lastAllSettingsTime = PrefsHelper.getLongPrefs(IMChannel.getApplication(), getLid() + "lastGetAllSettingsTime", 0);
        // The settings are fetched when they never were or when the stored time is more than
        // 86,400,000 ms (24 hours) from server time in either direction; for example a stored
        // 1,000,000,000 against a server time of 1,090,000,000 differs by 90,000,000 and triggers
        // a fetch.
        if (lastAllSettingsTime == 0 || Math.abs(lastAllSettingsTime - getServerTime()) > 86400000) {
            //每天登录的时候都需要查询一下allSetting的状态
            ReceiveSettingManager.getInstance().getAllSettings(ywAccount, 10, null);
        }

        // Blacklist sync is skipped for the "cntaobao" and hupan prefixes and runs for an empty
        // prefix or any other prefix, when the contact service enables it.
        if (TextUtils.isEmpty(prefix)
                || (!prefix.equals("cntaobao") && !prefix.equals(UserIdUtil.getHupanPrefix()))) {
            if (ContactService.isBlackListEnable()) {
                ywAccount.getContactManager().syncBlackContacts(null);
            }
        }

        // After contacts sync, profile info is requested for at most the first 100 cached
        // contacts, all under the first non-null app key found; with 250 cached contacts only the
        // first 100 IDs are sent, and nothing is requested when no app key turns up.
        contactManager.syncContacts(1, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {

                if (ywAccount != null && ywAccount.getContactManager() != null) {
                    List<IYWDBContact> contacts = ywAccount.getContactManager().getContactsFromCache();
                    List<String> ids = new ArrayList<String>();
                    String appKey = null;
                    int count = Math.min(contacts.size(), 100);
                    for (int i = 0; i < count; i++) {
                        IYWDBContact contact = contacts.get(i);
                        ids.add(contact.getUserId());
                        appKey = appKey == null ? contact.getAppKey() : appKey;
                    }

                    if (!TextUtils.isEmpty(appKey)) {
                        ywAccount.getContactManager().getContactProfileInfos(ids, appKey);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {

            }
        });

        //登录成功之后，设置用户属性
        XPushManager.addExtraInfo("userid:" + tstLid + ";nick:" + nick);
        boolean offlineNotify = ProcessUtils.getOfflineXpushEnable();
        // The client ID is uploaded only for app id 2, when bit 0 of the network mode config is
        // set and offline push is enabled.
        if (wxContext.getLoginParam().getAppId() == 2 && (InetIO.getInstance().getInetModeConfig() & 1) != 0 && offlineNotify) {
            if (!TextUtils.isEmpty(IMChannel.d)) {
                HttpClient2.getInstance().uploadClientId(wxContext, IMChannel.d, new XPushUploadCallback(this));
            }
        }

    }

    /**
     * Looks up a display name for the short ID through a reflective static call; any failure,
     * including a missing class or method, is caught and logged, and the ID itself is returned.
     */
    private String resolveShowName(String tstLid) {
        String showName = tstLid;
        String appkey = ywAccount.getAppKey();
        try {
            Class<?> cls = Class.forName("rb");
            if (cls != null) {
                Method method = cls.getMethod("getContactProfileInfo", new Class<?>[]{String.class, String.class});
                if (method != null) {
                    IYWContact contact = (IYWContact) method.invoke(cls,
                            new Object[]{tstLid, appkey});
                    if (contact != null && contact.getShowName() != null) {
                        showName = contact.getShowName();
                    }
                }
            }
        } catch (Exception e) {
            LogUploader2.w(logTag, e.getMessage());
        }

        LogUploader2.d(logTag, "showName = " + showName);

        return showName;
    }

    /**
     * Keeps the newest version and URL the server reported, and copies them to the account advice
     * when one is bound for this account.
     */
    @Override
    public void onVersionNotify(String version, String url) {
        this.newestVersion = version;
        this.newestUrl = url;
        IAccountAdvice accountAdvice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(wxContext.getAccount()));
        if (accountAdvice != null) {
            accountAdvice.setNewestUrl(url);
            accountAdvice.setNewestVersion(version);
        }
    }

    /**
     * Another login took this session: the account leaves the multi-account map, is marked logged
     * out, returns to state 0 and idle, and listeners get disconnect code -3 with the other side's
     * address.
     */
    @Override
    public void onForceDisconnect(byte crowdId, final String platform, final String fromIp) {
        LogUploader2.d(logTag, "onForceDisconnect");
        ImSdkFacade.getMultiAccountIMKitMap().remove(wxContext.getID());
        PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", true);
        synchronized (loginState) {
            loginState.value = 0;
        }
        wxContext.setInitState(WXType.WXInitState.idle);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IYWConnectionListener listener : connectionListeners) {
                    listener.onDisconnect(-3, fromIp);
                }
            }
        });
    }

    @Override
    public void onOtherPlatformLoginStateChange(int code, int platformType, int state) {
    }

    /**
     * A reconnect is under way, so state 1 is set; a login call made now queues its callback
     * instead of starting a second login.
     */
    @Override
    public void onLogining() {
        synchronized (loginState) {
            loginState.value = 1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IYWConnectionListener listener : connectionListeners) {
                    listener.onReConnecting();
                }
            }
        });
    }

    @Override
    public void onReLoginSuccess() {
        mainHandler.post(new ReConnectedNotifyTask(this));
    }

    /**
     * The logout callback is read and cleared on the main thread, so a logout that completes with
     * no pending loginOut only notifies the listeners.
     */
    @Override
    public void onLogout() {
        LogUploader2.d(logTag, "onLogout");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
                loginCallback = null;
                for (IYWConnectionListener listener : connectionListeners) {
                    listener.onDisconnect(0, "\u6b63\u5e38\u767b\u51fa");
                }
            }
        });

    }

    /**
     * 超时任务
     */

    // A session that already reports success counts as logged in; otherwise timedOut is set
    // before onFail(-2), so a later result is dropped (unnamed.LoginTimeoutTask).
    private Runnable timeoutTask = new LoginTimeoutTask(this);

    @Override
    public IIMConfig getInternalConfig() {
        return this.internalConfig;
    }

    /**
     * Entry point for logging in; the method is synchronized, so two calls never interleave their
     * state handling.
     */
    @Override
    public synchronized void login(final IWxCallback loginCallback, final long timeout) {
        // The state is read and, when no login runs, set to 1 under the lock its other writers hold.
        final int state;
        synchronized (loginState) {
            state = loginState.value;
            // State 0 becomes 1 here, so exactly one caller starts a login while the others join
            // it.
            if (state != 1 && state != 2) {
                loginState.value = 1;
            }
        }
        LogUploader2.d(logTag, "mLoginState" + state + " this:" + this);
        // Already logged in: the callback succeeds at once and nothing is queued or sent.
        if (state == 2) {
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
            return;
        }
        if (loginCallback != null) {
            synchronized (callbackLock) {
                pendingCallbacks.add(loginCallback);
            }
        }
        // A login is already running: the callback was queued above, and a positive timeout
        // restarts the deadline from now instead of adding a second timer.
        if (state == 1) {
            if (timeout > 0) {
                mainHandler.removeCallbacks(timeoutTask);
                LogUploader2.d(logTag, "postDelayed,timeoutTask" + timeoutTask);
                mainHandler.postDelayed(timeoutTask, timeout);
            }
            return;
        }
        // A fresh login clears the flags that decide the race with the timeout.
        loggedIn = false;
        timedOut = false;

        // The UUID is made once, as 32 lowercase hex characters with the dashes removed, and
        // reused from preferences by every later login.
        String uuId = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_uuid");
        if (TextUtils.isEmpty(uuId)) {
            uuId = UUID.randomUUID().toString().toLowerCase().replace("-", "");
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_uuid", uuId);
        }

        LogHelper.d("im@login", "[Login-login]set uuId " + uuId);
        wxContext.getLoginParam().setUuid(uuId);

        // Unless the password type is already auth or token, a stored token switches the login to
        // openimToken.
        if (wxContext.getLoginParam().getPwdType() != WXType.WXPwdType.auth
                && wxContext.getLoginParam().getPwdType() != WXType.WXPwdType.token) {
            if (!TextUtils.isEmpty(wxContext.getToken())) {//token校验
                wxContext.getLoginParam().setPwdType(WXType.WXPwdType.openimToken);
                wxContext.getLoginParam().setToken(wxContext.getToken());
            }
        }

        final WXType.WXPwdType pwdType = wxContext.getLoginParam()
                .getPwdType();

        // Token logins run off the main thread; on the main thread the work goes to a
        // LoginRetryTask on the thread pool, while other threads call tokenLogin directly.
        if (pwdType == WXType.WXPwdType.ssoToken || pwdType == WXType.WXPwdType.token || pwdType == WXType.WXPwdType.openimToken) {
            if (IMUtil.isMainThread()) {
                LogHelper.d("im@login", "[Login-login]loginType = " + pwdType + " start tokenLogin");
                WXThreadPoolMgr.getInstance().doAsyncRun(new LoginRetryTask(this, pwdType, loginCallback, timeout));
            } else {
                tokenLogin(pwdType, loginCallback, timeout);
            }
        } else {
            // Password logins arm the timeout before sending the request, so a channel that never
            // answers still ends in onFail(-2).
            if (timeout > 0) {
                mainHandler.removeCallbacks(timeoutTask);
                mainHandler.postDelayed(timeoutTask, timeout);
            }
            SocketChannelApi.getInstance().login(wxContext, callbackManager, PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
        }
    }

    /**
     * Loads account data and marks the session initialized before the channel login is sent, so
     * data is available before the server replies.
     */
    void tokenLogin(WXType.WXPwdType pwdType, IWxCallback loginCallback, long timeout) {
        initManagerData();

        WXType.WXInitState currentInitState = wxContext.getInitState();
        synchronized (currentInitState) {
            wxContext.setInitState(WXType.WXInitState.success);
            currentInitState.notifyAll();
        }

        // A timeout that already fired ends this attempt; otherwise any old timer is cancelled,
        // loggedIn is reset and a new deadline is posted.
        if (timeout > 0) {
            if (checkAndClearTimeout()) {
                return;
            }
            loggedIn = false;
            mainHandler.postDelayed(timeoutTask, timeout);
        }
        SocketChannelApi.getInstance().login(wxContext, callbackManager, PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
    }

    /**
     * Logs out: stores the callback for onLogout, returns to state 0, cancels a pending timeout so
     * it cannot fail a finished login, and sets the session idle.
     */
    @Override
    public void loginOut(final IWxCallback loginOutCallback) {
        this.loginCallback = loginOutCallback;
        LogUploader2.d(logTag, "quit");
        synchronized (loginState) {
            loginState.value = 0;
        }
        mainHandler.removeCallbacks(timeoutTask);
        SocketChannelApi.getInstance().logout(wxContext);
        wxContext.setInitState(WXType.WXInitState.idle);
    }

    @Override
    public IConversationManager getConversationManager() {
        return conversationManager;
    }

    @Override
    public IContactManager getContactManager() {
        return contactManager;
    }

    @Override
    public ICloudMessageManager getCloudMessageManager() {
        return this.cloudMessageManager;
    }

    @Override
    public ImAccountSession getWXContext() {
        return wxContext;
    }

    /**
     * Falls back to the short form of the session ID when no display name was resolved or set.
     */
    @Override
    public String getShowName() {
        if (!TextUtils.isEmpty(this.userName)) {
            return this.userName;
        } else {
            return UserIdUtil.getShortUserID(wxContext.getID());
        }
    }

    @Override
    public WXType.WXLoginState getLoginState() {
        return wxContext.getLoginState();
    }

    @Override
    public WXType.WXOnlineState getOnLineState() {
        return wxContext.getOnlineState();
    }

    @Override
    public void setOnLineState(WXType.WXOnlineState state) {
        wxContext.setOnlineState(state);
    }

    /**
     * Short form of the long ID from getLid.
     */
    @Override
    public String getSid() {
        return UserIdUtil.getShortUserID(getLid());
    }

    @Override
    public String getLid() {
        return wxContext.getID();
    }

    @Override
    public String getLoginAuthUrl() {
        return wxContext.getAuthUrl();
    }

    @Override
    public WXType.WXInitState getInitState() {
        return wxContext.getInitState();
    }

    public boolean isInvalidate() {
        return false;
    }

    /**
     * Builds the managers once, using double-checked locking on the volatile managerInited flag;
     * setYWAccount must have been called first, as the conversation manager takes its contact
     * manager from ywAccount.
     */
    public void initManager() {
        if (!managerInited) {
            synchronized (managerLock) {
                if (!managerInited) {
                    //获取accountAdvice对象分发回调函数
                    IAccountAdvice accountAdvice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(wxContext.getAccount()));
                    LogUploader2.d("xqtest", "account = " + wxContext.getAccount() + ", accountAdvice = " + accountAdvice);
                    if (accountAdvice != null) {
                        accountAdvice.setEgoAccount(wxContext);
                        wxContext.setOnlineState(accountAdvice.getOnlineState());
                        wxContext.setNotifyMsgWhenPCWWOnline(accountAdvice.notifyMsgWhenPCWWOnline());
                    } else {
                        LogUploader2.d("xqtest", "accountAdvice is null");
                        TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "Account.accountAdvice is = " + wxContext.getAccount());
                    }

                    this.internalConfig = new AccountConfig(wxContext);
                    contactManager = new ContactManagerImpl2(this, IMChannel.getApplication());
                    tribeManager = new TribeManager(getWXContext(), IMChannel.getApplication(), ywAccount);
                    cloudMessageManager = new CloudMessageManager(IMChannel.getApplication(), this);
                    conversationManager = new ConversationManager(this, IMChannel.getApplication(),
                            contactManager);

                    // Wired after the constructor call, since ywAccount's contact manager is
                    // separate from the ContactManagerImpl2 passed in above.
                    conversationManager.setYWContactMgr(this.ywAccount.getContactManager());

                    msgReadedHandlerMgr = new MsgReadedHandlerMgr(this);

                    // The account itself and the built-in managers are registered before any
                    // callbacks from the account advice, so the dispatcher holds them in that
                    // order.
                    callbackManager = new ChannelEventDispatcher(wxContext,
                            IMChannel.getApplication());
                    callbackManager.addLoginNotify(this);
                    callbackManager.addMessageCallback(conversationManager);
                    callbackManager.addTribeMsgCallback(conversationManager);
                    callbackManager.addLoginNotify(conversationManager);
                    callbackManager.addMessageReadCallback(msgReadedHandlerMgr);
                    callbackManager.addTribeMsgCallback(tribeManager);
                    callbackManager.addContactCallback(contactManager);
                    callbackManager.addContactCallback(conversationManager);

                    //把AccountAdvice中的回调全部添加到callbackManager
                    if (accountAdvice != null) {
                        // Each advice list may be null, and a null list is skipped rather than
                        // iterated.
                        if (accountAdvice.getContactCallback() != null) {
                            for (IContactCallback cb : accountAdvice.getContactCallback()) {
                                callbackManager.addContactCallback(cb);
                            }
                        }

                        if (accountAdvice.getMessagereadedCallback() != null) {
                            for (IMessgaeReadedCallback cb : accountAdvice.getMessagereadedCallback()) {
                                callbackManager.addMessageReadCallback(cb);
                            }
                        }

                        if (accountAdvice.getP2PMessageCallback() != null) {
                            for (IP2PMessageCallback cb : accountAdvice.getP2PMessageCallback()) {
                                callbackManager.addMessageCallback(cb);
                            }
                        }

                        if (accountAdvice.getPluginCallback() != null) {
                            for (IPluginCallback cb : accountAdvice.getPluginCallback()) {
                                callbackManager.addPluginCallback(cb);
                            }
                        }

                        if (accountAdvice.getPublicMessageCallback() != null) {
                            for (IPublicMessageCallback cb : accountAdvice.getPublicMessageCallback()) {
                                callbackManager.addPublicCallback(cb);
                            }
                        }

                        if (accountAdvice.getRoomMessageCallback() != null) {
                            for (IRoomMessageCallback cb : accountAdvice.getRoomMessageCallback()) {
                                callbackManager.addRoomMsgCallback(cb);
                            }
                        }

                        if (accountAdvice.getTradeInfoCallback() != null) {
                            for (ITradeInfoCallback cb : accountAdvice.getTradeInfoCallback()) {
                                callbackManager.addTradeInfoCallback(cb);
                            }
                        }

                        if (accountAdvice.getTribeMessageCallback() != null) {
                            for (ITribeMessageCallback cb : accountAdvice.getTribeMessageCallback()) {
                                callbackManager.addTribeMsgCallback(cb);
                            }
                        }

                        if (accountAdvice.getLoginCallback() != null) {
                            for (ILoginCallback cb : accountAdvice.getLoginCallback()) {
                                callbackManager.addLoginNotify(cb);
                            }
                        }
                    }
                    // The flag is set last, so a thread that sees it true without the lock finds
                    // every manager and registration in place.
                    managerInited = true;
                }
            }
        }
    }

    /**
     * 初始化加载的数据
     */
    public void initManagerData() {
        // Loads contacts, tribes, conversations and config once, with the same double-checked
        // pattern; it needs initManager to have run, as it uses the managers that method creates.
        if (!dataLoaded) {
            synchronized (dataLock) {
                if (!dataLoaded) {
                    contactManager.initContacts();
                    tribeManager.initTribe();
                    initConversationData();
                    internalConfig.syncConfig(IMChannel.getApplication());
                    dataLoaded = true;
                }
            }
        }
    }

    public long getAdvTimeStamp() {
        return advTimeStamp;
    }

    public void setAdvTimeStamp(long timeStamp) {
        this.advTimeStamp = timeStamp;
    }

    public void initConversationData() {
        conversationManager.init(wxContext.getAccount());
    }

    @Override
    public long getServerTime() {
        return wxContext.getServerTime();
    }

    public int getWwContactTimeStamp() {
        return wwContactTimeStamp;
    }

    public void setWwContactTimeStamp(int ts) {
        wwContactTimeStamp = ts;
    }

    public int getWwGroupTimeStamp() {
        return wwGroupTimeStamp;
    }

    public void setWwGroupTimeStamp(int ts) {
        wwGroupTimeStamp = ts;
    }

    public long getLatestContactTimeStamp() {
        return latestContactTimeStamp;
    }

    public void setLatestContactTimeStamp(long time) {
        latestContactTimeStamp = time;
    }

    @Override
    public IMsgReadedHandlerItf getMsgReadedHandlerItf() {
        // Returns null while read-receipt cloud support is off, so callers must check for null.
        return msgReadedCloudEnabled ? msgReadedHandlerMgr : null;
    }

    @Override
    public boolean isEnableMsgReadedCloud() {
        return msgReadedCloudEnabled;
    }

    /**
     * 判断数据是否全部加载
     */
    @Override
    public boolean IsDataLoaded() {
        return dataLoaded;
    }


    /**
     * 最新版本
     */
    private String newestVersion;
    /**
     * 最新版本的Url
     */
    private String newestUrl;

    @Override
    public String getNewestVersion() {
        return this.newestVersion;
    }

    @Override
    public String getNewestUrl() {
        return this.newestUrl;
    }

    /**
     * Listener changes are posted to the main thread instead of applied at once, so they never run
     * during the notify loops and take effect after notices already posted.
     */
    public void addLoginStateListener(final IYWConnectionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionListeners.add(listener);
            }
        });
    }

    public void removeLoginStateListener(final IYWConnectionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connectionListeners.remove(listener);
            }
        });
    }


    @Override
    public void onEServiceStatusUpdate(byte status) {

    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String name) {
        this.prefix = name;
    }

    @Override
    public ITribeManager getTribeManager() {
        return tribeManager;
    }

    public boolean isPCOnline() {
        return this.wxContext != null ? this.wxContext.isPCWWOnline() : false;
    }

    /**
     * Prefers the app key of the bound IMContext and falls back to the channel manager's key when
     * ywAccount is unset or its key is empty.
     */
    public String getAppkey() {
        String appkey = "";
        if (ywAccount != null) {
            appkey = ywAccount.getAppKey();
        }

        if (TextUtils.isEmpty(appkey)) {
            appkey = YWChannelManager.getInstance().getAppKey();
        }

        return appkey;
    }

    /**
     * Puts the state back to 0, so the next login call starts a new login instead of joining or
     * skipping.
     */
    public void resetLoginState() {
        loginState.value = 0;
    }

    public String getWXLoginToken() {
        return wxContext != null ? wxContext.getToken() : "";
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * Holder for the login state value, so a single object can serve both as the lock and as the
     * state.
     */
    class LoginState {
        public volatile int value = 0; //0: login fail or logout, 1: logining, 2: login success;

        private LoginState() {
        }
    }
}
