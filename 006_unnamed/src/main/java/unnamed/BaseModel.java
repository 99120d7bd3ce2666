/*
 * Base model that keeps a context and turns MTop and ALink responses into success checks and
 * failure callbacks. Subclasses call hasResult to decide whether a response carries data, and
 * invokeFailure to pass a code and message to a ResultCallBack. Both helpers fall back to defaults
 * when the response or its payload is missing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.utils.ALog;

/**
 * Model基类
 *
 */
public class BaseModel {
	public static final String TAG = "Model";

	// 上下文
	protected Context mContext;

	public void setContext(Context context) {
		// The application context is stored rather than the one passed in, so the model never
		// holds a shorter-lived context; a null argument throws here.
		mContext = context.getApplicationContext();
	}

	/**
	 * mTop请求失败结果辅助方法
	 *
	 * @param callBack 回调
	 * @param response 相应结果
	 */
	protected static void invokeFailure(ResultCallBack callBack, MTopResponse response) {
		// When the response or its data is null, the code falls back to "6666" and the message to
		// the literal below; callBack must be non-null because it is called without a check.
		String code = (response != null && response.data != null ? response.data.code : "6666");
		String msg = (response != null && response.data != null ? response.data.msg : "未知错误");
		ALog.i(TAG, "result : code = " + code + " , msg = " + msg);
		callBack.onFailure(code, msg);
	}

	/**
	 * 通用设备请求失败结果辅助方法
	 *
	 * @param callBack 回调
	 * @param response 相应结果
	 */
	protected static void invokeFailure(ResultCallBack callBack, ALinkResponse response) {
		// Same fallback rule as the MTop overload, reading code and msg from getResult() instead
		// of data.
		String code = (response != null && response.getResult() != null ? response.getResult().code : "6666");
		String msg = (response != null && response.getResult() != null ? response.getResult().msg : "未知错误");
		ALog.i(TAG, "result : code = " + code + " , msg = " + msg);
		callBack.onFailure(code, msg);
	}

	/**
	 * mTop结果是，是否有获取数据
	 *
	 * @param response 结果
	 * @return true，有数据；false，没数据
	 */
	protected static boolean hasResult(MTopResponse response) {
		// True only when the code is present and equals "1000" ignoring case; for example "1000"
		// gives true, while "1001", "" or a missing result give false.
		return !(response == null || response.data == null || TextUtils.isEmpty(response.data.code) || !(response.data.code.equalsIgnoreCase("1000")));
	}

	/**
	 * 通用设备请求结果是，是否有获取数据
	 *
	 * @param response 结果
	 * @return true，有数据；false，没数据
	 */
	protected static boolean hasResult(ALinkResponse response) {
		return !(response == null || response.getResult() == null || TextUtils.isEmpty(response.getResult().code) || !(response.getResult().code.equalsIgnoreCase("1000")));
	}

	// 释放资源
	public void release() {

	}
}
