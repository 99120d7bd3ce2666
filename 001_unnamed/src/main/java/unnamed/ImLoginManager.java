/*
 * Opens chatting from web links. init registers a URL handler and a session listener with the SDK
 * app context. When a web view hits a chatting URL, the handler saves it in the static currentUrl.
 * If the session is logged in, a worker thread fetches a token over RPC and logs the IM kit in.
 * Otherwise the login screen is shown. The login callbacks post to mainHandler, which either opens
 * chatting for currentUrl or falls back to a trade web view. currentUrl, imKit and mainHandler are
 * static and shared with LoginRunnable, LoginCallback, OpenChattingRunnable and
 * SessionStateListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWUIAPI;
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

public class ImLoginManager {

    AppContext appContext;
    /**
     * Written by the URL handler before any login starts. It is read again after login to build
     * the chatting intent, the item id and the fallback page, so a newer click overwrites the URL
     * a pending login will use.
     */
    static String currentUrl = "";
    private static ImLoginManager instance = new ImLoginManager();

    /**
     * Set in loginIm and read later by OpenChattingRunnable and SessionStateListener. Both run
     * before or without a login would find it null.
     */
    static YWIMKit imKit;


    private static final Map<String, String> sessionParams;

    static {
        // Passed as the registration properties for the session listener. singletonMap is
        // immutable.
        sessionParams = Collections.singletonMap("scope", "Taobao");
    }

    public void init(final AppContext context) {
        appContext = context;
        // Without a context neither service is registered and getSessionService returns null, so
        // every later entry point quietly does nothing.
        if (appContext != null) {
            appContext.registerService(new Class<?>[] {
                    OverrideURLHandler.class }, new
                    OpenWwUrlHandler(), null);
            appContext.registerService(new Class<?>[] { SessionListener.class }, new SessionStateListener(this), sessionParams);
        } else {
            Logger3.logDebug("LoginByIM", "init mAppContext is null");
        }

    }

    public static ImLoginManager getInstance() {
        return instance;
    }


    class OpenWwUrlHandler extends AbstractOverrideUrlHandler {

        @Override
        public boolean isURLSupported(String s) {
            //TODO 检查下从哪个位置点击的联系卖家打开的IM
            if (!OpenAccountAdapterImpl.getInstance().getEnableOpenWWFromIconClick()) {
                return false;
            }
            return YWUIAPI.shouldHandleUrlForChatting(s);
        }

        @Override
        public boolean handleWithoutException(WebView webView, String s) {
            // Stored before the session check so that both branches, and the callbacks after an
            // asynchronous login, see this URL.
            currentUrl = s;
            SessionService
                    packageService = getSessionService();

            if (packageService == null){
                return false;
            }

            // The web view's context must be an Activity, or the cast throws. Returning true after
            // either branch claims the URL even though the login happens later.
            if(((Session) packageService.getSession().data).isLogin()) {
                startLogin((Activity)webView.getContext());
            } else {
                showLogin((Activity)webView.getContext());
            }
            return true;
        }
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    //在主线程弹出提示
    final void showToast(final String txt) {
        mainHandler.post(new ToastRunnable(this, txt));
    }

    //显示登录界面
    public void showLogin(Activity activity) {
        try{
            Intent intent = new Intent(activity.getApplicationContext(), WaitProgresssActivity.class);
            activity.startActivity(intent);

        }catch (Exception e){
            openTradeWebView(activity, currentUrl);
        }
    }


    private String dialogUrlPrefix = "#!dialog-";

    //获取itemId
    final String parseItemId(String intentUrl) {

        // Example: for ".../#!dialog-seller-12345--x", tmpUrl is "seller-12345--x". The first '-'
        // is at 6, so start is 7. "--" is at 12, so the result is "12345". With no "--" after the
        // first dash the result is "".
        if (TextUtils.isEmpty(intentUrl)) {
            return "";
        }

        int itemIdSign = intentUrl.indexOf(dialogUrlPrefix);
        if (itemIdSign == -1) {
            return "";
        }

        String tmpUrl = intentUrl.substring(itemIdSign + dialogUrlPrefix.length(), intentUrl.length());

        int itemIdStartIndex = tmpUrl.indexOf('-') + 1;

        if (itemIdStartIndex == -1) {
            return "";
        }

        int itemIdEndIndex = tmpUrl.indexOf("--");

        return (itemIdEndIndex != -1 && itemIdEndIndex > itemIdStartIndex) ? tmpUrl.substring(itemIdStartIndex, itemIdEndIndex) : "";

    }

    //开始登录
    public void startLogin(Activity activity) {
        SessionService
                packageService = getSessionService();

        if (packageService == null) {
            return;
        }
        // Each call starts a new thread. The RPC token fetch and the login run off the UI thread,
        // and nothing stops two clicks from logging in twice.
        new Thread(new LoginRunnable(this, packageService, activity)).start();

    }


    final void loginIm(String userId, String wwToken, final Activity activity) {

        AccountManager.getInstance();
        // An empty app key means the IM layer has not been set up, so ImInitRunnable runs through
        // SyncTaskRunner before the login parameters are built.
        if (TextUtils.isEmpty(AppKeyConfig.getAppKey())) {
            new SyncTaskRunner().syncRun(new ImInitRunnable(this));
        }

        LoginParam2 loginParam2 = LoginParam2.createLoginParam(userId, wwToken);
        loginParam2.setUserId(userId);

        loginParam2.setPwdType(YWPwdType.openimid);
        loginParam2.setServerType(0);


        // Saved in the static field so that the chatting screen and session logout can reach the
        // same kit after this method returns.
        imKit = (YWIMKit) AccountManager.getIMKitInstance(YWAccountType.wx);

        IYWLoginService loginService = imKit.getIMCore().getLoginService();

        YWIMKit taobaoKit = (YWIMKit) AccountManager.getIMKitInstance("cntaobao"+userId);

        if(taobaoKit != null) {
            //未处于登录成功状态时先登出

            if(taobaoKit.getIMCore().getLoginState() != YWLoginState.success) {
                taobaoKit.getLoginService().logout(null);
            }
        }

        // The result arrives in LoginCallback, which posts either to open chatting or to the trade
        // web view fallback.
        loginService.login(loginParam2, new
                LoginCallback(this, activity));


    }


    final String fetchWWToken() {
        String token = "";

        try {
            // Any Throwable is caught, including a missing RpcService or a null appContext, and
            // the method then returns "". An empty token is still passed on to loginIm.
            RpcService rpcService = (RpcService)appContext.getService(RpcService.class, null);
            RpcRequest request = new RpcRequest();
            request.target = "thirdpartloginww";
            request.version = "1.0.0";
            request.params = new HashMap<String, Object>();

            token = rpcService.invoke(request);

        } catch (Throwable e) {

            Logger3.logError("LoginByIM", "获取WWToken失败 e=" + e.getMessage());
            token = "";
        }

        return token;

    }

    final String parseWWToken(String response) {

        String token = "";

        try {

            if (TextUtils.isEmpty(response)) {
                return token;
            }
            JSONObject jsonObject = new JSONObject(response);
            // Expects a body shaped like {"data":{"token":"..."}}. getJSONObject and getString
            // throw JSONException when a key is missing, and the token then stays "".
            JSONObject dataObject = jsonObject.getJSONObject("data");

            token = dataObject.getString("token");


        } catch (JSONException e) {
            Logger3.logError("LoginByIM", "解析WWToken失败");
        }


        return token;

    }


    final SessionService getSessionService() {
        // Null until init has stored a context. Callers treat null as "do nothing".
        return (appContext == null ? null
        : (SessionService)appContext.getService(SessionService.class, null));
    }

    final boolean openTradeWebView(Activity activity, String url) {

        if(activity == null || TextUtils.isEmpty(url)) {
            Logger3.logError("LoginByIM", "param is illegal activity=" + activity + " url=" + url);
            return false;
        }

        Intent intent;

        try{
            // The trade activity is looked up by name so this code runs whether or not the trade
            // SDK class is present. If it is absent, an implicit intent with the trade action is
            // tried instead.
            Class clazz = Class.forName("com.alibaba.sdk.android.trade.ui.TradeWebViewActivity");
            intent = new Intent(activity, clazz);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            intent = new Intent("COM_TAOBAO_TAE_SDK_TRADE_WEB_VIEW_ACTION");
            intent.putExtra("url", url);
            try {
                activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Logger3.logError("LoginByIM", "no activity for trade web view url=" + url);
            }
        }

        // Returns false on every path, including after an activity was started.
        return false;


    }

}
