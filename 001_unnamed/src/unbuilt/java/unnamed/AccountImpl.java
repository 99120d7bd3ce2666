/*
 * Holds one IM account's session. The constructor binds the account context, initManager builds
 * the contact, tribe, conversation, cloud and read-receipt managers and wires them into an
 * OfflineMsgPusher, and login starts either a token login or a plain channel login guarded by a
 * delayed timeout task. The channel then calls back through the ILoginCallback methods, which
 * update the 0/1/2 login state, save login info and post user-facing notices to a main-looper
 * Handler. tryMarkLoggedIn, under timeOutLock, settles whether a result or the timeout acts first.
 * initManager must run before initManagerData and onLoginSuccess, which dereference the managers
 * it creates.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType.WXInitState;
import com.alibaba.mobileim.channel.constant.WXType.WXLoginState;
import com.alibaba.mobileim.channel.constant.WXType.WXOnlineState;
import com.alibaba.mobileim.channel.constant.WXType.WXPwdType;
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
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 
 * 登录状态的持有者，0-未登录，1-登录中，2-已登录
 * 
 */
class LoginState {
    /**
     * Values are 0 (not logged in), 1 (logging in) and 2 (logged in). Writers lock on the holder
     * itself, and login() also reads and writes it under the holder lock.
     */
    public volatile int loginState = 0;
}

public class AccountImpl implements ILoginCallback, IAccount {
    
    final static String TAG = AccountImpl.class.getSimpleName();
    
    /** 在AccountImpl中，保存一个Handle，所有对外部的回调，都在主线程中 */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    /** 登录超时的task。当AccountImpl.login发起请求后，如果在超时时间内没有成功，则会调用logout进行超时处理 */
    private Runnable timeoutTask;
    /**
     * The constructor rejects a null context, and most state queries here (login, online and init
     * state, id, token, server time) delegate to it.
     */
    EgoAccountWrapper wxContext;
    /**
     * Set by loginOut to the caller's callback; callbacks waiting on a login are kept in
     * loginCallbacks instead.
     */
    IWxCallback loginCallback;
    /** 登录超时的标志，在timeoutTask中赋true值 */
    volatile boolean isTimeOut;
    /** 登录成功的标志，在onLoginSuccess中赋true值 */
    volatile boolean isLogin;
    
    /** 联系人管理器 */
    private ContactManagerImpl contactManager;
    
    /** 群管理器 */
    private TribeManager tribeManager;
    
    /** 会话管理器 */
    private ConversationManager conversationManager;
    
    /** 登录管理器 */
    private OfflineMsgPusher loginManager;
    
    /** 云消息管理器 */
    private ICloudMessageManager cloudMessageManager;
    
    /** 消息已读处理器 */
    private MsgReadedHandlerMgr msgReadedHandlerMgr;
    
    private ImConfigPrefs internalConfig;
    
    /** 当版本更新时，该成员存储的新版本的版本信息 */
    private String newestVersion;
    
    /** 当版本更新时，该成员存储的新版本的下载地址 */
    private String newestUrl;
    
    private long advTimeStamp;
    
    /**
     * Stays -1 until a caller sets it through the setter; the group stamp below follows the same
     * rule.
     */
    private int wwContactTimeStamp = -1;
    
    private int wwGroupTimeStamp = -1;
    
    private long latestContactTimeStamp = 0;
    
    private String userName; // 当前账号的显示名
    
    private String prefix; // 账号前缀
    
    /**
     * Callbacks from login calls made while an attempt is running, guarded by callbackLock;
     * because it is a HashSet, a callback registered twice is kept once.
     */
    Set<IWxCallback> loginCallbacks = new HashSet<IWxCallback>();
    
    /**
     * Guards every access to loginCallbacks, which login touches from caller threads.
     */
    final Object callbackLock = new Object();
    
    
    /**
     * addLoginStateListener and removeLoginStateListener do not touch this set directly; they post
     * tasks to the main handler.
     */
    Set<IYWConnectionListener> connectionListeners = new HashSet<IYWConnectionListener>();
    
    /** 是否还需要同步自身资料 */
    private boolean profileSyncPending = true;
    
    /**
     * Makes the isTimeOut check and the isLogin write in tryMarkLoggedIn a single step, so a
     * success, a failure and the timeout see one consistent outcome.
     */
    private final Object timeOutLock = new Object();
    
    /**
     * Shared 0/1/2 state; login, onLogining, onForceDisconnect and loginOut change it while
     * holding this object's monitor.
     */
    LoginState loginStateHolder = new LoginState();
    
