/*
 * Reads the RGB colour of one pixel of a rendered native view for JavaScript. pick queues a
 * UIBlock on the UIManagerModule, so the lookup runs against the native view hierarchy on the UI
 * thread. The block resolves the view by its React tag and captures its drawing cache as a bitmap.
 * getPixelColors then reads the pixel at (x, y) into a map with Red, Green and Blue keys. The
 * callback is invoked only when the view resolves and a bitmap is produced; otherwise JS gets no
 * reply.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class ColorPickerModule extends ReactContextBaseJavaModule {

    public ColorPickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BoneColorPicker";
    }

    @ReactMethod
    public void pick(final int viewTag, final int x, final int y, final Callback callback) {
        ReactContext context = getReactApplicationContext();
        if(context != null){
            UIManagerModule uiManagerModule = context.getNativeModule(UIManagerModule.class);
            if(uiManagerModule != null){
                uiManagerModule.addUIBlock(new UIBlock() {
                    @Override
                    public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                        View view = nativeViewHierarchyManager.resolveView(viewTag);
                        if(view != null){
                            // Enabling the cache makes getDrawingCache render the view into a
                            // bitmap. The pixel is read before the cache is disabled, because
                            // disabling it destroys that bitmap.
                            view.setDrawingCacheEnabled(true);
                            Bitmap bitmap = view.getDrawingCache();
                            WritableMap result = getPixelColors(bitmap, x, y);
                            view.setDrawingCacheEnabled(false);
                            // A null result means no bitmap was available, and then the callback
                            // is never invoked.
                            if(result != null){
                                callback.invoke(result);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise x must lie in 0..width-1 and y in 0..height-1,
     * since Bitmap.getPixel throws outside them. Alpha is dropped: pixel 0xFF336699 gives Red 51,
     * Green 102, Blue 153.
     */
    private WritableMap getPixelColors(Bitmap bitmap, int x, int y){
        WritableMap result = null;
        if (bitmap != null){
            int pixel = bitmap.getPixel(x, y);
            result = Arguments.createMap();
            //获取颜色
            result.putInt("Blue", Color.blue(pixel));
            result.putInt("Green", Color.green(pixel));
            result.putInt("Red", Color.red(pixel));
        }
        return result;
    }
}
