/*
 * Holds at most one account at a time and drives its login and logout. Login calls go through
 * loginImpl, which checks the process and parameters, filling in the openID user and token from
 * the channel manager. It then logs the same user in again, rejects a different user while one is
 * logging in or online, logs the old account out first through LogoutThenLoginCallback, or
 * schedules LoginTask to create and log in a new account. loginAccount copies the parameters into
 * the account's low-level login parameters, hands the account to the sub-managers and registered
 * listeners, and starts the login. logout releases the account so the next login creates a new
 * one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.AlarmReceiver;
import com.alibaba.mobileim.cloud.YWCloudManager;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.lib.presenter.account.IIMConfig;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.IYWLoginStateCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeManager;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SimpleKVStore;
import com.alibaba.wxlib.util.SysUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 登录逻辑层。在登录的时候会创建帐号对象，同时会对登录参数进行封装
 */
public class YWLoginServiceImpl implements IYWLoginService, IMContext {
    /**
     * Session id sent with each login. loginAccount fills it from the channel manager when empty,
     * and setSessionId can set it; logout does not clear it.
     */
    private String sessionId;
    /**
     * Prefix from the constructor. When empty, accounts come from the plain factory and a null
     * password type maps to freeopenim instead of openimid.
     */
    private String prefix;
    /**
     * Current account; null before creation and after logout. It is assigned under the instance
     * lock by createWxAccount and cleared by the synchronized logout, and the login tasks and
     * callbacks read it directly.
     */
    AccountImpl wxAccount;
    private IYWLoginStateCallback loginStateCallback;
    /**
     * Set by initAccount and by loginAccount, cleared by logout. The id getters and
     * getWXTribeManager return empty or null until it is true.
     */
    private volatile boolean loggedIn;

    //监听连接状态回调
    private Set<IYWConnectionListener> connectionListeners = new CopyOnWriteArraySet<IYWConnectionListener>();

    /**
     * The sub-managers live as long as the service and are pointed at each new account by
     * initAccount and loginAccount.
     */
    private ConversationServiceImpl conversationManager = new ConversationServiceImpl();
    private TribeServiceImpl tribeManager = new TribeServiceImpl();
    private FileDownloadChannel fileManager = new FileDownloadChannel();
    private ContactManagerImpl contactManager = new ContactManagerImpl();
    private CloudManagerImpl cloudManager = new CloudManagerImpl();
    /**
     * Cached app key; getAppKey reloads it from the channel manager while it is empty.
     */
    private String appKey;

    /**
     * Lets pool threads deliver error callbacks on the Android main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * openid登录的时候 判断是否要自动刷新openidtoken
     */
    boolean hasRetried = false;
    /**
     * Display name given before an account existed. loginAccount applies it once and clears it,
     * and logout discards it.
     */
    private String cachedUserName;

    /**
     * 供其他类在异步任务中创建帐号
     */
    static void createWxAccountFor(YWLoginServiceImpl owner, String userId) {
        // Delegates to the private synchronized createWxAccount, so callers end up locking on this
        // service.
        owner.createWxAccount(userId);
    }

    /**
     * 构造
     */
    protected YWLoginServiceImpl() {
    }

    /**
     * 构造
     */
    protected YWLoginServiceImpl(String pre) {
        prefix = pre;
    }

    /**
     * 构造，userId不为空时异步创建帐号
     */
    protected YWLoginServiceImpl(String pre, String userId) {
        // When IMChannel.a_3 is set, construction is refused in any process whose name contains a
        // colon.
        if (IMChannel.a_3){
            String curProcessName = SysUtil.getCurProcessName(SysUtil.sApp);
            if (curProcessName != null && curProcessName.contains(":")){
                throw new RuntimeException("不能在其他进程调用:" + curProcessName);
            }
        }

        prefix = pre;
        // Group-prefix services skip eager creation. Otherwise a non-empty user id creates the
        // account ahead of login on a pool thread, so a later login for the same id can reuse it.
        if (!UserIdUtil.isAliGroupAccount(this.prefix) && !TextUtils.isEmpty(userId)) {
            WXThreadPoolMgr.getInstance().doAsyncRun(new CreateAccountTask(this, userId));
        }
    }


    /**
     * 返回短id
     */
    public String getLoginUserId() {
        // Both id getters return an empty string unless an account exists and loggedIn is set.
        return (wxAccount != null && loggedIn) ? UserIdUtil.getShortUserID(wxAccount.getLid()) : "";
    }

