package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.page.livePlayer.view.VideoPlayActivity;

/**
 * page.livePlayer's recording player: a touch on the player shows or hides its media controls.
 */
public class TouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;

    public TouchListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            VideoPlayActivity.callToggleControls(activity);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
