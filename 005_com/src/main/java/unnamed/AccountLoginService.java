/*
 * Manages the login of one IM account. It creates the underlying account object lazily, fills in
 * and checks login parameters, and drives login and logout. It also keeps the conversation, tribe,
 * contact, file and cloud helpers pointed at the current account. Every login goes through
 * loginImpl, which either logs the existing account in again, logs out a different one first, or
 * creates one on a worker thread, and then calls loginAccount. loginAccount copies the parameters
 * into the channel-level LoginParam and starts the asynchronous login. The wxAccount field is
 * shared across threads and is cleared by logout.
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
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements IMContext and passes itself into account creation, so the created account can
 * reach this service.
 */
public class AccountLoginService implements IYWLoginService, IMContext {
	private static final String TAG = "YWAccount";

	/**
	 * Account prefix. When it is empty, createWxAccount creates the account without a prefix, and
	 * loginAccount picks freeopenim instead of openimid when no password type is given.
	 */
	private String prefix;
	/**
	 * Display name stored by setCurrentUserShowName while no account exists; loginAccount applies
	 * it once and then clears it, and logout also clears it.
	 */
	private String cachedUserName;
	/**
	 * Current account: null before creation and after logout. Most getters return an empty or
	 * false value when it is null.
	 */
	private AccountImpl wxAccount;
	/**
	 * Copy-on-write so that logout and loginAccount can iterate it while listeners are added or
	 * removed. Each listener is attached to every account that loginAccount logs in.
	 */
	private Set<IYWConnectionListener> connectionListeners = new CopyOnWriteArraySet<IYWConnectionListener>();
	private ConversationServiceImpl conversationManager = new ConversationServiceImpl();
	private TribeServiceImpl tribeManager = new TribeServiceImpl();
	private MessageFileDownloader fileManager = new MessageFileDownloader();
	private ContactManagerImpl contactManager = new ContactManagerImpl();
	private CloudManagerImpl cloudManager = new CloudManagerImpl();
	/**
	 * Delivers error callbacks on the main thread from the worker-thread paths in loginImpl and
	 * loginAccount.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Cached session id. loginAccount fetches it from YWChannelManager only when it is empty and
	 * sends it in the extra JSON.
	 */
	private String sessionId;
	private IYWLoginStateCallback loginStateCallback;
	private String appKey;
	/**
	 * Set on the first error 78 of an openID login, so the session refresh and retry happen at
	 * most once for this instance; it is never reset.
	 */
	private boolean openIdRetried = false;

	/**
	 * Volatile because worker threads write it (initAccount, loginAccount) and the id getters read
	 * it on other threads. It becomes true once a login is started, not when the login succeeds.
	 */
	private volatile boolean loggedIn;

