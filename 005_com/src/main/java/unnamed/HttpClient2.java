/*
 * Holds the endpoint settings for each environment in static fields, plus a singleton that builds
 * and sends the app's HTTP calls for uploads, downloads, profile edits, settings, message sync and
 * tracking. init must run first. It stores the timeout, builds the user agent, fills the static
 * domain fields through applyEnvDomains and prepares HttpRequest; the instance methods later read
 * those fields to form URLs. Most asynchronous methods validate the account, build a parameter map
 * (often with a Base64 user id and a web token), wrap the caller's callback in a request object,
 * and pass it to asyncPostRequest, asyncGetRequest, startChunkUpload or the request's own
 * request(). Input errors found before dispatch go to the callback's onError, or become
 * IllegalArgumentException when IMChannel.a_4 is set.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IAudioMsg;
import com.alibaba.mobileim.channel.message.IImageMsg;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.upload.ChunkPosition;
import com.alibaba.util.OriginalImageRelatedBasicProcesser;
import com.alibaba.wxlib.thread.priority.WxDefaultExecutor;
import com.alibaba.wxlib.thread.priority.WxDefaultExecutorService;
import com.alibaba.wxlib.thread.priority.WxExecutor;
import com.alibaba.wxlib.thread.priority.WxExecutorService;
import com.alibaba.wxlib.thread.threadpool.ExecutedTask;
import com.alibaba.wxlib.util.Base64Util;
import com.alibaba.wxlib.util.http.HttpRequest;
import com.alibaba.wxlib.util.http.HttpRequestGet;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the single shared instance from getInstance. The static fields hold endpoint settings that
 * the instance methods read when they build URLs, so init or applyEnvDomains must fill them before
 * any request is built. Otherwise Java string concatenation turns a missing base into the literal
 * text null at the front of the URL.
 */
public class HttpClient2 {

    /**
     * Base for the push-token set and unset paths used by uploadClientId and unsetClientId. Every
     * environment branch of applyEnvDomains assigns it, including sandbox.
     */
    private static String tokenDomain;

    /**
     * Full user-agent text. setUserAgent builds it once during init and
     * HttpRequest.prepareHttpRequest receives it; it stays null if init never ran.
     */
    private static String userAgent;

    /**
     * Timeout given to init. It goes to HttpRequest.prepareHttpRequest and to each message-sync
     * and recent-contact request object built below, and stays 0 if init was never called.
     */
    private static int timeout;

    /**
     * Current communication type. It is volatile so a value written on one thread is seen by
     * readers on others; it starts as commu_null and only setCommuType changes it.
     */
    private volatile WXType.WXCommuType commuType = WXType.WXCommuType.commu_null;
    
    /**
     * Chat and identity service bases, read only through their getters. The sandbox branch leaves
     * both at whatever an earlier call set.
     */
    private static String chatDomain;
    private static String annoyDomain;

    /**
     * Chunked-upload endpoint. uploadChunkFile and uploadChunkTribeImage pass it to
     * ChunkUploadRequest and FileUploader with no path appended.
     */
    private static String uploadDomain;

    /**
     * Base for group media. uploadTribeImage appends upload, uploadTribeGif appends uploadDoll and
     * forwardTribeImage appends forward?, each by plain concatenation, so the stored value must
     * end with a slash.
     */
    private static String tribeMediaDomain;
    /**
     * Base for the profile, bonus, settings and client-info calls, which append relative paths
     * such as api/user/getUser.json.
     */
    private static String wxapiDomain;
    private static String wxopsDomain;
    private static String pluginImDomain;
    private static String cardListUrl;

    private static String targetVersionUrl;

    private static String hotpatchUrl;

    private static String mtopUrl;

    private static String userStatusUrl;

    private static String myTaobaoUrl;

    private static String shopUrl;

    private static String aWapUrl;
    private static String wxConfigUrl;
    private static String publicItemSearchUrl;
    private static String publicMsgDetailUrl;
    private static String taobaoLoginDomain;
    /**
     * Sent as appKey by both signing helpers. The online and pre tables share one value and the
     * daily and test tables another; sandbox leaves it untouched.
     */
    private static String appKey;
    /**
     * Base for uploadFile's private-file upload path.
     */
    private static String imageDomain;
    private static String logisticsDomain;
    private static String cloudBaseUrl;
    private static String gameUrl;
    /**
     * Base for the subscription endpoints typelist.json, subscribe.json and unsubscribe.json.
     */
    private static String msgCenterDomain;
    private static String openImEnableDomain;
    private static String openImPrefixDomain;
    /**
     * Only setDeseUrl writes this field; applyEnvDomains never does, so it stays null until
     * someone sets it.
     */
    private static String deseUrl;
    private static String wxAddrBookDomain;
    /**
     * applyEnvDomains sets this in every branch, and setConversationNetworkSplitDomain is public,
     * so a caller can replace the value after init.
     */
    private static String conversationSplitDomain;

    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * Builds the user agent from the device model, brand, OS release and SDK level. For example,
     * appName app on model M1, brand B, release 9 and SDK 28 gives app(M1;B;android;9;28). An
     * empty or null appName falls back to the fixed wangxin text instead.
     */
    private static void setUserAgent(String appName) {
        String deviceName = Build.MODEL;
        String brandName = Build.BRAND;
        String osVersion = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;

        if (!TextUtils.isEmpty(appName)) {
            userAgent = appName + "(" + deviceName + ";"
                    + brandName + ";"
                    + "android;"
                    + osVersion + ";"
                    + sdkVersion + ")";
        } else {
            userAgent = "wangxin(wangxin;android;0)";
        }

        // Runs after both branches, so two spaces and the version tag from getSubUserAgent always
        // end the user agent.
        userAgent = userAgent + "  " + getSubUserAgent();
    }

    /**
     * Tag carrying IMChannel's IM version code; the same text is appended to userAgent.
     */
    public static String getSubUserAgent() {
        return "AliApp(WX/" + IMChannel.getIMVersionCode() + ")";
    }


    /**
     * Call this before any request. Order matters because prepareHttpRequest receives userAgent,
     * which setUserAgent has just built. Any Throwable is swallowed: if applyEnvDomains throws,
     * later domain fields keep their old values and prepareHttpRequest is skipped, and the caller
     * is not told.
     */
    public static void init(String appName, WXType.WXEnvType appDomainFlag, int t) {
        try {
            timeout = t;
            setUserAgent(appName);
            applyEnvDomains(appDomainFlag);
            HttpRequest.prepareHttpRequest(userAgent, t);
        } catch (Throwable e) {
            // ignore it!
        }
    }

