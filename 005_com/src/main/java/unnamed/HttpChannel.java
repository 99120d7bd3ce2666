/*
 * Central HTTP gateway for the IM channel. Static configuration chooses per-environment base URLs,
 * an app key and a user agent. A lazily created singleton turns uploads, downloads, profile edits,
 * settings, message-sync and tracking calls into parameter maps and hands them to shared
 * executors. init should run first: it stores appType, builds userAgent and calls configureEnv,
 * which fills the static URL fields that most request methods join with a path, so an unset field
 * stays null and yields URLs starting with "null". Account-bound HTTP methods usually validate the
 * session, add an encoded uid and a web token from TokenManager, wrap the caller's IWxCallback and
 * submit a request object, while the sync methods build request objects carrying appType and call
 * request(). recycle tears down the singleton and its executor.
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
 * Mixes static environment configuration, shared by all callers, with an instance that is reached
 * only through getInstance, because the constructor is private.
 */
public class HttpChannel{

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile HttpChannel instance;

	/**
	 * 文件上传URL地址
	 */
	private static String uploadUrl;
	/** 目标APP版本检测URL */
	private static String targetVersionUrl;
	/**
	 * wangxin图片服务器访问地址
	 */
	private static String imageDomain;

	/**
	 * 物流信息查询url
	 */
	private static String logisticsDomain;

	/**
	 * 动态热部署补丁URL
	 */
	private static String hotpatchUrl;

	/**
	 * Added as "appKey" to every signed request by asyncPostSignRequest and asyncGetSignRequest.
	 * It is set by every configureEnv branch except sandbox, which keeps whatever an earlier call
	 * stored, or null.
	 */
	private static String appKey;

	/**
	 * 获取用户信息的URL
	 */
	private static String userStatusUrl;

	/**
	 * Filled per environment by configureEnv and only read back through getMtopUrl here.
	 */
	private static String mtopUrl;
	/**
	 * 登录接口的访问地址
	 */
	private static String taobaoLoginDomain;
	/**
	 * Prefix ending in "?" so callers can append query parameters directly.
	 */
	private static String myTaobaoUrl;
	/**
	 * Ends with "shop_nick=", so callers append the nick value directly after it.
	 */
	private static String shopUrl;
	/**
	 * Written by configureEnv but not read anywhere in this class.
	 */
	private static String shortLinkUrl;
	/**
	 * Set per environment and exposed through getPluginImDomain.
	 */
	private static String pluginImDomain;

	/**
	 * JSON config location; the pre environment points at a separate "_pre" file while online has
	 * its own host.
	 */
	private static String wxConfigUrl;

	/**
	 * 宝贝查询
	 */
	private static String publicItemSearchUrl;

	/**
	 * 海量查询查过明细
	 */
	private static String publicMsgDetailUrl;

	/**
	 * 地址库查询url
	 */
	private static String wxAddrBookDomain;

	/**
	 * The only field that configureEnv never sets; it holds only what setDeseUrl stores.
	 */
	private static String deseUrl;

	/**
	 * Set per environment and exposed through getWxopsDomain.
	 */
	private static String wxopsDomain;

	/**
	 * Base for the profile, bonus, settings and client-info endpoints; each caller appends an
	 * "api/..." path to it.
	 */
	private static String wxapiDomain;

	/**
	 * Stored by init and passed into every TCP-style request object built here. It is kept apart
	 * from HttpRequest.getAppType(), which the signed requests read instead.
	 */
	private static int appType;

	/**
	 * Written by configureEnv through a private setter and read back only through getCloudBaseUrl.
	 */
	private static String cloudBaseUrl;

	/**
	 * Base for the tribe media endpoints "upload", "uploadDoll" and "forward?".
	 */
	private static String tribeMediaDomain;

	/**
	 * Written by configureEnv but not read anywhere in this class.
	 */
	private static String cardListUrl;

	/**
	 * Written by configureEnv and read back only through getGameUrl.
	 */
	private static String gameUrl;

	/**
	 * Base for the sub-message endpoints typelist.json, subscribe.json and unsubscribe.json.
	 */
	private static String msgCenterDomain;

	/**
	 * Null until init runs initUserAgent; the same string is then handed to
	 * HttpRequest.prepareHttpRequest.
	 */
	private static String userAgent;

	/**
	 * Assigned directly in the four full configureEnv branches, with the same value in each;
	 * sandbox leaves it untouched.
	 */
	private static String openImEnableDomain;

	/**
	 * Set directly in every configureEnv branch, sandbox included.
	 */
	private static String openImPrefixDomain;

	/**
	 * Set in every configureEnv branch and also settable from outside through its public setter.
	 */
	private static String conversationNetworkSplitDomain;

	/**
	 * Base for the token set/unset calls in uploadClientId and unsetClientId; every configureEnv
	 * branch gives it the same value.
	 */
	private static String tokenDomain;

	/**
	 * Assigned in the four full branches; online and pre use the same host.
	 */
	private static String chatDomain;
	
	/**
	 * Assigned in the four full branches and exposed through getAnnoyDomain.
	 */
	private static String annoyDomain;

	/**
	 * Volatile instance state that starts at commu_null and is only read and written through
	 * getCommuType and setCommuType.
	 */
	private volatile WXType.WXCommuType commuType = WXType.WXCommuType.commu_null;

	/**
	 * Taken from WxDefaultExecutorService. Here it is only null-checked in asyncGetRequest and
	 * destroyed in destroyExecutor, while the actual submissions go through
	 * WxDefaultExecutor.getInstance().
	 */
	private WxExecutorService executor;

	/**
	 * Returns null until init has built the string.
	 */
	public static String getUserAgent() {
		return userAgent;
	}

	/**
	 * Builds "appId(MODEL;BRAND;android;RELEASE;SDK_INT)". For appId "demo", model "ModelX", brand
	 * "BrandY", release "11" and SDK 30 it gives "demo(ModelX;BrandY;android;11;30)", and the sub
	 * agent is appended after it.
	 */
	private static void initUserAgent(String appId) {
		String wangxinUserAgent = null;
		// An empty or null appId falls back to a fixed string, so the device model and OS details
		// are left out.
		if (TextUtils.isEmpty(appId)) {
			wangxinUserAgent = "wangxin(wangxin;android;0)";
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("").append(appId).append("(");
			sb.append(Build.MODEL + ";");
			sb.append(Build.BRAND + ";");
			sb.append("android;");
			sb.append(Build.VERSION.RELEASE + ";");
			sb.append("" + Build.VERSION.SDK_INT).append(")");
			wangxinUserAgent = sb.toString();
		}
		// The two parts are joined by two spaces, giving for example "demo(...)
		// AliApp(WX/<version code>)".
		userAgent = wangxinUserAgent + "  " + getSubUserAgent();
	}

	/**
	 * Produces "AliApp(WX/" + IMChannel.getIMVersionCode() + ")"; the same string is used as the
	 * tail of userAgent.
	 */
	public static String getSubUserAgent(){
		StringBuilder sb = new StringBuilder();
		sb.append("AliApp(WX/").append(IMChannel.getIMVersionCode()).append(")");
		return sb.toString();
	}


	/**
	 * Order matters: appType and userAgent must be set before prepareHttpRequest reads userAgent,
	 * and configureEnv fills the URLs that later calls depend on. Any Throwable is swallowed
	 * silently, so a failure partway leaves the later steps undone with no callback or log.
	 */
	public static void init(String appId, WXType.WXEnvType envType, int wangxinAppType) {
		try {
			appType = wangxinAppType;
			initUserAgent(appId);
			configureEnv(envType);
			HttpRequest.prepareHttpRequest(userAgent, wangxinAppType);
		} catch (Throwable throwable) {
		}
	}

