/*
 * Runs single sign-on login on top of SsoLogin: it reads the stored SSO entries, filters them by
 * an expiry window, and then either reports no account, returns an entry directly, or asks the
 * user through a confirmation dialog. loginWithType must run off the main thread because it can
 * block on a synchronous Mtop request. The no-account, success and dialog steps are posted to
 * mHandler, while the NO_ACCOUNT_MATCHED failure is reported on the calling thread. Each login
 * starts a WhiteListUpdateThread, and updateWhiteList stores the fetched expiry setting in default
 * SharedPreferences, where getSsoExpireTime reads it.
 */
package com.taobao.android.ssologinwrapper;

import android.accounts.AuthenticatorException;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.pnf.dex2jar0;
import com.taobao.android.sso.CalledFromWrongThreadException;
import com.taobao.android.sso.SsoManager;
import com.taobao.android.sso.SsoStatesChangedListener;
import com.taobao.android.sso.UserInfo;
import com.taobao.android.ssologinwrapper.remote.ISsoRemoteRequestParam;
import com.taobao.android.ssologinwrapper.remote.getssoviewinfo.ComTaobaoMtopLoginSsoGetSsoViewInfoRequest;
import com.taobao.android.ssologinwrapper.remote.getssoviewinfo.ComTaobaoMtopLoginSsoGetSsoViewInfoResponse;
import com.taobao.android.ssologinwrapper.remote.getwhitelist.ComTaobaoMtopLoginSsoGetSsoPropertiesRequest;
import com.taobao.android.ssologinwrapper.remote.getwhitelist.ComTaobaoMtopLoginSsoGetSsoPropertiesResponse;
import com.taobao.android.ssologinwrapper.remote.getwhitelist.ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData;
import com.taobao.android.ssologinwrapper.remote.invalidssotoken.ComTaobaoMtopLoginSsoInvalidSsoTokenRequest;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.global.SDKUtils;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

import unnamed.ClassRefAnchor;
import unnamed.NoAccountRunnable;
import unnamed.SsoLoginSuccessRunnable;
import unnamed.ConfirmCancelListener;
import unnamed.ConfirmListener;
import unnamed.PopDialogRunnable;
import unnamed.WhiteListUpdateThread;

public class SsoLoginWrapper {
	/**
	 * Supplies the umid token, apdid and ttid for remote requests; loginWithType and logout skip
	 * their requests when it is null.
	 */
	private ISsoRemoteRequestParam mBaseParam;
	private SsoLogin mSsoLogin;
	public Context mApplicationContext;
	/**
	 * Bound to the main looper, so every runnable posted here runs on the UI thread.
	 */
	public Handler mHandler;
	public SsoLoginConfirmView mConfirmView;
	public SsoLoginConfirmDialog mConfirmDialog;
	private static final String PRE_REMOTE_VERSION = "remoteversion";
	private static final String PRE_TIME_IN_MILLIS = "pretimestamp";
	/**
	 * 24 hours in milliseconds, 86,400,000.
	 */
	private static final long WHITELIST_UPDATE_INTERVAL = 1000 * 60 * 60 * 24;
	public static final String SHARED_PREFS_SSO = ".sso.whitelist";
	private static final String USE_HTTPS_CONNECT = "userhttpsconnect";
	private static final String SSO_EXPIRE_TIME_IN_MILLIS_KEY = "ssotimestamp";
	/**
	 * Default expiry of 14 days, 1,209,600,000 ms, used when no positive server value is stored;
	 * the int product fits because it is below 2^31-1.
	 */
	public static long SSO_EXPIRE_TIME_IN_MILLIS = 1000 * 60 * 60 * 24 * 14;

	public SsoLoginWrapper(Context context,ISsoRemoteRequestParam baseParam) {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		mSsoLogin = new SsoLogin(context);
		this.mApplicationContext = context;
		this.mHandler = new Handler(mApplicationContext.getMainLooper());
		mBaseParam = baseParam;
	}

