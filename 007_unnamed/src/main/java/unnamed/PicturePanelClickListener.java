package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.view.PicturePanelActivity;

/**
 * The title button switches the choose mode, relabels itself and tells the list the new mode.
 */
public class PicturePanelClickListener implements View.OnClickListener {
    final PicturePanelActivity activity;

    public PicturePanelClickListener(PicturePanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.Id.back == v.getId()) {
            activity.onBackPressed();
        } else if (ResourceIds.Id.titleAction == v.getId()) {
            // The mode flips before the label and the notify call read it, so both use the new
            // state.
            PicturePanelActivity.setChooseMode(activity,
                    !PicturePanelActivity.isChooseMode(activity));
            if (PicturePanelActivity.isChooseMode(activity)) {
                activity.actionButton.setText(ResourceIds.Strings.cancelChoose);
            } else {
                activity.actionButton.setText(ResourceIds.Strings.choose);
            }
            activity.notifyPictureChoose(PicturePanelActivity
                    .isChooseMode(activity));
        }
    }

}
