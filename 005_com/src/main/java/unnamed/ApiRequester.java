/*
 * Wraps each scan-related server call. Most methods build a string parameter map, pick an API name
 * and version, and pass them to MTopApiHelper together with the callback and the expected result
 * class; the async calls return an ApiID and the sync logo search returns the body. When
 * SdkConfig.debugDisabled is set, the barcode, QR and mail-trace searches switch to a name ending
 * in ".co" and add the app package name as packId. initHttpConfig sets the global TTID and app
 * secret, stores the domain in SdkConfig.sdkTag and initializes TaoSDK. The remaining helpers
 * fetch fixed URLs or encode strings.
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

public class ApiRequester {

	public static String getTTID(){
		return "TTID_PLACEHOLDER";
	}

	/**
	 * Starts with the same base value getTTID returns, then adds a fixed suffix and the app
	 * version name from DeviceInfo7, so the identifier changes with each app version.
	 */
	public static String getMTopTTID(Context context){
		return "TTID_PLACEHOLDER@taobaohuoyan_android_"+DeviceInfo7.getAppVersionName(context);
	}

	public static ApiID asyncSearchBarCode4Taobao(Context context, int codeType, String code,
                                                  final HttpLoadingCallback<TBBarcodeResult> listener){
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("content", code);
		// codeType indexes CodeType.strTypes directly, so a value outside that array throws
		// ArrayIndexOutOfBoundsException before any request is made.
		params.put("type", CodeType.strTypes[codeType]);
        return MTopApiHelper.requestMTopApi(context, "mtop.etao.kaka.barcode4tb.search", "1.0", params, listener, TBBarcodeResult.class);
	}

	public static ApiID asyncSearchBarCode(Context context, int codeType, String code,
				final HttpLoadingCallback<ProductInfo> listener) {
		 HashMap<String, String> params = new HashMap<String, String>();

		 params.put("content", code);
		 params.put("type", CodeType.strTypes[codeType]);

		String apiName = "mtop.etao.kaka.barcode.search";
		String apiVersion = "2.0";
		// With SdkConfig.debugDisabled the call goes to the ".co" endpoint at version 1.0 instead
		// of 2.0, and packId carries the app package name to the server.
		if(SdkConfig.debugDisabled){
			apiName = "mtop.etao.kaka.barcode.search.co";
			apiVersion = "1.0";
			params.put("packId",context.getPackageName());
		}
		 return MTopApiHelper.requestMTopApi(context, apiName, apiVersion, params, listener, ProductInfo.class);

	}

	public static ApiID asyncSearchQRCode4Taobao(Context context, String qrCode,
                                               final HttpLoadingCallback<TBDBarcodeResult> listener) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("content", qrCode);
        return MTopApiHelper.requestMTopApi(context, "mtop.etao.kaka.dbarcode4tb.search", "1.0", params, listener, TBDBarcodeResult.class);
	}

	public static ApiID asyncSearchQRCode(Context context, String qrCode,
                                         final HttpLoadingCallback<DBarcodeResult> listener) {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("content", qrCode);

		String apiName = "mtop.etao.kaka.dbarcode.search";
		// Unlike the barcode search, the version stays 1.0 in both branches; only the name and the
		// packId parameter change.
		if(SdkConfig.debugDisabled){
			apiName = "mtop.etao.kaka.dbarcode.search.co";
			params.put("packId",context.getPackageName());
		}

        return MTopApiHelper.requestMTopApi(context, apiName, "1.0", params, listener, DBarcodeResult.class);
	}

	public static ApiID asyncSearchExpress(Context context, String expressCode,
                                         final HttpLoadingCallback<MailTraceWrapper> listener) {
		 HashMap<String, String> params = new HashMap<String, String>();

		 params.put("mailNo", expressCode);

		 String apiName = "mtop.etao.kaka.mailtrace";
		 String apiVersion = "2.0";
		if(SdkConfig.debugDisabled){
			apiName = "mtop.etao.kaka.mailtrace.co";
			apiVersion = "1.0";
			params.put("packId",context.getPackageName());
		}
		 return MTopApiHelper.requestMTopApi(context, apiName, apiVersion, params, listener,
                MailTraceWrapper.class);
	}
	
	/**
	 * 检查url地址是否安全
	 * @param code
	 * @param listener
	 * @return
	 */
	public static ApiID asyncCheckUrlIsSafe(Context context, String code, 
			final HttpLoadingCallback<DBarcodeInfoResult> listener){
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("content", code);
		
        // Calls a different API from asyncSearchQRCode but sends the same single content
        // parameter, and has no debugDisabled switch.
        return MTopApiHelper.requestMTopApi(context, "mtop.etao.dbarcode.search", "1.0", params, listener, DBarcodeInfoResult.class);
	}
	/**
	 * 扫描logo(同步)
	 * @param code
	 * @return
	 */
	public static String syncScanLogo(Context context, String code) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", code);
		String type = SdkConfig.getLogoSearchBusinessType();
		// The logo API needs a business type; a null or empty value from SdkConfig throws a
		// RuntimeException before any request is built.
		if(TextUtils.isEmpty(type)){
			throw new RuntimeException("请调用KaKaLibConfig.setLogoSearchBusinessType(String logoSearchBusinessType)方法设置对应的业务Type，业务Type申请请联系@张三");
		}
		params.put("type", type);
		// Blocks the calling thread until MTopApiHelper returns the response body as a String.
		return MTopApiHelper.syncPostMTopApi(context,"mtop.etao.kaka.logo.search","1.0",params,String.class);
	}

	public static String readHuoyanPrMsg() throws IOException{

		return HttpUtil.getUrlContent("http://www.scan-service.example/go/rgn/iphone/taobao_huoyan_msg.php", null, null);
	}

	@SuppressWarnings("deprecation")
	public static String readWhiteHosts() throws IOException{
		
		return HttpUtil.getUrlContent("https://www.scan-service.example/go/rgn/kaka/whitelist.php", null, null);
	}

	public static void initHttpConfig(Context context,String domain,String secret){
		SDKConfig.getInstance().setGlobalTTID(ApiRequester.getTTID()).setGlobalAppSecret(secret);
		SdkConfig.sdkTag = domain;
		// The Context is narrowed to its application context and cast to Application, which is the
		// type TaoSDK.init takes.
		TaoSDK.init((Application)context.getApplicationContext(), MTopApiHelper.apiQueryUrl,domain, "HuoYanAndroid", "http");
	}
	/**
	 * bas64 encode
	 * @param val
	 * @return
	 */
	public static String getBase64Encrypt(String val) {
		// Null and empty input both return an empty string. Otherwise the bytes in the platform
		// default charset are Base64-encoded and turned back into a String; for example, "abc"
		// gives "YWJj".
		if (TextUtils.isEmpty(val)) {
			return "";
		}
		
		byte[] bytes = Base64.encodeBase64(val.getBytes());
		
		return new String(bytes);
	}
	
	/**
	 * Returns the fixed coordinate string "0,0" on every call.
	 */
	public static String getLoactionGpsString(){
		return "0,0";
	}
}
