/*
 * Represents one HTTP request and is itself the volley listener for its string response and its
 * error. On success it stores the body in the response and notifies the listener. On an error or a
 * bad network it retries through the owning VolleyNet, and both share one retry budget before
 * failure is reported. Listeners that need UI safety receive the result through ConnectResultTask
 * on the UI thread; other listeners are called on the callback's own thread.
 */
package unnamed;

import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.android.avolley.Response;
import com.android.avolley.VolleyError;

import java.lang.ref.WeakReference;

public class VolleyConnect extends AConnect implements Response.ErrorListener, Response.Listener<String> {
    /**
     * Shared by error and bad-network retries. Because of the pre-decrement, 3 becomes 2 and
     * retries, 2 becomes 1 and retries, and 1 becomes 0 and reports: three attempts in all.
     */
    private int retriesLeft = 3;
    /**
     * Weak, so a pending connection does not keep VolleyNet alive. Once VolleyNet is collected, no
     * retry happens and the failure is reported at once.
     */
    private WeakReference<VolleyNet> executorRef = null;

    public VolleyConnect(VolleyNet executor, ARequest request, IConnectListener listener) {
        super(request, listener);
        this.executorRef = executor != null?new WeakReference<>(executor):null;
    }

    @Override
    public void onResponse(String response) {
        this.status = Status.completed;
        if(this.listener != null) {
            // Keeps an existing response object and only replaces its data.
            if(this.response == null) {
                this.response = new AResponse();
            }

            this.response.data = response;
            if(this.listener.needUISafety()) {
                ThreadUtils.runOnUiThread(new ConnectResultTask(this, (byte)1, (String)null));
            } else {
                this.listener.onSuccess(this.request, this.response);
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.listener != null) {
            VolleyNet executor = null;
            if(this.executorRef != null) {
                executor = this.executorRef.get();
            }

            // Needs both a live VolleyNet and retries left. Otherwise it marks the connection
            // completed and reports the error message, or "Unknown" when the error is null.
            if(executor != null && --this.retriesLeft > 0) {
                executor.retry(this);
            } else {
                this.status = Status.completed;
                String msg = null;
                if(error != null) {
                    msg = error.getMessage();
                } else {
                    msg = "Unknown";
                }

                if(this.listener.needUISafety()) {
                    ThreadUtils.runOnUiThread(new ConnectResultTask(this, (byte)2, msg));
                } else {
                    this.listener.onFailed(this.request, msg);
                }
            }
        }

    }

    /**
     * Called by VolleyConnectExecutor when the device has no network, before any volley request is
     * queued.
     */
    public void onBadNetwork(ARequest request) {
        if(this.listener != null) {
            VolleyNet executor = null;
            if(this.executorRef != null) {
                executor = this.executorRef.get();
            }

            if(executor != null && --this.retriesLeft > 0) {
                executor.retry(this);
            } else {
                this.status = Status.completed;
                if(this.listener.needUISafety()) {
                    ThreadUtils.runOnUiThread(new ConnectResultTask(this, (byte)3, (String)null));
                } else {
                    this.listener.onBadNetwork(this.request);
                }
            }
        }

    }
}
