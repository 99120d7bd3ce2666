/*
 * Turns a VolleyConnect into a volley StringRequest and queues it on VolleyNet's request queue;
 * this runs for every dispatch and retry. The checks run in this order: VolleyNet still exists,
 * the request has nonempty data, the connection is a VolleyConnect, the network is available, and
 * a queue exists. Only the no-network case notifies the listener; every other failed check is only
 * logged and returns.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectExecutor;
import com.aliyun.alink.utils.ALog;
import com.android.avolley.RequestQueue;
import com.android.avolley.toolbox.StringRequest;

import java.lang.ref.WeakReference;

public class VolleyConnectExecutor implements IConnectExecutor {
    /**
     * Weak, so this executor does not keep VolleyNet alive; a cleared reference makes asyncSend
     * log and drop the connection.
     */
    private WeakReference<VolleyNet> executorRef = null;

    public VolleyConnectExecutor(VolleyNet executor) {
        this.executorRef = executor != null?new WeakReference<>(executor):null;
    }

    @Override
    public void asyncSend(AConnect connect) {
        VolleyNet executor = null;
        if(this.executorRef != null) {
            executor = this.executorRef.get();
        }

        if(executor == null) {
            ALog.d("VolleyConnectExecutor", "asyncSend(): VolleyNet is null, which is destroyed ?");
        } else {
            if(connect != null) {
                ARequest request = connect.getRequest();
                // request.data is used as the request URL below, so empty data is treated as a bad
                // parameter.
                if(request != null && !TextUtils.isEmpty(request.data)) {
                    VolleyConnect volleyConnect = null;
                    if(!(connect instanceof VolleyConnect)) {
                        ALog.d("VolleyConnectExecutor", "asyncSend(): bad parameter: need VolleyConnect");
                        return;
                    }

                    volleyConnect = (VolleyConnect)connect;

                    try {
                        // An exception from the availability check is only logged, and the request
                        // is still sent.
                        if(!NetworkUtils4.isAvailable(executor.getContext())) {
                            volleyConnect.onBadNetwork(request);
                            return;
                        }
                    } catch (Exception exception) {
                        ALog.e("VolleyConnectExecutor", "asyncSend(): " + exception.getMessage());
                    }

                    RequestQueue requestQueue = executor.getRequestQueue();
                    if(requestQueue == null) {
                        ALog.e("VolleyConnectExecutor", "asyncSend(): there is null-volley within VolleyNet");
                        return;
                    }

                    // The connection serves as both the success and the error listener, so results
                    // come back through its onResponse and onErrorResponse.
                    StringRequest volleyRequest = new StringRequest(request.data, volleyConnect, volleyConnect);
                    // With caching off, every send and retry goes to the network instead of
                    // returning a cached string.
                    volleyRequest.setShouldCache(false);
                    requestQueue.add(volleyRequest);
                    return;
                }
            }

            ALog.e("VolleyConnectExecutor", "asyncSend(): bad parameters: NULL");
        }

    }
}
