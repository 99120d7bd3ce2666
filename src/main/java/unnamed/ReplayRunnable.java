package unnamed;

import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.livePlayer.view.VideoPlayActivity;

/**
 * page.livePlayer's recording player: a recording played to its end starts again from the start.
 */
public class ReplayRunnable implements Runnable {
    final VideoPlayActivity activity;

    public ReplayRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExoHlsPlayer player = VideoPlayActivity.getPlayer(activity);
        // The player is gone once the page is destroyed.
        if (player != null) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
        }
    }
}
