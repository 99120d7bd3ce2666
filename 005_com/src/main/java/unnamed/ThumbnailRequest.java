package unnamed;

import android.graphics.Bitmap;

import com.alibaba.android.volley.Cache;
import com.alibaba.android.volley.ParseError;
import com.alibaba.android.volley.Request;
import com.alibaba.android.volley.Response;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.util.WXFileTools;

/**
 * 缩略图请求
 */
public class ThumbnailRequest extends Request<Bitmap> {
	/**
	 * Lock to guard for all access to the decoder 
	 * (to ensure that we only decode in a single thread).
	 */
	protected static final Object decodeLock = new Object();
    private String logTag = ThumbnailRequest.class.getSimpleName();

	private final Response.Listener<Bitmap> successListener;

	private final Bitmap.Config decodeConfig;

	/**
	 * Creates a new thumbnail request. The size arguments are not used; the
	 * thumbnail is produced by {@link BitmapOptionsUtils#getThumnailBitmap(byte[])}.
	 * 
	 * @param url URL of the image
	 * @param listener Listener to receive the decoded bitmap
	 * @param maxWidth unused
	 * @param maxHeight unused
	 * @param decodeConfig Bitmap config kept with the request
	 * @param errorListener Error listener
	 */
	public ThumbnailRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                            Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
		// The size arguments are not forwarded; the thumbnail size comes from BitmapOptionsUtils.
		super(0, url, errorListener);
		// Starts with a 30000 ms timeout, allows up to 3 retries and uses a backoff multiplier of
		// 2.
		setRetryPolicy(new DefaultRetryPolicy(30000, 3, 2f));
		this.successListener = listener;
		this.decodeConfig = decodeConfig;
	}

	@Override
	public Priority getPriority() {
		// LOW priority lets other requests in the same queue be served ahead of thumbnails.
		return Priority.LOW;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		// decodeLock is static, so thumbnail decodes from all instances run one at a time, which
		// limits peak bitmap memory.
		synchronized (decodeLock) {
			try {
				return decodeThumbnail(response);
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError becomes a ParseError, so the error listener hears of it and
				// the worker thread keeps running.
				VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
				return Response.error(new ParseError(e));
			}
		}
	}

	/**
	 * The real guts of parseNetworkResponse.
	 */
	private Response<Bitmap> decodeThumbnail(NetworkResponse response) {
		byte[] data = response.data;

        if (IMChannel.DEBUG) {
            LogUploader2.d(this.logTag + "@OriginalPic", "［缩略图］实际本地文件大小:" + WXFileTools.bytes2KOrM(data.length)
                    + "(" + data.length + "bytes)");
        }

		Bitmap bitmap =  BitmapOptionsUtils.getThumnailBitmap(data);

		Response<Bitmap> result;
		// A null result from the decoder is reported as a ParseError and nothing is cached.
		if (bitmap == null) {
			result = Response.error(new ParseError());
		} else {
			// The entry keeps the parsed header fields, and only the two expiry fields are
			// overridden below.
			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			// 缓存永不过期
			entry.d = Long.MAX_VALUE;
			entry.e = Long.MAX_VALUE;
			result = Response.success(bitmap, entry);
		}
		return result;
	}

	@Override
	protected void deliverResponse(Bitmap response) {
		successListener.onResponse(response);
	}
}
