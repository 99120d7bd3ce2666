/*
 * Builds Volley request queues backed by the shared GlobalFileCache. On API 9 and later it uses
 * HurlStack with a URL rewriter, and below that an Apache HttpClient stack with 30-second
 * timeouts. The one-argument method lazily keeps a single default queue, while the two-argument
 * method builds and starts a new queue on each call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.toolbox.HttpStack;
import com.alibaba.android.volley.toolbox.HurlStack;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class RequestQueueFactory {
	private static RequestQueue defaultQueue;
	public static Context appContext =null;
	
	public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
		// Overwritten on every call, so it holds the most recent context passed.
		appContext = context;
		if (stack == null) {
			if (Build.VERSION.SDK_INT >= 9) {
				stack = new HurlStack(new HurlStack.UrlRewriter() {
					
					@Override
					public String rewriteUrl(String url) {
                        if (url != null && !url.startsWith("http")){//补全缺少协议头的URL
                            url = "http:" + url;
                        }
						return url;
					}
				});
			} else {
				//SDK 9 以下使用 HttpClient
				stack = new HttpClientStack(newHttpClientInstance());
			}
		}
		
		BasicNetwork network = new BasicNetwork(stack);
		//使用全局的缓存
		RequestQueue queue = new RequestQueue(GlobalFileCache.getInstance(), network);
		// Started here, so callers receive a queue that is already dispatching.
		queue.start();
		
		return queue;
	}

	/**
	 * Synchronized so two first calls create only one queue; later calls ignore their context.
	 */
	public synchronized static RequestQueue newRequestQueue(Context context) {
		if(defaultQueue == null)
			defaultQueue = newRequestQueue(context, null);

		return defaultQueue;
	}

	public static HttpClient newHttpClientInstance() {
		HttpClient httpClient = new DefaultHttpClient();
		// 30*1000 ms gives 30-second connect and read timeouts.
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30*1000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30*1000);
		return httpClient;
	}
}
