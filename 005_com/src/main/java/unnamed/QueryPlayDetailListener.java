/*
 * Handles the answer to a play-detail query for a device. On success it turns the response data
 * into a RunningItem, merges it into the DeviceStatus given at construction, and posts a
 * QueryPlayDetailEvent to the handler id. On failure it posts an event built with false.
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

public class QueryPlayDetailListener extends BaseABListener {

    /**
     * Shared with the caller: onSuccess updates its current item in place and passes this same
     * object in the event.
     */
    DeviceStatus deviceStatus;
    public QueryPlayDetailListener(int handlerId, DeviceStatus deviceStatus) {
        super(handlerId);
        this.tag += "ABListenerQueryPlayModeInfo";
        this.deviceStatus = deviceStatus;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        super.onSuccess(request, response);
        QueryPlayDetailEvent event = new QueryPlayDetailEvent();
        // When valid is false, the event is posted without setDeviceStatus or setQuerySuccess
        // being called.
        if(valid) {
            try {
                // Round-trips the raw result data through JSON text so that fastjson can bind it
                // to RunningItem.
                String resultStr = JSONObject.toJSONString(response.getResult().data);
                RunningItem runningItem = JSON.parseObject(resultStr, RunningItem.class);
                // Throws if getItem() is null; the catch then marks the query as failed.
                deviceStatus.getItem().updateItem(runningItem);
                event.setDeviceStatus(deviceStatus);
                event.setQuerySuccess(true);
            } catch (Exception e) {
                event.setQuerySuccess(false);
                log("Parse QueryPlayModeInfo JSON String Get Error:" + e.toString());
            }
        }
        // Posted on every success path, whether or not parsing worked.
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
        return true;
    }
}
