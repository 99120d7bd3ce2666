/*
 * Shows a share sheet for JavaScript and shares content on the platform the user picks. show keeps
 * the params in shareParams and opens a ShareDialog with the platforms from generatePlatforms;
 * when the user picks one, afterGetPlatform runs on the UI thread. That method converts
 * shareParams to a map, starts a ShareHandler and keeps it in shareTask, so activity results can
 * be forwarded to it until the share ends. Outcomes go to the BoneCallback as success with "code"
 * 200 for a share, 400 for an error and 300 when no platform was picked.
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

public class ShareHandler2 extends AbstractBonePlugin {

    private ShareDialog dialog;
    private ShareHandler shareTask;
    private JSONObject shareParams;

    @MethodExported(name = "show")
    public void showDialog(final JSONObject params, final BoneCallback callback) {
        if (params == null) {
            callback.failed("4802", "FAILED_ERROR_PARAMS");
        } else if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
        } else {
            // Kept in a field because afterGetPlatform reads the content from shareParams, not
            // from an argument.
            shareParams = params;
            final Context displayContext = bridge.getCurrentActivity();
            ShareDialog shareDialog = new ShareDialog(displayContext);
            shareDialog.setShareListener(generatePlatforms(displayContext), new ShareDialog.SharePlatformSelectedListener() {
                @Override
                public void onPlatformListener(final SharePlatform platform) {
                    // The dialog is already gone after a pick, so the field is cleared and a later
                    // hide does nothing.
                    dialog = null;
                    if (platform == null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", 300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.success(jsonObject);
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set again because a finished share clears shareParams; this
                                // makes afterGetPlatform use this call's params.
                                shareParams = params;
                                afterGetPlatform(displayContext, platform, callback);
                            }
                        });
                    }
                }
            });
            shareDialog.showAtBottom();
            dialog = shareDialog;
        }
    }

    @MethodExported(name = "hide")
    public void dismissDialog(String params, BoneCallback callback) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // hide always succeeds, whether or not a dialog was showing.
        callback.success(new JSONObject());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a share is running: shareTask is set after share starts
        // and cleared when it reports back.
        if (shareTask != null) {
            shareTask.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void afterGetPlatform(Context displayContext, final SharePlatform platform, final BoneCallback callback) {
        Map<String, Object> shareParamsObj = new HashMap<>();
        JSONObject shareContent = shareParams;
        for (Iterator<String> itor = shareContent.keys(); itor.hasNext(); ) {
            String key = itor.next();
            try {
                // Values are copied as org.json gives them, so nested objects stay JSONObject and
                // arrays stay JSONArray.
                shareParamsObj.put(key, shareContent.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ShareHandler x = new ShareHandler();
        // The cast holds because displayContext comes from bridge.getCurrentActivity().
        x.share((Activity) displayContext, platform, shareParamsObj, new ShareListener() {
            @Override
            public void onShareSuccess(String platformName) {
                shareTask = null;
                shareParams = null;
                JSONObject res = new JSONObject();
                try {
                    res.put("platform", platformName);
                    res.put("code", 200);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.success(res);
            }

            @Override
            public void onShareError(String platformName, int errorCode) {
                shareTask = null;
                shareParams = null;
                // Error code -1000 is treated as the platform's app not being installed, and a
                // toast naming the app is shown. Other errors only return code 400.
                if ((-1000 == errorCode) && bridge != null && bridge.getCurrentActivity() != null) {
                    Activity activity = bridge.getCurrentActivity();
                    Toast.makeText(activity, "未安装" + platform.getAppName(activity) + "客户端",
                            Toast.LENGTH_LONG).show();
                }
                JSONObject res = new JSONObject();
                try {
                    res.put("platform", platformName);
                    res.put("code", 400);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Errors are reported through success with code 400, so JavaScript must check
                // "code".
                callback.success(res);
            }
        });
        shareTask = x;
    }

    public static List<SharePlatform> generatePlatforms(Context displayContext) {
        // The sheet shows three platforms in this order, each prepared with the display context
        // before use.
        List<SharePlatform> result = new ArrayList<>(3);
        WeiXinCircleShare weiXinCircleShare = new WeiXinCircleShare();
        weiXinCircleShare.prepare(displayContext);
        result.add(weiXinCircleShare);
        WeiXinShare weiXinShare = new WeiXinShare();
        weiXinShare.prepare(displayContext);
        result.add(weiXinShare);
        SinaShare sinaShare = new SinaShare();
        sinaShare.prepare(displayContext);
        result.add(sinaShare);
        return result;
    }
}
