/*
 * Listens for downstream commands and accepts only the "deviceStatusChange" topic through filter.
 * It parses each raw command string as an ALinkRequest, turns its params back into JSON text, logs
 * that text and hands it to the fragment's onDeviceStatusChange.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

public class DeviceStatusCommandListener implements IWSFNetDownstreamCommandListener {

    final VideoPlayerFragment fragment;

    public DeviceStatusCommandListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommand(String data) {
        try {
            ALinkRequest request = ALinkRequest.parse(data);
            String text = JSON.toJSONString(request.getParams());
            ALog.i("VideoPlayerFragment", "Downstream response = " + text);
            VideoPlayerFragment.onDeviceStatusChange(this.fragment, text);
        } catch (Exception e) {
            // A command that fails to parse is printed and dropped; the fragment is not notified.
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String topic) {
        // Putting the constant first makes a null topic return false instead of throwing.
        return "deviceStatusChange".equals(topic);
    }
}
