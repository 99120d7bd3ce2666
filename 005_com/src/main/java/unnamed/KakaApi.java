/*
 * Static helpers that build a parameter map for each lookup (barcode, QR code, express tracking,
 * URL check and logo) and pass it to MtopRequester with an API id, a version and a result class.
 * The async calls return an ApiID, and their results are typed by the HttpLoadingListener.
 * KakaLibConfig.debugMode sends several lookups to alternate API ids. The class also holds TTID
 * helpers, two plain HTTP fetches, SDK setup and a Base64 helper.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.taobao.apirequest.ApiID;
import android.taobao.common.SDKConfig;
import android.taobao.common.TaoSDK;
import android.taobao.util.Base64;
import android.text.TextUtils;

import com.cyrarex.kakalib.api.beans.DBarcodeInfoResult;
import com.cyrarex.kakalib.api.beans.DBarcodeResult;
import com.cyrarex.kakalib.api.beans.MailTraceWrapper;
import com.cyrarex.kakalib.api.beans.ProductInfo;
import com.cyrarex.kakalib.api.beans.TBBarcodeResult;
import com.cyrarex.kakalib.api.beans.TBDBarcodeResult;
import com.cyrarex.kakalib.util.decode.CodeType;

import java.io.IOException;
import java.util.HashMap;

/**
 * 网络请求的Api部分
 *
 */
public class KakaApi {
	
	/**
	 * 获取所使用的TTID
	 */
	public static String getTTID() {
		// Fixed value; initHttpConfig installs it as the SDK's global TTID.
		return "YOUR_TTID";
	}

	/**
	 * 获取mtop接口所使用的TTID
	 */
	public static String getMTopTTID(Context context) {
		// Appends the app version name from AppInfo3, so version 3.2 makes the result end in
		// android_3.2.
		return "YOUR_TTID@YOUR_APP_android_" + AppInfo3.getAppVersionName(context);
	}

	/**
	 * 扫描条形码
	 * @param barcodeType 扫描仪的类型。 这里定义为和扫描仪底层定义的类型一致。
	 * @param barcodeContent 条形码内容
	 * @param listener 监听回调器
	 *
	 * mtop.etao.kaka.barcode4tb.search
	 *
	 */
	public static ApiID asyncSearchBarCode4Taobao(Context context,int barcodeType, String barcodeContent
			,HttpLoadingListener<TBBarcodeResult> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("content", barcodeContent);
		// barcodeType indexes CodeType.strTypes directly, so it must lie within that array's
		// bounds. Otherwise an ArrayIndexOutOfBoundsException is thrown before any request is
		// made.
		parameter.put("type", CodeType.strTypes[barcodeType]);
		String apiId = "mtop.etao.kaka.barcode4tb.search";
		// The listener's type argument and the class passed here are both TBBarcodeResult, so they
		// must change together.
		return MtopRequester.requestMTopApi(context,apiId, "1.0", parameter, listener,TBBarcodeResult.class);
	}

	/**
	 * 扫描条形码
	 * @param barcodeType 扫描仪的类型。 这里定义为和扫描仪底层定义的类型一致。
	 * @param barcodeContent 条形码内容
	 * @param listener 监听回调器
	 *
	 * mtop.etao.kaka.barcode.search
	 *
	 */
	public static ApiID asyncSearchBarCode(Context context, int barcodeType, String barcodeContent
			,HttpLoadingListener<ProductInfo> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("content", barcodeContent);
		parameter.put("type", CodeType.strTypes[barcodeType]);
		String apiId = "mtop.etao.kaka.barcode.search";
		String version = "2.0";
		// In debug mode the .co API id is used at version 1.0, and the host package name is added
		// as packId. Otherwise version 2.0 is used.
		if (KakaLibConfig.debugMode) {
			apiId = "mtop.etao.kaka.barcode.search.co";
			version = "1.0";
			parameter.put("packId",context.getPackageName());
		}
		return MtopRequester.requestMTopApi(context, apiId, version, parameter, listener, ProductInfo.class);
	}

	/**
	 * 扫描二维码
	 * @param barcodeContent 二维码内容
	 * @param listener 监听回调器
	 *
	 *
	 */
	public static ApiID asyncSearchQRCode4Taobao(Context context, String barcodeContent
			,HttpLoadingListener<TBDBarcodeResult> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("content", barcodeContent);
		return MtopRequester.requestMTopApi(context, "mtop.etao.kaka.dbarcode4tb.search", "1.0", parameter, listener, TBDBarcodeResult.class);
	}


