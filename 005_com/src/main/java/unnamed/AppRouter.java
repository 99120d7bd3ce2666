/*
 * Starts activities that show a product detail page or a web page, trying one intent after
 * another. Each method returns a boolean saying whether an activity was started. The static action
 * and flag, set earlier through setAction and setFlag, are shared by every ToWebview call. When
 * action is set, they select a custom web view activity first.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppRouter {
	private static String action;
	private static int flag;
	/**
	 * 设置跳转Webview 的action
	 * 传递的值为url
	 */
	public static void setAction(String action){
		AppRouter.action = action;
	}
	/**
	 * 设置跳转Webview 的flag
	 */
	public static void setFlag(int flag){
		AppRouter.flag = flag;
	}


	/**
	 * Returns "TMallApp" only when the context is an Activity whose launching intent has the
	 * caller extra "com.tmall.wireless". Any other caller, or a non-Activity context, gives
	 * "TaobaoApp".
	 */
	public static String getToAppTag(Context context) {
		if (context instanceof Activity) {
			String caller = ((Activity) context).getIntent().getStringExtra("caller");
			if (caller != null && caller.equals("com.tmall.wireless")) {
				return "TMallApp";
			}
			return "TaobaoApp";
		}
		return "TaobaoApp";
	}

	/**
	 * appKey is not read here. The item URL is embedded inside the action parameter of an outer
	 * tmall URI. The result is true once startActivity returns, and false when it throws.
	 */
	public static boolean ToTmallSKU(Context context, String appKey, String itemID) {
		if (context == null || TextUtils.isEmpty(itemID)) {
			return false;
		}
		boolean ret = false;
		String url = "tmall://mobile.tmall.com/page/itemDetail?itemId=" + itemID + "&sku=true";
		final String subUrl = "tmall://tmallclient/?{\"action\":\"internal:url=" + url + "\"}";
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(subUrl));
		try {
			context.startActivity(intent);
			ret = true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The Tmall deep link is tried only for the Tmall appKey. If that fails, or for any other
	 * appKey, a custom action carrying the item_id and caller extras is tried.
	 */
	public static boolean ToGoodsInfo(Context context, String appKey, String itemID) {
		if (context == null || TextUtils.isEmpty(itemID)) {
			return false;
		}
		if (appKey != null && appKey.equals("com.tmall.wireless")) {
			String url = "tmall://mobile.tmall.com/page/itemDetail?itemId=" + itemID;
			final String subUrl = "tmall://tmallclient/?{\"action\":\"internal:url=" + url + "\"}";
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(subUrl));
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent();
		intent.setAction("action_start_tb_detail");
		intent.putExtra("caller", "wangxin");
		intent.putExtra("item_id", itemID);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Falls back in order: the configured action, then the SDK web view action, then ACTION_VIEW
	 * on the URL. The last step has no catch, so its exception reaches the caller.
	 */
	public static boolean ToWebview(Context context, String url) {
		if (!TextUtils.isEmpty(action)) {
			try {
				Intent it = new Intent(action);
				// flag is 0 until setFlag is called, and setFlags replaces every flag on the
				// intent.
				it.setFlags(flag);
				it.putExtra("url",url);
				context.startActivity(it);
				return true;
			} catch (ActivityNotFoundException e) {
				LogUploader2.w("ToWebview", e);
			}
		}
		
		try {
			Intent intent = new Intent("COM_TAOBAO_TAE_SDK_TRADE_WEB_VIEW_ACTION");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("url", url);
            context.startActivity(intent);
		} catch (android.content.ActivityNotFoundException anfe) {
			LogUploader2.w("ToWebview", anfe);
			Uri uri = Uri.parse(url);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		return true;
	}
}
