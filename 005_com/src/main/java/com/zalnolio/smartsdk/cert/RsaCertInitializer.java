/*
 * Fetches, on its own thread, a server response that carries a time value and the expected MD5 and
 * download URL of an RSA public-key certificate. It then makes sure the local copy in the app's
 * external files directory matches before loading the key through RSAUtils_php.initRSAPublicKey.
 * Callers set a CertCallback with setListener before calling start(). Each branch shown here ends
 * in one onSuccess or onFailure call, or in a log line only when no listener is set.
 */
package com.zalnolio.smartsdk.cert;

import android.content.Context;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;
import com.zalnolio.smartsdk.utils.HttpDownloader;
import com.zalnolio.smartsdk.utils.HttpRequest2;
import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.RSAUtils_php;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RsaCertInitializer extends Thread {
    
    private Logger logger = Logger.getInstance();
    /**
     * Optional: every result path checks it for null, so without a listener the outcome is only
     * logged.
     */
    private CertCallback listener;
    private Context context;
    
    public RsaCertInitializer(Context context) {
        this.context = context;
    }
    
    public interface CertCallback {
        void onSuccess();
        void onFailure();
    }
    
    /**
     * Returns this so it can be chained between the constructor and start(); set it before
     * start(), because the HTTP callbacks read the field only when they fire.
     */
    public RsaCertInitializer setListener(CertCallback listener) {
        if (this.listener != listener) {
            this.listener = listener;
        }
        return this;
    }
    
    /**
     * All further work happens in the HttpRequest2 callbacks rather than after send() returns, so
     * this method itself produces no result.
     */
    private void initRsaCert() {
        HttpRequest2 request = new HttpRequest2("POST",
                "https://api.example/C2C/index.php/home/server/getCRIRSA", null, new HttpRequest2.Callback2() {
                    
                    @Override
                    public void onHttpError(String msg) {
                        logger.d("onHttpError initRsaCert error message = " + msg);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                    
                    @Override
                    public void onHttpComplete(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Stores the server time before anything else; optLong yields 0 when
                            // the field is absent.
                            CChelperToolUtil.setTime(json.optLong("time"));
                            // A response without an md5 key falls to the else branch and counts as
                            // failure.
                            if (json.has("md5")) {
                                String md5 = json.optString("md5");
                                String url = json.optString("url");
                                // locMd5 stays empty when the file is absent or its hash comes
                                // back null, so any non-empty server MD5 then forces a download.
                                String locMd5 = "";
                                File rsaFile = new File(context.getExternalFilesDir(null), "cc_rsa_public.cert");
                                
                                if (rsaFile.exists()) {
                                    locMd5 = CChelperToolUtil.getFileMD5(rsaFile);
                                    if (locMd5 == null) {
                                        locMd5 = "";
                                    }
                                }
                                logger.d("initRsaCert md5 = " + md5 + ", locMd5 = " + locMd5);
                                // Download the certificate again when the local copy does not match the server's MD5
                                if (!md5.equals(locMd5)) {
                                    // The old file is removed first so HttpDownloader writes a
                                    // fresh copy to the same path that initRSAPublicKey later
                                    // reads.
                                    rsaFile.delete();
                                    String filePath = rsaFile.getPath();
                                    HttpDownloader downloader = new HttpDownloader(url, filePath, new HttpDownloader.DownloadCallback() {
                                        
                                        @Override
                                        public void onSuccess(String response) {
                                            logger.d("download onSuccess");
                                            // The key is loaded only after the download reports
                                            // success, so it comes from the new file.
                                            RSAUtils_php.initRSAPublicKey(context);
                                            if (listener != null) {
                                                listener.onSuccess();
                                            }
                                        }
                                        
                                        @Override
                                        public void onError(String msg) {
                                            logger.d("download failed " + msg);
                                            if (listener != null) {
                                                listener.onFailure();
                                            }
                                        }
                                    });
                                    downloader.send();
                                } else {
                                    // The local file already matches the server MD5, so the key is
                                    // loaded from it without downloading.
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
                            // Malformed JSON is reported to the listener as a failure instead of
                            // propagating out of the callback.
                            e.printStackTrace();
                            logger.d("onHttpComplete initRsaCert failed");
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    }
                });
        request.send();
    }
    
    @Override
    public void run() {
        initRsaCert();
    }
    
}
