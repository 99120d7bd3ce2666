// Stand-in for the image loader SDK: only the members this project calls.
package com.taobao.phenix.intf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.taobao.phenix.intf.event.IPhenixListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ImageFailEvent;
import unnamed.ImageRequestContext;
import unnamed.ImageSuccessEvent;

/**
 * One load: fetch() reads the image from a file path, a file:// / content:// uri or an http(s)
 * url on a worker thread, decodes it, and calls the success or failure listener on the main thread.
 */
public class PhenixCreator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TAG_KEY = 0x7e0f0001;
    private final Phenix phenix;
    private final String url;
    private IPhenixListener<? super ImageSuccessEvent> succListener;
    private IPhenixListener<? super ImageFailEvent> failListener;
    private int placeholderResId;
    private int errorResId;
    private WeakReference<ImageView> target;

    PhenixCreator(Phenix phenix, String url) {
        this.phenix = phenix;
        this.url = url;
    }

    public PhenixCreator succListener(IPhenixListener<? super ImageSuccessEvent> listener) {
        succListener = listener;
        return this;
    }

    public PhenixCreator failListener(IPhenixListener<? super ImageFailEvent> listener) {
        failListener = listener;
        return this;
    }

    /** This loader keeps no memory cache, so every load already reads afresh. */
    public PhenixCreator skipCache() {
        return this;
    }

    public PhenixCreator placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public PhenixCreator error(int resId) {
        errorResId = resId;
        return this;
    }

    /**
     * Shows the placeholder, then the loaded image, or the error image when the load fails. The
     * view is tagged with the url, so a view reused for another url meanwhile keeps that one.
     */
    public PhenixTicket into(ImageView view) {
        target = new WeakReference<>(view);
        if (view != null) {
            view.setTag(TAG_KEY, url);
            if (placeholderResId != 0) {
                view.setImageResource(placeholderResId);
            }
        }
        return fetch();
    }

    private ImageView currentTarget() {
        ImageView view = target == null ? null : target.get();
        if (view == null || (url != null && !url.equals(view.getTag(TAG_KEY)))) {
            return null;
        }
        return view;
    }

    public PhenixTicket fetch() {
        final PhenixTicket ticket = new PhenixTicket(url, new ImageRequestContext());
        phenix.executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    bitmap = decode();
                    if (bitmap == null) {
                        error = "cannot decode " + url;
                    }
                } catch (IOException | RuntimeException e) {
                    error = e.toString();
                }
                final Bitmap result = bitmap;
                final String reason = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean cancelled = ticket.isCancelled();
                        ticket.setDone(true);
                        if (cancelled) {
                            return;
                        }
                        ImageView view = currentTarget();
                        if (result != null) {
                            BitmapDrawable d = phenix.context == null ? new BitmapDrawable(result)
                                    : new BitmapDrawable(phenix.context.getResources(), result);
                            if (view != null) {
                                view.setImageDrawable(d);
                            }
                            if (succListener != null) {
                                succListener.onHappen(new ImageSuccessEvent(url, ticket, d));
                            }
                        } else {
                            if (view != null && errorResId != 0) {
                                view.setImageResource(errorResId);
                            }
                            if (failListener != null) {
                                failListener.onHappen(new ImageFailEvent(url, ticket, reason));
                            }
                        }
                    }
                });
            }
        });
        return ticket;
    }

    private Bitmap decode() throws IOException {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try (InputStream in = open()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            unnamed.EncodedImageData data = unnamed.ImageLoaderInstance.instance().inspect(url, new unnamed.EncodedImageData(bytes.toByteArray(), bytes.size()));
            return BitmapFactory.decodeByteArray(data.bytes, 0, data.length);
        }
    }

    private InputStream open() throws IOException {
        String u = url.startsWith("//") ? "https:" + url : url;
        Uri uri = Uri.parse(u);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new FileInputStream(u);
        }
        if ("file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if ((ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme))
                && phenix.context != null) {
            return phenix.context.getContentResolver().openInputStream(uri);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        if (c.getResponseCode() / 100 != 2) {
            int code = c.getResponseCode();
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + u);
        }
        return c.getInputStream();
    }
}
