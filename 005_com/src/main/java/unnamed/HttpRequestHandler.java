package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** 处理得到来自HttpClient的数据 */
class HttpRequestHandler extends AsyncHttpResponseHandler {
	/**
	 * Turns the raw HTTP result into calls on the caller's callback.
	 */
	final HttpManagerImpl httpManager;
	final ApiRequest request;
	final BindCallBack callback;

	HttpRequestHandler(HttpManagerImpl httpManager, ApiRequest request, BindCallBack callback) {
		super();
		this.httpManager = httpManager;
		this.request = request;
		this.callback = callback;
	}

	/**
	 * Fired when a request returns successfully
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            return headers, if any
	 * @param responseBody
	 *            the body of the HTTP response from the server
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A null body becomes an empty string, so the request and the log always get a string.
		String response = "";
		if (responseBody != null) {
			response = new String(responseBody);
		}
		// Only status 200 reaches the request's own parsing. Every other status, 2xx included, is
		// reported as PARSE_HTTP_RESPONSE_FAILED.
		if (statusCode == 200) {
			// The parsed result comes back through HttpRequestCallback, which forwards it to the
			// original callback.
			request.setResponse(response, new HttpRequestCallback(this));
		} else {
			String failureMsg = "HttpStatus : " + statusCode + " ; response :" + response;
			LogUtil3.e("HttpManager", "request failed : " + failureMsg);
			Bundle resultBundle = new Bundle();
			resultBundle.putString("msg", failureMsg);
			Utils.callOnFailure(callback, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, resultBundle);
		}
	}

	/**
	 * Fired when a request fails
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            return headers, if any
	 * @param responseBody
	 *            the response body, if any
	 * @param error
	 *            the underlying cause of the failure
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The failure message combines status, body and throwable. A null body or error becomes an
		// empty string.
		String failureMsg = "HttpStatus : " + statusCode + " ; response :"
				+ (responseBody == null ? "" : new String(responseBody)) + " ; throwMsg : "
				+ (error == null ? "" : error.toString());
		LogUtil3.e("HttpManager", "request failed : " + failureMsg);
		Bundle resultBundle = new Bundle();
		resultBundle.putString("msg", failureMsg);
		Utils.callOnFailure(callback, BindErrorCode.PARSE_HTTP_RESPONSE_FAILED, resultBundle);
	}
}
