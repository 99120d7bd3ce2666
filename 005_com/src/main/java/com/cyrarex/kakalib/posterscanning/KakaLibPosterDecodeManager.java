/*
 * Runs a poster-recognition flow: decodePoster saves the image and extracts a feature string on a
 * shared background executor, posts that string to a remote search API and turns the JSON reply
 * into a KakaLibScanningModel. The loading dialog is shown before the task starts, and cancelling
 * it sets the volatile cancelled flag; the worker checks that flag between steps, and the
 * UI-thread result handler checks it again. The inProgress flag admits one scan at a time and is
 * cleared on each outcome that reaches deliverResult. A match opens
 * KakaLibPosterScanningResActivity with the model as an extra. No match shows a not-matched
 * dialog, and dismissing that dialog reports failure to the callback.
 */
package com.cyrarex.kakalib.posterscanning;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.taobao.apirequest.ApiProperty;
import android.taobao.apirequest.ApiRequestMgr;
import android.taobao.apirequest.ApiResponse;
import android.taobao.apirequest.ApiResult;
import android.taobao.apirequest.TaoApiRequest;

import com.cyrarex.kaka.posterscanning.KakaPosterScanningEngine;
import com.cyrarex.kakalib.common.executor.AsyncTaskExecInterface;
import com.cyrarex.kakalib.views.IKaDialogCallback;
import com.cyrarex.kakalib.views.KakaLibLoadingDialogFragment;
import com.cyrarex.kakalib.views.KakaLibPosterNotMatchDialogFragment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncTaskExecFactory;
import unnamed.DeviceInfo7;
import unnamed.HuoYanLog;
import unnamed.MTopApiHelper;

public final class KakaLibPosterDecodeManager {

    /**
     * Receives scan outcomes; posterScanFailed is called after a user cancel or after the
     * not-matched dialog is dismissed.
     */
    public interface KakaLibPosterCallback {
        void posterScanFailed();

        void posterScanResultPageHasStart();
    }

    /**
     * Static, so every manager instance shares one executor, which getExecutor creates on first
     * use.
     */
    private static AsyncTaskExecInterface executor;
    private boolean inProgress;
    /**
     * Volatile because the loading dialog's onCancel writes it on the UI thread while scanPoster
     * reads it on the worker thread.
     */
    private volatile boolean cancelled;

    private KakaLibPosterCallback callback;
    private KakaLibLoadingDialogFragment loadingDialog;

    /**
     * Serves as the Context for the files directory, the API request, both dialogs and the result
     * activity launch.
     */
    FragmentActivity activity;

