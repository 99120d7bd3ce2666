/*
 * Lets scripts open a share sheet and share the parameters they pass to a chosen platform. show
 * stores those parameters and opens a dialog listing three platforms. A null choice is reported as
 * code 300; otherwise the parameters are copied into a map on the UI thread and handed to a new
 * ShareHandler. That handler is kept so activity results reach it, and its listener answers code
 * 200 on success or 400 on error. hide dismisses an open dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.aliyun.alink.business.share.ShareListener;
import com.aliyun.alink.page.share.ShareDialog;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBridge extends BasePlugin {

    /**
     * Parameters from the latest show call; cleared after a share completes, but only if no later
     * show has replaced them.
     */
    private JSONObject shareParams;
    private ShareDialog shareDialog;
    /**
     * The share in progress; it receives forwarded activity results until its listener reports
     * success or error.
     */
    private ShareHandler shareExecutor;

    @MethodExported(name = "show")
    public void showDialog(JSONObject object, final BoneCallback callback) {
        // Null parameters fail with 4802 before any UI is created.
        if (object == null) {
            callback.failed("4802", "FAILED_ERROR_PARAMS");
            return;
        }
        if (this.bridge != null && this.bridge.getCurrentActivity() != null) {
            this.shareParams = object;
            final Context context = this.bridge.getCurrentActivity();
            ShareDialog dialog = new ShareDialog(context);
            dialog.setShareListener(generatePlatforms(context), new ShareDialog.SharePlatformSelectedListener() {
                @Override
                public void onPlatformListener(final SharePlatform shareplatform) {
                    // Once the dialog reports a selection it is no longer tracked, so hide will
                    // not touch it afterwards.
                    shareDialog = null;
                    // A null platform is answered through success with code 300, not through
                    // failed.
                    if (shareplatform == null) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("code", 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.success(result);
                    } else {
                        // afterGetPlatform casts the context to Activity and starts the share, so
                        // it is posted to the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                afterGetPlatform(context, shareplatform, callback);
                            }
                        });
                    }

                }
            });
            dialog.showAtBottom();
            // Stored after showing so that hide can dismiss it later.
            this.shareDialog = dialog;
        } else {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
        }
    }

    @MethodExported(name = "hide")
    public void dismissDialog(String tag, final BoneCallback callback) {
        // hide answers success with an empty object whether or not a dialog was open.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        callback.success(new JSONObject());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results from the share target's UI are passed to the handler so it can complete
        // the share.
        if (shareExecutor != null) {
            shareExecutor.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void afterGetPlatform(Context context, final SharePlatform platform,
                                 final BoneCallback boneCallback) {
        Map<String, Object> param = new HashMap<String, Object>();
        // Captured so the callbacks below can tell whether shareParams still holds the object this
        // share used.
        final JSONObject params = shareParams;
        Iterator<String> iterator = shareParams.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            try {
                // Values are copied as they are, not converted to strings; a key that throws is
                // skipped and the rest are still copied.
                param.put(next, shareParams.get(next));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ShareHandler executor = new ShareHandler();
        executor.share((Activity) context, platform, param, new ShareListener() {
            @Override
            public void onShareSuccess(String platformId) {
                shareExecutor = null;
                if (shareParams == params) {
                    shareParams = null;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("platform", platformId);
                    result.put("code", 200);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boneCallback.success(result);
            }

            @Override
            public void onShareError(String platformId, int errorCode) {
                shareExecutor = null;
                if (shareParams == params) {
                    shareParams = null;
                }
                // Error code -1000 shows a long toast naming the platform's app when an activity
                // is available. It is then reported as code 400 like any other error.
                if (errorCode == -1000 && bridge != null && bridge.getCurrentActivity() != null) {
                    Activity activity = bridge.getCurrentActivity();
                    Toast.makeText(activity, "未安装" + platform.getAppName(activity) + "客户端", Toast.LENGTH_LONG).show();
                }
                JSONObject result1 = new JSONObject();
                try {
                    result1.put("platform", platformId);
                    result1.put("code", 400);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Share errors are reported through success with code 400, so scripts must check
                // the code field.
                boneCallback.success(result1);
            }
        });
        shareExecutor = executor;
    }

    /**
     * Builds the three platforms in a fixed order, each prepared with the context before it is
     * added to the list.
     */
    public static List<SharePlatform> generatePlatforms(Context context) {
        List<SharePlatform> platforms = new ArrayList<>(3);

        SharePlatform shareplatform = new WeiXinCircleChannel();
        shareplatform.prepare(context);
        platforms.add(shareplatform);
        shareplatform = new WeiXinChannel();
        shareplatform.prepare(context);
        platforms.add(shareplatform);
        shareplatform = new SinaSharePlatform();
        shareplatform.prepare(context);
        platforms.add(shareplatform);

        return platforms;
    }

}
