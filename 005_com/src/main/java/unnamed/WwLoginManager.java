/*
 * Bridges a web session to the IM SDK. When a web view hits a chat URL, the code remembers that
 * URL and logs the session's user into IM with a token fetched over RPC. It then opens the chat
 * screen for the URL. init must be called first with an AppContext; it registers the URL handler
 * and a listener that logs IM out when the web session ends. Failures fall back to opening the URL
 * in a trade web view, and state such as the pending URL, the IM kit and the main handler is
 * shared through static fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.WaitProgresssActivity;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.webview.handler.AbstractOverrideUrlHandler;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WwLoginManager {

	private static WwLoginManager instance = new WwLoginManager();
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Holds the last URL the handler caught. It is read later on the main thread to build the chat
	 * intent, and it is the fallback target. Each newly caught URL replaces it.
	 */
	private static String pendingUrl = "";
	private String dialogUrlPrefix = "#!dialog-";
	private AppContext appContext;
	/**
	 * Set only by doLoginIM, so init's listener does nothing until a login has been attempted.
	 */
	private static YWIMKit imKit;

	private static final Map<String, String> sessionListenerScope = Collections.singletonMap("scope", "Taobao");

	class OpenWwUrlHandler extends AbstractOverrideUrlHandler {

		private OpenWwUrlHandler() {
		}

		@Override
		public boolean isURLSupported(String url) {
			// When the icon-click setting is off, every URL is declined.
			if (!SessionAccountAdapter.getInstance().getEnableOpenWWFromIconClick()) {
				return false;
			}
			return YWUIAPI.shouldHandleUrlForChatting(url);
		}

		@Override
		public boolean handleWithoutException(WebView webView, String url) {
			// Stored before any check, so both branches below and the login callbacks see this
			// URL.
			pendingUrl = url;

			SessionService session = getSessionService();
			if (session == null) {
				return false;
			}

			if (((Session) session.getSession().data).isLogin()) {
				startLogin((Activity) webView.getContext());
			}
			else {
				showLogin((Activity) webView.getContext());
			}
			return true;
		}
	}

	public void init(AppContext appContext) {
		this.appContext = appContext;
	    if (this.appContext != null) {
	    	this.appContext.registerService(new Class[] {OverrideURLHandler.class}, new OpenWwUrlHandler(), null);
			this.appContext.registerService(new Class[] {SessionListener.class}, new SessionListener() {
				@Override
				public void onStateChanged(Session session) {
					// Acts only when the session logs out, an IM kit exists, and the IM core is
					// not idle.
					if (!session.isLogin() && imKit != null) {
						IMLoginAccount imCore = imKit.getIMCore();
						if (imCore != null && imCore.getLoginState() != YWLoginState.idle) {
							imCore.logout(null);
						}
					}
				}
			}, sessionListenerScope);
	    } else {
	        LogUploader2.debug("LoginByIM", "init mAppContext is null");
	    }

	}

	public static WwLoginManager getInstance() {
		return instance;
	}
	
	private void showToast(final String msg) {
	        // Posted to the main looper, because startLogin calls this from a worker thread.
	        mainHandler.post(new Runnable() {
	            @Override
	            public void run() {
	                Toast.makeText(appContext.getAndroidContext(), msg, Toast.LENGTH_SHORT).show();
	            }
	        });
	}

	/**
	 * If the activity cannot be started, falls back to opening pendingUrl in the trade web view.
	 */
	public void showLogin(Activity activity) {
		try {
			Intent intent = new Intent(activity.getApplicationContext(),
					WaitProgresssActivity.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			openTradeWebView(activity, pendingUrl);
		}
	}

	/**
	 * Takes the text between the first '-' after the marker and the first "--". For
	 * "a#!dialog-x-123--y", the rest is "x-123--y", the start is 2 and the end is 5, giving "123".
	 * Any missing part, or a "--" that does not come after that '-', gives "".
	 */
	private String extractItemId(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		int index = url.indexOf(dialogUrlPrefix);
		if (index == -1) {
			return "";
		}
		String tmp = url.substring(
				index + dialogUrlPrefix.length(), url.length());
		int idx = tmp.indexOf('-');
		if (idx == -1) {
			return "";
		}
		idx++;
		int endIdx = tmp.indexOf("--");
		if (endIdx == -1 || endIdx <= idx) {
			return "";
		}
		tmp = tmp.substring(idx, endIdx);

		return tmp;
	}

	/**
	 * The network work runs on a new thread, which reads the session again and does nothing if it
	 * is no longer logged in. A failed fetch or parse still passes an empty token on to the login.
	 */
	public void startLogin(final Activity activity) {
		final SessionService sessionService = getSessionService();
		if (sessionService == null) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				Session session = (Session) sessionService.getSession().data;
				if (session.isLogin()) {
					showToast("旺旺正在登录中");
					String imToken = fetchWwToken();
					String token = parseToken(imToken);
					
					doLoginIM(((Session) getSessionService().getSession().data).getUser().id, token, activity);
				}
			}
		}).start();
	}

	private void doLoginIM(String userId, String imToken, final Activity activity) {
		ImSdkFacade.getInstance();
		// IM平台初始化
		if (TextUtils.isEmpty(YWChannelManager.getAppKey())) {
			new SyncTaskRunner().syncRun(new Runnable() {
				@Override
				public void run() {
					ImSdkFacade.init((Application) appContext.getAndroidContext().getApplicationContext(), appContext.getAppKey());
				}
			});
		}
		LoginParam2 loginParam = LoginParam2.createLoginParam(userId, imToken);
		loginParam.setUserId(userId);
		loginParam.setPwdType(YWPwdType.openimid);
		loginParam.setServerType(0);
		//登录至IM平台
		imKit = (YWIMKit) ImSdkFacade.getIMKitInstance(YWAccountType.wx);
		IYWLoginService imLoginService = imKit.getIMCore().getLoginService();

		// A second kit, keyed by the user id with a fixed prefix, is logged out if it exists and
		// has not reached the success state.
		YWIMKit mainKit = (YWIMKit) ImSdkFacade.getIMKitInstance("cntaobao" + userId);
		if (mainKit != null
				&& mainKit.getIMCore().getLoginState() != YWLoginState.success) {
			mainKit.getLoginService().logout(null);
		}
		// On success, the chat intent for pendingUrl is built and started on the main thread with
		// NEW_TASK, carrying the extracted item id; a null intent is only logged. On error, the
		// URL opens in the trade web view instead.
		imLoginService.login(loginParam, new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				LogUploader2.debug("LoginByIM", "doLoginIM onSuccess");
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = imKit.getChattingActivityIntentFromUrl(pendingUrl);
						if (intent == null) {
							LogUploader2.debug("LoginByIM", "get intent is null url=" + pendingUrl);
						}
						else {
							intent.putExtra("itemid", extractItemId(pendingUrl));
							intent.putExtra("caller", "tae_caller_flag");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					}
				});
			}

			@Override
			public void onError(int errCode, String errMsg) {
				LogUploader2.error("LoginByIM", "登录失败 doLoginIM onError =" + errCode + " info=" + errMsg);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						openTradeWebView(activity, pendingUrl);
					}
				});
			}

			@Override
			public void onProgress(int proress) {
			}
		});
	}

	/**
	 * Invokes the RPC service with an empty parameter map. Any throwable, including a missing
	 * service, yields an empty string.
	 */
	private String fetchWwToken() {
		String wwToken = "";
		try {
		    RpcRequest request = new RpcRequest();
		    request.target = "thirdpartloginww";
		    request.version = "1.0.0";
		    request.params = new HashMap<String, String>();
		    RpcService rpcService = (RpcService) appContext.getService(RpcService.class, null);
		    wwToken = rpcService.invoke(request);
		} catch (Throwable e) {
			LogUploader2.error("LoginByIM", "获取WWToken失败 e=" + e.getMessage());
			wwToken = "";
		}
		return wwToken;
	}

	/**
	 * Expects JSON of the form {"data":{"token":...}}. Empty input or a JSON error yields an empty
	 * token.
	 */
	private String parseToken(String wwToken) {
		String token = "";
		try {
			if (!TextUtils.isEmpty(wwToken)) {
				JSONObject json = new JSONObject(wwToken);
				token = json.getJSONObject("data").getString("token");
			}
		}
		catch (JSONException ex) {
			LogUploader2.error("LoginByIM", "解析WWToken失败，token=" + wwToken);
			token = "";
		}
		return token;
	}

	private SessionService getSessionService() {
		if (appContext != null) {
			return (SessionService) appContext.getService(SessionService.class, null);
		}
		return null;
	}

	/**
	 * Tries the activity class by name first. If that class is absent, it tries an implicit intent
	 * action, and a missing handler is only logged. Returns false on every path.
	 */
	private boolean openTradeWebView(Activity activity, String url) {
		if (activity == null || TextUtils.isEmpty(url)) {
			LogUploader2.error("LoginByIM", "param is illegal activity="
					+ activity + " url=" + url);
			return false;
		}
		try {
			Intent i = new Intent(activity,
					Class.forName("com.alibaba.sdk.android.trade.ui.TradeWebViewActivity"));
			i.putExtra("url", url);
			activity.startActivity(i);
		} catch (ClassNotFoundException ex) {
			Intent intent = new Intent("COM_TAOBAO_TAE_SDK_TRADE_WEB_VIEW_ACTION");
			intent.putExtra("url", url);
			try {
				activity.startActivity(intent);
			} catch (android.content.ActivityNotFoundException e) {
				LogUploader2.error("LoginByIM", "no activity for trade web view url=" + url);
			}
		}

		return false;
	}
}
