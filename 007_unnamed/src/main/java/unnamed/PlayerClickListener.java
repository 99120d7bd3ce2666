/*
 * Routes clicks on the player screen to the fragment by view id. The quality and resolution
 * buttons stop the player when it is ready and hide the panel view. The size button notifies the
 * screen-size helper and toggles the size. The player view shows or hides controls depending on
 * the play state. The reload button resets the play state to 0 and requests a new play URL. Ids
 * that match no branch are ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class PlayerClickListener implements View.OnClickListener {

    final VideoPlayerFragment fragment;

    public PlayerClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.videoQuality) {
            // The player is stopped only when ready, and the panel is hidden only in that case.
            // The resolution branch hides it unconditionally.
            if (VideoPlayerFragment.isPlayerReady(this.fragment)) {
                VideoPlayerFragment.stopPlayer(this.fragment);
                if (VideoPlayerFragment.getPanelView(this.fragment) != null) {
                    VideoPlayerFragment.getPanelView(this.fragment).setVisibility(View.GONE);
                }
            }
        } else if (id == ResourceIds.id.changeSizeContainer) {
            // The helper is notified before the fragment's own toggle, and the helper is optional.
            if (VideoPlayerFragment.getScreenSizeHelper(this.fragment) != null) {
                VideoPlayerFragment.getScreenSizeHelper(this.fragment).onScreenSizeButtonClick();
            }
            VideoPlayerFragment.toggleScreenSize(this.fragment);
        } else if (id == ResourceIds.id.ipcPlayerView) {
            // In play state 101, a tap hides a visible instruction overlay and then shows either
            // the TF controller or the controller panel. In any other state, the tap toggles the
            // controller view.
            if (101 == VideoPlayerFragment.getPlayState(this.fragment)) {
                if (this.fragment.instructionContainer != null
                        && this.fragment.instructionContainer.getVisibility() == View.VISIBLE) {
                    this.fragment.instructionContainer.setVisibility(View.GONE);
                }

                if (VideoPlayerFragment.isTfControllerShown(this.fragment)) {
                    this.fragment.showTfController(true);
                } else {
                    VideoPlayerFragment.showControllerPanel(this.fragment);
                }
            } else {
                // The controller view is used without a null check, unlike the panel view.
                if (VideoPlayerFragment.getControllerView(this.fragment).getVisibility() == View.VISIBLE) {
                    VideoPlayerFragment.setControllerVisible(this.fragment, false);
                } else {
                    VideoPlayerFragment.showControllerView(this.fragment);
                }
            }
        } else if (id == ResourceIds.id.returnBtn) {
            // The return button behaves like the system back key.
            this.fragment.getActivity().onBackPressed();
        } else if (id == ResourceIds.id.volumeControl) {
            // The volumeControl id calls switchLandscape here; it does not change the volume.
            VideoPlayerFragment.switchLandscape(this.fragment);
        } else if (id == ResourceIds.id.ipc_network_tip_dismiss) {
            if (VideoPlayerFragment.getPanelView(this.fragment) != null) {
                VideoPlayerFragment.getPanelView(this.fragment).setVisibility(View.GONE);
            }
        } else if (id == ResourceIds.id.ipc_common_resolution) {
            if (VideoPlayerFragment.getPanelView(this.fragment) != null) {
                VideoPlayerFragment.getPanelView(this.fragment).setVisibility(View.GONE);
            }
            if (VideoPlayerFragment.isPlayerReady(this.fragment)) {
                VideoPlayerFragment.stopPlayer(this.fragment);
            }
        } else if (id == ResourceIds.id.ipc_video_reload) {
            // The play state is reset to 0 before reloadPlayUrl, so it no longer equals 101 while
            // the reload is pending.
            VideoPlayerFragment.setPlayState(this.fragment, 0);
            this.fragment.reloadPlayUrl();
        }
    }
}