	protected AccountLoginService(String prefix, String loginId) {
		// When the channel flag is set, constructing the service in a secondary process fails with
		// a RuntimeException; such processes have a colon in their name, for example app:push.
		if (IMChannel.a_4) {
			String processName = SysUtil.getCurProcessName(SysUtil.sApp);
			if (null != processName && processName.contains(":")) {
				throw new RuntimeException("不能在其他进程调用:" + processName);
			}
		}

		this.prefix = prefix;

		// Accounts with a group prefix, and calls without a login id, skip eager creation; login
		// creates the account later.
		if (UserIdUtil.isAliGroupAccount(this.prefix)) {
			return;
		}
		if (TextUtils.isEmpty(loginId)) {
			return;
		}
		// Creates the account off the calling thread. createWxAccount locks on this instance, so a
		// concurrent login waits until creation finishes.
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
			@Override
			public void run() {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				createWxAccount(loginId);
			}
		});

	}

	protected AccountLoginService(String prefix) {
		this.prefix = prefix;

	}

	protected AccountLoginService() {

	}

	/**
	 * @return String 当前的登录用户Id
	 */
	public String getLoginUserId() {
		// Returns the short form of the account's lid, or an empty string before login or after
		// logout.
		if (null != wxAccount && loggedIn) {
			return UserIdUtil.getShortUserID(wxAccount.getLid());
		} else {
			return "";
		}

	}

	/**
	 * @return String 当前的登录用户Id
	 */
	public String getLongLoginUserId() {
		// Same guard as getLoginUserId, but returns the lid exactly as the account holds it.
		if (null != wxAccount && loggedIn) {
			return wxAccount.getLid();
		} else {
			return "";
		}

	}

	/**
	 * @param userId     用户在账号注册时的id
	 * @param password   相应的密码
	 * @param loginTime  登录超时时间
	 * @param wxCallback 登录状态监听
	 */
	@Override
	@Deprecated
	public void login(String userId, String password, long loginTime, IWxCallback wxCallback) {
		// Delegates with a null password type, so loginAccount chooses the channel type from the
		// prefix.
		login(userId, password, null, loginTime, wxCallback);
	}
	
	/**
	 * @param userId     用户在账号注册时的id
	 * @param password   相应的密码
	 * @param pwdType   密码类型
	 * @param loginTime  登录超时时间
	 * @param wxCallback 登录状态监听
	 */
	@Override
	@Deprecated
	public void login(String userId, String password,YWPwdType pwdType, long loginTime, IWxCallback wxCallback) {
		final LoginParam2 loginParam = LoginParam2.createLoginParam(userId, password);
		loginParam.setPwdType(pwdType);
		loginParam.setLoginTimeOut(loginTime);
		loginImpl(loginParam, wxCallback);
	}

	@Override
	public void login(LoginParam2 loginParam, IWxCallback wxCallback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);

		// A null parameter is allowed; loginImpl treats it as an openID login.
		if (null != loginParam) {
			LogHelper.i("im@login", "[Login-login]用户：" + loginParam.getUserId() + " 开始登录！");
		} else {
			LogHelper.i("im@login", "[Login-login]用户：loginParam is null 开始登录！");
		}
		loginImpl(loginParam, wxCallback);
	}

	private void loginImpl(final LoginParam2 param, final IWxCallback callback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);

		// A login from a non-main process is ignored, and the callback is never called.
		if (!ProcessUtils.isMainProcess(YWChannelManager.getApplication())) {
			LogUploader2.w(TAG, "只能在主进程调用登录");
			return;
		}
		// Progress 0 is reported before any validation, so a callback can see onProgress(0)
		// followed by onError.
		if (null != callback) {
			callback.onProgress(0);
		}
		LoginParam2 tempParam = param;
		// A null parameter becomes an openID login with an empty user id and password; the code
		// below fills them from the channel's open id and session id.
		if (null == tempParam) {
			tempParam = new LoginParam2("", "", "");
			tempParam.setPwdType(YWPwdType.openID);
			LogHelper.d("im@login", "[Login-loginImpl]YWLoginParam is null hasSessionId="
					+ !TextUtils.isEmpty(YWChannelManager.getSessionId())
					+ " openId=" + YWChannelManager.getOpenId());
			LogUploader2.d(TAG, " param is null");
		}
		// For openID, the password is replaced by JSON that holds the session id under
		// openidtoken. For example, session id s1 gives the password {"openidtoken":"s1"}, which
		// loginAccount later parses back into its extra JSON.
		if (tempParam.getPwdType() == YWPwdType.openID) {
			LogUploader2.d(TAG, "YWLoginParam is null hasSessionId="
					+ !TextUtils.isEmpty(YWChannelManager.getSessionId()) + " openId="
					+ YWChannelManager.getOpenId());
			if (TextUtils.isEmpty(tempParam.getUserId())) {
				if (TextUtils.isEmpty(YWChannelManager.getOpenId())) {
					if (null != callback) {
						LogHelper.i("im@login", "[Login-loginImpl]" + "当前请求的参数有误，需要重新设置参数！");
						LogHelper.d("im@login", "[Login-loginImpl]" + "openID is empty");
						// Error 6 marks invalid login parameters on every validation path.
						callback.onError(6, "openID is empty");
					}
					return;
				}
				tempParam.setUserId(YWChannelManager.getOpenId());
			}
			JSONObject extra = new JSONObject();
			try {
				extra.put("openidtoken", YWChannelManager.getSessionId());
			} catch (JSONException e) {
				if (null != callback) {
					LogHelper.i("im@login", "[Login-loginImpl]当前请求的参数有误，需要重新设置参数！");
					LogHelper.d("im@login", "[Login-loginImpl]openidtoken is error");
					callback.onError(6, "openidtoken is error");
				}
				e.printStackTrace();
				return;
			}
			tempParam.setPassWord(extra.toString());
		}

		// Applies to every password type. For openID the password is always the JSON text built
		// above, so that part of the check passes.
		if (TextUtils.isEmpty(tempParam.getUserId()) || TextUtils.isEmpty(tempParam.getPassWord())) {
			if (null != callback) {
				LogHelper.i("im@login", "[Login-loginImpl]用户名或者密码为空");
				LogHelper.d("im@login", "[Login-loginImpl]" + "userId or password is emply");
				callback.onError(6, "userId或password为空");
			}
			return;
		} else {
			// When the app key resolves to a group prefix, server type 0 is forced; loginAccount
			// copies it into the account type.
			if (UserIdUtil.isAliGroupAccount(AccountStore.getPrefix(YWChannelManager.getAppKey()))) {
				tempParam.setServerType(0);
			}
		}
		// Stores the user id under last_user_id_for_log before any account work, including for
		// attempts that fail later.
		SimpleKVStore.setStringPrefs("last_user_id_for_log", tempParam.getUserId());
		final LoginParam2 finalParam = tempParam;
		// An account already exists. It is matched on its account string, which is prefix plus
		// user id: prefix p and user u match account pu, and that account logs in again.
		if (null != wxAccount) {
			// 检查账号是否与之前的账号一样，一样的话直接登录，
			if (wxAccount.getWXContext().getAccount().equals(wxAccount.getPrefix() + tempParam.getUserId())) {
				loginAccount(wxAccount, tempParam, callback);
				return;
			} else {
				// A different user is rejected with error -4 while the old account is logging in
				// or logged in; the caller must call logout first.
				if (wxAccount.getLoginState() == WXType.WXLoginState.logining
						|| wxAccount.getLoginState() == WXType.WXLoginState.success) {
					if (null != callback) {
						callback.onError(-4, "当前登录userId：" + tempParam.getUserId() + " 与之前登录的userId： "
								+ wxAccount.getWXContext().getAccount().replaceFirst(wxAccount.getPrefix(), "")
								+ " 不一致，应该首先调用logout");
						LogHelper.i("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
						LogHelper.d("im@login", "[Login-loginImpl] 当前登录userId与之前不一致，应该首先调用logout");
					}
					return;
				}
				LogHelper.d("im@login", "[Login-loginImpl]currently logged user " + " start logout");
				// Otherwise the old account is logged out. On logout success, a worker thread
				// creates the new account and logs it in.
				logout(new IWxCallback() {

					@Override
					public void onSuccess(Object... result) {
						dex2jar2.b(dex2jar2.a() ? 1 : 0);
						WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

							@Override
							public void run() {
								dex2jar2.b(dex2jar2.a() ? 1 : 0);
								try {
									synchronized (this) {
										createWxAccount(finalParam.getUserId());
									}
									loginAccount(wxAccount, finalParam, callback);
								} catch (final Exception e) {
									if (null != callback) {
										TbsReporter.commitTBSEvent(65144, "SERVICE_BIND_CASH", "caused by NP err1");
										callback.onError(9, "caused by NP err");
									}
								}
							}
						});

					}

					@Override
					public void onProgress(int progress) {
					}

					@Override
					public void onError(int errCode, String info) {
					}

				});
				return;
			}
		}

		// No account yet: create it on a worker thread, then log in. If the account is still null
		// after creation, for example because the prefix was not obtained, the callback gets error
		// -5 on the main thread.
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

			@Override
			public void run() {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				try {
					synchronized (AccountLoginService.this) {
						createWxAccount(finalParam.getUserId());
					}
					if (null != wxAccount) {
						loginAccount(wxAccount, finalParam, callback);
					} else if (null != callback) {
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								dex2jar2.b(dex2jar2.a() ? 1 : 0);
								callback.onError(-5, "mOpenWxAccount is null,内部出错，可能是前缀未获取成功");
							}
						});

					}
				} catch (final Exception e) {
					if (null != callback) {
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								dex2jar2.b(dex2jar2.a() ? 1 : 0);
								callback.onError(-5, "内部出错，可能是前缀未获取成功");
							}
						});

					}
				}
			}
		});
	}

	/**
	 * Creates the account under the instance lock, so only the first caller creates it; later
	 * calls do nothing while an account exists.
	 */
	private void createWxAccount(String userId) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		synchronized (this) {
			if (wxAccount == null) {
				LogHelper.d("im@login",
						"[Login-createWangXinAccount]" + "mOpenWxAccount is equal null  ,start cretaeWxAccount mPrefix = " + prefix);
				if (!TextUtils.isEmpty(prefix)) {
					// A non-empty prefix selects the prefixed factory; otherwise the plain factory
					// is used.
					wxAccount = YWChannelManager.getInstance().createAccountWithPrefix(prefix, userId, this);
				} else {
					wxAccount = YWChannelManager.getInstance().createAccount(userId, this);
				}
				if (null != wxAccount) {
					// Gives the account a back-reference to this service.
					wxAccount.setYWAccount(this);
					if (!TextUtils.isEmpty(wxAccount.getLid())) {
						// Initialization runs here only when the new account already has a lid;
						// otherwise loginAccount points the helpers at the account later.
						initAccount(wxAccount);
					}
				}
			}
		}
	}

	/**
	 * Points each helper at the account and publishes its lid as the current user. Then it
	 * initializes the account's managers and their data and sets loggedIn, so getLoginUserId
	 * returns a value before any network login.
	 */
	private void initAccount(AccountImpl account) {
		fileManager.setCurrentAccount(account);
		conversationManager.setCurrentAccount(account);
		contactManager.setCurrentAccount(account);
		tribeManager.setCurrentAccount(account);
		cloudManager.setCurrentAccount(account);
		ImSdkFacade.currentUser = wxAccount.getLid();
		account.initManager();
		account.initManagerData();
		loggedIn = true;
	}

	/**
	 * Translates LoginParam2 into the account's channel LoginParam and starts the login with the
	 * requested timeout; the result and progress are forwarded to the callback.
	 */
	private void loginAccount(final AccountImpl wxAccount, final LoginParam2 loginParam, final IWxCallback callback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		if (null == wxAccount) {
			LogHelper.d("im@login", "[Login-loginAccount]" + "fail loginAccount because wxAccount is null");
			if (null != callback) {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						dex2jar2.b(dex2jar2.a() ? 1 : 0);
						LogHelper.i("im@login", "[Login-loginAccount]" + "当前帐号为null,暂时无法创建账号");
						callback.onError(0, "account is null，暂时无法创建账号");
					}
				});
			}
			return;
		}
		LogUploader2.i(TAG, "loginAccount");
		// An empty context id triggers recoverAccount before the context and its LoginParam are
		// read.
		if (TextUtils.isEmpty(wxAccount.getWXContext().getID())) {
			LogHelper.d("im@login",
					"[Login-loginAccount]" + "wxAccount.getWXContext().getID() is empty start recoverAccount");
			AccountStore.recoverAccount(wxAccount);
		}
		ImAccountSession wxContext = wxAccount.getWXContext();
		LoginParam wxLoginParam = wxContext.getLoginParam();
		wxLoginParam.setTCPChannelType(loginParam.getTcpChannelType());
		wxLoginParam.setAccountType(loginParam.getServerType());
		if (TextUtils.isEmpty(sessionId)) {
			sessionId = YWChannelManager.getInstance().getSessionId();
			LogHelper.d("im@login", "[Login-loginAccount]mSessionId is emplty get sessionId empty=" + TextUtils.isEmpty(sessionId));
		}
		// With no session id from either source, accounts without a group prefix are reported to
		// the tracker, with the account string passed for both fields.
		if (TextUtils.isEmpty(sessionId)) {
			LogHelper.d("im@login", "[Login-loginAccount]mSessionId still is emplty");
			if (!UserIdUtil.isAliGroupAccount(wxAccount.getPrefix())) {
				LogUploader2.debug(TAG, "updateUserAccount called prefix=" + wxAccount.getPrefix());
				UtTracker.updateUserInfo(wxAccount.getWXContext().getAccount(), wxAccount.getWXContext().getAccount());
			} else {
				LogUploader2.d(TAG, "updateUserAccount not called prefix=" + wxAccount.getPrefix());
			}
		}

		wxLoginParam.setPassword(loginParam.getPassWord());

		// Starts as an empty object. For trust_token and openID the password is parsed as JSON,
		// and the empty object is kept if parsing fails. appkey and sessionId are then added when
		// they are non-empty, so the openID example becomes openidtoken plus appkey plus
		// sessionId.
		JSONObject extra = new JSONObject();
		if (loginParam.getPwdType() == YWPwdType.trust_token || loginParam.getPwdType() == YWPwdType.openID) {
			try {
				extra = new JSONObject(loginParam.getPassWord());
			} catch (JSONException e2) {
				LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because loginParam.getPassword JSONException");
				e2.printStackTrace();
			}
		}

		try {
			if (!TextUtils.isEmpty(YWChannelManager.getInstance().getAppKey())) {
				extra.put("appkey", YWChannelManager.getInstance().getAppKey());
			}
			if (!TextUtils.isEmpty(sessionId)) {
				extra.put("sessionId", sessionId);
			}
		} catch (JSONException e) {
			LogHelper.d("im@login", "[Login-loginAccount]fail loginAccount because JSONException");
			LogUploader2.w(TAG, e);
		}
		wxLoginParam.setSsoParam(extra.toString());
		// ssoToken and havana_token send the raw password as the SSO parameter instead of the
		// JSON, and set the context id to prefix plus user id.
		if (loginParam.getPwdType() == YWPwdType.ssoToken || loginParam.getPwdType() == YWPwdType.havana_token) {
			wxContext.setID(wxAccount.getPrefix() + loginParam.getUserId());
			wxLoginParam.setSsoParam(loginParam.getPassWord());
		}
		wxLoginParam.setExtraData(extra.toString());
		// Only token login keeps a token, which is the raw password; every other type clears any
		// stored token.
		if (loginParam.getPwdType() != YWPwdType.token) {
			wxContext.resetToken("");
		} else {
			wxContext.setID(wxAccount.getPrefix() + loginParam.getUserId());
			wxLoginParam.setToken(loginParam.getPassWord());// token登录
		}

		if (null != loginParam) {
			wxLoginParam.setAttrs(loginParam.getAttrs());
		}
		// A null type maps to freeopenim without a prefix and to openimid with one. Any other type
		// is mapped to the channel enum through its value.
		if (null == loginParam.getPwdType()) {
			LogHelper.d("im@login", "[Login-login]Account]loginParam.getPwdType() == null start set PwdType, mPrefix=" + prefix);
			if (TextUtils.isEmpty(prefix)) {
				wxLoginParam.setPwdType(WXType.WXPwdType.freeopenim);
			} else {
				wxLoginParam.setPwdType(WXType.WXPwdType.openimid);
			}
		} else {
			wxLoginParam.setPwdType(WXType.WXPwdType.valueOf(loginParam.getPwdType().getValue()));
		}
		// Attaches listeners that were registered before this login; addConnectionListener
		// attaches listeners added later.
		for (IYWConnectionListener listener : connectionListeners) {
			wxAccount.addLoginStateListener(listener);
		}

		// The helpers are pointed at the account on every login, because an existing account can
		// reach this point without going through initAccount.
		fileManager.setCurrentAccount(wxAccount);
		conversationManager.setCurrentAccount(wxAccount);
		contactManager.setCurrentAccount(wxAccount);
		tribeManager.setCurrentAccount(wxAccount);
		cloudManager.setCurrentAccount(wxAccount);

		// A name set before the account existed takes precedence; otherwise the user id becomes
		// the display name.
		if (cachedUserName != null) {
			wxAccount.setUserName(cachedUserName);
			LogHelper.d("im@login", "[Login-loginAccount]account set mCachedName" + cachedUserName);
			cachedUserName = null;
		} else {
			wxAccount.setUserName(loginParam.getUserId());
			LogUploader2.w(TAG, "contact null");
			LogHelper.d("im@login", "[Login-loginAccount]login contact is null!");
		}
		LogHelper.d("im@login", "[Login-loginAccount]start login" + " timeout=" + loginParam.getLoginTimeOut());
		// Auto-login first resets the account's login state.
		if (loginParam.isAutoLogin()) {
			LogUploader2.i(TAG, "isAutoLogin");
			wxAccount.resetLoginState();
		}
		wxAccount.login(new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				LogHelper.d("im@login", "[Login-onSuccess]login success!");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("event", "LoginSuccess");
				// A success that arrives after logout has cleared the field is turned into error
				// 255.
				if (AccountLoginService.this.wxAccount == null) {
					this.onError(255, "已经登出");
				} else if (null != callback) {
					callback.onSuccess(result);
				}
			}

			@Override
			public void onProgress(int progress) {
				if (null != callback) {
					callback.onProgress(progress);
				}
			}

			@Override
			public void onError(int errCode, String info) {
				dex2jar2.b(dex2jar2.a() ? 1 : 0);
				LogHelper.d("im@login", "[Login-onError]login error! code" + errCode + " info:" + info);
				// The first error 78 on an openID login refreshes the session id and retries with
				// a null parameter, which loginImpl rebuilds as a new openID login. The original
				// callback receives the retry's outcome instead of this error.
				if (loginParam.getPwdType() == YWPwdType.openID && errCode == 78 && !openIdRetried) {
					openIdRetried = true;
					WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {

						@Override
						public void run() {
							dex2jar2.b(dex2jar2.a() ? 1 : 0);
							LogUploader2.d(TAG, "call refreshSId()");
							YWChannelManager.refreshSessionId();
							login(null, callback);
						}
					});
				} else if (null != callback) {
					callback.onError(errCode, info);
				}
			}
		}, loginParam.getLoginTimeOut());
		// Set as soon as the login is started, before the asynchronous result arrives.
		loggedIn = true;
	}

	/**
	 * Before an account exists, the name is cached for loginAccount to apply.
	 */
	public void setCurrentUserShowName(String currentUserShowName) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		LogUploader2.i(TAG, "setCurrentUserShowName ");
		if (null == wxAccount) {
			cachedUserName = currentUserShowName;
		} else {
			wxAccount.setUserName(currentUserShowName);
		}
	}

	/**
	 * Null is ignored. The listener is attached to the current account if there is one and kept in
	 * the set for future accounts; the set stores each listener only once.
	 */
	public void addConnectionListener(IYWConnectionListener connectionListener) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		if (connectionListener != null) {
			LogUploader2.i(TAG, "addConnectionListener ");
			if (wxAccount != null) {
				wxAccount.addLoginStateListener(connectionListener);
			}
			connectionListeners.add(connectionListener);
		}
	}

	public void removeConnectionListener(IYWConnectionListener connectionListener) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		if (connectionListener != null) {
			LogUploader2.i(TAG, "removeConnectionListener ");
			if (wxAccount != null) {
				wxAccount.removeLoginStateListener(connectionListener);
			}
			connectionListeners.remove(connectionListener);
		}
	}

	/**
	 * @return 获取当前登录状态
	 */
	public YWLoginState getLoginState() {
		// Maps the account state by its value; returns idle when there is no account.
		if (wxAccount != null) {
			return YWLoginState.valueOf(wxAccount.getLoginState().getValue());
		}
		return YWLoginState.idle;
	}

	/**
	 * Holds the instance lock for the whole teardown and turns off auto-login. Each listener
	 * receives a normal disconnect with code 0 and is detached from the account, but stays in the
	 * set for the next login. Without an account the callback succeeds at once; in both cases the
	 * account, cached name and logged-in flag are reset.
	 */
	@Override
	public void logout(final IWxCallback callback) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		synchronized (this) {
			LogUploader2.info(TAG, "logout ");
			ImSdkFacade.setEnableAutoLogin(false);
			if (wxAccount != null) {
				wxAccount.loginOut(callback);
				for (IYWConnectionListener l : connectionListeners) {
					l.onDisconnect(0, "正常登出");
					wxAccount.removeLoginStateListener(l);
				}
			} else {
				if (callback != null) {
					callback.onSuccess();
				}
			}
			if (wxAccount != null) {
				ImSdkFacade.removeLoginAccount(wxAccount.getLid());
			}
			conversationManager.clearListener();
			contactManager.clearListener();
			AlarmReceiver.stopAwake(IMChannel.getApplication());
			cachedUserName = null;
			wxAccount = null;

			loggedIn = false;
			LoginSettings.setHasLogout();
		}
	}

	@Deprecated
	public YWConversationManager getConversationManager() {

		return conversationManager;
	}

	public IYWConversationService getConversationService() {

		return conversationManager;
	}

	@Deprecated
	public YWTribeManager getTribeManager() {
		return tribeManager;
	}

	public ITribeManager getWXTribeManager() {
		// Only while logged in; otherwise returns null.
		if (null != wxAccount && loggedIn) {

			return wxAccount.getTribeManager();
		} else {

			return null;
		}
	}

	public IYWTribeService getTribeService() {
		return tribeManager;
	}

	public ContactManagerImpl getContactManager() {
		return contactManager;
	}

	/**
	 * Needs a current account; it has no null check.
	 */
	public IContactManager getWXContactManager() {
		return wxAccount.getContactManager();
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

	/**
	 * 获取IM服务器的时间戳
	 */
	public long getServerTime() {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// Falls back to the device clock when there is no account.
		long time = System.currentTimeMillis();
		if (wxAccount != null) {
			time = wxAccount.getServerTime();
		}

		return time;
	}

	public AccountImpl getWxAccount() {
		return wxAccount;
	}

	/**
	 * Used by loginAccount when it is set; otherwise loginAccount fetches a session id itself.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public IYWLoginStateCallback getLoginStateCallback() {
		return loginStateCallback;
	}

	public void setLoginStateCallback(IYWLoginStateCallback loginStateCallback) {
		this.loginStateCallback = loginStateCallback;
	}

	/**
	 * 判断当前PCWW是否在线
	 */
	public boolean isPCWWOnline() {
		return wxAccount != null ? wxAccount.isPCOnline() : false;
	}

	public IIMConfig getInternalConfig() {
		return wxAccount != null ? wxAccount.getInternalConfig() : null;
	}

	public String getAppKey() {
		// Lazily cached from the channel manager; a non-empty value from setAppKey takes
		// precedence.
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

	/**
	 * PC在线时是否仍通知消息
	 */
	public boolean isNotifyMsgWhenPCWWOnline() {
		return wxAccount != null ? wxAccount.getWXContext().isNotifyMsgWhenPCWWOnline() : false;
	}

	public void setNotifyMsgWhenPCWWOnline(boolean isDetras) {
		// Ignored when there is no account; the value is not kept for a later account.
		if (null != wxAccount) {
			wxAccount.getWXContext().setNotifyMsgWhenPCWWOnline(isDetras);
		}
	}
}
