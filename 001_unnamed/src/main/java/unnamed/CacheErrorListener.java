/*
 * Volley error listener bound to one ImageLoader and one cache key. It forwards each failure to
 * imageLoader.a together with that key.
 */
package unnamed;

import com.alibaba.android.volley.VolleyError;
import com.alibaba.android.volley.toolbox.ImageLoader;

/**
 * Handles caching an Error object into its corresponding request.
 */
 public class CacheErrorListener implements com.alibaba.android.volley.Response.ErrorListener {
                public CacheErrorListener(ImageLoader imageLoader, String cacheKey) {
                    this.imageLoader = imageLoader;
                    this.cacheKey = cacheKey;
                }

                final ImageLoader imageLoader;
                final String cacheKey;

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The same key is passed with the error, so the loader can tell which request
                    // failed.
                    imageLoader.a(cacheKey, error);
                }
            }
