/*
 * Touch listener that flips the full-screen flag on each ACTION_DOWN and calls performClick on
 * ACTION_UP. It returns false, so the view's own touch handling still runs afterwards.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.ipc.view.VideoPlayActivity;

public class VideoPlayTouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;

    public VideoPlayTouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            VideoPlayActivity.setFullScreen(activity, !VideoPlayActivity.isFullScreen(activity));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }

        return false;
    }
}
