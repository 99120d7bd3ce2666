/*
 * Handles the reply to a play-mode query by merging the returned running item into the supplied
 * DeviceStatus and posting a QueryPlayDetailEvent keyed by handlerId. The event carries the status
 * and a success flag only when the base checks pass and parsing succeeds. Otherwise, and on
 * failure, it is posted without them.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.events.QueryPlayDetailEvent;

public class QueryPlayModeListener extends BaseABListener {
    /**
     * Updated through getItem().updateItem on success, and then set on the posted event.
     */
    DeviceStatus status;

    public QueryPlayModeListener(int task_handler, DeviceStatus aDeviceStatus) {
        super(task_handler);
        tag += "ABListenerQueryPlayModeInfo";
        status = aDeviceStatus;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        QueryPlayDetailEvent event = new QueryPlayDetailEvent();
        if (valid) {
            try {
                // The result data is reserialized to JSON and parsed as a RunningItem. Any
                // exception during parsing or merging is logged, and the event then has no status
                // or success flag.
                RunningItem item = JSON.parseObject(JSONObject.toJSONString(response.getResult().data), RunningItem.class);
                status.getItem().updateItem(item);
                event.setDeviceStatus(status);
                event.setQuerySuccess(true);
            } catch (Exception e) {
                log("Parse QueryPlayModeInfo JSON String Get Error:" + e.toString());
            }
        }
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        super.onFailed(request, response);
        QueryPlayDetailEvent event = new QueryPlayDetailEvent(false);
        AlinkApplication.getInstance().postEvent(handlerId, event);
    }

    @Override
    public boolean needUISafety() {
        // Returns true, overriding the base listener's false.
        return true;
    }
}
