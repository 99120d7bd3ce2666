/*
 * Runnable that ReplayBarImageLoadListener posts 30 seconds after an image loads. It calls c on
 * the bar reached through the listener's loader.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

class ReplayBarClearRunnable implements Runnable {
    final ReplayBarImageLoadListener listener;

    ReplayBarClearRunnable(ReplayBarImageLoadListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.loader.bar.c(listener.loader.bar);
    }
}