    public KakaLibPosterDecodeManager(FragmentActivity activity, KakaLibPosterCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private static AsyncTaskExecInterface getExecutor() {
        if (executor == null) {
            executor = new AsyncTaskExecFactory().build();
        }
        return executor;
    }

    /**
     * A null task is ignored; the task takes no inputs, so an empty Void array is passed.
     */
    private void execute2(DecodeTask<?> decodeTask) {
        if (decodeTask == null) {
            return;
        }

        getExecutor().execute(decodeTask, new Void[0]);
    }

    /**
     * Subclasses supply only decode(); scanPoster casts its result to String before sending it, so
     * decode must return a String.
     */
    abstract class DecodeTask<T> extends AsyncTask<Void, Exception, KakaLibScanningModel> {

        @Override
        protected KakaLibScanningModel doInBackground(Void... voidsArray) {
            return scanPoster(voidsArray);
        }

        @Override
        protected void onPostExecute(KakaLibScanningModel rawResult) {
            deliverResult(rawResult);
        }

        @Override
        protected void onProgressUpdate(Exception... exceptionArray) {
            reportProgress(exceptionArray);
        }

        /**
         * Decodes the poster and requests the matching scanning result.
         *
         * @param voids unused
         * @return the scanning result, or null when cancelled or nothing matched
         */
        protected KakaLibScanningModel scanPoster(Void... voids) {
            // The cancel flag is checked before and after decode, the slow step, so a cancel
            // during decoding skips the network request; AsyncTask's own isCancelled is checked as
            // well. Any exception is logged and yields null.
            try {
                if (cancelled) {
                    return null;
                }
                T data = decode();
                if (cancelled) {
                    return null;
                }

                if (data != null) {
                    return isCancelled() ? null : syncGetPostMessage(activity, (String) data);
                }
            } catch (Exception e) {
                HuoYanLog.Loge("DefaultDecodeTask", "decode()error" + e.getLocalizedMessage());
            }
            return null;
        }

        protected void reportProgress(Exception... errors) {
            super.onProgressUpdate(errors);
        }

        protected void deliverResult(KakaLibScanningModel result) {
            // Cancel wins over a result: even a non-null model is dropped if the user cancelled
            // meanwhile. A null result without a cancel is treated as no match.
            super.onPostExecute(result);
            if (cancelled) {
                if (callback != null) {
                    callback.posterScanFailed();
                }
                dismissLoadingDialog();
                inProgress = false;
            } else if (result == null) {
                showNotMatchDialog();
            } else {
                dismissLoadingDialog();
                inProgress = false;

                Intent intent = new Intent(activity, KakaLibPosterScanningResActivity.class);
                // The result activity must read the model under the key "kakaPosterScanningModel".
                intent.putExtra("kakaPosterScanningModel", result);
                activity.startActivity(intent);
            }
        }

        /**
         * Extracts the poster feature to send to the server.
         *
         * @return the decoded feature, or null if none
         */
        public abstract T decode();
    }

    /**
     * decode poster
     *
     * @param data poster image data
     * @return false if a decode is already in progress
     */
    public boolean decodePoster(final byte[] data, final int offset, final int len) {
        // A second call while a scan is running returns false and leaves the running scan and its
        // dialog untouched.
        if (inProgress) {
            return false;
        }

        inProgress = true;
        // Reset so that a cancel from an earlier scan does not abort this one.
        cancelled = false;

        // Shown before the task starts, so a cancel is possible as soon as work begins.
        showLoadingDialog();

        DecodeTask<String> decodeTask = new DecodeTask<String>() {
            @Override
            public String decode() {
                // Runs on the worker thread: it replaces any earlier postBg.jpg in the app's files
                // directory with the new image bytes, then computes the feature from the len bytes
                // starting at offset.
                File postFile = new File(activity.getFilesDir().getPath(),
                    "postBg.jpg");
                if (postFile.exists() && postFile.isFile()) {
                    postFile.delete();
                }
                DeviceInfo7.saveFile(data, postFile);
                return KakaPosterScanningEngine.getPosterFeature(data, offset, len);
            }
        };

        execute2(decodeTask);
        return true;
    }

    private void showLoadingDialog() {
        if (activity != null) {
            // The new dialog replaces the stored reference; the tag "loadding" lets
            // dismissLoadingDialog find it again if the reference is null.
            loadingDialog = KakaLibLoadingDialogFragment.newInstance();
            loadingDialog.setKaCallback(new IKaDialogCallback() {

                @Override
                public void onDismiss() {

                }

                @Override
                public void onCancel() {
                    // Only sets the flag; the background task keeps running until its next check,
                    // and deliverResult then takes the cancel branch.
                    cancelled = true;
                }
            });
            loadingDialog.show(activity.getSupportFragmentManager(), "loadding");
        }
    }

    private void dismissLoadingDialog() {
        if (activity != null) {
            // Falls back to a lookup by tag when no reference is held, so a dialog still attached
            // to the fragment manager can be dismissed.
            if (loadingDialog == null) {
                loadingDialog = (KakaLibLoadingDialogFragment) activity
                    .getSupportFragmentManager().findFragmentByTag("loadding");
            }
            if (loadingDialog != null) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                // throw once the activity has saved its state.
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }

    private void showNotMatchDialog() {
        // Cleared before the dialog appears, so a new scan may start even while the not-matched
        // dialog is on screen.
        inProgress = false;
        dismissLoadingDialog();
        if (activity != null) {
            KakaLibPosterNotMatchDialogFragment dialog = KakaLibPosterNotMatchDialogFragment
                .newInstance();
            dialog.setKaCallback(new IKaDialogCallback() {
                @Override
                public void onDismiss() {
                    // Failure is reported only when the user dismisses the not-matched dialog, not
                    // when it is shown.
                    if (callback != null) {
                        callback.posterScanFailed();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(activity.getSupportFragmentManager(),
                "PosterNotMath");
        }
    }

    /**
     * synSend Post Message To Get Scanning Result
     *
     * @param rawResult raw data scanning
     */
    public static KakaLibScanningModel syncGetPostMessage(Context context, String rawResult) {
        // Blocks the calling thread, so it must run off the UI thread, as DecodeTask does. It
        // builds a request for API "mtop.etao.kaka.poster.search" version "1.0" with the feature
        // as the "content" parameter, sends the request's query string as a form-encoded POST, and
        // returns null if the body is null or at most one byte long or the reply yields no model.
        KakaLibScanningModel res = null;

        TaoApiRequest apiRequest = MTopApiHelper.getCommonApiRequest(context, "mtop.etao.kaka.poster.search",
            "1.0");
        apiRequest.addDataParam("content", rawResult);
        ApiProperty property = new ApiProperty();

        byte[] data = generatePostByte(apiRequest, MTopApiHelper.apiQueryUrl);
        if (data != null && data.length > 1) {
            property.setPost(true);
            property.setPostData(data);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            property.setConnectionHeader(headers);
            HuoYanLog.Logd("_p", "sync req start...");

            // The body was built from MTopApiHelper.apiQueryUrl, but the POST goes to this fixed
            // endpoint; only the query part of the built URL is used.
            ApiResult posterRes = ApiRequestMgr.getInstance().syncConnect(
                "http://api.m.taobao.com/rest/api3.do", property);
            res = parsePosterApiResult(posterRes);
        }
        return res;
    }

    public static byte[] generatePostByte(TaoApiRequest request, String apiQueryUrl) {
        byte[] postData = null;
        String paramStr;
        String url = request.generalRequestUrl(apiQueryUrl);

        // the query string becomes the POST body
        paramStr = url.substring(url.indexOf("?") + 1);
        try {
            // If encoding fails, postData stays null, and syncGetPostMessage then sends nothing.
            postData = paramStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return postData;
    }

    /**
     * Parses the poster search response into a scanning model.
     *
     * @param posterRes raw api result
     */
    public static KakaLibScanningModel parsePosterApiResult(ApiResult posterRes) {
        // Decodes the raw bytes as UTF-8 and lets ApiResponse parse the envelope; only a
        // successful response carrying a data object reaches the JSON overload. A null result or
        // empty bytes gives null.
        KakaLibScanningModel result = null;

        if (posterRes != null) {
            String data = null;
            if (posterRes.bytedata != null && posterRes.bytedata.length >= 1) {
                try {// try to parse by UTF-8
                    data = new String(posterRes.bytedata, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    HuoYanLog.Logd("cm_", "err: " + e1.toString());
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HuoYanLog.Logd("_p", "poster req resp str: " + data);
                ApiResponse apiResponse = new ApiResponse().parseResult(data);

                if (apiResponse.success && apiResponse.data != null) {
                    KakaLibScanningModel tempResult = apiResponse.data == null ? null
                        : parsePosterApiResult(apiResponse.data);
                    if (tempResult != null) {
                        result = tempResult;
                    }
                }
            }
        }
        return result;
    }

    /**
     * parse poster resp json into a scanning model
     */
    private static KakaLibScanningModel parsePosterApiResult(JSONObject respJson) {
        // Expects a "card" object holding an int "cardNo" and a "content" string that itself holds
        // JSON with imgId, title and an optional actionList. A missing required key makes org.json
        // throw, and the method returns null.
        KakaLibScanningModel model = null;
        try {
            JSONObject matchRes = null;
            if (!respJson.isNull("card")) {
                HuoYanLog.Logd("_p", "starting to parse poster scanning json");
                matchRes = respJson.getJSONObject("card");
                if (matchRes != null) {
                    model = new KakaLibScanningModel();
                    model.shouldUnzipFromJson = false;
                    // The model keeps the whole response JSON as text, besides the fields parsed
                    // below.
                    model.json = respJson.toString();
                    model.cardNumber = matchRes.getInt("cardNo");
                    // "content" is a JSON document encoded as a string inside the card, so it is
                    // parsed a second time.
                    JSONObject content = new JSONObject(matchRes.getString("content"));
                    model.imgId = content.getString("imgId");
                    model.title = content.getString("title");

                    if (!content.isNull("actionList")) {
                        model.actionList = new ArrayList<KakaLibScanningActionModel>();

                        JSONArray actionList = content.getJSONArray("actionList");
                        short i = 0;
                        for (i = 0; i < actionList.length(); i++) {
                            // Null entries are skipped. Each remaining action must have cycle,
                            // time, delay, x, y and action; pics and titColor are optional.
                            if (!actionList.isNull(i)) {
                                JSONObject actionJson = actionList.getJSONObject(i);
                                if (actionJson != null) {
                                    KakaLibScanningActionModel actionModel = new KakaLibScanningActionModel();
                                    actionModel.cycle = actionJson.getInt("cycle");
                                    actionModel.time = actionJson.getLong("time");
                                    actionModel.delay = actionJson.getLong("delay");
                                    actionModel.x = actionJson.getInt("x");
                                    actionModel.y = actionJson.getInt("y");

                                    if (!actionJson.isNull("pics")) {
                                        JSONArray picJsonsArray = actionJson.getJSONArray("pics");
                                        actionModel.picUriList = new ArrayList<String>();
                                        short j = 0;
                                        for (j = 0; j < picJsonsArray.length(); j++) {
                                            // Null picture entries are skipped, so picUriList can
                                            // be shorter than the pics array.
                                            if (!picJsonsArray.isNull(j)) {
                                                actionModel.picUriList.add(picJsonsArray
                                                    .getString(j));
                                                HuoYanLog.Logd("_p", String.format(
                                                    "action pic uri: %1$s",
                                                    picJsonsArray.getString(j)));
                                            }
                                        }
                                    }

                                    actionModel.actionStr = actionJson.getString("action");
                                    if (actionModel.actionStr != null
                                            && actionModel.actionStr.length() > 1) {
                                        // The action string is split at its first colon:
                                        // "open:abc:1" gives type "open" and content "abc:1".
                                        // Strings of length 0 or 1 leave both parts null.
                                        int seporatorIndex = actionModel.actionStr.indexOf(":");
                                        actionModel.actionType = actionModel.actionStr.substring(0,
                                            seporatorIndex);
                                        actionModel.actionContent = actionModel.actionStr
                                            .substring(seporatorIndex + 1,
                                                actionModel.actionStr.length());
                                        HuoYanLog.Logd("_p", String.format(
                                            "actiont type: %1$s content: %2$s",
                                            actionModel.actionType, actionModel.actionContent));
                                    } else {
                                        actionModel.actionContent = null;
                                        actionModel.actionType = null;
                                    }

                                    // When titColor is absent, titleColor keeps the model's
                                    // default value.
                                    if (!actionJson.isNull("titColor")) {
                                        actionModel.titleColor = actionJson.getInt("titColor");
                                    }

                                    model.actionList.add(actionModel);
                                }
                            }

                        }
                    }
                }
            }
        } catch (JSONException e2) {
            // Any parse failure discards the partly built model, so callers see either a complete
            // model or null.
            e2.printStackTrace();
            model = null;
        } catch (Exception e3) {
            e3.printStackTrace();
            model = null;
        }
        return model;
    }
}
