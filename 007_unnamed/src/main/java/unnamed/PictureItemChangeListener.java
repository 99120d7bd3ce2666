/*
 * Syncs the picture page with the gallery's current item by recording the position and loading
 * that picture from PictureRepository.
 */
package unnamed;

import com.aliyun.alink.page.ipc.touchgallery.GalleryWidget.BasePagerAdapter;
import com.aliyun.alink.page.ipc.view.PictureActivity;

public class PictureItemChangeListener implements BasePagerAdapter.OnItemChangeListener {
    final PictureActivity activity;

    public PictureItemChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChange(int position) {
        activity.currentPosition = position;
        PictureActivity.setPictureHolder(activity, PictureRepository
                .getInstance().getPictureHolder(position));
        // Runs after the holder is set, so the header reflects the new picture.
        PictureActivity.refreshHeader(activity);
    }

}