    YWLoginServiceImpl ywAccount;
    
    
    /**
     * Volatile so the unlocked first check in initManager sees a true value written by another
     * thread; dataLoaded plays the same role for initManagerData.
     */
    private volatile boolean managerInited = false;
    
    private volatile boolean dataLoaded = false;
    
    /**
     * Separate locks let manager creation and data loading proceed without blocking each other.
     */
    private final Object managerLock = new Object();
    
    private final Object dataLock = new Object();
    
    /** true-开启了消息已读数据的同步 */
    private boolean msgReadedCloudEnabled = true;
    
    /** 是否首次登录 */
    private boolean firstLogin;
    
    /**
     * Must be set before initManager, onLoginSuccess and resolveShowName run, because they call
     * ywAccount without a null check.
     */
    public void setYWAccount(YWLoginServiceImpl account) {
        ywAccount = account;
    }
    
    public YWLoginServiceImpl getYwAccount() {
        return ywAccount;
    }
    
    /**
     * 默认的服务器地址，不需要保存
     */
    private static final String[] SERVER_ADDRESSES = { "ims.chat.example:443", "ims.chat.example:80" };
    
    /**
     * 服务器返回登录的地址
     */
    @Override
    public void onServerAddressNotify(String serverAddress) {
        // Empty addresses and the two default addresses are never stored. A different address is
        // written under login_success_address, the value that login passes to MessageSender.login.
        // For example, ims.chat.example:80 matches a default and is skipped, and an address equal
        // to the stored one causes no write.
        if (!TextUtils.isEmpty(serverAddress)) {
            boolean effective = true;
            for (String address : SERVER_ADDRESSES) {
                if (address.equals(serverAddress)) {
                    effective = false;
                    break;
                }
            }
            if (effective && !serverAddress.equals((PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address")))) {
                PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_success_address", serverAddress);
            }
        }
    }
    
    @Override
    public IIMConfig getInternalConfig() {
        return this.internalConfig;
    }
    
    /**
     * 创建一个用户对象，不会触发登陆
     * 
     * @param ctx
     */
    public AccountImpl(EgoAccountWrapper ctx,String prefix) {
        // A null context is reported as an event and then rejected with WXRuntimeException, so no
        // account exists without a context.
        if (ctx == null) {
            String errorMsg = "WXContext object is null in MySelf.";
            TbsEventCommitter.commitTBSEvent(65144, "SERVICE_BIND_CASH", 
                    "Account.Account() EgoAccount is null");
            throw new WXRuntimeException(errorMsg);
        }
        this.wxContext = ctx;
        this.prefix = prefix;
        // For a prefix that is not an Ali group account, the id is seeded from the account name.
        // Otherwise the id is left as it is until onLoginSuccess replaces it with the server's
        // user id.
        if (!UserIdUtil.isAliGroupAccount(this.prefix)) {
            wxContext.setID(wxContext.getAccount());
        }
        // One Runnable instance is kept so that login, loginWithToken, tryMarkLoggedIn and
        // loginOut can post and remove the same task through the handler.
        timeoutTask = new LoginTimeoutTask(this);
    }
    
    /**
     * 登录失败的回调
     * 
     * @param failReason
     */
    @Override
    public void onFail(int failReason) {
        // Logs the failure and network reachability, then decides whether to report it.
        Logger3.logDebug(TAG, "onFail" + failReason);
        LogHelper.d("im@login", "[Login-onFail]onFail"+failReason);
        // This branch only writes logs; it runs when a login param with a pwd type exists.
        if(wxContext != null && wxContext.getLoginParam() != null && wxContext.getLoginParam().getPwdType() != null){
            if(SysUtil.checkNetAvailable()){
                LogHelper.i("im@login", "[Login-onFail]登录失败，请确认当前连接的wifi能否连上互联网");
                LogHelper.d("im@login", "[Login-onFail]network 200");
            }else{
                LogHelper.i("im@login", "[Login-onFail]登录失败，当前无网络信号！");
                LogHelper.d("im@login", "[Login-onFail]no network");
            }
        }
        // Code -2 comes from the timeout task and is always reported, because the short-circuit
        // skips tryMarkLoggedIn. Any other code is reported only when no timeout was flagged. In
        // that case tryMarkLoggedIn also sets isLogin and cancels the pending timer; for example,
        // code 2 arriving before the timeout posts a notifier. A failure that arrives after a
        // timeout was flagged is not reported again.
        if(failReason == -2||!tryMarkLoggedIn()){
              // The account is saved only when the context already has an id.
              if (!TextUtils.isEmpty(wxContext.getID())) {
                  AppKeyUtil.saveAccount(this);
              }
              // 在主线程中通知登录失败
              handler.post(new LoginFailNotifier(this,failReason));
        }
    }
    
    /**
     * Returns true if the timeout was already flagged, which tells callers to stop. Otherwise it
     * sets isLogin, removes the queued timeout task and returns false. Despite the name, isLogin
     * is set even when the caller is onFail.
     */
    private boolean tryMarkLoggedIn() {
        synchronized (timeOutLock) {
            Logger3.logDebug(TAG, "isTimeOut = " + isTimeOut + ", isLogin = " + isLogin);
            LogHelper.d("im@login", "[Login-isTimeOut]isTimeOut = " + isTimeOut + ", isLogin = " + isLogin);
            if (isTimeOut) {
                // 已经超时了
                return true;
            }
            else {
                isLogin = true;
                // Removes only a post that has not yet run; a timeout task already running is not
                // affected.
                handler.removeCallbacks(timeoutTask);
                return false;
            }
        }
    }
    
    /**
     * 用户登录成功后收到会话服务的回调
     * 
     */
    @Override
    public void onLoginSuccess(final String userId, final String userCnName) {//参数1：登录账号 参数2：昵称
    	// Runs the post-login sequence: it stops if the timeout won, saves login info, loads data,
    	// wakes threads waiting on the init state, registers the account, posts the success
    	// notice, then starts profile, settings, blacklist, contact and push syncs.
    	LogHelper.i("im@login", "[Login-onLoginSuccess]" + userId + " 登录成功！");
    	Logger3.logDebug(TAG, "onLoginSuccess");
    	
    	// A success that arrives after the timeout was flagged is ignored completely.
    	if(tryMarkLoggedIn()){
    		return;
    	}
    	// 保存登录信息，供下次直接登录使用
    	LoginInfoStore.setLoginUserId(UserIdUtil.getShortUserID(userId));
    	LoginInfoStore.setLoginToken(wxContext.getToken());
    	LoginInfoStore.setAppkey(ywAccount.getAppKey());
    	// Requires the login param to have a non-null pwd type, because getValue is called on it
    	// directly.
    	LoginInfoStore.setPwdType(wxContext.getLoginParam().getPwdType().getValue());
    	if (UserIdUtil.isAliGroupAccount(userId)) {
    		LoginInfoStore.setAccounntType(LoginInfoStore.ACCOUNT_TYPE_ALIGROUP);
    	}else{
    		LoginInfoStore.setAccounntType(LoginInfoStore.ACCOUNT_TYPE_DEFAULT);
    	}
    	LoginInfoStore.setAppId(IMChannel.getAppId());
    	
    	PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", false);
    	PrefsHelper.setStringPrefs(IMChannel.getApplication(), "account", wxContext.getAccount());
    	
    	// The wake alarm starts for every TCP channel type except 1.
    	int channelType = wxContext.getLoginParam().getTCPChannelType();
    	if (channelType != 1){
    		AlarmReceiver.startAwake(IMChannel.getApplication());
    	}
    	
    	// Data is loaded before the init state becomes success, so it is in place before the
    	// waiters below are woken.
    	initManagerData();
    	WXInitState initState = wxContext.getInitState();
    	wxContext.getLoginParam().setToken(wxContext.getToken());
    	// Locks the WXInitState value read before the change, because notifyAll requires holding
    	// that object's monitor and wakes the threads waiting on it.
    	synchronized (initState) {
            wxContext.setInitState(WXInitState.success);
            initState.notifyAll();
        }
    	// The id becomes the server user id before getLid is used, so currentLid, the login
    	// account list and the IMKit instance are all keyed by it.
    	wxContext.setID(userId);
    	AccountManager.currentLid = getLid();
    	AccountManager.addLoginAccount(getLid());
    	AccountManager.updateIMKitInstance(getWXContext().getAccount(), getLid());
    	LoginInfoStore.setHasLogined();
    	// The success notice is posted to the main-thread handler rather than delivered on the
    	// current thread.
    	handler.post(new NotifyLoginSuccessTask(this));
    	userName = resolveShowName(UserIdUtil.getShortUserID(userId));
    	
    	// The profile fetch happens at most once per account object: only the first success sees
    	// true, because the flag is never set back.
    	if (profileSyncPending) {
    		profileSyncPending = false;
    		if (IMUtilConfig.sEnableGetMyselfProfile) {
    			HttpChannel.getInstance().asyncGetAccountProfile(wxContext, null);
    		}
    	}
    	AppKeyUtil.saveAccount(this);
    	msgReadedHandlerMgr.reInit();
    	loginManager.getLoginTimeMap();
    	// Settings are fetched again when none were ever fetched (0) or when the stored time and
    	// the server time differ by more than 24 h (86,400,000 ms); for example, a stored time 25
    	// h away triggers a fetch. Math.abs means a stored time ahead of the server also counts.
    	long last =PrefsHelper.getLongPrefs(IMChannel.getApplication(), this.getLid() + "lastGetAllSettingsTime", 0);
    	if (last == 0 || Math.abs(last - getServerTime())>24 * 3600 * 1000) {
    		MsgReceiveSettingManager.getInstance().getAllSettings(ywAccount, 10, null);
    	}
    	//非淘宝和湖畔前缀的账号同步黑名单
    	if ((TextUtils.isEmpty(prefix) || !prefix.equals("cntaobao") && !prefix.equals(UserIdUtil.getHupanPrefix()))
    			&& ContactService.isBlackListEnable()) {
    		ywAccount.getContactManager().syncBlackContacts(null);
    	}
    	// Contacts always sync after a login that was not timed out, with mode 1 and a profile
    	// callback that holds this account.
    	this.contactManager.syncContacts(1, new ContactProfileCallback(this));
    	
    	// Tags push with the user id and nick. The client id upload after it runs only for app id
    	// 2, with bit 1 set in the inet mode config, with server offline push enabled and with a
    	// non-empty IMChannel.d.
    	XPushManager.addExtraInfo("userid:" + userId + ";nick:" + userCnName);
    	
    	//服务端是否支持离线push
    	boolean offlineXpushEnable = FileNameUtil.getOfflineXpushEnable();
    	
		//满足条件时向服务器上传XPush的clientId
		if (wxContext.getLoginParam().getAppId() == 2
				&& ((InetIO.getInstance().getInetModeConfig() & 1) != 0)
				&& offlineXpushEnable
				&& !TextUtils.isEmpty(IMChannel.d))
			HttpChannel.getInstance().uploadClientId(wxContext, IMChannel.d,
					new XPushUploadCallback(this));
}
    
    /**
     * Starts from the short user id and swaps in the show name returned by
     * ajg.getContactProfileInfo(shortUserId, appKey), which is called by reflection. Any
     * exception, including a missing class or method, is logged as a warning, and the short id is
     * returned. A null contact or a null show name also keeps the short id.
     */
    private String resolveShowName(String shortUserId){
        String showName = shortUserId;
        
        String appKey = ywAccount.getAppKey();
        
        Class<?> appUtilClass;
        try {
            appUtilClass = Class.forName("ajg");
            if(appUtilClass != null){
                Method getContactProfileInfo = appUtilClass.getMethod("getContactProfileInfo",String.class,String.class);
                if(getContactProfileInfo != null){
                	// Works as a static call, since reflection ignores the target for static
                	// methods; a non-static method would throw into the catch below.
                	IYWContact contact = (IYWContact) getContactProfileInfo.invoke(appUtilClass,shortUserId,appKey);
					if (contact != null && contact.getShowName() != null) {
						showName = contact.getShowName();
					}
                }
            }
        } catch (Exception e) {
            Logger3.logWarn(TAG, e.getMessage());
        }
        Logger3.logDebug(TAG, "showName = "+showName);
        return showName;
    }
    
    /**
     * 保存新版本的版本信息和下载地址
     * 
     * @param version
     *            新版本的版本信息
     * @param url
     *            新版本的下载地址
     */
    @Override
    public void onVersionNotify(String version, String url) {
        // Keeps the newest version and url here and copies them into the account advice bound to
        // the short account id, if there is one; neither value is checked.
        this.newestVersion = version;
        this.newestUrl = url;
        
        IAccountAdvice accountAdvice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(wxContext.getAccount()));
        if (accountAdvice != null) {
            accountAdvice.setNewestUrl(url);
            accountAdvice.setNewestVersion(version);
            
        }
    }
    
    /**
     * 被强制断开时的回调
     * 
     * @param mastership
     */
    @Override
    public void onForceDisconnect(byte mastership, String errorMessage, String mediaPrefix) {
        // Removes this account's IMKit entry, sets hasLoginOut, resets the state to 0 and the init
        // state to idle, then posts the disconnect notice with the media prefix. Unlike loginOut,
        // it neither cancels the timeout task nor calls logout on the channel.
        Logger3.logDebug(TAG, "onForceDisconnect");
        AccountManager.getMultiAccountIMKitMap().remove(wxContext.getID());
        PrefsHelper.setBooleanPrefs(IMChannel.getApplication(), "hasLoginOut", true);
        synchronized (loginStateHolder) {
            loginStateHolder.loginState = 0;
        }
        // 登出，把init state设为idle
        wxContext.setInitState(WXInitState.idle);
        // 向应用抛出通知
        handler.post(new DisconnectNotifyTask(this,mediaPrefix));
    }
    
    /**
     * Changes in other-platform login state are ignored.
     */
    @Override
    public void onOtherPlatformLoginStateChange(int onlineState, int imState, int appId) {
        
    }
    
    @Override
    public void onLogining() {
        // Setting state 1 means that a concurrent login() only restarts its timer instead of
        // starting a second login.
        synchronized (loginStateHolder) {
            loginStateHolder.loginState = 1;
        }
        handler.post(new ReConnectingNotifyTask(this));
    }
    
    @Override
    public void onReLoginSuccess() {
        // Only posts the reconnected notice; the login state is not changed here.
        handler.post(new ReConnectedNotifyTask(this));
    }
    
    /**
     * 客户端成功从服务端登出
     */
    @Override
    public void onLogout() {
        Logger3.logDebug(TAG, "onLogout");
        handler.post(new LogoutNotifyTask(this));
    }
    
    /**
     * Synchronized on this account, the same monitor that LoginTimeoutTask takes, so a timeout run
     * and a login call never overlap. State 2 succeeds the callback at once; state 1 queues it and
     * may restart the timer; any other value starts a new attempt.
     */
    @Override
    public synchronized void login(final IWxCallback loginCallback, final long timeout) {
        final int state;
        // Reading and claiming state 1 under the holder lock lets only one caller move from 0 to
        // 1; the old value chooses the branch below.
        synchronized (loginStateHolder) {
            state = loginStateHolder.loginState;
            if (state != 1 && state != 2) {
                loginStateHolder.loginState = 1;
            }
        }
        Logger3.logDebug(TAG, "mLoginState" + state + " this:" + this);
        if (state == 2) {
            // 已经登录上了
            if (loginCallback != null) {
                // Called on the caller's thread, not posted to the handler.
                loginCallback.onSuccess();
            }
        }
        else {
            // 将回调对象缓存起来
            if (loginCallback != null) {
                synchronized (callbackLock) {
                    // Queued for the outcome of the running attempt; adding a callback that is
                    // already in the set has no effect.
                    loginCallbacks.add(loginCallback);
                }
            }
    
            if (state == 1) {
                // 目前正在登录中，则只是重置一下定时器时间
                if (timeout > 0) {
                    // Only when timeout > 0: removing before posting restarts the timer from now
                    // instead of queuing a second run. A non-positive timeout leaves any existing
                    // timer unchanged.
                    handler.removeCallbacks(timeoutTask);
                    Logger3.logDebug(TAG, "postDelayed,timeoutTask" + timeoutTask);
                    handler.postDelayed(timeoutTask, timeout);
                }
            }
            else {
                // A new attempt clears both flags so that tryMarkLoggedIn judges only this
                // attempt.
                isLogin = false;
                isTimeOut = false;
                
                // A login uuid is created once and kept in prefs under login_uuid: a random UUID,
                // lowercased with the dashes removed (32 hex characters). Later logins reuse it.
                String str = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_uuid");
                if(TextUtils.isEmpty(str)){
                    str = UUID.randomUUID().toString().toLowerCase().replace("-", "");
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), "login_uuid", str);
                }
                LogHelper.d("im@login","[Login-login]set uuId " + str);
                wxContext.getLoginParam().setUuid(str);
                    
                // Unless the pwd type is auth or token, a non-empty stored token switches the
                // login to openimToken with that token.
                if(wxContext.getLoginParam().getPwdType() != WXPwdType.auth && wxContext.getLoginParam().getPwdType() != WXPwdType.token){
                    if (!TextUtils.isEmpty(wxContext.getToken())) {
                        wxContext.getLoginParam().setPwdType(WXPwdType.openimToken);
                        wxContext.getLoginParam().setToken(wxContext.getToken());
                    }
                }
                final WXPwdType loginType = wxContext.getLoginParam().getPwdType();
                // Token types (ssoToken, token, openimToken) take the token path. On the main
                // thread it is handed to WXThreadPoolMgr as a LoginRetryTask; otherwise
                // loginWithToken runs here, which loads data before sending. Other types arm the
                // timer and send the login directly.
                if (loginType == WXPwdType.ssoToken || loginType == WXPwdType.token || loginType == WXPwdType.openimToken) {
                    // token类登录：在主线程中时异步执行，否则直接执行
                    
                    if (CharUtils.isMainThread()) {
						LogHelper.d("im@login", "[Login-login]loginType = "
								+ loginType + " start tokenLogin");
						
							WXThreadPoolMgr.getInstance().doAsyncRun(new LoginRetryTask(this,loginType,loginCallback,timeout));
					} else {
						loginWithToken(loginType, loginCallback, timeout);
					}
                }
                else {
                    if (timeout > 0) {
                        handler.removeCallbacks(timeoutTask);
                        handler.postDelayed(timeoutTask, timeout);
                    }
                    // 发起登录
                    MessageSender.getInstance().login(wxContext, loginManager,PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
                }
            }
        }
    
    }
    
