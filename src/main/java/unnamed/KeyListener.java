package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.aliyun.alink.page.livePlayer.view.VideoPlayActivity;

/**
 * page.livePlayer's recording player: keys go to its media controls, except back and menu, which
 * the page handles itself.
 */
public class KeyListener implements View.OnKeyListener {
    final VideoPlayActivity activity;

    public KeyListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return VideoPlayActivity.getMediaController(activity).dispatchKeyEvent(event);
    }
}
