/*
 * Opens a scanning page through ARouter for a result with request code 0x1000, and answers the
 * page's scan call once that result comes back. If navigation fails, the callback is answered at
 * once with isOpen false. Otherwise the callback is held in scanCallback until onActivityResult
 * sees the matching code, replies and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONException;
import org.json.JSONObject;

public class BoneQrScanner extends AbstractBonePlugin {

    /**
     * Holds one pending callback only; a second scan before a result replaces it.
     */
    BoneCallback scanCallback;

    @MethodExported
    public void scan(String url, JSONObject options, JSONObject extra, BoneCallback callback) {
        if (bridge == null || bridge.getCurrentActivity() == null) {
            callback.failed("4801", "FAILED_NO_INITIALIZED");
            return;
        }

        Activity activity = bridge.getCurrentActivity();
        JSONObject data = new JSONObject();
        // The request code here must match the one tested in onActivityResult.
        if (ARouter.navigateForResult(activity, url, 0x1000)) {
            scanCallback = callback;
        } else{
            try {
                data.put("isOpen", false);
                data.put("msg", "url is validate");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.success(data);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x1000 == requestCode && scanCallback != null){
            JSONObject result = new JSONObject();
            try {
                // A non-OK result code or a missing intent is reported as a cancel with isOpen
                // false.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    result.put("isOpen", false);
                    result.put("msg", "scan canceled");
                } else {
                    result.put("isOpen", true);
                    String qrcode = data.getStringExtra("qrcode");
                    JSONObject params = new JSONObject();
                    // The "qrcode" extra must be a JSON object string; otherwise the exception is
                    // printed and the reply still has isOpen true but no params.
                    params.put("qrcode", new JSONObject(qrcode));
                    result.put("params", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            scanCallback.success(result);
            // Cleared so that a later result with the same code is ignored.
            scanCallback = null;
        }
    }
}