    /**
     * Loads manager data, marks the init state success and wakes threads waiting on the previous
     * state object, arms the timeout when timeout > 0, then sends the login with the stored server
     * address.
     */
    final void loginWithToken(WXPwdType loginType, IWxCallback loginCallback, long timeout) {
        initManagerData();
        WXInitState initState = wxContext.getInitState();
        // 将初始化状态设为success，并唤醒等待的线程
        synchronized (initState) {
            wxContext.setInitState(WXInitState.success);
            initState.notifyAll();
        }
        if (timeout > 0) {
            // A timeout that was already flagged stops here. Otherwise tryMarkLoggedIn has just
            // set isLogin and removed any pending timer, so isLogin is set back to false before
            // the new timer is posted.
            if(tryMarkLoggedIn()){
            	return;
            }
            isLogin = false;
            handler.postDelayed(timeoutTask, timeout);
        }
        // With a timeout of zero or less, the login is sent with no timer at all.
        MessageSender.getInstance().login(wxContext, loginManager,PrefsHelper.getStringPrefs(IMChannel.getApplication(), "login_success_address"));
    }
    
    /**
     * 退出当前的登录
     * 
     * @param loginCallback
     */
    @Override
    public void loginOut(IWxCallback loginCallback) {
        // The callback is only stored in the field here. The state goes to 0, the pending timeout
        // is removed, logout is sent on the channel and the init state becomes idle.
        this.loginCallback = loginCallback;
        Logger3.logDebug(TAG, "quit");
        synchronized (loginStateHolder) {
            loginStateHolder.loginState = 0;
        }
        handler.removeCallbacks(timeoutTask);
        MessageSender.getInstance().logout(wxContext);
        wxContext.setInitState(WXInitState.idle);
    }
    