	/**
	 * Overwrites the static URL fields for one environment. online/onlineReallot share a branch,
	 * as do daily/dailyReallot. test and pre each get their own branch. sandbox sets only four
	 * fields and leaves the rest from an earlier call or null, and an unlisted envType changes
	 * nothing. It is public, so calling it again switches environments for every later request.
	 */
	public static void configureEnv(WXType.WXEnvType envType){
		LogUploader2.d("HttpChannel", "appDomainFlag=" + envType);
		// Production branch: sets every field configureEnv handles, with a mix of https and http
		// hosts.
		if (envType == WXType.WXEnvType.online || envType == WXType.WXEnvType.onlineReallot) {
			setImageDomain("https://interface.im.shopnet.example/");
			setPluginImDomain("https://plugin.im.lakeside.example/");
			setWxopsDomain("https://wxops.shopnet.example/");
			setWxapiDomain("https://wxapi.shopnet.example/");
			setTribeMediaDomain("http://ftsproxy.msg.shopnet.example/");
			setCloudBaseUrl("http://imcloud.shopcloud.example/");
			setCardListUrl("http://download.filecache.example/wxfiles/cardlist.txt");
			setTargetVersionUrl("http://op.msg.shopnet.example/");
			setHotpatchUrl("http://hotpatch.msg.shopnet.example/patch?");
			setMtopUrl("http://api.m.shopnet.example/rest/api3.do");
			setUserStatusUrl("http://amos.edgecache.example/");
			setMyTaobaoUrl("http://my.m.shopnet.example/myAccount.htm?");
			setShopUrl("http://shop.m.shopnet.example/shop/shop_index.htm?shop_nick=");
			setShortLinkUrl("http://a.m.shopnet.example/i");
			wxAddrBookDomain = "http://addrbook.msg.shopnet.example/";
			wxConfigUrl = "http://download.filecache.example/wxfiles/wxconfig.json";
			publicItemSearchUrl = "http://s.m.shopnet.example/search.htm?";
			publicMsgDetailUrl = "http://h5.m.shopnet.example/we/index.htm?";
			setTaobaoLoginDomain("http://login.m.shopnet.example/");
			setAppKey("YOUR_APP_KEY");
			setUploadUrl("https://interface.im.shopnet.example/ul");
			setLogisticsDomain("http://logistics.msg.shopnet.example/batchOrderStatus.json");
			setGameUrl("http://h5.m.shopnet.example/wx/tjb.html");
			setMsgCenterDomain("http://msgcenter.msg.shopnet.example/");
			// Assigned directly rather than through a setter; it has the same value in all four
			// full branches.
			openImEnableDomain = "http://10.125.200.77/openim/loginquery?";
			openImPrefixDomain = "http://tcms-openim.msg.shopnet.example/";
			setConversationNetworkSplitDomain("http://amos.edgecache.example/getRealCid.aw?charset=utf-8&");
			tokenDomain = "http://token.im.shopnet.example/";
			chatDomain="https://chat.im.shopnet.example/";
			annoyDomain="https://idmgr.ww.shopnet.example/";
		} else if (envType == WXType.WXEnvType.daily || envType == WXType.WXEnvType.dailyReallot) {
			setImageDomain("http://interface.im.daily.shopnet-dev.example/");
			setPluginImDomain("http://10.189.232.45/");
			setWxopsDomain("http://wxops.daily.shopnet-dev.example/");
			setWxapiDomain("http://wxapi.daily.shopnet-dev.example/");
			setTribeMediaDomain("http://ftsproxy.msg.test.shopnet-dev.example/");
			setCloudBaseUrl("http://imcloud.daily.shopnet-dev.example:8080/");
			setCardListUrl("http://10.232.129.217/cardList.txt");
			setTargetVersionUrl("http://10.125.200.77/");
			setHotpatchUrl("http://10.125.200.77:8090/patch?");
			setMtopUrl("http://api.waptest.shopnet.example/rest/api3.do");
			setUserStatusUrl("http://amos.edgecache.daily.shopnet-dev.example/");
			setMyTaobaoUrl("http://my.waptest.shopnet.example/myAccount.htm?");
			setShopUrl("http://shop.waptest.shopnet.example/shop/shop_index.htm?shop_nick=");
			setShortLinkUrl("http://a.waptest.shopnet.example/i");
			wxAddrBookDomain = "http://wxaddrbook.daily.shopnet-dev.example/";
			wxConfigUrl = "http://10.125.55.30:8081/wxconfig.json";
			publicItemSearchUrl = "http://s.waptest.shopnet.example/search.htm?";
			publicMsgDetailUrl = "http://h5.waptest.shopnet.example/we/index.htm?";
			setTaobaoLoginDomain("http://login.waptest.shopnet.example/");
			setAppKey("YOUR_TEST_APP_KEY");
			setUploadUrl("http://slice.msg.test.shopnet-dev.example/ul");
			setLogisticsDomain("http://10.125.195.73/batchOrderStatus.json");
			setGameUrl("http://wapp.waptest.shopnet.example/wx/tjb.html");
			setMsgCenterDomain("http://10.125.197.109/");
			openImEnableDomain = "http://10.125.200.77/openim/loginquery?";
			openImPrefixDomain = "http://10.125.198.31:7011/";
			setConversationNetworkSplitDomain("http://amos.edgecache.example/getRealCid.aw?charset=utf-8&");
			tokenDomain = "http://100.69.169.243/";
			chatDomain="http://chat.im.daily.shopnet-dev.example:7001/";
			annoyDomain="http://10.125.58.107:7011/";
		}else if(envType == WXType.WXEnvType.test) {
			setImageDomain("http://10.232.17.139:8080/");
			setPluginImDomain("http://10.189.232.45/");
			setWxopsDomain("http://10.125.200.79:8080/");
			setWxapiDomain("http://wxapi.daily.shopnet-dev.example/");
			setTribeMediaDomain("http://ftsproxy.msg.test.shopnet-dev.example/");
			setCloudBaseUrl("http://imcloud.daily.shopnet-dev.example:8080/");
			setCardListUrl("http://10.232.129.217/cardList.txt");
			setTargetVersionUrl("http://10.125.200.77/");
			setHotpatchUrl("http://10.125.200.77:8090/patch?");
			setMtopUrl("http://api.waptest.shopnet.example/rest/api3.do");
			setUserStatusUrl("http://amos.edgecache.daily.shopnet-dev.example/");
			setMyTaobaoUrl("http://my.waptest.shopnet.example/myAccount.htm?");
			setShopUrl("http://shop.waptest.shopnet.example/shop/shop_index.htm?shop_nick=");
			setShortLinkUrl("http://a.waptest.shopnet.example/i");
			wxAddrBookDomain = "http://wxaddrbook.daily.shopnet-dev.example/";
			wxConfigUrl = "http://10.125.55.30:8081/wxconfig.json";
			publicItemSearchUrl = "http://s.waptest.shopnet.example/search.htm?";
			publicMsgDetailUrl = "http://h5.waptest.shopnet.example/we/index.htm?";
			setTaobaoLoginDomain("http://login.waptest.shopnet.example/");
			setAppKey("YOUR_TEST_APP_KEY");
			setUploadUrl("http://slice.msg.test.shopnet-dev.example/ul");
			setLogisticsDomain("http://10.125.195.73/batchOrderStatus.json");
			setGameUrl("http://wapp.waptest.shopnet.example/wx/tjb.html");
			setMsgCenterDomain("http://10.125.197.109/");
			openImEnableDomain = "http://10.125.200.77/openim/loginquery?";
			openImPrefixDomain = "http://10.125.58.107:7011/";
			setConversationNetworkSplitDomain("http://amos.edgecache.daily.shopnet-dev.example/getRealCid.aw?charset=utf-8&");
			tokenDomain = "http://100.69.169.243/";
			chatDomain="http://chat.im.daily.shopnet-dev.example:7001/";
			annoyDomain="http://10.125.58.107:7011/";
		}else if(envType == WXType.WXEnvType.pre) {
			setImageDomain("http://interface.im.pre.shopnet.example/");

			setPluginImDomain("http://203.0.113.1/");
			setWxopsDomain("http://pre.wxops.shopnet.example/");
			setWxapiDomain("http://pre.wxapi.shopnet.example/");
			setTribeMediaDomain("http://interface.im.pre.shopnet.example/");
			
			setCloudBaseUrl("http://imcloud.shopcloud.example/");
			setCardListUrl("http://10.232.129.217/cardList.txt");
			setTargetVersionUrl("http://op.msg.shopnet.example/");
			setHotpatchUrl("http://hotpatch.msg.shopnet.example/patch?");
			setMtopUrl("http://api.wapa.shopnet.example/rest/api3.do");
			setUserStatusUrl("http://amos.edgecache.example/");
			setMyTaobaoUrl("http://my.wapa.shopnet.example/myAccount.htm?");
			setShopUrl("http://shop.wapa.shopnet.example/shop/shop_index.htm?shop_nick=");
			setShortLinkUrl("http://a.wapa.shopnet.example/i");
			wxAddrBookDomain = "http://203.0.113.2/";
			wxConfigUrl = "http://10.125.55.30:8081/wxconfig_pre.json";
			publicItemSearchUrl = "http://s.wapa.shopnet.example/search.htm?";
			publicMsgDetailUrl = "http://h5.wapa.shopnet.example/we/index.htm?";
			setTaobaoLoginDomain("http://login.wapa.shopnet.example/");
			setAppKey("YOUR_APP_KEY");
			setUploadUrl("http://interface.im.pre.shopnet.example/ul");
			setLogisticsDomain("http://logistics.pre.msg.shopnet.example/batchOrderStatus.json");
			setGameUrl("http://wapp.wapa.shopnet.example/wx/tjb.html");
			setMsgCenterDomain("http://172.21.91.52/");
			openImEnableDomain = "http://10.125.200.77/openim/loginquery?";
			openImPrefixDomain = "http://tcms-openim.msg.shopnet.example/";
			setConversationNetworkSplitDomain("http://203.0.113.5/getRealCid.aw?charset=utf-8&");
			tokenDomain = "http://100.69.169.243/";
			chatDomain="https://chat.im.shopnet.example/";
			annoyDomain="https://idmgr.ww.shopnet.example/";
		}else if(envType == WXType.WXEnvType.sandbox) {
			setUploadUrl("http://203.0.113.3/");
			openImPrefixDomain = "http://203.0.113.4/";
			setConversationNetworkSplitDomain("http://amos.edgecache.example/getRealCid.aw?charset=utf-8&");
			tokenDomain = "http://100.69.169.243/";
		}
	}

	/**
	 * Private, so instances come only from getInstance; it grabs the shared executor at creation.
	 */
	private HttpChannel() {
		initExecutor();
	}

	private void initExecutor() {
		executor = WxDefaultExecutorService.getInstance();
	}

	/**
	 * Double-checked locking: the unsynchronized first check avoids the lock once the instance
	 * exists, and the second check inside the lock stops two threads from both constructing one.
	 */
	public static HttpChannel getInstance() {
		if (instance == null) {
			synchronized (HttpChannel.class) {
				if (instance == null) {
					instance = new HttpChannel();
				}
			}
		}
		return instance;
	}

	/**
	 * Destroys the current instance's executor and drops the singleton, so the next getInstance
	 * builds a fresh instance with a newly fetched executor.
	 */
	public static void recycle() {
		if (instance != null) {
			instance.destroyExecutor();
		}
		instance = null;
	}


