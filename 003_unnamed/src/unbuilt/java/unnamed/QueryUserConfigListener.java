/*
 * Loads the user's per-device push settings into the shared DeviceRegistry.pushConfigList. It
 * posts a UserConfigEvent marked as a query result, setting its success flag only when a non-empty
 * list was parsed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.message.data.UserDevicePushConfigDTO;
import com.aliyun.alink.page.home3.message.event.UserConfigEvent;

import java.util.List;

public class QueryUserConfigListener extends BaseMTopListener {
    public QueryUserConfigListener(int targetId) {
        super(targetId);
        this.logTag += "MTListenerQueryUserConfig";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        UserConfigEvent event = new UserConfigEvent();
        // Marks this event as a query reply, since the put listener posts the same event type.
        event.isQueryUserConfig = true;
        if (this.isSuccess) {
            // The untyped payload is turned back into JSON so fastjson can parse it into typed
            // config objects.
            String result = JSONObject.toJSONString(response.data.data);
            if (!TextUtils.isEmpty(result)) {
                List<UserDevicePushConfigDTO> configList = JSONObject.parseArray(result, UserDevicePushConfigDTO.class);
                // An empty or missing list keeps the previously cached configs and leaves the
                // success flag unset.
                if (configList != null && configList.size() > 0) {
                    // Clearing before adding replaces the cache in place rather than accumulating
                    // entries across queries.
                    DeviceRegistry.pushConfigList.clear();
                    DeviceRegistry.pushConfigList.addAll(configList);
                    event.setGetUserConfigSuccess(true);
                }
            }
        }
        AlinkApplication.postEvent(this.targetId, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        UserConfigEvent event = new UserConfigEvent();
        // The failure event is still marked as a query reply, so the receiver can tell a failed
        // query from a failed put.
        event.isQueryUserConfig = true;
        AlinkApplication.postEvent(this.targetId, event);
    }
}