    /**
     * 获取会话管理器
     * 
     * @return 会话管理器
     */
    @Override
    public IConversationManager getConversationManager() {
        return conversationManager;
    }
    
    /**
     * 获取联系人管理器
     * 
     * @return 联系人管理器
     */
    @Override
    public IContactManager getContactManager() {
        return this.contactManager;
    }
    
    /**
     * 获取云消息管理器
     * 
     * @return 云消息管理器
     */
    @Override
    public ICloudMessageManager getCloudMessageManager() {
        return cloudMessageManager;
    }
    
    /**
     * 获取当前用户的EgoAccount对象
     * 
     * @return 当前用户的ego账号
     */
    @Override
    public EgoAccountWrapper getWXContext() {
        return wxContext;
    }
    
    /**
     * 获取当前用户的显示名
     * 
     * @return 返回当前的用户的显示名
     */
    @Override
    public String getShowName() {
        // Falls back to the short form of the context id when no display name has been resolved
        // yet.
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        else {
            return UserIdUtil.getShortUserID(this.wxContext.getID());
        }
    }
    
    @Override
    public WXLoginState getLoginState() {
        return this.wxContext.getLoginState();
    }
    
    @Override
    public WXOnlineState getOnLineState() {
        return this.wxContext.getOnlineState();
    }
    
