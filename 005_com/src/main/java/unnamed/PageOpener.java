/*
 * Opens app pages by URL for JavaScript through ARouter and can hand a page's result back to
 * JavaScript. open copies the params into a Bundle of strings, then navigates either plainly or
 * for a result under request code 1001. onActivityResult turns the returned extras into JSON and
 * emits them as the "BoneReceivedResult" bridge event. isValidURL only reports whether ARouter
 * accepts a URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PageOpener extends AbstractBonePlugin {
    private static final int RECEIVED_REQUEST_CODE = 1001;

    @MethodExported()
    public void open(String url, JSONObject params, JSONObject options, BoneCallback callback) {
        JSONObject result = new JSONObject();
        Bundle bundle = null;
        // A non-null JSONObject's text is at least "{}", so this check only excludes null. For
        // null params no Bundle is made, and null is passed to putExtras.
        if (params != null && !TextUtils.isEmpty(params.toString())) {
            bundle = new Bundle();
            try {
                for (Iterator<String> itor = params.keys(); itor.hasNext(); ) {
                    String key = itor.next();
                    // getString turns non-string values into text, so a nested object is stored as
                    // its JSON text. If it throws, the remaining keys are skipped but
                    // "extraParams" is still added.
                    bundle.putString(key, params.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The whole params object also goes in as JSON text, so the target page can read
            // nested values.
            bundle.putString("extraParams", params.toString());
        }
        if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
        } else {
            Activity activity = bridge.getCurrentActivity();
            boolean isReceivedResult = false;
            if (options != null && !TextUtils.isEmpty(options.toString())) {
                try {
                    // A missing or non-boolean "isReceivedResult" throws and leaves the value
                    // false, so plain navigation is the default.
                    isReceivedResult = options.getBoolean("isReceivedResult");
                } catch (JSONException e) {
                }
            }
            if (isReceivedResult) {
                // Success here only means navigation started; the page's result arrives later
                // through onActivityResult.
                boolean navigateResult = ARouter.putExtras(bundle).navigateForResult(activity, url, RECEIVED_REQUEST_CODE);
                if (navigateResult) {
                    try {
                        result.put("result", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.success(result);
                } else {
                    // A navigation failure is reported with an empty error code.
                    callback.failed("", "url is validate");
                }
            } else {
                boolean navigateResult = ARouter.putExtras(bundle).navigate(activity, url);
                if (navigateResult) {
                    try {
                        result.put("result", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.success(result);
                } else {
                    callback.failed("", "url is validate");
                }
            }
        }


    }


    @MethodExported(name = "isValidURL")
    public void isValidURL(String url, BoneCallback callback) {
        JSONObject result = new JSONObject();
        boolean isValidURL = ARouter.isValidURL(url);
        if (isValidURL) {
            try {
                result.put("result", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                result.put("result", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This always reports success; the validity is carried in the "result" field.
        callback.success(result);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the request code used by open are forwarded; others are left to the
        // superclass.
        if (requestCode == RECEIVED_REQUEST_CODE) {
            JSONObject result = null;
            if (data != null) {

                try {
                    result = BundleJsonUtil.fromBundle(data.getExtras());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // result is null when the Intent is null or its extras cannot be converted, and
            // JavaScript then gets the event with no payload.
            bridge.emit("BoneReceivedResult", result);
        }
    }
}
