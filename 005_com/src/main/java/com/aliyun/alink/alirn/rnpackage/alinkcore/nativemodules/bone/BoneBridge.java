/*
 * React Native module "RCTBoneBridge" that joins JavaScript to a native JsBridgeHost: JavaScript
 * calls plugin methods through call, and native code sends events back through emit. initialize
 * builds the event emitter and the bridge host and forwards activity results and host lifecycle
 * events to the host; onCatalystInstanceDestroy tears them down. Events wait in BoneEventEmitter
 * until JavaScript names its entry method through registerEventEntry, then are replayed and later
 * sent directly. If initialize stops early, calls are answered with an error and events are
 * dropped.
 */
package com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ExecutorToken;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.cxxbridge.CatalystInstanceImpl;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConvertUtils;
import unnamed.JsBridgeHost;
import unnamed.RnLogger;

public class BoneBridge extends ReactContextBaseJavaModule {
    /**
     * Null until initialize succeeds and again after onCatalystInstanceDestroy; each use checks it
     * for null.
     */
    JsBridgeHost jsBridge;
    BoneEventEmitter eventEmitter;
    BoneJsBridge jsBridgeImpl;

    public BoneBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTBoneBridge";
    }

    @Override
    public void initialize() {
        super.initialize();
        final ReactContext reactContext = getReactApplicationContext();
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();

        // The main executor token, which the emitter passes to callFunction, is read by reflection
        // from a private field of CatalystInstanceImpl. If the field is missing, or the instance
        // is null or of another class, the token stays null and initialization stops.
        ExecutorToken mainExecutorToken = null;
        try {
            Field field = CatalystInstanceImpl.class.getDeclaredField("mMainExecutorToken");
            field.setAccessible(true);
            mainExecutorToken = (ExecutorToken) field.get(catalystInstance);
        } catch (Exception e) {
            RnLogger.logError("BoneBridge", "can not get token:" + e.getMessage());
            e.printStackTrace();
        }

        // Returning here leaves eventEmitter and jsBridge null, so later calls fail with "4201"
        // and emitted events are silently dropped.
        if (catalystInstance == null || mainExecutorToken == null) {
            RnLogger.logError("BoneBridge", "can not initialize Bone Bridge");
            return;
        }

        this.eventEmitter = new BoneEventEmitter(catalystInstance, mainExecutorToken);

        // The implementation points back to this module, so its emit and getCurrentActivity go
        // through this module's emitter and activity.
        BoneJsBridge bridgeImpl = new BoneJsBridge();
        bridgeImpl.owner = BoneBridge.this;
        this.jsBridge = new JsBridgeHost(reactContext, bridgeImpl);
        this.jsBridgeImpl = bridgeImpl;

        // The listeners read the jsBridge field when each event arrives, so after teardown those
        // events are ignored instead of reaching a destroyed host.
        reactContext.addActivityEventListener(new ActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if (jsBridge != null) {
                    jsBridge.dispatchOnActivityResult(requestCode, resultCode, data);
                }
            }

            @Override
            public void onNewIntent(Intent intent) {

            }
        });

        reactContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                if (jsBridge != null) {
                    jsBridge.dispatchOnResume();
                }
            }

            @Override
            public void onHostPause() {
                if (jsBridge != null) {
                    jsBridge.dispatchOnPause();
                }
            }

            @Override
            public void onHostDestroy() {
                if (jsBridge != null) {
                    jsBridge.dispatchOnDestroy();
                }
            }
        });
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // After this, emit finds no emitter and drops events.
        this.eventEmitter = null;
        if (this.jsBridge != null) {
            this.jsBridge.destroy();
        }
        this.jsBridge = null;
    }

    /**
     * Called from JavaScript with the name of its event handler method; empty names and repeat
     * registrations are handled in BoneEventEmitter.startEmitting.
     */
    @ReactMethod
    public void registerEventEntry(String entryName) {
        if (this.eventEmitter != null) {
            this.eventEmitter.startEmitting(entryName);
        }
    }

    @ReactMethod
    public void call(final String plugin, final String method, ReadableArray args, final Callback callback) {
        BoneCallback innerCallback = new BoneCallback() {
            @Override
            public void success(JSONObject result) {
                // A null result or a failed conversion still answers success, with an empty map.
                WritableMap rnResult = Arguments.createMap();
                if (result != null) {
                    try {
                        rnResult = ConvertUtils.JSONObject2WritableMap(result);
                    } catch (JSONException pE) {
                        RnLogger.logError("BoneBridge", "Exception happen in convert result:");
                        pE.printStackTrace();
                    }
                }
                callback.invoke(null, rnResult);
            }

            // The shorter overloads fill in "" for localizedMsg and null for extra, so every error
            // map carries code, message and localizedMsg.
            @Override
            public void failed(String code, String message) {
                failed(code, message, "");
            }

            @Override
            public void failed(String code, String message, String localizedMsg) {
                failed(code, message, localizedMsg, null);
            }

            @Override
            public void failed(String code, String message, String localizedMsg, JSONObject extra) {
                WritableMap rnError = Arguments.createMap();
                rnError.putString("code", code);
                rnError.putString("message", message);
                rnError.putString("localizedMsg", localizedMsg);
                // If extra fails to convert, only the "extra" key is dropped; the error is still
                // sent.
                if (extra != null) {
                    try {
                        WritableMap rnExtra = ConvertUtils.JSONObject2WritableMap(extra);
                        rnError.putMap("extra", rnExtra);
                    } catch (JSONException pE) {
                        pE.printStackTrace();
                    }
                }
                callback.invoke(rnError, null);
            }
        };

        Object[] myArgs = null;
        try {
            myArgs = ConvertUtils.ReadableArray2Array(args);
        } catch (Exception pE) {
            RnLogger.logError("BoneBridge", String.format(Locale.ENGLISH, "failed to parse args, moduleName=%s, methodName=%s, args=%s"
                    , plugin, method, args));
            pE.printStackTrace();
        }

        // Arguments that cannot be converted never reach the host and are answered with "4201" and
        // "INVOKE_UNKNOW".
        if (myArgs == null) {
            innerCallback.failed("4201", "INVOKE_UNKNOW");
            return;
        }

        // If the bridge never initialised, the call is answered with error code "4201".
        if (jsBridge != null) {
            this.jsBridge.call(plugin, method, myArgs, innerCallback);
        } else {
            innerCallback.failed("4201", "INVOKE_UNKNOW");
        }
    }

    /**
     * A null params, or one that fails to convert, is sent as an empty map.
     */
    public void emit(String eventName, final JSONObject params) {
        WritableMap map = Arguments.createMap();
        if (params != null) {
            try {
                map = ConvertUtils.JSONObject2WritableMap(params);
            } catch (Exception pE) {
                RnLogger.logError("BoneBridge", "emit:can not parse to json : " + params);
                pE.printStackTrace();
            }
        }

        emit(eventName, map);
    }

    /**
     * With no emitter (before initialize or after teardown) the event is dropped; otherwise it is
     * sent or queued.
     */
    public void emit(String eventName, ReadableMap params) {
        if (this.eventEmitter != null) {
            this.eventEmitter.emitOrQueue(eventName, params);
        }
    }

    /**
     * Takes effect only after a successful initialize; before that the handler is ignored. A new
     * initialize creates a new implementation without it.
     */
    public void setReloadHandler(final ReloadListener reloadListener) {
        if (jsBridgeImpl != null) {
            jsBridgeImpl.setReloadListener(reloadListener);
        }
    }

    static class BoneJsBridge implements IJSBridge {
        BoneBridge owner;
        ReloadListener reloadListener;

        @Override
        public void emit(String eventName, JSONObject params) {
            this.owner.emit(eventName, params);
        }

        @Override
        public Activity getCurrentActivity() {
            return this.owner.getCurrentActivity();
        }

        /**
         * May be requested from any thread: the listener runs on the UI thread and exceptions it
         * throws are logged, not propagated. Nothing happens when no listener is set.
         */
        @Override
        public void reload() {
            if (this.reloadListener != null) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            reloadListener.reload();
                        } catch (Exception pE) {
                            RnLogger.logError("BoneBridge", "exception happen");
                            pE.printStackTrace();
                        }
                    }
                });
            }
        }

        public void setReloadListener(ReloadListener pListener) {
            this.reloadListener = pListener;
        }
    }

    public interface ReloadListener {
        void reload();
    }

    /**
     * Holds the JavaScript method name, the executor and the queued events, and ready moves once
     * from false to true. Both entry points are synchronized, so queuing and replay never
     * interleave with sends.
     */
    static class BoneEventEmitter {
        String eventName;
        CatalystInstance catalystInstance;
        ExecutorToken executorToken;
        List<PendingEvent> pendingEvents = new LinkedList<>();

        boolean ready = false;

        public BoneEventEmitter(CatalystInstance pInstance, ExecutorToken pExecutorToken) {
            catalystInstance = pInstance;
            executorToken = pExecutorToken;
        }

        /**
         * 注册事件
         */
        synchronized void startEmitting(String pEntryName) {
            // An empty name leaves the emitter not ready, so events keep queuing.
            if (TextUtils.isEmpty(pEntryName)) {
                RnLogger.logError("BoneBridge", "invalid methodName");
                return;
            }

            if (ready) {
                RnLogger.logError("BoneBridge", "BoneEventEmitter has been initialized");
                return;
            }

            // ready is set before the replay, so emitOrQueue sends each queued event instead of
            // queuing it again, in insertion order. The lock is reentrant, so the replay can call
            // the synchronized emitOrQueue.
            ready = true;
            eventName = pEntryName;

            if (!(pendingEvents.isEmpty())) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    emitOrQueue(pendingEvent.name, pendingEvent.params);
                }
            }
        }

        /**
         * Before registration, events are queued in order. After it, each one becomes a call to
         * method eventName of the JavaScript module "BoneEvent", with the event name and params as
         * the two arguments.
         */
        synchronized void emitOrQueue(String pName, ReadableMap pParams) {
            if (!ready) {
                PendingEvent pendingEvent = new PendingEvent();
                pendingEvent.name = pName;
                pendingEvent.params = pParams;
                pendingEvents.add(pendingEvent);
            } else {
                Object[] args = {pName, pParams};
                // A null params is sent as a null argument after the event name.
                WritableNativeArray arguments = Arguments.fromJavaArgs(args);
                // 调用RN层方法
                catalystInstance.callFunction(executorToken, "BoneEvent", eventName, arguments);
            }
        }
    }

    /**
     * One queued event, keeping the same ReadableMap that was passed in.
     */
    static class PendingEvent {
        String name;
        ReadableMap params;
    }
}
