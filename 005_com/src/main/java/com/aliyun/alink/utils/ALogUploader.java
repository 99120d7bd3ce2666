/*
 * Collects the device's current logcat dump, prefixed with the app version, and uploads it to a
 * log server with a per-upload path and an MD5 token. The two public send methods only queue a
 * LogUploadTask on a small executor, and only while a user is logged in. Each task builds its file
 * name, path and token in run(). It then either posts them as form fields through a request queue
 * and reports the outcome to the listener, or writes a hand-built multipart body over
 * HttpURLConnection, where the result is only logged.
 */
package com.aliyun.alink.utils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.android.avolley.RequestQueue;
import com.android.avolley.Response;
import com.android.avolley.VolleyError;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.AlinkConfig;
import unnamed.ParamStringRequest;
import unnamed.VolleyFactory;

public class ALogUploader {

    /**
     * Receives the outcome of a direct upload only; isSuccess is true just when the server's JSON
     * code equals "200", and code holds that code, "error" or the request error's message.
     */
    public interface IALogUploaderListener {
        void onResult(boolean isSuccess, String code, String fileName);
    }

    /**
     * Only its MD5 digest feeds into each token; the key text itself is never put in a request.
     */
    private final String signKey = "YOUR_SIGN_KEY";
    private final String nativeLogUrl = "https://logs.example/api/nativelog";
    private final String nativeFileLogUrl = "https://logs.example/api/nativefilelog";

    private RequestQueue requestQueue;
    private ScheduledThreadPoolExecutor executor = null;

    private IALogUploaderListener listener = null;

    public ALogUploader() {
        if (null == executor) {
            // A core size of two means at most two uploads run at once; further tasks wait in the
            // executor's queue.
            executor = new ScheduledThreadPoolExecutor(2);
        }
        requestQueue = VolleyFactory.newRequestQueue(AlinkApplication.getInstance());
    }

    public void setListener(IALogUploaderListener listener) {
        this.listener = listener;
    }

    public void sendCurLogcatByFile() {
        scheduleUpload(true);
    }

    public void sendCurLogcatDirect() {
        scheduleUpload(false);
    }

    /**
     * When no user is logged in the request is dropped silently and the listener hears nothing.
     */
    private void scheduleUpload(boolean byFile) {
        if (LoginBusiness.isLogin() && null != executor) {
            executor.execute(new LogUploadTask(byFile));
        }
    }

    /**
     * Each task keeps its own fileName, path and token, set in run() and read later by the request
     * callbacks and getParams, so concurrent uploads do not share these values.
     */
    class LogUploadTask implements Runnable {

        private boolean byFile = true;
        private String fileName;
        private String path;
        private String token;


        public LogUploadTask(boolean byFile) {
            this.byFile = byFile;
        }

        @Override
        public void run() {

            // The current time is cut to whole seconds by the /1000 before it is combined with
            // AlinkConfig.startTime, giving nick_userId_ followed by that value.
            fileName = LoginBusiness.getNick() + "_" + LoginBusiness.getUserId() + "_" + (AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis())/1000);
            path = "android/" + fileName + "_data";
            ALog.d("ALogUploader","sendCurLogcat(),path="+path);
            String strPH = md53(path);
            String strSK = md53(signKey);
            token = md53("alink://" + strPH + strSK);
            ALog.d("ALogUploader", "sendCurLogcat(),token="+token);

            if (byFile) {
                sendByFile2();
            } else {
                sendByRequest();
            }
        }

