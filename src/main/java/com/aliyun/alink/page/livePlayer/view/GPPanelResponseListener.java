package com.aliyun.alink.page.livePlayer.view;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

import java.util.Map;

/**
 * page.livePlayer's guard-period panel replies: the push setting read ("push_disable" "0" is on)
 * sets the message switch; a failed push change puts the switch back; the camera's status (its
 * guard period and motion detection, read or set) goes to the panel.
 */
class GPPanelResponseListener implements ALinkBusiness.IListener, MTopBusiness.IListener {
    private final GPPanelActivity activity;

    GPPanelResponseListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        String data = JSON.toJSONString(response.getResult().data);
        String method = request.getMethod();
        if ("msgcenter/getUserPushConfig".equals(method)) {
            Map map = JSON.parseObject(data, Map.class);
            boolean on = GPPanelActivity.setMessagingEnabled(activity, "0".equals(map.get("push_disable")));
            GPPanelActivity.setButtonCheckedSilently(activity, GPPanelActivity.getPushSwitch(activity), on);
        } else if (!"msgcenter/postUserPushConfig".equals(method)) {
            GPPanelActivity.dispatchDeviceStatus(activity, data);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        if ("msgcenter/postUserPushConfig".equals(request.getMethod())) {
            boolean on = GPPanelActivity.setMessagingEnabled(activity, !GPPanelActivity.getPushSwitch(activity).isChecked());
            GPPanelActivity.setButtonCheckedSilently(activity, GPPanelActivity.getPushSwitch(activity), on);
        }
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (response != null && response.isSuccess() && response.data != null) {
            GPPanelActivity.dispatchDeviceStatus(activity, JSON.toJSONString(response.data.data));
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