    @Override
    public void setOnLineState(WXOnlineState onlineState) {
        this.wxContext.setOnlineState(onlineState);
    }
    
    @Override
    public String getSid() {
        // Short form of the context id that getLid returns.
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
    
    /**
     * 获取消息初始化状态
     * 
     * @return 消息初始化状态
     */
    @Override
    public WXInitState getInitState() {
        return this.wxContext.getInitState();
    }
    
    public boolean isInvalidate() {
        return false;
    }
    
    /**
     * Double-checked locking on the volatile managerInited builds the managers once. The flag is
     * written last, so a thread that reads true also sees every manager assigned.
     */
    public void initManager() {
        if (!managerInited) {
            synchronized (managerLock) {
                if (!managerInited) {
                    // The advice, looked up by short account id, supplies the online state, the
                    // PC-online notify setting and extra callbacks. When no advice exists, an
                    // event is committed and none of these are applied.
                    IAccountAdvice accountAdvice = AdviceBinder.getAccountAdvice(UserIdUtil.getShortUserID(wxContext.getAccount()));
                    Logger3.logDebug("xqtest", "account = "+wxContext.getAccount()+", accountAdvice = "+accountAdvice);
                    if (accountAdvice != null) {
                        accountAdvice.setEgoAccount(this.wxContext);
                        this.wxContext.setOnlineState(accountAdvice.getOnlineState());
                        this.wxContext.setNotifyMsgWhenPCWWOnline(accountAdvice.notifyMsgWhenPCWWOnline());
                    }
                    else {
                        Logger3.logDebug("xqtest", "accountAdvice is null");
                        TbsEventCommitter.commitTBSEvent(65144, "SERVICE_BIND_CASH", 
                                "Account.accountAdvice is = "+wxContext.getAccount());
                        
                    }
                    
                    // The order matters: ConversationManager takes contactManager, and every
                    // manager must exist before it is registered with the pusher below.
                    internalConfig = new ImConfigPrefs(this.wxContext);
                    contactManager = new ContactManagerImpl(this, IMChannel.getApplication());
                    
                    tribeManager = new TribeManager(this.getWXContext(), IMChannel.getApplication(), ywAccount);
                    cloudMessageManager = CloudManagerFactory.createCloudMessageManager(IMChannel.getApplication(), this);
                    conversationManager = new ConversationManager(this, IMChannel.getApplication(), contactManager);
                    conversationManager.setYWContactMgr(ywAccount.getContactManager());
                    msgReadedHandlerMgr = new MsgReadedHandlerMgr(this);
                    // Registers this account, the managers and then the advice's callbacks with
                    // the OfflineMsgPusher that login passes to MessageSender.login.
                    loginManager = new OfflineMsgPusher(wxContext, IMChannel.getApplication());
                    loginManager.addLoginNotify(this);
                    loginManager.addMessageCallback(conversationManager);
                    loginManager.addTribeMsgCallback(conversationManager);
                    loginManager.addLoginNotify(conversationManager);
                    loginManager.addMessageReadCallback(msgReadedHandlerMgr);
                    loginManager.addTribeMsgCallback(tribeManager);
                    loginManager.addContactCallback(this.contactManager);
                    loginManager.addContactCallback(conversationManager);
                    // Each advice callback list is optional; a null list is skipped.
                    if (accountAdvice != null) {
                        if (accountAdvice.getContactCallback() != null) {
                            for (IContactCallback callback : accountAdvice.getContactCallback()) {
                                loginManager.addContactCallback(callback);
                            }
                            
                        }
                        if (accountAdvice.getMessagereadedCallback() != null) {
                            for (IMessgaeReadedCallback callback : accountAdvice.getMessagereadedCallback()) {
                                loginManager.addMessageReadCallback(callback);
                            }
                        }
                        if (accountAdvice.getP2PMessageCallback() != null) {
                            for (IP2PMessageCallback callback : accountAdvice.getP2PMessageCallback()) {
                                loginManager.addMessageCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getPluginCallback() != null) {
                            for (IPluginCallback callback : accountAdvice.getPluginCallback()) {
                                loginManager.addPluginCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getPublicMessageCallback() != null) {
                            for (IPublicMessageCallback callback : accountAdvice.getPublicMessageCallback()) {
                                loginManager.addPublicCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getRoomMessageCallback() != null) {
                            for (IRoomMessageCallback callback : accountAdvice.getRoomMessageCallback()) {
                                loginManager.addRoomMsgCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getTradeInfoCallback() != null) {
                            for (ITradeInfoCallback callback : accountAdvice.getTradeInfoCallback()) {
                                loginManager.addTradeInfoCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getTribeMessageCallback() != null) {
                            for (ITribeMessageCallback callback : accountAdvice.getTribeMessageCallback()) {
                                loginManager.addTribeMsgCallback(callback);
                                
                            }
                        }
                        if (accountAdvice.getLoginCallback() != null) {
                            for (ILoginCallback callback : accountAdvice.getLoginCallback()) {
                                loginManager.addLoginNotify(callback);
                                
                            }
                        }
                    }
                    // Written only after all managers are assigned and registered.
                    managerInited = true;
                }
            }
        }
    }
    
    /**
     * Loads contacts, tribes, conversations and config defaults once, using the same
     * double-checked pattern on dataLoaded, and needs initManager to have run first. Both
     * onLoginSuccess and loginWithToken call it, and the later caller finds dataLoaded true and
     * skips the work.
     */
    public void initManagerData() {
        if (!dataLoaded) {
            synchronized (dataLock) {
                if (!dataLoaded) {
                    contactManager.initContacts();
                    tribeManager.initTribe();
                   
                    initConversationData();
                    internalConfig.initDefaults(IMChannel.getApplication());
                    dataLoaded = true;
                }
            }
        }
    }

    
    public long getAdvTimeStamp() {
        return advTimeStamp;
    }
    
    public void setAdvTimeStamp(long advTimeStamp) {
        this.advTimeStamp = advTimeStamp;
    }
    
    public void initConversationData() {
        // Conversations are initialised for the account name, not the server id.
        this.conversationManager.init(this.wxContext.getAccount());
    }
    
    @Override
    public long getServerTime(){
        return wxContext.getServerTime();
    }

    public int getWwContactTimeStamp() {
        return wwContactTimeStamp;
    }
    

    public void setWwContactTimeStamp(int wwContactTimeStamp) {
        this.wwContactTimeStamp = wwContactTimeStamp;
    }
    
    public int getWwGroupTimeStamp() {
        return wwGroupTimeStamp;
    }
    
    public void setWwGroupTimeStamp(int wwGroupTimeStamp) {
        this.wwGroupTimeStamp = wwGroupTimeStamp;
    }
    
    public long getLatestContactTimeStamp() {
        return latestContactTimeStamp;
    }
    
    public void setLatestContactTimeStamp(long latestContactTimeStamp) {
        this.latestContactTimeStamp = latestContactTimeStamp;
    }
    
    @Override
    public IMsgReadedHandlerItf getMsgReadedHandlerItf() {
        // Returns null while read-receipt cloud sync is off; the flag starts as true.
        return this.msgReadedCloudEnabled ? msgReadedHandlerMgr : null;
    }
    
    @Override
    public boolean isEnableMsgReadedCloud() {
        return msgReadedCloudEnabled;
    }
    
    @Override
    public boolean IsDataLoaded() {
        return dataLoaded;
    }
    
    @Override
    public String getNewestVersion() {
        return newestVersion;
    }
    
    @Override
    public String getNewestUrl() {
        return newestUrl;
    }
    
    public void addLoginStateListener(final IYWConnectionListener listener) {
        // The change runs on the main thread after tasks posted earlier, including notifications
        // already queued.
        handler.post(new AddListenerTask(this, listener));
    }
    
    public void removeLoginStateListener(final IYWConnectionListener listener) {
        handler.post(new RemoveListenerTask(this, listener));
    }
    
    @Override
    public void onEServiceStatusUpdate(byte imState) {
        
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    @Override
    public ITribeManager getTribeManager() {
        return tribeManager;
    }
    
    /**
     * 判断PC端是否在线
     * @return
     */
    public boolean isPCOnline() {
        // Reports false when there is no context.
        return wxContext != null ? wxContext.isPCWWOnline() : false;
    }
    
    public String getAppkey() {
        // Prefers the bound service's app key and falls back to the channel manager's key when
        // there is no service or its key is empty.
        String appkey = "";
        if (this.ywAccount != null) {
            appkey = this.ywAccount.getAppKey();
        }
        if(TextUtils.isEmpty(appkey)){
        	appkey = YWChannelManager.getInstance().getAppKey();
        }
        return appkey;
    }
    
    /**
     * 重置登录状态
     */
    public void resetLoginState() {
        // Setting state 0 makes the next login() start a new attempt.
        this.loginStateHolder.loginState = 0;
    }
    
    /**
     * 获得登录Token
     * @return
     */
    public String getWXLoginToken() {
        // Returns an empty string when there is no context.
        return wxContext != null ? wxContext.getToken() : "";
    }

	public boolean isFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(boolean firstLogin) {
		this.firstLogin = firstLogin;
	}
    
}
