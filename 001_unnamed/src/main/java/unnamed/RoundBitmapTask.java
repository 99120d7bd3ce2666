/*
 * Task that may round the corners of a decoded bitmap, stores the result in ImageLoader.c under
 * its cache key, and then finishes the matching entry removed from imageLoader.d by passing it to
 * imageLoader.a.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.toolbox.ImageLoader;

public class RoundBitmapTask implements Runnable {
    public RoundBitmapTask(ImageLoader imageLoader, Bitmap response, String cacheKey) {
        this.imageLoader = imageLoader;
        this.response = response;
        this.cacheKey = cacheKey;
    }

    final ImageLoader imageLoader;
    final Bitmap response;
    final String cacheKey;

    @Override
    public void run() {
        Bitmap bitmap = response;
        // Rounding happens only when h is set and i is positive; otherwise the original bitmap is
        // cached unchanged.
        if (imageLoader.h) {
            if (imageLoader.i > 0) {
                long start = System.currentTimeMillis();
                bitmap = BitmapShapeUtils.getRoundBitmap(response, response.getWidth(), response.getHeight(), imageLoader.i);
                long cost = System.currentTimeMillis() - start;
                Logger3.d(ImageLoader.b(), "裁减出圆角的Time Cost：" + cost + "ms");
            }
        }

        // The cache receives the bitmap even when no entry is waiting for this key.
        ImageLoader.c.putBitmap(cacheKey, bitmap);

        // Remove the request from the in-flight requests map.
        ImageLoader.a request = imageLoader.d.remove(cacheKey);

        // A null entry means nothing is waiting on this key, so there is nothing to deliver.
        if (request != null) {
            request.b = bitmap;
            imageLoader.a(cacheKey, request);
        }
    }
}
