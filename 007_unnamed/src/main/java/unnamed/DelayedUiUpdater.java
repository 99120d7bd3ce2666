/*
 * When run, sends an empty message with code 8 to the fragment's handler, which then processes it
 * on its own thread.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class DelayedUiUpdater implements Runnable {

    final VideoPlayerFragment fragment;

    public DelayedUiUpdater(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoPlayerFragment.getHandler(fragment).sendEmptyMessage(8);
    }
}
