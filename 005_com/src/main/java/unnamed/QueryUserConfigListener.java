/*
 * Handles the reply to the push-settings query: a non-empty list replaces
 * MessageConfigure.userConfigList and marks the event as successful. Every outcome posts one
 * UserConfigEvent flagged isQueryUserConfig under the listener's requestCode, which sets it apart
 * from the event for a setting change.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.data.UserDevicePushConfigDTO;
import com.aliyun.alink.page.message.event.UserConfigEvent;

import java.util.List;

/**
 * Mtop 请求回调监听器
 * 1、onSuccess , 解析 response 中的data字段，并发送事件通知
 * 2、onFailed
 */
public class QueryUserConfigListener extends BaseMTopListener2 {

    public QueryUserConfigListener(int type) {
        super(type);
        tag += "MTListenerQueryUserConfig";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        UserConfigEvent event = new UserConfigEvent();
        event.isQueryUserConfig = true;
        if (success) {
            String jsonResult = JSONObject.toJSONString(response.data.data);
            if (!TextUtils.isEmpty(jsonResult)) {
                List<UserDevicePushConfigDTO> list = JSONObject.parseArray(jsonResult, UserDevicePushConfigDTO.class);
                // An empty or null list keeps the previous settings and posts the event without
                // the success flag.
                if (list != null && list.size() > 0) {
                    // 更新
                    MessageConfigure.userConfigList.clear();
                    MessageConfigure.userConfigList.addAll(list);
                    // 发送通知
                    event.setGetUserConfigSuccess(true);
                }
            }
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        UserConfigEvent event = new UserConfigEvent();
        // Failure posts the same flagged event without success and leaves userConfigList
        // untouched.
        event.isQueryUserConfig = true;
        AlinkApplication.postEvent(requestCode, event);
    }
}
