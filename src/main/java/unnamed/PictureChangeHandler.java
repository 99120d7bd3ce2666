package unnamed;

import com.aliyun.alink.page.livePlayer.view.PictureActivity;

/**
 * page.livePlayer's picture page's listener of its picture observer (nothing calls it).
 */
public class PictureChangeHandler implements PictureObserver.PictureObserverListener {
    final PictureActivity activity;

    public PictureChangeHandler(PictureActivity activity) {
        this.activity = activity;
    }
}
