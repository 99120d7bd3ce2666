// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/** A memory cache of the account avatars, and a decoder that scales a file down to about a size. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return key == null ? null : cache.get(key);
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
