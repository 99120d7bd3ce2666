/*
 * Static entry point for an in-app feedback chat, and initFeedback must run first. That call
 * records the app key once per process, gets the feedback account id either from preferences or
 * from the server, and makes sure an anonymous IM account exists. The other calls read the stored
 * FeedbackAccount preference. The unread-count and clear calls post it to the chat server, while
 * the intent and fragment calls open a P2P conversation with it, logging in with the anonymous
 * account first when no account is logged in. Results reach callers through IWxCallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.FeedbackActvity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈接口<br>
 * 说明：必须先调用initFeedback进行初始化。
 */
public class FeedbackApi {
    static IWxCallback defaultCallback = new DefaultCallback();

    public FeedbackApi() {
    }

    private static String initAppKey = null;
    /**
     * Set by the first initFeedback call and never reset, so every later call fails with 1003.
     */
    private static boolean initialized = false;

    /**
     * The class lock makes concurrent first calls run one at a time, so only one of them passes
     * the initialized check.
     */
    public static synchronized void initFeedback(final Context context, final String appkey, String appName, final IWxCallback result) {
        // 保证只调一次
        if (initialized) {
            if (result != null) {
                // Both branches report error 1003; when the app key differs from the first one,
                // the mismatch is also logged.
                if (initAppKey != null && !initAppKey.equals(appkey)) {
                    result.onError(1003, "初始化失败了(3)");
                    Log.e("FeedbackAPI", "appkey" + appkey + "与上一个初始化的appkey" + initAppKey + "不一致，请检查代码");
                } else {
                    result.onError(1003, "初始化失败了(3)");
                }
            }
        } else { // 未进行初始化
            initialized = true;
            initAppKey = appkey;

            long time = PrefsHelper.getLongPrefs(context,"FeedbackLastTime");
            // The window is 86,400,000 ms. For example, a saved time two hours old skips the
            // network and succeeds at once, while one 25 hours old triggers a fetch.
            if (System.currentTimeMillis() - time <= 1 * 86400 * 1000 && !IMChannel.a_3) {//每一天请求一次，IMChannel.a_3为真时每次都请求
                if (result != null) {
                    result.onSuccess();
                }
                feedbackAccount = PrefsHelper.getStringPrefs(context,"FeedbackAccount",""); //初始化的时候就应该获取到反馈帐号
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("appkey", appkey);
                // The uid is sent empty; only the device UUID identifies the caller here.
                params.put("uid", "");
                params.put("deviceId", DeviceInfoUtil.getDeviceUUID(context));

                // In this branch result is handed to FeedbackAccountCallback, and this method does
                // not call it itself.
                FeedbackAccountCallback feedbackAccountCallback = new FeedbackAccountCallback(context, result);

                HttpChannel.getInstance().asyncPostRequest(HttpChannel.getChatDomain() + "fb/to_id_fetch_new", params,
                        feedbackAccountCallback);
            }

            // A non-empty name is also saved to preferences. Otherwise only the in-memory name
            // falls back to the built-in default, and the saved value is left untouched.
            if (!TextUtils.isEmpty(appName)) {
                PrefsHelper.setStringPrefs(context,"FeedbackAccountName",appName);
                feedbackAccountName = appName;
            } else {
                feedbackAccountName = "反馈";
            }

            // The anonymous account must be a two-element [id, password] pair. A null array, any
            // other length or an empty element triggers a fetch from the server.
            String[] accountInfo = AppKeyUtil.getAnnoyAccount();
            if (accountInfo == null || accountInfo.length != 2 || TextUtils.isEmpty(accountInfo[0])
                    || TextUtils.isEmpty(accountInfo[1])) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("prefix", AppKeyUtil.getPrefix(AccountManager.getAppKey()));
                Map<String, String> deviceInfo = DeviceInfoUtil.getLoginDeviceInfo(IMChannel.getApplication());
                // Device info entries are copied into one JSON object, which is sent as a single
                // string parameter. If an entry throws JSONException, the stack trace is printed
                // and that entry is skipped.
                Iterator<Map.Entry<String, String>> it = deviceInfo.entrySet().iterator();
                JSONObject json = new JSONObject();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    try {
                        json.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                params.put("deviceinfo", json.toString());

                // AnnoyAccountCallback is built without the caller's callback, so this fetch never
                // reports to result.
                AnnoyAccountCallback callback = new AnnoyAccountCallback();
                HttpChannel.getInstance().asyncPostRequest(HttpChannel.getAnnoyDomain() + "openim/getanonymous", params,
                        callback);
            } else {// 埋点
                UtTracker.commitCustomUTEvent("IMFeedback", 65199, false, accountInfo[0], "0", null, null);
            }
        }
    }

