package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;

/**
 * page.livePlayer's live page: the player's screen size button turns the page between portrait and
 * full screen.
 */
public class PlayerCallback2 implements VideoPlayerFragment.Callback {
    final ALiveVideoActivity activity;

    public PlayerCallback2(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenSizeButtonClick() {
        activity.toggleFullscreen();
    }
}
