package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;

/**
 * page.livePlayer's live page: the camera's status (the read's reply and the player's property
 * changes) goes to the page; once a status set by the page is accepted, the status is read again.
 */
public class DeviceStatusCallback2 implements ALinkBusiness.IListener, MTopBusiness.IListener,
        VideoPlayerFragment.OnVideoEventListener {
    final ALiveVideoActivity activity;

    public DeviceStatusCallback2(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        activity.handleDeviceStatus(JSON.toJSONString(response.getResult().data));
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        IpcCameraRequests.getDeviceStatus(ALiveVideoActivity.getDeviceUuid(activity), (ALinkBusiness.IListener) this);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public void OnPropertyChanged(IPCDeviceStatus deviceStatus) {
        activity.showDeviceStatus(deviceStatus);
    }

    /** The replies set the page's views: they come on the main thread. */
    @Override
    public boolean needUISafety() {
        return true;
    }
}