    /**
     * Credentials stored by loginWithAnnoyAccount just before it logs out the current account.
     */
    static String annoyAccountId, annoyAccountToken;

    /**
     * Holds the fragment caller's callback while an anonymous login is needed, and is set by
     * asyncGetFeedbackFragmentIntent.
     */
    public static IWxCallback loginCallback;

    static IWxCallback annoyLoginCallback;

    private static IWxCallback logoutCallback = new LogoutCallback();

    /**
     * Written only through setCustomContact in this class.
     */
    public static String customContact = null;
    public static boolean customContactEnabled = false;

    /**
     * Filled from preferences only on the cached path of initFeedback. isFeedbackChat compares
     * against this field, while the other methods read the FeedbackAccount preference directly.
     */
    public static String feedbackAccount = null;
    public static String feedbackAccountName = null;

    public static JSONObject appExtInfo = null;

    public boolean isFeedbackChat(String userId) {
        // The match is exact and case-sensitive; a null or empty id is never a feedback chat.
        if (!TextUtils.isEmpty(userId) && userId.equals(feedbackAccount)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setAppExtInfo(JSONObject info) {
        // Passing null clears the in-memory value but leaves any previously saved FbCustomInfo in
        // preferences.
        appExtInfo = info;
        if (appExtInfo != null) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "FbCustomInfo", appExtInfo.toString());
        }
    }

    /**
     * 获取反馈未读数
     * @param uid :用户Id
     * @param callback :回调函数 {@see com.alibaba.mobileim.channel.event.IWxCallback}
     */
    public static void getFeedbackUnreadCount(String uid, IWxCallback callback) {
        UnreadCountCallback unreadCountCallback = new UnreadCountCallback(callback);
        String accountFb = PrefsHelper.getStringPrefs(IMChannel.getApplication(),"FeedbackAccount","");

        // An empty stored account means initialization has not finished, so the request is refused
        // with 1012. With a null callback it returns silently and logs nothing.
        if (TextUtils.isEmpty(accountFb)) {
            if (callback != null) {
                callback.onError(1012, "初始化失败了(12)");
                Log.e("FeedbackAPI", "未初始化或初始化失败，请求未读数前请先调用初始化接口:initFeedback");
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            YWChannelManager.getInstance();
            params.put("appkey", YWChannelManager.getAppKey());
            // When no uid is given, the saved annoy_uid is shortened by UserIdUtil and used
            // instead. Without an application object, the null or empty uid is sent as it is.
            if (TextUtils.isEmpty(uid)) {
                if (IMChannel.getApplication() != null) {
                    uid = UserIdUtil.getShortUserID(IMChannel.getApplication()
                            .getSharedPreferences("ywAccount", Context.MODE_PRIVATE).getString(
                                    "annoy_uid", ""));
                }
            }
            params.put("uid", uid);
            // The server is asked about this one feedback account only.
            params.put("targetId", accountFb);
            HttpChannel.getInstance().asyncPostRequest(HttpChannel.getChatDomain() + "fb/unread_num_fetch_new", params,
                    unreadCountCallback);
        }

    }

    /**
     * 清除反馈未读数
     * @param uid :用户Id
     * @param cb :回调函数
     */
    public static void clearFeedbackUnreadCount(String uid, IWxCallback cb) {
        ClearUnreadCallback clearUnreadCallback = new ClearUnreadCallback(cb);
        String accountFb = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "FeedbackAccount", "");

        // Same guard and uid fallback as getFeedbackUnreadCount; this endpoint takes the account
        // under the plural key targetIds.
        if (TextUtils.isEmpty(accountFb)) {
            if (cb != null) {
                cb.onError(1012, "初始化失败了(12)");
                Log.e("FeedbackAPI", "未初始化或初始化失败，请求清除未读数前请先调用初始化接口:initFeedback");
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            YWChannelManager.getInstance();
            params.put("appkey", YWChannelManager.getAppKey());
            if (TextUtils.isEmpty(uid)) {
                if (IMChannel.getApplication() != null) {
                    uid = UserIdUtil.getShortUserID(IMChannel.getApplication()
                            .getSharedPreferences("ywAccount", Context.MODE_PRIVATE).getString(
                                    "annoy_uid", ""));
                }
            }
            params.put("uid", uid);
            params.put("targetIds", accountFb);
            HttpChannel.getInstance().asyncPostRequest(HttpChannel.getChatDomain() + "fb/clear_read_num_new", params,
                    clearUnreadCallback);
        }
    }

    /**
     * 获取反馈Activity的intent<br>
     * 需要调用startActivity(@link android.content.Intent)打开反馈Activity
     *
     * @return 反馈Activity的Intent；如果还没有反馈账号则返回null，并在log中打印错误信息。
     */
    public static Intent getFeedbackActivityIntent() {
        // Reads the preference rather than the feedbackAccount field, which initFeedback may leave
        // null on its network path.
        String feedbackAccount = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "FeedbackAccount", "");

        if (TextUtils.isEmpty(feedbackAccount)) {
            Logger3.e("FeedbackAPI", "还没获取到反馈账号，请确保调用过了YWAPI.initFeedback");
            return null;
        }

        Intent intent = new Intent(YWChannelManager.getApplication(), FeedbackActvity.class);
        // The conversation id is lower-cased. The extras carry no extra app key, the P2P
        // conversation type and the open account type.
        intent.putExtra("conversationId", feedbackAccount.toLowerCase());
        intent.putExtra("extraAppKey", "");
        intent.putExtra("conversationType", YWConversationType.P2P.getValue());
        intent.putExtra(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
        return intent;
    }

    /**
     * 获取反馈界面的Fragment,<br>
     * 通过callback的onSuccess(Object... obj)返回，obj[0]为fragment
     *
     * @param result IWxCallback
     */
    public static void asyncGetFeedbackFragmentIntent(final IWxCallback result) {
        String feedbackAccount = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "FeedbackAccount", "");

        // Returns without ever calling result, so a caller waiting on it gets no reply.
        if (TextUtils.isEmpty(feedbackAccount)) {
            Logger3.e("FeedbackAPI", "还没获取到反馈账号，请确保调用过了YWAPI.initFeedback");
            return;
        }
        List<String> accountList = AccountManager.getLoginAccountList();
        // With any logged-in account the fragment is built at once and passed as the only
        // onSuccess argument. It uses the same arguments as the activity intent.
        if (accountList != null && accountList.size() > 0) {
            Bundle intentParams = new Bundle();
            intentParams.putString("conversationId", feedbackAccount.toLowerCase());
            intentParams.putString("extraAppKey", "");
            intentParams.putInt("conversationType", YWConversationType.P2P.getValue());
            intentParams.putInt(YWAccountType.class.getSimpleName(), YWAccountType.open.getValue());
            ChattingFragment chatFragment = new ChattingFragment();
            chatFragment.setArguments(intentParams);
            result.onSuccess(chatFragment);
        } else {
            // 未登录先登录
            loginCallback = result;
            // The same callback goes both to loginCallback and down the anonymous login path.
            fetchAnnoyAccount(result);
        }

    }

