package unnamed;

import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.BasePagerAdapter;
import com.aliyun.alink.page.livePlayer.view.PictureActivity;

/**
 * page.livePlayer's picture page: the picture paged to becomes the current one and the index label
 * follows it.
 */
public class ItemChangeListener implements BasePagerAdapter.OnItemChangeListener {
    final PictureActivity activity;

    public ItemChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChange(int position) {
        activity.currentIndex = position;
        PictureActivity.setCurrentPicture(activity, PictureRepository.getInstance().getPictureHolder(position));
        PictureActivity.callUpdateIndexLabel(activity);
    }
}
