/*
 * Hosts a web page in an embedded WebView for a login step and turns certain navigations into
 * native token logins. onCreate reads the URL, token, scene and related extras from the launching
 * intent and appends a callback parameter to the URL. It then builds the web view, and init
 * configures it, attaches the chrome and view clients and loads the page. The two static clients
 * reach the activity through weak references and route each navigation to overrideUrlLoading. That
 * method opens SMS links, or, for URLs whose host and path match the callback bridge, builds a
 * LoginParam and runs doTokenLogin, which ends by finishing the activity.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.utils.BundleUtil;
import com.ali.user.mobile.utils.StringUtil;
import android.webkit.WebSettings;
import com.uc.webview.export.WebView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Properties;

import unnamed.PropertiesUtil;

public class PlaceHolderActivity extends BaseActivity {
    private static String Tag = "login.PlaceHolderActivity";
    /**
     * Appended to the page URL as the callback parameter. checkWebviewBridge compares each
     * navigation's host and path against this address, ignoring scheme and query.
     */
    protected static final String CALLBACK = "https://www.alipay.com/webviewbridge";
    protected static final String TOWINDVANE = "aliusersdkwindvane=openwindvane";
    protected RelativeLayout mAPRelativeLayout;
    protected WVUCWebView mWebView;
    protected AUTitleBar mAPTitleBar;
    protected ProgressBar mProgressBar;
    protected int WindVaneRequest = 0;
    protected String mUrl;
    protected String mToken;
    protected String mSecurityId;
    protected String mLoginId;
    protected String mScene;
    protected boolean mNick = false;
    protected String mLoginType;
    /**
     * Passed as UrlKey to a new instance of this activity when the title bar's right button is
     * pressed.
     */
    String mHelperUrl;
    protected boolean isFromAccount;
    protected WebUrlHelper urlHelper;
    /**
     * Guards onDestroy so the web view teardown runs at most once. It is cleared in a finally
     * block, so it is cleared even when destroy throws.
     */
    private boolean isWebviewAlive = true;
    /**
     * firstAlert and proceed together decide whether onReceivedSslError shows its dialog.
     * firstAlert is cleared once a dialog has been shown, and proceed holds the button chosen in
     * the last dialog.
     */
    private boolean firstAlert = true;
    boolean proceed = false;

    /** 是否允许读取title */
    public boolean allowReadTitle = true;

    private LoginParam ssoLoginParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every extra is read inside one try block. An exception, such as a failing LoginParam
        // cast on the last read, leaves the fields after it at their defaults.
        try {
            mToken = getIntent().getStringExtra("UrlToken");
            mUrl = getIntent().getStringExtra("UrlKey");
            // addCallBack returns null for a null URL, and webViewLoadUrl then loads nothing.
            mUrl = addCallBack(mUrl);
            mSecurityId = getIntent().getStringExtra("securityId");
            mLoginId = getIntent().getStringExtra("UrlLoginId");
            mScene = getIntent().getStringExtra("UrlScene");
            isFromAccount = getIntent().getBooleanExtra("UrlFromAccount", false);
            mLoginType = getIntent().getStringExtra("UrlLoginType");
            ssoLoginParam = (LoginParam) getIntent().getSerializableExtra("loginParam");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The helper must exist before init starts loading, because overrideUrlLoading calls it
        // for every navigation.
        urlHelper = new WebUrlHelper();

        // The web view is created before the layout is set so that init, reached through
        // afterSetContentView, can add it to the container found in that layout.
        createWebView();
        setContentView(R.layout.aliuser_webview);
        afterSetContentView();

    }

    public AUTitleBar getmAPTitleBar() {
        return mAPTitleBar;
    }

    private void afterSetContentView(){
        // init needs both the title bar and the container, so the lookups come before the init
        // call.
        mAPTitleBar = (AUTitleBar) findViewById(R.id.titleBar);
        // The right button is wired only on API 17 and above, the same versions on which
        // onPageFinished injects the script that reports the helper URL.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mAPTitleBar.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PlaceHolderActivity.this, PlaceHolderActivity.class);
                    intent.putExtra("UrlKey", mHelperUrl);
                    startActivity(intent);
                }
            });
        }
        mAPRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_webview);
        mProgressBar = (ProgressBar)findViewById(R.id.web_progress_bar);
        init();
        initBackButton();
    }
    /**
     * 自定义返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleOperation();
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Reports RESULT_CANCELED to the caller and closes. Both the back key and the title bar back
     * button end up here.
     */
    public void cancleOperation() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private boolean isProtocalUrl(String url) {
        return (((url.startsWith("http://ab.alipay.com/agreement/contract.htm"))) || ((url.startsWith("http://www.taobao.com/go/chn/member/agreement.php"))));
    }

    /**
     * 是否加入callback参数
     * @param url
     * @return
     */
    public String addCallBack(String url) {
        if (url != null && (url.indexOf(CALLBACK) < 0)) {
            // url里面没有callback
            if (url.indexOf("?") > -1) {
                url += "&callback=" + CALLBACK;
            } else {
                url += "?callback=" + CALLBACK;
            }
        }
        return url;
    }

    /**
     * The view fills its parent. The method is protected, so a subclass can supply a different web
     * view before init adds it to the layout.
     */
    protected void createWebView(){
        mWebView = new WVUCWebView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    protected void init() {
        mAPRelativeLayout.addView(mWebView);
        mWebView.setVerticalScrollbarOverlay(true);
        initTitleBar(mUrl);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // -1 is the value of WebSettings.LOAD_DEFAULT.
        webSettings.setCacheMode(-1);
        webSettings.setBuiltInZoomControls(false);
        // enable DOM storage again through reflection
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            // Calls setDomStorageEnabled a second time through reflection. A failure is only
            // logged and does not stop loading.
            try {
                Method domStorage = mWebView.getSettings().getClass()
                        .getMethod("setDomStorageEnabled", boolean.class);
                if (domStorage != null) {
                    domStorage.invoke(mWebView.getSettings(), true);
                }
            } catch (Exception e) {
                AliUserLog.e(Tag, "2.2 setDomStorageEnabled Failed!",e);
            }
        }

        setWebChromClient();
        setWebViewClient();

        // Removes JavaScript interfaces with the names given here. An exception is printed and
        // loading continues.
        try{
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }catch (Exception e){
            e.printStackTrace();
        }
        webViewLoadUrl(mUrl);

    }

    protected void initBackButton() {
        mAPTitleBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleOperation();
            }
        });
    }

    /**
     * The url argument is not read. The method only hides the generic button.
     */
    private void initTitleBar(String url) {
        mAPTitleBar.setGenericButtonVisiable(false);
    }

    /**
     * Skips null or empty URLs, whether they come from onCreate or from a result with code 720.
     */
    private void webViewLoadUrl(String url) {
        if (!TextUtils.isEmpty(url))
            mWebView.loadUrl(url);
    }

    private void setWebChromClient() {
        mWebView.setWebChromeClient(new LoginWebChromeClient(this));
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new LoginWebViewClient(this));
    }

    /**
     * Holds the activity weakly so the client does not keep a finished activity alive, and each
     * callback checks it for null.
     */
    static class LoginWebViewClient extends WVUCWebViewClient {
        WeakReference<PlaceHolderActivity> reference ;
        public LoginWebViewClient(PlaceHolderActivity activity) {
            super(activity);
            reference = new WeakReference<PlaceHolderActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            PlaceHolderActivity activity = reference.get();
            if(activity != null){
                try {
                    ret = activity.overrideUrlLoading(view, url);
                } catch (Exception e) {
                    AliUserLog.e("PlaceHolderActivity", "webview内跳转地址有问题" + url,e);
                }
            }

            if (!ret)
                ret = super.shouldOverrideUrlLoading(view, url);
            return ret;
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedSslError(final WebView view, final com.uc.webview.export.SslErrorHandler handler, SslError error) {

            AliUserLog.e("PlaceHolderActivity","已忽略证书校验的错误！");

            //1、弹出对话框;2、展示弹出对话框的原因;3、埋点对应的事件记录弹出对话框的原因
            //监控ssl的错误埋点
            Properties exceptionProperties = new Properties();
            if (view.getUrl() != null) {
                exceptionProperties.setProperty("url", view.getUrl());
            }
            if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                exceptionProperties.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
            }

            UTAnalytics.getInstance().getDefaultTracker().send(
                    new UTHitBuilders.UTCustomHitBuilder("Event_ReceivedSslError").setProperties(
                            PropertiesUtil.convertPropertiesToMap(exceptionProperties)).build());

            final PlaceHolderActivity activity = reference.get();
            // A dialog is shown when the activity is gone, on the first error, or when the user
            // chose confirm last time; otherwise the superclass handles the error. For example, if
            // the user cancels the first dialog, firstAlert and proceed both become false and
            // later errors go to the superclass.
            if(activity == null || activity.firstAlert || activity.proceed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                String message = view.getContext().getResources().getString(R.string.ssl_error_info);
                builder.setPositiveButton(view.getContext().getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button lets the load continue and sets proceed, so the next
                        // error shows the dialog again.
                        handler.proceed();
                        if (activity != null) {
                            activity.proceed = true;
                        }
                    }
                });
                builder.setNeutralButton(view.getContext().getResources().getString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button stops the load and clears proceed.
                        handler.cancel();
                        if (activity != null) {
                            activity.proceed = false;
                        }
                    }
                });
                try {
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(view.getContext().getResources().getString(R.string.ssl_error_title));
                    alertDialog.setMessage(message);
                    alertDialog.show();

                    if (activity != null) {
                        // firstAlert is cleared only after show succeeds. If creating or showing
                        // the dialog throws, the next error shows it again.
                        activity.firstAlert = false;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                super.onReceivedSslError(view, handler, error);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 开始
            PlaceHolderActivity activity = reference.get();
            if(activity != null)
                activity.mAPTitleBar.setSwitchContainerVisiable(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (Debuggable.isDebug()) {
                AliUserLog.d(Tag, "url= onPageFinished " + url);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Debuggable.isDebug()) {
                    AliUserLog.d(Tag, "url= onPageFinished load url" + url);
                }
                // Injects a script that reads the hidden input with id aliusersdkHelperURL and
                // passes its value, or null, to window.HelperPageHandler.setUrl. Any script error
                // is caught inside the page.
                view.loadUrl("javascript:try{var hideUrlInput = document.getElementById('aliusersdkHelperURL'); if (hideUrlInput != null) window.HelperPageHandler.setUrl(hideUrlInput.value);else window.HelperPageHandler.setUrl(null);}catch(e){}");
            }

            // 结束
            PlaceHolderActivity activity = reference.get();
            // The progress bar is null-checked because it comes from a layout lookup.
            if(activity != null && activity.mProgressBar != null)
                activity.mProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

    }

    /**
     * Holds the activity weakly, like the view client.
     */
    static class LoginWebChromeClient extends WVUCWebChromeClient {
        WeakReference<PlaceHolderActivity> reference;
        public LoginWebChromeClient(PlaceHolderActivity activity) {
            super(activity);
            reference = new WeakReference<PlaceHolderActivity>(activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            PlaceHolderActivity activity = reference.get();
            if(activity != null && activity.allowReadTitle){
                activity.mAPTitleBar.setTitleText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, com.uc.webview.export.JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    /**
     * Passes cls as the receiver, which the reflection API ignores for static methods. Returns
     * null when the method is null or the call throws, and logs the failure.
     */
    public static <T> T invokeMethod(Class cls, Method m,
            Object... paramValue) {
        if (m != null) {
            try {
                @SuppressWarnings("unchecked")
                T res = (T) m.invoke(cls, paramValue);
                return res;
            } catch (Exception e) {
                AliUserLog.e(Tag, "invokeMethod error", e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up a class by name and calls its no-argument resetLoginFlag method. If the class or
     * method is absent, the exception is printed and nothing else happens.
     */
    private void resetLoginFlag() {
        try {
            String resetFlag = "com.taobao.login4android.constants.LoginStatus";
            Class<?> resetClass = Class.forName(resetFlag);
            Method resetLoginFlagMethod = resetClass
                    .getDeclaredMethod("resetLoginFlag");
            invokeMethod(resetClass, resetLoginFlagMethod);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }



    @SuppressLint("NewApi")
    protected boolean overrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        Uri uri = Uri.parse(url);
        Bundle b = BundleUtil.serialBundle(uri.getQuery());
        if (b == null)
            b = new Bundle();
        // An sms: URL is handed to the system as ACTION_SENDTO and counts as handled even if no
        // app can take it.
        if(url.startsWith("sms:")){
            try{
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(smsIntent);
            }catch(Exception e){
                AliUserLog.e("PlaceHolderActivity", "sms exception" + url);
            }
            ret = true;
        }else if (urlHelper.checkWebviewBridge(url)) {
            if (!TextUtils.isEmpty(mSecurityId))
                b.putString("securityId", mSecurityId);
            String action = b.getString("action");
            String token = b.getString("token");

            // A missing action, or the action quit, falls to the else branch and logs in with the
            // token from the intent. An action not listed below leaves ret false, so the
            // superclass decides.
            if(!TextUtils.isEmpty(action) && "quit".equals(action) == false) {
                // For example, "?action=relogin&token=abc" logs in with token abc, the scene from
                // the intent and the full query string. Unlike the branches below, relogin takes
                // its token from the URL.
                if ("relogin".equals(action)) {
                    LoginParam loginParam = new LoginParam();
                    loginParam.scene = mScene;
                    loginParam.token = token;
                    loginParam.h5QueryString = uri.getQuery();
                    doTokenLogin(loginParam);
                    ret = true;
                } else if ("mobile_confirm_login".equals(action)) {
                    LoginParam loginParam = new LoginParam();
                    loginParam.token = mToken;
                    loginParam.scene = mScene;
                    doTokenLogin(loginParam);
                    ret = true;
                } else if("trustLogin".equals(action)){
                    LoginParam loginParam = new LoginParam();
                    loginParam.scene = mScene;
                    loginParam.token = mToken;
                    doTokenLogin(loginParam);
                    ret = true;
                }else if (StringUtil.equals("continueLogin", action)) {
                    LoginParam loginParam = new LoginParam();
                    loginParam.token = mToken;
                    loginParam.scene = mScene;
                    loginParam.h5QueryString = uri.getQuery();
                    doTokenLogin(loginParam);
                    ret = true;
                }
            } else{
                LoginParam loginParam = new LoginParam();
                loginParam.token = mToken;
                loginParam.scene = mScene;
                doTokenLogin(loginParam);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Runs the login call on the calling thread and waits for its response. Success requires a
     * non-null return value and code 3000, and then the returned data is saved through reflection.
     * Otherwise, or on any exception, the login flag is reset.
     */
    private void doTokenLogin(LoginParam loginParam) {
        try {
            MtopMloginServiceLoginResponseData responseData = UserLoginServiceImpl
                    .getInstance().loginByToken(loginParam);
            if (responseData == null || responseData.returnValue == null
                    || responseData.code != 3000) {
                AliUserLog.e(Tag, "token login fail ");
                resetLoginFlag();
            } else {
                String loginResult = "com.taobao.login4android.login.LoginResultHelper";
                Class<?> loginResultClass = Class.forName(loginResult);
                Method loginMethod = loginResultClass.getDeclaredMethod(
                        "saveLoginData", LoginReturnData.class);
                invokeMethod(loginResultClass, loginMethod,
                        responseData.returnValue);

            }
        } catch (Exception exception) {
            resetLoginFlag();
            exception.printStackTrace();
        } finally {
            // The activity finishes on every path, whether the login succeeded, failed or threw.
            PlaceHolderActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
        case RESULT_OK:
            if (mWebView != null) {
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
            break;
        case 720: {
            String url = data.getStringExtra("windvane");
            webViewLoadUrl(url);
        }
            break;
        case 721: {
            finish();
        }
            break;
        default:
            if (mWebView != null) {
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
            break;
        }
        if (Debuggable.isDebug()) {
            AliUserLog.e(Tag, "call onActivityResult");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (isWebviewAlive) {
            try {
                mAPRelativeLayout.removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.setVisibility(View.GONE);
                mWebView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                isWebviewAlive = false;
            }
        }
        resetLoginFlag();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mWebView != null)
            mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Forwards resume to the web view.
        if (mWebView != null)
            mWebView.onResume();
        super.onResume();
    }

    /**
     * Inner class, so it needs an activity instance. onCreate creates it and overrideUrlLoading
     * uses it.
     */
    public class WebUrlHelper{
        /**
         * url 地址是否是 Bridge
         * @param url
         * @return
         */
        public boolean checkWebviewBridge(String url) {
            //parse url
            //https://www.alipay.com/webviewbridge
            Uri uri = Uri.parse(url);
            String fixUrl = uri.getAuthority() + uri.getPath();
            Uri callbackUri = Uri.parse(CALLBACK);
            return TextUtils.equals(callbackUri.getAuthority() + callbackUri.getPath(), fixUrl);
        }
    }

}
