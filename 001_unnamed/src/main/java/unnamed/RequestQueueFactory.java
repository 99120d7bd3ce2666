/*
 * Builds Volley request queues backed by CacheInstanceHolder's cache and a BasicNetwork. The
 * two-argument factory always creates and starts a new queue. The one-argument form creates a
 * single shared queue under the class lock on its first call and returns that same queue
 * afterwards, ignoring any later context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.toolbox.HttpStack;
import com.alibaba.android.volley.toolbox.HurlStack;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class RequestQueueFactory {

    public static Context context;

    private static RequestQueue requestQueue;

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // The most recent context passed in replaces any earlier one in the static field.
        RequestQueueFactory.context = context;

        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // On API 9 and later, HurlStack is used with the rewriter that adds "http:" to
                // urls lacking a scheme.
                stack = new HurlStack(new HttpsToHttpUrlRewriter());
            } else {
                // Use HttpClient below API level 9.
                stack = new HttpClientStackAdapter(newHttpClientInstance());
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(CacheInstanceHolder.getInstance(), network);
        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();
        return queue;
    }

    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = newRequestQueue(context, null);
        }
        return requestQueue;
    }


    /**
     * Returns an {@link org.apache.http.client.HttpClient} using default configuration.
     *
     * @return a new HttpClient instance use by {@link HttpClientStackAdapter}.
     */
    public static HttpClient newHttpClientInstance() {
        HttpClient httpClient = new DefaultHttpClient();
        // Both the connect timeout and the socket read timeout are 30000 ms.
        httpClient.getParams().setParameter("http.connection.timeout", 30000); // 30 seconds.
        httpClient.getParams().setParameter("http.socket.timeout", 30000); // 30 seconds.
        return httpClient;
    }

}
