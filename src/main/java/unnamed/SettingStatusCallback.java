package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.livePlayer.bean.IPCDeviceStatus;
import com.aliyun.alink.page.livePlayer.view.SettingPanelActivity;

/** page.livePlayer's settings: the camera's status shows whether its picture is turned over ("3"). */
public class SettingStatusCallback implements ALinkBusiness.IListener {
    private final SettingPanelActivity activity;

    public SettingStatusCallback(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        IPCDeviceStatus status = JSON.parseObject(JSON.toJSONString(response.getResult().data), IPCDeviceStatus.class);
        if (status != null && status.getPic_Revert() != null) {
            SettingPanelActivity.setRevertCamera(activity, "3".equals(status.getPic_Revert().getValue()));
            SettingPanelActivity.callRefreshViews(activity);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
    }

    /** The reply sets the page's views: it comes on the main thread. */
    @Override
    public boolean needUISafety() {
        return true;
    }
}
