package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.toolbox.ImageLoader;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.IMChannel;

/**
 * ImageLoader that looks up thumbnails cached under the plain url or a left or right variant, and
 * shapes fetched bitmaps for the chat side.
 */
public class LeftRightImageLoader extends ImageLoader {
    BaseAdvice advice = AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, null);

    @Override
    public void setBatchedResponseDelay(int newBatchedResponseDelayMs) {
        // b is the batching delay in milliseconds that results are held before dispatch.
        this.b = newBatchedResponseDelayMs;
    }

    /**
     * Constructs a new ImageLoader.
     *
     * @param queue      The RequestQueue to use for making image requests.
     * @param imageCache The cache to use as an L1 cache.
     */
    public LeftRightImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    /**
     * Loads a thumbnail, looking up the cache first (also under the left or
     * right variant of the url) and requesting it from the network otherwise.
     *
     * @param requestUrl    The url of the thumbnail.
     * @param imageListener The listener to call with the result.
     * @param maxWidth      The maximum width passed to the request.
     * @param maxHeight     The maximum height passed to the request.
     * @param leftOrRight   true for the right side, false for the left side.
     */
    public com.alibaba.android.volley.toolbox.ImageLoader.b get(String requestUrl,
                                                                ImageListener imageListener, int maxWidth, int maxHeight, final boolean leftOrRight) {
        // only fulfill requests that were initiated from the main thread.
        a();

        ImageCache cache = c;
        if (IMChannel.a_3) {
            Logger3.d("LeftRightImageLoader@OriginalPic", "current " + (leftOrRight ? "right" : "left"));
        }
        if (IMChannel.a_3) {
            Logger3.d("LeftRightImageLoader@OriginalPic", "［缩略图］正在载入URL： " + requestUrl);
        }

        // Try to look up the request in the cache of remote images.
        Bitmap cachedBitmap = getCachedBitmap(requestUrl, leftOrRight, cache);
        if (cachedBitmap != null) {
            // Return the cached bitmap.
            if (IMChannel.a_3) {
                Logger3.d("LeftRightImageLoader@OriginalPic", "［缩略图］缓存中命中");
            }
            // A cache hit has no listener and no key in the container, so the batch dispatch never
            // calls it back.
            b imageContainer = new b(cachedBitmap, requestUrl, null, null);
            imageListener.onResponse(imageContainer, true);
            return imageContainer;
        }

        // The bitmap did not exist in the cache, fetch it! The key holds the url, size and side, so
        // only callers wanting the same shaped result share one request.
        String cacheKey = new StringBuilder(requestUrl).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append(leftOrRight ? "r" : "l").toString();
        b imageContainer = new b(null, requestUrl, cacheKey, imageListener);

        // Update the caller to let them know that they should use the default
        // bitmap.
        imageListener.onResponse(imageContainer, true);

        // Check to see if a request is already in-flight.
        a request = d.get(cacheKey);
        // Fetches of the same url, size and side are merged: the new container waits on the
        // existing request.
        if (request != null) {
            // If it is, add this request to the list of listeners.
            request.addContainer(imageContainer);
            return imageContainer;
        }

        // The request is not already in flight. Send the new request to the
        // network and track it.
        ThumbnailImageRequest newRequest = new ThumbnailImageRequest(requestUrl,
                new LeftRightBitmapListener(this, requestUrl, cacheKey, leftOrRight), maxWidth, maxHeight, Bitmap.Config.RGB_565,
                new LeftRightErrorListener(this, cacheKey));

        a.add(newRequest);
        // Registered after queuing; both happen on the main thread, so no second get can slip in
        // between.
        d.put(cacheKey, new a(newRequest, imageContainer));
        return imageContainer;
    }

    private Bitmap getCachedBitmap(String requestUrl, final boolean leftOrRight, ImageCache cache) {
        Bitmap bitmap = cache.getBitmap(requestUrl);
        if (bitmap == null) {
            // Fall back to the key of the left or right variant.
            if (!leftOrRight) {
                // Variant keys append "l" or "r" to the url, e.g. "u" becomes "ul" on the left
                // side and "ur" on the right.
                bitmap = cache.getBitmap(new StringBuilder(requestUrl).append("l").toString());
                if ((bitmap != null) && IMChannel.a_3) {
                    Logger3.d("LeftRightImageLoader@OriginalPic", "hit [left] thumbnail pic! url= " + requestUrl);
                }
            } else {
                bitmap = cache.getBitmap(new StringBuilder(requestUrl).append("r").toString());
                if ((bitmap != null) && IMChannel.a_3) {
                    Logger3.d("LeftRightImageLoader@OriginalPic", "hit [right] thumbnail pic! url= " + requestUrl);
                }
            }
        } else if (IMChannel.a_3) {
            Logger3.d("LeftRightImageLoader@OriginalPic", "hit [leftRightTheSame] thumbnail pic! url= " + requestUrl);
        }
        return bitmap;
    }

    /**
     * Shaping and caching run off the main thread on the worker handler.
     */
    protected void deliverBitmap(String requestUrl, String cacheKey, Bitmap response, boolean leftOrRight) {
        // Process and cache the bitmap on the worker handler.
        WxThreadHandler.getInstance().getHandler().post(new LeftRightChattingBitmapTask(this, response, requestUrl, cacheKey, leftOrRight));
    }


}
