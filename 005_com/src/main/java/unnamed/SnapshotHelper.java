/*
 * Turns a view into a scaled bitmap and hands it to SaveBitmapTask for saving. capture enables the
 * view's drawing cache and rejects the promise if the cache is missing or empty. Otherwise it
 * scales the cache to the requested size, optionally cuts the status bar strip off the top, and
 * disables the cache again before saving. Every failure path here rejects with code "6000".
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;

class SnapshotHelper {

    static void capture(ReactApplicationContext context, View domView, int width, int height,
                        Promise promise, String format, int quality, boolean cropStatusBar) {
        if (domView == null) {
            promise.reject("6000", "view is null!");
            return;
        }
        domView.setDrawingCacheEnabled(true);
        // Both rejections here say the bitmap could not be read; a null cache is rejected before
        // any getWidth() call.
        WeakReference<Bitmap> cache = new WeakReference<>(domView.getDrawingCache());

        if (cache.get() == null || cache.get().getWidth() <= 0 || cache.get().getHeight() <= 0) {
            if (cache.get() == null) {
                promise.reject("6000", "bitmap is recycled!");
            } else {
                promise.reject("6000", "bitmap width or height <= 0!");
            }
            // The drawing cache is released on every exit after it was enabled, so the view is not
            // left caching.
            domView.destroyDrawingCache();
            domView.setDrawingCacheEnabled(false);
            return;
        }

        Matrix matrix = new Matrix();
        // A negative width or height keeps that side's size. For example, a 1080x1920 cache with
        // width 540 and height -1 scales by 0.5 horizontally and 1.0 vertically.
        int newWidth = width < 0 ? cache.get().getWidth() : width;
        int newHeight = height < 0 ? cache.get().getHeight() : height;
        matrix.postScale(1.0f*newWidth / cache.get().getWidth(),
                1.0f*newHeight / cache.get().getHeight());

        Bitmap bm = null;
        if (cropStatusBar && !isFullscreen(context)) {
            int statusBarHeight = getStatusBarHeight(context);
            // The crop keeps the full width and drops the top statusBarHeight rows, and the scale
            // then applies to the rows that remain. With a 63-pixel bar, a 1920-row cache and a
            // requested height of 960, the output is about 1857 × 0.5 ≈ 929 rows.
            bm = Bitmap.createBitmap(cache.get(), 0, statusBarHeight, cache.get().getWidth(), cache.get().getHeight() - statusBarHeight, matrix, true);
        } else {
            bm = Bitmap.createBitmap(cache.get(), 0, 0, cache.get().getWidth(), cache.get().getHeight(), matrix, true);
        }
        domView.destroyDrawingCache();
        domView.setDrawingCacheEnabled(false);

        if (bm == null) {
            promise.reject("6000", "bitmap which has been taken is null!");
            return;
        }

        saveBitmap(context, bm, promise, format, quality);
    }

    private static int getStatusBarHeight(ReactApplicationContext context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the system has no such dimension, which leaves the height
        // at 0 so the crop removes nothing.
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    private static boolean isFullscreen(ReactApplicationContext context) {
        return (context.getCurrentActivity().getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    private static void saveBitmap(ReactApplicationContext context, Bitmap bm, Promise promise,
                                   String format, int quality) {
        new SaveBitmapTask(bm, context, promise, format, quality).execute();
    }
}
