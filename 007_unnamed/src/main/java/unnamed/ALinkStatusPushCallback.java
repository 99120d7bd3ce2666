/*
 * Applies a pushed device status directly instead of going through the handler. It uses the same
 * JSON key check and typed parse as the status request, updates DeviceInfoHolder, calls
 * showDeviceStatus on the fragment and then notifies the fragment's status listener if one is set.
 * Empty data, a payload with no known key, exceptions and onFailed are all dropped without any
 * message or UI change.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

import java.util.HashMap;

public class ALinkStatusPushCallback implements ALinkBusiness.IListener {

    final VideoPlayerFragment fragment;

    public ALinkStatusPushCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            String data = JSON.toJSONString(response.getResult().data);
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, Object> params = (HashMap<String, Object>)JSON.parseObject(data, HashMap.class);
                // True for any non-empty map. An empty object skips the key check and is still
                // parsed and shown.
                boolean isOldDataFormat = params.size() >= 1;
                if (isOldDataFormat) {
                    boolean hasKnownField = false;
                    String[] fields = VideoPlayerFragment.getDeviceStatusKeys(this.fragment);
                    for(String f : fields){
                        if(params.get(f) != null){
                            hasKnownField = true;
                            break;
                        }
                    }

                    if(!hasKnownField){
                        // A payload with no recognised key is ignored silently. No fallback
                        // message is sent, unlike the request callback.
                        return;
                    }
                }
                // The holder is updated first, so the holder already holds the new status when
                // showDeviceStatus and the listener run.
                IPCDeviceStatus deviceStatus = JSON.parseObject(data, IPCDeviceStatus.class);
                DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);
                this.fragment.showDeviceStatus(deviceStatus);
                // The listener is fetched twice. It is only called when it is non-null at the time
                // of the check.
                if (VideoPlayerFragment.getDeviceStatusListener(this.fragment) != null) {
                    VideoPlayerFragment.getDeviceStatusListener(this.fragment).OnPropertyChanged(deviceStatus);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the UI keeps its previous status.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {

    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
