/*
 * Exposes two promise-based snapshot methods to JavaScript under the name "BoneUIManager".
 * takeSnapshotStr captures the whole activity window for the tag "window" and rejects every other
 * tag. takeSnapshotId looks up a React view by its numeric tag on the UI queue. Both read optional
 * width, height, quality and format from the arguments and pass the view to
 * SnapshotHelper.capture, which settles the promise.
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

public class BoneUIManagerModule extends ReactContextBaseJavaModule {
    
    private ReactApplicationContext reactContext;

    public BoneUIManagerModule(ReactApplicationContext canvasContext) {
        super(canvasContext);
        this.reactContext = canvasContext;
    }

    @Override
    public String getName() {
        return "BoneUIManager";
    }

    @ReactMethod
    public void takeSnapshotStr(String viewTag, ReadableMap arguments, final Promise promise) {
        if ("window".equals(viewTag)) {
            // A width or height of -1 means keep the captured size; SnapshotHelper treats any
            // negative value that way.
            int width = arguments.hasKey("width") ? arguments.getInt("width") : -1;
            int height = arguments.hasKey("height") ? arguments.getInt("height") : -1;
            double doubleQuality = arguments.hasKey("quality") ? arguments.getDouble("quality") : -1.0;
            // A quality in [0, 1] is scaled to a percentage and rounded half up, so 0.8 gives 80.5
            // and then 80. A missing key (-1) or any value outside the range becomes 100.
            int quality = (doubleQuality < 0 || doubleQuality > 1) ? 100 : (int)((doubleQuality == -1 ? 100 : doubleQuality * 100) + 0.5);
            String format = arguments.hasKey("format") ? arguments.getString("format") : "png";
            View topView = null;
            try {
                // A missing current activity or window throws here, and the catch turns that into
                // a "6000" rejection instead of failing the bridge call.
                topView = reactContext.getCurrentActivity().getWindow().getDecorView().getRootView();
            } catch (Exception e) {
                promise.reject("6000", "getWindow error");
                e.printStackTrace();
                return;
            }
            // Passing true makes the helper drop the status bar strip from the top of the window
            // image unless the activity is fullscreen.
            SnapshotHelper.capture(reactContext, topView, width, height, promise, format, quality, true);

        } else if ("screen".equals(viewTag)) {
            promise.reject("6000", "screen not support yet!");
        } else {
            promise.reject("6000", viewTag + " not support yet!");
        }
    }

    @ReactMethod
    public void takeSnapshotId(final int viewId, final ReadableMap arguments, final Promise promise) {
        final int width = arguments.hasKey("width") ? arguments.getInt("width") : -1;
        final int height = arguments.hasKey("height") ? arguments.getInt("height") : -1;
        final double doubleQuality = arguments.hasKey("quality") ? arguments.getDouble("quality") : -1.0;
        final int quality = (doubleQuality < 0 || doubleQuality > 1) ? 100 : (int)((doubleQuality == -1 ? 100 : doubleQuality * 100) + 0.5);
        final String format = arguments.hasKey("format") ? arguments.getString("format") : "png";

        // The UIBlock runs on the UI thread after the UI manager's pending operations, and the
        // promise is settled from inside it.
        reactContext.getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                View topView = null;
                try {
                    // resolveView throws when no view has this tag, and that becomes a "6004"
                    // rejection carrying the exception's message.
                    topView = nativeViewHierarchyManager.resolveView(viewId);
                } catch (Exception e) {
                    promise.reject("6004", e.getMessage());
                    e.printStackTrace();
                    return;
                }
                SnapshotHelper.capture(reactContext, topView, width, height, promise, format, quality, false);
            }
        });
    }
}
