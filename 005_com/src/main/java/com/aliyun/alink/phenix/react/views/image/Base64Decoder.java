/*
 * Decodes base64 text into a Bitmap off the main thread and hands the result to a DecoderCallback.
 * A lazily created singleton owns one thread pool. decodeFromBase64 checks its input, then posts
 * to the main looper so that an AsyncTask can be started there on that pool. The task decodes in
 * doInBackground and reports on a decode error through onFailed on the worker thread, then in
 * onPostExecute through onSuccess on the main thread.
 */
package com.aliyun.alink.phenix.react.views.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Base64Decoder {

    private static Base64Decoder instance;

    /**
     * One core thread per available processor, so on a 4-processor device this is 4 and
     * maxPoolSize below is 4 * 2 + 1 = 9.
     */
    private static final int corePoolSize = Runtime.getRuntime().availableProcessors();
    private static final int maxPoolSize = corePoolSize * 2 + 1;

    private final ExecutorService executor;

    /**
     * Creates the shared decoder with double-checked locking, so calls made after instance is set
     * skip the lock.
     */
    public static Base64Decoder getInstance() {
        if (instance == null) {
            synchronized (Base64Decoder.class) {
                if (instance == null) {
                    instance = new Base64Decoder();
                }
            }
        }
        return instance;
    }

    private Base64Decoder() {
        // Threads above the core count are added only once the 128-slot queue is full, and they
        // stop after 30 seconds idle. When the queue is full and all maxPoolSize threads are busy,
        // the oldest queued task is dropped and its callback is never called.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128), new DecoderThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public void decodeFromBase64(final String base64, DecoderCallback callback) {
        if (callback == null) {
            callback.onFailed(new IllegalArgumentException("callback is null!!!"));
            return;
        }
        // Null or empty text is reported through onFailed on the calling thread before any task is
        // created.
        if (TextUtils.isEmpty(base64)) {
            callback.onFailed(new IllegalArgumentException("base64 image is empty!!!"));
            return;
        }

        // AsyncTask must be started from the main thread, so the task is created inside a
        // main-looper post; decoding is asynchronous even when the caller is already on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                new Base64DecodeTask(base64, callback).executeOnExecutor(executor);
            }
        });
    }

    /**
     * onSuccess can receive null, because BitmapFactory returns null for bytes that are not a
     * decodable image.
     */
    interface DecoderCallback {

        void onSuccess(Bitmap bitmap);

        void onFailed(Exception e);

    }

    /**
     * Names threads Base64Decoder-thread-1, -2 and so on, and forces each to be non-daemon at
     * normal priority; stack size 0 leaves the platform default.
     */
    class DecoderThreadFactory implements ThreadFactory {

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        private DecoderThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            group = (securityManager != null) ?
                    securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "Base64Decoder-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(group, runnable, namePrefix +
                    threadNumber.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }
    }

    class Base64DecodeTask extends AsyncTask<Void, Void, Bitmap> {

        private String base64Text;
        /**
         * The callback is read through this reference; the task also keeps a strong reference so
         * the callback stays reachable until the result is delivered.
         */
        private WeakReference<DecoderCallback> callbackRef;
        private final DecoderCallback callback;

        Base64DecodeTask(String base64Text, DecoderCallback callback) {
            this.base64Text = base64Text;
            this.callback = callback;
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            try {
                // Base64.decode throws IllegalArgumentException on bad padding, and the catch
                // below turns that into onFailed.
                byte[] data = Base64.decode(base64Text.getBytes("utf-8"), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                // Runs on the pool thread, not the main thread; bitmap stays null and
                // onPostExecute still follows.
                if (callbackRef.get() != null) {
                    callbackRef.get().onFailed(e);
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Delivered on the main thread; onSuccess gets null when decoding failed or produced
            // no image.
            if (callbackRef.get() != null) {
                callbackRef.get().onSuccess(bitmap);
            }
        }
    }

}
