/*
 * Fetches the RSA public certificate used by RSAUtils_php, on its own thread. run posts a request
 * to the server and stores the returned time through CChelperToolUtil.setTime. It then compares
 * the server's checksum with the MD5 of the cached cert file. A mismatch deletes the file and
 * downloads a fresh copy before the key is loaded, while a match loads the cached file directly.
 * Outcomes are reported only through the listener, so callers set it before start().
 */
package com.zalnolio.smartsdk.rsacert;

import android.content.Context;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.FileDownloader;
import com.zalnolio.smartsdk.utils.HttpRequest2;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.RSAUtils_php;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: RsaCertLoader
 * @Description: 获取RSA证书
 */

public class RsaCertLoader extends Thread {
    /**
     * Used both to locate the external files directory and to initialise RSAUtils_php, so it must
     * stay valid until the callbacks have finished.
     */
    private Context context;
    private Listener listener;
    private Logger logger;

    /**
     * Each path through requestRsaCert ends in one call to one of these methods, made from
     * whichever thread HttpRequest2 or FileDownloader calls back on.
     */
    public interface Listener {
        void onSuccess();

        void onFailure();
    }

    public RsaCertLoader(Context context) {
        logger = Logger.getInstance();
        this.context = context;
    }

    /**
     * Returns this so the call can be chained with start(); passing null silences all reporting,
     * because every callback checks for null first.
     */
    public RsaCertLoader setListener(Listener listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }
        return this;
    }

    private void requestRsaCert() {
        HttpRequest2 httpRequest2 = new HttpRequest2("POST",
                "https://sdk-server.example/C2C/index.php/home/server/getCRIRSA",
                null, new HttpRequest2.HttpCallback() {
            @Override
            public void onHttpError(String message) {
                logger.d("onHttpError initRsaCert error message = " + message);
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onHttpComplete(final String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);

                    // optLong yields 0 when the field is missing, and that 0 is still handed to
                    // setTime.
                    long now = jsonObject.optLong("time");
                    CChelperToolUtil.setTime(now);

                    if (jsonObject.has("")) {
                        final String server = jsonObject.optString("");//证书MD5
                        final String url = jsonObject.optString("url");//下载地址

                        // The cached cert lives in the app's external files directory;
                        // initRSAPublicKey is called only after this file matches the server
                        // checksum or has just been downloaded.
                        final File file = new File(context.getExternalFilesDir(null), "cc_rsa_public.cert");
                        // An absent file and an unreadable digest both leave an empty digest,
                        // which will not equal a non-empty server checksum and so forces a
                        // download.
                        String fileMd5 = "";
                        if (file.exists()) {
                            fileMd5 = CChelperToolUtil.getFileMD5(file);
                            if (fileMd5 == null) {
                                fileMd5 = "";
                            }
                        }

                        logger.d("initRsaCert md5 = " + server + "" + fileMd5);
                        if (!server.equals(fileMd5)) {
                            // The old copy is removed before downloading, so a failed download
                            // leaves no cert file behind rather than the previous one.
                            file.delete();
                            String path = file.getPath();
                            FileDownloader fileDownloader = new FileDownloader(url, path, new FileDownloader.DownloadListener2() {
                                @Override
                                public void onDownloadSuccess(String message) {
                                    logger.d("download onSuccess");
                                    RSAUtils_php.initRSAPublicKey(context);
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }

                                @Override
                                public void onDownloadFailed(String message) {
                                    logger.d("download failed " + message);
                                    if (listener != null) {
                                        listener.onFailure();
                                    }
                                }
                            });

                            fileDownloader.send();
                        } else {
                            RSAUtils_php.initRSAPublicKey(context);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                    } else {
                        logger.d("onHttpComplete initRsaCert null");
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    logger.d("onHttpComplete initRsaCert failed");
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }
        });

        httpRequest2.send();
    }

    @Override
    public void run() {
        // Calling start() runs the request on this thread; a Thread can be started only once, so
        // each fetch needs a new loader.
        requestRsaCert();
    }
}
