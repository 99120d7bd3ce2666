/*
 * Links the app's account session to an IM SDK login and opens chat screens for chat URLs met in
 * web views. init registers OpenWWUrlHandler and a session listener with the AppContext. When the
 * handler claims a URL, it stores the URL in the static pendingUrl. If the session is logged out
 * it starts the wait screen; otherwise a worker thread fetches a token by RPC, parses it and logs
 * the IM kit in, then opens the chat for pendingUrl on success or a trade web view on error. A
 * second path, init(String) then login(callback), logs in with a password derived from the user
 * id. Both paths share the static imKit, and a session logout also logs the IM core out.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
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
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.NotificationInitHelper;
import com.aliyun.alink.utils.ALog;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.rpc.RpcService;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.webview.handler.AbstractOverrideUrlHandler;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IMLoginManager {
    /**
     * Built eagerly. After release() nulls it, getInstance() builds a new object whose mAppContext
     * stays null until init(AppContext) runs again.
     */
    private static IMLoginManager instance = new IMLoginManager();
    /**
     * Bound to the main looper, so toasts and Activity starts coming from the worker thread or
     * from SDK callbacks run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppContext mAppContext;
    /**
     * Static, so every instance and both login paths share it: doLogin and initIMKit overwrite it,
     * while the session listener and the login success callback read it.
     */
    private static YWIMKit imKit;
    /**
     * Passed as the registration parameters of the session listener in init.
     */
    private static final Map<String, String> sessionScopeParams = Collections.singletonMap("scope", "Taobao");
    /**
     * Static and overwritten on each handled URL, so the login callbacks use whatever URL is
     * stored when they run.
     */
    private static String pendingUrl = "";

    /**
     * extractItemId looks for this marker; the item id follows it.
     */
    private String dialogUrlPrefix = "#!dialog-";

    /**
     * Must run before any URL handling or login, because getSessionService, showToast and
     * fetchWWToken all read mAppContext. With a null context nothing is registered and only a log
     * line is written.
     */
    public void init(AppContext appContext) {
        mAppContext = appContext;
        if (mAppContext != null) {

            // Registers OpenWWUrlHandler as an OverrideURLHandler service, so URLs that pass its
            // isURLSupported check reach handleWithoutException.
            mAppContext.registerService(new Class[]{OverrideURLHandler.class}, new OpenWWUrlHandler(), null);

            mAppContext.registerService(new Class[]{SessionListener.class}, new SessionListener() {

                @Override
                public void onStateChanged(Session arg0) {
                    // When the session is no longer logged in, the shared IM core is logged out
                    // unless its state is already idle; while imKit is null the listener does
                    // nothing.
                    if(!arg0.isLogin() && imKit!=null){
                        IMLoginAccount imCore = imKit.getIMCore();
                        if(imCore!=null &&imCore.getLoginState()!= YWLoginState.idle) {
                            imCore.logout(null);
                        }
                    }
                }
            }, sessionScopeParams);
        }
        else{
            LogUploader2.d("LoginByIM","init mAppContext is null");
        }
    }




    public static IMLoginManager getInstance() {
        // release() drops the instance; the next call makes a fresh one.
        if (instance == null) {
            instance = new IMLoginManager();
        }
        return instance;
    }

    private void showToast(final String message) {
        mainHandler.post(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                // Reads mAppContext when the Runnable runs, so init must have set a non-null
                // context first.
                Toast.makeText(mAppContext.getAndroidContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the SDK wait screen; if starting it throws, the trade web view opens for the stored
     * pendingUrl instead.
     */
    public void showLogin(Activity activity) {
        try {
            activity.startActivity(new Intent(activity.getApplicationContext(),WaitProgresssActivity.class));
        }
        catch (Exception e) {
            openTradeWebView(activity, pendingUrl);
        }
    }


    /**
     * Returns the text between the first '-' after the dialog marker and the next "--". Example:
     * for "x#!dialog-abc-123--y", itemIdPart is "abc-123--y", index is 3, index2 is 4, endIndex is
     * 7, and the result is "123". An empty URL or a missing marker gives "".
     */
    private String extractItemId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String itemId = "";
        int startIndex = url.indexOf(dialogUrlPrefix);
        if (startIndex == -1) {
            return "";
        }
        String itemIdPart = url.substring(startIndex + dialogUrlPrefix.length(), url.length());
        int index = itemIdPart.indexOf('-');
        int index2 = index + 1;
        if (index2 == -1) {
            return "";
        }
        int endIndex = itemIdPart.indexOf("--");
        // The "--" must start after the id start. For "ab--c", index2 is 3 and endIndex is 2, so
        // the result is "". With no '-' at all, index2 is 0 and the text before "--" is returned.
        if (endIndex != -1 && endIndex > index2) {
            itemId = itemIdPart.substring(index2, endIndex);
        }

        return itemId;

    }

    /**
     * Runs only when a session service exists. The login check, the synchronous RPC and the login
     * all run on a new thread, off the caller's thread.
     */
    public void startLogin(final Activity activity) {

        final SessionService sessionService = getSessionService();
        if (sessionService != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The session is read again inside the thread, so if it is logged out by then
                    // the login is skipped without any message.
                    if (sessionService.getSession().data.isLogin()) {
                        showToast("旺旺正在登录中");
                        String wwToken = fetchWWToken();
                        // An empty or unparsable RPC reply becomes an empty token, which is still
                        // passed on to doLogin.
                        wwToken = parseWWToken(wwToken);
                        // The session user's id becomes the IM user id for this login.
                        doLogin(getSessionService().getSession().data.getUser().id, wwToken, activity);
                    }
                }
            }).start();
        }
    }

    /**
     * Makes sure the IM SDK is initialised, builds an openimid login parameter from the user id
     * and token, and logs in the wx kit. Both callbacks post to the main thread.
     */
    private void doLogin(final String wwUserId, final String wwToken, final Activity activity) {
        ImSdkFacade.getInstance();
        // An empty app key is taken as a sign that the SDK is not yet initialised, so init is run
        // through SyncTaskRunner before any kit is fetched below.
        if (TextUtils.isEmpty(YWChannelManager.getAppKey())) {
            new SyncTaskRunner().syncRun(new Runnable() {
                @Override
                public void run() {
                    ImSdkFacade.init((Application) mAppContext.getAndroidContext().getApplicationContext(), mAppContext.getAppKey());
                }
            });
        }

        final LoginParam2 loginParam = LoginParam2.createLoginParam(wwUserId, wwToken);
        loginParam.setUserId(wwUserId);
        loginParam.setPwdType(YWPwdType.openimid);
        loginParam.setServerType(0);

        // Replaces the shared imKit, so the kit set by the init(String) path is no longer
        // referenced here.
        imKit = (YWIMKit) ImSdkFacade.getIMKitInstance(YWAccountType.wx);
        IYWLoginService loginService = imKit.getIMCore().getLoginService();
        // A second kit, keyed by a fixed prefix plus the user id, is logged out if it exists and
        // has not reached the success state; this happens before the wx kit logs in.
        YWIMKit oneOfLoginkit = (YWIMKit) ImSdkFacade.getIMKitInstance("cntaobao" +  wwUserId);
        if (oneOfLoginkit != null && oneOfLoginkit.getIMCore().getLoginState() != YWLoginState.success) {
            oneOfLoginkit.getLoginService().logout(null);
        }
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onError(final int arg0, final String arg1) {
                // Every login error falls back to the trade web view for pendingUrl; the code and
                // info are only logged.
                LogUploader2.e("LoginByIM", "登录失败 doLoginIM onError =" + arg0 + " info=" + arg1);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openTradeWebView(activity, pendingUrl);

                    }
                });

            }

            @Override
            public void onProgress(int arg0) {

            }

            @Override
            public void onSuccess(Object... arg0) {
                LogUploader2.d("LoginByIM", "doLoginIM onSuccess");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null intent means the SDK found no chat for pendingUrl, so nothing
                        // opens.
                        Intent intent = imKit.getChattingActivityIntentFromUrl(pendingUrl);
                        if (intent == null) {
                            LogUploader2.d("LoginByIM", "get intent is null url=" + pendingUrl);
                            return;
                        }
                        intent.putExtra("itemid", extractItemId(pendingUrl));
                        intent.putExtra("caller", "tae_caller_flag");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });

            }
        });


    }


    /**
     * Calls the "thirdpartloginww" RPC with empty params and returns the raw reply. Any Throwable,
     * including one from a null mAppContext, is logged and "" is returned.
     */
    private String fetchWWToken() {
        String val = "";
        try {
            RpcRequest request = new RpcRequest();
            request.target = "thirdpartloginww";
            request.version = "1.0.0";
            request.params = new HashMap<String, Object>();

            RpcService rpcService = mAppContext.getService(RpcService.class, null);
            val = rpcService.invoke(request);
        }
        catch (Throwable e) {
            LogUploader2.e("LoginByIM", "获取WWToken失败 e=" + e.getMessage());
        }

        return val;
    }

    /**
     * Expects a reply shaped like {"data":{"token":...}} and returns that token; empty input or
     * any JSONException gives "".
     */
    private String parseWWToken(String token) {
        String wwToken = "";
        try {
            if (TextUtils.isEmpty(token)) {
                return wwToken;
            }
            JSONObject object = new JSONObject(token);
            JSONObject data = object.getJSONObject("data");
            wwToken = data.getString("token");
            return wwToken;
        }
        catch (JSONException e) {
            LogUploader2.e("LoginByIM", "解析WWToken失败，token=" + token);
        }
        return wwToken;
    }

    /**
     * Returns null before init has set mAppContext; callers treat null as "no session" and skip
     * their work.
     */
    private SessionService getSessionService() {
        SessionService sessionService = null;
        if (mAppContext != null) {
            sessionService = mAppContext.getService(SessionService.class, null);
        }
        return sessionService;
    }

    /**
     * First tries the trade Activity class by name. If that class is absent, it sends an implicit
     * Intent action and logs when no Activity handles it. It returns false on every path.
     */
    private boolean openTradeWebView(Activity activity, String url) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            Intent intent;
            try {
                final String TRADE_WEB_ACITVITY_CLS_NAME = "com.alibaba.sdk.android.trade.ui.TradeWebViewActivity";
                intent = new Intent(activity, Class.forName(TRADE_WEB_ACITVITY_CLS_NAME));
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }catch (ClassNotFoundException e) {
                intent = new Intent("COM_TAOBAO_TAE_SDK_TRADE_WEB_VIEW_ACTION");
                intent.putExtra("url", url);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    LogUploader2.e("LoginByIM", "no activity for trade web view url=" + url);
                }

            }
        }
        else {
            LogUploader2.e("LoginByIM", "param is illegal activity=" + activity + " url=" + url);
        }
        return false;
    }



    /**
     * A non-static inner class, so it uses the manager's mAppContext, pendingUrl and login
     * methods; the private constructor keeps creation inside IMLoginManager.
     */
    class OpenWWUrlHandler extends AbstractOverrideUrlHandler {

        private OpenWWUrlHandler() {
        }

        @Override
        public boolean isURLSupported(String url) {
            // A URL is claimed only when the open-from-icon flag is set and the SDK says it should
            // handle the URL for chatting.
            Boolean isEnable = SessionOpenAccountAdapter.getInstance().getEnableOpenWWFromIconClick();
            if (!isEnable) {
                return false;
            }

            return YWUIAPI.shouldHandleUrlForChatting(url);
        }

        @Override
        public boolean handleWithoutException(final WebView view, final String url) {
            // Stored first so that the login path and every fallback read this URL. The method
            // returns false only when there is no session service; otherwise it returns true,
            // marking the URL as handled here.
            pendingUrl = url;

            SessionService sessionService = getSessionService();
            if (sessionService == null) {
                return false;
            }
            if (sessionService.getSession().data.isLogin()) {
                startLogin((Activity)view.getContext());
            }
            else {

                showLogin((Activity)view.getContext());
            }
            return true;
        }
    }

    // OpenIM sign-in of the speaker chat (from the 001 part): the kit is kept in the shared imKit.

    private ConnectionListener connectionListener = new ConnectionListener();
    /**
     * Set by init(String) and reset to "" by release(); login refuses to run while it is empty.
     */
    private String userId;

    public YWIMKit getIMKit() {
        return imKit;
    }

    /**
     * Assigns the static field, so the new kit applies to every instance and to both login paths.
     */
    public void setIMKit(YWIMKit imKit) {
        this.imKit = imKit;
    }

    /**
     * An empty id only shows a failure toast and leaves the state unchanged. Otherwise it stores
     * the id, creates the kit and initialises notifications. Call this before login(IWxCallback).
     */
    public void init(String userId) {
        if (TextUtils.isEmpty(userId)) {
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), "登陆OpenIM失败，请稍后再试");
        } else {
            this.userId = userId;
            initIMKit(userId, "YOUR_OPENIM_APP_KEY");
            NotificationInitHelper.init();
        }
    }

    private void initIMKit(String userId, String appKey) {
        imKit = (YWIMKit) ImSdkFacade.getIMKitInstance(userId, appKey);
        registerConnectionListener();
    }

    /**
     * Removing before adding keeps connectionListener from being registered twice on the same core
     * when init runs again.
     */
    private void registerConnectionListener() {
        if (imKit != null) {
            IMLoginAccount imCore = imKit.getIMCore();
            imCore.removeConnectionListener(connectionListener);
            imCore.addConnectionListener(connectionListener);
        }
    }

    /**
     * Logs in with the stored userId, the fixed app key and a password derived from userId by
     * encryptPassword; an empty userId only logs and returns.
     */
    public void login(IWxCallback wxCallback) {
        if (TextUtils.isEmpty(userId)) {
            ALog.i("WXLoginHelper", "auid must not empty, need relogin");
            return;
        }
        String appLoc = "YOUR_OPENIM_APP_KEY";
        String pwd = encryptPassword(userId);
        doLogin(userId, pwd, appLoc, wxCallback);
    }

    /**
     * Does nothing while imKit is null. Server type 0 and the pwd type are set only for an empty
     * key or one of the two listed keys; any other key keeps the values from createLoginParam.
     */
    private void doLogin(String userId, String password, final String appKey, IWxCallback callback) {
        if (imKit != null) {
            ALog.i("WXLoginHelper", "userID" + userId + " appkey:" + appKey);
            LoginParam2 loginParam = LoginParam2.createLoginParam(userId, password);
            if (TextUtils.isEmpty(appKey) || appKey.equals("cntaobao")
                    || appKey.equals("cnhhupan")) {
                loginParam.setServerType(0);
                loginParam.setPwdType(YWPwdType.pwd);
            }
            imKit.getLoginService().login(loginParam, callback);
        }
    }

    /**
     * Appends a fixed salt, hashes, and upper-cases the hex: a 32-character hex string, or "" if
     * hashing threw.
     */
    private static String encryptPassword(String password) {
        return md5Hex(password + "YOUR_PASSWORD_SALT").toUpperCase();
    }

    private static String md5Hex(String message) {
        String md5Str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The input is lower-cased before hashing, so ids that differ only in case give the
            // same digest.
            byte[] md5Bytes = md.digest((message.toLowerCase()).getBytes("UTF-8"));
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff maps signed bytes to 0..255, and values under 16 get a leading
                // "0" so each byte gives two digits; byte 0x0a becomes "0a", not "a".
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            md5Str = hexValue.toString();
        } catch (Exception e) {
            ALog.i("WXLoginHelper", "MD5 Get Error:" + e.toString());
        }
        return md5Str;
    }

    /**
     * Clears the kit and user id on the current object before dropping it; because imKit is
     * static, the kit is cleared for every path.
     */
    public static void release() {
        if (instance != null) {
            instance.imKit = null;
            instance.userId = "";
        }
        instance = null;
    }
}
