package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.livePlayer.view.PictureActivity;

/**
 * page.livePlayer's picture page: cancelling its progress dialog closes the page.
 */
public class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final PictureActivity activity;

    public ProgressCancelListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
