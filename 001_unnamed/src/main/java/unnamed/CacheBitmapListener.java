/*
 * Volley success listener bound to one ImageLoader and one cache key. It forwards each decoded
 * bitmap to imageLoader.a together with that key.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.toolbox.ImageLoader;

/**
 * Handles caching an image into its corresponding request.
 */
 public class CacheBitmapListener implements com.alibaba.android.volley.Response.Listener<Bitmap> {
                public CacheBitmapListener(ImageLoader imageLoader, String cacheKey) {
                    this.imageLoader = imageLoader;
                    this.cacheKey = cacheKey;
                }

                final ImageLoader imageLoader;
                final String cacheKey;

                @Override
                public void onResponse(Bitmap response) {
                    // The key fixed at construction goes along with the bitmap, so the loader
                    // knows which key the result belongs to.
                    imageLoader.a(cacheKey, response);
                }
            }