    /**
     * 返回长id
     */
    public String getLongLoginUserId() {
        return (wxAccount != null && loggedIn) ? wxAccount.getLid() : "";
    }

    @Override
    @Deprecated
    public void login(String userId, String password, long timeout, IWxCallback callback) {
        // Passes a null password type, which loginAccount later maps to openimid or freeopenim
        // depending on the prefix.
        login(userId, password, null, timeout, callback);
    }

    @Override
    @Deprecated
    public void login(String userId, String password, YWPwdType pwdType, long timeout, IWxCallback callback) {
        // Builds a LoginParam2 with the given type and timeout, and goes through the same checks
        // as the newer overload.
        LoginParam2 loginParam = LoginParam2.createLoginParam(userId, password);
        loginParam.setPwdType(pwdType);
        loginParam.setLoginTimeOut(timeout);
        loginImpl(loginParam, callback);
    }

    @Override
    public void login(LoginParam2 loginParam, final IWxCallback callback){
       // Null parameters are allowed here; loginImpl turns them into an openID login.
       if(loginParam !=null)
        LogHelper.i("im@login", "[Login-login]用户：" + loginParam.getUserId() + " 开始登录！");
        else
        LogHelper.i("im@login", "[Login-login]用户：loginParam is null 开始登录！");
        loginImpl(loginParam,callback);
    }

