/*
 * Sends requests over a long-lived client connection and fans the connection's incoming callbacks
 * out to registered listeners. init creates a single instance from a static context, and
 * asyncSend, retry and resend wrap each request in a SendTask that runs on a two-thread executor.
 * The client pushes downstream commands, disconnect commands and session changes into three inner
 * dispatchers. Each dispatcher copies its listener map under the instance lock, then calls each
 * listener directly or posts it to the main looper through CallbackHandler, following the flag
 * given at registration.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.wsf.client.android.IAliServiceClient;
import com.alibaba.wsf.client.android.IDisconnectCommandListener;
import com.alibaba.wsf.client.android.IDownstreamCommandListener;
import com.alibaba.wsf.client.android.ISessionStateListener;
import com.aliyun.alink.sdk.net.anet.AConnect;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.sdk.net.anet.INet;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class WsfNetClient implements INet {
    private static final String TAG = "WSFNet";
    private static final String TAG_DOWNSTREAM = TAG + "_Downstream";

    /**
     * Volatile, so a thread calling getInstance sees a fully built instance once init assigns it.
     */
    private static volatile WsfNetClient instance = null;

    /**
     * Static and never reset: once destroy() has run, init creates nothing for the rest of the
     * process.
     */
    private static boolean destroyed = false;

    /**
     * Set only by the init call that creates the instance, and read back through getContext().
     */
    private static Context context = null;

    private IAliServiceClient client = null;
    /**
     * Each map's value is the runOnMainThread flag. A null map means nothing was ever registered
     * for that kind of callback.
     */
    private HashMap<IWSFNetDownstreamCommandListener, Boolean> downstreamListeners = null;
    private HashMap<IDisconnectCommandListener, Boolean> disconnectListeners = null;
    private HashMap<ISessionStateListener, Boolean> sessionListeners = null;

    /**
     * While true, asyncSend drops any request that is not marked force.
     */
    private boolean blocked = false;

    private CallbackHandler handler = null;
    private ScheduledThreadPoolExecutor executor = null;

    public static WsfNetClient getInstance() {
        // With no instance, this calls init using the stored static context, which is still null
        // if init has never run. After destroy(), init creates nothing and null is returned.
        if (null == instance) {
            init(context);
        }

        return instance;
    }

    public static void init(Context context) {
        if (!destroyed && (null == instance)) {
            // All fields are filled in before the assignment to the volatile instance, so readers
            // never see a half-built client.
            WsfNetClient created = new WsfNetClient();
            WsfNetClient.context = context;
            created.client = created.createClient();

            created.handler = new CallbackHandler();
            // With two worker threads, at most two SendTasks run at once and any further ones
            // queue.
            created.executor = new ScheduledThreadPoolExecutor(2);
            instance = created;
        }
    }

    public static void destroy() {
        if (!destroyed) {
            destroyed = true;
            // Only the executor is shut down; the instance is kept, so getInstance still returns
            // it after destroy.
            if ((null != instance) && (null != instance.executor)) {
                instance.executor.shutdown();
            }
        }
    }

    public void block(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * The flag chooses delivery: true posts the callback to the main looper, false calls it on the
     * client's callback thread. Registering the same listener again only replaces its flag. The
     * map is created lazily and guarded by this instance's lock.
     */
    public synchronized void registerDownstreamCommandListener(IWSFNetDownstreamCommandListener listener, boolean runOnMainThread) {
        if (null != listener) {
            if (null == downstreamListeners) {
                downstreamListeners = new HashMap<IWSFNetDownstreamCommandListener, Boolean>();
            }

            downstreamListeners.put(listener, runOnMainThread);
        }
    }

    public synchronized void unregisterDownstreamCommandListener(IWSFNetDownstreamCommandListener listener) {
        // Removing an unknown listener, or removing before any registration, does nothing. An
        // emptied map stays allocated.
        if ((null != listener) && (null != downstreamListeners) && downstreamListeners.size() > 0) {
            downstreamListeners.remove(listener);
        }
    }

    /**
     * Follows the same rules as downstream registration: the flag chooses main-looper delivery,
     * and registering the same listener again only updates the flag.
     */
    public synchronized void registerDisconnectCommandListener(IDisconnectCommandListener listener, boolean runOnMainThread) {
        if (null != listener) {
            if (null == disconnectListeners) {
                disconnectListeners = new HashMap<IDisconnectCommandListener, Boolean>();
            }

            disconnectListeners.put(listener, runOnMainThread);
        }
    }

    public synchronized void unregisterDisconnectCommandListener(IDisconnectCommandListener listener) {
        if ((null != listener) && (null != disconnectListeners) && disconnectListeners.size() > 0) {
            disconnectListeners.remove(listener);
        }
    }

    public synchronized void registerSessionStateListener(ISessionStateListener listener, boolean runOnMainThread) {
        if (null != listener) {
            if (null == sessionListeners) {
                sessionListeners = new HashMap<ISessionStateListener, Boolean>();
            }

            sessionListeners.put(listener, runOnMainThread);
        }
    }

    public synchronized void unregisterSessionStateListener(ISessionStateListener listener) {
        if ((null != listener) && (null != sessionListeners) && sessionListeners.size() > 0) {
            sessionListeners.remove(listener);
        }
    }

    @Override
    public WsfConnect asyncSend(ARequest req, IConnectListener listener) {
        WsfConnect connect = null;
        if (destroyed) {
            ALog.e(TAG, "asyncSend(): WSFNet.destroy() had been invoked");
        } else {
            ALog.d(TAG, "asyncSend(): request: " + ((null != req) ? req.data : "NULL"));

            // A null request, or one with force set, bypasses blocking. When blocked otherwise,
            // nothing is queued and null is returned, so callers must handle a null connect.
            if ((null == req) || req.force || !isBlocked()) {
                connect = new WsfConnect(req, listener);
                // The send happens on an executor thread, and asyncSend returns without waiting
                // for it.
                executor.execute(new SendTask(connect));
            } else {
                ALog.d(TAG, "asyncSend(): blocking");
            }
        }

        return connect;
    }

    @Override
    public void retry(AConnect connect) {
        if (destroyed) {
            ALog.e(TAG, "retry(): WSFNet.destroy() had been invoked");
        } else if ((null != connect) && (null != connect.getRequest()) && (null != connect.getRequest().data)) {
            // retry never forces, so a connect still waiting to send or to complete is left alone
            // and only a completed one is sent again.
            if (!(connect instanceof WsfConnect)) {
                ALog.e(TAG, "retry(): bad parameter: only support WSFConnect");
            } else {
                resend(connect, false);
            }
        } else {
            ALog.e(TAG, "retry(): bad parameter: NULL");
        }
    }

    IAliServiceClient getClient() {
        return client;
    }

    void resend(AConnect connect, boolean force) {
        if ((null != connect) && (null != connect.getRequest()) && (null != connect.getRequest().data)) {
            // Statuses other than the three listed are ignored whatever the value of force.
            switch (connect.getStatus()) {
            case waitingToSend:
            case waitingToComplete:
                if (!force) {
                    break;
                }
                // forced: falls through and sends again

            case completed:
                // The same WsfConnect object is queued again, not a copy.
                executor.execute(new SendTask((WsfConnect)connect));
                break;

            default:
                break;
            }
        } else {
            ALog.e(TAG, "retry(): bad parameter: NULL");
        }
    }

    static Context getContext() {
        return context;
    }

    /**
     * Builds the client configuration. Host, work path and certificate stream come from
     * StreamSourceHolder, SSL is on, and the three dispatchers below are installed as the client's
     * callbacks, so pushes are routed to this instance's listener maps.
     */
    private IAliServiceClient createClient() {
        ServiceClientConfig config = new ServiceClientConfig();

        config.setLogLevel("WARN");
        config.setProtocol("simpletcp");
        config.setHost(StreamSourceHolder.sourceUrl);
        config.setTempWorkPath(StreamSourceHolder.sourceName);
        config.enableSSL(true);
        config.setCertFileStream(StreamSourceHolder.sourceStream);
        config.setMarshaller(MessageMarshaller.getInstance());
        config.setPushCommandListener(new DownstreamDispatcher());
        config.setDisconnectCommandListener(new DisconnectDispatcher());
        config.setSessionStateListener(new SessionStateDispatcher());

        return AliServiceClientFactory.createAliServiceClient(config);
    }

    /**
     * Receives downstream commands as strings, as declared by getDownstreamCommandType.
     */
    private class DownstreamDispatcher implements IDownstreamCommandListener<String> {
        @Override
        public Object onCommand(String command) {
            ALog.d(TAG_DOWNSTREAM, "onCommand(): " + command);

            // An empty command, or one arriving when no listeners are registered, ends here with a
            // null return. Otherwise the command itself is returned after dispatch.
            if ((null != command) && (command.length() != 0) &&
                    (null != downstreamListeners) && (downstreamListeners.size() != 0)) {
                String method = null;
                try {
                    // The "method" field of the JSON command is handed to each listener's filter,
                    // so {"method":"x"} gives "x". Text that fails to parse leaves method null,
                    // and filter still receives that null.
                    JSONObject json = JSONObject.parseObject(command);
                    if (null != json) {
                        method = json.getString("method");
                    }
                } catch (Exception e) {
                    ALog.e(TAG_DOWNSTREAM, "onCommand(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
                    method = null;
                }

                HashMap<IWSFNetDownstreamCommandListener, Boolean> snapshot;
                synchronized (WsfNetClient.this) {
                    // The copy is taken under the same lock as register and unregister. Listeners
                    // can therefore be added or removed, even from inside a callback, without
                    // disturbing this loop.
                    snapshot = new HashMap<IWSFNetDownstreamCommandListener, Boolean>(downstreamListeners);
                }
                for (IWSFNetDownstreamCommandListener listener : snapshot.keySet()) {
                    if (listener.filter(method)) {
                        // The Boolean is unboxed here. True posts the call to the main looper with
                        // the command as its tag; false calls the listener on the client's
                        // callback thread.
                        if (snapshot.get(listener)) {
                            handler.sendMessage(CallbackHandler.MSG_WHAT_DOWNSTREAM, listener, command);
                        } else {
                            try {
                                listener.onCommand(command);
                            } catch (Exception e) {
                                // A listener's exception is logged and swallowed so the remaining
                                // listeners still receive the command.
                                ALog.e(TAG_DOWNSTREAM, "onCommand(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
                            }
                        }
                    }
                }

                // The command is returned even when no listener's filter accepted it.
                return command;
            }

            return null;
        }

        @Override
        public Class<String> getDownstreamCommandType() {
            return String.class;
        }
    }

    private class DisconnectDispatcher implements IDisconnectCommandListener {
        @Override
        public void onDisconnectCommand() {
            // Disconnect dispatch follows the downstream pattern but has no filter: every listener
            // in the copied map is called or posted, with a null tag.
            if ((null != disconnectListeners) && (disconnectListeners.size() != 0)) {
                HashMap<IDisconnectCommandListener, Boolean> snapshot;
                synchronized (WsfNetClient.this) {
                    snapshot = new HashMap<IDisconnectCommandListener, Boolean>(disconnectListeners);
                }
                for (IDisconnectCommandListener listener : snapshot.keySet()) {
                    if (snapshot.get(listener)) {
                        handler.sendMessage(CallbackHandler.MSG_WHAT_DISCONNECT, listener, null);
                    } else {
                        try {
                            listener.onDisconnectCommand();
                        } catch (Exception e) {
                            ALog.e(TAG, "onDisconnectCommand(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
                        }
                    }
                }
            }
        }
    }

    /**
     * onSessionEffective and onSessionInvalid differ only in the callback they invoke and the
     * message code they use for posting.
     */
    private class SessionStateDispatcher implements ISessionStateListener {
        @Override
        public void onSessionEffective() {
            if ((null != sessionListeners) && (sessionListeners.size() != 0)) {
                HashMap<ISessionStateListener, Boolean> snapshot;
                synchronized (WsfNetClient.this) {
                    snapshot = new HashMap<ISessionStateListener, Boolean>(sessionListeners);
                }
                for (ISessionStateListener listener : snapshot.keySet()) {
                    if (snapshot.get(listener)) {
                        handler.sendMessage(CallbackHandler.MSG_WHAT_SESSION_EFFECTIVE, listener, null);
                    } else {
                        try {
                            listener.onSessionEffective();
                        } catch (Exception e) {
                            ALog.e(TAG, "onSessionEffective(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
                        }
                    }
                }
            }
        }

        @Override
        public void onSessionInvalid() {
            if ((null != sessionListeners) && (sessionListeners.size() != 0)) {
                HashMap<ISessionStateListener, Boolean> snapshot;
                synchronized (WsfNetClient.this) {
                    snapshot = new HashMap<ISessionStateListener, Boolean>(sessionListeners);
                }
                for (ISessionStateListener listener : snapshot.keySet()) {
                    if (snapshot.get(listener)) {
                        handler.sendMessage(CallbackHandler.MSG_WHAT_SESSION_INVALID, listener, null);
                    } else {
                        try {
                            listener.onSessionInvalid();
                        } catch (Exception e) {
                            ALog.e(TAG, "onSessionEffective(): Exception: " + ((null != e) ? e.getMessage() : "unknown"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivers posted callbacks on the main looper. Each message carries a ListenerMessage holding
     * the listener and, for downstream commands, the command text. handleMessage chooses the
     * callback from the what code and skips the message if the target does not implement the
     * matching interface.
     */
    static class CallbackHandler extends Handler {
        public static final int MSG_WHAT_DOWNSTREAM = 0x0001;
        public static final int MSG_WHAT_DISCONNECT = 0x0002;
        public static final int MSG_WHAT_SESSION_EFFECTIVE = 0x0003;
        public static final int MSG_WHAT_SESSION_INVALID = 0x0004;

        public static class ListenerMessage {
            public ListenerMessage(Object target, String tag) {
                this.target = target;
                this.tag = tag;
            }

            public Object target;
            public String tag;
        }

        public CallbackHandler() {
            // The handler is bound to the main looper whichever thread constructs it, so posted
            // callbacks always run on the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg) {
                // Messages not built by sendMessage below are ignored.
                if ((null != msg.obj) && (msg.obj instanceof ListenerMessage)) {
                    ListenerMessage listener = (ListenerMessage) msg.obj;

                    switch (msg.what) {
                    case MSG_WHAT_DOWNSTREAM:
                        if (listener.target instanceof IWSFNetDownstreamCommandListener) {
                            ((IWSFNetDownstreamCommandListener) listener.target).onCommand(listener.tag);
                        }
                        break;

                    case MSG_WHAT_DISCONNECT:
                        if (listener.target instanceof IDisconnectCommandListener) {
                            ((IDisconnectCommandListener) listener.target).onDisconnectCommand();
                        }
                        break;

                    case MSG_WHAT_SESSION_EFFECTIVE:
                        if (listener.target instanceof ISessionStateListener) {
                            ((ISessionStateListener) listener.target).onSessionEffective();
                        }
                        break;

                    case MSG_WHAT_SESSION_INVALID:
                        if (listener.target instanceof ISessionStateListener) {
                            ((ISessionStateListener) listener.target).onSessionInvalid();
                        }
                        break;

                    default:
                        break;
                    }
                }
            }
        }

        /**
         * This is an overload, not an override of Handler.sendMessage(Message). obtainMessage
         * takes a pooled Message bound to this handler, and each callback is posted with a 10 ms
         * delay rather than immediately.
         */
        public void sendMessage(int what, Object target, String tag) {
            Message message = obtainMessage();
            message.what = what;
            message.obj = new ListenerMessage(target, tag);
            sendMessageDelayed(message, 10);
        }
    }

    /**
     * Runs one send on an executor thread. A new WsfConnectExecutor is created for each run, so
     * nothing kept in that object carries over between sends.
     */
    static class SendTask implements Runnable {
        private WsfConnect request = null;

        public SendTask(WsfConnect req) {
            ALog.d(TAG, "SendTask(): request: " + (((null != req) && (null != req.getRequest())) ? req.getRequest().data : "NULL"));
            this.request = req;
        }

        @Override
        public void run() {
            ALog.d(TAG, "SendTask::run(): request: " + ((null != request) && (null != request.getRequest()) ? request.getRequest().data : "NULL"));
            new WsfConnectExecutor().asyncSend(request);
        }
    }
}
