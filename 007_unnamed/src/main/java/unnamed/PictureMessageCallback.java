/*
 * Handles the picture page's download messages on the handler's thread: what 1 and what 2 each
 * dismiss the progress indicator and show a success or failure toast, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.ipc.view.PictureActivity;

public class PictureMessageCallback implements Handler.Callback {
    final PictureActivity activity;

    public PictureMessageCallback(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // download succeeded
        case 1:
            PictureActivity.dismissProgressFor(activity);
            PictureActivity.showToastFor(activity,
                    activity.getString(ResourceIds.StringIds.ipc_download_success));
            break;
        // download failed
        case 2:
            PictureActivity.dismissProgressFor(activity);
            PictureActivity.showToastFor(activity,
                    activity.getString(ResourceIds.StringIds.ipc_download_failed));
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
