/*
 * Exposes a wheel PickerView as the "BoneOptionPicker" native component, paired with a module for
 * imperative calls. The groups and idxs props feed wheel data and selected indices into the view.
 * On every wheel change the picker's whole current data is sent to that view's JS onIdxChange
 * handler as a direct event. The nested module finds a picker by its React tag in the current
 * activity, either to replace its source or to read its selection. The event name used in
 * createPickerView must match the one in the exported constants.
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

import java.util.Map;

import javax.annotation.Nullable;

public class OptionPickerViewManager extends SimpleViewManager {
    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createPickerView(reactContext);
    }

    @Override
    public String getName() {
        return "BoneOptionPicker";
    }

    protected PickerView createPickerView(final ThemedReactContext context) {
        final PickerView pickerView = new PickerView(context);
        // The moved wheel's tag and index are ignored; the full current data is sent instead.
        pickerView.setOnWheelChangedLister(new PickerView.OnWheelChangeLister() {
            @Override
            public void change(String wheelTag, int wheelIndex) {
                WritableMap data = pickerView.getCurrentData();
                // A React view's id is its tag, so the event reaches this component's handler.
                emitEvent(context,pickerView.getId(),"onIdxChange",data);
            }
        });
        return pickerView;
    }


    @ReactProp(name = "groups")
    public void setGroup(PickerView view, ReadableArray data) {
        // A null prop is ignored, so clearing groups in JS keeps the previous data.
        if (data != null) {
            view.setData(data);
        }
    }

    @ReactProp(name = "idxs")
    public void setUpdateIdxs(PickerView view, ReadableMap data) {
        // A null prop is ignored, so the current indices stay selected.
        if (data != null) {
            view.notifyIdxsChanged(data);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return createExportedCustomDirectEventTypeConstants();
    }

    /**
     * Maps the native event name to the JS prop name; a direct event goes only to the view that
     * emitted it.
     */
    public static Map<String, Object> createExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder()
                .put("onIdxChange", MapBuilder.of("registrationName", "onIdxChange"))
                .build();
    }

    static void emitEvent(ReactContext reactContext, int viewId, String eventName, WritableMap event) {
        // receiveEvent delivers the map to the JS component whose tag equals viewId.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, eventName, event);
    }


    public static class OptionPickerModule extends ReactContextBaseJavaModule {
        public OptionPickerModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return "BoneOptionPickerManager";
        }


        @ReactMethod
        public void setSource(int tag, ReadableMap source) {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // Without an activity the call returns silently, since setSource has no callback.
                return;
            }
            // This works only while the picker is attached to the current activity's view
            // hierarchy, because React view ids equal their tags.
            View view = activity.findViewById(tag);
            if (view instanceof PickerView) {
                PickerView pickerView = (PickerView) view;
                if (source != null) {
                    pickerView.notifyDataSetChanged(source);
                }
            }

        }

        @ReactMethod
        public void getIdx(int tag, Callback callback) {
            // The map starts empty, so the callback is always invoked once, with an empty map if
            // there is no activity, no view, or a view that is not a PickerView.
            WritableMap data = Arguments.createMap();
            if(getCurrentActivity() != null){
                View view = getCurrentActivity().findViewById(tag);
                if (view instanceof PickerView) {
                    PickerView pickerView = (PickerView) view;
                    data = pickerView.getCurrentData();
                }
            }
            callback.invoke(data);
        }
    }
}