	/**
	 * 扫描二维码
	 * @param barcodeContent 二维码内容
	 * @param listener 监听回调器
	 */
	public static ApiID asyncSearchQRCode(Context context, String barcodeContent
			,HttpLoadingListener<DBarcodeResult> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("content", barcodeContent);
		String apiId = "mtop.etao.kaka.dbarcode.search";
		// Here debug mode changes only the API id and adds packId; the version is 1.0 in both
		// modes.
		if (KakaLibConfig.debugMode) {
			apiId = "mtop.etao.kaka.dbarcode.search.co";
			parameter.put("packId",context.getPackageName());
		}
		return MtopRequester.requestMTopApi(context, apiId, "1.0", parameter, listener, DBarcodeResult.class);
	}

	/**
	 * 查询快递单信息
	 * @param context 上下文
	 * @param id 快递单号
	 * @param listener 监听回调器
	 */
	public static ApiID asyncSearchExpress(Context context, String id
			,HttpLoadingListener<MailTraceWrapper> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("mailNo",id);
		String apiId = "mtop.etao.kaka.mailtrace";
		String version = "2.0";
		// Same debug switch as the barcode search: the .co id, version 1.0 and packId, instead of
		// version 2.0.
		if (KakaLibConfig.debugMode) {
			apiId = "mtop.etao.kaka.mailtrace.co";
			version = "1.0";
			parameter.put("packId", context.getPackageName());
		}
		return MtopRequester.requestMTopApi(context, apiId, version, parameter, listener, MailTraceWrapper.class);
	}

	/**
	 * Sends the URL as the content parameter. Unlike the scan lookups, it has no debug variant.
	 */
	public static ApiID asyncCheckUrlIsSafe(Context context, String url,
			HttpLoadingListener<DBarcodeInfoResult> listener) {
		HashMap<String,String> parameter = new HashMap<String,String>();
		parameter.put("content", url);
		return MtopRequester.requestMTopApi(context, "mtop.etao.dbarcode.search", "1.0", parameter, listener, DBarcodeInfoResult.class);
	}

	/**
	 * Blocks for the response and returns it as a raw String, instead of reporting through a
	 * listener.
	 */
	public static String syncScanLogo(Context context, String base64Str) {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("content", base64Str);
		String type = KakaLibConfig.getLogoSearchBusinessType();
		// A logo business type must be configured first; a null or empty type throws a
		// RuntimeException before any request is sent.
		if(TextUtils.isEmpty(type)) {
			throw new RuntimeException("请调用KaKaLibConfig.setLogoSearchBusinessType(String logoSearchBusinessType)方法设置对应的业务Type，业务Type申请请联系@张三");
		} else {
			parameter.put("type", type);
		}

		String apiId = "mtop.etao.kaka.logo.search";
		String version = "1.0";
		return MtopRequester.syncPostMTopApi(context, apiId, version, parameter, String.class);
	}

	public static String readHuoyanPrMsg() throws IOException {
		// Plain HTTP fetch of a fixed URL, outside the mtop API; any IOException goes to the
		// caller.
		return HttpUtil.getUrlContent("https://www.app.example/go/rgn/iphone/pr_msg.php", null, null);
		
	}
	
	public static String readWhiteHosts() throws IOException {
		return HttpUtil.getUrlContent("https://www.app.example/go/rgn/kaka/whitelist.php", null, null);
	}


	/**
	 * Sets the global TTID and app secret on SDKConfig before TaoSDK.init runs. The application
	 * context must be an Application, or the cast throws a ClassCastException.
	 */
	public static void initHttpConfig(Context context,String channelId,String appSecert){
        SDKConfig.getInstance().setGlobalTTID(getTTID()).setGlobalAppSecret(appSecert);
		// channelId, not getTTID(), is stored here and also passed to TaoSDK.init.
		KakaLibConfig.ttid = channelId;
		TaoSDK.init((Application) context.getApplicationContext(),MtopRequester.taoSdkConfig,channelId,"HuoYanAndroid","http");
	}

    /**
	 * 对strSource字符串进行Base64加密操作
	 * @param strSource 被加密的字符串
	 * @return			加密后的字符串
	 */
	public static String getBase64Encrypt(String strSource) {
		// Null or empty input returns the empty string. For example, "ab" encodes to "YWI=" using
		// the platform default charset.
		String strTarget = "";

		// 对原始字符串进行Base64加密
		if(!TextUtils.isEmpty(strSource)) {
			strTarget = new String(Base64.encodeBase64(strSource.getBytes()));
		}

		return strTarget;
	}

	/**
	 * 获取GPS位置,字符串形式,目前固定返回 "0,0"
	 * @return  	GPS位置,字符串形式
	 */
	public static String getLoactionGpsString() {
		return "0,0";
	}

}
