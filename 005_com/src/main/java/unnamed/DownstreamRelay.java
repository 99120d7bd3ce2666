/*
 * Bridges network-client callbacks to app listeners. init stores the caller's listener maps,
 * creates a main-looper handler and registers one relay each with WsfNetClient for commands,
 * disconnects and session changes. Each relay walks its map on the calling thread. Listeners
 * flagged false are invoked directly, and their exceptions are logged. Listeners flagged true are
 * wrapped, with a message code, in a message posted to the main thread, where handleMessage calls
 * the matching method. Codes 1 to 4 stand for command, disconnect, session effective and session
 * invalid.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.downstream.IDisconnectCommandListener;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.downstream.ISessionStateListener;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

/**
 * 通过WsfNetClient 注册监听接口，并转发给LP SDK中的各监听接口
 */

public class DownstreamRelay {

    private static MessageHandler messageHandler = null;

    /**
     * Handler bound to the main looper, so queued listener calls run on the UI thread whatever
     * thread the network callback used.
     */
    static class MessageHandler extends Handler {

        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not a MessagePayload, and codes outside 1 to 4, are dropped. A
            // target of the wrong listener type is skipped, so a code and its target must agree.
            if (null != msg && null != msg.obj && msg.obj instanceof MessagePayload) {
                MessagePayload payload = (MessagePayload) msg.obj;
                switch (msg.what) {
                    case 1:
                        if (payload.target instanceof IDownstreamCommandListener) {
                            ((IDownstreamCommandListener) payload.target).onCommand(payload.data);
                        }
                        break;
                    case 2:
                        if (payload.target instanceof IDisconnectCommandListener) {
                            ((IDisconnectCommandListener) payload.target).onDisconnectCommand();
                        }
                        break;
                    case 3:
                        if (payload.target instanceof ISessionStateListener) {
                            ((ISessionStateListener) payload.target).onSessionEffective();
                        }
                        break;
                    case 4:
                        if (payload.target instanceof ISessionStateListener) {
                            ((ISessionStateListener) payload.target).onSessionInvalid();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The payload carries the listener and the raw command string, which is null for the other
         * three codes. The message is delivered after a 10 ms delay rather than immediately.
         */
        public void sendMessage(int msgCode, Object target, String extraData) {
            Message message = this.obtainMessage();
            message.what = msgCode;
            message.obj = new MessagePayload(target, extraData);
            this.sendMessageDelayed(message, 10);
        }


        public static class MessagePayload {
            public Object target;
            public String data;

            public MessagePayload(Object target, String data) {
                this.target = target;
                this.data = data;

            }
        }
    }

    static class DownstreamCommandRelay implements IWSFNetDownstreamCommandListener {

        private DownstreamCommandRelay() {
        }

        @Override
        public void onCommand(String data) {
            ALog.d("WSFDownStreamUtil_Downstream", "onCommand(): " + data);
            // Null or empty data, or no registered listeners, ends delivery before any parsing.
            if (data == null || data.length() == 0) {
                return;
            }

            if (downstreamListeners == null || downstreamListeners.size() == 0) {
                return;
            }

            // method stays null if parsing fails or there is no method field. Listeners still
            // receive that null in filter and decide for themselves.
            String method = null;
            try {
                JSONObject msgObj = JSONObject.parseObject(data);
                if (msgObj != null) {
                    method = msgObj.getString("method");
                }
            } catch (Exception e) {
                ALog.e("WSFDownStreamUtil_Downstream", "onCommand(): Exception: " + (e != null ? e.getMessage() : "unknown"));
            }

            for (IDownstreamCommandListener listener : downstreamListeners.keySet()) {

                // Each listener's filter sees only the method name, but the listener receives the
                // full original data string.
                if (!listener.filter(method)) {
                    continue;
                }

                // The map value is the toMainThread flag given at registration. True queues a
                // code-1 message. False calls onCommand on the current thread and logs any
                // exception, so the remaining listeners still run.
                if (downstreamListeners.get(listener)) {
                    // 需要切换到主线程
                    messageHandler.sendMessage(1, listener, data);
                } else {
                    try {
                        listener.onCommand(data);
                    } catch (Exception e) {
                        ALog.e("WSFDownStreamUtil_Downstream", "onCommand(): Exception: " + e.getMessage());
                    }
                }
            }
        }

        @Override
        public boolean filter(String uri) {
            return true;
        }
    }

    static class DisconnectRelay implements com.alibaba.wsf.client.android.IDisconnectCommandListener {

        private DisconnectRelay() {

        }

        @Override
        public void onDisconnectCommand() {
            if (disconnectListeners == null || disconnectListeners.size() == 0) {
                return;
            }
            // Same split as onCommand: flagged listeners get a code-2 message, and the rest are
            // called in place.
            for (IDisconnectCommandListener listener : disconnectListeners.keySet()) {
                if (disconnectListeners.get(listener)) {
                    // 需要切换到主线程
                    messageHandler.sendMessage(2, listener, null);
                } else {
                    try {
                        listener.onDisconnectCommand();
                    } catch (Exception e) {
                        ALog.e("WSFDownStreamUtil", "onDisconnectCommand(): Exception: " + e.getMessage());
                    }
                }
            }
        }
    }


    static class SessionStateRelay implements com.alibaba.wsf.client.android.ISessionStateListener {

        private SessionStateRelay() {

        }

        @Override
        public void onSessionEffective() {
            if (sessionListeners == null || sessionListeners.size() == 0) {
                return;
            }
            // Effective and invalid events follow the same pattern, with codes 3 and 4.
            for (ISessionStateListener listener : sessionListeners.keySet()) {
                if (sessionListeners.get(listener)) {
                    // 需要切换到主线程
                    messageHandler.sendMessage(3, listener, null);
                } else {
                    try {
                        listener.onSessionEffective();
                    } catch (Exception e) {
                        ALog.e("WSFDownStreamUtil", "onSessionEffective(): Exception: " + e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onSessionInvalid() {
            if (sessionListeners == null || sessionListeners.size() == 0) {
                return;
            }
            for (ISessionStateListener listener : sessionListeners.keySet()) {
                if (sessionListeners.get(listener)) {
                    // 需要切换到主线程
                    messageHandler.sendMessage(4, listener, null);
                } else {
                    try {
                        listener.onSessionInvalid();
                    } catch (Exception e) {
                        ALog.e("WSFDownStreamUtil", "onSessionEffective(): Exception: " + e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * These are the registry's own map objects, assigned by reference in init, so registrations
     * made after init are visible here.
     */
    private static HashMap<IDownstreamCommandListener, Boolean> downstreamListeners = null;
    private static HashMap<IDisconnectCommandListener, Boolean> disconnectListeners = null;
    private static HashMap<ISessionStateListener, Boolean> sessionListeners = null;

    public static void init(HashMap<IDownstreamCommandListener, Boolean> downstreamListeners, HashMap<IDisconnectCommandListener, Boolean> disconnectListeners, HashMap<ISessionStateListener, Boolean> sessionListeners) {
        DownstreamRelay.downstreamListeners = downstreamListeners;
        DownstreamRelay.disconnectListeners = disconnectListeners;
        DownstreamRelay.sessionListeners = sessionListeners;

        // Each init call replaces the handler and the three relays and registers the new relays
        // again.
        messageHandler = new MessageHandler();

        downstreamRelay = new DownstreamCommandRelay();
        disconnectRelay = new DisconnectRelay();
        sessionRelay = new SessionStateRelay();

        WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamRelay, false);
        WsfNetClient.getInstance().registerDisconnectCommandListener(disconnectRelay, false);
        WsfNetClient.getInstance().registerSessionStateListener(sessionRelay, false);
    }

    private static DownstreamCommandRelay downstreamRelay = null;

    private static DisconnectRelay disconnectRelay = null;

    private static SessionStateRelay sessionRelay = null;
}
