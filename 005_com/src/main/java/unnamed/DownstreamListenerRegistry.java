/*
 * Keeps three listener maps, for downstream commands, disconnect commands and session state. Each
 * map ties a listener to whether it must be called on the main thread. The constructor hands these
 * same map objects to DownstreamRelay.init, which stores them and registers relays with
 * WsfNetClient. Later register and unregister calls here therefore change which listeners the
 * relay delivers to. A shared instance is kept in a static field, created by init or on demand by
 * getInstance.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.downstream.IDisconnectCommandListener;
import com.aliyun.alink.business.downstream.IDownstreamCommandListener;
import com.aliyun.alink.business.downstream.ISessionStateListener;

import java.util.HashMap;

/**
 * 注册下行通知监听接口
 */
public class DownstreamListenerRegistry {

    private static DownstreamListenerRegistry downstreamRegistrar = null;

    private static Context appContext = null;

    private static boolean ISINITED = false;

    /**
     * Flag written by block and read back by isBlocked.
     */
    private boolean BLOCKED = false;


    private HashMap<IDownstreamCommandListener, Boolean> downstreamListeners;

    private HashMap<IDisconnectCommandListener, Boolean> disconnectListeners;

    private HashMap<ISessionStateListener, Boolean> sessionStateListeners;

    /**
     * Does nothing once an instance exists. The context is stored only on the first successful
     * call, and getInstance reuses it when it has to create the instance itself.
     */
    public static synchronized void init(Context context) {
        if (ISINITED || null != downstreamRegistrar) {
            return;
        }
        downstreamRegistrar = new DownstreamListenerRegistry();
        appContext = context;

    }

    /**
     * Lazily builds the singleton. It is synchronized with init, so two threads racing here
     * share one instance and one set of relays.
     */
    public static synchronized DownstreamListenerRegistry getInstance() {
        if (null == downstreamRegistrar) {
            init(appContext);
        }
        return downstreamRegistrar;
    }

    public static void destroy() {
    }

    public void block(boolean isBlock) {
        BLOCKED = isBlock;
    }

    public boolean isBlocked() {
        return BLOCKED;
    }

    /**
     * The relay keeps references to these maps, not copies, so every later put or remove below is
     * seen by the relay. Creating another instance makes DownstreamRelay.init switch the relay to
     * that instance's maps.
     */
    public DownstreamListenerRegistry() {
        downstreamListeners = new HashMap<IDownstreamCommandListener, Boolean>();
        disconnectListeners = new HashMap<IDisconnectCommandListener, Boolean>();
        sessionStateListeners = new HashMap<ISessionStateListener, Boolean>();

        DownstreamRelay.init(downstreamListeners, disconnectListeners, sessionStateListeners);
    }

    public void registerDownstreamCommandListener(IDownstreamCommandListener listener, boolean toMainThread) {
        if (listener != null) {
            if (downstreamListeners == null) {
                downstreamListeners = new HashMap<IDownstreamCommandListener, Boolean>();
            }
            // Registering the same listener again only replaces its main-thread flag, so each
            // listener is held once.
            downstreamListeners.put(listener, toMainThread);
        }
    }

    public void unregisterDownstreamCommandListener(IDownstreamCommandListener listener) {
        if (listener != null && downstreamListeners != null && downstreamListeners.size() > 0) {
            downstreamListeners.remove(listener);
        }
    }

    public void registerDisconnectCommandListener(IDisconnectCommandListener listener, boolean toMainThread) {
        if (listener != null) {
            if (disconnectListeners == null) {
                disconnectListeners = new HashMap<IDisconnectCommandListener, Boolean>();
            }
            disconnectListeners.put(listener, toMainThread);
        }
    }

    public void unregisterDisconnectCommandListener(IDisconnectCommandListener listener) {
        if (listener != null && disconnectListeners != null && disconnectListeners.size() > 0) {
            disconnectListeners.remove(listener);
        }
    }

    public void registerSessionStateListener(ISessionStateListener listener, boolean toMainThread) {
        if (listener != null) {
            if (sessionStateListeners == null) {
                sessionStateListeners = new HashMap<ISessionStateListener, Boolean>();
            }
            sessionStateListeners.put(listener, toMainThread);
        }
    }

    public void unregisterSessionStateListener(ISessionStateListener listener) {
        if (listener != null && sessionStateListeners != null && sessionStateListeners.size() > 0) {
            sessionStateListeners.remove(listener);
        }
    }
}
