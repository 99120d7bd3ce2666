/*
 * Loads chat thumbnails through a Volley ImageLoader, letting a picture on either side of a chat
 * reuse a cached copy. get looks in the memory cache under the bare URL, then under the URL plus
 * an "l" or "r" suffix. On a miss it issues a ThumbnailRequest, or joins one already in flight
 * under the same key. The decoded bitmap is shaped on a WxThreadHandler thread by BitmapShapeUtils
 * and passed back to the main thread, where the in-flight entry is removed and handed to
 * batchResponse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.Response;
import com.alibaba.android.volley.VolleyError;
import com.alibaba.android.volley.toolbox.ImageLoader;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.IMChannel;

/**
 * 实现接待左右侧相同图片缓存
 */
public class LeftRightImageLoader extends ImageLoader{

    /**
     * Created once per loader for the chatting UI point cut and passed to BitmapShapeUtils on each
     * delivery.
     */
    private BaseAdvice advice = AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, null);

    public LeftRightImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Must be called on the main thread. A cache hit is delivered at once. Otherwise one request
     * is made per URL, size and side, and later callers for the same ones join it.
     */
    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight, boolean right) {
        // mInFlightRequests and the listener callbacks are used without locking, so every call
        // must share the main thread.
        throwIfNotOnMainThread();

        if(IMChannel.DEBUG)LogUploader2.d("LeftRightImageLoader@OriginalPic", "current " + (right ? "right" : "left"));

        if (IMChannel.DEBUG) {
            LogUploader2.d("LeftRightImageLoader@OriginalPic", "［缩略图］正在载入URL： " + requestUrl);
        }
        // The key holds the URL, size and side, so only callers wanting the same shaped result
        // share one in-flight request.
        final String cacheKey = new StringBuilder(requestUrl).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(right ? "r" : "l").toString();
        // The lookup uses requestUrl rather than cacheKey, so a cache hit does not depend on
        // maxWidth or maxHeight.
        Bitmap cachedBitmap = getCachedBitmap(requestUrl, right, mCache);

        ImageContainer imageContainer;

        if (cachedBitmap != null) {
            if (IMChannel.DEBUG) LogUploader2.d("LeftRightImageLoader@OriginalPic", "［缩略图］缓存中命中");
            // Built with no cache key and no listener, because the bitmap is already present and
            // nothing will call back later.
            imageContainer = new ImageContainer(cachedBitmap, requestUrl, null, null);
            imageListener.onResponse(imageContainer, true);
            return imageContainer;
        }

        imageContainer = new ImageContainer(null, requestUrl, cacheKey, imageListener);
        // The listener gets an empty container at once, before any network work, so it can show
        // something while loading.
        imageListener.onResponse(imageContainer, true);

        BatchedImageRequest mapContainer = mInFlightRequests.get(cacheKey);
        // A repeat get for the same URL, size and side attaches here and returns without a second
        // network request.
        if (mapContainer != null) {
            mapContainer.addContainer(imageContainer);
            return imageContainer;
        }

        // ThumbnailRequest ignores maxWidth and maxHeight and decodes through BitmapOptionsUtils,
        // so the size only affects the in-flight key.
        ThumbnailRequest newRequest = new ThumbnailRequest(requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                final Bitmap response_final = response;
                deliverDecodedBitmap(requestUrl, cacheKey, response_final, right);
            }
        }, maxWidth, maxHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        });

        mRequestQueue.add(newRequest);
        // The entry is added on the main thread right after queuing. The delivery below reaches
        // the map only through a later post to the main looper, so the entry exists by the time it
        // is removed.
        mInFlightRequests.put(cacheKey, new BatchedImageRequest(newRequest, imageContainer));
        return imageContainer;
    }

    private Bitmap getCachedBitmap(String requestUrl, boolean right, ImageCache cache) {
        // For url u on the right side the keys tried are u, then "ur". A bare-URL entry serves
        // both sides, while suffixed entries are side-specific.
        Bitmap cachedBitmap = cache.getBitmap(requestUrl);
        if (cachedBitmap == null) {
            if (!right) {
                cachedBitmap = cache.getBitmap(new StringBuilder(requestUrl).append("l").toString());
                if (cachedBitmap != null && IMChannel.DEBUG) {
                    LogUploader2.d("LeftRightImageLoader@OriginalPic", "hit [left] thumbnail pic! url= " + requestUrl);
                }
            } else {
                cachedBitmap = cache.getBitmap(new StringBuilder(requestUrl).append("r").toString());
                if (cachedBitmap != null && IMChannel.DEBUG)
                    LogUploader2.d("LeftRightImageLoader@OriginalPic", "hit [right] thumbnail pic! url= " + requestUrl);
            }
        } else {
            if (IMChannel.DEBUG)
                LogUploader2.d("LeftRightImageLoader@OriginalPic", "hit [leftRightTheSame] thumbnail pic! url= " + requestUrl);
        }
        return cachedBitmap;
    }

    @Override
    public void setBatchedResponseDelay(int newBatchedResponseDelayMs) {
        // Only assigns the field, with no other checks.
        mBatchResponseDelayMs = newBatchedResponseDelayMs;
    }

    protected void deliverDecodedBitmap(final String requestUrl, final Bitmap decodedBitmap, final boolean right) {
        // Uses the URL as both the image URL and the in-flight key.
        deliverDecodedBitmap(requestUrl, requestUrl, decodedBitmap, right);
    }

    private void deliverDecodedBitmap(final String requestUrl, final String cacheKey, final Bitmap decodedBitmap, final boolean right) {
        // Shaping and caching run on the WxThreadHandler thread so the main thread is not held up.
        WxThreadHandler.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // h and i are passed as they stand. The returned bitmap is what the waiting
                // containers receive.
                final Bitmap finalBitmap = BitmapShapeUtils.getAndCacheChattingBitmap(requestUrl, decodedBitmap, h, i, advice, mCache, right);

                // The in-flight map and the batch belong to the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Removing before delivery means a later get starts fresh or hits the
                        // cache instead of joining a finished batch; null means nothing waits
                        // under this key.
                        BatchedImageRequest container = mInFlightRequests.remove(cacheKey);
                        if (container != null) {
                            container.mResponseBitmap = finalBitmap;
                            batchResponse(cacheKey, container);
                        }
                    }
                });
            }
        });
    }
}
