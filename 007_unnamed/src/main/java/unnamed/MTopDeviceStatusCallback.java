/*
 * Handles an MTop device-status reply, following the same path as the ALink status request. It
 * checks the JSON against the fragment's known keys, parses an IPCDeviceStatus, stores it in
 * DeviceInfoHolder and posts it as handler message 12. An empty body, a body with no known key, a
 * thrown exception and onFailed each send message 11. A null or unsuccessful response arriving in
 * onSuccess is different: it returns before either message is sent.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceStatus;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

import java.util.HashMap;

public class MTopDeviceStatusCallback implements MTopBusiness.IListener {

    final VideoPlayerFragment fragment;

    public MTopDeviceStatusCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest mTopRequest, final MTopResponse mTopResponse) {
        // The handler receives neither 11 nor 12 on this path, so anything waiting on one of them
        // sees nothing for this reply.
        if (null == mTopResponse || !mTopResponse.isSuccess()) {
            return;
        }
        try {
            // Only the inner data.data is used. A null data field throws, and the catch turns that
            // into message 11.
            String body = JSON.toJSONString(mTopResponse.data.data);
            if (!TextUtils.isEmpty(body)) {
                HashMap<String, Object> params = (HashMap<String, Object>)JSON.parseObject(body, HashMap.class);
                // Any non-empty map counts. An empty object skips the key check and still yields
                // message 12.
                boolean isOldDataFormat = params.size() >= 1;
                if (isOldDataFormat) {
                    boolean hasKnownField = false;
                    String[] fields = VideoPlayerFragment.getDeviceStatusKeys(this.fragment);
                    // One listed key with a non-null value is enough to accept the body.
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
                IPCDeviceStatus deviceStatus = JSON.parseObject(body, IPCDeviceStatus.class);
                // The holder is updated before the message is queued.
                DeviceInfoHolder.getInstance().updateDeviceStatus(deviceStatus);

                Message message = new Message();
                message.what = 12;
                message.obj = deviceStatus;
                VideoPlayerFragment.getHandler(this.fragment).sendMessage(message);
            } else {
                VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and cast failures are reported the same way as an empty body.
            VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
        }
    }

    @Override
    public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
        // A transport failure also maps to message 11.
        VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(11);
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
