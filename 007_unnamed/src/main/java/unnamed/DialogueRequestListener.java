/*
 * Handles the server reply to a voice-dialogue request made by VoiceTalkController. On success it
 * reads token, host and port from the result and builds a client config with a 5000 ms timeout. It
 * then points the controller's VoiceConnect at that config and starts the connection on a new
 * thread. On failure it shows an error and stops the send task that the touch handler began. Each
 * path that can't continue shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.mplayer.audio.SSPClientParams;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceClientConfig;
import com.aliyun.alink.page.ipc.mplayer.audio.VoiceConnect;
import com.aliyun.alink.utils.ALog;

class DialogueRequestListener implements ALinkBusiness.IListener {

    int timeoutMillis;

    final VoiceTalkController controller;

    DialogueRequestListener(VoiceTalkController controller) {
        this.controller = controller;
        this.timeoutMillis = 5 * 1000;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            // Serialising and reparsing turns whatever object data holds into a JSONObject, so its
            // fields can be read by name.
            JSONObject data = JSON.parseObject(JSON.toJSONString(response.getResult().data));
            String token = (data != null) ? data.getString("token") : null;
            String host = (data != null) ? data.getString("host") : null;
            // Port defaults to "0" only when there is no data at all.
            String port = (data != null) ? data.getString("port") : "0";
            // A non-numeric port throws and is reported by the catch.
            int pt = (port != null) ? Integer.parseInt(port) : 0;
            // A missing token, host or port returns here before any connection state changes, so
            // the existing VoiceConnect is left as it was.
            if (token == null || host == null || port == null) {
                Toast.makeText(AlinkApplication.getInstance(),
                        "获取语音对讲信息失败，无法语音通话", Toast.LENGTH_SHORT).show();
                return;
            }
            ALog.i("voicelog", "uuid:" + controller.uuid);
            ALog.i("voicelog", "host:" + host + " port:" + pt);
            ALog.i("voicelog", "token: ***");
            SSPClientParams sspClientParams = new SSPClientParams(token, "app", controller.uuid);
            VoiceClientConfig voiceClientConfig = new VoiceClientConfig(host, pt, timeoutMillis, sspClientParams);

            // An existing connection is closed and reloaded in place, so the controller keeps the
            // same VoiceConnect object. Only when none exists is a new one created.
            if (controller.voiceConnect != null) {
                controller.voiceConnect.closeConnectResource();
                controller.voiceConnect.reloadParams(voiceClientConfig, controller.messageHandler, -1);
            } else {
                controller.voiceConnect = new VoiceConnect(voiceClientConfig, controller.messageHandler, -1);
            }

            controller.voiceConnect.setAudioVolumeCallback(controller.volumeCallback);
            // VoiceConnect is passed to Thread as a Runnable, so connecting runs off the caller's
            // thread. It has been given the controller's message handler.
            new Thread(controller.voiceConnect).start();  // 开始连接服务器

        } catch (Exception e) {
            Toast.makeText(AlinkApplication.getInstance(), "连接语音服务器失败，无法语音通话", Toast.LENGTH_SHORT).show();
            ALog.i("voicelog", "onSuccess exception: " + e.toString());
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        String err = "语音连接失败";
        // The server's description replaces the default text only when it is present. Any
        // exception while reading it keeps the default.
        try {
            String description = response.getResult().description;
            if (null != description) {
                err = description;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Toast.makeText(AlinkApplication.getInstance(), err, Toast.LENGTH_SHORT).show();
            controller.voiceConnect.stopVoiceSendTask();
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
