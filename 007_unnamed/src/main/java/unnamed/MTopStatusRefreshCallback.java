/*
 * Applies a refreshed device status from an MTop reply. It runs the same key check and parse as
 * the push callbacks, updates DeviceInfoHolder, calls showDeviceStatus and notifies the fragment's
 * status listener. Its guard differs from the other MTop callbacks: it checks only that the
 * response and its data are non-null and never calls isSuccess. As a result, an unsuccessful
 * response that still carries data is parsed and shown.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

import java.util.HashMap;

public class MTopStatusRefreshCallback implements MTopBusiness.IListener {

    final VideoPlayerFragment fragment;

    public MTopStatusRefreshCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        // This guard checks data for null, so the inner data.data read below cannot fail on a null
        // data field.
        if (null == mTopResponse || null == mTopResponse.data) {
            return;
        }
        try {
            String data = JSON.toJSONString(mTopResponse.data.data);
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, Object> params = (HashMap<String, Object>)JSON.parseObject(data, HashMap.class);
                // Any non-empty map counts. An empty object skips the key check and goes straight
                // to the typed parse.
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
                        // A body with none of the known keys is ignored, and the old status stays
                        // on screen.
                        return;
                    }
                }

                IPCDeviceStatus deviceStatus = JSON.parseObject(data, IPCDeviceStatus.class);
                // The holder is updated before showDeviceStatus and the listener, so both run
                // after the shared copy has changed.
                DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);
                this.fragment.showDeviceStatus(deviceStatus);
                if (VideoPlayerFragment.getDeviceStatusListener(this.fragment) != null) {
                    VideoPlayerFragment.getDeviceStatusListener(this.fragment).OnPropertyChanged(deviceStatus);
                }
            }

        } catch (Exception e) {
            // Failures are printed; no fallback message is sent and nothing is shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
