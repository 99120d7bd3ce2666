/*
 * Builds and starts request queues backed by a disk cache and a network layer, and keeps one
 * shared queue for callers that pass no stack. The two-argument form creates and starts a fresh
 * queue on every call. The one-argument form creates its queue once and returns that same instance
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.toolbox.HttpStack;
import com.alibaba.android.volley.toolbox.HurlStack;
import com.pnf.dex2jar3;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class RequestQueueHelper {

    private static RequestQueue requestQueue;
    public static Context appContext;

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // Overwritten on each call, so it holds the context from the most recent queue built.
        appContext = context;
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack(new HurlStack.UrlRewriter() {
                    @Override
                    public String rewriteUrl(String originalUrl) {
                        dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        return (originalUrl != null
                                && !originalUrl.startsWith("http") ? "http:"
                                + originalUrl : originalUrl);
                    }
                });
            } else {
                stack = new HttpClientStack(newHttpClientInstance());
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue rq = new RequestQueue(DiskBasedCache.getInstance(), network);
        rq.start();

        return rq;
    }

    /**
     * Synchronized so two threads cannot both see null and start two queues.
     */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = newRequestQueue(context, null);
        }
        return requestQueue;
    }

    public static HttpClient newHttpClientInstance() {
        HttpClient newHttpClientInstance = new DefaultHttpClient();
        newHttpClientInstance.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        newHttpClientInstance.getParams().setParameter(
                CoreConnectionPNames.SO_TIMEOUT, 30000);
        return newHttpClientInstance;
    }
}
