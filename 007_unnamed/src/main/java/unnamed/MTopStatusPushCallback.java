/*
 * Applies an MTop status push directly. It returns early on a null or unsuccessful response, then
 * uses the same JSON key check and typed parse as the other status callbacks. It updates
 * DeviceInfoHolder, calls showDeviceStatus on the fragment and notifies the fragment's status
 * listener if set. Rejected or empty bodies, exceptions and onFailed produce no message and leave
 * the displayed status as it was.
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

public class MTopStatusPushCallback implements MTopBusiness.IListener {

    final VideoPlayerFragment fragment;

    public MTopStatusPushCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, final MTopResponse mTopResponse) {
        if (null == mTopResponse || !mTopResponse.isSuccess()) {
            return;
        }
        try {
            // A null data field throws here and is swallowed below.
            String body = JSON.toJSONString(mTopResponse.data.data);
            if (!TextUtils.isEmpty(body)) {
                HashMap<String, Object> params = (HashMap<String, Object>)JSON.parseObject(body, HashMap.class);
                // Any non-empty map counts. An empty object skips the key check and is still
                // shown.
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
                        // A push with no recognised key is dropped without notice.
                        return;
                    }
                }
                IPCDeviceStatus deviceStatus = JSON.parseObject(body, IPCDeviceStatus.class);
                // The holder is updated first, so the UI and listener calls that follow can read
                // the new status from it.
                DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);
                this.fragment.showDeviceStatus(deviceStatus);
                // The listener is optional, and the null check prevents a crash when none is
                // registered.
                if (VideoPlayerFragment.getDeviceStatusListener(this.fragment) != null) {
                    VideoPlayerFragment.getDeviceStatusListener(this.fragment).OnPropertyChanged(deviceStatus);
                }
            }
        } catch (Exception e) {
            // Failures are printed only.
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
