/*
 * Handles the picture page's buttons: back, delete, which the activity carries out, and download,
 * which starts a DownloadTask for the current picture.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.ipc.album.DownloadTask;
import com.aliyun.alink.page.ipc.view.PictureActivity;

import java.util.ArrayList;

public class PictureClickListener implements View.OnClickListener {
    final PictureActivity activity;

    public PictureClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.ViewIds.ipc_album_picture_detail_delete == v.getId()) {
            PictureActivity.requestDelete(activity);
        } else if (ResourceIds.ViewIds.ipc_album_picture_detail_download == v.getId()) {
            // Nothing starts without a held picture that has a non-empty url, and no progress is
            // shown in that case.
            if (PictureActivity.getPictureHolder(activity) == null
                    || TextUtils.isEmpty(PictureActivity.getPictureHolder(
                            activity).url)) {
                return;
            }
            // Progress is shown before the task starts; both the success message and the failure
            // message later dismiss it.
            PictureActivity.requestProgress(activity);
            ArrayList list = new ArrayList();
            list.add(PictureActivity.getPictureHolder(activity));
            // The task gets a one-item list and the application context rather than the activity.
            DownloadTask task = new DownloadTask(
                    activity.getApplicationContext(),
                    PictureActivity.getDownloadListener(activity));
            task.execute(list);
        }
    }
}