    /**
     * Overwrites the static endpoint fields for the chosen environment. online and onlineReallot
     * share one table and daily and dailyReallot another; pre and test each have their own.
     * sandbox assigns only uploadDomain, openImPrefixDomain, conversationSplitDomain and
     * tokenDomain and leaves the rest as before, which is null on first use. An unmatched value,
     * including null, changes nothing. Because it is public, it can switch environments after init
     * without rebuilding the user agent.
     */
    public static void applyEnvDomains(final WXType.WXEnvType appDomainFlag) {
        LogUploader2.d("HttpChannel", "appDomainFlag=" + appDomainFlag);
        if (appDomainFlag == WXType.WXEnvType.online
                || appDomainFlag == WXType.WXEnvType.onlineReallot) {

            // Online table: image, plugin, ops and api bases use https, and most of the other
            // endpoints are plain http.
            setImageDomain("https://im-interface.example/");
            setPluginImDomain("https://im-plugin.example/");
            setWxopsDomain("https://ops.example/");
            setWxapiDomain("https://api.example/");

            setTribeMediaDomain("http://fts-proxy.example/");

            setCloudBaseUrl("http://im-cloud.example/");

            setCardListUrl("http://download-cdn.example/wxfiles/cardlist.txt");

            setTargetVersionUrl("http://op.example/");

            setHotpatchUrl("http://hotpatch.example/patch?");

            setMtopUrl("http://mobile-api.example/rest/api3.do");

            setUserStatusUrl("http://status.example/");

            setMyTaobaoUrl("http://my.mobile.example/myTaobao.htm?");

            setShopUrl("http://shop.mobile.example/shop/shop_index.htm?shop_nick=");

            setAWapUrl("http://a.mobile.example/i");

            wxAddrBookDomain = "http://addrbook.example/";

            wxConfigUrl = "http://download-cdn.example/wxfiles/wxconfig.json";

            publicItemSearchUrl = "http://search.mobile.example/search.htm?";

            publicMsgDetailUrl = "http://h5.mobile.example/we/index.htm?";

            setTaobaoLoginDomain("http://login.mobile.example/");

            // This key is what asyncPostSignRequest and asyncGetSignRequest later send, so a
            // signed call in this environment carries it.
            setAppKey("YOUR_APP_KEY");

            setUploadDomain("https://im-interface.example/ul");

            setLogisticsDomain("http://logistics.example/batchOrderStatus.json");

            setGameUrl("http://h5.mobile.example/wx/tjb.html");

            setMsgCenterDomain("http://msgcenter.example/");

            // The same value is assigned in the online, daily, pre and test branches; sandbox
            // leaves it as it was.
            openImEnableDomain = "http://10.125.200.77/openim/loginquery?";

            openImPrefixDomain = "http://im-prefix.example/";

            setConversationNetworkSplitDomain("http://status.example/getRealCid.aw?charset=utf-8&");

            tokenDomain = "http://token.example/";

            chatDomain = "https://chat.example/";

            annoyDomain = "https://idmgr.example/";
        } else if (appDomainFlag == WXType.WXEnvType.daily
                || appDomainFlag == WXType.WXEnvType.dailyReallot) {

            // Daily table: several endpoints point at raw IP hosts, some with explicit ports,
            // instead of named hosts.
            setImageDomain("http://im-interface.daily.example/");
            setPluginImDomain("http://10.189.232.45/");
            setWxopsDomain("http://ops.daily.example/");
            setWxapiDomain("http://api.daily.example/");

            setTribeMediaDomain("http://fts-proxy.test.example/");

            setCloudBaseUrl("http://im-cloud.daily.example:8080/");

            setCardListUrl("http://10.232.129.217/cardList.txt");

            setTargetVersionUrl("http://10.125.200.77/");

            setHotpatchUrl("http://10.125.200.77:8090/patch?");

            setMtopUrl("http://mobile-api.test.example/rest/api3.do");

            setUserStatusUrl("http://status.daily.example/");

            setMyTaobaoUrl("http://my.test.example/myTaobao.htm?");

            setShopUrl("http://shop.test.example/shop/shop_index.htm?shop_nick=");

            setAWapUrl("http://a.test.example/i");

            wxAddrBookDomain = "http://addrbook.daily.example/";

            wxConfigUrl = "http://10.125.55.30:8081/wxconfig.json";

            publicItemSearchUrl = "http://search.test.example/search.htm?";

            publicMsgDetailUrl = "http://h5.test.example/we/index.htm?";

            setTaobaoLoginDomain("http://login.test.example/");

            setAppKey("YOUR_TEST_APP_KEY");

            setUploadDomain("http://slice.test.example/ul");

            setLogisticsDomain("http://10.125.195.73/batchOrderStatus.json");

            setGameUrl("http://wapp.test.example/wx/tjb.html");

            setMsgCenterDomain("http://10.125.197.109/");

            openImEnableDomain = "http://10.125.200.77/openim/loginquery?";

            openImPrefixDomain = "http://10.125.198.31:7011/";

            setConversationNetworkSplitDomain("http://status.example/getRealCid.aw?charset=utf-8&");

            tokenDomain = "http://100.69.169.243/";

            chatDomain = "http://chat.daily.example:7001/";

            annoyDomain = "http://10.125.58.107:7011/";
        } else if (appDomainFlag == WXType.WXEnvType.pre) {
            // Pre table: mixes pre hosts with several online values (cloud base, target version,
            // hotpatch, user status, chat and identity) and shares the card-list value with daily.
            setImageDomain("http://im-interface.pre.example/");
            setPluginImDomain("http://203.0.113.1/");
            setWxopsDomain("http://ops.pre.example/");
            setWxapiDomain("http://api.pre.example/");

            setTribeMediaDomain("http://im-interface.pre.example/");

            setCloudBaseUrl("http://im-cloud.example/");

            setCardListUrl("http://10.232.129.217/cardList.txt");

            setTargetVersionUrl("http://op.example/");

            setHotpatchUrl("http://hotpatch.example/patch?");

            setMtopUrl("http://mobile-api.pre.example/rest/api3.do");

            setUserStatusUrl("http://status.example/");

            setMyTaobaoUrl("http://my.pre.example/myTaobao.htm?");

            setShopUrl("http://shop.pre.example/shop/shop_index.htm?shop_nick=");

            setAWapUrl("http://a.pre.example/i");

            wxAddrBookDomain = "http://203.0.113.2/";

            wxConfigUrl = "http://10.125.55.30:8081/wxconfig_pre.json";

            publicItemSearchUrl = "http://search.pre.example/search.htm?";

            publicMsgDetailUrl = "http://h5.pre.example/we/index.htm?";

            setTaobaoLoginDomain("http://login.pre.example/");

            setAppKey("YOUR_APP_KEY");

            setUploadDomain("http://im-interface.pre.example/ul");

            setLogisticsDomain("http://logistics.pre.example/batchOrderStatus.json");

            setGameUrl("http://wapp.pre.example/wx/tjb.html");

            setMsgCenterDomain("http://172.21.91.52/");

            openImEnableDomain = "http://10.125.200.77/openim/loginquery?";

            openImPrefixDomain = "http://im-prefix.example/";

            setConversationNetworkSplitDomain("http://203.0.113.3/getRealCid.aw?charset=utf-8&");

            tokenDomain = "http://100.69.169.243/";

            chatDomain = "https://chat.example/";

            annoyDomain = "https://idmgr.example/";
        } else if (appDomainFlag == WXType.WXEnvType.test) {
            // Test table: reuses most daily values but uses different hosts for image, ops,
            // open-IM prefix and the conversation-split endpoint.
            setImageDomain("http://10.232.17.139:8080/");
            setPluginImDomain("http://10.189.232.45/");
            setWxopsDomain("http://10.125.200.79:8080/");
            setWxapiDomain("http://api.daily.example/");

            setTribeMediaDomain("http://fts-proxy.test.example/");

            setCloudBaseUrl("http://im-cloud.daily.example:8080/");

            setCardListUrl("http://10.232.129.217/cardList.txt");

            setTargetVersionUrl("http://10.125.200.77/");

            setHotpatchUrl("http://10.125.200.77:8090/patch?");

            setMtopUrl("http://mobile-api.test.example/rest/api3.do");

            setUserStatusUrl("http://status.daily.example/");

            setMyTaobaoUrl("http://my.test.example/myTaobao.htm?");

            setShopUrl("http://shop.test.example/shop/shop_index.htm?shop_nick=");

            setAWapUrl("http://a.test.example/i");

            wxAddrBookDomain = "http://addrbook.daily.example/";

            wxConfigUrl = "http://10.125.55.30:8081/wxconfig.json";

            publicItemSearchUrl = "http://search.test.example/search.htm?";

            publicMsgDetailUrl = "http://h5.test.example/we/index.htm?";

            setTaobaoLoginDomain("http://login.test.example/");

            setAppKey("YOUR_TEST_APP_KEY");

            setUploadDomain("http://slice.test.example/ul");

            setLogisticsDomain("http://10.125.195.73/batchOrderStatus.json");

            setGameUrl("http://wapp.test.example/wx/tjb.html");

            setMsgCenterDomain("http://10.125.197.109/");

            openImEnableDomain = "http://10.125.200.77/openim/loginquery?";

            openImPrefixDomain = "http://10.125.58.107:7011/";

            setConversationNetworkSplitDomain("http://status.daily.example/getRealCid.aw?charset=utf-8&");

            tokenDomain = "http://100.69.169.243/";

            chatDomain = "http://chat.daily.example:7001/";

            annoyDomain = "http://10.125.58.107:7011/";
        } else if (appDomainFlag == WXType.WXEnvType.sandbox) {
            // Sandbox sets only these four fields. A sandbox init in a fresh process leaves image,
            // wxapi, group media and the other bases null.
            setUploadDomain("http://203.0.113.4/");
            openImPrefixDomain = "http://203.0.113.5/";

            setConversationNetworkSplitDomain("http://status.example/getRealCid.aw?charset=utf-8&");

            tokenDomain = "http://100.69.169.243/";

        }
    }

    /**
     * Takes the shared WxDefaultExecutorService. The constructor calls it, and asyncGetRequest
     * calls it again after releaseExecutor has cleared the field.
     */
    private void initExecutor() {
        executorService = WxDefaultExecutorService.getInstance();
    }

    /**
     * Singleton slot. It is volatile for visibility, and the synchronized getInstance guards its
     * creation.
     */
    private static volatile HttpClient2 instance = null;

    private HttpClient2() {
        initExecutor();
    }

    /**
     * Creates the singleton lazily on the first call. The method is synchronized so two threads
     * cannot each build one.
     */
    public static synchronized HttpClient2 getInstance() {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    /**
     * Service taken in initExecutor. asyncGetRequest checks it before dispatching, and
     * releaseExecutor destroys it and clears the field. The requests themselves go to
     * WxDefaultExecutor.getInstance(), not to this field.
     */
    private WxExecutorService executorService;

    /**
     * Destroys the current instance's executor service and drops the singleton, so the next
     * getInstance builds a new instance with a fresh service. A reference held elsewhere still
     * works; its asyncGetRequest will rerun initExecutor.
     */
    public static void recycle() {
        if (instance != null) {
            instance.releaseExecutor();
        }
        instance =null;
    }

    /**
     * Uploads the local file named by the message content to imageDomain as a private file for one
     * receiver. Checks run in this order: account, account ID, receiver, message, content. The
     * first failure throws IllegalArgumentException when IMChannel.a_4 is set; otherwise it
     * reports error 6 to a non-null callback, logs, and returns without sending. The post runs
     * through asyncPostRequest with a WebTokenRetryRequest that receives the same url, params and
     * files.
     */
    public void uploadFile(ImAccountSession egoAccount, String receiverId,IMsg message, boolean isWWIOpen,
                           IWxCallback uploadCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (uploadCallback != null) uploadCallback.onError(6, "egoAccount object is null.");
            LogUploader2.w("HttpChannel.api", "egoAccount object is null.");
            return;
        }

        if (TextUtils.isEmpty(egoAccount.getID())) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty.");
            if (uploadCallback != null) uploadCallback.onError(6, "egoAccount.getID() is empty.");
            LogUploader2.w("HttpChannel.api", "egoAccount.getID() is empty.");
            return;
        }

        if (TextUtils.isEmpty(receiverId)) {
            if (IMChannel.a_4) throw new IllegalArgumentException("receiveId is empty.");
            if (uploadCallback != null) uploadCallback.onError(6, "receiveId is empty.");
            LogUploader2.w("HttpChannel.api", "receiveId is empty.");
            return;
        }

        if (message == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("message is null");
            if (uploadCallback != null) uploadCallback.onError(6, "message is null");
            LogUploader2.w("HttpChannel.api", "message is null");
            return;
        }

        if (TextUtils.isEmpty(message.getContent())) {
            if (IMChannel.a_4) throw new IllegalArgumentException("message content is empty");
            if (uploadCallback != null) uploadCallback.onError(6, "message content is empty");
            LogUploader2.w("HttpChannel.api", "message content is empty");
            return;
        }

        String url = imageDomain + "mobileimweb/fileupload/uploadPriFile/cnhhupan";

        Map<String, String> params = new HashMap<String, String>();
        try {
            // Base64 with flag 0 is the Android default, which adds line breaks, so every newline
            // is removed to keep the value on one line. For example, ego id ab encodes to YWI=
            // plus a newline and is sent as YWI=.
            params.put("uid", new String(Base64.encode(egoAccount.getEgoId().getBytes("UTF-8"), 0)).replace("\n", ""));
            params.put("receiver_id", new String(Base64.encode(receiverId.getBytes("UTF-8"), 0)).replace("\n", ""));
        } catch (UnsupportedEncodingException e) {
            LogUploader2.w("HttpChannel", e);

            LogUploader2.e("WxException", e.getMessage(), e);
        }

