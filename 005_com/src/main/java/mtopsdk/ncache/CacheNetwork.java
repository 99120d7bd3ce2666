/*
 * Sends simple GET and POST calls synchronously through a network client chosen when the object is
 * built. The constructor picks the delegate client from NetworkType. The four public send methods
 * all pass into sendRequest, which has buildRequest assemble a URL request and then hands it to
 * the delegate. When no response comes back, a monitoring event is recorded. The delegate field is
 * the only state, and the constructor sets it.
 */
package mtopsdk.ncache;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import unnamed.AndroidNetworkClient;
import unnamed.AppMonitor;
import unnamed.ArgsUtils;
import unnamed.BytesBodyHandler;
import unnamed.DegradeNetworkClient;
import unnamed.NetworkClient;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse2;
import unnamed.NetworkStatManager;
import unnamed.SpdyNetworkClient;
import unnamed.SslCallback;
import unnamed.UrlNetworkRequest;
import unnamed.UrlUtils;

public class CacheNetwork {
	public CacheNetwork(Context context, NetworkType type) {
		// A null type is treated as degrage, so callers always get a delegate client.
		if(type==null){
			type = NetworkType.degrage;
		}
		switch(type){
		case http:
			delegate = new AndroidNetworkClient(context);
			break;
		case spdy:
			delegate = new SpdyNetworkClient(context);
			break;
		case degrage:
			delegate = new DegradeNetworkClient(context);
			break;
		default:
			delegate = new DegradeNetworkClient(context);
			break;
		}
	}

	public CacheNetwork(Context context) {
		this(context, NetworkType.degrage);
	}

	public NetworkResponse2 get(String url, Map<String, String> headerFields,
			boolean followRedirects, boolean useCache, int retryTime) {
		// GET sends no body and no SSL callback, and the caller chooses the retry count.
		return sendRequest(url, headerFields, null, followRedirects, useCache,
				retryTime, "GET", null);
	}

	public NetworkResponse2 gets(String url, Map<String, String> headerFields,
			boolean followRedirects, boolean useCache, int retryTime,
			SslCallback sslCallable) {
		return sendRequest(url, headerFields, null, followRedirects, useCache,
				retryTime, "GET", sslCallable);
	}

	public NetworkResponse2 post(String url, Map<String, String> headerFields,
			byte[] body, boolean followRedirects, boolean useCache) {
		// POST fixes the retry count at 3 instead of taking it from the caller.
		return sendRequest(url, headerFields, body, followRedirects, useCache,
				3, "POST", null);
	}

	public NetworkResponse2 posts(String url, Map<String, String> headerFields,
			byte[] body, boolean followRedirects, boolean useCache,
			SslCallback sslCallable) {
		return sendRequest(url, headerFields, body, followRedirects, useCache,
				3, "POST", sslCallable);
	}

	private NetworkResponse2 sendRequest(String url,
			Map<String, String> headerFields, byte[] body,
			boolean followRedirects, boolean useCache, int retryTime,
			String method, SslCallback sslCallable) {
		// The result stays null when there is no delegate or syncSend returns nothing, so callers
		// must check for null.
		NetworkResponse2 response2 = null;
		NetworkRequest request = buildRequest(url, headerFields, body,
				followRedirects, retryTime, method, sslCallable);
		if (this.delegate != null) {
			response2 = this.delegate.syncSend(request, null);
			if (response2 == null)
				try {
					// The host is reported as an empty string when buildRequest could not parse
					// the URL. Any error from the monitoring call is only logged, so the null
					// result is still returned.
					AppMonitor.commit("Page_Net_Exception", 65114, -251, "rt",
							request.getURL() == null ? "" : request.getURL()
									.getHost(), ArgsUtils.getArgsMap(
									"Request returns null for url: " + url, null));
				} catch (Throwable e) {
					TBSdkLog.e("NCache", "UT error.", e);
				}
		} else {
			TBSdkLog.e("NCache", "delegate network error");
		}
		return response2;
	}

	private NetworkRequest buildRequest(String url,
			Map<String, String> headerFields, byte[] body,
			boolean followRedirects, int retryTime, String method,
			SslCallback sslCallable) {
		UrlNetworkRequest request = new UrlNetworkRequest();
		try {
			// The URL is decoded before parsing. If parsing fails, the error is logged and the
			// request carries no URL.
			url = UrlUtils.tryDecodeUrl(url);
			URL _url = new URL(url);
			request.setUrL(_url);
		} catch (MalformedURLException localMalformedURLException) {
			TBSdkLog.e("NCache", "url", localMalformedURLException);
		}
		if (headerFields != null) {
			ArrayList<Header> headers = new ArrayList<Header>();
			// Each map entry becomes one header, and a null map leaves the request's headers
			// unset.
			for (String key : headerFields.keySet())
				headers.add(new BasicHeader(key, headerFields.get(key)));
			request.setHeaders(headers);
		}
		if (body != null) {
			// A body handler is attached only for a non-null body, so GET requests carry none.
			request.setBodyHandler(new BytesBodyHandler(this, body));
		}
		request.setFollowRedirects(followRedirects);
		request.setRetryTime(retryTime);
		request.setMethod(method);
		request.setSslCallback(sslCallable);
		return request;
	}

	public static boolean isSupportSpdy(String url) {
		// Returns true for every URL without reading it.
		return true;
	}

	public static void resetStat(String url) {
		// Clears the shared statistics for this URL in NetworkStatManager.
		NetworkStatManager.getNetworkStat().reset(url);
	}

	public enum NetworkType {
		http, spdy, degrage
	};

	NetworkClient delegate = null;
}
