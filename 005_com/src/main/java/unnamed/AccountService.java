/*
 * Runs the login lifecycle of one IM account in the main process. The login overloads all lead
 * into loginImpl, which checks and rewrites the parameters, then reuses the current account,
 * rejects a different user, or logs the old user out first. Account creation and loginAccount
 * mostly run on the WXThreadPoolMgr pool; loginAccount copies the parameters into the account's
 * LoginParam, points the five manager objects at the account, and forwards results to the caller's
 * IWxCallback. Connection listeners are kept here and attached to whichever account is current;
 * logout detaches them and clears the account. Getters return "", null, false or the device clock
 * when no account exists.
 */
package unnamed;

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

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountService implements IYWLoginService, IMContext {

    /**
     * Volatile so that writes made on pool threads are seen by callers on other threads. Set true
     * by initAccountManagers and loginAccount and false by logout; the user id getters and
     * getWXTribeManager require it together with a non-null wxAccount.
     */
    private volatile boolean loggedIn;

    /**
     * The single current account, null until createWxAccount gets one and again after logout.
     * createWxAccount only builds an account while this is null, so switching users needs a logout
     * first.
     */
    private LoginAccount wxAccount;
    
    /**
     * When non-empty, createWxAccount uses createAccountWithPrefix, and loginAccount picks
     * openimid instead of freeopenim when no password type was given.
     */
    private String prefix;
    private String appKey;
    /**
     * Filled by setSessionId or, on first need, from YWChannelManager in loginAccount; when
     * non-empty it is added to the login JSON under "sessionId".
     */
    private String sessionId;
    private IYWLoginStateCallback loginStateCallback;
    /**
     * Holds a name given to setCurrentUserShowName before any account exists; loginAccount applies
     * it once and then clears it.
     */
    private String cachedUserName;
    /**
     * A copy-on-write set lets loginAccount and logout iterate while other threads add or remove
     * listeners; adding the same listener twice keeps one entry.
     */
    private Set<IYWConnectionListener> connectionListeners = new CopyOnWriteArraySet<IYWConnectionListener>();
    
    /**
     * The five managers are created once and reused across logins; each login only swaps the
     * account they point at.
     */
    private ConversationServiceImpl conversationManager = new ConversationServiceImpl();
    private TribeService tribeManager = new TribeService();
    private FileDownloader2 fileManager = new FileDownloader2();
    private ContactManagerImpl contactManager = new ContactManagerImpl();
    private CloudManagerImpl cloudManager = new CloudManagerImpl();
    /**
     * Used by several pool-thread error paths to deliver onError on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 会话id失效后只自动刷新重登一次
    private boolean refreshed = false;
    
    /**
     * Leaves prefix null, so createWxAccount later uses createAccount without a prefix.
     */
    protected AccountService() {
    }

    @SuppressWarnings("unused")
	protected AccountService(String prefix) {
        this.prefix = prefix;
    }

    /**
     * When IMChannel.a_4 is set, this throws if the process name contains ":", meaning a secondary
     * Android process. It then pre-creates the account on the pool when the prefix is not an
     * isAliGroupAccount prefix and a userId is given. A later login for the same user then reuses
     * that account.
     */
    protected AccountService(String prefix, final String userId) {
        if (IMChannel.a_4) {
            final String process = SysUtil.getCurProcessName(SysUtil.sApp);
            if (process != null && process.contains(":")) {
                throw new RuntimeException("不能在其他进程调用:" + process);
            }
        }
        this.prefix = prefix;
        if (!UserIdUtil.isAliGroupAccount(this.prefix)
        		&& !TextUtils.isEmpty(userId)) {
        	WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
				@Override
				public void run() {
					createWxAccount(userId);
				}
			});
        }
    }

    /**
     * 获取当前登录的userId,登录成功后才能调用
     *
     * @return 短id，未登录时返回空串
     */
    public String getLoginUserId() {
    	// Converts the stored long id with UserIdUtil.getShortUserID.
    	return wxAccount != null && loggedIn ? UserIdUtil.getShortUserID(wxAccount.getLid()) : "";
    }
    
    /**
     * 获取当前登录的userId,登录成功后才能调用
     *
     * @return 长id，未登录时返回空串
     */
    public String getLongLoginUserId() {
    	return wxAccount != null && loggedIn ? wxAccount.getLid() : "";
    }

    /**
     * 异步登陆接口，如果要判断是否登陆成功需要判断callback
     *
     * @param userID   用户id
     * @param passWord 密码
     * @param timeOut  登录超时时间
     * @param callback 回调
     */
    @Deprecated
    @Override
    public void login(String userID, String passWord, long timeOut, final IWxCallback callback) {
        // Passes a null password type, so loginImpl skips the openID rewrite and loginAccount
        // later chooses openimid or freeopenim from the prefix.
        login(userID, passWord, null, timeOut, callback);
    }

    /**
     * 异步登陆接口，如果要判断是否登陆成功需要判断callback
     *
     * @param userID   用户id
     * @param passWord 密码
     * @param pwdType  密码类型
     * @param timeOut  登录超时时间
     * @param callback 回调
     */
    @SuppressWarnings("deprecation")
	@Deprecated
    @Override
    public void login(String userID, String passWord, YWPwdType pwdType, long timeOut, final IWxCallback callback) {
        // The timeout stored here is later handed to wxAccount.login.
        LoginParam2 loginParam = LoginParam2.createLoginParam(userID, passWord);
        loginParam.setPwdType(pwdType);
        loginParam.setLoginTimeOut(timeOut);
        loginImpl(loginParam, callback);
    }

    /**
     * 异步登陆接口
     *
     * @param loginParam 登录参数，为null时以openID方式登录
     * @param callback   回调
     */
    @Override
    public void login(LoginParam2 loginParam, final IWxCallback callback) {
        if (loginParam != null) {
        	LogHelper.i("im@login", "[Login-login]用户：" + loginParam.getUserId() + " 开始登录！");
        } else {
        	LogHelper.i("im@login", "[Login-login]用户：loginParam is null 开始登录！");
        }
        // A null parameter is accepted here and turned into an openID login inside loginImpl.
        loginImpl(loginParam, callback);
    }

    private void loginImpl(LoginParam2 loginParam, final IWxCallback callback) {
        // Outside the main process this returns without calling the callback, so the caller gets
        // no result.
        if (!ProcessUtils.isMainProcess(YWChannelManager.getApplication())) {
            LogUploader2.warn("YWAccount", "只能在主进程调用登录");
            return;
        }
        // Progress 0 is reported before any check, so a caller can see onProgress(0) followed at
        // once by onError.
        if (callback != null) {
            callback.onProgress(0);
        }
        // The empty placeholder gets its user id and password filled from YWChannelManager in the
        // openID branch below.
        if (loginParam == null) {
            loginParam = new LoginParam2("", "", "");
            loginParam.setPwdType(YWPwdType.openID);
            LogHelper.d("im@login", "[Login-loginImpl]YWLoginParam is null sessionId empty=" + TextUtils.isEmpty(YWChannelManager.getSessionId()) + " openId=" + YWChannelManager.getOpenId());
            LogUploader2.debug("YWAccount", " param is null");
        }
        // For openID, the user id falls back to the channel's open id and the password is replaced
        // by a JSON object holding the session id. Example: open id "abc" and session "s1" give
        // userId "abc" and password {"openidtoken":"s1"}. An empty user id with no open id ends
        // with error 6.
        if (loginParam.getPwdType() == YWPwdType.openID) {
            LogUploader2.debug("YWAccount", "YWLoginParam is null sessionId empty=" + TextUtils.isEmpty(YWChannelManager.getSessionId()) + " openId=" + YWChannelManager.getOpenId());
            if (TextUtils.isEmpty(loginParam.getUserId())) {
                if (TextUtils.isEmpty(YWChannelManager.getOpenId())) {
                    if (callback != null) {
                    	LogHelper.i("im@login", "[Login-loginImpl]当前请求的参数有误，需要重新设置参数！");
                    	LogHelper.d("im@login", "[Login-loginImpl]openID is empty");
                        callback.onError(6, "openID is empty");
                    }
                    return;
                } else {
                    loginParam.setUserId(YWChannelManager.getOpenId());
                }
            }

            JSONObject sessionJsonObject = new JSONObject();
            try {
                sessionJsonObject.put("openidtoken", YWChannelManager.getSessionId());
            } catch (JSONException e) {
            	if (callback != null) {
                	LogHelper.i("im@login", "[Login-loginImpl]当前请求的参数有误，需要重新设置参数！");
                	LogHelper.d("im@login", "[Login-loginImpl]openidtoken is error");
                	callback.onError(6, "openidtoken is error");
            	}
                e.printStackTrace();
                return;
            }
            loginParam.setPassWord(sessionJsonObject.toString());
        }

        // For other password types both caller values must be non-empty, otherwise error 6 is
        // reported and no account is touched.
        if (TextUtils.isEmpty(loginParam.getUserId()) || TextUtils.isEmpty(loginParam.getPassWord())) {
            if (callback != null) {
            	LogHelper.i("im@login", "[Login-loginImpl]用户名或者密码为空");
            	LogHelper.d("im@login", "[Login-loginImpl]userId or password is emply");
                callback.onError(6, "userId或password为空");
            }
            return;
        }

        // The prefix is looked up again from the app key; for an isAliGroupAccount prefix the
        // server type becomes 0, which loginAccount passes to setAccountType.
        String prefix = AccountStore.getPrefix(YWChannelManager.getAppKey());
        if (UserIdUtil.isAliGroupAccount(prefix)) {
            loginParam.setServerType(0);
        }

        // The user id is saved before any account work, so it is stored even when the login later
        // fails.
        SimpleKVStore.setStringPrefs("last_user_id_for_log", loginParam.getUserId());

        // The existing account is compared as prefix plus userId. Example: with prefix "p" and
        // user "u", it matches an account string "pu" and is reused. A different user while the
        // state is logining or success gets error -4; any other state triggers a logout and a
        // fresh account.
        if (wxAccount != null) {
            if (wxAccount.getWXContext().getAccount().equals(wxAccount.getPrefix() + loginParam.getUserId())) {
                // In the reuse case loginAccount runs on the calling thread, not on the pool.
                loginAccount(wxAccount, loginParam, callback);
                return;
            }
            if (wxAccount.getLoginState() == WXType.WXLoginState.logining || wxAccount.getLoginState() == WXType.WXLoginState.success) {
                if (callback != null) {
                	callback.onError(-4, "当前登录userId：" + loginParam.getUserId() + " 与之前登录的userId： " + wxAccount.getWXContext().getAccount().replaceFirst(wxAccount.getPrefix(), "") + " 不一致，应该首先调用logout");
                	LogHelper.i("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
                    LogHelper.d("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
                }
                return;
            } else {
            	LogHelper.d("im@login", "[Login-loginImpl]currently logged user start logout");
                final LoginParam2 param = loginParam;
                // Logout errors are ignored, so this path may never call back. The login runs
                // only after the logout succeeds.
                logout(new IWxCallback() {

                    @Override
                    public void onSuccess(Object... arg0) {
                        // After the logout wxAccount is null, so createWxAccount builds a new
                        // account for the new user before logging in.
                        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
							public void run() {
                                try {
                                    synchronized (this) {
                                        createWxAccount(param.getUserId());
									}
                                    loginAccount(wxAccount, param, callback);
                                } catch (Exception e) {
                                    // Failures here are reported through TbsReporter and as error
                                    // 9, called on the pool thread rather than posted to the main
                                    // thread.
                                    if (callback != null) {
                                        TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH",
                                                "caused by NP err1");
                                        callback.onError(9, "caused by NP err");
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onProgress(int arg0) {
                    }

                    @Override
                    public void onError(int errCode, String description) {
                    }
                });
                return;
            }
        }

        // With no account yet, creation runs on the pool under the AccountService lock, which is
        // the same lock held by the synchronized createWxAccount and logout.
        final LoginParam2 param = loginParam;
        WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

            @Override
            public void run() {
                try {
                    synchronized (AccountService.this) {
                        createWxAccount(param.getUserId());
                    }
                    // createWxAccount leaves wxAccount null if the channel manager returned none;
                    // that case is posted as error -5.
                    if (wxAccount != null) {
                        loginAccount(wxAccount, param, callback);
                    } else {
                        if (callback != null) {
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    callback.onError(-5, "mOpenWxAccount is null,内部出错，可能是前缀未获取成功");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onError(-5, "内部出错，可能是前缀未获取成功");
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Does nothing when an account already exists, so calling it again with another userId keeps
     * the first account. If the new account has an empty long id, the managers are not initialized
     * here and loggedIn is left unchanged; loginAccount still points the managers at it later.
     */
    private synchronized void createWxAccount(String userId) {
        if (wxAccount == null) {
        	LogHelper.d("im@login", "[Login-createWangXinAccount]mOpenWxAccount is equal null  ,start cretaeWxAccount mPrefix = " + prefix);
            if (!TextUtils.isEmpty(prefix)) {
                wxAccount = YWChannelManager.getInstance().createAccountWithPrefix(prefix, userId, this);
            } else {
                wxAccount = YWChannelManager.getInstance().createAccount(userId, this);
            }
            if (wxAccount != null) {
                wxAccount.setYWAccount(this);

                if (TextUtils.isEmpty(wxAccount.getLid())) {
                    return;
                }
                initAccountManagers(wxAccount);
            }
        }
    }

    /**
     * Points every manager at the account and publishes its long id as ImSdkFacade.currentUser. It
     * then initializes the account's managers and data and sets loggedIn before any server login,
     * so the id getters already work for a pre-created account.
     */
    private void initAccountManagers(LoginAccount wxAccount) {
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
     * Copies the LoginParam2 into the account's own LoginParam: channel type, account type,
     * password, SSO JSON, token, attributes and password type. It then attaches listeners,
     * managers and the display name, and starts the account login with the given timeout.
     */
    private void loginAccount(final LoginAccount wxAccount, final LoginParam2 param, final IWxCallback callback) {
        if (wxAccount == null) {
            LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because wxAccount is null");
            if (callback != null) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                    	LogHelper.i("im@login", "[Login-loginAccount]当前帐号为null,暂时无法创建账号");
                        callback.onError(0, "account is null，暂时无法创建账号");
                    }
                });
            }
            return;
        }
        LogUploader2.info("YWAccount", "loginAccount");
        // An empty context ID means the account has no restored data yet, so
        // AccountStore.recoverAccount fills it before the login parameters are read.
        if (TextUtils.isEmpty(wxAccount.getWXContext().getID())) {
        	LogHelper.d("im@login", "[Login-loginAccount]wxAccount.getWXContext().getID() is empty start recoverAccount");
            AccountStore.recoverAccount(wxAccount);
        }
        ImAccountSession wxContext = wxAccount.getWXContext();
        LoginParam loginParam = wxContext.getLoginParam();

        loginParam.setTCPChannelType(param.getTcpChannelType());
        loginParam.setAccountType(param.getServerType());

        // Fetched once and kept in the field; later logins reuse it until setSessionId replaces
        // it.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = YWChannelManager.getInstance().getSessionId();
            LogHelper.d("im@login", "[Login-loginAccount]mSessionId is emplty get sessionId, empty=" + TextUtils.isEmpty(sessionId));
        }
        // With still no session id, UtTracker gets the account string as user info, except for
        // isAliGroupAccount prefixes.
        if (TextUtils.isEmpty(sessionId)) {
        	LogHelper.d("im@login", "[Login-loginAccount]mSessionId still is emplty");
            if (!UserIdUtil.isAliGroupAccount(wxAccount.getPrefix())) {
                LogUploader2.debug("YWAccount", "updateUserAccount called prefix=" + wxAccount.getPrefix());
                UtTracker.updateUserInfo(wxAccount.getWXContext().getAccount(), wxAccount.getWXContext().getAccount());
            } else {
                LogUploader2.debug("YWAccount", "updateUserAccount not called prefix=" + wxAccount.getPrefix());
            }
        }
        loginParam.setPassword(param.getPassWord());
        JSONObject paramJsonObject = new JSONObject();
        // For trust_token and openID the password is itself JSON and forms the base of the SSO
        // parameter; if it cannot be parsed, an empty object is used. Other types start from an
        // empty object.
        if (param.getPwdType() == YWPwdType.trust_token || param.getPwdType() == YWPwdType.openID) {
            try {
                paramJsonObject = new JSONObject(param.getPassWord());
            } catch (JSONException e) {
                LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because loginParam.getPassword JSONException");
                e.printStackTrace();
            }
        }
        // Example: password {"openidtoken":"t"}, app key "k" and session "s" give
        // {"openidtoken":"t","appkey":"k","sessionId":"s"}, though key order is not guaranteed.
        try {
            if (!TextUtils.isEmpty(YWChannelManager.getInstance().getAppKey())) {
                paramJsonObject.put("appkey", YWChannelManager.getInstance().getAppKey());
            }
            if (!TextUtils.isEmpty(sessionId)) {
                paramJsonObject.put("sessionId", sessionId);
            }

        } catch (JSONException e) {
        	LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because JSONException");
            LogUploader2.warn("YWAccount", e);
        }
        loginParam.setSsoParam(paramJsonObject.toString());
        // For ssoToken and havana_token the raw password overwrites the SSO parameter and the
        // context ID is set to prefix plus userId; the extra data below still receives the JSON.
        if (param.getPwdType() == YWPwdType.ssoToken || param.getPwdType() == YWPwdType.havana_token) {
            wxContext.setID(wxAccount.getPrefix() + param.getUserId());
            loginParam.setSsoParam(param.getPassWord());
        }
        
        loginParam.setExtraData(paramJsonObject.toString());

        // Only the token type keeps a token: the password becomes the token and the context ID is
        // set. Every other type clears the stored token.
        if (param.getPwdType() != YWPwdType.token) {
            wxContext.resetToken("");
        } else {
            wxContext.setID(wxAccount.getPrefix() + param.getUserId());
            loginParam.setToken(param.getPassWord());
        }
        if (param != null) {
            loginParam.setAttrs(param.getAttrs());
        }
        // Without a password type, openimid is used when this service has a prefix and freeopenim
        // otherwise. A given type is mapped by its numeric value, so YWPwdType and
        // WXType.WXPwdType must share values.
        if (param.getPwdType() == null) {
        	LogHelper.d("im@login", "[Login-login]Account]loginParam.getPwdType() == null start set PwdType, mPrefix=" + prefix);
            if (!TextUtils.isEmpty(prefix)) {
                loginParam.setPwdType(WXType.WXPwdType.openimid);
            } else {
                loginParam.setPwdType(WXType.WXPwdType.freeopenim);
            }
        } else {
            loginParam.setPwdType(WXType.WXPwdType.valueOf(param.getPwdType().getValue()));
        }

        // Attaches listeners added before this account existed, since addConnectionListener only
        // reaches an account that is already present.
        for (IYWConnectionListener listener : connectionListeners) {
            wxAccount.addLoginStateListener(listener);
        }
        // Repeats the manager binding because initAccountManagers is skipped for accounts with an
        // empty long id and is not run on the reuse path.
        fileManager.setCurrentAccount(wxAccount);
        conversationManager.setCurrentAccount(wxAccount);
        contactManager.setCurrentAccount(wxAccount);
        tribeManager.setCurrentAccount(wxAccount);
        cloudManager.setCurrentAccount(wxAccount);
        // The cached name is used once and then dropped; without one, the user id serves as the
        // name.
        if (cachedUserName != null) {
            wxAccount.setUserName(cachedUserName);
            LogHelper.d("im@login", "[Login-loginAccount]account set mCachedName" + cachedUserName);
            cachedUserName = null;
        } else {
        	wxAccount.setUserName(param.getUserId());
            LogUploader2.warn("YWAccount", "contact null");
            LogHelper.d("im@login", "[Login-loginAccount]login contact is null!");
        }
        LogHelper.d("im@login", "[Login-loginAccount]start login timeout=" + param.getLoginTimeOut());
        // Auto-login resets the account's login state before the request is sent.
        if (param.isAutoLogin()) {
            LogUploader2.info("YWAccount", "isAutoLogin");
            wxAccount.resetLoginState();
        }
        wxAccount.login(new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
            	LogHelper.d("im@login", "[Login-onSuccess]login success!");
                HashMap<String, String> properties = new HashMap<String, String>();
                properties.put("event", "LoginSuccess");
                // Checks the field, not the parameter, so a logout that happened while the login
                // was in flight turns this success into error 255.
                if (AccountService.this.wxAccount == null) {
                    onError(255, "已经登出");
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(arg0);
                }
            }

            @Override
            public void onProgress(int process) {
                if (callback != null) {
                    callback.onProgress(process);
                }
            }

            @Override
            public void onError(int errCode, String description) {
            	LogHelper.d("im@login", "[Login-onError]login error! code" + errCode + " info:" + description);
                // On openID error 78, a refresh is run on the pool and the login restarts with a
                // null parameter, which rebuilds the openID parameters from the refreshed channel
                // values. The same callback receives the final result. refreshed is only ever set
                // to true in this class.
                if (param.getPwdType() == YWPwdType.openID && errCode == 78 && !refreshed) {
                    refreshed = true;
                    WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

                        @Override
                        public void run() {
                            LogUploader2.debug("YWAccount", "call refreshSId()");
                            YWChannelManager.refreshSessionId();
                            login(null, callback);
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onError(errCode, description);
                    }
                }
            }
        }, param.getLoginTimeOut());
        // Set as soon as the request has been started, before the server answers.
        loggedIn = true;
    }

    /**
     * Before any account exists the name is only cached; loginAccount applies it.
     */
    public void setCurrentUserShowName(String cachedName) {
        LogUploader2.info("YWAccount", "setCurrentUserShowName ");
        if (wxAccount == null) {
            cachedUserName = cachedName;
        } else {
            wxAccount.setUserName(cachedName);
        }
    }

    /**
     * A null listener is ignored. Otherwise it is attached to the current account, if any, and
     * remembered so that later accounts get it in loginAccount.
     */
    public void addConnectionListener(IYWConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }
        LogUploader2.info("YWAccount", "addConnectionListener ");
        if (wxAccount != null) {
            wxAccount.addLoginStateListener(connectionListener);
        }
        connectionListeners.add(connectionListener);
    }

    public void removeConnectionListener(IYWConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }
        LogUploader2.info("YWAccount", "removeConnectionListener ");
        if (wxAccount != null) {
            wxAccount.removeLoginStateListener(connectionListener);
        }
        connectionListeners.remove(connectionListener);
    }

    /**
     * Maps the account's WXLoginState to YWLoginState by numeric value; reports idle when there is
     * no account.
     */
    public YWLoginState getLoginState() {
        if (wxAccount != null) {
            return YWLoginState.valueOf(wxAccount.getLoginState().getValue());
        }
        return YWLoginState.idle;
    }

    /**
     * 登出接口
     *
     * @param callback 回调
     */
    @Override
    public synchronized void logout(IWxCallback callback) {
        LogUploader2.info("YWAccount", "logout ");
        ImSdkFacade.setEnableAutoLogin(false);
        if (wxAccount != null) {
            wxAccount.loginOut(callback);
            for (IYWConnectionListener connectionListener : connectionListeners) {
                connectionListener.onDisconnect(0, "正常登出");
                wxAccount.removeLoginStateListener(connectionListener);
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
        if (wxAccount != null) {
            ImSdkFacade.removeLoginAccount(wxAccount.getLid());
        }
        
        // All cleanup runs right away without waiting for the account's logout callback, so
        // wxAccount is null and loggedIn false as soon as this returns.
        conversationManager.clearListener();
        contactManager.clearListener();
        AlarmReceiver.stopAwake(IMChannel.getApplication());
        cachedUserName = null;
        wxAccount = null;
        loggedIn = false;
        LoginSettings.setHasLogout();
    }

    /**
     * 获取会话管理器
     * @return 会话管理器
     * @see IYWConversationService
     */
    @Deprecated
    public YWConversationManager getConversationManager() {
        return conversationManager;
    }
    
    public IYWConversationService getConversationService(){
    	return conversationManager;
    }

    /**
     * 获取群聊管理器
     *
     * @return 群聊管理器
     * @see IYWTribeService
     */
    @Deprecated
    public YWTribeManager getTribeManager() {
        return tribeManager;
    }

    public ITribeManager getWXTribeManager() {
        // Requires a completed login flag, while getWXContactManager below only needs an account.
        return wxAccount != null && loggedIn ? wxAccount.getTribeManager() : null;
    }
    
    /**
     * 群聊相关管理接口
     */
    public IYWTribeService getTribeService() {
        return tribeManager;
    }

    /**
     * 获取联系人管理器
     */
    public ContactProfileService getContactManager() {
        return contactManager;
    }

    public IContactManager getWXContactManager() {
        return wxAccount != null ? wxAccount.getContactManager() : null;
    }

    public FileDownloader getFileManager() {
        return fileManager;
    }

    public YWCloudManager getCloudManager() {
        return cloudManager;
    }

    public String getShowName() {
        return wxAccount != null ? wxAccount.getShowName() : "";
    }

    public long getServerTime() {
        // Falls back to the device clock when there is no account.
        return wxAccount != null ? wxAccount.getServerTime() : System.currentTimeMillis();
    }

    public LoginAccount getWxAccount() {
        return wxAccount;
    }

    public void setSessionId(String sessionId) {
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
        // Looked up from the channel manager only while empty and then kept; setAppKey replaces
        // it.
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

    public boolean isDataLoaded() {
        return wxAccount != null ? wxAccount.IsDataLoaded() : false;
    }

    public boolean isNotifyMsgWhenPCWWOnline() {
        return wxAccount != null ? wxAccount.getWXContext().isNotifyMsgWhenPCWWOnline() : false;
    }

    public void setNotifyMsgWhenPCWWOnline(boolean isNotify) {
        if (wxAccount != null) {
            wxAccount.getWXContext().setNotifyMsgWhenPCWWOnline(isNotify);
        }
    }
}
