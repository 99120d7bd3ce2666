/*
 * Exposes two promise-based snapshot calls to JavaScript: one captures the current activity's
 * whole window, the other a single React view looked up by its tag. Both read width, height,
 * quality and format from the option map with the same defaults and turn quality into a whole
 * percent. They then hand the view and the promise to SnapshotHelper.capture, while errors found
 * here reject the promise directly.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class SnapshotModule extends ReactContextBaseJavaModule {

    /**
     * Kept so the capture calls and the UI block can reach the current activity and the native
     * UIManager module.
     */
    private ReactApplicationContext reactContext;

    public SnapshotModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // React Native exposes the module to JavaScript under this name, so the JavaScript side
        // must use it as written.
        return "BoneUIManager";
    }

    @ReactMethod
    public void takeSnapshotStr(String windowID, ReadableMap option, Promise promise) {
        // Only "window" is captured; "screen" and every other id reject with code "6000".
        if ("window".equals(windowID)) {
            int width = -1;
            if (option.hasKey("width")) {
                width = option.getInt("width");
            }
            int height = -1;
            if (option.hasKey("height")) {
                height = option.getInt("height");
            }
            double quality = -1;
            if (option.hasKey("quality")) {
                quality = option.getDouble("quality");
            }
            // Missing or out-of-range quality becomes 1. For example, an absent key gives -1, then
            // 1, then 100, while 0.756 gives 75.6 + 0.5 = 76.1, truncated to 76.
            if (quality < 0 || quality > 1) {
                quality = 1;
            } else if (quality == -1) {
                quality = 1;
            }
            int quality100 = (int) ((quality * 100) + 0.5);
            String format = "png";
            if (option.hasKey("format")) {
                format = option.getString("format");
            }
            View pageParent;
            try {
                // Any exception while reaching the window's root view, such as when there is no
                // current activity, rejects the promise and stops here.
                pageParent = this.reactContext.getCurrentActivity().getWindow().getDecorView().getRootView();
            } catch (Exception e) {
                promise.reject("6000", "getWindow error");
                e.printStackTrace();
                return;
            }
            SnapshotHelper.capture(this.reactContext, pageParent, width, height, promise, format, quality100, true);
        } else if ("screen".equals(windowID)) {
            promise.reject("6000", "screen not support yet!");
        } else {
            promise.reject("6000", windowID + " not support yet!");
        }
    }

    @ReactMethod
    public void takeSnapshotId(final int viewId, ReadableMap option, final Promise promise) {
        int width = -1;
        if (option.hasKey("width")) {
            width = option.getInt("width");
        }
        int height = -1;
        if (option.hasKey("height")) {
            height = option.getInt("height");
        }
        double quality = -1;
        if (option.hasKey("quality")) {
            quality = option.getDouble("quality");
        }
        if (quality < 0 || quality > 1) {
            quality = 1;
        } else if (quality == -1) {
            quality = 1;
        }
        int quality100 = (int) ((quality * 100) + 0.5);
        String format = "png";
        if (option.hasKey("format")) {
            format = option.getString("format");
        }
        // Final copies let the anonymous UIBlock capture the parsed options.
        final int finalOptionWidth = width;
        final int finalOptionHeight = height;
        final String finalFormat = format;
        final int finalQuality = quality100;
        // The block runs later on the UI thread when the UIManager executes its queued operations,
        // so the view is looked up after view operations queued before it.
        this.reactContext.getNativeModule(UIManagerModule.class).addUIBlock(
            new UIBlock() {
                @Override
                public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                    View view;
                    try {
                        // resolveView throws when no native view has this tag, and the promise is
                        // then rejected with code "6004" and the exception message.
                        view = nativeViewHierarchyManager.resolveView(viewId);
                    } catch (Exception e) {
                        promise.reject("6004", e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    SnapshotHelper.capture(reactContext, view, finalOptionWidth, finalOptionHeight, promise, finalFormat, finalQuality, false);
                }
            }
        );
    }

}
