/*
 * Forwards the video player's screen-size button to SceneCameraPlayer, which switches between
 * inline and full-screen landscape.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

class PlayerScreenCallback implements VideoPlayerFragment.Callback {
    final SceneCameraPlayer owner;

    PlayerScreenCallback(SceneCameraPlayer p) {
        owner = p;
    }

    @Override
    public void onScreenSizeButtonClick() {
        owner.toggleFullScreen();
    }
}
