package unnamed;

import android.content.pm.ActivityInfo;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.livePlayer.view.TFVideoPlayActivity;

/**
 * page.livePlayer's recording player: the player's screen size button turns the page between
 * portrait and landscape.
 */
public class PlayerCallback implements VideoPlayerFragment.Callback {
    final TFVideoPlayActivity activity;

    public PlayerCallback(TFVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenSizeButtonClick() {
        boolean portrait = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
