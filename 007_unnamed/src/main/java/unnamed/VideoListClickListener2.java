/*
 * Handles clicks on the video list screen. The two tabs swap the fragment in the video container
 * and set the current page, the return view goes back, and the right action bar button toggles
 * edit mode and its label.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.VideoListActivity;

public class VideoListClickListener2 implements View.OnClickListener {
    final VideoListActivity activity;

    public VideoListClickListener2(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int directoryId = v.getId();

        // a tab that is already selected is ignored
        if (v.getId() == ResourceIds.ViewIds.ipc_cloud_video_tab || v.getId() == ResourceIds.ViewIds.ipc_TF_video_tab) {
            if (VideoListActivity.getSelectedTabId(activity) == directoryId) {
                return;
            }
            // The new tab id is stored before the branches below, so getSelectedTabId already
            // reports it while the fragment is being swapped.
            VideoListActivity.setSelectedTabId(activity, directoryId);
        }

        if (ResourceIds.ViewIds.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.ViewIds.ipc_cloud_video_tab == v.getId()) {
            // commitAllowingStateLoss lets the swap go through even after the activity's state is
            // saved. The cloud tab sets page 0 and the TF tab sets page 1.
            activity.getFragmentManager().beginTransaction().replace(ResourceIds.ViewIds.ipc_video_container, VideoListActivity.getLeftFragment(activity), "").commitAllowingStateLoss();
            VideoListActivity.setCurrentPage(activity, 0);
        } else if (ResourceIds.ViewIds.ipc_TF_video_tab == v.getId()) {
            activity.getFragmentManager().beginTransaction().replace(ResourceIds.ViewIds.ipc_video_container, VideoListActivity.getRightFragment(activity), "").commitAllowingStateLoss();
            VideoListActivity.setCurrentPage(activity, 1);
        } else if (ResourceIds.ViewIds.ipc_actionbar_right == v.getId()) {
            // Edit mode is flipped first, then the label follows the new value (cancel while
            // editing, select otherwise), and notifyEditMode receives the same new value.
            VideoListActivity.setEditMode(activity, !VideoListActivity.isEditMode(activity));
            if (VideoListActivity.isEditMode(activity)) {
                activity.rightButton.setText(ResourceIds.StringIds.ipc_cancel);
            } else {
                activity.rightButton.setText(ResourceIds.StringIds.ipc_album_select);
            }

            VideoListActivity.notifyEditMode(activity, VideoListActivity.isEditMode(activity));
        }
    }
}