        /**
         * Sends path, token and content as POST form fields through the shared queue; the logcat
         * dump is taken inside getParams, so it is read when the request body is built, not when
         * run() executes.
         */
        private void sendByRequest() {

            // method 1 = POST
            ParamStringRequest request = new ParamStringRequest(1, nativeLogUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            ALog.d("ALogUploader", "response -> " + s);
                            try {
                                // A body that is not a JSON object, or any exception here, is
                                // reported as failure with code "error"; a missing code just
                                // compares unequal to "200".
                                com.alibaba.fastjson.JSONObject jo = JSON.parseObject(s);
                                String code = jo.getString("code");

                                if (null != listener) {
                                    listener.onResult("200".equals(code), code, fileName);
                                }
                            } catch (Exception ex) {
                                ALog.d("ALogUploader", "onResponse error");
                                if (null != listener) {
                                    listener.onResult(false, "error", fileName);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ALog.e("ALogUploader", volleyError.getMessage(), volleyError);
                            if (null != listener) {
                                // The reported code is whatever getMessage returns, which is null
                                // when the error carries no message.
                                listener.onResult(false, volleyError.getMessage(), fileName);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> p = new HashMap<String, String>();
                    p.put("path", path);
                    p.put("token", token);
                    p.put("content", getCurLogcat2());

                    return p;
                }
            };
            requestQueue.add(request);
        }

        /**
         * Builds the multipart/form-data body by hand: a path part, a token part, then the log as
         * a file part, closed by the boundary with a trailing "--". A random UUID boundary is
         * unlikely to occur inside the log text. Errors are only printed, and this path never
         * calls the listener.
         */
        private void sendByFile2() {
            String BOUNDARY = UUID.randomUUID().toString();
            String PREFIX = "--", LINEND = "\r\n";
            String MULTIPART_FROM_DATA = "multipart/form-data";
            String CHARSET = "utf-8";

            java.io.DataOutputStream dos = null;
            java.io.InputStream is = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(nativeFileLogUrl);
                conn = (HttpURLConnection) url.openConnection();
                // Three-second connect and read limits; a slow server ends in an exception caught
                // below, so the upload is dropped with only a stack trace.
                conn.setReadTimeout(3000);
                conn.setConnectTimeout(3000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Charset", CHARSET);
                conn.setRequestProperty("connection", "keep-alive");
                conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

                dos = new java.io.DataOutputStream(conn.getOutputStream());

                StringBuilder sb = new StringBuilder();
                // Each part is "--" plus boundary and CRLF, its header, an empty line, then the
                // value and CRLF.
                sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                sb.append("Content-Disposition:form-data;")
                        .append("name=\"").append("path").append("\"")
                        .append(LINEND).append(LINEND);
                sb.append(path).append(LINEND);

                sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                sb.append("Content-Disposition:form-data;")
                        .append("name=\"").append("token").append("\"")
                        .append(LINEND).append(LINEND);
                sb.append(token).append(LINEND);

                sb.append(PREFIX).append(BOUNDARY).append(LINEND);
                sb.append("Content-Type: text/plain; charset=" + CHARSET + " ;name=\"file\"; filename=\"test.txt\"")
                        .append("\"").append(LINEND).append(LINEND);

                dos.write(sb.toString().getBytes());

                String strLog = getCurLogcat2();
                // The log bytes follow the file part's headers directly; the closing delimiter
                // written next is what ends the part.
                dos.write(strLog.getBytes());

                dos.write((LINEND + LINEND).getBytes());
                // "--" + boundary + "--" marks the end of the whole multipart body.
                dos.write((PREFIX + BOUNDARY + PREFIX + LINEND).getBytes());
                dos.flush();

                int res = 0;
                // getResponseCode sends the request and waits for the status, which is only
                // logged; for a status of 400 or above getInputStream throws, and that lands in
                // the catch below.
                res = conn.getResponseCode();
                ALog.d("ALogUploader", "sendByFile(),response code:" + res);

                is = conn.getInputStream();
                StringBuffer sb1 = new StringBuffer();
                int ss;
                while ((ss = is.read()) != -1) {
                    sb1.append((char) ss);
                }
                ALog.e("ALogUploader", "sendByFile(),result : " + sb1.toString());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released first, then the streams; a failure while closing is
                // printed and ignored.
                try {
                    if (conn != null) { //断开连接
                        conn.disconnect();
                    }
                    if (null != dos) {
                        dos.close();
                    }
                    if (null != is) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "App Version = ..." followed directly by the log lines, each ending in "\n", with no
     * break before the first line. "-d" makes logcat dump the current buffer and exit, which lets
     * the read loop end, and "-v time" puts a timestamp on each line. If the command fails,
     * whatever was read so far, at least the version text, is returned.
     */
    private String getCurLogcat2() {
        StringBuilder sb = new StringBuilder();
        sb.append("App Version = " + AConfigure.getAppVersion());
        try {
            Process process = Runtime.getRuntime().exec("logcat -v time -d");

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (Exception e) {
            ALog.d("ALogUploader","getCurLogcat(),error,"+e);
        }
        return sb.toString();
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of s, 32 characters long, or an empty
     * string when hashing throws, for example on null input.
     */
    private String md53(String s) {
        MessageDigest digest = null;
        byte[] hashed = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            hashed = digest.digest(s.getBytes("UTF-8"));
        } catch (Exception e) {
            ALog.e("ALogUploader", "md5(): Exception: " + e.getMessage());
        }

        if (null == hashed) {
            return "";
        }

        StringBuilder sb = new StringBuilder(hashed.length * 2);
        for (byte b : hashed) {
            // toHexString drops leading zeros, so bytes below 0x10 get one added: 0x0A gives "0a",
            // while -1 masked to 255 gives "ff".
            if ((b & 0xFF) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }

        return sb.toString().toLowerCase();
    }

}