	/**
	 * 开始登录
	 * 
	 * @param showDialog
	 * 				置顶流程选项，true，弹窗显示单点登录的信息，false，直接跳转
	 * @param listener
	 *            SSO登录后结果回调
	 */
	public void loginWithType(String accountType, boolean showDialog,
			Context activityContext, SsoLoginResultListener listener) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean isSuccess = false;
		// Throws CalledFromWrongThreadException on the main thread, because the steps below may
		// block on a synchronous network request.
		if (Thread.currentThread().getId() == Looper.getMainLooper().getThread()
				.getId()) {
			throw new CalledFromWrongThreadException();
		}
		
		// Below Honeycomb the dialog is turned off, and false is what reaches popDialog.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			showDialog = false;
		} 
		
		// The refresh runs on its own thread, so the expiry read below may still see the
		// previously stored value.
		asyncUpdateWhiteList();

		List<UserInfo> userInfos = mSsoLogin.peekSsoInfo();

		Log.d("ssologin", "userInfos length = "+userInfos.size());
		
		UserInfo validSsoInfo = null;
		
		//单点信息过期时间
		long ssoExpireTime = getSsoExpireTime();
		
		// 判断是否有当前账号类型的有效SSO-TOKEN信息，没有则取第一条有效信息
		boolean hasSameAccountType = false;
		// The first entry whose type equals accountType and whose token is valid is chosen and
		// ends the loop. If none matches, the last pass takes entry 0 when it is valid. Example:
		// types [B, A] with accountType A picks index 1 with hasSameAccountType true, and
		// accountType C picks index 0 with it false. An empty list skips the loop, leaving
		// validSsoInfo null.
		for (int i = 0; i< userInfos.size(); i++) {
			UserInfo userInfo = userInfos.get(i);
			if (accountType.equals(userInfo.mAccountType)
					&& isSsoValid(userInfo.mTokenTimestamp,ssoExpireTime)) {
				hasSameAccountType = true;
				validSsoInfo = userInfo;
				break;
			}
			if(validSsoInfo == null){
				if(i==(userInfos.size()-1)){
					UserInfo stubSso = userInfos.get(0);
					if (isSsoValid(stubSso.mTokenTimestamp,ssoExpireTime)) {
						validSsoInfo = stubSso;
					}
				}
			}
		}
		
		// No usable entry: NoAccountRunnable is posted to the main thread.
		if (null == validSsoInfo) {
			if (listener != null) {
				// 在主线程回调
				mHandler.post(new NoAccountRunnable(this, listener));
			}
		} else if (hasSameAccountType) { 
			//SSO信息来自其他应用则弹窗确认，来自本应用则直接回调登录
			if (null == validSsoInfo.mShareApp ||
					!validSsoInfo.mShareApp.equals(getAppName())) {
				// The share app is compared with the label from getAppName, not with a package
				// name.
				popDialog(showDialog, activityContext, validSsoInfo, listener);
			} else {
				postSsoLoginResultListener(listener,validSsoInfo);
			}
		} else { //没有匹配的账号类型，使用第一条有效SSO信息
			//获取用户昵称头像信息
			if (mBaseParam != null) {
				// A fallback entry of another account type needs its nickname and photo, fetched
				// by a blocking Mtop call keyed by that entry's SSO token.
				ComTaobaoMtopLoginSsoGetSsoViewInfoRequest viewInfoRequest = new ComTaobaoMtopLoginSsoGetSsoViewInfoRequest();
				viewInfoRequest.setUmidToken(mBaseParam.getUmidToken());
				viewInfoRequest.setApdid(mBaseParam.getApdid());
				viewInfoRequest.setSsoToken(validSsoInfo.mSsoToken);
				MtopResponse mtopResponse = Mtop.instance(activityContext)
						.build(viewInfoRequest, mBaseParam.getTtid()).setBizId(94).syncRequest();
				if (null != mtopResponse) {
					ComTaobaoMtopLoginSsoGetSsoViewInfoResponse response = (ComTaobaoMtopLoginSsoGetSsoViewInfoResponse) MtopConvert
							.mtopResponseToOutputDO(mtopResponse,ComTaobaoMtopLoginSsoGetSsoViewInfoResponse.class);
					if (null != response && null != response.getData()) {
						// isSuccess becomes true only when the response converts with data and the
						// API reports success; the nick and photo are copied in as soon as data is
						// present.
						isSuccess = mtopResponse.isApiSuccess();
						validSsoInfo.mNick = response.getData().accountName;
						validSsoInfo.mPhotoUrl = response.getData().logo;
					}
				}
			}
			// Without mBaseParam, or after a failed lookup, NO_ACCOUNT_MATCHED reaches the
			// listener directly on this worker thread rather than through mHandler.
			if (isSuccess) {
				popDialog(showDialog, activityContext, validSsoInfo, listener);
			} else {
				if (listener != null) {
					listener.onFailedResult(SsoLoginResultListener.NO_ACCOUNT_MATCHED);
				}
			}
		}
	}

	/**
	 * 当前有多个SSO信息时，由开发者选择一个退出
	 * 
	 * @param userNick
	 *            用户昵称
	 * @param accountType
	 *            账号类型
	 * @return 是否成功退出
	 */
	public boolean logout(String userNick, String accountType) throws AuthenticatorException, SsoManager.UnauthorizedAccessException{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// An empty nick or account type returns false without touching the stored entries.
		if (TextUtils.isEmpty(userNick) || TextUtils.isEmpty(accountType)) {
			return false;
		}
		String ssoToken = "";
		List<UserInfo> userInfos = mSsoLogin.peekSsoInfo();

		Log.v("ssologin", "logout userinfos length: "+userInfos.size() + " | nick: " + userNick + " | accountType: " + accountType + " | appName: " + getAppName());
		// Every entry is scanned; if several match both nick and type, the token of the last match
		// is the one kept.
		for (UserInfo userInfo : userInfos) {
			Log.d("ssologin", "exit userinfo: mNick="+userInfo.mNick+" | mAccountType="+userInfo.mAccountType+" | mShareApp="+userInfo.mShareApp);
			if (userNick.equals(userInfo.mNick) && accountType.equals(userInfo.mAccountType)) {
				ssoToken = userInfo.mSsoToken;
			}
			
		}
		// The return value is true only when the local logout succeeds and the remote invalidation
		// is also sent, which needs mBaseParam, a found token, an apdid and a umid token.
		boolean result = mSsoLogin.logout(userNick, accountType);
		if (result && null != mBaseParam) {
			if (!TextUtils.isEmpty(ssoToken) && !TextUtils.isEmpty(mBaseParam.getApdid())
					&& !TextUtils.isEmpty(mBaseParam.getUmidToken())) {
				ComTaobaoMtopLoginSsoInvalidSsoTokenRequest invalidSsoTokenRequest = new ComTaobaoMtopLoginSsoInvalidSsoTokenRequest();
				invalidSsoTokenRequest.setTtid(mBaseParam.getTtid());
				invalidSsoTokenRequest.setUmidToken(mBaseParam.getUmidToken());
				invalidSsoTokenRequest.setApdid(mBaseParam.getApdid());
				invalidSsoTokenRequest.setSsoToken(ssoToken);

				// Sent asynchronously; its outcome does not change the true returned here.
				Mtop.instance(mApplicationContext).build(invalidSsoTokenRequest,mBaseParam.getTtid()).setBizId(94).asyncRequest();
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取所有有效的SSO-TOKEN
	 */
	public List<UserInfo> getSsoUserInfos() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// 判断是否有SSO-TOKEN信息
		List<UserInfo> userInfos = mSsoLogin.peekSsoInfo();
		List<UserInfo> ssoInfos = new ArrayList<UserInfo>();
		long ssoExpireTime = getSsoExpireTime();
		for (UserInfo userInfo : userInfos) {
			// Null entries are skipped; the result is a new list that holds only the entries still
			// inside the expiry window.
			if(userInfo == null){
				continue;
			}
			if (isSsoValid(userInfo.mTokenTimestamp,ssoExpireTime)) {
				ssoInfos.add(userInfo);
			}
		}
		return ssoInfos;
	}

	/**
	 * 
	 * @param listener  SSO登录回调
	 */
	private void postSsoLoginResultListener(SsoLoginResultListener listener, UserInfo validSsoInfo) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (listener != null) {
			(mHandler).post(new SsoLoginSuccessRunnable(this, listener, validSsoInfo));
		}
	}

	/**
	 * 组装详细信息UI
	 */
	public final SsoLoginConfirmView assembleView(Context activityContext, UserInfo userInfo) {
		// The view and the dialog are created once and reused, and created again when a different
		// activity context is passed. Otherwise later calls only refresh the user info and the listeners.
		if (mConfirmView == null || mConfirmView.getContext() != activityContext) {
			mConfirmView = new SsoLoginConfirmView(activityContext);
		}
		// Runs on every call, so a reused view shows the newest entry.
		mConfirmView.setUserInfo(userInfo);
		return mConfirmView;
	}

	/**
	 * 组装弹框UI
	 */
	public final SsoLoginConfirmDialog assembleDialog(Context activityContext,
			SsoLoginConfirmView ssoLoginConfirmView,
			final UserInfo userInfo, final SsoLoginResultListener ssoLoginResultListener) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// 初始化弹窗UI 
		if (mConfirmDialog == null || mConfirmDialog.getContentView() != ssoLoginConfirmView) {
			// A new dialog is built when none exists or when a different view object is passed,
			// compared by identity; otherwise the existing dialog is reused.
			mConfirmDialog = new SsoLoginConfirmDialog(activityContext,ssoLoginConfirmView);
		}
		// 弹窗UI按钮点击响应事件
		mConfirmDialog.setOnCancelListener(new ConfirmCancelListener(this, ssoLoginResultListener));
		// Both listeners are replaced on every call, so a reused dialog reports to the latest
		// result listener and user info.
		mConfirmDialog.getContentView().setSsoLoginConfirmListener(new ConfirmListener(this, ssoLoginResultListener, userInfo));

		return mConfirmDialog;
	}

	/**
	 * 弹窗UI到固定view
	 */
	private void popDialog(boolean showDialog, Context activityContext, UserInfo validSsoInfo,
			SsoLoginResultListener listener) {
		// PopDialogRunnable gets showDialog and the activity context and runs on the main looper,
		// since Android dialogs must be shown from the UI thread.
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// 在主线程弹出确认框
		mHandler.post(new PopDialogRunnable(this, showDialog, validSsoInfo, listener, activityContext));
	}

	/**
	 * 更新单点白名单、密钥过期时间配置信息
	 */
	public final void updateWhiteList() throws AuthenticatorException,SsoManager.UnauthorizedAccessException{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mApplicationContext);
		// A missing timestamp reads as 0, so the first call always fetches; an empty version is
		// sent when none is saved.
		long timeInMillis = preferences.getLong(PRE_TIME_IN_MILLIS, 0);
		String remoteVersion = preferences.getString(PRE_REMOTE_VERSION, "");
		// 时间间隔一天
		if (System.currentTimeMillis() - timeInMillis > WHITELIST_UPDATE_INTERVAL) {
			// Example: a saved stamp 25 hours old exceeds 86,400,000 ms and fetches, while one 23
			// hours old returns without a request.
			ComTaobaoMtopLoginSsoGetSsoPropertiesRequest propertiesRequest = new ComTaobaoMtopLoginSsoGetSsoPropertiesRequest();
			propertiesRequest.setVersion(remoteVersion);
			propertiesRequest.setPlatform(1L);

			MtopResponse mtopResponse = Mtop.instance(mApplicationContext)
					.build(propertiesRequest,mBaseParam.getTtid()).setBizId(94).syncRequest();

			if (null != mtopResponse) {
				if (mtopResponse.isApiSuccess()) {
					ComTaobaoMtopLoginSsoGetSsoPropertiesResponse response = (ComTaobaoMtopLoginSsoGetSsoPropertiesResponse) MtopConvert
									.mtopResponseToOutputDO(mtopResponse,ComTaobaoMtopLoginSsoGetSsoPropertiesResponse.class);
					if (null != response && null != response.getData()) {
						ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData responseData = response.getData();
						// The server expiry is multiplied by 1000 before storing, so 1,209,600 is
						// stored as 1,209,600,000; the HTTPS flag is saved alongside.
						preferences.edit().putBoolean(USE_HTTPS_CONNECT, responseData.httpsSupport)
								.putLong(SSO_EXPIRE_TIME_IN_MILLIS_KEY, responseData.ssoExpireTime * 1000L)
								.commit();
						// A 304 reply or a reply without signatures keeps the stored whitelist and
						// version unchanged.
						if (mtopResponse.getResponseCode() != 304 && null != responseData.getSignatures()) {
							mSsoLogin.updateWhiteList(responseData.getSignatures(), SDKUtils.getCorrectionTimeMillis());
							preferences.edit().putString(PRE_REMOTE_VERSION,responseData.version).commit();
						}
					}
					// The fetch time is saved only after the API reports success, so a failed call
					// retries on the next login; the server-corrected clock is used when it is
					// positive.
					preferences.edit()
							.putLong(PRE_TIME_IN_MILLIS,
									SDKUtils.getCorrectionTimeMillis() > 0 ? SDKUtils.getCorrectionTimeMillis() : System.currentTimeMillis())
							.commit();
				}
			}
		}
	}

	@SuppressLint("InlinedApi")
	public void asyncUpdateWhiteList() {
		// Starts a new thread on every call and returns at once.
		new WhiteListUpdateThread(this).start();
	}

	/**
	 * 获取应用名称
	 * 
	 * @return 应用名称
	 */
	private String getAppName() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The label is loaded from the application info, the same text a launcher shows.
		return mApplicationContext.getApplicationInfo().loadLabel(mApplicationContext.getPackageManager()).toString();
	}

	/**
	 * 根据开发者请求需求分享SSOInfo。
	 * 
	 * @return true表示 成功，false 表示失败
	 */
	public boolean shareSsoToken(String userNick, String accountType,String sourceApp,String targetApp) throws AuthenticatorException,SsoManager.UnauthorizedAccessException{
		// Delegates directly to SsoLogin; its exceptions propagate unchanged.
		return mSsoLogin.shareSsoToken(userNick, accountType, sourceApp,targetApp);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void regSsoStateListener(SsoStatesChangedListener listener) {
		 mSsoLogin.regSsoStateListener(listener);
	}

	public void unRegSsoStateListener() {
		mSsoLogin.unRegSsoStateListener();
	}

	public String alipayAccountType() {
		return mSsoLogin.alipayAccountType();
	}

	public String taobaoAccountType() {
		return mSsoLogin.taobaoAccountType();
	}

	/**
	 * 获取SSO密钥过期时间
	 * @return 过期时间
	 */
	private long getSsoExpireTime() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		long ssoExpireTime = PreferenceManager.getDefaultSharedPreferences(mApplicationContext).getLong(SSO_EXPIRE_TIME_IN_MILLIS_KEY, -1);
		// A missing key yields -1, and a stored 0 or negative value also falls back to the 14-day
		// default.
		if(ssoExpireTime <= 0) {
			ssoExpireTime = SSO_EXPIRE_TIME_IN_MILLIS;
		}
		return ssoExpireTime;
	}
	
	/**
	 * 判断密钥是否有效
	 * @param userInfoTimeStamp 密钥更新时间
	 * @param ssoExpireTime 密钥过期时间
	 * @return 是否有效
	 */
	private boolean isSsoValid(long userInfoTimeStamp , long ssoExpireTime) {
		// A timestamp of 0 or less counts as valid with no age check. With the 14-day default, a
		// token stamped 13 days ago is valid and one stamped 15 days ago is not; exactly 14 days
		// still passes because the test is <=.
		return userInfoTimeStamp <= 0
				|| (System.currentTimeMillis() - userInfoTimeStamp) <= ssoExpireTime;
	}
}
