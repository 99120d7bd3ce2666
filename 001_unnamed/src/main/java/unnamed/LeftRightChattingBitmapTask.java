/*
 * Worker task that turns a decoded thumbnail into its left or right chat form through
 * BitmapShapeUtils. It then moves to the main thread to finish the matching request: the request
 * is removed from owner.d by cache key and, if still present, given the shaped bitmap and passed
 * to owner.a.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.volley.toolbox.ImageLoader;

class LeftRightChattingBitmapTask implements Runnable {
    final LeftRightImageLoader owner;
    final Bitmap bitmapResult;
    final String requestUrl;
    final String cacheKey;
    final boolean isRight;

    LeftRightChattingBitmapTask(LeftRightImageLoader owner, Bitmap bitmapResult, String requestUrl, String cacheKey, boolean isRight) {
        this.owner = owner;
        this.bitmapResult = bitmapResult;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.isRight = isRight;
    }

    @Override
    public void run() {
        Bitmap bitmap = bitmapResult;
        // Runs on the WxThreadHandler thread, where deliverBitmap posted it, so shaping stays off
        // the main thread. It uses owner's h, i and advice together with ImageLoader.c.
        bitmap = BitmapShapeUtils.getAndCacheChattingBitmap(requestUrl, bitmapResult, owner.h, owner.i,
                owner.advice, ImageLoader.c, isRight);

        final Bitmap shaped = bitmap;
        // The request map is touched and delivery starts only on the main looper, in line with
        // LeftRightImageLoader.get, which runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Remove the request from the in-flight requests map.
                ImageLoader.a request = owner.d.remove(cacheKey);
                // A null request means the key is no longer in owner.d, and the shaped bitmap is
                // dropped.
                if (request != null) {
                    request.b = shaped;
                    owner.a(cacheKey, request);
                }
            }
        });

    }
}
