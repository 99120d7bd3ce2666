/*
 * Forwards a script analytics event to UtTracker, passing the target object as JSON text or null,
 * then answers success with result "success".
 */
package unnamed;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import org.json.JSONObject;

public class UtEventBridge extends BasePlugin {


    @MethodExported
    public void commitEvent(String eventType, String arg1,
                            String arg2, JSONObject target, BoneCallback callback) {
        UtTracker.sendUTEvent(eventType, arg1, arg2, target == null ? null : target.toString());
        JSONObject result = new JSONObject();
        try {
            result.put("result", "success");
        } catch (Exception ee) {
        }
        callback.success(result);
    }

}
