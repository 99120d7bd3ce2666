/*
 * Exposes a native option picker to React Native as the "BoneOptionPicker" view. A companion
 * module, "BoneOptionPickerManager", lets JavaScript push data into a mounted picker or read its
 * selection by tag. Data enters through the "groups" and "idxs" props or through setSource. Wheel
 * movement on the native side is sent back as a direct "onIdxChange" event, carrying the picker's
 * current data. The event sender and the exported constants are static so the module and the
 * manager share the same event wiring.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.aliyun.alink.sdk.rn.external.viewmanagers.apicker.PickerView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.pnf.dex2jar4;

import java.util.Map;

import javax.annotation.Nullable;

public class PickerViewManager extends SimpleViewManager {

    @Override
    protected View createViewInstance(ThemedReactContext themedReactContext) {
        return createPickerView(themedReactContext);
    }

    @Override
    public String getName() {
        return "BoneOptionPicker";
    }

    /**
     * The listener captures both the context and the picker. Each wheel change therefore reports
     * the whole current selection, read back from the picker, rather than only the key and index
     * passed to change.
     */
    protected PickerView createPickerView(final ThemedReactContext context) {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        final PickerView picker = new PickerView(context);
        picker.setOnWheelChangedLister(new PickerView.OnWheelChangeLister() {
            @Override
            public void change(String key, int index) {
                dex2jar4.b(dex2jar4.a() ? 1 : 0);
                WritableMap data = picker.getCurrentData();
                // React assigns the view tag as the view id. Using it as the event target lets
                // JavaScript route the event to the right component.
                emitEvent(context, picker.getId(), "onIdxChange", data);
            }
        });
        return picker;
    }

    @ReactProp(name = "groups")
    public void setGroup(PickerView view, ReadableArray array) {
        // A null prop is ignored, so clearing "groups" in JavaScript leaves the previously set
        // data in place.
        if(array != null) {
            view.setData(array);
        }
    }

    @ReactProp(name = "idxs")
    public void setUpdateIdxs(PickerView view, ReadableMap dictionary) {
        if(dictionary != null) {
            view.notifyIdxsChanged(dictionary);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return createExportedCustomDirectEventTypeConstants();
    }

    /**
     * The "onIdxChange" name here must match the event name emitted in createPickerView, or
     * JavaScript never receives the event.
     */
    public static Map<String, Object> createExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("onIdxChange", MapBuilder.of("registrationName", "onIdxChange"))
                .build();
    }

    static void emitEvent(ReactContext context, int viewTag, String eventName, WritableMap data) {
        context.getJSModule(RCTEventEmitter.class).receiveEvent(viewTag, eventName, data);
    }

    /**
     * Addresses pickers imperatively by tag. Each method looks the view up through the current
     * activity, because the tag doubles as the Android view id.
     */
    public static class PickerViewModule extends ReactContextBaseJavaModule {

        public PickerViewModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return "BoneOptionPickerManager";
        }

        @ReactMethod
        public void setSource(int reactTag, ReadableMap source) {
            dex2jar4.b(dex2jar4.a() ? 1 : 0);
            Activity activity = getCurrentActivity();
            // With no activity in front, or when the tag is not a picker, the call does nothing
            // and gives no error back to JavaScript.
            if (activity == null) {
                return;
            }
            View view = activity.findViewById(reactTag);
            PickerView pickerView = null;
            if (view instanceof PickerView) {
                pickerView = (PickerView) view;
            } else {
                return;
            }

            if (source != null) {
                pickerView.notifyDataSetChanged(source);
            }
        }

        @ReactMethod
        public void getIdx(int reactTag, final Callback callback) {
            dex2jar4.b(dex2jar4.a() ? 1 : 0);
            WritableMap map = Arguments.createMap();
            // The callback is invoked exactly once on every path. When there is no activity or no
            // picker, it receives an empty map, so JavaScript can tell a failure from a result
            // only by the missing keys.
            if (getCurrentActivity() == null) {
                callback.invoke(map);
                return;
            }
            View view = getCurrentActivity().findViewById(reactTag);
            PickerView pickerView = null;
            if (view instanceof PickerView) {
                pickerView = (PickerView) view;
            } else {
                callback.invoke(map);
                return;
            }
            map = pickerView.getCurrentData();
            callback.invoke(map);
        }
    }
}
