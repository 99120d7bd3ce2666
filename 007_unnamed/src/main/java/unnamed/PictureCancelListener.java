/*
 * Closes the picture page whenever the dialog this listener is attached to is cancelled, such as
 * with the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.ipc.view.PictureActivity;

public class PictureCancelListener implements DialogInterface.OnCancelListener {
    final PictureActivity activity;

    public PictureCancelListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
