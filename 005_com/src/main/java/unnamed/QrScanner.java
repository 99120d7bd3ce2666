/*
 * Opens a scanner page by URL for JavaScript and answers with the scanned code once that page
 * returns. scan keeps the callback in pendingCallback once navigation starts. onActivityResult
 * answers it once for request code 4096 and then clears it, so a later result for the same code is
 * ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScanner extends AbstractBonePlugin {
    private static final int SCAN_REQUEST_CODE = 4096;

    BoneCallback pendingCallback;


    @MethodExported()
    public void scan(String url, JSONObject params, JSONObject options, BoneCallback callback) {
        if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
        } else {
            Activity activity = bridge.getCurrentActivity();
            JSONObject result = new JSONObject();
            boolean navigateResult = ARouter.navigateForResult(activity, url, SCAN_REQUEST_CODE);
            if (navigateResult) {
                // Only one callback is held, so a second scan before the first result replaces it.
                pendingCallback = callback;
            } else {
                // A failure to navigate is still reported through success, with isOpen false.
                try {
                    result.put("isOpen", false);
                    result.put("msg", "url is validate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.success(result);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SCAN_REQUEST_CODE == requestCode) {
            if (pendingCallback != null) {
                JSONObject result = new JSONObject();
                try {
                    // A cancelled scan or a missing Intent is reported as success with isOpen
                    // false.
                    if (resultCode != Activity.RESULT_OK || data == null) {
                        result.put("isOpen", false);
                        result.put("msg", "scan canceled");
                    } else {
                        result.put("isOpen", true);
                        String qrcodeResultStr = data.getStringExtra("qrcode");
                        JSONObject qrCodeParamsResult = new JSONObject();
                        // The "qrcode" extra must be JSON object text. If it is missing or can't
                        // be parsed, the exception is caught and the reply carries isOpen true
                        // without "params".
                        qrCodeParamsResult.put("qrcode", new JSONObject(qrcodeResultStr));
                        result.put("params", qrCodeParamsResult);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                pendingCallback.success(result);
                pendingCallback = null;
            }
        }
    }
}
