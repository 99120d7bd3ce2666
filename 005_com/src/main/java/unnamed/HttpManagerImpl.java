/*
 * Sends API requests as asynchronous HTTP posts. Each response is handled by a new
 * HttpRequestHandler that carries this manager, the request and the caller's callback. The client
 * is created once in the constructor. release only clears the client reference, and reset keeps
 * the client and just reports success.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.IHttpManager;

/**
 * Wraps one AsyncHttpClient with a 3 s connect timeout and 3 retries with a 10 s timeout.
 */
public class HttpManagerImpl implements IHttpManager {
	private AsyncHttpClient httpClient;

	public HttpManagerImpl() {
		initHttpClient();
	}

	private void initHttpClient() {
		httpClient = new AsyncHttpClient();
		httpClient.setConnectTimeout(3 * 1000);// 设置连接超时
		httpClient.setMaxRetriesAndTimeout(3, 10000);// 设置重试次数和超时
		LogUtil3.d("HttpManager", "http manager initialized");
	}

	@Override
	public void post(ApiRequest request, BindCallBack<Bundle> callback) {
		// Missing arguments are treated as a programming error and throw, so the callback is never
		// reached.
		if (request == null || callback == null) {
			LogUtil3.e("HttpManager", "post failed : params invalid");
			throw new NullPointerException();
		}
		LogUtil3.d("HttpManager", "start post : " + request.getURL());
		httpClient.post(request.getURL(), request.getPostParams(),
				new HttpRequestHandler(this, request, callback));
	}

	@Override
	public void release() {
		httpClient = null;
		LogUtil3.d("HttpManager", "http manager released");
	}

	@Override
	public void reset(BindCallBack<Void> callback) {
		if (callback != null) {
			callback.onSuccess(null);
		}
		LogUtil3.d("HttpManager", "reset success");
	}
}
