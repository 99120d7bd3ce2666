/*
 * Fetches an image with a GET and turns the response bytes into a thumbnail bitmap for a
 * Volley-style request queue. The network side calls parseNetworkResponse, which holds a shared
 * lock while decodeResponse builds the bitmap and a cache entry. The parsed bitmap later reaches
 * the listener through deliverResponse. A failed decode or an out-of-memory error becomes a
 * ParseError instead of a result.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.Cache;
import com.alibaba.android.volley.ParseError;
import com.alibaba.android.volley.Request;
import com.alibaba.android.volley.Response;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.util.WXFileTools;
import com.pnf.dex2jar3;

/**
 * Low-priority request that decodes the response into a thumbnail bitmap.
 */
public class BitmapRequest extends Request<Bitmap> {

    /**
     * Static, so every instance shares one lock and decodes never run in parallel, which limits
     * peak bitmap memory.
     */
    protected static final Object lock = new Object();

    /**
     * Listener to call when a response is received.
     */
    private final Response.Listener<Bitmap> listener;

    private final Bitmap.Config decodeConfig;
    private String tag = BitmapRequest.class.getSimpleName();

    public BitmapRequest(String url, Response.Listener<Bitmap> listener,
                         int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
                         Response.ErrorListener errorListener) {
        super(0, url, errorListener); // GET
        // Passes a 30000 ms timeout, three retries and a multiplier of 2.
        setRetryPolicy(
                new DefaultRetryPolicy(
                        30000,
                        3, // retry three times
                        2f));
        this.listener = listener;
        this.decodeConfig = decodeConfig;
    }

    @Override
    public Priority getPriority() {
        // LOW lets queued requests of higher priority be dispatched ahead of thumbnails.
        return Priority.LOW;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // Serialize all decoding on a global lock.
        synchronized (lock) {
            try {
                return decodeResponse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s",
                        response.b.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * Decodes the response data into a thumbnail bitmap.
     */
    private Response<Bitmap> decodeResponse(NetworkResponse response) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        byte[] data = response.b;
        if (IMChannel.a_4) {
            LogUtils.d(tag + "@OriginalPic",
                    "［缩略图］实际本地文件大小:"
                            + WXFileTools.bytes2KOrM(data.length) + "("
                            + data.length + "bytes)");
        }
        Bitmap bitmap = BitmapUtils2.getThumnailBitmap(data);
        // A null from the decoder means the bytes did not give a usable image.
        if (bitmap == null) {
            return Response.error(new ParseError());
        } else {
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            // 缓存都设成永不过期
            entry.d = Long.MAX_VALUE;
            entry.e = Long.MAX_VALUE;
            return Response.success(bitmap, entry);
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }

}
