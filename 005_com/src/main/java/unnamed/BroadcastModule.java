/*
 * Bridges Android broadcasts to JavaScript. registerReceiver builds an IntentFilter from the given
 * action strings and registers one receiver on the current activity. Each matching broadcast
 * becomes a map of action, data and extras, emitted as the global "onReceiveBroadcast" device
 * event. Only one receiver is held at a time, and the registering activity is remembered so
 * unregisterReceiver and bridge teardown remove it from that same activity. Results reach JS as
 * JSON strings whose result is "success" or "failed".
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * eventName:onReceiveBroadcast
 */
public class BroadcastModule extends ReactContextBaseJavaModule {

    /**
     * The registered receiver, or null when none is registered; it is set and cleared together
     * with receiverActivity.
     */
    private BroadcastReceiver receiver;

    /**
     * Unregistering must use the same activity that registered the receiver, and that may no
     * longer be the current activity.
     */
    private Activity receiverActivity;

    /**
     * Lets the anonymous receiver reach the bridge context of its enclosing module.
     */
    public static ReactApplicationContext contextOf(BroadcastModule module){
        return module.getReactApplicationContext();
    }

    public BroadcastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Broadcast";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // JS can subscribe by this constant, so it must stay equal to the name emitted in
        // onReceive.
        return MapBuilder.<String, Object>of("GLOBAL_EVENT_NAME", "onReceiveBroadcast");
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (receiver != null) {
            // No JS caller waits during teardown, so a NoOpCallback absorbs the result.
            unregisterReceiver(new NoOpCallback());
        }
    }

    @ReactMethod
    public void registerReceiver(ReadableArray messages, Callback callback) {
        Activity activity = getCurrentActivity();
        // With no activity there is nothing to register on, so this reports failed and keeps any
        // existing receiver.
        if (activity == null) {
            callback.invoke("{\"result\":\"failed\"}");
            return;
        }

        if (receiver != null) {
            // Registering replaces rather than adds: the old receiver is removed first so at most
            // one stays registered, and its result is discarded.
            unregisterReceiver(new NoOpCallback());
        }
        IntentFilter filter = new IntentFilter();
        for (int i = 0, len = messages.size(); i < len; i++) {
            filter.addAction(messages.getString(i));
        }
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                ReactContext ctx = contextOf(BroadcastModule.this);
                if (ctx != null) {
                    WritableMap event = Arguments.createMap();

                    // The event always has "action" and "data"; "args" is present only when the
                    // intent has extras.
                    event.putString("action", intent.getAction());
                    String data = intent.getDataString();
                    // Missing data becomes an empty string, so JS always receives a string.
                    event.putString("data", data != null ? data : "");
                    Bundle args = intent.getExtras();
                    if (args != null) {
                        event.putMap("args", Arguments.fromBundle(args));
                    }
                    DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                            ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                    if (emitter != null) {
                        emitter.emit("onReceiveBroadcast", event);
                    }
                }
            }
        };
        activity.registerReceiver(receiver, filter);
        // The activity is remembered only after registration returns.
        receiverActivity = activity;

        callback.invoke("{\"result\":\"success\"}");
    }

    @ReactMethod
    public void unregisterReceiver(Callback callback) {
        if (receiver == null) {
            // With nothing registered, unregistering still reports success, so two calls in a row
            // both succeed.
            callback.invoke("{\"result\":\"success\"}");
            return;
        }
        Activity activity = receiverActivity;
        if (activity == null) {
            // This reports failed and leaves the receiver reference in place.
            callback.invoke("{\"result\":\"failed\"}");
        } else {
            activity.unregisterReceiver(receiver);
            receiver = null;
            // Both fields are cleared together, so the next registerReceiver starts from an empty
            // state.
            receiverActivity = null;
            callback.invoke("{\"result\":\"success\"}");
        }
    }
}