    /**
     * 登录内部实现。封装登陆参数{@link LoginParam2}。
     */
    private void loginImpl(LoginParam2 loginParam, IWxCallback callback) {
        // Calls from other processes are dropped with only a warning, and the callback is never
        // called.
        Context context = YWChannelManager.getApplication();
        if(!ProcessUtils.isMainProcess(context)){
            LogUploader2.w("YWAccount", "只能在主进程调用登录");
            return;
        }
        if(callback != null){
            // Progress 0 is reported before any validation, so a caller may see progress followed
            // by an error.
            callback.onProgress(0);
        }
        // An empty openID parameter set lets the user id and token come from the channel manager.
        if (loginParam == null) {
            loginParam = new LoginParam2("", "", "");
            loginParam.setPwdType(YWPwdType.openID);
            LogHelper.d("im@login", "[Login-loginImpl]YWLoginParam is null sessionIdEmpty=" + TextUtils.isEmpty(YWChannelManager.getSessionId()) + " openId=" + YWChannelManager.getOpenId());
            LogUploader2.d("YWAccount", " param is null");
        }
        if (loginParam.getPwdType() == YWPwdType.openID) {
            LogUploader2.d("YWAccount", "YWLoginParam is null sessionIdEmpty=" + TextUtils.isEmpty(YWChannelManager.getSessionId()) + " openId=" + YWChannelManager.getOpenId());
            // An empty openID user id falls back to the channel's open id; if both are empty,
            // error 6 is reported.
            if (TextUtils.isEmpty(loginParam.getUserId())) {
                if (TextUtils.isEmpty(YWChannelManager.getOpenId())) {
                    if (callback != null) {
                        LogHelper.i("im@login", "[Login-loginImpl]当前请求的参数有误，需要重新设置参数！");
                        LogHelper.d("im@login", "[Login-loginImpl]openID is empty");
                        callback.onError(6, "openID is empty");
                    }
                    return;
                }
                loginParam.setUserId(YWChannelManager.getOpenId());
            }
            // openid登录时把sessionId以openidtoken为key放入密码
            JSONObject jsonObject = new JSONObject();
            // The password becomes a JSON object holding the session id under openidtoken;
            // loginAccount parses it back and adds more keys.
            try {
                String sessionId = YWChannelManager.getSessionId();
                jsonObject.put("openidtoken", sessionId);
            } catch (JSONException e) {
                if (callback != null) {
                    LogHelper.i("im@login", "[Login-loginImpl]当前请求的参数有误，需要重新设置参数！");
                    LogHelper.d("im@login", "[Login-loginImpl]openidtoken is error");
                    callback.onError(6, "openidtoken is error");
                }
                e.printStackTrace();
                return;
            }
            loginParam.setPassWord(jsonObject.toString());
        }
        // For openID this check only concerns the user id, because the JSON text is at least an
        // empty object and so never empty.
        if (!TextUtils.isEmpty(loginParam.getUserId()) && !TextUtils.isEmpty(loginParam.getPassWord())) {
            //如果是阿里群组的账号,重设连接服务器类型
            if (UserIdUtil.isAliGroupAccount(AccountStore.getPrefix(YWChannelManager.getAppKey()))) {
                loginParam.setServerType(0);
            }
            // Stores the last user id in simple key-value preferences under a logging key.
            SimpleKVStore.setStringPrefs("last_user_id_for_log", loginParam.getUserId());
            if (wxAccount != null) {
                //如果已经存在登录帐号,判断一下uid是否跟之前相同,相同直接登录
                if (wxAccount.getWXContext().getAccount().equals(wxAccount.getPrefix() + loginParam.getUserId())) {
                    loginAccount(wxAccount, loginParam, callback);
                    return;
                }
                //如果与之前正在登录或者已经登录成功的帐号不一致则返回错误
                if (wxAccount.getLoginState() == WXType.WXLoginState.logining || wxAccount.getLoginState() == WXType.WXLoginState.success) {
                    if (callback != null) {
                        // The message strips the first match of the prefix from the old account
                        // name to show the earlier user id.
                        callback.onError(-4, "当前登录userId：" + loginParam.getUserId() + " 与之前登录的userId： " + wxAccount.getWXContext().getAccount().replaceFirst(wxAccount.getPrefix(), "") + " 不一致，应该首先调用logout");
                        LogHelper.i("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
                        LogHelper.d("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
                    }
                    return;
                }
                // Reached when the old account belongs to another user and is neither logging in
                // nor online.
                LogHelper.d("im@login", "[Login-loginImpl]currently logged user start logout");
                //如果之前账号不为空就先退出，然后在退出后创建帐号登录
                logout(new LogoutThenLoginCallback(this, loginParam, callback));
                return;
            }
            // With no account yet, creation and login run on a pool thread through LoginTask, so
            // this call returns before login starts.
            WXThreadPoolMgr.getInstance().doAsyncRun(new LoginTask(this, loginParam, callback));
        } else {
            if (callback != null) {
                LogHelper.i("im@login", "[Login-loginImpl]用户名或者密码为空");
                LogHelper.d("im@login", "[Login-loginImpl]userId or password is emply");
                // Missing user id or password is reported as error 6; without a callback the call
                // just returns.
                callback.onError(6, "userId或password为空");
            }
        }
    }

    /**
     * 异步线程创建account
     */
    private synchronized void createWxAccount(String userId) {
        // Only the first call creates an account. While one exists, later calls do nothing and
        // their user id is ignored.
        if (wxAccount == null) {
            LogHelper.d("im@login", "[Login-createWangXinAccount]mOpenWxAccount is equal null  ,start cretaeWxAccount mPrefix = " + prefix);
            // A non-empty prefix selects the channel's prefixed factory.
            if (!TextUtils.isEmpty(prefix)) {
                wxAccount = YWChannelManager.getInstance().createAccountWithPrefix(prefix, userId, this);
            } else {
                wxAccount = YWChannelManager.getInstance().createAccount(userId, this);
            }
            if (wxAccount != null) {
                wxAccount.setYWAccount(this);
                // The managers are set up here only when the new account already has a long id.
                // Note that initAccount also sets loggedIn before any login has run.
                if (!TextUtils.isEmpty(wxAccount.getLid())) {
                    initAccount(wxAccount);
                }
            }
        }
    }

    /**
     * 初始化account
     */
    private void initAccount(AccountImpl wxAccount) {
        // Points each sub-manager at the account, records its long id as the facade's current
        // user, loads the account's managers and data, then sets loggedIn. The id is read from the
        // field, which createWxAccount has just set to this same object.
        fileManager.setCurrentAccount(wxAccount);
        conversationManager.setCurrentAccount(wxAccount);
        contactManager.setCurrentAccount(wxAccount);
        tribeManager.setCurrentAccount(wxAccount);
        cloudManager.setCurrentAccount(wxAccount);
        ImSdkFacade.currentUser = this.wxAccount.getLid();
        wxAccount.initManager();
        wxAccount.initManagerData();
        loggedIn = true;
    }

    /**
     * 供登录内部实现，封装登录参数{@link LoginParam2}。
     */
    final void loginAccount(final AccountImpl wxAccount, final LoginParam2 loginParam, final IWxCallback callback) {
        // A null account is reported on the main thread through AccountNullTask; with no callback
        // it is dropped silently.
        if (wxAccount == null) {
            LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because wxAccount is null");
            if (callback != null) {
                mainHandler.post(new AccountNullTask(this, callback));
                return;
            }
            return;
        }
        LogUploader2.i("YWAccount", "loginAccount");
        // An account without an id is first restored from AccountStore.
        if (TextUtils.isEmpty(wxAccount.getWXContext().getID())) {
            LogHelper.d("im@login", "[Login-loginAccount]wxAccount.getWXContext().getID() is empty start recoverAccount");
            AccountStore.recoverAccount(wxAccount);
        }
        // From here the high-level parameters are copied into the session's low-level LoginParam
        // before the login is started.
        ImAccountSession egoAccountWrapper = wxAccount.getWXContext();
        LoginParam loginParamLowelevel = egoAccountWrapper.getLoginParam();
        loginParamLowelevel.setTCPChannelType(loginParam.getTcpChannelType());
        loginParamLowelevel.setAccountType(loginParam.getServerType());
        // The session id is fetched once and then cached. If it is still empty, accounts without a
        // group prefix update the tracker's user info with the account name.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = YWChannelManager.getInstance().getSessionId();
            LogHelper.d("im@login", "[Login-loginAccount]mSessionId is emplty get sessionIdEmpty=" + TextUtils.isEmpty(sessionId));
        }
        if (TextUtils.isEmpty(sessionId)) {
            LogHelper.d("im@login", "[Login-loginAccount]mSessionId still is emplty");
            if (!UserIdUtil.isAliGroupAccount(wxAccount.getPrefix())) {
                LogUploader2.d("YWAccount", "updateUserAccount called prefix=" + wxAccount.getPrefix());
                UtTracker.updateUserInfo(wxAccount.getWXContext().getAccount(), wxAccount.getWXContext().getAccount());
            } else {
                LogUploader2.d("YWAccount", "updateUserAccount not called prefix=" + wxAccount.getPrefix());
            }
        }
        loginParamLowelevel.setPassword(loginParam.getPassWord());
        JSONObject jsonObject = new JSONObject();
        // For trust_token and openID the password is JSON, so it is parsed and extra keys are
        // added to it. Bad JSON is only logged, and the empty object created just above is used
        // instead.
        if (loginParam.getPwdType() == YWPwdType.trust_token || loginParam.getPwdType() == YWPwdType.openID) {
            // 这两种类型的密码本身是JSON
            try {
                jsonObject = new JSONObject(loginParam.getPassWord());
            } catch (JSONException e1) {
                LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because loginParam.getPassword JSONException");
                e1.printStackTrace();
            }
        }
        // Example: an openID password with openidtoken "t", app key "k" and session "s" becomes
        // one object holding all three keys (key order may vary). It is stored as both the SSO
        // parameter and the extra data.
        try {
            if (!TextUtils.isEmpty(YWChannelManager.getInstance().getAppKey())) {
                jsonObject.put("appkey", (YWChannelManager.getInstance().getAppKey()));
            }
            if (!TextUtils.isEmpty(sessionId)) {
                jsonObject.put("sessionId", sessionId);
            }
        } catch (JSONException e) {
            LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because JSONException");
            LogUploader2.w("YWAccount", e);
        }
        loginParamLowelevel.setSsoParam(jsonObject.toString());

        // ssoToken and havana_token instead use the raw password as the SSO parameter and set the
        // id to prefix plus user id; the extra data still gets the JSON.
        if (loginParam.getPwdType() == YWPwdType.ssoToken || loginParam.getPwdType() == YWPwdType.havana_token) {

            egoAccountWrapper.setID(wxAccount.getPrefix() + loginParam.getUserId());
            loginParamLowelevel.setSsoParam(loginParam.getPassWord());
        }
        loginParamLowelevel.setExtraData(jsonObject.toString());

        // Only token logins keep a token: the password becomes the token and the id is set to
        // prefix plus user id. Every other type clears the stored token.
        if (loginParam.getPwdType() != YWPwdType.token) {
            egoAccountWrapper.resetToken("");
        } else {
            egoAccountWrapper.setID(wxAccount.getPrefix() + loginParam.getUserId());
            loginParamLowelevel.setToken(loginParam.getPassWord());
        }

        if (loginParam != null) {
            loginParamLowelevel.setAttrs(loginParam.getAttrs());
        }

        // A null type is mapped according to the prefix; any other type is mapped to the low-level
        // enum through its value.
        if (loginParam.getPwdType() == null) {
            LogHelper.d("im@login", "[Login-login]Account]loginParam.getPwdType() == null start set PwdType, mPrefix=" + prefix);
            if (!TextUtils.isEmpty(prefix)) {
                loginParamLowelevel.setPwdType(WXType.WXPwdType.openimid);
            } else {
                loginParamLowelevel.setPwdType(WXType.WXPwdType.freeopenim);
            }

        } else {
            loginParamLowelevel.setPwdType(WXType.WXPwdType.valueOf(loginParam.getPwdType().getValue()));
        }

        // Every registered listener is attached to this account; logout detaches them again.
        for (IYWConnectionListener iyNetListener : this.connectionListeners) {
            wxAccount.addLoginStateListener(iyNetListener);
        }
        // The sub-managers are pointed at the account again here, because createWxAccount only
        // does so when the account already had a long id.
        this.fileManager.setCurrentAccount(wxAccount);
        conversationManager.setCurrentAccount(wxAccount);
        contactManager.setCurrentAccount(wxAccount);
        tribeManager.setCurrentAccount(wxAccount);
        cloudManager.setCurrentAccount(wxAccount);
        // A name cached by setCurrentUserShowName is used once; otherwise the user id becomes the
        // display name.
        if (cachedUserName != null) {
            wxAccount.setUserName(cachedUserName);
            LogHelper.d("im@login", "[Login-loginAccount]account set mCachedName" + cachedUserName);
            cachedUserName = null;
        } else {
            // 没有缓存的显示名时使用userId
            wxAccount.setUserName(loginParam.getUserId());
            LogUploader2.w("YWAccount", "contact null");
            LogHelper.d("im@login", "[Login-loginAccount]login contact is null!");
        }

        LogHelper.d("im@login", "[Login-loginAccount]start login timeout=" + loginParam.getLoginTimeOut());
        // Auto-login first resets the account's login state before logging in.
        if (loginParam.isAutoLogin()) {
            LogUploader2.i("YWAccount", "isAutoLogin");
            wxAccount.resetLoginState();
        }
        // Results arrive through LoginCallback2. loggedIn is set as soon as the login is started,
        // not when it succeeds.
        wxAccount.login(new LoginCallback2(this, callback, loginParam), loginParam.getLoginTimeOut());
        loggedIn = true;
    }

    /*
     * 设置当前用户的显示名，帐号尚未创建时先缓存，登录时再设置
     */
    public void setCurrentUserShowName(String cahcedCurrentAccountName) {
        LogUploader2.i("YWAccount", "setCurrentUserShowName ");
        // Before an account exists the name is only cached; the next loginAccount applies it.
        if (wxAccount == null) {
            this.cachedUserName = cahcedCurrentAccountName;
        } else {
            wxAccount.setUserName(cahcedCurrentAccountName);
        }
    }

    /*
     * 注册连接状态回调
     */
    public void addConnectionListener(IYWConnectionListener connectionListener) {
        // Null listeners are ignored. A listener added while an account exists is attached now,
        // and it is attached again to each account that later logs in.
        if (connectionListener != null) {
            LogUploader2.i("YWAccount", "addConnectionListener ");
            if (wxAccount != null) {
                wxAccount.addLoginStateListener(connectionListener);
            }
            this.connectionListeners.add(connectionListener);
        }
    }

    /*
     * 取消连接状态回调
     */
    public void removeConnectionListener(IYWConnectionListener connectionListener) {
        // Detaches the listener from the current account and drops it from the set, so later
        // accounts do not get it.
        if (connectionListener != null) {
            LogUploader2.i("YWAccount", "removeConnectionListener ");
            if (wxAccount != null) {
                wxAccount.removeLoginStateListener(connectionListener);
            }
            this.connectionListeners.remove(connectionListener);
        }
    }

    /*
     * 获取当前登录用户账号登录的状态，没有帐号时为未登录（idle）
     */
    public YWLoginState getLoginState() {
        // Maps the account's low-level state to YWLoginState through its value.
        return wxAccount != null ? YWLoginState.valueOf(wxAccount.getLoginState().getValue()) : YWLoginState.idle;
    }

    /*
     * 退出当前登录的帐号
     */
    @Override
    public synchronized void logout(final IWxCallback callback) {
        // Being synchronized, logout cannot interleave with createWxAccount. Auto-login is turned
        // off before anything else.
        LogUploader2.i("YWAccount", "logout ");
        // 注销后应该取消自动登录
        ImSdkFacade.setEnableAutoLogin(false);
        // The account logs out with the caller's callback, and each listener gets onDisconnect
        // with code 0 and is detached. With no account, the callback succeeds at once.
        if (wxAccount != null) {
            wxAccount.loginOut(callback);
            for (IYWConnectionListener iyNetListener : this.connectionListeners) {
                iyNetListener.onDisconnect(0, "正常登出");
                wxAccount.removeLoginStateListener(iyNetListener);
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
        // The account's long id is removed from the facade's login list before the field is
        // cleared.
        if (wxAccount != null) {
            ImSdkFacade.removeLoginAccount(wxAccount.getLid());
        }
        // Conversation and contact listeners are cleared and the wake alarm is stopped, but the
        // connection listener set is kept for the next account.
        conversationManager.clearListener();
        contactManager.clearListener();
        AlarmReceiver.stopAwake(IMChannel.getApplication());
        // 重置cachedUserName为null
        this.cachedUserName = null;
        // Clearing the account and flag makes the next login create a new account; sessionId and
        // hasRetried keep their values.
        wxAccount = null;
        loggedIn = false;
        //清除登录与否的标志
        LoginSettings.setHasLogout();
    }

    /*
     * 获取会话管理器
     */
    @Deprecated
    public YWConversationManager getConversationManager() {
        return conversationManager;
    }

    /*
     * 获取会话服务
     */
    public IYWConversationService getConversationService() {
        return conversationManager;
    }

    /*
     * 获取群管理器
     */
    @Deprecated
    public YWTribeManager getTribeManager() {
        return tribeManager;
    }

    public ITribeManager getWXTribeManager() {
        // Requires both an account and loggedIn, while getWXContactManager requires only an
        // account.
        return wxAccount != null && loggedIn ? wxAccount.getTribeManager() : null;
    }

    public IYWTribeService getTribeService() {
        return tribeManager;
    }

    /*
     * 获取联系人管理器
     */
    public ContactManagerImpl getContactManager() {
        return contactManager;
    }

    public IContactManager getWXContactManager() {
        return wxAccount != null ? wxAccount.getContactManager() : null;
    }

    /*
     * 获取附件管理器
     */
    public FileDownloader getFileManager() {
        return fileManager;
    }

    /*
     * 获取漫游服务管理器
     */
    public YWCloudManager getCloudManager() {
        return cloudManager;
    }

    /*
     * 获取当前用户的显示名
     */
    public String getShowName() {
        return wxAccount != null ? wxAccount.getShowName() : "";
    }

    public long getServerTime() {
        // Without an account the device clock is returned instead of server time.
        return wxAccount != null ? wxAccount.getServerTime() : System.currentTimeMillis();
    }

    public AccountImpl getWxAccount() {
        return wxAccount;
    }

    /**
     * 设置sessionId
     */
    public void setSessionId(String sessionId) {
        // A non-empty value set here is used by loginAccount instead of asking the channel
        // manager.
        this.sessionId = sessionId;
    }

    public IYWLoginStateCallback getLoginStateCallback() {
        return loginStateCallback;
    }

    public void setLoginStateCallback(IYWLoginStateCallback loginStateCallback) {
        this.loginStateCallback = loginStateCallback;
    }

    public boolean isPCWWOnline() {
        return wxAccount != null ? wxAccount.isPCOnline() : false;
    }

    public IIMConfig getInternalConfig() {
        return wxAccount != null ? wxAccount.getInternalConfig() : null;
    }

    public String getAppKey() {
        // Loaded lazily and looked up again whenever it is still empty.
        if (TextUtils.isEmpty(appKey)) {
            appKey = YWChannelManager.getInstance().getAppKey();
        }
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getLoginToken() {
        return wxAccount != null ? wxAccount.getWXLoginToken() : "";
    }

    /**
     * 查询该账号数据是否已加载完成
     */
    public boolean isDataLoaded() {
        // Returns false while no account exists.
        return wxAccount != null ? wxAccount.IsDataLoaded() : false;
    }

    /**
     * PC在线时,是否仍然接收手机消息提醒。
     */
    public boolean isNotifyMsgWhenPCWWOnline() {
        return wxAccount != null ? wxAccount.getWXContext().isNotifyMsgWhenPCWWOnline() : false;
    }

    /**
     * PC在线时,设置是否仍然接收手机消息提醒。
     */
    public void setNotifyMsgWhenPCWWOnline(boolean isNotifyMsgWhenPCWWOnline) {
        // Ignored when no account exists; the setting is not kept for a later account.
        if (wxAccount != null) {
            wxAccount.getWXContext().setNotifyMsgWhenPCWWOnline(isNotifyMsgWhenPCWWOnline);
        }
    }
}
