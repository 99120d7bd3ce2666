/*
 * Passes a click on the video player's screen size button to the presenter's toggleFullScreen.
 */
package unnamed;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

class ScreenSizeCallback implements VideoPlayerFragment.Callback {
    final SceneDetailPresenter presenter;

    ScreenSizeCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScreenSizeButtonClick() {
        this.presenter.toggleFullScreen();
    }
}
