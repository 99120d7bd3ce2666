/*
 * Fetches debug bundle information from a development server on the local network, turns it into a
 * BundleInfo describing the page to open, and keeps debug settings in SharedPreferences.
 * getBundleInfoAsync checks its input and the network, then starts BundleInfoFetchTask. The task
 * downloads the body off the main thread, parses it into a BundleInfoResponse on the main thread
 * and reports to the listener stored on the helper. The caller then passes that response to
 * handleBundleInfo, which picks the "2.0" builder or the version 1 builder. The static methods
 * read and write the debug host, the bone debug ip and the plugin environment.
 */
package com.aliyun.alink.alirn.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConvertUtils;
import unnamed.RnUtils;

public class BoneDevHelper {

    /**
     * Shared by every fetch of this helper: each accepted call replaces it, so a task still
     * running reports to the most recent listener.
     */
    OnBondBundleInfoGetListener listener;

    /**
     * An empty address or a missing network is reported at once on the calling thread, with a null
     * exception. This happens before the listener field is replaced or any task starts.
     */
    public void getBundleInfoAsync(Context pContext, String pIpAddress, OnBondBundleInfoGetListener pListener) {
        if(TextUtils.isEmpty(pIpAddress)){
            pListener.onError("ip address is empty", null);
            return;
        }

        if (!RnUtils.isNetworkAvailable(pContext)) {
            pListener.onError("network unavailable", null);
            return;
        }

        listener = pListener;

        // The address fills both the host, on port 8081, and the ip query value, so callers pass a
        // bare host without scheme or port.
        String url = String.format(Locale.ENGLISH, "http://%s:8081/boneDebugUrl?platform=android&ip=%s", pIpAddress, pIpAddress);
        new BundleInfoFetchTask().execute(new String[]{url});
    }

    /**
     * Returns null for a null response, null data, a code other than "200", or a version that is
     * not a string. A non-"200" code also shows the server's message as a toast, so the Context
     * must be able to show UI. handleResponse always stores version as a string, so a missing
     * version arrives as "" and takes the version 1 path.
     */
    public BundleInfo handleBundleInfo(Context pContext, BundleInfoResponse pResponse) {
        BundleInfo result = null;
        if (pResponse == null) {
            return result;
        } else if (pResponse.data == null) {
            return result;
        }

        if (!"200".equalsIgnoreCase(pResponse.code)) {
            Toast.makeText(pContext, (String) pResponse.data.get("message"), Toast.LENGTH_SHORT).show();
            return result;
        }

        if (pResponse.data.get("version") instanceof String) {
            String version = (String) pResponse.data.get("version");
            Map<String, Object> data = pResponse.data;
            if ("2.0".equalsIgnoreCase(version)) {
                result = buildV2BundleInfo(data);
            } else {
                result = buildV1BundleInfo(data);
            }
        }

        return result;
    }

    /**
     * Needs a string url; without one the do/while(false) breaks out and null is returned. config
     * is nested under "bone-mobile-config", while params keys are merged flat afterwards, so a
     * param with that same name replaces the nested config.
     */
    BundleInfo buildV2BundleInfo(Map<String, Object> data) {
        BundleInfo result = null;
        Bundle extra = new Bundle();
        do {
            if (!(data.get("url") instanceof String)) {
                break;
            }

            String secondaryUrl = (String) data.get("url");
            // configId may be absent, in which case it is formatted into the URL as an empty
            // value.
            String configId = data.get("configId") instanceof String ? (String) data.get("configId") : "";

            if (data.get("config") instanceof JSONObject) {
                JSONObject config = (JSONObject) data.get("config");
                try {
                    Bundle configBundle = ConvertUtils.JSONObject2Bundle(config);
                    extra.putBundle("bone-mobile-config", configBundle);
                } catch (JSONException pE) {
                    // A failed conversion drops only this part; the BundleInfo is still built from
                    // the url.
                    pE.printStackTrace();
                }
            }

            if (data.get("params") instanceof JSONObject) {
                JSONObject params = (JSONObject) data.get("params");
                try {
                    Bundle paramsBundle = ConvertUtils.JSONObject2Bundle(params);
                    extra.putAll(paramsBundle);
                } catch (JSONException pE) {
                    pE.printStackTrace();
                }
            }

            // Uri.encode escapes the whole secondary url so it fits in one query value; for
            // example, "a/b c" becomes "a%2Fb%20c". configId is inserted unencoded.
            String rnUrl = String.format(Locale.ENGLISH, "https://plugin-host.example/page/react?url=%s&configId=%s", Uri.encode(secondaryUrl), configId);

            result = new BundleInfo();
            result.version = "2.0";
            result.url = rnUrl;
            result.extras = extra;
        } while (false);

        return result;
    }

