/*
 * Handles the reply to a device-status request. It turns the reply's result data back into JSON
 * text and checks that text against the fragment's list of known status keys. It then parses the
 * text into an IPCDeviceStatus, stores it in the DeviceInfoHolder singleton and posts it to the
 * fragment's handler as message 12. An empty payload, a payload with no known key, a thrown
 * exception and onFailed all send empty message 11 to the same handler instead.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

import java.util.HashMap;

public class ALinkDeviceStatusCallback implements ALinkBusiness.IListener {

    final VideoPlayerFragment fragment;

    public ALinkDeviceStatusCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            // Turning the result data into a string lets the same text be parsed twice: once as a
            // loose map for the key check and once as the typed bean.
            String data = JSON.toJSONString(response.getResult().data);
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, Object> params = (HashMap<String, Object>)JSON.parseObject(data, HashMap.class);
                // This is true for any map with at least one entry. An empty object such as {}
                // skips the key check, is parsed straight into the bean and still produces message
                // 12.
                boolean isOldDataFormat = params.size() >= 1;
                if (isOldDataFormat) {
                    // Reject payloads that contain none of the known status keys
                    boolean hasKnownField = false;
                    // The payload passes once any listed key maps to a non-null value. A key that
                    // is present but set to null counts as absent.
                    String[] fields = VideoPlayerFragment.getDeviceStatusKeys(this.fragment);
                    for(String f : fields){
                        if(params.get(f) != null){
                            hasKnownField = true;
                            break;
                        }
                    }

                    if(!hasKnownField){
                        VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
                        return;
                    }
                }
                IPCDeviceStatus deviceStatus = JSON.parseObject(data, IPCDeviceStatus.class);

                // The shared holder is updated before the message is queued, so it is already
                // current when the handler receives message 12.
                DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);

                Message message = new Message();
                message.what = 12;
                // The parsed status travels in obj, with what set to 12.
                message.obj = deviceStatus;
                VideoPlayerFragment.getHandler(this.fragment).sendMessage(message);
            } else {
                VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
            }
        } catch (Exception e) {
            // Any parse or cast failure ends up here and is reported as message 11, just like an
            // empty payload.
            e.printStackTrace();
            VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // A transport failure sends the same message 11 as a bad payload, so the handler cannot
        // tell them apart.
        VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
