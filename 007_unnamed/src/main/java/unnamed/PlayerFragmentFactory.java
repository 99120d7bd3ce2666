package unnamed;

import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

/**
 * page.livePlayer's recording player: page.ipc's memory-card player for the device's recording
 * (its start and end), set to play it as the card's (type 101, as page.ipc's player page sets it).
 */
public class PlayerFragmentFactory {
    public static TFVideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo) {
        TFVideoPlayerFragment fragment = TFVideoPlayerFragment.newInstance(deviceInfo, null);
        fragment.setPlayerType(101);
        return fragment;
    }
}
