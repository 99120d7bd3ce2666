/*
 * Relays player callbacks to the video fragment by posting Message codes to its handler, so the
 * fragment handles them on that handler's thread. Sizes, error codes and byte rates travel in arg1
 * and arg2. The prepared flag is also set on the fragment directly, and seek completion calls the
 * fragment at once without a message. Buffering and ready callbacks do nothing.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class PlayerEventAdapter implements PlayerEventListener {

    final VideoPlayerFragment fragment;

    public PlayerEventAdapter(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    public void onPlayerBuffering() {
    }

    public void onPlayerReady() {
    }

    /**
     * Marks the fragment prepared before posting code 1, so the handler already sees the flag set
     * when it handles the message.
     */
    public void onPlayerPrepared() {
        VideoPlayerFragment.setPrepared(fragment, true);
        Message m = Message.obtain();
        m.what = 1;
        VideoPlayerFragment.getHandler(fragment).sendMessage(m);
    }

    public void onPlayerCompleted() {
        VideoPlayerFragment.setPrepared(fragment, false);
        Message m1 = Message.obtain();
        m1.what = 4;
        VideoPlayerFragment.setPrepared(fragment, true);
        VideoPlayerFragment.getHandler(fragment).sendMessage(m1);
    }

    public void onPlayerError(int error) {
        Logger2.i("fflog", "onPlayerError errorCode = " + error);
        Message m2 = Message.obtain();
        m2.what = 2;
        m2.arg1 = error;
        VideoPlayerFragment.getHandler(fragment).sendMessage(m2);
    }

    public void onPlayerInitOutOfMemoryError() {
        Message m3 = Message.obtain();
        m3.what = 6;
        VideoPlayerFragment.getHandler(fragment).sendMessage(m3);
    }

    /**
     * Rates of zero or below are dropped, and only positive values are posted with code 9.
     */
    public void onPlayerReceivedBytesPerSecond(int bytesPerSecond) {
        if (bytesPerSecond > 0) {
            Message m4 = Message.obtain();
            m4.what = 9;
            m4.arg1 = bytesPerSecond;
            VideoPlayerFragment.getHandler(fragment).sendMessage(m4);
        }
    }

    public void onPlayerRelease() {
        Message m5 = Message.obtain();
        m5.what = 10;
        VideoPlayerFragment.getHandler(fragment).sendMessage(m5);
    }

    public void onPlayerSeekCompleted() {
        fragment.onSeekDone();
    }

    /**
     * Posts code 0 with the width in arg1 and the height in arg2, for example 1280 and 720.
     */
    public void onPlayerVideoSizeChanged(int width, int height) {
        Logger2.i("fflog", "onPlayerVideoSizeChanged width = " + width + " height = " + height);
        Message m6 = Message.obtain();
        m6.what = 0;
        m6.arg1 = width;
        m6.arg2 = height;
        VideoPlayerFragment.getHandler(fragment).sendMessage(m6);
    }
}
