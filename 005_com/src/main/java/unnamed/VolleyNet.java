/*
 * Process-wide network client implementing INet. asyncSend wraps a request in a VolleyConnect and
 * hands it to a two-thread scheduler; there, ConnectDispatchTask builds a VolleyConnectExecutor
 * that queues the volley request. retry schedules the same connection again, and the connection
 * keeps its own retry count. If scheduling fails, onFailed reaches the listener, on the UI thread
 * when it asks for UI safety. init should run with a context first, because getInstance otherwise
 * creates the instance with the stored context, which is still null.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.sdk.net.anet.INet;
import com.aliyun.alink.utils.ALog;
import com.android.avolley.RequestQueue;
import com.android.avolley.toolbox.Volley;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class VolleyNet implements INet {
    private static VolleyNet instance = null;
    private static Context appContext = null;
    /**
     * Created once with the instance; destroy stops it but never replaces it.
     */
    private final RequestQueue requestQueue;
    private ScheduledThreadPoolExecutor scheduler = null;

    private VolleyNet(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
        // Runs the dispatch tasks; destroy sets it to null.
        this.scheduler = new ScheduledThreadPoolExecutor(2);
    }

    public static VolleyNet getInstance() {
        if(instance == null) {
            init(appContext);
        }

        return instance;
    }

    public static void init(Context context) {
        // Only the first call has any effect; later contexts are ignored. The context stored here
        // is the one getContext returns.
        if(instance == null) {
            appContext = context;
            instance = new VolleyNet(context);
        }

    }

    /**
     * Stops work but keeps the instance. After this, asyncSend and retry hit a null scheduler;
     * their exception paths then report failure to the listener.
     */
    public static void destroy() {
        if(instance != null) {
            if(instance.scheduler != null) {
                instance.scheduler.shutdown();
                instance.scheduler = null;
            }

            if(instance.requestQueue != null) {
                instance.requestQueue.stop();
            }
        }

    }

    RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    /**
     * Returns the static context from init, not a per-instance one.
     */
    Context getContext() {
        return appContext;
    }

    @Override
    public AConnect asyncSend(ARequest request, IConnectListener listener) {
        boolean ret = false;
        VolleyConnect connect = null;

        try {
            connect = new VolleyConnect(this, request, listener);
            // Dispatch happens on a scheduler thread. The connection is returned before it is
            // sent, so its result arrives only through the listener.
            this.scheduler.execute(new VolleyNet.ConnectDispatchTask(this, connect));
            ret = true;
        } catch (Exception exception) {
            // When scheduling throws, the caller gets null and the listener is told "unknown".
            connect = null;
            ALog.e("VolleyNet", "asyncSend(): EXCEPTION: " + exception.getMessage());
            exception.printStackTrace();
        }

        if(listener != null && !ret) {
            try {
                if(listener.needUISafety()) {
                    ThreadUtils.runOnUiThread(new VolleyNet.FailureNotifyTask(request, listener));
                } else {
                    listener.onFailed(request, "unknown");
                }
            } catch (Exception exception) {
                ALog.e("VolleyNet", "asyncSend(): EXCEPTION: " + exception.getMessage());
                exception.printStackTrace();
            }
        }

        return connect;
    }

    @Override
    public void retry(AConnect connect) {
        if(connect instanceof VolleyConnect) {
            VolleyConnect volleyConnect = (VolleyConnect)connect;
            try {
                this.scheduler.execute(new VolleyNet.ConnectDispatchTask(this, volleyConnect));
            } catch (Exception exception) {
                // As in asyncSend, a retry that cannot be scheduled is reported to the listener.
                FailureNotifyTask task = new VolleyNet.FailureNotifyTask(volleyConnect.request, volleyConnect.listener);
                if(volleyConnect.listener != null && volleyConnect.listener.needUISafety()) {
                    ThreadUtils.runOnUiThread(task);
                } else {
                    task.run();
                }
            }
        }

    }

    /**
     * Reports "invoke error" to the listener and catches what the listener throws, so running it
     * on the UI thread or inline cannot throw.
     */
    static class FailureNotifyTask implements Runnable {
        private ARequest request;
        private IConnectListener listener;

        public FailureNotifyTask(ARequest request, IConnectListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            if(this.listener != null) {
                try {
                    this.listener.onFailed(this.request, "invoke error");
                } catch (Exception exception) {
                    ALog.e("VolleyNet", "asyncSend(): EXCEPTION: " + exception.getMessage());
                    exception.printStackTrace();
                }
            }

        }
    }

    static class ConnectDispatchTask implements Runnable {
        /**
         * Weak, so a queued task does not keep VolleyNet alive. If it is collected first, the
         * executor gets null, logs it and drops the connection.
         */
        private WeakReference<VolleyNet> netRef = null;
        private VolleyConnect connect = null;

        public ConnectDispatchTask(VolleyNet net, VolleyConnect connect) {
            this.netRef = new WeakReference<>(net);
            this.connect = connect;
        }

        @Override
        public void run() {
            VolleyConnectExecutor executor = new VolleyConnectExecutor(this.netRef != null?this.netRef.get():null);
            executor.asyncSend(this.connect);
        }
    }
}