        // The token comes from TokenManager for this account and goes into the same map that
        // WebTokenRetryRequest receives below.
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));

        // isWWIOpen true sends msgType 1, false sends 0.
        if (isWWIOpen) {
            params.put("msgType", "1");
        } else {
            params.put("msgType", "0");
        }

        // Subtype 1 is treated as an image and cast to IImageMsg, so a message of another class
        // with subtype 1 throws ClassCastException here.
        if(1 == message.getSubType()) {
            IImageMsg imgMessage = (IImageMsg) message;
            params.put("mediaSize", String.valueOf(imgMessage.getFileSize()));
            params.put("width", "" + imgMessage.getWidth());
            params.put("height", "" + imgMessage.getHeight());
            // An empty mime type throws IllegalArgumentException whatever IMChannel.a_4 is, and
            // the callback is not notified.
            if (TextUtils.isEmpty(imgMessage.getMimeType())) {
                throw new IllegalArgumentException("图片消息上传mimeType不能为空， IImageMsg#getMimeType()");
            }
            params.put("mimetype", imgMessage.getMimeType());
        }else if(2 == message.getSubType()){
            IAudioMsg voiceMessage = (IAudioMsg)message;
            params.put("mediaSize", String.valueOf(voiceMessage.getFileSize()));
            params.put("duration", String.valueOf(voiceMessage.getPlayTime()));
            if (TextUtils.isEmpty(voiceMessage.getMimeType())) {
                throw new IllegalArgumentException("语音消息上传mimeType不能为空， IAudioMsg#getMimeType()");
            }
            params.put("mimetype", voiceMessage.getMimeType());
        }

        params.put("type", String.valueOf(message.getSubType()));
        params.put("message_id", String.valueOf(message.getMsgId()));

        Map<String, String> files = new HashMap<String, String>();
        // The content string, already checked non-empty above, becomes the file_data entry of the
        // files map.
        files.put("file_data", message.getContent());

        WebTokenRetryRequest requestCallback = new WebTokenRetryRequest(egoAccount, url, params, files, new MessageItemCallback(uploadCallback));
        asyncPostRequest(url, params, files, requestCallback);
        LogUploader2.i("HttpChannel.api", "uploadFile");
    }


    /**
     * Posts to tribeMediaDomain plus uploadDoll, and only a null account is checked. No file is
     * attached because files stays empty; the content string is sent as the dollUrl parameter
     * instead. The file name is getMD5FileName's value, a dot and the mime type; for example, abc
     * and gif give abc.gif.
     */
    public void uploadTribeGif(ImAccountSession egoAccount, IImageMsg message, long tribePublicId, IWxCallback uploadCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (uploadCallback != null) uploadCallback.onError(6, "egoAccount object is null.");
            return;
        }

        StringBuilder url = new StringBuilder(64);
        url.append(tribeMediaDomain)
         .append("uploadDoll");

        String fileUrl = message.getContent();
        String md5Sum = ProcessUtils.getMD5FileName(fileUrl);

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("tid", String.valueOf(tribePublicId));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("dollUrl", fileUrl);
        params.put("filename", md5Sum + "." + message.getMimeType());

        HashMap<String, String> files = new HashMap<String, String>();

        // FileTransferCallback wraps the caller's callback and is given the same md5Sum used in
        // the file name before the request starts.
        FileTransferCallback ftCallback = new FileTransferCallback(uploadCallback);
        ftCallback.setFileHash(md5Sum);

        IWxCallback requestCallback = new WebTokenRetryRequest(egoAccount, url.toString(), params, files, ftCallback);
        asyncPostRequest(url.toString(), params, files, requestCallback);
        LogUploader2.i("HttpChannel.api", "uploadTribeGif");
    }

    /**
     * 群图片上传
     * @param egoAccount
     * @param message
     * @param tribePublicId 群ID
     * @param uploadCallback
     */
    public void uploadTribeImage(ImAccountSession egoAccount, IImageMsg message, long tribePublicId, IWxCallback uploadCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(uploadCallback != null) uploadCallback.onError(6, "egoAccount object is null.");
            return;

        }

        // Group image upload to tribeMediaDomain plus upload. Only a null account is checked, and
        // the message must be non-null because its content is read directly.
        StringBuilder url = new StringBuilder(64);
        url.append(tribeMediaDomain)
         .append("upload");

        String fileUrl = message.getContent();
        // Here the hash comes from getFileMd5Hash, not getMD5FileName, and unlike uploadTribeGif
        // the content path is attached as file_data.
        String md5Sum = ProcessUtils.getFileMd5Hash(fileUrl);

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("tid",String.valueOf(tribePublicId));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("filename", md5Sum + "."+ message.getMimeType());

        Map<String, String> files = new HashMap<String, String>();
        files.put("file_data", fileUrl);

        FileTransferCallback ftCallback = new FileTransferCallback(uploadCallback);
        ftCallback.setFileHash(md5Sum);

        IWxCallback requestCallback = new WebTokenRetryRequest(egoAccount, url.toString(), params, files, ftCallback);
        asyncPostRequest(url.toString(), params, files, requestCallback);
        LogUploader2.i("HttpChannel.api", "uploadTribeImage");
    }

    /**
     * Sends a GET to tribeMediaDomain plus forward? with the picture URL from the message.
     * egoAccount must be non-null because getEgoId is called directly. LinkedHashMap keeps the
     * uid, wx_web_token, picUrl insertion order, and the callback is wrapped in WebTokenRequest,
     * not the retrying variant.
     */
    public void forwardTribeImage(ImAccountSession egoAccount, IImageMsg message,IWxCallback callback) {
        StringBuilder url = new StringBuilder(64);
        url.append(tribeMediaDomain)
         .append("forward?");
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("picUrl",message.getContent());

        FileTransferCallback ftCallback = new FileTransferCallback(callback);
        IWxCallback requestCallback = new WebTokenRequest(egoAccount, url.toString(), params, ftCallback);
        asyncGetRequest(url.toString(), params, requestCallback);
    }




    /**
     * Group image through the chunked path. params carry the encoded uid, the token, biztype WX_M
     * and an args JSON with uid and the hash-based file name. startChunkUpload then checks that
     * the file exists and runs a FileUploader whose callback is the ChunkUploadRequest built here.
     * chunkPosition goes to both objects unchanged.
     */
    public void uploadChunkTribeImage(ImAccountSession egoAccount, IImageMsg message,
                                      long tribePublicId, ChunkPosition chunkPosition, IWxCallback uploadCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(uploadCallback != null) uploadCallback.onError(6, "egoAccount object is null.");
            return;
        }

        String fileUrl = message.getContent();
        String md5Sum = ProcessUtils.getFileMd5Hash(fileUrl);

        Map<String, String> params = new HashMap<String, String>();
        String uid = Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId());
        params.put("uid", uid);
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("biztype", "WX_M");

        JSONObject jsonObject = new JSONObject();
        // A JSONException is ignored, so args holds whatever keys were added before it, at worst
        // an empty object.
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("filename", md5Sum + "." + message.getMimeType());
        } catch (JSONException e) {
        }
        params.put("args", jsonObject.toString());

        // OriginalImageRelatedBasicProcesser receives params before they reach the uploader, so
        // any keys it adds are sent too.
        if(message instanceof IImageMsg) {
            OriginalImageRelatedBasicProcesser.uploadFileAddParamIfIsOriginalImage(message, params);
        }

        String sourcePath = message.getContent();
        File sourceFile = new File(sourcePath);
        // UploadResultCallback holds the caller's callback and the hash. ChunkUploadRequest wraps
        // it, and that wrapper is what startChunkUpload reports to.
        UploadResultCallback resultCallback = new UploadResultCallback(uploadCallback);
        resultCallback.setFileHash(md5Sum);
        ChunkUploadRequest request = new ChunkUploadRequest(egoAccount, uploadDomain, sourceFile, params, chunkPosition, resultCallback);
        startChunkUpload(uploadDomain, params, sourceFile, chunkPosition, request);
        LogUploader2.i("HttpChannel.api", "uploadChunkTribeImage");
    }

    /**
     * Synchronous download on the calling thread: WebTokenResourceRequest.execute() returns the
     * bytes. Returns null when the URL is empty (after error 6, or an exception under
     * IMChannel.a_4) or when encoding the id fails.
     */
    public byte[] downloadFile(ImAccountSession egoAccount, String url, IWxCallback downloadCallback) {

        if (TextUtils.isEmpty(url)) {
            if (IMChannel.a_4) throw new IllegalArgumentException("url is empty");
            if (downloadCallback != null) downloadCallback.onError(6, "url is empty");
        } else {
            // Adds a query separator when needed. lastIndexOf returns -1 when there is no ?, so
            // x/y becomes x/y?, while x/y?a=1 (index 3) is left alone. A string whose only ? sits
            // at index 0 also gets one appended.
            if (url.lastIndexOf("?")<=0) {
                url +="?";
            }

            Map<String, String> params = new LinkedHashMap<String, String>();
            // Token and uid are added only when an account with a non-null ID is given; otherwise
            // the request goes out with an empty map. The uid is the Base64 of getEgoId with
            // newlines removed, as in uploadFile.
            if (egoAccount != null && egoAccount.getID()!=null) {
                String userId = null;
                try {
                    userId = new String(Base64.encode(egoAccount.getEgoId().getBytes("UTF-8"), 0)).replace("\n", "");
                } catch (UnsupportedEncodingException e) {
                    LogUploader2.w("HttpChannel", e);

                    LogUploader2.e("WxException", e.getMessage(), e);
                    return null;
                }
                params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
                params.put("uid", userId);
            }
            LogUploader2.i("HttpChannel", "downloadFile");
            WebTokenResourceRequest requestCallback = new WebTokenResourceRequest(egoAccount, url, params, downloadCallback);
            return requestCallback.execute();
        }
        return null;
    }

    /**
     * Form without an account: it passes null, so no token or uid is sent.
     */
    public byte[] downloadFile(String url, IWxCallback downloadCallback) {
        return downloadFile(null, url, downloadCallback);
    }

    /**
     * Downloads with an ISV parameter instead of token fields. IsvUrlResolver appends ? if needed
     * and builds params holding only ISV. If the URL was empty, the resolver has already reported
     * the error and this returns null.
     */
    public byte[] downloadFileForISV(ImAccountSession egoAccount, String url, String isvSentId, IWxCallback downloadCallback) {
        IsvUrlResolver resolver = new IsvUrlResolver(url, isvSentId, downloadCallback).invoke();

        byte[] result = null;
        if (!resolver.isFailed()) {
            String newUrl = resolver.getUrl();
            Map<String, String> params = resolver.getParams();
            WebTokenResourceRequest requestCallback = new WebTokenResourceRequest(egoAccount, newUrl, params, downloadCallback);
            result = requestCallback.execute();
        }
        return result;
    }

    /**
     * Same resolution as downloadFileForISV, but requestBigResource writes the response to
     * saveFilePath and its boolean result is returned; it is false when the URL was empty.
     */
    public boolean downloadBigFileForISV(ImAccountSession egoAccount, String url, String saveFilePath, String isvSentId, IWxCallback downloadCallback) {
        IsvUrlResolver resolver = new IsvUrlResolver(url, isvSentId, downloadCallback).invoke();

        boolean result = false;
        if (!resolver.isFailed()) {
            String newUrl = resolver.getUrl();
            Map<String, String> params = resolver.getParams();
            WebTokenResourceRequest requestCallback = new WebTokenResourceRequest(egoAccount, newUrl, saveFilePath, params, downloadCallback);
            result = requestCallback.requestBigResource();
        }
        return result;
    }



    /**
     * Runs ProfileBatchFetcher on the HTTP executor for the given contact ids; the account and its
     * ID must be non-null. If the executor rejects the task, error 13 is reported, and the info
     * log line runs only on that path.
     */
    public void asyncGetContactProfileList(ImAccountSession egoAccount, List<String> cntIds,
             IWxCallback getProfileCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (getProfileCallback != null) getProfileCallback.onError(6, "egoAccount object is null.");
            return;
        }

        if (egoAccount.getID() == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is null.");
            if (getProfileCallback != null) getProfileCallback.onError(6, "egoAccount.getID() is null.");
            return;
        }

        try {
            WxDefaultExecutor.getInstance().executeHttp(
                    new ProfileBatchFetcher(egoAccount, cntIds, getProfileCallback));
        } catch (RejectedExecutionException e) {
            LogUploader2.w("HttpChannel", e);

            if (getProfileCallback != null) getProfileCallback.onError(13, "");
            LogUploader2.i("HttpChannel.api", "asyncGetContactProfileList");
        }
    }

    /**
     * Fetches one contact profile through the signed post. contactId is sent as uid exactly as
     * given, while asyncUserProfile Base64-encodes its id.
     */
    public void asyncContactProfile(ImAccountSession egoAccount, String contactId, IWxCallback getProfileCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (getProfileCallback != null) getProfileCallback.onError(6, "egoAccount object is null.");
            return;
        }


        String url = wxapiDomain + "api/profile/getUserInfo.json?";

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", contactId);

        IWxCallback requestCallback = new ProfileResultCallback(getProfileCallback);
        asyncPostSignRequest(egoAccount, url, params, requestCallback);
        LogUploader2.i("HttpChannel.api", "asyncContactProfile");
    }

    /**
     * Same endpoint and signing as asyncGetAccountProfile, but uid carries the encoded userId and
     * ProfileResultCallback handles the reply.
     */
    public void asyncUserProfile(ImAccountSession egoAccount, String userId, IWxCallback getProfileCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (getProfileCallback != null) getProfileCallback.onError(6, "egoAccount object is null.");
            return;
        }

        String url = wxapiDomain + "api/user/getUser.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(userId));

        IWxCallback requestCallback = new ProfileResultCallback(getProfileCallback);
        asyncPostSignRequest(egoAccount, url, params, requestCallback);
        LogUploader2.i("HttpChannel.api", "asyncContactProfile");
    }

    /**
     * uid is the encoded contact, userId the encoded own id, plus the web token. BonusInfoCallback
     * receives the result through WebTokenRetryRequest.
     */
    public void asyncGetBonusInfo(ImAccountSession egoAccount, String contacterId, IWxCallback getBonusInfoCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (getBonusInfoCallback != null) getBonusInfoCallback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(contacterId));
        params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));

        String url = wxapiDomain + "api/bonus/getBonus.json";
        IWxCallback requestCallback = new WebTokenRetryRequest(egoAccount, url, params, new BonusInfoCallback(getBonusInfoCallback));
        asyncPostRequest(url, params, requestCallback);
        LogUploader2.i("HttpChannel.api", "asyncGetBonusInfo");
    }

    /**
     * Same fields as asyncGetBonusInfo plus activity_id, sent as given, to the apply path;
     * ApplyBonusCallback gets the result.
     */
    public void asyncApplyBonus(ImAccountSession egoAccount, String contacterId, String activity_id, IWxCallback applyBonusCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (applyBonusCallback != null) applyBonusCallback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(contacterId));
        params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("activity_id", activity_id);

        String url = wxapiDomain + "api/bonus/applyBonus.json";
        WebTokenRetryRequest httpRequest = new WebTokenRetryRequest(egoAccount, url, params, new ApplyBonusCallback(applyBonusCallback));
        asyncPostRequest(url, params, httpRequest);
        LogUploader2.i("HttpChannel.api", "asyncApplyBonus");
    }

    /**
     * Signed call with an empty parameter map, so only the fields asyncPostSignRequest adds and
     * whatever getSignedHttpParam returns identify the request. AccountProfileCallback also
     * receives the account.
     */
    public void asyncGetAccountProfile(ImAccountSession egoAccount, IWxCallback getProfileCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (getProfileCallback != null) getProfileCallback.onError(6, "egoAccount object is null.");
            return;
        }

        String url = wxapiDomain + "api/user/getUser.json";

        Map<String, String> params = new HashMap<String, String>();
        IWxCallback requestCallback = new AccountProfileCallback(getProfileCallback, egoAccount);
        asyncPostSignRequest(egoAccount, url, params, requestCallback);
        LogUploader2.i("HttpChannel.api", "asyncGetAccountProfile");
    }

    /**
     * Returns the executor handle from asyncPostRequest so the caller can keep it. The result is
     * null when the account is null or the executor rejects the task. uid and userId both carry
     * the encoded own id.
     */
    public ExecutedTask asyncGetSubMsgInfo(ImAccountSession egoAccount, IWxCallback asyncGetSubMsgInfoCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (asyncGetSubMsgInfoCallback != null) asyncGetSubMsgInfoCallback.onError(6, "egoAccount object is null.");
            return null;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));

        String url = msgCenterDomain + "typelist.json";

        WebTokenRetryRequest httpRequest = new WebTokenRetryRequest(egoAccount, url, params, new AccountSubMsgCallback(asyncGetSubMsgInfoCallback));
        return asyncPostRequest(url, params, httpRequest);
    }

    /**
     * Same pattern for subscribe.json; subMsgId goes out as id, and a null Integer becomes the
     * text null via String.valueOf.
     */
    public ExecutedTask asyncSubscribeSubMsgConfig(ImAccountSession egoAccount, Integer subMsgId, IWxCallback asyncSubscribeSubMsgConfigCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (asyncSubscribeSubMsgConfigCallback != null) asyncSubscribeSubMsgConfigCallback.onError(6, "egoAccount object is null.");
            return null;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("id", String.valueOf(subMsgId));

        String url = msgCenterDomain + "subscribe.json";

        WebTokenRetryRequest httpRequest = new WebTokenRetryRequest(egoAccount, url, params, new AccountSubMsgCallback(asyncSubscribeSubMsgConfigCallback));
        return asyncPostRequest(url, params, httpRequest);
    }

    /**
     * Mirror of asyncSubscribeSubMsgConfig for unsubscribe.json, with the same fields and handle
     * rules.
     */
    public ExecutedTask asyncUnSubscribeSubMsgConfig(ImAccountSession egoAccount, Integer subMsgId, IWxCallback asyncUnSubscribeSubMsgConfigCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (asyncUnSubscribeSubMsgConfigCallback != null) asyncUnSubscribeSubMsgConfigCallback.onError(6, "egoAccount object is null.");
            return null;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("id", String.valueOf(subMsgId));

        String url = msgCenterDomain + "unsubscribe.json";

        WebTokenRetryRequest httpRequest = new WebTokenRetryRequest(egoAccount, url, params, new AccountSubMsgCallback(asyncUnSubscribeSubMsgConfigCallback));
        return asyncPostRequest(url, params, httpRequest);
    }

    /**
     * Like asyncGetContactProfileList, but OnlineStatusFetcher receives only the ids and the
     * callback, not the account; the account checks still run first.
     */
    public void asyncContactOnlineInfo(ImAccountSession egoAccount, List<String> cntIds,
             IWxCallback getOnlineInfoCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(getOnlineInfoCallback != null) getOnlineInfoCallback.onError(6, "egoAccount object is null.");
            return;

        }

        if(egoAccount.getID() == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is null.");
            if(getOnlineInfoCallback != null) getOnlineInfoCallback.onError(6, "egoAccount.getID() is null.");
            return;
        }

        try{
            WxDefaultExecutor.getInstance().executeHttp(
                    new OnlineStatusFetcher(cntIds, getOnlineInfoCallback));
        }catch(RejectedExecutionException e){
            LogUploader2.w("HttpChannel", e);

            if(getOnlineInfoCallback!=null)getOnlineInfoCallback.onError(13, "");
            LogUploader2.i("HttpChannel.api", "asyncContactOnlineInfo");
        }
    }

    public void setProfileAvatar(ImAccountSession egoAccount, String imgUrl,
             IWxCallback setAvatarCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setAvatarCallback != null) setAvatarCallback.onError(6, "egoAccount object is null.");
            return;
        }

        // Avatar upload: the image at imgUrl is placed in files under image, and UrlCallback
        // handles the reply inside WebTokenRetryRequest.
        String servletUrl = wxapiDomain + "api/profile/uploadAvatar.json?";
        String userId = egoAccount.getEgoId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Base64Util.fetchEcodeLongUserId(userId));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));

        Map<String, String> files = new HashMap<String, String>();
        files.put("image", imgUrl);

        IWxCallback requestCallback = new WebTokenRetryRequest(egoAccount, servletUrl, params, files, new UrlCallback(setAvatarCallback));
        asyncPostRequest(servletUrl, params, files, requestCallback);
        LogUploader2.i("HttpChannel.api", "setProfileAvatar");
    }

    public void setProfileNickName(ImAccountSession egoAccount, String nickname,
             IWxCallback setNickNameCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setNickNameCallback != null) setNickNameCallback.onError(6, "egoAccount object is null.");
            return;
        }

        // Each profile setter builds only the fields it changes and hands them to updateProfile,
        // which signs and posts them.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name",nickname);

        updateProfile(egoAccount, params, setNickNameCallback);
        LogUploader2.i("HttpChannel.api", "setProfileNickName");
    }

    public void setSignatures(ImAccountSession egoAccount, String signatures,
             IWxCallback setSignaturesCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setSignaturesCallback != null) setSignaturesCallback.onError(6, "egoAccount object is null.");
            return;

        }

        Map<String, String> params = new HashMap<String, String>();
        // A null, empty or whitespace-only signature, such as three spaces, sends clear_signature
        // 1 instead of a signature value.
        if (!TextUtils.isEmpty(signatures) && !TextUtils.isEmpty(signatures.trim())) {
            params.put("signature",signatures);
        } else {
            params.put("clear_signature", "1");
        }
        updateProfile(egoAccount, params, setSignaturesCallback);
        LogUploader2.i("HttpChannel.api", "setSignatures");
    }

    public void setGender(ImAccountSession egoAccount, int gender, IWxCallback setGenderCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setGenderCallback != null) setGenderCallback.onError(6, "egoAccount object is null.");
            return;

        }

        Map<String, String> params = new HashMap<String, String>();
        // gender 1 and 0 map to the two literal labels; any other number, such as 2 or -1, sends
        // the third label.
        if(gender==1){
            params.put("gender", "男");
        }else if(gender==0){
            params.put("gender", "女");
        }else{
            params.put("gender", "保密");
        }

        updateProfile(egoAccount, params, setGenderCallback);
        LogUploader2.i("HttpChannel.api", "setGender");
    }

    public void setAddress(ImAccountSession egoAccount, String country, String province,
                           String city, String district, IWxCallback setAddressCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setAddressCallback != null) setAddressCallback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // Empty parts are left out rather than sent blank; if all four are empty, the update
        // carries only the signing fields.
        if(!TextUtils.isEmpty(country)){
            params.put("country", country);
        }
        if(!TextUtils.isEmpty(province)){
            params.put("province", province);
        }
        if(!TextUtils.isEmpty(city)){
            params.put("city", city);
        }
        if(!TextUtils.isEmpty(district)){
            params.put("district", district);
        }

        updateProfile(egoAccount, params, setAddressCallback);
        LogUploader2.i("HttpChannel.api", "setAddress");
    }


    public void setProfileCardBackground(ImAccountSession egoAccount, String cardBg,
                                         IWxCallback setCardBgCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setCardBgCallback != null) setCardBgCallback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("bg_image", cardBg);

        updateProfile(egoAccount, params, setCardBgCallback);
        LogUploader2.i("HttpChannel.api", "setProfileCardBackground");
    }

    /**
     * 设置是否允许他人添加为好友
     * @param egoAccount
     * @param flag
     * @param setAddressCallback
     */
    public void setContactVerify(ImAccountSession egoAccount, boolean flag, IWxCallback setAddressCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(setAddressCallback != null) setAddressCallback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // true sends verify_flag 1, false sends 0.
        params.put("verify_flag",(flag ? "1":"0"));

        updateProfile(egoAccount, params, setAddressCallback);
        LogUploader2.i("HttpChannel.api", "setContactVerify");
    }

    /**
     * Shared final step of the profile setters. It repeats the null check that each caller here
     * has already made, then signs and posts to the update path. asyncPostSignRequest writes into
     * the given map, so the map must be mutable.
     */
    private void updateProfile(ImAccountSession egoAccount, Map<String, String> params, IWxCallback updateProfileCallback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(updateProfileCallback != null) updateProfileCallback.onError(6, "egoAccount object is null.");
            return;

        }

        String url = wxapiDomain + "api/profile/updateProfile.json?";

        asyncPostSignRequest(egoAccount, url, params, updateProfileCallback);
    }

    /**
     * 获取最新最近联系人
     * @param egoAccount
     * @param total 总数
     * @param sync 是否更新已被删除的联系人
     * @param version 云端版本
     * @param callback
     */
    public void getLatestContacts(ImAccountSession egoAccount, int total, boolean sync, long version,
                                   IWxCallback callback) {
        // Defaults to a one-element site array and delegates to the full overload.
        String[] imSiteArr = {"cntaobao"};
        getLatestContacts(egoAccount, total, sync, version, imSiteArr, callback);
    }

    /**
     * Builds a LatestContactRequest with the init timeout and marks it for the TCP channel; the
     * account and its ID must be set. total, sync, version and sites are passed on unchanged.
     */
    public void getLatestContacts(ImAccountSession egoAccount, int total, boolean sync, long version, String[] sites,
                                   IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        LatestContactRequest request = new LatestContactRequest(egoAccount, total, sync, version, timeout, sites, callback);
        // The flag is set before request() so it is in place when the request is sent.
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "getLatestContacts");
    }

    /**
     * 获取最近聊天记录
     * @param egoAccount
     * @param contactIds
     * @param sync
     * @param callback
     */
    @Deprecated
    public void getLatestContactMsgs(ImAccountSession egoAccount, List<String> contactIds, boolean sync,
                                      IWxCallback callback) {
        String[] imSiteArr = {"cntaobao"};
        getLatestContactMsgs(egoAccount, contactIds, sync, imSiteArr, callback);
    }

    /**
     * Unlike most of the sync requests below, this one does not set the TCP channel flag before
     * request().
     */
    @Deprecated
    public void getLatestContactMsgs(ImAccountSession egoAccount, List<String> contactIds, boolean sync,String[] sites,
                                      IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        RecentChatLogRequest request = new RecentChatLogRequest(egoAccount, contactIds, sites, sync, timeout, callback);
        request.request();
        LogUploader2.i("HttpChannel.api", "getLatestContactMsgs");
    }

    /**
     * 删除最近联系人
     * @param egoAccount
     * @param contactIds
     * @param callback
     */
    public void delLatestContact(ImAccountSession egoAccount, List<String> contactIds, IWxCallback callback) {
        // Removes the given contacts through DelLatestContactRequest over the TCP flag; the
        // account and its ID must be set.
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        DelLatestContactRequest request = new DelLatestContactRequest(egoAccount,contactIds,timeout,callback);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "delLatestContact");
    }

    /**
     * Single-contact removal through DelShopContactRequest, with the same checks and TCP flag.
     */
    public void delLatestShopContact(ImAccountSession egoAccount, String contactId, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        DelShopContactRequest request = new DelShopContactRequest(egoAccount,contactId,timeout,callback);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "delLatestShopContact");
    }

    /**
     * 启用云端消息同步
     * @param egoAccount
     * @param callback
     */
    public void enableMessageCloudSync(ImAccountSession egoAccount, IWxCallback callback,
    		boolean enable) {
        // QStatFetchTask receives the enable flag directly, so the same call turns cloud sync on
        // or off.
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        QStatFetchTask request = new QStatFetchTask(egoAccount,timeout,enable,callback);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "enableMessageCloudSync");
    }

    /**
     * tribePublicId, the time window, readCount, serviceCode and start are forwarded unchanged to
     * TribeMessageSyncRequest over the TCP flag.
     */
    public void syncTribeMessages(ImAccountSession egoAccount, long tribePublicId, long beginTime,
                                   long endTime, int readCount, String serviceCode, boolean start, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        TribeMessageSyncRequest request = new TribeMessageSyncRequest(egoAccount,timeout,callback,tribePublicId
                ,beginTime,endTime,readCount,serviceCode,start);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncTribeMessages");
    }

    /**
     * 同步@群消息
     * @param egoAccount
     * @param tribePublicId
     * @param beginTime
     * @param endTime
     * @param readCount
     * @param serviceCode
     * @param start
     */
    public void syncTribeAtMessage(ImAccountSession egoAccount, long tribePublicId,
                                    long beginTime, long endTime, int readCount, String serviceCode,
                                    boolean start, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        // Argument order differs from TribeMessageSyncRequest: here the group id comes last.
        TribeAtMessageSync request = new TribeAtMessageSync(egoAccount, timeout, callback,
                beginTime, endTime,readCount,serviceCode,start,tribePublicId);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncTribeAtMessages");
    }

    public void syncTribeContextMessage(ImAccountSession egoAccount, long tribePublicId, long msgId,
                                         String msgServiceCode, long beginTime, int readCount, final int type, boolean start, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        // The group id again comes last; msgId, msgServiceCode, beginTime, readCount, type and
        // start are forwarded as given.
        TribeAtContextSync request = new TribeAtContextSync(egoAccount, timeout, callback,
                msgId, msgServiceCode,beginTime,readCount,type,start,tribePublicId);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncTribeAtContextMessage");
    }


    /**
     * 同步指定群中被@的未读数
     * @param egoAccount
     * @param callback
     * @param tribePublicId     指定群id
     * @param serviceCodes 被@的未读消息的 servicecode 列表
     */
    public void syncTribeAtMsgUnReadCount(ImAccountSession egoAccount, IWxCallback callback,long tribePublicId, List<List<Object>> serviceCodes) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // serviceCodes, a list of lists, is passed to ReadStatusUpdateRequest unchanged.
        ReadStatusUpdateRequest request = new ReadStatusUpdateRequest(egoAccount,timeout,callback,tribePublicId,serviceCodes);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncTribeAtMsgUnReadCount");
    }

    public void syncTribeAtMsgReadUnReadList(ImAccountSession egoAccount, IWxCallback callback, final long tribePublicId, final String receiverId, final String content) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // receiverId and content are passed unchanged, alongside the group id.
        UnreadStatusRequest request = new UnreadStatusRequest(egoAccount,timeout,callback,tribePublicId, receiverId , content);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncTribeAtMsgReadUnReadList");
    }


    public void syncP2PMessages(ImAccountSession egoAccount, String contacterId, long beginTime,
                                 long endTime, int readCount, String serviceCode, boolean start, final IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // Same shape as syncTribeMessages, but keyed by contacterId instead of a group id.
        P2pLogSync request = new P2pLogSync(egoAccount,timeout,callback,contacterId
                ,beginTime,endTime,readCount,serviceCode,start);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncP2PMessages");
    }

    /**
     * 同步已读消息
     * @param egoAccount
     * @param receiverId 消息的另一方id
     */
    public void syncP2PMessagesReadFlag(ImAccountSession egoAccount, List<IMsg> imMsgList,
                                         String receiverId, IWxCallback callback) {
        // No account checks run here, so a null account goes straight to SyncP2PReadFlag.
        SyncP2PReadFlag request = new SyncP2PReadFlag(egoAccount,imMsgList,timeout,receiverId,callback);
        request.setUseTcpChannel(true);
        request.request();
    }


    public void syncOpenIMProfiles(ImAccountSession egoAccount, List<String> accounts,
                                    IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;
        }

        // The account list goes to UserProfileFetcher unchanged, over the TCP flag.
        UserProfileFetcher request = new UserProfileFetcher(egoAccount,timeout,accounts,callback);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncOpenIMProfile");
    }

    /**
     * 增量同步群聊消息
     * @param egoAccount
     * @param tribePublicId 群主ID
     * @param beginTime 起始时间
     * @param endTime 结束时间
     * @param readCount
     * @param serviceCode
     * @param start
     */
    public void syncGroupMessages(ImAccountSession egoAccount, boolean isSellerTribe, String tribePublicId, long beginTime,
                                   long endTime,
                                   int readCount, String serviceCode, boolean start, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // isSellerTribe and the string group id go to GroupFastLogSync, and no TCP flag is set
        // before request().
        GroupFastLogSync request = new GroupFastLogSync(egoAccount, isSellerTribe, timeout,callback,tribePublicId
                ,beginTime,endTime,readCount,serviceCode,start);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncP2PMessages");
    }

    /**
     *
     * @param egoAccount
     * @param cursorMap
     * @param readCount
     * @param callback
     */
    public void syncBatchP2PMessages(ImAccountSession egoAccount, Map<String, Long> cursorMap, int readCount,IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // cursorMap maps each key to a Long cursor and is passed with readCount unchanged.
        BatchP2pSync request = new BatchP2pSync(egoAccount, cursorMap, timeout, readCount, callback);
        request.setUseTcpChannel(true);
        request.request();
        LogUploader2.i("HttpChannel.api", "syncBatchP2PMessages");
    }

    /**
     * 验证消息同步密码
     * @param egoAccount
     * @param password
     */
    public void verifyMessageSyncPwd(ImAccountSession egoAccount, String password, IWxCallback callback) {
        if(egoAccount == null){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if(callback != null) callback.onError(6, "egoAccount object is null.");
            return;

        }

        if(TextUtils.isEmpty(egoAccount.getID())){
            if(IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty");
            if(callback != null) callback.onError(6, "egoAccount.getID() is empty");
            return;

        }

        // The password goes straight to QPwdAuthRequest, and no TCP flag is set.
        new QPwdAuthRequest(egoAccount,timeout,callback,password).request();
        LogUploader2.i("HttpChannel.api", "verifyMessageSyncPwd");
    }

    /**
     * 屏蔽群消息
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     */
    public void blockTribeMessage(ImAccountSession egoAccount, long groupId, int iBlockGroup,
                                   IWxCallback callback) {
        // Calls updateTribeSetting with tribe_value 0, and the caller's iBlockGroup is sent as
        // atFlag.
        updateTribeSetting(egoAccount, groupId, 0, iBlockGroup, callback);
    }

    /**
     * 解除屏蔽群消息
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     */
    public void unBlockTribeMessage(ImAccountSession egoAccount, long groupId, int iBlockGroup,
                                     IWxCallback callback) {
        // tribe_value 2, with iBlockGroup again sent as atFlag.
        updateTribeSetting(egoAccount, groupId, 2, iBlockGroup, callback);
    }

    /**
     * 接受群消息但不提示
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     */
    public void receiveNotAlertTribeMessage(ImAccountSession egoAccount, long groupId, int iBlockGroup,
                                             IWxCallback callback) {
        // tribe_value 1, with iBlockGroup sent as atFlag.
        updateTribeSetting(egoAccount, groupId, 1, iBlockGroup, callback);
    }

    /**
     * 接受@当前用户的消息
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     */
    public void receiveTribeAtMessage(ImAccountSession egoAccount, long groupId, int iBlockGroup,
                                       IWxCallback callback) {
        // Here iBlockGroup is the tribe_value and atFlag is fixed at 2.
        updateTribeSetting(egoAccount, groupId, iBlockGroup, 2, callback);
    }

    /**
     * 改变群接受消息状态
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     * @param atFlag
     */
    public void changeTribeMsgRcvState(ImAccountSession egoAccount, long groupId, int iBlockGroup,int atFlag,
                                        IWxCallback callback){
        // Both values pass through in their own positions.
        updateTribeSetting(egoAccount, groupId, iBlockGroup, atFlag, callback);
    }

    /**
     * 拒绝@当前用户的信息
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     */
    public void rejectTribeAtMessage(ImAccountSession egoAccount, long groupId, int iBlockGroup, IWxCallback callback) {
        // iBlockGroup stays the tribe_value and atFlag is fixed at 0.
        updateTribeSetting(egoAccount, groupId, iBlockGroup, 0, callback);
    }

    /**
     * 修改群接受新消息的设置
     * @param egoAccount
     * @param groupId
     * @param iBlockGroup
     * @param flag
     * @param callback
     */
    private void updateTribeSetting(ImAccountSession egoAccount, long groupId, int iBlockGroup,
                                     int flag, IWxCallback callback) {
        // Example: blockTribeMessage with group 42 and iBlockGroup 1 sends setting_key
        // tribeRecvFlags, tribe_value 0, tribe_id 42 and atFlag 1, then asyncPostSignRequest adds
        // the signing fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("setting_key", "tribeRecvFlags");
        params.put("tribe_value",String.valueOf(iBlockGroup));
        params.put("tribe_id",String.valueOf(groupId));
        params.put("atFlag", String.valueOf(flag));
        String url = HttpClient2.getWxapiDomain() + "api/user/updateSetting.json?";

        asyncPostSignRequest(egoAccount, url, params, callback);
    }


    /**
     *
     * @param egoAccount
     * @param isEnabled 是否开启 post message when pc ww online.
     */
    public void setNotifyMsgWhenPCOnline(final ImAccountSession egoAccount, final boolean isEnabled, final IWxCallback callback){
        // Posts the receiveWwPcOL setting as 1 or 0, and egoAccount must be non-null. When
        // onSuccess arrives, the wrapper first records the value on the account and in
        // PcOnlineStatus, then forwards to the caller, so local state changes only on success.
        // Progress and errors pass through untouched.
        final String url = new StringBuilder()
            .append(HttpClient2.getWxapiDomain()).append("api/user/updateSetting.json?").toString();


        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("settingKey", "receiveWwPcOL");
        params.put("settingValue", String.valueOf(isEnabled? 1: 0));

        IWxCallback configCallback = new IWxCallback(){

            @Override
            public void onSuccess(Object... arg0) {
                //成功调用回调
                egoAccount.setNotifyMsgWhenPCWWOnline(isEnabled);
                //更新状态
                PcOnlineStatus.getInstance().setReceive(isEnabled);

                if(callback != null){
                    callback.onSuccess(arg0);
                }
            }

            @Override
            public void onProgress(int arg0) {
                if(callback != null){
                    callback.onProgress(arg0);
                }
            }

            @Override
            public void onError(int arg0, String arg1) {
                if(callback != null){
                    callback.onError(arg0, arg1);
                }
            }
        };

        // The retry wrapper receives the same url and params as the post itself.
        HttpClient2.getInstance().asyncPostRequest(url, params, new WebTokenRetryRequest(egoAccount, url, params, configCallback));
    }



    /**
     * Posts hotBuy with isOn as its decimal text and the encoded own id. There is no web token and
     * no retry wrapper, so the caller's callback receives the request result directly; egoAccount
     * must be non-null.
     */
    public void setHotBuyStatus(final ImAccountSession egoAccount, final int isOn, final IWxCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("setting_key", "hotBuy");
        params.put("setting_value", String.valueOf(isOn));

        String uri = HttpClient2.getWxapiDomain() + "api/user/updateSetting.json?";

        asyncPostRequest(uri, params, callback);
    }

    /**
     *
     * @param egoAccount
     * @param isEnabled 是否开启 push message when pc ww online.
     */
    public void setPushMsgWhenPCOnline(final ImAccountSession egoAccount, final boolean isEnabled, final IWxCallback callback){
        // Same shape as setNotifyMsgWhenPCOnline with key pushWwPcOL. On success only the account
        // flag is updated; PcOnlineStatus is not touched.
        final String url = new StringBuilder()
            .append(HttpClient2.getWxapiDomain()).append("api/user/updateSetting.json?").toString();


        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("settingKey", "pushWwPcOL");
        params.put("settingValue", String.valueOf(isEnabled? 1: 0));

        IWxCallback configCallback = new IWxCallback(){

            @Override
            public void onSuccess(Object... arg0) {
                //成功调用回调
                egoAccount.setPushMsgWhenPCWWOnline(isEnabled);

                if(callback != null){
                    callback.onSuccess(arg0);
                }
            }

            @Override
            public void onProgress(int arg0) {
                if(callback != null){
                    callback.onProgress(arg0);
                }
            }

            @Override
            public void onError(int arg0, String arg1) {
                if(callback != null){
                    callback.onError(arg0, arg1);
                }
            }
        };

        HttpClient2.getInstance().asyncPostRequest(url, params, new WebTokenRetryRequest(egoAccount, url, params, configCallback));
    }


    /**
     * 根据ww号解析出对应的子账号
     * @param userId ww号
     * @param callback
     */
    public void asyncRedirectChildAccount(String userId,IWxCallback callback){
        // Returns silently when the id is empty or the callback is null. The id is converted with
        // UserIdUtil.hupanIdToTbId, URL-encoded as toId and paired with a fixed fromId; any
        // exception from conversion or encoding reports error 6.
        if(TextUtils.isEmpty(userId) || callback == null)
            return;
        UserIdParseCallback requestCallback = new UserIdParseCallback(callback);
        StringBuilder url = new StringBuilder();
        try {
            String toId = UserIdUtil.hupanIdToTbId(userId);
            url.append("http://status.example/getRealCid.aw?")
                    .append("charset=utf-8&fromId=cntaobaoanonymous")
                    .append("&toId=")
                    .append(URLEncoder.encode(toId, "UTF-8"));
            // Uses the fixed status host written above, not conversationSplitDomain.
            asyncGetRequest(url.toString(), requestCallback);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(6,"userId URLEncoder失败");
        }

    }

    /**
     * Adds ver, appKey, the Base64 user_id and appId to the caller's map, changing it and
     * overwriting any keys with the same name. It then gets the signed map from
     * ProcessUtils.getSignedHttpParam, wraps the callback in SignTokenRequest with that signed
     * map, and posts. appKey must have been set by applyEnvDomains, or it maps to null.
     */
    public void asyncPostSignRequest(ImAccountSession egoAccount, String url,
                                      Map<String,String> httpRequestParams,
                                      IWxCallback requestCallback) {
        httpRequestParams.put("ver", IMChannel.getIMVersion());
        httpRequestParams.put("appKey", appKey);
        httpRequestParams.put("user_id", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        httpRequestParams.put("appId", "" + HttpRequest.getAppType());
        Map<String,String> signedHttpRequestParam = ProcessUtils.getSignedHttpParam(egoAccount,httpRequestParams);
        // The signed map is logged only when IMChannel.a_4 is set.
        if(IMChannel.a_4){
            LogUploader2.d("HttpChannel", signedHttpRequestParam.toString());
        }
        requestCallback=new SignTokenRequest(egoAccount,url, signedHttpRequestParam, requestCallback);
        asyncPostRequest(url, signedHttpRequestParam, requestCallback);
    }

    /**
     * Although its name says Get, this also posts through asyncPostRequest. It differs from
     * asyncPostSignRequest in sending user_id as the raw egoId rather than Base64, and in adding
     * both app_id and appId with the same app type.
     */
    public void asyncGetSignRequest(ImAccountSession egoAccount, String url,
                             Map<String,String> httpRequestParams,
                             IWxCallback requestCallback) {
        httpRequestParams.put("ver", IMChannel.getIMVersion());
        httpRequestParams.put("appKey", appKey);
        httpRequestParams.put("user_id", egoAccount.getEgoId());
        httpRequestParams.put("app_id", "" + HttpRequest.getAppType());
        httpRequestParams.put("appId", "" + HttpRequest.getAppType());
        Map<String, String> signedHttpRequestParam = ProcessUtils.getSignedHttpParam(egoAccount, httpRequestParams);
        if(IMChannel.a_4){
            LogUploader2.d("HttpChannel", signedHttpRequestParam.toString());
        }
        requestCallback=new SignTokenRequest(egoAccount,url, signedHttpRequestParam, requestCallback);
        asyncPostRequest(url, signedHttpRequestParam, requestCallback);
    }

    /**
     * Convenience form with no file parts; files is passed as null.
     */
    public ExecutedTask asyncPostRequest(String url, Map<String, String> httpRequestParams, IWxCallback requestCallback) {
        return asyncPostRequest(url, httpRequestParams, null, requestCallback);
    }

    /**
     * Wraps the params, optional files and callback in a TokenCheckPostRequest and submits it to
     * the shared HTTP executor; the WxExecutor returned is given back as the ExecutedTask handle.
     * If the executor rejects the task, the callback gets error 13 and null is returned, so
     * callers must allow for a null handle.
     */
    public ExecutedTask asyncPostRequest(String url, Map<String, String> httpRequestParams,
                                  Map<String, String> files, IWxCallback uploadCallback) {
        WxExecutor executor = null;
        try{
            executor = WxDefaultExecutor.getInstance().submitHttp(
                    new TokenCheckPostRequest(httpRequestParams, files, uploadCallback, url));
        }catch(RejectedExecutionException e){
            LogUploader2.w("HttpChannel", "asyncPostRequest", e);
            if(uploadCallback != null){
                uploadCallback.onError(13, "");
            }
            LogUploader2.i("HttpChannel", "asyncPostRequest");
        }

        return executor;
    }




    /**
     * A missing source file is reported as error 6 at once on the caller's thread, so
     * uploadCallback must be non-null. Otherwise FileUploader is built now and upload() runs later
     * on the HTTP executor, reporting to uploadCallback.
     */
    private void startChunkUpload(final String url, final Map<String, String> httpRequestParams,
                                  File sourceFile, final ChunkPosition chunkPosition, IWxCallback uploadCallback) {
        if(!sourceFile.exists()){
            uploadCallback.onError(6, "file not exist, please check!");
            return;
        }
        final FileUploader uploader = new FileUploader(url, sourceFile, httpRequestParams, chunkPosition, uploadCallback);
        WxDefaultExecutor.getInstance().executeHttp(new Runnable() {

            @Override
            public void run() {
                uploader.upload();
            }
        });
    }




    /**
     * Chunked counterpart of uploadFile, posting to uploadDomain with biztype WX_S. The same five
     * checks run in the same order, but each calls uploadCallback.onError without a null test, so
     * the callback must be non-null. args comes from the ArgCreatorFactory creator chosen by
     * message subtype, given the encoded receiver id and isWWIOpen.
     */
    public void uploadChunkFile(final ImAccountSession egoAccount, String receiverId, IMsg message, boolean isWWIOpen, ChunkPosition chunkPosition, IWxCallback uploadCallback) {
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            uploadCallback.onError(6, "egoAccount object is null.");
            LogUploader2.w("HttpChannel.api", "egoAccount object is null.");
            return;
        }

        if (TextUtils.isEmpty(egoAccount.getID())) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount.getID() is empty.");
            uploadCallback.onError(6, "egoAccount.getID() is empty.");
            LogUploader2.w("HttpChannel.api", "egoAccount.getID() is empty.");
            return;
        }

        if (TextUtils.isEmpty(receiverId)) {
            if (IMChannel.a_4)
                throw new IllegalArgumentException("receiveId is empty.");
            uploadCallback.onError(6, "receiveId is empty.");
            LogUploader2.w("HttpChannel.api", "receiveId is empty.");
            return;
        }

        if (message == null) {
            if (IMChannel.a_4)
                throw new IllegalArgumentException("message is null");
            uploadCallback.onError(6, "message is null");
            LogUploader2.w("HttpChannel.api", "message is null");
            return;
        }

        if (TextUtils.isEmpty(message.getContent())) {
            if (IMChannel.a_4)
                throw new IllegalArgumentException("message content is empty");
            uploadCallback.onError(6, "message content is empty");
            LogUploader2.w("HttpChannel.api", "message content is empty");
            return;
        }

        String url = uploadDomain;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));
        params.put("biztype", "WX_S");

        String sourcePath = message.getContent();
        File sourceFile = new File(sourcePath);

        // createArgs returns an object whose toString() is stored as args; uploadChunkTribeImage
        // fills the same key with a JSON string built inline.
        params.put("args", ArgCreatorFactory.fetchArgCreator(message.getSubType())
                .createArgs(egoAccount, Base64Util.fetchEcodeLongUserId(receiverId), message, isWWIOpen).toString());

        if(message instanceof IImageMsg) {
            OriginalImageRelatedBasicProcesser.uploadFileAddParamIfIsOriginalImage((IImageMsg) message, params);
        }

        ChunkUploadRequest request = new ChunkUploadRequest(egoAccount, url, sourceFile, params, chunkPosition, new UploadResultCallback(uploadCallback));
        startChunkUpload(url, params, sourceFile, chunkPosition, request);
        LogUploader2.i("HttpChannel.api", "uploadChunkFile");
    }


    /**
     * Runs the TokenCheckPostRequest on the calling thread; results reach only the callback and
     * nothing is returned.
     */
    public void syncPostRequest(String urlStr, Map<String, String> httpRequestParams,
                                Map<String, String> files, IWxCallback callback) {
        new TokenCheckPostRequest(httpRequestParams, files, callback, urlStr).execute();
        LogUploader2.d("HttpChannel", "syncPostRequest");
    }


    /**
     * Blocking form without files or callback that returns the response bytes from execute().
     */
    public byte[] syncPostRequest(String urlStr, Map<String, String> httpRequestParams) {
        LogUploader2.d("HttpChannel", "syncPostRequest");

        return new TokenCheckPostRequest(httpRequestParams, urlStr).execute();
    }

    public void asyncGetRequest(String urlStr, IWxCallback callback) {
        asyncGetRequest(urlStr, null, callback);
    }

    /**
     * If releaseExecutor has cleared executorService, it is fetched again; under IMChannel.a_4 an
     * IllegalStateException is thrown instead, and the catch below turns it into error 13. The
     * callback gets error 0 only if the field is still null after that. Any Throwable while
     * dispatching, including rejection, becomes error 13. The one-argument overload passes null
     * params.
     */
    public void asyncGetRequest(String urlStr, Map<String, String> httpRequestParams,
                                IWxCallback callback) {
        try{
            if(this.executorService == null){
                if(IMChannel.a_4) throw new IllegalStateException("not call init");
                initExecutor();
            }
            if(this.executorService == null){
                if(callback != null){
                    callback.onError(0, "");
                }
                return;
            }
            WxDefaultExecutor.getInstance().executeHttp(
                    new HttpRequestGet(urlStr, httpRequestParams, callback));
        }catch(Throwable e){
            LogUploader2.w("HttpChannel", "asyncGetRequest", e);

            if(callback!=null)callback.onError(13, "");
        }
    }

    /**
     * Blocking GET on the calling thread that returns the bytes from requestResource(); the
     * callback is also handed to HttpRequestGet.
     */
    public byte[] syncGetRequest(String urlStr, IWxCallback callback) {
        HttpRequestGet httpRequest = new HttpRequestGet(urlStr, callback);
        return httpRequest.requestResource();
    }


    /**
     * 解析主账号对应子账号
     * @param linkId 主账号
     * @param targetId 子账号
     * @param callback
     */
    public void asyncRedirectChildAccount(String linkId,String targetId,IWxCallback callback){
        // Empty ids or a null callback return silently. Both ids go through
        // UserIdUtil.addCnTaobaoPrefix and are URL-encoded into fromId and toId. Any failure
        // reports error 0, not the 6 used by the one-id overload.
        if(TextUtils.isEmpty(targetId) || TextUtils.isEmpty(linkId) || callback == null)return;

        UserIdParseCallback requestCallback = new UserIdParseCallback(callback);
        StringBuilder url = new StringBuilder();
        try {
            String fromId = UserIdUtil.addCnTaobaoPrefix(linkId);
            String toId = UserIdUtil.addCnTaobaoPrefix(targetId);
            url.append("http://status.example/getRealCid.aw?")
                    .append("charset=utf-8&fromId=")
                    .append(URLEncoder.encode(fromId, "UTF-8"))
                    .append("&toId=")
                    .append(URLEncoder.encode(toId, "UTF-8"));
            asyncGetRequest(url.toString(), requestCallback);
        } catch (Exception e) {
            if (callback != null)callback.onError(0,"");
            return ;
        }

    }


    /**
     * 同步获取，一般应用于下载文件，不带有签名等逻辑,同步取
     * @param url
     * @return byte[]  数据内容
     */
    public byte[] syncRequestResource(String url){
        HttpRequestGet httpRequest = new HttpRequestGet(url);
        return httpRequest.requestResource();
    }

    public void setCommuType(WXType.WXCommuType commuType) {
        this.commuType = commuType;
    }

    public WXType.WXCommuType getCommuType() {
        return commuType;
    }

    /**
     * Calls destory() on the service and clears the field, so asyncGetRequest fetches a new one
     * later; a second call does nothing.
     */
    private void releaseExecutor(){
        if(this.executorService != null){
            this.executorService.destory();
            this.executorService = null;
        }
    }

    public static String getDeseUrl() {
        return deseUrl;
    }

    /**
     * The only writer of deseUrl.
     */
    public static void setDeseUrl(String deseUrl) {
        HttpClient2.deseUrl = deseUrl;
    }

    private static void setCloudBaseUrl(String cloudBaseUrl) {
        HttpClient2.cloudBaseUrl = cloudBaseUrl;
    }

    public static String getCloudBaseUrl() {
        return cloudBaseUrl;
    }

    private static void setTribeMediaDomain(String tribeMediaDomain) {
        HttpClient2.tribeMediaDomain = tribeMediaDomain;
    }

    private static void setWxapiDomain(String wxapiDomain) {
        HttpClient2.wxapiDomain = wxapiDomain;
    }

    private static void setWxopsDomain(String wxopsDomain) {
        HttpClient2.wxopsDomain = wxopsDomain;
    }

    private static void setPluginImDomain(String pluginImDomain) {
        HttpClient2.pluginImDomain = pluginImDomain;
    }

    public static String getPluginImDomain() {
        return pluginImDomain;
    }

    public static String getWxapiDomain() {
        return wxapiDomain;
    }

    private static void setCardListUrl(String cardListUrl) {
        HttpClient2.cardListUrl = cardListUrl;
    }

    public static String getTribeMediaDomain() {
        return tribeMediaDomain;
    }

    public static String getTargetVersionUrl() {
        return targetVersionUrl;
    }

    private static void setTargetVersionUrl(String targetVersionUrl) {
        HttpClient2.targetVersionUrl = targetVersionUrl;
    }

    public static String getHotpatchUrl() {
        return hotpatchUrl;
    }

    private static void setHotpatchUrl(String hotpatchUrl) {
        HttpClient2.hotpatchUrl = hotpatchUrl;
    }

    public static String getMtopUrl() {
        return mtopUrl;
    }

    private static void setMtopUrl(String mtopUrl) {
        HttpClient2.mtopUrl = mtopUrl;
    }

    public static String getUserStatusUrl() {
        return userStatusUrl;
    }

    private static void setUserStatusUrl(String userStatusUrl) {
        HttpClient2.userStatusUrl = userStatusUrl;
    }

    public static String getWxopsDomain() {
        return wxopsDomain;
    }

    public static String getMyTaobaoUrl() {
        return myTaobaoUrl;
    }

    private static void setMyTaobaoUrl(String myTaobaoUrl) {
        HttpClient2.myTaobaoUrl = myTaobaoUrl;
    }

    public static String getShopUrl() {
        return shopUrl;
    }

    private static void setShopUrl(String shopUrl) {
        HttpClient2.shopUrl = shopUrl;
    }

    private static void setAWapUrl(String aWapUrl) {
        HttpClient2.aWapUrl = aWapUrl;
    }

    public static String getWxConfiURL() {
        return wxConfigUrl;
    }

    public static String getPublicItemSearchURL() {
        return publicItemSearchUrl;
    }

    public static String getPublicMsgDetailURL() {
        return publicMsgDetailUrl;
    }

    public static String getWxAddrBookDomain() {
        return wxAddrBookDomain;
    }

    public static String getTaobaoLoginDomain() {
        return taobaoLoginDomain;
    }

    private static void setTaobaoLoginDomain(String taobaoLoginDomain) {
        HttpClient2.taobaoLoginDomain = taobaoLoginDomain;
    }

    public static String getLogisticsDomain() {
        return logisticsDomain;
    }

    private static void setLogisticsDomain(String logisticsDomain) {
        HttpClient2.logisticsDomain = logisticsDomain;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appKey) {
        HttpClient2.appKey = appKey;
    }

    public static String getImageDomain() {
        return imageDomain;
    }

    private static void setImageDomain(String imageDomain) {
        HttpClient2.imageDomain = imageDomain;
    }

    private static void setUploadDomain(String uploadDomain) {
        HttpClient2.uploadDomain = uploadDomain;
    }

    private static void setGameUrl(String gameUrl) {
        HttpClient2.gameUrl = gameUrl;
    }

    public static String getGameUrl() {
        return gameUrl;
    }

    /**
     * Blocking GET that returns the string from simpleHttpRequest().
     */
    public String simpleHttpGetRequest(String urlStr) {
        HttpRequestGet httpRequest = new HttpRequestGet(urlStr);
        return httpRequest.simpleHttpRequest();
    }

    private static void setMsgCenterDomain(String msgCenterDomain){
        HttpClient2.msgCenterDomain = msgCenterDomain;
    }

    public static String getOpenImEnableDomain() {
        return openImEnableDomain;
    }

    public static String getOpenImPrefixDomain(){
        return openImPrefixDomain;
    }

    /**
     * Public, so a caller can override the value applyEnvDomains stored.
     */
    public static void setConversationNetworkSplitDomain(String domain){
        conversationSplitDomain = domain;
    }

    public static String getConversationNetworkSplitDomain(){
        return conversationSplitDomain;
    }

    public static String getChatDomain() {
        return chatDomain;
    }

    public static String getAnnoyDomain() {
        return annoyDomain;
    }

    /**
     * Registers clientId as the device token at tokenDomain plus api/token/set?, with platform 6,
     * an empty device_id and cert production. asyncGetSignRequest replaces the user_id put here
     * with the same raw egoId, then signs and posts the map.
     */
    public void uploadClientId(ImAccountSession egoAccount, String clientId, IWxCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", egoAccount.getEgoId());
        params.put("platform", "6");
        params.put("device_id", "");
        params.put("device_token", clientId);
        params.put("cert", "production");
        String url = tokenDomain + "api/token/set?";

        asyncGetSignRequest(egoAccount, url, params, callback);
    }

    /**
     * Mirror of uploadClientId without device_token or cert, sent to the unset path; egoAccount
     * must be non-null.
     */
    public void unsetClientId(ImAccountSession egoAccount, IWxCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", egoAccount.getEgoId());
        params.put("platform", "6");
        params.put("device_id", "");
        String url = tokenDomain + "api/token/unset?";

        asyncGetSignRequest(egoAccount, url, params,callback);
    }

    /**
     * 上报最新版本信息
     * @param egoAccount
     * @param callback
     */
    public void asyncUploadClientInfo(ImAccountSession egoAccount, IWxCallback callback) {
        // Reports the IM version with the encoded own id and the token through
        // WebTokenRetryRequest, which receives the caller's callback with no extra wrapper.
        if (egoAccount == null) {
            if (IMChannel.a_4) throw new IllegalArgumentException("egoAccount object is null.");
            if (callback != null) callback.onError(6, "egoAccount object is null.");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
        params.put("version", IMChannel.getIMVersion());
        params.put("wx_web_token", TokenManager.getInstance().getWxWebToken(egoAccount));

        String url = HttpClient2.getWxapiDomain() + "api/user/uploadClientInfo.json";

        WebTokenRetryRequest requestCallback = new WebTokenRetryRequest(egoAccount, url, params, callback);
        asyncPostRequest(url, params, requestCallback);
    }

    /**
     * Posts device details to the fixed tracking host. os is Android plus the release (release 9
     * gives Android 9), device is the brand, and six other fields are sent as empty strings. No
     * account or token is involved.
     */
    public void initTrackInfo(String uid, IWxCallback callback){
        String os = Build.VERSION.RELEASE;
        os = "Android "+os;
        String device = Build.BRAND;
        String browser = "";
        String from_channel = "";
        String referer_url = "";
        String referer_keyword = "";
        String extra_ui = "";
        String extra_param = "";

        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("os", os);
        params.put("device", device);
        params.put("browser", browser);
        params.put("referer_url", referer_url);
        params.put("referer_keyword", referer_keyword);
        params.put("from_channel", from_channel);
        params.put("extra_ui", extra_ui);
        params.put("extra_param", extra_param);

        String url = "http://track.example/track/init";
        asyncPostRequest(url, params, callback);
    }

    /**
     * Sends the caller's values as given, including nulls.
     */
    public void updateExtraInfo(String uid, String extra_ui, String extra_param,IWxCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("extra_ui", extra_ui);
        params.put("extra_param", extra_param);

        String url = "http://track.example/track/updateinfo";
        asyncPostRequest(url, params, callback);
    }

    /**
     * Puts empty referer_url and referer_keyword into the caller's map, overwriting any values
     * already there, so the map must be mutable.
     */
    public void addTrack(Map<String, String> params,IWxCallback callback){
        String referer_url = "";
        String referer_keyword = "";
        params.put("referer_url", referer_url);
        params.put("referer_keyword", referer_keyword);

        String url = "http://track.example/track/addtrack";
        asyncPostRequest(url, params, callback);
    }

    /**
     * Posts the caller's map unchanged to the track-time path.
     */
    public void reportTrackTime(Map<String, String> params,IWxCallback callback){
        String url = "http://track.example/track/reporttracktime";
        asyncPostRequest(url, params, callback);
    }


    /**
     * One-shot helper for the ISV downloads: construct it, call invoke(), then read isFailed,
     * getUrl and getParams. Before invoke, params is null and failed is false; both download
     * methods call invoke first. It is an inner, non-static class, so each instance holds a
     * reference to the enclosing HttpClient2.
     */
    class IsvUrlResolver {
        private String url;
        private String isvSentId;
        private IWxCallback downloadCallback;
        private Map<String, String> params;
        private boolean failed;

        public IsvUrlResolver(String url, String isvSentId, IWxCallback downloadCallback) {
            this.url = url;
            this.isvSentId = isvSentId;
            this.downloadCallback = downloadCallback;
        }

        boolean isFailed() {
            return failed;
        }

        public String getUrl() {
            return url;
        }

        public Map<String, String> getParams() {
            return params;
        }

        /**
         * For an empty URL, reports error 6 (or throws under IMChannel.a_4) and marks the result
         * failed, leaving params null. Otherwise it appends ? when none appears after index 0, so
         * x/f becomes x/f?, and builds an ordered map holding only ISV set to isvSentId, which may
         * be null. Returns this so calls can chain.
         */
        public IsvUrlResolver invoke() {
            if (TextUtils.isEmpty(url)) {
                if (IMChannel.a_4) throw new IllegalArgumentException("url is empty");
                if (downloadCallback != null) downloadCallback.onError(6, "url is empty");
                failed = true;
            } else {
                if (url.lastIndexOf("?") <= 0) {
                    url +="?";
                }

                params = new LinkedHashMap<String, String>();

                params.put("ISV", isvSentId);
                LogUploader2.i("HttpChannel", "downloadFile");
                failed = false;
            }
            return this;
        }
    }
}
