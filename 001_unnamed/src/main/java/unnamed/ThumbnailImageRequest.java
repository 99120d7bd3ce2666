package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.Cache;
import com.alibaba.android.volley.ParseError;
import com.alibaba.android.volley.Request;
import com.alibaba.android.volley.Response;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.util.WXFileTools;

/**
 * GET request at low priority that decodes a response body into a thumbnail bitmap.
 */
public class ThumbnailImageRequest extends Request<Bitmap> {
    /**
     * Decoding lock so that we don't decode more than one image at a time (to
     * avoid OOM's)
     */
    protected static final Object sDecodeLock = new Object();
    private final Response.Listener<Bitmap> mListener;
    private final Bitmap.Config mDecodeConfig;
    private String TAG = ThumbnailImageRequest.class.getSimpleName();

    public ThumbnailImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                                 Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        // Method 0 is GET in Volley.
        super(0, url, errorListener);
        // Set retry policy so that the thumbnail will send request after failure again.
        setRetryPolicy(
                new RetryPolicyConfig(30000, 3, 2.0F));
        mListener = listener;
        mDecodeConfig = decodeConfig;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    /**
     * The real guts of parseNetworkResponse. Broken out for readability.
     */
    private Response<Bitmap> decodeThumbnail(NetworkResponse response) {
        byte[] data = response.b;
        if (IMChannel.a_3) {
            Logger3.d(TAG + "@OriginalPic", "［缩略图］实际本地文件大小:" + WXFileTools.bytes2KOrM(data.length) + "(" + data.length + "bytes)");
        }
        Bitmap bitmap = BitmapOptionsUtils.getThumnailBitmap(data);
        Response<Bitmap> result;
        // When decoding returns null, the request fails with a ParseError instead of delivering
        // null.
        if (bitmap == null) {
            result = Response.error(new ParseError());
        } else {
            // A decoded bitmap gets expiry times of Long.MAX_VALUE, so its cache entry is never
            // treated as stale and never needs a refresh.
            Cache.a entry = CacheHeaderParser.parseCacheHeaders(response);
            entry.d = Long.MAX_VALUE;
            entry.e = Long.MAX_VALUE;
            result = Response.success(bitmap, entry);
        }
        return result;
    }

    @Override
    protected Response<Bitmap> a(NetworkResponse response) {
        // Serialize all decode on a global lock to reduce concurrent heap
        // usage.
        synchronized (sDecodeLock) {
            try {
                return decodeThumbnail(response);
            } catch (OutOfMemoryError e) {
                LogUtil.e("Caught OOM for %d byte image, url=%s", response.b.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    protected void a(Bitmap response) {
        // Hand the decoded bitmap to the listener.
        mListener.onResponse(response);
    }
}
