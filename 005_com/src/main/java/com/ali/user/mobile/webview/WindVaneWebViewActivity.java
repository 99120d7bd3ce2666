/*
 * Hosts a WindVane UC web view in a portrait-only activity and decides, for each navigation,
 * whether to stay on the page or end the activity with a result. onCreate takes the start URL and
 * mSecurityId from saved state or the launching intent, builds the web view and registers the
 * "Verify" plugin. After the layout is inflated, init configures the settings, attaches the two
 * client subclasses and loads the page. Those clients hold the activity weakly and send titles and
 * navigations back into it. overrideUrlLoading turns sms links, the bridge callback and close
 * markers into results or new activities, and onDestroy tears the web view down and unregisters
 * the plugin.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.utils.BundleUtil;
import com.ali.user.mobile.utils.Utils;
import com.ali.user.mobile.windvane.SecurityGuardBridge;
import com.uc.webview.export.SslErrorHandler;
import android.webkit.WebSettings;
import com.uc.webview.export.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Properties;

public class WindVaneWebViewActivity extends BaseActivity {
	private String						Tag					= "WindVaneWebViewActivity";

	/**
	 * These markers are matched anywhere in a navigated URL. A closeW match finishes with result
	 * 720 and a closeAll match with 721; see overrideUrlLoading.
	 */
	protected static final String		WINDVANECLOSEW		= "aliusersdkwindvane=closeW";
	protected static final String		WINDVANECLOSEALL	= "aliusersdkwindvane=closeAll";

	//webview url
	protected String					mCurrentUrl;
	/**
	 * mUrl is the page loaded at startup, while mCurrentUrl follows every intercepted navigation
	 * and is what onSaveInstanceState stores.
	 */
	protected String					mUrl;
	/**
	 * Added to the result bundle when the bridge callback URL finishes the activity.
	 */
	protected String					mSecurityId;

	/**
	 * Guards onDestroy so teardown runs at most once; the finally block clears it even if teardown
	 * throws.
	 */
	private boolean						isWebviewAlive		= true;
	protected static final String		CALLBACK			= "https://www.alipay.com/webviewbridge";

	protected AUTitleBar				mAPTitleBar;
	protected RelativeLayout			mAPRelativeLayout;
	protected WVUCWebView				webview;
	protected WebUrlHelper				urlHelper;

	/**
	 * Holds the original user agent so onDestroy can put it back after init appended "
	 * Login.WebView".
	 */
	private String						curUA;

	/**
	 * Read by LoginWebChromeClient; when false, page titles are not shown anywhere in the title
	 * bar.
	 */
	public boolean						allowReadTitle		= true;

	/**
	 * Selects where page titles go: false puts them in the back button text, true in the title
	 * text.
	 */
	protected boolean					mNick				= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		try {
			// A recreated activity resumes from the last intercepted URL rather than the intent's
			// first URL.
			if (savedInstanceState != null) {
				mCurrentUrl = (String) savedInstanceState
						.getSerializable("URL");
				mUrl = mCurrentUrl;
				mSecurityId = (String) savedInstanceState
						.getSerializable("securityId");
			} else {
				mUrl = getIntent().getStringExtra(WVWebViewFragment.URL);
				mCurrentUrl = mUrl;
				mSecurityId = getIntent().getStringExtra(
						"securityId");
			}

		} catch (Exception e) {
			// If reading fails, the fields stay null and webViewLoadUrl then skips loading the
			// empty URL.
			e.printStackTrace();
		}

		urlHelper = new WebUrlHelper();
		// The web view is built here but added to the container only in init, because the
		// container exists only after setContentView.
		webview = new WVUCWebView(this);
		// Registered on every creation and paired with the unregisterPlugin call in onDestroy.
		WVPluginManager.registerPlugin("Verify", SecurityGuardBridge.class);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		webview.setLayoutParams(layoutParam);

		setContentView(R.layout.aliuser_windvane);
		// Must follow setContentView, because findViewById returns the title bar and container
		// only after inflation.
		afterSetContentView();
	}

	private void afterSetContentView() {
		mAPTitleBar = (AUTitleBar) findViewById(R.id.titleBar_windvane);
		mAPRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_windvane);
		init();
		initBackButton();
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void init() {
		mAPRelativeLayout.addView(webview);
		webview.setVerticalScrollbarOverlay(true);
		WebSettings settings = webview.getSettings();

		settings.setSupportMultipleWindows(false);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDomStorageEnabled(true);
		// The cache lives in an app-private directory.
		String appCachePath = getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setBuiltInZoomControls(false);

		try {
			// If this throws, curUA stays null, the suffix is not added, and onDestroy skips
			// restoring it.
			curUA = webview.getUserAgentString();
			settings.setUserAgentString(curUA + " Login.WebView");
		} catch (Exception e) {
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			// Repeats setDomStorageEnabled(true) through reflection; a failure is only logged.
			try {
				Method setDomStorageEnabled = webview.getSettings()
						.getClass().getMethod("setDomStorageEnabled",
								new Class[] { boolean.class });
				if (setDomStorageEnabled != null) {
					setDomStorageEnabled.invoke(webview.getSettings(),
							new Object[] { true });
				}
			} catch (Exception e) {
				AliUserLog.e(Tag, "2.2 setDomStorageEnabled Failed!");
			}
		}

		setWebChromClient();
		setWebViewClient();
		try {
			// Removes these named JavaScript interfaces before the first page loads; any error is
			// printed and ignored.
			webview.removeJavascriptInterface("searchBoxJavaBridge_");
			webview.removeJavascriptInterface("accessibility");
			webview.removeJavascriptInterface("accessibilityTraversal");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs last so both clients are attached when the first page starts.
		webViewLoadUrl(mUrl);
	}
	
	private void webViewLoadUrl(String url){
		if(!TextUtils.isEmpty(url)){
			webview.loadUrl(url);
		}
	}

	private void setWebChromClient() {
		webview.setWebChromeClient(new LoginWebChromeClient(this));
	}

	private void setWebViewClient() {
		webview.setWebViewClient(new LoginWebViewClient(this));
	}

	/**
	 * The weak reference keeps the web view's client from holding a finished activity alive; once
	 * it is cleared, callbacks skip the activity part.
	 */
	static class LoginWebChromeClient extends WVUCWebChromeClient {
		WeakReference<WindVaneWebViewActivity> reference;

		public LoginWebChromeClient(WindVaneWebViewActivity activity) {
			reference = new WeakReference<WindVaneWebViewActivity>(activity);
		}

		@Override
		public void onReceivedTitle(WebView webview, String title) {
			WindVaneWebViewActivity activity = reference.get();
			if (activity != null) {
				if(activity.allowReadTitle){
					if(!activity.mNick){
						activity.mAPTitleBar.setBackButtonText(title);
					}else{
						activity.mAPTitleBar.setTitleText(title);
					}
				}
			}
			// The superclass handler runs whether or not a title was shown.
			super.onReceivedTitle(webview, title);
		}
	}

	static class LoginWebViewClient extends WVUCWebViewClient {
		WeakReference<WindVaneWebViewActivity> reference;

		public LoginWebViewClient(WindVaneWebViewActivity activity) {
			super(activity);
			reference = new WeakReference<WindVaneWebViewActivity>(activity);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The superclass result here is discarded. If the activity does not claim the URL, the
			// superclass is asked again and its answer is returned, so an unclaimed URL reaches it
			// twice.
			super.shouldOverrideUrlLoading(view, url);
			boolean isOverrided = false;

			WindVaneWebViewActivity activity = reference.get();
			if (activity != null) {
				try {
					isOverrided = activity.overrideUrlLoading(view, url);
				} catch (Exception e) {
					AliUserLog.e("WebViewActivity",
							"webview内跳转地址有问题" + url);
				}
			}
			if (!isOverrided) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			return isOverrided;
		}

		@Override
		public void onReceivedSslError(WebView webview, SslErrorHandler handler,
				SslError error) {
			AliUserLog.e("WebViewActivity", "已忽略证书校验的错误！");
			//add ut
			try {
				// Reports an event with the page URL and app key when each is present, then leaves
				// the handling of the error to the superclass.
				Properties data = new Properties();
				if (webview.getUrl() != null) {
					data.setProperty("url", webview.getUrl());
				}
				if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider()
						.getAppkey())) {
					data.setProperty("appName", DataProviderFactory
							.getDataProvider().getAppkey());
				}

				Utils.sendUT("Event_ReceivedSslError", data);
			} catch (Exception e) {
				// A reporting failure is printed so that the superclass call below still runs.
				e.printStackTrace();
			}
			super.onReceivedSslError(webview, handler, error);
		}

		@Override
		public void onPageFinished(WebView webview, String url) {
			super.onPageFinished(webview, url);
		}
	}

	/**
	 * @Description 判断是否在webview内跳转
	 */
	@SuppressLint("NewApi")
	protected boolean overrideUrlLoading(WebView view, String curUrl) {
		// Records every navigation before deciding, including ones that end the activity.
		mCurrentUrl = curUrl;
		boolean isOverrided = false;

		// Query parameters become a bundle; a null result is replaced by an empty one, so the
		// getString calls below return null rather than throw.
		Bundle bundle = BundleUtil.serialBundle(Uri.parse(curUrl).getQuery());
		if (null == bundle) {
			bundle = new Bundle();
		}
		String loadWithNewWebView = bundle.getString("havana_mobile_reg_otherWebView");

		// The first matching branch wins. A bridge URL whose action is neither empty nor "quit"
		// returns false without checking the later branches, so it loads normally.
		if (curUrl.startsWith("sms:")) {
			try {
				startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(curUrl)));
			} catch (Exception e) {
				AliUserLog.e("WebViewActivity", "sms exception" + curUrl);
			}
			// The URL is claimed even if no SMS app could be started.
			isOverrided = true;
		} else if (urlHelper.checkWebviewBridge(mCurrentUrl)) {
			if (!TextUtils.isEmpty(mSecurityId)) {
				bundle.putString("securityId", mSecurityId);
			}

			String action = bundle.getString("action");
			// For example, ?action=quit, or no action at all, finishes with result 258, adding the
			// query parameters plus securityId to the original intent's extras.
			if(TextUtils.isEmpty(action) || "quit".equals(action)){
				isOverrided = true;
				try {
					setResult(258, getIntent()
							.putExtras(bundle));
				}catch (Exception e){
					e.printStackTrace();
				}
				finish();
			}
		} else if(curUrl.contains(WINDVANECLOSEW)) {
			// The full URL is returned under the "windvane" extra.
			Intent intent = new Intent();
			intent.putExtra("windvane",curUrl);
			setResult(720,intent);
			finish();
			isOverrided = true;
		} else if(curUrl.contains(WINDVANECLOSEALL)) {
			Intent intent = new Intent();
			intent.putExtra("result","My name is windvanecloseall");
			setResult(721,intent);
			finish();
			isOverrided = true;
		} else if(loadWithNewWebView != null && "true".equals(loadWithNewWebView)){
			Intent intent = new Intent();
			intent.setClass(this, HtmlActivity.class);
			intent.putExtra(HtmlActivity.URL, curUrl);
			startActivity(intent);
			isOverrided = true;
		}
		return isOverrided;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		// The back key always cancels the activity instead of stepping back through page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancleOperation();
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	protected void initBackButton() {
		mAPTitleBar.setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancleOperation();
			}
		});
	}

	protected void cancleOperation() {
		// Shared by the back key and the title-bar button; finishes with RESULT_CANCELED and no
		// data.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * When Wv plugin starts a Activity for Result, it needs to use WVUCWebView's onActivityResult method
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (webview != null) {
			// Forwards results so WindVane plugins that started an activity for a result receive
			// them.
			webview.onActivityResult( requestCode,  resultCode,  data);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	public class WebUrlHelper {
		public boolean checkWebviewBridge(String url) {
			Uri bridgeUri = Uri.parse(url);
			// Null authority or path parts become the text "null", so URLs such as sms: links fail
			// to match.
			String bridgeUrl = bridgeUri.getAuthority() + bridgeUri.getPath();
			Uri callbackUri = Uri.parse(CALLBACK);
			return TextUtils.equals(bridgeUrl, callbackUri.getAuthority() + callbackUri.getPath());
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		if (isWebviewAlive) {
			try {
				WebSettings settings = webview.getSettings();
				// Restores the original user agent before the web view is destroyed.
				if (!TextUtils.isEmpty(curUA)) {
					settings.setUserAgentString(curUA);
				}
				mAPRelativeLayout.removeView(webview);
				webview.removeAllViews();
				webview.setVisibility(View.GONE);
				webview.destroy();
			} catch (Throwable e) {
				e.printStackTrace();
			}finally{
				isWebviewAlive = false;
			}
		}
		// Runs even when teardown was skipped or failed.
		WVPluginManager.unregisterPlugin("Verify");
		AliUserLog.e(Tag, "destroy windvane activity +  ");
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AliUserLog.e(Tag, "onSaveInstanceState");
		// Nothing is saved while mCurrentUrl is null; securityId is stored only together with it.
		if (mCurrentUrl != null) {
			outState.putSerializable("URL", mCurrentUrl);
			outState.putSerializable("securityId", mSecurityId);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		AliUserLog.e(Tag, "onRestoreInstanceState");
		// Overwrites the same two fields onCreate already restored from this bundle.
		mCurrentUrl = (String) savedInstanceState.getSerializable("URL");
		mSecurityId = (String) savedInstanceState.getSerializable("securityId");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only logs; the orientation is fixed to portrait in onCreate.
		AliUserLog.e(Tag, "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
}
