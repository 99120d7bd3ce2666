/*
 * Native module "KeyEvent" that lets JavaScript pick key codes whose key-down and key-up events
 * are sent to it as "onKeyEvent" device events. registerKey and unregisterKey set a flag for each
 * code. onKeyDown and onKeyUp are not exposed to JavaScript; they emit an event and return true
 * only for flagged codes, and return false otherwise.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Map;

import javax.annotation.Nullable;

public class KeyEventModule extends ReactContextBaseJavaModule {

    /**
     * Exists only between initialize and onCatalystInstanceDestroy. Unregistering stores false
     * instead of removing the entry.
     */
    SparseArray<Boolean> registeredKeys;

    public KeyEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "KeyEvent";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Exports the event name, so JavaScript can subscribe to the same string that emitKeyEvent
        // emits.
        return MapBuilder.<String, Object>of(
                "EventName", "onKeyEvent");

    }

    @Override
    public void initialize() {
        super.initialize();

        registeredKeys = new SparseArray<>();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

        registeredKeys.clear();
        registeredKeys = null;
    }

    @ReactMethod
    public void registerKey(int keyCode) {
        // Throws if called after teardown, because the array is then null.
        registeredKeys.put(keyCode, true);
    }

    @ReactMethod
    public void unregisterKey(int keyCode) {
        registeredKeys.put(keyCode, false);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers key events that arrive after teardown, and codes that were never
        // registered default to false.
        if ((null != registeredKeys) && registeredKeys.get(keyCode, false)) {
            emitKeyEvent(keyCode, event);
            return true;
        } else {
            return false;
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((null != registeredKeys) && registeredKeys.get(keyCode, false)) {
            emitKeyEvent(keyCode, event);
            return true;
        } else {
            return false;
        }
    }

    void emitKeyEvent(int keyCode, KeyEvent event) {
        ReactContext reactContext = getReactApplicationContext();

        if (null != reactContext) {

            DeviceEventManagerModule.RCTDeviceEventEmitter jsModule =
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);

            if (null != jsModule) {
                WritableMap params = Arguments.createMap();
                params.putInt("keyCode", keyCode);
                // Both handlers use one event name, so the KeyEvent action code is what lets
                // JavaScript tell a press from a release.
                params.putInt("eventAction", event.getAction());

                jsModule.emit("onKeyEvent", params);
            }

        }

    }

}
