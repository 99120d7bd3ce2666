/*
 * Runnable that sends empty message 8 to the fragment's handler at once, the same message
 * PlayUrlCallback posts after a 200 ms delay to retry.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class RetryPlayUrlRunnable implements Runnable {

    final VideoPlayerFragment fragment;

    public RetryPlayUrlRunnable(VideoPlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoPlayerFragment.getHandler(this.fragment).sendEmptyMessage(8);
    }
}
