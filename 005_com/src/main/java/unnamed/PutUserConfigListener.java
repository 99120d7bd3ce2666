/*
 * Handles the reply to one device's push-setting change and reports it as a UserConfigEvent under
 * the listener's requestCode. On success the event carries the device uuid and the requested open
 * value. On failure, or when the base class leaves success false, an event without those values is
 * posted instead.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.event.UserConfigEvent;

/**
 * Mtop 请求回调监听器
 * 1、onSuccess , 解析 response 中的data字段，并发送事件通知
 * 2、onFailed
 */
public class PutUserConfigListener extends BaseMTopListener2 {

    /* 该请求对应的设备 uuid 及开关状态
     */
    private String uuid;
    private boolean open;

    public PutUserConfigListener(int type, String uuid, boolean open) {
        super(type);
        tag += "MTListenerPutUserConfig";
        this.uuid = uuid;
        this.open = open;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        UserConfigEvent event = new UserConfigEvent();
        if (success) {
            // 发送通知
            event.setPutUserConfigSuccess(true);
            event.setOpen(open);
            event.setUuid(uuid);
            log("put user config success");
        }
        // Posted whether or not success is set, so the page gets an event for each reply.
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        log("put user config failed！");
        AlinkApplication.postEvent(requestCode, new UserConfigEvent());
    }
}
