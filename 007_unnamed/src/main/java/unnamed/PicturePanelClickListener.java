/*
 * Handles the album panel's action bar: back goes back, and the right button switches choose mode
 * on or off.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.PicturePanelActivity;

public class PicturePanelClickListener implements View.OnClickListener {
    final PicturePanelActivity activity;

    public PicturePanelClickListener(PicturePanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.ipc_actionbar_return == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.ViewIds.ipc_actionbar_right == v.getId()) {
            // Flips the mode, labels the button cancel while choosing and select otherwise, and
            // then tells the activity the new mode.
            PicturePanelActivity.setChooseMode(activity,
                    !PicturePanelActivity.isChooseMode(activity));
            if (PicturePanelActivity.isChooseMode(activity)) {
                activity.rightButton.setText(ResourceIds.StringIds.ipc_cancel);
            } else {
                activity.rightButton.setText(ResourceIds.StringIds.ipc_album_select);
            }
            activity.notifyPictureChoose(PicturePanelActivity
                    .isChooseMode(activity));
        }
    }

}
