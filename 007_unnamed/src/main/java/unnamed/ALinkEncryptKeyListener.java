/*
 * Turns the reply to an encryption-key request into a playback choice for the video fragment. A
 * non-empty token starts local RTSP playback with the play source, the key, IV, version and byte
 * count from the reply. Every other outcome, whether a failed request, an empty token or a parse
 * error, falls back to push streaming.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class ALinkEncryptKeyListener implements ALinkBusiness.IListener {

    final VideoPlayerFragment fragment;

    public ALinkEncryptKeyListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            JSONObject result = ALinkResponse.getJSONObject(aLinkResponse);
            JSONObject data = result.getJSONObject("result").getJSONObject("data");
            String iToken = data.getString("token");
            String version = data.getString("encrypt_version");
            String key = data.getString("encrypt_key");
            String iv = data.getString("encrypt_iv");
            // encrypt_bytes arrives as a string. Missing or empty gives 0, and a non-numeric value
            // throws NumberFormatException, which the catch below turns into the push-streaming
            // fallback.
            String cacheSizeStr = data.getString("encrypt_bytes");
            int cacheSize = 0;
            if (!TextUtils.isEmpty(cacheSizeStr)) {
                cacheSize = Integer.parseInt(cacheSizeStr);
            }
            // An empty token is reported as a failed token request.
            if (!TextUtils.isEmpty(iToken)) {
                fragment.startLocalRtsp(VideoPlayerFragment.getPlaySource(fragment), iToken, version, key, iv, cacheSize);
            } else {
                fragment.startPushStreaming();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startPushStreaming();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // 请求token失败
        fragment.startPushStreaming();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
