/*
 * Success listener for left and right thumbnail requests. It keeps the request url, cache key and
 * side, and hands each decoded bitmap to LeftRightImageLoader.deliverBitmap, which posts the
 * shaping work to a worker handler.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.Response;

class LeftRightBitmapListener implements Response.Listener<Bitmap> {
    final LeftRightImageLoader owner;
    final String key;
    final String cacheKey;
    final boolean isRight;

    LeftRightBitmapListener(LeftRightImageLoader owner, String key, String cacheKey, boolean isRight) {
        this.owner = owner;
        this.key = key;
        this.cacheKey = cacheKey;
        this.isRight = isRight;
    }

    @Override
    public void onResponse(Bitmap response) {
        owner.deliverBitmap(key, cacheKey, response, isRight);
    }
}