	/**
	 * 文件上传接口
	 *
	 * @param egoAccount
	 *            自己的账号
	 * @param receiverId
	 *            消息接收者id
	 * @param message
	 *            要发送的消息
	 * @param isLeft
	 *            是否为接收的消息，true-是，false-否
	 * @param callback
	 *            回调接口
	 */
	public void uploadFile(final ImAccountSession egoAccount, final String receiverId, final IMsg message,
	                       final boolean isLeft, final IWxCallback callback) {

		// The checks form one else-if chain, so the first failing input stops the upload. In DEBUG
		// builds it throws IllegalArgumentException; otherwise it reports error code 6 to a
		// non-null callback, logs a warning and sends nothing.
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
				LogUploader2.w("HttpChannel.api", "egoAccount object is null.");
			}
		} else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty.");
				}
				LogUploader2.w("HttpChannel.api", "egoAccount.getID() is empty.");
			}
		} else if (TextUtils.isEmpty(receiverId)) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("receiveId is empty.");
			}else{
				if (callback != null) {
					callback.onError(6, "receiveId is empty.");
				}
				LogUploader2.w("HttpChannel.api", "receiveId is empty.");
			}
		} else if (message == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("message is null");
			}else{
				if (callback != null) {
					callback.onError(6, "message is null");
				}
				LogUploader2.w("HttpChannel.api", "message is null");
			}
		} else if (TextUtils.isEmpty(message.getContent())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("message content is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "message content is empty");
				}
				LogUploader2.w("HttpChannel.api", "message content is empty");
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			try {
				// Base64 flag 0 is Base64.DEFAULT, which adds line breaks, so "\n" is stripped.
				// The bytes of "abc" encode to "YWJj\n", which is sent as "YWJj".
				params.put("uid", new String(Base64.encode(egoAccount.getEgoId().getBytes("UTF-8"), 0)).replace("\n", ""));
				params.put("receiver_id", new String(Base64.encode(receiverId.getBytes("UTF-8"), 0)).replace("\n", ""));
			} catch (UnsupportedEncodingException e) {
				LogUploader2.w("HttpChannel", e);
				LogUploader2.e("WxException", e.getMessage(), e);
			}
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			// "1" marks a received message and "0" a sent one, following the isLeft parameter.
			if (isLeft) {
				params.put("msgType", "1");
			} else {
				params.put("msgType", "0");
			}
				// The subType alone chooses the cast: 1 is handled as an image and 2 as audio, so
				// a message whose subType disagrees with its runtime class throws
				// ClassCastException. A missing mimeType throws IllegalArgumentException even
				// outside DEBUG, unlike the checks above.
				if(message.getSubType() == 1){
					IImageMsg msg = (IImageMsg)message;
					params.put("mediaSize", String.valueOf(msg.getFileSize()));
					params.put("width", msg.getWidth() + "");
					params.put("height", msg.getHeight() + "");
					if (TextUtils.isEmpty(msg.getMimeType())) {
						throw new IllegalArgumentException("图片消息上传mimeType不能为空， IImageMsg#getMimeType()");
					}
					params.put("mimetype", msg.getMimeType());
				}else if(message.getSubType() == 2){
					IAudioMsg msg = (IAudioMsg)message;
					params.put("mediaSize", String.valueOf(msg.getFileSize()));
					params.put("duration", String.valueOf(msg.getPlayTime()));
					if (TextUtils.isEmpty(msg.getMimeType())) {
						throw new IllegalArgumentException("语音消息上传mimeType不能为空， IAudioMsg#getMimeType()");
					}
					params.put("mimetype", msg.getMimeType());
				}
			// These are added for every subType, including ones that are neither 1 nor 2 and so
			// carry no media fields.
			params.put("type", String.valueOf(message.getSubType()));
			params.put("message_id", String.valueOf(message.getMsgId()));
			Map<String, String> filePaths = new HashMap<String, String>();

			// The message content is taken as the local path of the file sent in the "file_data"
			// multipart field.
			filePaths.put("file_data", message.getContent());

			StringBuilder sb = new StringBuilder();
			// imageDomain comes from configureEnv; if it was never set, the URL starts with
			// "null".
			sb.append(imageDomain).append("mobileimweb/fileupload/uploadPriFile/cnhhupan");

			// The retry request receives the same URL, params and files, and is itself passed as
			// the callback to asyncPostRequest. PreviewCallback wraps the caller's callback, so
			// results pass through both wrappers before reaching the caller.
			WebTokenRetryRequest request = new WebTokenRetryRequest(egoAccount, sb.toString(), params, filePaths, new PreviewCallback(callback));

			asyncPostRequest(sb.toString(), params, filePaths, request);
			LogUploader2.i("HttpChannel.api", "uploadFile");
		}
	}

	/**
	 * Only egoAccount is checked; a null message fails at getContent(). The file reference travels
	 * as the "dollUrl" parameter and filePaths stays empty, so no file part is sent. The filename
	 * is the hash from getMD5FileName, a dot, then getMimeType().
	 */
	public void uploadTribeGif(final ImAccountSession egoAccount, final IImageMsg message,
                               long tribeId, final IWxCallback callback){
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			StringBuilder url = new StringBuilder(64);
			url.append(tribeMediaDomain).append("uploadDoll");
			String fileHash = ProcessUtils.getMD5FileName(message.getContent());
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			params.put("tid", String.valueOf(tribeId));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("dollUrl", message.getContent());
			params.put("filename", fileHash+"."+message.getMimeType());
			Map<String, String> filePaths = new HashMap<String, String>();
			// The hash is given to the wrapping callback as well as the filename, so the same
			// value is available when the response arrives.
			FileTransferCallback callbackWrap = new FileTransferCallback(callback);
			callbackWrap.setFileHash(fileHash);
			WebTokenRetryRequest retryRequest = new WebTokenRetryRequest(egoAccount, url.toString(), params, filePaths, callbackWrap);
			asyncPostRequest(url.toString(), params,filePaths, retryRequest);
			LogUploader2.i("HttpChannel.api", "uploadTribeGif");
		}
	}

	/**
	 * 群图片上传
	 * @param egoAccount 自己的账号
	 * @param message 上传图片消息
	 * @param tribeId 群id
	 * @param callback 回调接口
	 */
	public void uploadTribeImage(final ImAccountSession egoAccount, final IImageMsg message, long tribeId, final IWxCallback callback) {
		// Posts the local file from getContent() as "file_data" to tribeMediaDomain + "upload".
		// The filename is the getFileMd5Hash result plus "." and the mime type, and that hash is
		// also given to FileTransferCallback.
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			StringBuilder url = new StringBuilder(64);
			url.append(tribeMediaDomain).append("upload");
			String fileHash = ProcessUtils.getFileMd5Hash(message.getContent());
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			params.put("tid", String.valueOf(tribeId));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("filename", fileHash+"."+message.getMimeType());
			Map<String, String> filePaths = new HashMap<String, String>();
			filePaths.put("file_data", message.getContent());
			FileTransferCallback callbackWrap = new FileTransferCallback(callback);
			callbackWrap.setFileHash(fileHash);
			WebTokenRetryRequest retryRequest = new WebTokenRetryRequest(egoAccount, url.toString(), params, filePaths, callbackWrap);
			/** 上传图片URL */
			asyncPostRequest(url.toString(), params, filePaths, retryRequest);
			LogUploader2.i("HttpChannel.api", "uploadTribeImage");
		}
	}

	/**
	 * There is no null check, so a null egoAccount or message throws at once. The LinkedHashMap
	 * keeps uid, token and picUrl in insertion order for the GET query appended after "forward?".
	 * It uses WebTokenRequest, not the retry variant used by the uploads.
	 */
	public void forwardTribeImage(final ImAccountSession egoAccount, final IImageMsg message, final IWxCallback callback) {
		StringBuilder url = new StringBuilder(64);
		url.append(tribeMediaDomain).append("forward?");
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
		String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
		params.put("wx_web_token", wxToken);
		params.put("picUrl", message.getContent());
		FileTransferCallback callbackWrap = new FileTransferCallback(callback);
		WebTokenRequest request = new WebTokenRequest(egoAccount, url.toString(), params, callbackWrap);
		asyncGetRequest(url.toString(), params, request);
	}

	/**
	 * 群图片分片上传
	 * @param egoAccount 自己的账号
	 * @param message 上传图片消息
	 * @param tribeId 群id
	 */
	public void uploadChunkTribeImage(final ImAccountSession egoAccount, final IImageMsg message,
                                      long tribeId, ChunkPosition position, IWxCallback callback) {
		// Chunked tribe image upload to uploadUrl with biztype "WX_M". The "args" parameter is a
		// JSON string holding uid and the hash-based filename; a JSONException is ignored, which
		// would leave args without those fields. WebTokenUploadTask is the callback given to
		// uploadChunkPart, which first checks that the file exists.
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			String fileHash = ProcessUtils.getFileMd5Hash(message.getContent());
			Map<String, String> params = new HashMap<String, String>();
			String userId = Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId());
			params.put("uid", userId);
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("biztype", "WX_M");
			JSONObject json = new JSONObject();
			try {
				json.put("uid", userId);
				json.put("filename", fileHash+"."+message.getMimeType());
			} catch (JSONException e) {
			}

			params.put("args", json.toString());
			// message is declared as IImageMsg, so this test only excludes null, and a null
			// message would already have failed at getContent() above.
			if (message instanceof IImageMsg) {
				IImageMsg imageMsg = message;
				OriginalImageRelatedBasicProcesser.uploadFileAddParamIfIsOriginalImage(imageMsg, params);
			}

			String imageUrl = message.getContent();
			File imageFile = new File(imageUrl);
			UploadResponseCallback callbackWrap = new UploadResponseCallback(callback);
			callbackWrap.setFileHash(fileHash);
			WebTokenUploadTask task = new WebTokenUploadTask(egoAccount, uploadUrl, imageFile,
				params, position, callbackWrap);
			/** 上传图片URL */
			uploadChunkPart(uploadUrl, params, imageFile, position, task);
			LogUploader2.i("HttpChannel.api", "uploadChunkTribeImage");
		}
	}

	/**
	 * 文件下载
	 *
	 * @param url
	 *            url地址
	 * @param callback
	 *            回调接口
	 * @return 返回下载的文件字节码
	 */
	public byte[] downloadFile(final ImAccountSession egoAccount, String url, final IWxCallback callback) {

		// Runs synchronously and returns the downloaded bytes, or null on empty input. In DEBUG an
		// empty URL throws; otherwise the callback gets code 6 and no request is made.
		if (TextUtils.isEmpty(url)) {
			// 防止进行不必要的网络请求
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("url is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "url is empty");
				}
			}
			return null;
		}
		// 防止url地址已经携带参数
		if (url.lastIndexOf("?") <= 0) {
			url = url + "?";
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		// Token and uid are added only for a session with a non-null ID, so anonymous downloads
		// send an empty parameter map. The check reads getID() but the value encoded is
		// getEgoId().
		if (egoAccount != null && egoAccount.getID() != null) {
			String uid = null;
			try {
				uid = new String(Base64.encode(egoAccount.getEgoId().getBytes("UTF-8"), 0)).replace("\n", "");
			} catch (UnsupportedEncodingException e) {
				LogUploader2.w("HttpChannel", e);
				LogUploader2.e("WxException", e.getMessage(), e);
				return null;
			}
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("uid", uid);
		}
		LogUploader2.i("HttpChannel", "downloadFile");
		// execute() runs on the calling thread, so callers must not use this from a thread that
		// must not block.
		return new WebResourceRequest(egoAccount, url, params, callback).execute();
	}

	/**
	 * Anonymous download: it passes a null session, so the token and uid parameters are never
	 * added.
	 */
	public byte[] downloadFile(String url, final IWxCallback callback){
		return downloadFile(null, url, callback);
	}


	/**
	 * IsvRequest validates and normalizes the URL and builds a map holding only "ISV". A skipped
	 * request returns null. No uid or token is added here even though the session is passed to
	 * WebResourceRequest.
	 */
	public byte[] downloadFileForISV(final ImAccountSession egoAccount, String url, String ISV, final IWxCallback callback){
		IsvRequest wrap = new IsvRequest(url, ISV, callback).invoke();
		if (wrap.isSkipped()) {
			return null;
		}
		url = wrap.getUrl();
		Map<String, String> params = wrap.getParams();
		return new WebResourceRequest(egoAccount, url, params, callback).execute();
	}

	/**
	 * 下载大文件到本地接口
	 * @param egoAccount 账号
	 * @param url 文件url
	 * @param filePath 文件地址
	 */
	public boolean downloadBigFileForISV(final ImAccountSession egoAccount,String url, String filePath, String ISV, IWxCallback callback) {
		IsvRequest wrap = new IsvRequest(url, ISV, callback).invoke();
		if (wrap.isSkipped()) {
			return false;
		}
		url = wrap.getUrl();
		Map<String, String> params = wrap.getParams();
		return new WebResourceRequest(egoAccount, url, filePath, params, callback).requestBigResource();
	}

	/**
	 * 查询联系人信息
	 *
	 * @param egoAccount
	 * @param uids
	 * @param callback
	 */
	public void asyncGetContactProfileList(final ImAccountSession egoAccount, final List<String> uids,
	                                       final IWxCallback callback) {
		// The session must be non-null with a non-null ID. The batch fetch runs as a
		// ProfileBatchFetcher on the HTTP executor, and a rejected submission reports code 13; the
		// info log runs only on that rejection path.
		if(egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (egoAccount.getID() == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is null.");
				}
			}
		}else{
			try {
				Runnable runnable = new ProfileBatchFetcher(egoAccount, uids, callback);
				WxDefaultExecutor.getInstance().executeHttp(runnable);
			} catch (RejectedExecutionException e) {
				LogUploader2.w("HttpChannel", e);
				if (callback != null) {
					callback.onError(13, "");
				}
				LogUploader2.i("HttpChannel.api", "asyncGetContactProfileList");
			}
		}
	}

	/**
	 * 获取给定参数中的UID对应的用户信息
	 *
	 * @param egoAccount
	 * @param uid
	 * @param callback
	 */
	public void asyncContactProfile(final ImAccountSession egoAccount, final String uid, IWxCallback callback) {
		// The uid is sent exactly as given, with no Base64 encoding, unlike asyncUserProfile.
		// asyncPostSignRequest adds the common keys and signs the map before posting.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else if (callback != null) {
				callback.onError(6, "egoAccount object is null.");
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", uid);
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/profile/getUserInfo.json?");
			asyncPostSignRequest(egoAccount, url.toString(), params, new ProfileResultCallback(callback));
			LogUploader2.i("HttpChannel.api", "asyncContactProfile");
		}
	}

	/**
	 * 用户资料获取接口
	 * @param egoAccount
	 * @param id
	 * @param callback
	 */
	public void asyncUserProfile(ImAccountSession egoAccount,String id,IWxCallback callback){
		// Encodes the target id with fetchEcodeLongUserId and posts to the same getUser.json
		// endpoint that asyncGetAccountProfile calls without a uid.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(id));
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/user/getUser.json");
			asyncPostSignRequest(egoAccount, url.toString(), params, new ProfileResultCallback(callback));
			LogUploader2.i("HttpChannel.api", "asyncContactProfile");
		}
	}

	/**
	 * 查询福利卡信息
	 *
	 * @param egoAccount
	 * @param uid
	 * @param callback
	 */
	public void asyncGetBonusInfo(final ImAccountSession egoAccount, String uid, final IWxCallback callback) {
		// Sends both the target uid and the caller's own id as "userId", each encoded, plus the
		// web token. The request carries no file map.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(uid));
			params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/bonus/getBonus.json");
			String urlStr = url.toString();
			asyncPostRequest(urlStr, params, new WebTokenRetryRequest(egoAccount, urlStr, params, new BonusInfoCallback(callback)));
			LogUploader2.i("HttpChannel.api", "asyncGetBonusInfo");
		}
	}

	/**
	 * 福利卡领取接口
	 *
	 * @param egoAccount
	 * @param activityId
	 * @param callback
	 */
	public void asyncApplyBonus(final ImAccountSession egoAccount, String uid, String activityId, final IWxCallback callback) {
		// Same parameter set as asyncGetBonusInfo plus "activity_id", posted to applyBonus.json.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(uid));
			params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("activity_id", activityId);
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/bonus/applyBonus.json");
			String urlStr = url.toString();
			asyncPostRequest(urlStr, params,
				new WebTokenRetryRequest(egoAccount, urlStr, params, new ApplyBonusCallback(callback)));
			LogUploader2.i("HttpChannel.api", "asyncApplyBonus");
		}
	}

	/**
	 * Starts from an empty map; the signed request supplies user_id from the session, so the
	 * server learns whose profile to return from that. AccountProfileCallback also receives the
	 * session along with the caller's callback.
	 */
	public void asyncGetAccountProfile(final ImAccountSession egoAccount, final IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/user/getUser.json");
			asyncPostSignRequest(egoAccount, url.toString(), params, new AccountProfileCallback(callback, egoAccount));
			LogUploader2.i("HttpChannel.api", "asyncGetAccountProfile");
		}
	}

	/**
	 * 查询子账号
	 * 
	 * @param egoAccount
	 * @param callback
	 */
	public ExecutedTask asyncGetSubMsgInfo(final ImAccountSession egoAccount, final IWxCallback callback) {
		// Returns the submitted task so callers can track it. It returns null when the session is
		// null in a non-DEBUG build or when the executor rejects the work. "uid" and "userId"
		// carry the same encoded value.
		ExecutedTask executedTask = null;
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			StringBuilder url = new StringBuilder(64);
			url.append(msgCenterDomain).append("typelist.json");
			String urlStr = url.toString();
			executedTask = asyncPostRequest(urlStr, params, null, new WebTokenRetryRequest(egoAccount, urlStr, params, new AccountSubMsgCallback(callback)));
			
		}
		return executedTask;
	}

	/**
	 * 订阅子账号
	 * 
	 * @param egoAccount
	 * @param callback
	 * @param configId id
	 */
	public ExecutedTask asyncSubscribeSubMsgConfig(final ImAccountSession egoAccount, Integer configId, final IWxCallback callback) {
		// configId goes through String.valueOf(Object), so a null Integer is sent as the text
		// "null".
		ExecutedTask executedTask = null;
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("id", String.valueOf(configId));
			StringBuilder url = new StringBuilder(64);
			url.append(msgCenterDomain).append("subscribe.json");
			String urlStr = url.toString();
			executedTask = asyncPostRequest(urlStr, params, null, new WebTokenRetryRequest(egoAccount, urlStr, params, new AccountSubMsgCallback(callback)));

		}
		return executedTask;
	}

	/**
	 * 退订子账号
	 * 
	 * @param egoAccount
	 * @param callback
	 * @param configId id
	 */
	public ExecutedTask asyncUnSubscribeSubMsgConfig(final ImAccountSession egoAccount, Integer configId, final IWxCallback callback) {
		// Mirrors asyncSubscribeSubMsgConfig but targets unsubscribe.json; the same null-configId
		// behaviour applies.
		ExecutedTask executedTask = null;
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			params.put("id", String.valueOf(configId));
			StringBuilder url = new StringBuilder(64);
			url.append(msgCenterDomain).append("unsubscribe.json");
			String urlStr = url.toString();
			executedTask = asyncPostRequest(urlStr, params, null, new WebTokenRetryRequest(egoAccount, urlStr, params, new AccountSubMsgCallback(callback)));
		}
		return executedTask;
	}

	/**
	 * 查询联系人在线状态
	 *
	 * @param egoAccount
	 * @param uids
	 * @param callback
	 */
	public void asyncContactOnlineInfo(final ImAccountSession egoAccount, final List<String> uids,
	                                   final IWxCallback callback) {
		// The session is validated but not handed to OnlineStatusFetcher, which gets only the uid
		// list and callback. A rejected submission reports code 13.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (egoAccount.getID() == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is null.");
				}
			}
		}else{
			try {
				Runnable runnable = new OnlineStatusFetcher(uids, callback);
				WxDefaultExecutor.getInstance().executeHttp(runnable);
			} catch (RejectedExecutionException e) {
				LogUploader2.w("HttpChannel", e);
				if (callback != null) {
					callback.onError(13, "");
				}
				LogUploader2.i("HttpChannel.api", "asyncContactOnlineInfo");
			}
		}
	}

	/**
	 * 设置用户头像
	 *
	 * @param egoAccount
	 * @param imagepath
	 * @param callback
	 */
	public void setProfileAvatar(final ImAccountSession egoAccount, String imagepath, IWxCallback callback) {
		// Uploads the local image path as the multipart field "image" with the encoded userId and
		// token. CloudUrlCallback wraps the caller's callback to handle the result.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/profile/uploadAvatar.json?");
			String urlStr = url.toString();
			String userId = egoAccount.getEgoId();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", Base64Util.fetchEcodeLongUserId(userId));
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			Map<String, String> filePaths = new HashMap<String, String>();
			filePaths.put("image", imagepath);
			asyncPostRequest(urlStr, params, filePaths,
				new WebTokenRetryRequest(egoAccount, urlStr, params, filePaths, new CloudUrlCallback(callback)));
			LogUploader2.i("HttpChannel.api", "setProfileAvatar");
		}
	}

	/**
	 * 设置用户昵称
	 *
	 * @param egoAccount
	 * @param nickname
	 * @param callback
	 */
	public void setProfileNickName(final ImAccountSession egoAccount, String nickname, IWxCallback callback) {
		// Sends the nickname as "name" through updateProfile, so it is signed like other profile
		// edits.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", nickname);
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setProfileNickName");
		}
	}

	/**
	 * 设置用户签名
	 *
	 * @param egoAccount
	 * @param note
	 * @param callback
	 */
	public void setSignatures(final ImAccountSession egoAccount, String note, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			// A null, empty or whitespace-only note sends "clear_signature"=1 and no "signature"
			// key. For example "   " clears the signature, while " hi " is sent untouched with its
			// spaces.
			if (TextUtils.isEmpty(note) || TextUtils.isEmpty(note.trim())) {
				// 清空
				params.put("clear_signature", "1");
			} else {
				params.put("signature", note);
			}
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setSignatures");
		}
	}

	/**
	 * 设置用户性别
	 *
	 * @param egoAccount
	 * @param gender
	 * @param callback
	 */
	public void setGender(final ImAccountSession egoAccount, int gender, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			// Only 1 and 0 map to the two explicit values; any other int, such as 2 or -1, sends
			// "保密".
			if (gender == 1) {
				params.put("gender", "男");
			} else if (gender == 0) {
				params.put("gender", "女");
			} else {
				params.put("gender", "保密");
			}
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setGender");
		}
	}

	/**
	 * 设置地址
	 *
	 * @param egoAccount
	 * @param country
	 * @param province
	 * @param city
	 * @param district
	 * @param callback
	 */
	public void setAddress(final ImAccountSession egoAccount, String country, String province, String city,
	                       String district, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			// Each part is sent only when non-empty. If all four are empty, an empty map is still
			// signed and posted.
			Map<String, String> params = new HashMap<String, String>();
			if (!TextUtils.isEmpty(country)) {
				params.put("country", country);
			}
			if (!TextUtils.isEmpty(province)) {
				params.put("province", province);
			}
			if (!TextUtils.isEmpty(city)) {
				params.put("city", city);
			}
			if (!TextUtils.isEmpty(district)) {
				params.put("district", district);
			}
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setAddress");
		}
	}

	/**
	 * 设置Profile名片背景
	 *
	 * @param egoAccount
	 * @param bg
	 * @param callback
	 */
	public void setProfileCardBackground(final ImAccountSession egoAccount, String bg, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("bg_image", bg);
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setProfileCardBackground");
		}
	}

	/**
	 * 设置加好友是否需要验证
	 *
	 * @param egoAccount
	 * @param bVerify
	 *            profile不需要验证false，profile需要验证true
	 * @param callback
	 */
	public void setContactVerify(ImAccountSession egoAccount, boolean bVerify, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			Map<String, String> params = new HashMap<String, String>();
			String para = null;
			// true sends "1" (verification required) and false sends "0".
			if (bVerify) {
				para = "1";
			} else {
				para = "0";
			}
			params.put("verify_flag", para);
			updateProfile(egoAccount, params, callback);
			LogUploader2.i("HttpChannel.api", "setContactVerify");
		}
	}

	/**
	 * 更新用户资料
	 *
	 * @param egoAccount
	 * @param setParams
	 * @param callback
	 */
	private void updateProfile(final ImAccountSession egoAccount, Map<String, String> setParams, IWxCallback callback) {
		// Shared by the profile setters. It checks the session again before posting the given
		// fields to updateProfile.json through the signed path.
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else{
			StringBuilder url = new StringBuilder(64);
			url.append(wxapiDomain).append("api/profile/updateProfile.json?");
			String urlStr = url.toString();
			asyncPostSignRequest(egoAccount, urlStr, setParams, callback);
		}
	}

	/**
	 * Convenience overload that uses the single site id "cntaobao".
	 */
	public void getLatestContacts(final ImAccountSession egoAccount,
			 int beginIndex, boolean left, long batchId, IWxCallback callback){

		getLatestContacts(egoAccount, beginIndex,left,batchId,new String[]{"cntaobao"},callback);

	}

	public void getLatestContacts(final ImAccountSession egoAccount,
			final int beginIndex, final boolean left, final long batchId,String[] siteids, IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// The request object carries appType and the site ids; the TCP flag is set before
			// request() so it is in place when the request is issued.
			LatestContactRequest request = new LatestContactRequest(egoAccount, beginIndex, left, batchId,appType,siteids,callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "getLatestContacts");
		}
	}
	
	
	/**
	 * Deprecated overload that fills in the single site id "cntaobao".
	 */
	@Deprecated
	public void getLatestContactMsgs(final ImAccountSession egoAccount, final List<String> uids, final boolean left,
	                                 IWxCallback callback) {
		
		getLatestContactMsgs(egoAccount, uids, left, new String[]{"cntaobao"} ,callback);

	}
	
	@Deprecated
	public void getLatestContactMsgs(final ImAccountSession egoAccount, final List<String> uids, final boolean left,
			String[] siteids,IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Unlike most sync requests here, this one is sent without setUseTcpChannel(true).
			RecentChatLogRequest request = new RecentChatLogRequest(egoAccount, uids, siteids, left,
					appType, callback);
			request.request();
			LogUploader2.i("HttpChannel.api", "getLatestContactMsgs");
		}
	}
	/**
	 * 删除最近联系人
	 *
	 * @param egoAccount
	 * @param callback
	 */
	public void delLatestContact(final ImAccountSession egoAccount, List<String> ids, IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// The id list is passed through unchecked; a null or empty list reaches
			// DelLatestContactRequest as is.
			DelLatestContactRequest request = new DelLatestContactRequest(egoAccount, ids, appType, callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "delLatestContact");
		}
	}

	/**
	 * 删除最近联系的店铺
	 *
	 * @param egoAccount
	 * @param callback
	 */
	public void delLatestShopContact(final ImAccountSession egoAccount, String shopId,
	                                IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Removes a single shop entry by shopId; the id is not validated here.
			DelShopLatestContactRequest request = new DelShopLatestContactRequest(egoAccount, shopId, appType, callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "delLatestShopContact");
		}
	}

	/**
	 * 消息漫游
	 *
	 * @param egoAccount
	 * @param bMobile
	 *            ,上线状态(手机or PC)
	 * @param callback
	 */
	public void enableMessageCloudSync(final ImAccountSession egoAccount, IWxCallback callback, boolean bMobile) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// bMobile tells the request whether the user is online on mobile or PC, per the
			// method's javadoc.
			QStatFetchTask request = new QStatFetchTask(egoAccount,appType, bMobile, callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "enableMessageCloudSync");
		}
	}

	/**
	 * 同步群消息
	 *
	 * @param egoAccount
	 * @param tribeId,群ID
	 * @param start,开始时间
	 * @param end,结束时间
	 * @param size,同步数量
	 * @param callback
	 */
	public void syncTribeMessages(final ImAccountSession egoAccount, long tribeId, long timeStamp,
	                              long end, int size, String start, boolean forward, IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Note the argument order: callback comes before tribeId, and timeStamp is passed
			// alongside the start string and the forward flag.
			TribeMessageSyncRequest request = new TribeMessageSyncRequest(egoAccount,appType, callback,tribeId, timeStamp, end, size, start,forward);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncTribeMessages");
		}
	}

	/**
	 * 同步AT全局消息
	 *
	 * @param account
	 * @param tribeId 群id
	 * @param startMsgId 起始消息id
	 * @param endTime 结束时间
	 * @param batch 批量
	 * @param forward 是否向前查询
	 * @param absolute 是否是绝对时间
	 * @param callback 接口
	 */
	public void syncTribeAtMessage(final ImAccountSession account, long tribeId, long startMsgId,
	                               long endTime, int batch, String forward, boolean absolute, IWxCallback callback) {
		if (account == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(account.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Here forward is a String and absolute a boolean, and tribeId is passed last to the
			// request constructor.
			TribeAtMessageSyncRequest request = new TribeAtMessageSyncRequest(account,appType, callback,startMsgId, endTime, batch, forward, absolute,tribeId);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncTribeAtMessages");
		}
	}

	/**
	 * 同步@消息的上下文消息
	 *
	 * @param egoAccount
	 * @param tribeId
	 * @param tribeMsgIndex
	 * @param msgAuthorId
	 * @param createdAt
	 * @param rangeFlag
	 * @param asc
	 * @param uuid
	 * @param callback
	 */
	public void syncTribeContextMessage(final ImAccountSession egoAccount, long tribeId, long tribeMsgIndex, String msgAuthorId,
	                                    long createdAt, int rangeFlag, int asc, boolean uuid, IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// All context parameters are forwarded unchanged to AtContextSyncRequest, with tribeId
			// passed last.
			AtContextSyncRequest request = new AtContextSyncRequest(egoAccount, appType, callback, tribeMsgIndex,
					msgAuthorId, createdAt, rangeFlag, asc, uuid, tribeId);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncTribeAtContextMessage");
		}
	}

	/**
	 * 同步@未读状态
	 *
	 * @param account
	 * @param items
	 * @param siteId	// 站点id，用来标识service服务
	 * @param callback
	 */
	public void syncTribeAtMsgUnReadCount(final ImAccountSession account, IWxCallback callback, long siteId,
			List<List<Object>> items) {
		if (account == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(account.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// The nested item lists are passed through without inspection.
			ReadStatusUpdateRequest request = new ReadStatusUpdateRequest(account, appType, callback, siteId, items);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncTribeAtMsgUnReadCount");
		}
	}

	/**
	 * 同步阅读@人的未读已读列表
	 *
	 * @param account
	 * @param callback
	 * @param siteId	// 站点id，用来标识service服务
	 * @param servKey
	 * @param packet
	 */
	public void syncTribeAtMsgReadUnReadList(final ImAccountSession account, IWxCallback callback, long siteId,
	                                         String servKey, String packet) {
		if (account == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(account.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// servKey and packet are forwarded unchanged to UnreadStatusRequest together with the
			// site id.
			UnreadStatusRequest request = new UnreadStatusRequest(account, appType, callback, siteId, servKey, packet);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncTribeAtMsgReadUnReadList");
		}
	}

	/**
	 * 同步P2P消息
	 *
	 * @param egoAccount
	 * @param contactId
	 * @param start
	 * @param end
	 * @param size
	 * @param callback
	 */
	public void syncP2PMessages(final ImAccountSession egoAccount,
	                            String contactId, long timeStamp, long end, int size, String start, boolean forward, IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Same argument layout as the tribe sync, with the contact id in place of tribeId.
			P2pMessageSyncRequest request = new P2pMessageSyncRequest(egoAccount, appType, callback,
				contactId, timeStamp, end, size, start,forward);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncP2PMessages");
		}
	}

	/**
	 * 同步已读标识
	 * @param egoAccount
	 * @param msgs
	 * @param source
	 * @param callback
	 */
	public void syncP2PMessagesReadFlag(final ImAccountSession egoAccount, List<IMsg> msgs, String source, IWxCallback callback) {
		// There is no session or argument validation, so a null session goes straight into
		// P2pReadFlagRequest.
		P2pReadFlagRequest request = new P2pReadFlagRequest(egoAccount, msgs,appType, source,callback);
		request.setUseTcpChannel(true);
		request.request();
	}

	public void syncOpenIMProfiles(final ImAccountSession egoAccount, List<String> contactIds,IWxCallback callback) {
		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Fetches profiles for the listed contact ids over the TCP channel.
			UserProfileRequest request = new UserProfileRequest(egoAccount, appType, contactIds, callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncOpenIMProfile");
		}
	}

	/**
	 * 群组消息
	 *
	 * @param egoAccount
	 * @param isShortId
	 * @param groupId
	 * @param start
	 * @param end
	 * @param size
	 * @param callback
	 */
	public void syncGroupMessages(final ImAccountSession egoAccount, boolean isShortId,
	                              String groupId, long timeStamp, long end, int size, String start, boolean forward, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// Sent without the TCP flag, and it logs under the "syncP2PMessages" tag.
			GroupFastLogSync request = new GroupFastLogSync(egoAccount,isShortId, appType,
				callback, groupId, timeStamp, end, size, start,forward);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncP2PMessages");
		}
	}

	/**
	 * C2C批量消息获取接口
	 *
	 * @param params
	 * [
	 * {uid,timestamp,mark},
	 * {uid,timestamp,mark}
	 * ]
	 */
	public void syncBatchP2PMessages(final ImAccountSession egoAccount, Map<String, Long> params, int batch, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// params maps each contact to a timestamp, and batch limits how many messages the
			// request asks for.
			BatchP2pSyncRequest request = new BatchP2pSyncRequest(egoAccount,params, appType,batch,callback);
			request.setUseTcpChannel(true);
			request.request();
			LogUploader2.i("HttpChannel.api", "syncBatchP2PMessages");
		}
	}

	public void verifyMessageSyncPwd(final ImAccountSession egoAccount, String pwd, IWxCallback callback) {
		if(egoAccount == null){
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		}else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty");
			}else{
				if (callback != null) {
					callback.onError(6, "egoAccount.getID() is empty");
				}
			}
		}else{
			// The password goes to QPwdAuthRequest as given, and the TCP flag is not set.
			QPwdAuthRequest request = new QPwdAuthRequest(egoAccount,appType, callback, pwd);
			request.request();
			LogUploader2.i("HttpChannel.api", "verifyMessageSyncPwd");
		}
	}

	/**
	 * 屏蔽聊天群消息
	 *
	 * @param egoAccount
	 * @param tribeId
	 * @param callback
	 */
	public void blockTribeMessage(final ImAccountSession egoAccount, long tribeId, int tribeValue, IWxCallback callback) {
		// Note the positional mapping into updateTribeSetting(account, tribeId, tribeValue,
		// atFlag): this sends tribe_value "0" and passes the caller's tribeValue as atFlag.
		// blockTribeMessage(acc, 42, 1, cb) sends tribe_id "42", tribe_value "0", atFlag "1".
		updateTribeSetting(egoAccount, tribeId, 0,tribeValue, callback);
	}

	/**
	 * 解屏蔽聊天群消息
	 *
	 * @param egoAccount
	 * @param tribeId
	 * @param callback
	 */
	public void unBlockTribeMessage(final ImAccountSession egoAccount, long tribeId , int tribeValue, IWxCallback callback) {
		// Sends tribe_value "2", with the caller's tribeValue as atFlag.
		updateTribeSetting(egoAccount, tribeId, 2, tribeValue,callback);
	}

	/**
	 * 接收通知不提醒
	 *
	 * @param account
	 * @param tribeId
	 * @param callback
	 */
	public void receiveNotAlertTribeMessage(final ImAccountSession account, long tribeId, int tribeValue, IWxCallback callback) {
		// Sends tribe_value "1", with the caller's tribeValue as atFlag.
		updateTribeSetting(account, tribeId, 1, tribeValue, callback);
	}

	/**
	 * 设置群@消息接收状态
	 *
	 * @param account
	 * @param tribeId
	 * @param tribeValue
	 * @param callback
	 */
	public void receiveTribeAtMessage(final ImAccountSession account, long tribeId, int tribeValue, IWxCallback callback) {
		// Here the caller's tribeValue becomes tribe_value and atFlag is fixed at 2.
		updateTribeSetting(account, tribeId, tribeValue, 2, callback);
	}

	/**
	 * 更新群消息的接收，拒绝，通知不提示状态
	 *
	 * @param account
	 * @param tribeId
	 * @param tribeValue
	 * @param atFlag
	 * @param callback
	 */
	public void changeTribeMsgRcvState(final ImAccountSession account, long tribeId,
	                                   int tribeValue, int atFlag, IWxCallback callback) {
		// General form: both values are passed through in their natural positions.
		updateTribeSetting(account, tribeId, tribeValue, atFlag, callback);
	}

	/** 拒收群@消息 */
	public void rejectTribeAtMessage(final ImAccountSession account, long tribeId, int tribeValue, IWxCallback callback) {
		// The caller's tribeValue is kept and atFlag is fixed at 0.
		updateTribeSetting(account, tribeId, tribeValue, 0, callback);
	}

	/**
	 * Every tribe receive setting goes through here as setting_key "tribeRecvFlags" on
	 * updateSetting.json, signed by asyncPostSignRequest, which adds ver, appKey, user_id and
	 * appId.
	 */
	private void updateTribeSetting(ImAccountSession egoAccount, long tribeId, int tribeValue, int atFlag, IWxCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("setting_key", "tribeRecvFlags");
		params.put("tribe_value", String.valueOf(tribeValue));
		params.put("tribe_id", String.valueOf(tribeId));
		params.put("atFlag", String.valueOf(atFlag));
		asyncPostSignRequest(egoAccount, getWxapiDomain() + "api/user/updateSetting.json?", params, callback);
	}

	/**
	 * 设置是否在PC在线时接收消息
	 *
	 * @param egoAccount
	 * @param isRecv
	 * @param callback
	 */
	public void setNotifyMsgWhenPCOnline(final ImAccountSession egoAccount,
	                                     final boolean isRecv, final IWxCallback callback) {
		// There is no null check on the session. The anonymous callback updates the session flag
		// and PcWWStatus before forwarding success, so local state changes only after the server
		// accepts. The submission goes through getInstance(), which after recycle is a new
		// instance rather than this one.
		StringBuilder url = new StringBuilder();
		url.append(getWxapiDomain());
		url.append("api/user/updateSetting.json?");
		String urlStr = url.toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
		String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
		params.put("wx_web_token", wxToken);
		params.put("settingKey", "receiveWwPcOL");
		params.put("settingValue", String.valueOf(isRecv ? 1 : 0));

		WebTokenRetryRequest request = new WebTokenRetryRequest(egoAccount , urlStr, params, new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				egoAccount.setNotifyMsgWhenPCWWOnline(isRecv);
				PcWWStatus.getInstance().setReceive(isRecv);
				if(callback != null)
					callback.onSuccess(result);
			}
			
			@Override
			public void onProgress(int progress) {
				if(callback != null)
					callback.onProgress(progress);
			}
			
			@Override
			public void onError(int code, String info) {
				if(callback != null)
					callback.onError(code, info);
			}
		});
		
		getInstance().asyncPostRequest(urlStr, params, request);
	}

	/**
	 * Posts straight to updateSetting.json with snake_case keys and no web token or signature, and
	 * the caller's callback receives the raw result.
	 */
	public void setHotBuyStatus(final ImAccountSession session, final int buystatus, final IWxCallback callback){
		StringBuilder url = new StringBuilder();
		url.append(getWxapiDomain());
		url.append("api/user/updateSetting.json?");
		String urlStr = url.toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", Base64Util.fetchEcodeLongUserId(session.getEgoId()));
		params.put("setting_key", "hotBuy");
		params.put("setting_value", String.valueOf(buystatus));
		asyncPostRequest(urlStr, params, callback);
	}
	/**
	 * 设置是否在PC在线时推送消息
	 *
	 * @param egoAccount
	 * @param isRecv
	 * @param callback
	 */
	public void setPushMsgWhenPCOnline(final ImAccountSession egoAccount,
	                                   final boolean isRecv, final IWxCallback callback) {

		// Same flow as setNotifyMsgWhenPCOnline, but success updates only the session's push flag,
		// not PcWWStatus.
		StringBuilder url = new StringBuilder();
		url.append(getWxapiDomain());
		url.append("api/user/updateSetting.json?");
		String urlStr = url.toString();

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
		String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
		params.put("wx_web_token", wxToken);
		params.put("settingKey", "pushWwPcOL");
		params.put("settingValue", String.valueOf(isRecv ? 1 : 0));

		WebTokenRetryRequest request = new WebTokenRetryRequest(egoAccount, urlStr, params, new IWxCallback() {

			@Override
			public void onSuccess(Object... result) {
				egoAccount.setPushMsgWhenPCWWOnline(isRecv);
				if(callback != null)
					callback.onSuccess(result);
			}
			
			@Override
			public void onProgress(int progress) {
				if(callback != null)
					callback.onProgress(progress);
			}
			
			@Override
			public void onError(int code, String info) {
				if(callback != null)
					callback.onError(code, info);
			}
		});
		
		getInstance().asyncPostRequest(urlStr, params, request);
	}
	
	/**
	 * 通过uid批量重定向子账号，是否session过期
	 *
	 * @param uid
	 * @param callback
	 */
	public void asyncRedirectChildAccount(String uid, IWxCallback callback) {

		// Returns silently when uid is empty or there is no callback, since the result could not
		// be delivered. The id is converted by hupanIdToTbId and URL-encoded, so "a b" becomes
		// "a+b". Any exception, including from the conversion, reports code 6.
		if (TextUtils.isEmpty(uid) || callback == null) {
			return;
		}

		UserIdParseCallback newCallback = new UserIdParseCallback(callback);
		StringBuilder sb = new StringBuilder();
		try {
			uid = UserIdUtil.hupanIdToTbId(uid);
			sb.append("http://amos.edgecache.example/getRealCid.aw?");
			sb.append("charset=utf-8");
			sb.append("&fromId=cntaobaoanonymous");
			sb.append("&toId=").append(URLEncoder.encode(uid, "UTF-8"));
			asyncGetRequest(sb.toString(), newCallback);
		} catch (Exception e) {
			callback.onError(6, "userId URLEncoder失败");
		}
	}

	/**
	 * Mutates the caller's map by adding ver, appKey, the encoded user_id and appId, then signs
	 * it. Only the signed map is posted and retained in SignTokenRequest. Params are logged only
	 * in DEBUG.
	 */
	public void asyncPostSignRequest(ImAccountSession egoAccount,
	                                 final String action, Map<String, String> oldParams, final IWxCallback callback) {
		oldParams.put("ver", IMChannel.getIMVersion());
		oldParams.put("appKey", appKey);
		oldParams.put("user_id", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
		oldParams.put("appId", "" + HttpRequest.getAppType());

		Map<String, String> params = ProcessUtils.getSignedHttpParam(egoAccount, oldParams);

		if (IMChannel.DEBUG) {
			LogUploader2.d("HttpChannel", params.toString());
		}
		asyncPostRequest(action, params,
			new SignTokenRequest(egoAccount, action, params, callback));
	}

	/**
	 * Unlike the POST variant, user_id is the raw ego id and both "app_id" and "appId" are added.
	 * The signed map is still sent through asyncPostRequest.
	 */
	public void asyncGetSignRequest(ImAccountSession egoAccount,
	                                final String action, Map<String, String> oldParams, final IWxCallback callback) {
		oldParams.put("ver", IMChannel.getIMVersion());
		oldParams.put("appKey", appKey);
		oldParams.put("user_id", egoAccount.getEgoId());
		oldParams.put("app_id", HttpRequest.getAppType() + "");
		oldParams.put("appId", HttpRequest.getAppType() + "");

		Map<String, String> params = ProcessUtils.getSignedHttpParam(egoAccount, oldParams);
		if (IMChannel.DEBUG) {
			LogUploader2.d("HttpChannel", params.toString());
		}
		asyncPostRequest(action, params, new SignTokenRequest(egoAccount, action, params, callback));
	}

	/**
	 * Plain form post with no file parts.
	 */
	public ExecutedTask asyncPostRequest(final String url, final Map<String, String> params, final IWxCallback callback) {
		return asyncPostRequest(url, params, null, callback);
	}

	/**
	 * POST请求
	 *
	 * @param url
	 * @param callback
	 * @param params
	 */
	public ExecutedTask asyncPostRequest(final String url, final Map<String, String> params, 
			final Map<String, String> filePaths, final IWxCallback callback) {
		// Wraps everything in a TokenCheckPostRequest on the HTTP executor and returns its
		// ExecutedTask. A rejected submission gives the callback code 13 and returns null, so
		// callers must handle a null task.
		try {
			return WxDefaultExecutor.getInstance().submitHttp(new TokenCheckPostRequest(params, filePaths, callback, url));
		} catch (RejectedExecutionException e) {
			LogUploader2.w("HttpChannel", "asyncPostRequest", e);
			if (callback != null) {
				callback.onError(13, "");
			}
			LogUploader2.i("HttpChannel", "asyncPostRequest");
			return null;
		}
	}

	/**
	 * A missing file reports code 6 right away; callback is not null-checked, so it must be
	 * non-null. Otherwise a FileUploader for the chunk position runs inside UploadTask2 on the
	 * HTTP executor.
	 */
	private void uploadChunkPart(final String url, Map<String, String> params, File file,
			ChunkPosition position, IWxCallback callback) {
		if(!file.exists()){
			callback.onError(6, "file not exist, please check!");
			return;
		}
		final FileUploader uploader = new FileUploader(url, file, params, position, callback);
		WxDefaultExecutor.getInstance().executeHttp(new UploadTask2(this, uploader));
	}

	/**
	 * Unlike uploadFile, the failure paths call the callback without a null check and return
	 * explicitly, so callback must be non-null outside DEBUG.
	 */
	public void uploadChunkFile(final ImAccountSession egoAccount, final String receiveId, final IMsg message,
			final boolean isReceive, final ChunkPosition position, final IWxCallback callback) {

		if (egoAccount == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount object is null.");
			}else{
				callback.onError(6, "egoAccount object is null.");
				LogUploader2.w("HttpChannel.api", "egoAccount object is null.");
				return;
			}
		} else if (TextUtils.isEmpty(egoAccount.getID())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("egoAccount.getID() is empty.");
			}else{
				callback.onError(6, "egoAccount.getID() is empty.");
				LogUploader2.w("HttpChannel.api", "egoAccount.getID() is empty.");
				return;
			}
		} else if (TextUtils.isEmpty(receiveId)) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("receiveId is empty.");
			}else{
				callback.onError(6, "receiveId is empty.");
				LogUploader2.w("HttpChannel.api", "receiveId is empty.");
				return;
			}
		} else if (message == null) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("message is null");
			}else{
				callback.onError(6, "message is null");
				LogUploader2.w("HttpChannel.api", "message is null");
				return;
			}
		} else if (TextUtils.isEmpty(message.getContent())) {
			if(IMChannel.DEBUG){
				throw new IllegalArgumentException("message content is empty");
			}else{
				callback.onError(6, "message content is empty");
				LogUploader2.w("HttpChannel.api", "message content is empty");
				return;
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		String fromId = Base64Util.fetchEcodeLongUserId(
				egoAccount.getEgoId());
		params.put("uid",fromId);
		String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
		params.put("wx_web_token", wxToken);
		params.put("biztype", "WX_S");
		String imageUrl = message.getContent();
		File imageFile = new File(imageUrl);

		// The args creator is chosen by subType and given the encoded receiver id, so each message
		// kind builds its own JSON; biztype is "WX_S" here versus "WX_M" for tribe images.
		params.put("args", ArgCreatorFactory.fetchArgCreator(message.getSubType()).createArgs(egoAccount,
				Base64Util.fetchEcodeLongUserId(receiveId), message, isReceive).toString());
		if (message instanceof IImageMsg) {
			OriginalImageRelatedBasicProcesser.uploadFileAddParamIfIsOriginalImage(
					((IImageMsg) message), params);
		}
		WebTokenUploadTask task = new WebTokenUploadTask(egoAccount, uploadUrl, imageFile,
				params, position, new UploadResponseCallback(callback));
		/** 上传图片URL */
		uploadChunkPart(uploadUrl, params, imageFile, position, task);
		LogUploader2.i("HttpChannel.api", "uploadChunkFile");
	}

	/**
	 * Runs on the calling thread; results arrive through the callback before this returns.
	 */
	public void syncPostRequest(String url, Map<String, String> params, final Map<String, String> filePaths, final IWxCallback callback) {
		new TokenCheckPostRequest(params, filePaths, callback, url).execute();
		LogUploader2.d("HttpChannel", "syncPostRequest");
	}

	/**
	 * Blocking variant with no callback; it returns the raw response bytes from execute().
	 */
	public byte[] syncPostRequest(String url, Map<String, String> params) {
		LogUploader2.d("HttpChannel", "syncPostRequest");
		return new TokenCheckPostRequest(params, url).execute();
	}

	/**
	 * GET请求
	 *
	 * @param url
	 * @param callback
	 */
	public void asyncGetRequest(String url, final IWxCallback callback) {
		asyncGetRequest(url, null, callback);
	}

	/**
	 * GET请求
	 *
	 * @param url
	 * @param params
	 * @param callback
	 */
	public void asyncGetRequest(final String url, final Map<String, String> params, final IWxCallback callback) {
		// If the executor field is null, DEBUG throws IllegalStateException, but that throw sits
		// inside this try, so it is caught below and reported as code 13. Release builds re-create
		// the executor first and report code 0 only if it is still null. The request itself is
		// queued on WxDefaultExecutor, not on the field.
		try {
			if (executor == null) {
				if (IMChannel.DEBUG) {
					throw new IllegalStateException("not call init");
				} else {
					initExecutor();
				}
			}

			if (executor == null) {
				if (callback != null) {
					callback.onError(0, "");
				}
			} else {
				HttpRequestGet request = new HttpRequestGet(url, params, callback);
				WxDefaultExecutor.getInstance().executeHttp(request);
			}

		} catch (Throwable e) {
			LogUploader2.w("HttpChannel", "asyncGetRequest", e);
			if (callback != null) {
				callback.onError(13, "");
			}
		}
	}

	/**
	 * Runs on the caller's thread and returns the body bytes directly.
	 */
	public byte[] syncGetRequest(String url, IWxCallback callback) {
		HttpRequestGet request = new HttpRequestGet(url, callback);
		return request.requestResource();
	}

	/**
	 * 通过fromid，toid批量重定向子账号，是否session过期
	 *
	 * @param fromId
	 * @param toId
	 * @param callback
	 */
	public void asyncRedirectChildAccount(String fromId, String toId, IWxCallback callback) {
		// Both ids get a "cntaobao" prefix through UserIdUtil and are URL-encoded. Failures report
		// code 0 here, whereas the single-uid overload reports 6.
		if (TextUtils.isEmpty(toId) || TextUtils.isEmpty(fromId) || callback == null) {
			return;
		}
		UserIdParseCallback wapper = new UserIdParseCallback(callback);
		StringBuilder sb = new StringBuilder();
		try {
			fromId = UserIdUtil.addCnTaobaoPrefix(fromId);
			toId = UserIdUtil.addCnTaobaoPrefix(toId);
			sb.append("http://amos.edgecache.example/getRealCid.aw?");
			sb.append("charset=utf-8");
			sb.append("&fromId=").append(URLEncoder.encode(fromId, "UTF-8"));
			sb.append("&toId=").append(URLEncoder.encode(toId, "UTF-8"));
			asyncGetRequest(sb.toString(), wapper);
		} catch (Exception e) {
			callback.onError(0,"");
		}
	}

	/**
	 * 同步接口
	 *
	 * @param url
	 *            下载地址
	 */
	public byte[] syncRequestResource(String url) {
		// Blocking fetch with no callback or parameters.
		HttpRequestGet request = new HttpRequestGet(url);
		return request.requestResource();
	}

	/**
	 * Nulls the field after destroying it, so a second call does nothing.
	 */
	private void destroyExecutor() {
		if (executor != null) {
			executor.destory();
			executor = null;
		}
	}


	public static String getDeseUrl() {
		return deseUrl;
	}

	/**
	 * The only way deseUrl gets a value.
	 */
	public static void setDeseUrl(String deseUrl) {
		HttpChannel.deseUrl = deseUrl;
	}

	/**
	 * Private because only configureEnv should choose the environment URLs.
	 */
	private static void setCloudBaseUrl(String cloudBaseUrl) {
		HttpChannel.cloudBaseUrl = cloudBaseUrl;
	}

	public static String getCloudBaseUrl() {
		return cloudBaseUrl;
	}

	private static void setTribeMediaDomain(String tribeMediaDomain) {
		HttpChannel.tribeMediaDomain = tribeMediaDomain;
	}

	private static void setWxapiDomain(String wxapiDomain) {
		HttpChannel.wxapiDomain = wxapiDomain;
	}

	private static void setWxopsDomain(String wxopsDomain) {
		HttpChannel.wxopsDomain = wxopsDomain;
	}
	

	private static void setPluginImDomain(String pluginImDomain) {
		HttpChannel.pluginImDomain = pluginImDomain;
	}

	public static String getPluginImDomain() {
		return pluginImDomain;
	}

	public static String getWxapiDomain() {
		return wxapiDomain;
	}

	private static void setCardListUrl(String url) {
		cardListUrl = url;
	}

	public static String getTribeMediaDomain() {
		return tribeMediaDomain;
	}
	
	public static String getTargetVersionUrl() {
		return targetVersionUrl;
	}

	private static void setTargetVersionUrl(String url) {
		HttpChannel.targetVersionUrl = url;
	}

	/** 获取热补丁地址 ***/
	public static String getHotpatchUrl() {
		return hotpatchUrl;
	}

	private static void setHotpatchUrl(String url) {
		HttpChannel.hotpatchUrl = url;
	}

	public static String getMtopUrl() {
		return mtopUrl;
	}

	private static void setMtopUrl(String url) {
		HttpChannel.mtopUrl = url;
	}
	
	public static String getUserStatusUrl() {
		return userStatusUrl;
	}

	private static void setUserStatusUrl(String url) {
		HttpChannel.userStatusUrl = url;
	}

	public static String getWxopsDomain() {
		return wxopsDomain;
	}

	public static String getMyTaobaoUrl() {
		return myTaobaoUrl;
	}

	private static void setMyTaobaoUrl(String url) {
		HttpChannel.myTaobaoUrl = url;
	}
	
	public static String getShopUrl() {
		return shopUrl;
	}

	private static void setShopUrl(String url) {
		HttpChannel.shopUrl = url;
	}

	private static void setShortLinkUrl(String url){
		HttpChannel.shortLinkUrl = url;
	}

	/**
	 * Returns null until configureEnv runs a full branch.
	 */
	public static String getWxConfiURL() {
		return wxConfigUrl;
	}

	public static String getPublicItemSearchURL() {
		return publicItemSearchUrl;
	}

	public static String getPublicMsgDetailURL() {
		return publicMsgDetailUrl;
	}

	/**
	 * Instance-level and volatile, so a recycle resets it to commu_null on the new instance.
	 */
	public void setCommuType(WXType.WXCommuType commuType) {
		this.commuType = commuType;
	}
	
	public WXType.WXCommuType getCommuType() {
		return commuType;
	}

	public static String getWxAddrBookDomain() {
		return wxAddrBookDomain;
	}

	public static String getTaobaoLoginDomain() {
		return taobaoLoginDomain;
	}

	private static void setTaobaoLoginDomain(String url) {
		taobaoLoginDomain = url;
	}

	public static String getLogisticsDomain(){
		return logisticsDomain;
	}

	private static void setLogisticsDomain(String url) {
		logisticsDomain = url;
	}

	public static String getAppKey(){
		return appKey;
	}

	private static void setAppKey(String key) {
		appKey = key;
	}

	public static String getImageDomain(){
		return imageDomain;
	}

	private static void setImageDomain(String url) {
		imageDomain = url;
	}

	private static void setUploadUrl(String url) {
		uploadUrl = url;
	}

	private static void setGameUrl(String url) {
		gameUrl = url;
	}

	public static String getGameUrl(){
		return gameUrl;
	}

	/**
	 * Blocking GET that returns the body as a String.
	 */
	public String simpleHttpGetRequest(String url) {
		HttpRequestGet request = new HttpRequestGet(url);
		return request.simpleHttpRequest();
	}

	private static void setMsgCenterDomain(String url) {
		msgCenterDomain = url;
	}

	public static String getOpenImEnableDomain() {
		return openImEnableDomain;
	}

	public static String getOpenImPrefixDomain() {
		return openImPrefixDomain;
	}

	/**
	 * Public, so callers can override it, but any later configureEnv call overwrites the value
	 * again.
	 */
	public static void setConversationNetworkSplitDomain(
			String conversationNetworkSplitDomain) {
		HttpChannel.conversationNetworkSplitDomain = conversationNetworkSplitDomain;
	}

	public static String getConversationNetworkSplitDomain() {
		return conversationNetworkSplitDomain;
	}

	public static String getChatDomain() {
		return chatDomain;
	}

	public static String getAnnoyDomain() {
		return annoyDomain;
	}

	/**
	 * user_id is the raw ego id, device_id is empty, and cert is fixed to "production" in every
	 * environment. asyncGetSignRequest then sets user_id again to the same raw value before
	 * signing.
	 */
	public void uploadClientId(ImAccountSession egoAccount, String devieceToken,
			IWxCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", egoAccount.getEgoId());
		params.put("platform", "6");
		params.put("device_id", "");
		params.put("device_token", devieceToken);
		params.put("cert", "production");
		asyncGetSignRequest(egoAccount, tokenDomain + "api/token/set?", params, callback);
	}
	
	/**
	 * Same fixed fields as uploadClientId without the token and cert, sent to "api/token/unset?".
	 */
	public void unsetClientId(ImAccountSession egoAccount,
			IWxCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", egoAccount.getEgoId());
		params.put("platform", "6");
		params.put("device_id", "");
		asyncGetSignRequest(egoAccount, tokenDomain + "api/token/unset?", params, callback);
	}
	
	/**
	 * 上传客户端版本信息
	 * @param egoAccount
	 * @param callback
	 */
	public void asyncUploadClientInfo(final ImAccountSession egoAccount, final IWxCallback callback) {
		// Reports the library version from IMChannel.getIMVersion() with the encoded user id and a
		// web token, retrying through WebTokenRetryRequest.
		if (egoAccount == null) {
			if (IMChannel.DEBUG) {
				throw new IllegalArgumentException("egoAccount object is null.");
			} else {
				if (callback != null) {
					callback.onError(6, "egoAccount object is null.");
				}
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", Base64Util.fetchEcodeLongUserId(egoAccount.getEgoId()));
			params.put("version", IMChannel.getIMVersion());
			String wxToken = TokenManager.getInstance().getWxWebToken(egoAccount);
			params.put("wx_web_token", wxToken);
			String urlStr = getWxapiDomain() + "api/user/uploadClientInfo.json";
			asyncPostRequest(urlStr, params, new WebTokenRetryRequest(egoAccount, urlStr, params, callback));
		}
	}

	/**
	 * 初始化一些埋点信息
	 * @param uid
	 * @param callback
	 */
	public  void initTrackInfo(String uid, IWxCallback callback){
		// os becomes "Android " plus the release, e.g. "Android 11". Most other fields are sent as
		// empty strings. The tracking URL is fixed and does not follow configureEnv.
		String os = "Android "+android.os.Build.VERSION.RELEASE;
		String device = android.os.Build.BRAND;
		String browser = "";

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("os", os);
		params.put("device", device);
		params.put("browser", browser);
		params.put("referer_url", "");
		params.put("referer_keyword", "");
		String external_channel = "";
		params.put("from_channel", external_channel);
		String extraUi = "";
		params.put("extra_ui", extraUi);
		String extraParam = "";
		params.put("extra_param", extraParam);

		String httpInteractionLogApiUrl = "http://openim-track.wx.shopnet.example/track/init";
		asyncPostRequest(httpInteractionLogApiUrl, params , callback);

	}

	/**
	 * 更新一些埋点信息
	 * @param uid
	 * @param callback
	 */
	public void updateExtraInfo(String uid, String extraUi, String extraParam, IWxCallback callback){
		// Sends the three values as given; null values go into the map unchanged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("extra_ui", extraUi);
		params.put("extra_param", extraParam);
		String httpInteractionLogApiUrl = "http://openim-track.wx.shopnet.example/track/updateinfo";
		asyncPostRequest(httpInteractionLogApiUrl, params , callback);
	}
	/**
	 * 添加埋点信息
	 * @param params
	 * @param callback
	 */
	public void addTrack(Map<String, String> params , IWxCallback callback){
		// Writes the two empty referrer keys into the caller's own map before posting it.
		params.put("referer_url", "");
		params.put("referer_keyword", "");
		String httpInteractionLogApiUrl = "http://openim-track.wx.shopnet.example/track/addtrack";
		asyncPostRequest(httpInteractionLogApiUrl, params , callback);
	}


	/**
	 * Posts the caller's map unchanged to the fixed tracking endpoint.
	 */
	public void reportTrackTime(Map<String, String> params, IWxCallback callback) {
		String httpInteractionLogApiUrl = "http://openim-track.wx.shopnet.example/track/reporttracktime";
		asyncPostRequest(httpInteractionLogApiUrl, params , callback);
	}


	/**
	 * Inner helper shared by the two ISV download methods. Call invoke() before the getters:
	 * params stays null and url stays unnormalized until then, and isSkipped is meaningful only
	 * afterwards.
	 */
	class IsvRequest {
		private String url;
		private String ISV;
		private IWxCallback callback;
		private boolean skipped;
		private Map<String, String> params;

		public IsvRequest(String url, String ISV, IWxCallback callback) {
			this.url = url;
			this.ISV = ISV;
			this.callback = callback;
		}

		boolean isSkipped() {
			return skipped;
		}

		public String getUrl() {
			return url;
		}

		public Map<String, String> getParams() {
			return params;
		}

		/**
		 * Returns this so construction and validation chain in one expression. An empty URL in
		 * DEBUG throws before skipped is set; otherwise it reports code 6 and marks the request
		 * skipped. A valid URL gets the same "?" rule as downloadFile and a map whose only key is
		 * "ISV", whose value may be null.
		 */
		public IsvRequest invoke() {
			if (TextUtils.isEmpty(url)) {
				// 防止进行不必要的网络请求
				if (IMChannel.DEBUG) {
					throw new IllegalArgumentException("url is empty");
				} else {
					if (callback != null) {
						callback.onError(6, "url is empty");
					}
				}
				skipped = true;
			} else {
				// 防止url地址已经携带参数
				if (url.lastIndexOf("?") <= 0) {
					url = url + "?";
				}
				params = new LinkedHashMap<String, String>();
				params.put("ISV", ISV);
				LogUploader2.i("HttpChannel", "downloadFile");
				skipped = false;
			}
			return this;
		}
	}
}
