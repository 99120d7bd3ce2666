/*
 * Exposes page routing to scripts through ARouter. open copies the option object into a Bundle and
 * navigates from the bridge's current activity, optionally waiting for a result. isValidURL
 * reports whether ARouter accepts a URL. Navigation that waits for a result uses request code
 * 1001, and onActivityResult turns the returned extras into JSON and emits them as
 * BoneReceivedResult.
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

/**
 * 路由模块
 *
 */
public class RouterBridge extends BasePlugin {
    @MethodExported
    public void open(String url, JSONObject option, JSONObject configs, final BoneCallback boneCallback) {
        JSONObject result = new JSONObject();
        Bundle bundle = null;
        // Each option value is read with getString and stored as a string, and the whole object is
        // also stored under extraParams. For example, {"id":"7"} yields id="7" and
        // extraParams="{\"id\":\"7\"}". A JSONException stops copying the remaining keys, but
        // extraParams is still added.
        if (option != null && !TextUtils.isEmpty(option.toString())) {
            bundle = new Bundle();
            Iterator<String> iterator = option.keys();
            try {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = option.getString(key);
                    bundle.putString(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("extraParams", option.toString());
        }
        // Without a current activity nothing is navigated and the call fails with 4801.
        if (this.bridge != null && this.bridge.getCurrentActivity() != null) {
            Activity activity = this.bridge.getCurrentActivity();

            boolean isReceivedResult = false;
            // Missing or empty configs, an absent key or a non-boolean value all leave
            // isReceivedResult false, so plain navigation is used.
            if (null != configs && !TextUtils.isEmpty(configs.toString())) {
                try {
                    isReceivedResult = configs.getBoolean("isReceivedResult");
                } catch (JSONException e) {
                    isReceivedResult = false;
                }
            }

            if (isReceivedResult) {
                // Request code 1001 must match the check in onActivityResult, or the result is
                // never emitted.
                boolean ret = ARouter.putExtras(bundle).navigateForResult(activity, url, 1001);
                if (ret) {
                    try {
                        result.put("result", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boneCallback.success(result);
                } else {
                    // Reached when ARouter returns false for the URL.
                    boneCallback.failed("", "url is validate");
                }
            } else {
                boolean ret = ARouter.putExtras(bundle).navigate(activity, url);
                if (ret) {
                    try {
                        result.put("result", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boneCallback.success(result);
                } else {
                    boneCallback.failed("", "url is validate");
                }
            }
        } else {
            boneCallback.failed("4801", "FAILED_NO_INITIALIZED");
        }
    }

    /**
     * Always answers through success; the validity is carried in the result field as true or
     * false.
     */
    @MethodExported(name = "isValidURL")
    public void isValidURL(String url, final BoneCallback boneCallback) {
        JSONObject result = new JSONObject();
        if (ARouter.isValidURL(url)) {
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
        boneCallback.success(result);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here; other codes are left to the base class.
        if (requestCode == 1001) {
            JSONObject object = null;
            if (null != data) {
                try {
                    // If data is null or the conversion throws, object stays null and null is
                    // emitted as the payload.
                    object = BundleJsonUtil.fromBundle(data.getExtras());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Emitted whatever the resultCode, so a cancelled page still produces this event.
            this.bridge.emit("BoneReceivedResult", object);
        }
    }
}
