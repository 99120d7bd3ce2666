/*
 * Receives pushed downstream commands for the TF card recording list. filter admits only the
 * "deviceStatusChange" command. For that command, onCommand parses the raw text as an
 * ALinkRequest, turns its params back into a JSON string and passes it to the fragment's
 * parseResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.ipc.video.TFVideoListFragment;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.Map;

/**
 * 云端下传命令的回调
 */
public class TFDownstreamCommandListener implements IWSFNetDownstreamCommandListener {
    final TFVideoListFragment fragment;

    public TFDownstreamCommandListener(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommand(String s) {
        try {
            ALinkRequest alinkRequest = ALinkRequest.parse(s);
            String data = JSON.toJSONString(alinkRequest.getParams());
            TFVideoListFragment.parseResponse(fragment, data);
            Logger2.i("fflog", "ALiveVideoActivity downStreamCommandListener onCommand!");
        } catch (Exception e) {
            // A malformed command is printed and dropped, and nothing is reported to the fragment.
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String s) {
        return "deviceStatusChange".equals(s);
    }
}