    /**
     * Version 1 keeps config and params as raw strings under "extraConfig" and "extraParams"
     * instead of converting them into bundles.
     */
    BundleInfo buildV1BundleInfo(Map<String, Object> data) {
        BundleInfo result = null;
        Bundle extra = new Bundle();
        do {
            if (!(data.get("url") instanceof String)) {
                break;
            }

            String primaryUrl = (String) data.get("url");

            if (data.get("config") instanceof String) {
                extra.putString("extraConfig", (String) data.get("config"));
            }

            if (data.get("params") instanceof String) {
                extra.putString("extraParams", (String) data.get("params"));
            }

            String rnUrl = primaryUrl.replaceFirst("http://", "react://");

            result = new BundleInfo();
            result.version = "1.0";
            result.url = rnUrl;

            result.extras = extra;
        } while (false);

        return result;
    }

    /**
     * Stores "ip:port" in the default shared preferences; for example, "devbox" and 8081 give
     * "devbox:8081". apply writes asynchronously.
     */
    public static void setDebugServerAndPort(Context mContext, String ip, int port) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("debug_http_host", ip + ":" + port);
        editor.apply();
    }

    public static void saveBoneDebugServer(Context mContext, String value) {
        SharedPreferences sp = mContext.getSharedPreferences("bone_mobile_debug", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bone_debug_ip", value);
        editor.apply();
    }

    /**
     * Returns "" when nothing has been saved under the file and key that saveBoneDebugServer
     * writes.
     */
    public static String readBoneDebugServer(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("bone_mobile_debug", mContext.MODE_PRIVATE);
        return sp.getString("bone_debug_ip", "");
    }

    /**
     * Only "release" or "test", in any letter case, is stored; any other value, null included,
     * returns without writing. The value keeps its original case, so "TEST" is saved as "TEST".
     */
    public static void savetPluginEnv(Context mContext, String value) {
        String tempValue = "";
        if ("release".equalsIgnoreCase(value)) {
            tempValue = "release";
        }

        if ("test".equalsIgnoreCase(value)) {
            tempValue = "test";
        }

        if (TextUtils.isEmpty(tempValue)) {
            return;
        }

        SharedPreferences sp = mContext.getSharedPreferences("bone_mobile_debug", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bone_plugin_env", value);
        editor.apply();
    }

    /**
     * The default is checked the same way: "test" or "release" in any case is used as given, and
     * anything else, null included, falls back to "release". A stored value always takes
     * precedence over the default.
     */
    public static String readPluginEnv(Context mContext, String defValue) {
        String tempValue = "release";
        if ("test".equalsIgnoreCase(defValue)) {
            tempValue = defValue;
        }

        if ("release".equalsIgnoreCase(defValue)) {
            tempValue = defValue;
        }

        SharedPreferences sp = mContext.getSharedPreferences("bone_mobile_debug", mContext.MODE_PRIVATE);
        return sp.getString("bone_plugin_env", tempValue);
    }

    /**
     * A raw AsyncTask: doInBackground receives the one-element url array, and onPostExecute hands
     * the body, or null on failure, to handleResponse on the main thread. The exception field
     * carries a failure from the background step over to the main-thread step.
     */
    class BundleInfoFetchTask extends AsyncTask {

        Exception exception;

        @Override
        protected Object doInBackground(Object[] objects) {
            return downloadBundleInfo((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResponse((String) o);
        }

        protected String downloadBundleInfo(String... params) {
            String url = params[0];
            String result = null;
            InputStream in = null;
            BufferedInputStream bis = null;

            try {
                URLConnection urlConn = new URL(url).openConnection();
                // Connecting and each blocking read give up after 5 seconds; a timeout lands in
                // the catch and leaves result null.
                urlConn.setConnectTimeout(5000);
                urlConn.setReadTimeout(5000);
                urlConn.connect();

                int contentLen = 0;
                int totalLen = 0;
                byte[] buf = null;
                in = urlConn.getInputStream();
                bis = new BufferedInputStream(in);
                contentLen = urlConn.getContentLength();
                // With unknown length the body is read into a 10 KB buffer that is doubled
                // whenever it fills, until read reaches -1.
                if (contentLen <= 0) {
                    final int BUFF_LEN = 10 * 1024;
                    buf = new byte[BUFF_LEN];
                    int read = 0;
                    while ((read = bis.read(buf, totalLen, buf.length - totalLen)) >= 0) {
                        totalLen += read;
                        if (totalLen == buf.length) {
                            buf = Arrays.copyOf(buf, buf.length * 2);
                        }
                    }
                } else {
                    buf = new byte[contentLen];
                    // A read returning -1 before contentLen bytes arrive ends the loop with the
                    // bytes read so far.
                    while (totalLen < contentLen) {
                        int read = bis.read(buf, totalLen, contentLen - totalLen);
                        if (read < 0) {
                            break;
                        }
                        totalLen += read;
                    }
                }
                // Only the first totalLen bytes are decoded as UTF-8, so unused buffer space is
                // ignored. For example, 15000 bytes of unknown length grow the buffer from 10240
                // to 20480, and the string is built from the first 15000.
                result = new String(buf, 0, totalLen, "utf-8");
            } catch (Exception pE) {
                exception = pE;
            } finally {
                // A failure while closing is recorded too, and handleResponse then reports it
                // through onError even when the body parsed.
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception pE) {
                    exception = pE;
                }
            }
            return result;

        }

        /**
         * A null body reports the download exception. Otherwise code and data are parsed, and
         * "data" is required: without it getJSONObject throws, and the failure is reported as a
         * parse error. The map always holds "version" ("" if absent) plus the fields added by the
         * version-specific helper.
         */
        protected void handleResponse(String response) {
            super.onPostExecute(response);

            if (listener == null) {
                return;
            }

            if (response == null) {
                listener.onError("exception happen when request", exception);
                return;
            }

            BundleInfoResponse result = new BundleInfoResponse();
            try {
                JSONObject resJson = new JSONObject(response);
                result.code = resJson.optString("code");

                Map<String, Object> data = new HashMap<>(2);

                JSONObject dataJson = resJson.getJSONObject("data");
                String version = dataJson.optString("version", "");
                data.put("version", version);

                if ("2.0".equalsIgnoreCase(version)) {
                    putV2Fields(data, dataJson);
                } else {
                    putV1Fields(data, dataJson);
                }

                result.data = data;
            } catch (Exception pE) {
                exception = pE;
            }

            if (exception != null) {
                listener.onError("exception happen when parse data", exception);
            } else {
                listener.onSuccess(result);
            }
        }

        /**
         * Every field stays a string and empty ones are skipped, so an absent key and "" look the
         * same downstream.
         */
        void putV1Fields(Map<String, Object> pData, JSONObject pJson) {
            String url = pJson.optString("url");
            String message = pJson.optString("message");
            String config = pJson.optString("config");
            String params = pJson.optString("params");

            if(!TextUtils.isEmpty(url)){
                pData.put("url",url);
            }
            if(!TextUtils.isEmpty(message)){
                pData.put("message",message);
            }

            if(!TextUtils.isEmpty(config)){
                pData.put("config",config);
            }

            if(!TextUtils.isEmpty(params)){
                pData.put("params",params);
            }
        }

        /**
         * "cid" is stored as "configId". config and params are kept only as JSONObject:
         * optJSONObject gives null for a missing or non-object value, and such fields are left
         * out.
         */
        void putV2Fields(Map<String, Object> pData, JSONObject pJson) {
            String url = pJson.optString("url");
            String message = pJson.optString("message");
            String cid = pJson.optString("cid");
            JSONObject config = pJson.optJSONObject("config");
            JSONObject params = pJson.optJSONObject("params");

            if(!TextUtils.isEmpty(url)){
                pData.put("url",url);
            }

            if(!TextUtils.isEmpty(message)){
                pData.put("message",message);
            }

            if(!TextUtils.isEmpty(cid)){
                pData.put("configId",cid);
            }

            if(config != null){
                pData.put("config",config);
            }

            if(params != null){
                pData.put("params",params);
            }
        }

    }

    public static class BundleInfo {
        public String version;
        public String url;
        public Bundle extras;
    }

    /**
     * code stays a string and handleBundleInfo compares it with "200"; data holds the keys set by
     * handleResponse.
     */
    public static class BundleInfoResponse {
        public String code;
        public Map<String, Object> data;
    }

    public interface OnBondBundleInfoGetListener {
        void onSuccess(BundleInfoResponse pResponse);

        void onError(String pDesc, Exception pException);
    }
}
