/*
 * Player fragment callback for the TF video screen; a press on the screen size button toggles the
 * activity's full-screen mode.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;
import com.aliyun.alink.page.ipc.view.TFVideoPlayActivity;

public class TFVideoScreenSizeCallback implements VideoPlayerFragment.Callback {
    final TFVideoPlayActivity activity;

    public TFVideoScreenSizeCallback(TFVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenSizeButtonClick() {
        activity.toggleFullScreen();
    }
}
