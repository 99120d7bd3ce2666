package com.aliyun.alink.page.livePlayer.view;

import android.view.View;

import com.aliyun.alink.R;

/**
 * page.livePlayer's picture page: back, the previous and next picture, and delete (the title bar's
 * right button), which asks to confirm.
 */
public class PictureClickListener implements View.OnClickListener {
    final PictureActivity activity;

    public PictureClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (id == R.id.ipc_actionbar_right) {
            PictureActivity.callShowDeleteDialog(activity);
        } else if (id == R.id.picture_prev || id == R.id.picture_next) {
            // The pager stops at either end; the index follows through the adapter's item change.
            int index = activity.currentIndex + (id == R.id.picture_next ? 1 : -1);
            if (index >= 0) PictureActivity.getGalleryPager(activity).setCurrentItem(index, true);
        }
    }
}
