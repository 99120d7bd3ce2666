/*
 * Forwards a tracking event from the bridge to UtTracker.sendUTEvent, passing args as JSON text or
 * null, and replies with result "success".
 */
package unnamed;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONObject;

/**
 * 页面跟踪标签接口.
 */
public class TrackingBridge extends AbstractBonePlugin {
    @MethodExported
    public void commitEvent(String type, String arg1, String arg2, JSONObject args, final BoneCallback callback) {
        UtTracker.sendUTEvent(type, arg1, arg2, args == null ? null : args.toString());
        JSONObject jsonObj = new JSONObject();
        // The key is a fixed non-null string, so this put does not throw and the reply always
        // carries the field.
        try {
            jsonObj.put("result", "success");
        } catch (Exception e) {
            //ignore
        }
        callback.success(jsonObj);
    }
}
