/*
 * Static wrappers around one shared AsyncHttpClient: each call first writes its settings onto that
 * client, then sends. An exception thrown while issuing the request is passed to the handler's
 * onFailure with status 0. Settings persist between calls, so after a URL-only get the
 * one-connection limit still applies to later posts, since applyDefaultConfig only resets the
 * timeout.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class HttpClientHelper {

	public static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Timeout is in seconds, with one connection and one retry. addHeader runs on every call;
	 * whether that stacks duplicates depends on AsyncHttpClient.
	 */
	private static void applyTimeoutConfig(int timeout) {
		client.setMaxConnections(1);
		client.setTimeout(1000 * timeout);
		client.setResponseTimeout(1000 * timeout);
		client.setMaxRetriesAndTimeout(1, 1000 * timeout);
		client.setConnectTimeout(1000 * timeout);
		client.addHeader("Accept-Language", LocaleHelper.makeAcceptLanguage());
		// Circular redirects are allowed on the underlying Apache client for every later request.
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
	}

	private static void applyDefaultConfig() {
		// Here the value is already milliseconds, so 5000 means 5 s.
		client.setTimeout(5000);
		client.addHeader("Accept-Language", LocaleHelper.makeAcceptLanguage());
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
	}

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		// URL-only gets, as used for the device httpapi.asp commands, wait up to 15 s.
		applyTimeoutConfig(15);
		try {
			client.get(url, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				// For a JsonResponseHandler this arrives at its onFailure(Throwable).
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}
	
	/**
	 * @param timeout
	 *            seconds
	 */
	public static void get(int timeout, String url, AsyncHttpResponseHandler responseHandler) {
		applyTimeoutConfig(timeout);
		try {
			client.get(url, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		applyDefaultConfig();
		try {
			client.get(url, params, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}
	
	public static void get(Context context, String url, Header[] headers, RequestParams params,
            AsyncHttpResponseHandler responseHandler) {
		applyDefaultConfig();
		try {
			client.get(context, url, headers, params, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}

	public static void post(String url, AsyncHttpResponseHandler responseHandler) {
		applyDefaultConfig();
		try {
			client.post(url, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		applyDefaultConfig();
		try {
			client.post(url, params, responseHandler);
		} catch (Exception e) {
			if (responseHandler != null) {
				responseHandler.onFailure(0, null, null, e);
			}
		}
	}
	
	/**
	 * Cancels requests tied to the given context; any error while cancelling is ignored.
	 */
	public static void cancel(Context context, boolean mayInterruptIfRunning) {
		try {
			client.cancelRequests(context, mayInterruptIfRunning);
		} catch (Exception e) {
		}
	}
}
