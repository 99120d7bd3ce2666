package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

/**
 * page.livePlayer's live page: a status change that the camera pushes ("deviceStatusChange") goes to
 * the page, which applies it when it names the camera's switch, picture turn-over or quality.
 */
public class DeviceCommandReceiver implements IWSFNetDownstreamCommandListener {
    final ALiveVideoActivity activity;

    public DeviceCommandReceiver(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String data) {
        ALinkRequest request = ALinkRequest.parse(data);
        if (request != null) activity.handleDeviceStatus(JSON.toJSONString(request.getParams()));
    }

    @Override
    public boolean filter(String topic) {
        return "deviceStatusChange".equals(topic);
    }
}