    /**
     * 使用已保存的匿名账号登录，没有时先向服务端获取匿名账号
     */
    private static void fetchAnnoyAccount(final IWxCallback result) {
        String[] accountInfo = AppKeyUtil.getAnnoyAccount();
        // Same credential check as in initFeedback. Saved credentials lead straight to login;
        // otherwise AnnoyLoginCallback2 receives the fetched account together with result.
        if (accountInfo == null || accountInfo.length != 2 || TextUtils.isEmpty(accountInfo[0])
                || TextUtils.isEmpty(accountInfo[1])) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("prefix", AppKeyUtil.getPrefix(AccountManager.getAppKey()));
            Map<String, String> deviceInfo = DeviceInfoUtil.getLoginDeviceInfo(IMChannel.getApplication());
            Iterator<Map.Entry<String, String>> it = deviceInfo.entrySet().iterator();
            JSONObject json = new JSONObject();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            params.put("deviceinfo", json.toString());

            AnnoyLoginCallback2 callback = new AnnoyLoginCallback2(result);
            HttpChannel.getInstance().asyncPostRequest(HttpChannel.getAnnoyDomain() + "openim/getanonymous", params,
                    callback);
        } else {
            loginWithAnnoyAccount(accountInfo[0], accountInfo[1], result);
        }
    }

    /**
     * 记录匿名账号，然后退出当前登录
     *
     * @param userId
     * @param password
     * @param result
     */
    static void loginWithAnnoyAccount(String userId, String password, IWxCallback result) {
        // The credentials and callback are kept in static fields, and the call itself only logs
        // out and notifies logoutCallback. A second call before that finishes overwrites all
        // three.
        annoyAccountId = userId;
        annoyAccountToken = password;
        annoyLoginCallback = result;
        YWIMKit mIMKit = (YWIMKit) AccountManager.getIMKitInstance();
        mIMKit.getLoginService().logout(logoutCallback);
    }

    /**
     * 设置客服联系信息
     *
     * @param customContact:客服信息
     * @param customContactEnabled:是否启用
     */
    public static void setCustomContact(String customContact, boolean customContactEnabled) {
        FeedbackApi.customContact = customContact;
        FeedbackApi.customContactEnabled = customContactEnabled;

    }
}
