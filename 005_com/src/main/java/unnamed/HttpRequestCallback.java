/*
 * Passes on the result that ApiRequest.setResponse reports for a status 200 reply to the callback
 * held by the HttpRequestHandler, logging it first. A null success bundle is logged as empty text
 * but still passed on unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

/** httpRequest的回调函数 */
class HttpRequestCallback implements BindCallBack<Bundle> {
	final HttpRequestHandler requestHandler;
	
	HttpRequestCallback(HttpRequestHandler requestHandler) {
		this.requestHandler = requestHandler;
	}

	@Override
	public void onSuccess(Bundle resultBundle) {
		LogUtil3.d("HttpManager", "request success : bundle ="
				+ (resultBundle == null ? "" : resultBundle.toString()));
		requestHandler.callback.onSuccess(resultBundle);
	}

	@Override
	public void onFailure(int errorCode, Bundle resultBundle) {
		LogUtil3.e("HttpManager", "request failed : " + resultBundle.toString());
		requestHandler.callback.onFailure(errorCode, resultBundle);
	}
}
