/*
 * Routes PlayBar button taps to the PlayActivity. List shows the play list page and records a
 * play-list view hit, while Album calls returnToSong.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.douglasv2.play.PlayActivity;
import com.aliyun.alink.page.soundbox.douglasv2.view.PlayBar;

public class PlayBarClickListener implements PlayBar.OnButtonClickListener {

    final PlayActivity activity;

    public PlayBarClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClickListener(PlayBar.ButtonType button) {
        // Any other button type falls through the switch with no action.
        switch (button) {
            case List:
                activity.showPage(PlayActivity.Page.List);
                PlayerHitTracker.hitViewPlayList();
                break;
            case Album:
                activity.returnToSong();
                break;
        }
    }
}
