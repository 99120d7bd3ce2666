/*
 * Batches formatted log lines and sends each full batch, encrypted and gzipped, as a multipart
 * HTTP POST from its own background thread. sendLog runs on the caller's thread: it adds text to
 * buffer and asks UploadController whether size, count and elapsed time call for a send, and if so
 * it posts the buffered text to the worker as message 1. The worker retries upload up to the
 * controller's retry count, then stops the controller and reports through ResponseSender. Once the
 * controller reports stopped, LogCache sends entries to files instead. pendingCount tracks batches
 * posted but not finished, and new batches are dropped when more than 8 are pending.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.tao.log.TLogInitializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RealtimeLogUploader {
    private static final String TAG = RealtimeLogUploader.class.getName();
    private String uploadUrl = "https://upload.example/push2.do";
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Incremented in sendLog and decremented by the worker, both under this object's lock.
     */
    private volatile int pendingCount = 0;
    /**
     * Set by the first sendLog with non-empty text, so initHandler runs once.
     */
    private boolean started = false;
    /**
     * 开始时间（用于最迟发送判断）
     */
    private long startTime = -1;
    /**
     * 消息个数
     */
    private int bufferedCount = 0;
    private StringBuilder buffer = new StringBuilder();
    private UploadController strategy = UploadController.getInstance();

    /**
     * Created on the first upload and reused afterwards; it is touched only on the worker thread.
     */
    private HttpClient httpClient;

    private RealtimeLogUploader() {

    }

    /**
     * Holder class, so the instance is built on the first getInstance call.
     */
    static class InstanceHolder {
        private static final RealtimeLogUploader instance = new RealtimeLogUploader();
    }

    public static RealtimeLogUploader getInstance() {
        return InstanceHolder.instance;
    }

    private void initHandler() {
        handlerThread = new HandlerThread("realtime-uploader", android.os.Process.THREAD_PRIORITY_LOWEST);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1: {
                    String content = (String)msg.obj;
                    // Uploads only while the controller is not stopped and its network condition
                    // holds.
                    if (!strategy.isStop() && strategy.isSatisfyNetworkCondition()) {
                        // Each attempt zips and encrypts the content again.
                        for (int i = 0; i < strategy.getRetryTimes(); i++) {
                            Log.i(TAG, "[realtimeupload] start sendLog ：" + i);
                            byte[] bytes = zip(content);
                            boolean result = upload(bytes);

                            Log.i(TAG, "[realtimeupload] the sendLog return is : " + result);
                            if (result) {
                                // The return skips the decrement at the end, so a successful batch
                                // is counted down once.
                                synchronized (RealtimeLogUploader.this) { pendingCount--; }
                                Log.i(TAG, "[realtimeupload] sendLog sucessed!");
                                return;
                            }

                        }

                        // Reached only after every retry failed; stopping the controller makes
                        // isRealTimeChannalOver true.
                        strategy.stop();
                        ResponseSender.sendResponse(12, "Three time retry failed", "9", strategy.getParams(), false,
                            null);
                    } else {
                        // Here the controller is stopped or the network condition fails. Only in
                        // the first case is a report sent; otherwise the batch is dropped
                        // silently.
                        if (strategy.isSatisfyNetworkCondition()) {
                            ResponseSender.sendResponse(12, "", "0", strategy.getParams(), true, null);
                            strategy.stop();
                        }
                    }

                    synchronized (RealtimeLogUploader.this) { pendingCount--; }
                    break;
                }
                default:
                }
            }

        };
    }

    public boolean isRealTimeChannalOver() {
        return strategy.isStop();
    }

    /**
     * Returns false only when a full batch was discarded; empty text returns true and is not
     * buffered.
     */
    public boolean sendLog(String message) {
        boolean ret = true;
        if (TextUtils.isEmpty(message)) {
            return ret;
        }
        // The first real message starts the worker thread and the batch timer.
        if (!started) {
            initHandler();
            started = true;
            startTime = System.currentTimeMillis();
        }

        long timeGap = System.currentTimeMillis() - startTime;
        // When the batch is full, the text already buffered is sent or dropped, and the current
        // message then starts the next batch.
        if (strategy.isFitToUpload(buffer.length(), bufferedCount, timeGap)) {
            // For example, with 9 batches pending the buffered text is discarded; with 8 it is
            // still sent.
            if (pendingCount > 8) {
                Log.e(TAG, "delete mseeage!");
                bufferedCount = 0;
                startTime = System.currentTimeMillis();
                buffer.setLength(0);
                ret = false;
            } else {
                Log.i(TAG, "send message");
                Message msg = Message.obtain();
                msg.what = 1;
                // Posts an immutable copy, so the buffer can be cleared right after.
                msg.obj = buffer.toString();
                handler.sendMessage(msg);

                synchronized (this) { pendingCount++; }
                buffer.setLength(0);
                bufferedCount = 0;
                startTime = System.currentTimeMillis();
            }
        }
        buffer.append(message);
        bufferedCount++;
        return ret;
    }

    /**
     * Builds a multipart form with appkey, appversion, platform, utdid and user fields plus the
     * bytes as a file part. Returns true only on HTTP 200; null bytes, any other status or any
     * exception give false.
     */
    private boolean upload(byte[] bytes) {
        boolean isSucess = false;
        if (null == bytes) {
            return isSucess;
        }
        HttpPost httpPost = new HttpPost(uploadUrl);
        // Waits at most 30000 ms for data on the socket.
        httpPost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
        String BOUNDARY = "****************fD4fH3gL0hK7aI6";
        httpPost.setHeader("Content-Type",
            new StringBuilder().append("multipart/form-data").append("; boundary=").append(BOUNDARY).toString());

        HttpResponse r = null;

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            String str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"appkey\"" + "\r\n"
                + "\r\n" + URLEncoder.encode(TLogInitializer.getAppkey(), "utf-8") + "\r\n";
            baos.write(str.getBytes());

            str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"appversion\"" + "\r\n"
                + "\r\n" + URLEncoder.encode(TLogInitializer.getAppVersion(), "utf-8") + "\r\n";
            baos.write(str.getBytes());

            str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"platform\"" + "\r\n"
                + "\r\n" + URLEncoder.encode("Android", "utf-8") + "\r\n";
            baos.write(str.getBytes());

            str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"utdid\"" + "\r\n"
                + "\r\n" + URLEncoder.encode(TLogInitializer.getUTDID(), "utf-8") + "\r\n";
            baos.write(str.getBytes());


            String userNick = TLogInitializer.getUserNick();
            str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"user\"" + "\r\n"
                + "\r\n" + URLEncoder.encode(TextUtils.isEmpty(userNick) ? "" : userNick, "utf-8") + "\r\n";
            baos.write(str.getBytes());

            str = "--" + BOUNDARY + "\r\n"
                + "Content-Disposition: form-data; name=\"content\"; filename=\"1.log\""
                + "\r\n" + "Content-Type: application/octet-stream" + "\r\n" + "\r\n";
            baos.write(str.getBytes());

            baos.write(bytes);
            baos.write("\r\n".getBytes());

            // The closing boundary ends with "--" to mark the last part.
            str = "--" + BOUNDARY + "--" + "\r\n";
            baos.write(str.getBytes());
            httpPost.setEntity(new ByteArrayEntity(baos.toByteArray()));

            if (httpClient == null) {
                httpClient = new DefaultHttpClient();
            }
            r = httpClient.execute(httpPost);

            if (r != null && r.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = r.getEntity();
                if (entity != null) {
                    String result = EntityUtils.toString(entity, HTTP.UTF_8);
                    Log.i(TAG, "[requestByHttpPost] sucessed and HttpPost result is ：" + result);
                }
                isSucess = true;
            } else {
                if (r != null) {
                    HttpEntity entity = r.getEntity();
                    if (entity != null) {
                        String result = EntityUtils.toString(entity, HTTP.UTF_8);
                        Log.i(TAG, "[requestByHttpPost] failed and HttpPost result is ：" + result);
                    }
                }

                Log.i(TAG, "[requestByHttpPost] HttpPost failed!");
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        } finally {
            if (baos != null) {
                try {
                    baos.close();

                } catch (IOException e) {
                }
            }
        }
        return isSucess;
    }

    /**
     * Encrypts the text's bytes (default charset) with LogUtils2.encryptNoB64, then gzips them.
     * Returns null if the input is null, encryption returns null or an IOException occurs.
     */
    public static final byte[] zip(String str) {
        if (str == null) {
            return null;
        }

        byte[] result = null;
        GZIPOutputStream gzip = null;

        ByteArrayOutputStream bos = null;
        try {
            byte[] strByte = LogUtils2.encryptNoB64(str.getBytes());
            if (strByte == null) {
                return null;
            }
            bos = new ByteArrayOutputStream();

            gzip = new GZIPOutputStream(bos);
            gzip.write(strByte);
            // finish writes the gzip trailer before the bytes are read, so the result is a
            // complete stream.
            gzip.finish();
            result = bos.toByteArray();

        } catch (IOException e) {
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }
}
