/*
 * Handles the reply to a play-URL request. On code "1000" it stores playUrl on the fragment,
 * passes the encryption version, key, IV and byte count to setEncryptInfo, and starts RTSP
 * playback with the stored URL. Any other code or any exception calls handleGetPlayUrlFailure with
 * null. In onFailed, code "7012" schedules handler message 8 after 200 ms while the fragment's
 * retry count is below the maximum, and reports the reload error string once the limit is reached.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.utils.ALog;

public class PlayUrlCallback implements ALinkBusiness.IListener {

    final VideoPlayerFragment fragment;

    public PlayUrlCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            ALog.i("VideoPlayerFragment", "Success response, code = " + response.getResult().code);
            if ("1000".equals(response.getResult().code)) {
                // The full response is re-read as JSON to reach the nested result.data object. If
                // either level is missing, the resulting exception goes to the failure path.
                JSONObject object = ALinkResponse.getJSONObject(response);
                JSONObject data = object.getJSONObject("result").getJSONObject("data");
                VideoPlayerFragment.setPlayUrl(this.fragment, data.getString("playUrl"));

                String version = data.getString("encrypt_version");
                String key = data.getString("encrypt_key");
                String iv = data.getString("encrypt_iv");
                // byteSize stays 0 when encrypt_bytes is absent or empty. A non-numeric value
                // throws, and the reply counts as a failure even though the URL was already
                // stored.
                int byteSize = 0;
                String encryptBytes = data.getString("encrypt_bytes");
                if (!TextUtils.isEmpty(encryptBytes)) {
                    byteSize = Integer.parseInt(encryptBytes);
                }
                // Encryption settings are applied before playRtsp, so they are in place when
                // playback starts.
                this.fragment.setEncryptInfo(version, key, iv, byteSize);
                // Playback reads the URL back through the getter, which returns the value just
                // stored by setPlayUrl.
                this.fragment.playRtsp(VideoPlayerFragment.getPlayUrl(this.fragment));
            } else {
                this.fragment.handleGetPlayUrlFailure(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.handleGetPlayUrlFailure(null);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        try {
            // If the activity is finished, the method returns without retrying or reporting an
            // error.
            if (ActivityUtils.isActivityFinished(this.fragment.getActivity())) {
                return;
            }
            String errorCode = response.getResult().code;
            ALog.i("VideoPlayerFragment", "Failed response = " + ALinkResponse.getJSONString(response));
            if ("7012".equals(errorCode)) {
                // For example, with a maximum of 3, failures at counts 0, 1 and 2 retry, and the
                // failure at count 3 shows the error. The count is only incremented here.
                if(VideoPlayerFragment.getRetryCount(this.fragment) < VideoPlayerFragment.getMaxRetryCount()){
                    VideoPlayerFragment.incrementRetryCount(this.fragment);
                    // Removing any pending message 8 first keeps at most one retry queued when
                    // failures arrive close together.
                    VideoPlayerFragment.getHandler(this.fragment).removeMessages(8);
                    VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessageDelayed(8, 200L);
                }
                else{
                    String errorMessage = this.fragment.getActivity().getString(ResourceIds.string.ipc_video_reload_error);
                    this.fragment.handleGetPlayUrlFailure(errorMessage);
                }
            } else {
                this.fragment.handleGetPlayUrlFailure(null);
            }
        } catch (Exception e) {
            // Any exception here, such as a null response, falls back to the generic failure
            // without a message.
            this.fragment.handleGetPlayUrlFailure(null);
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
