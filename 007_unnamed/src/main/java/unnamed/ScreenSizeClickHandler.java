/*
 * Toggles the player between the two screen modes when the size button is clicked. It sets the
 * portrait and landscape flags as opposites, then asks the activity to rebuild its layout.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.ALiveVideoActivity;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class ScreenSizeClickHandler implements VideoPlayerFragment.Callback {

    final ALiveVideoActivity activity;

    public ScreenSizeClickHandler(ALiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreenSizeButtonClick() {
        // 303: 横屏全屏，301: 竖屏
        if (303 == ALiveVideoActivity.getScreenMode(activity)) {
            ALiveVideoActivity.setPortraitFlag(activity, true);
            ALiveVideoActivity.setLandscapeFlag(activity, false);
            ALiveVideoActivity.setScreenMode(activity, 301);
        } else {
            ALiveVideoActivity.setLandscapeFlag(activity, true);
            ALiveVideoActivity.setPortraitFlag(activity, false);
            ALiveVideoActivity.setScreenMode(activity, 303);
        }
        activity.updateScreenLayout();
    }
}
