/*
 * Handles the reply to a play-mode query and reports it as a QueryPlayDetailEvent posted to the
 * target channel. On success the reply's data is merged into the shared DeviceStatus given at
 * construction, and the event then carries that status. On failure an event built with false is
 * posted. An event is posted on every callback, whether or not the reply parsed, so listeners on
 * the channel always get an answer.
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
import com.pnf.dex2jar2;

/**
 * 类 说 明: query current play mode
 */

public class QueryPlayModeListener extends BaseListener {
    /**
     * Held by reference and changed in place by onSuccess, so the caller that passed it in sees
     * the merged item too.
     */
    DeviceStatus deviceStatus;
    public QueryPlayModeListener(int target, DeviceStatus deviceStatus) {
        super(target);
        this.tag += "ABListenerQueryPlayModeInfo";
        this.deviceStatus = deviceStatus;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Must run first: it sets success, which decides below whether the data is parsed at all.
        super.onSuccess(request, response);
        QueryPlayDetailEvent event = new QueryPlayDetailEvent();
        if (success) {
            try {
                // Serializes the result data back to JSON text and parses that as a RunningItem,
                // turning whatever object the response holds into the typed model.
                RunningItem item = JSON.parseObject(JSONObject.toJSONString(response.getResult().data), RunningItem.class) ;
                // Marked successful only after the merge, so a throw in updateItem leaves the
                // query failed.
                deviceStatus.getItem().updateItem(item);
                event.setDeviceStatus(deviceStatus);
                event.setQuerySuccess(true);
            } catch (Exception e) {
                // A parse or merge error is only logged; the event still goes out below without
                // setDeviceStatus or setQuerySuccess(true).
                log("Parse QueryPlayModeInfo JSON String Get Error:" + e.toString()) ;
            }
        }
        AlinkApplication.getInstance().postEvent(this.target,event);
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        super.onFailed(request, response);
        QueryPlayDetailEvent event = new QueryPlayDetailEvent(false);
        AlinkApplication.getInstance().postEvent(this.target,event);
    }
    @Override
    public boolean needUISafety() {
        // Overrides the base default of false.
        return true;
    }
}
