// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel;

import android.app.Application;
import android.content.Context;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.ICommuStateListener;
import com.alibaba.mobileim.channel.event.IServiceConnectListener;
import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.mobileim.channel.service.InetIOInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the channel: prepare() records the app, init() starts the in-process channel
 * service and tells the listeners that it is connected.
 */
public class IMChannel {
    /** Debug switch of the app. */
    public static boolean DEBUG = false;
    /** Strict checks: inconsistent account ids throw instead of being logged. */
    public static boolean a_3 = false;
    /** Verbose logging and debug-only checks. */
    public static boolean a_4 = false;
    /** App id given to prepare(). */
    public static int b;
    /** Set: every new message alerts; clear: alerts closer than five seconds to the last one are silent. */
    public static boolean sIsDiscardFrequent = false;
    /** Push client id, once the push service has one. */
    public static String d;

    private static final String IM_VERSION = "2.0.0";
    private static final String IM_VERSION_CODE = "2.0.0.1";

    private static Application application;
    private static WXType.WXEnvType envType = WXType.WXEnvType.online;
    private static String appKey;
    private static String providerId;
    private static boolean initialized;
    private static com.alibaba.tcms.PushListener pushListener;
    private static CustomPushDataListener customDataListener;
    private static final Map<String, String> debugData = new HashMap<String, String>();
    private static final List<IServiceConnectListener> serviceListeners = new CopyOnWriteArrayList<IServiceConnectListener>();
    private static final List<ICommuStateListener> commuListeners = new CopyOnWriteArrayList<ICommuStateListener>();

    /** Receives custom data that arrives through push. */
    public interface CustomPushDataListener {
        void onCustomPushData(String data);
    }

    public static void prepare(Application app, WXType.WXEnvType env, String key, int appId, String provider) {
        application = app;
        envType = env == null ? WXType.WXEnvType.online : env;
        appKey = key;
        b = appId;
        providerId = provider;
    }

    /** Starts the channel service and its HTTP requests; the listeners hear that it is connected and on which network. */
    public static void init() {
        initialized = true;
        // the channel's HTTP requests (uploads, downloads) take the addresses of the environment prepared
        unnamed.HttpChannel.init(providerId, envType, b);
        for (IServiceConnectListener l : serviceListeners) {
            l.onServiceConnected();
        }
        for (ICommuStateListener l : commuListeners) {
            l.onCommuTypeChange(WXType.WXCommuType.commu_wifi);
        }
    }

    /** The application given to prepare, or before that the one the base library was given. */
    public static Application getApplication() {
        return application != null ? application : com.alibaba.wxlib.util.SysUtil.sApp;
    }

    public static int getAppId() {
        return b;
    }

    public static WXType.WXEnvType getEnvType() {
        return envType;
    }

    public static WXType.WXEnvType getDomain(Context context) {
        return envType;
    }

    public static String getIMVersion() {
        return IM_VERSION;
    }

    public static String getIMVersionCode() {
        return IM_VERSION_CODE;
    }

    public static void addServiceConnectListener(IServiceConnectListener listener) {
        if (listener != null && !serviceListeners.contains(listener)) {
            serviceListeners.add(listener);
            if (initialized) {
                listener.onServiceConnected();
            }
        }
    }

    public static void addCommuStateListener(ICommuStateListener listener) {
        if (listener != null && !commuListeners.contains(listener)) {
            commuListeners.add(listener);
            if (initialized) {
                listener.onCommuTypeChange(WXType.WXCommuType.commu_wifi);
            }
        }
    }

    public static void setPushListener(com.alibaba.tcms.PushListener listener) {
        pushListener = listener;
    }

    public static void setCustomDataListener(CustomPushDataListener listener) {
        customDataListener = listener;
    }

    /** Stores a debug key/value pair sent to the channel. */
    public static void handleDebugData(String key, String value) {
        synchronized (debugData) {
            debugData.put(key, value);
        }
    }

    /** Creates (or finds) the channel account for the given name. */
    public static unnamed.ImAccountSession createEgoAccount(String account) {
        return unnamed.IoChannelDispatcher.getInstance().getEgoAccount(a(), account);
    }

    /** The channel that carries the requests. */
    public static InetIOInterface a() {
        return InetIO.getInstance();
    }
}
