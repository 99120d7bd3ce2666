/*
 * Turns download results into handler messages for the picture page: success posts what 1 and
 * failure posts what 2, the codes PictureMessageCallback turns into toasts.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.page.ipc.album.DownloadTask;
import com.aliyun.alink.page.ipc.view.PictureActivity;

public class PictureDownloadListener implements DownloadTask.DownloadListener {

    final PictureActivity activity;

    public PictureDownloadListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSuccess() {
        // Message.obtain reuses a pooled message, and sending it through the handler moves
        // handling onto the handler's looper thread.
        Message message = Message.obtain();
        message.what = 1;
        PictureActivity.getHandler(activity).sendMessage(message);
    }

    @Override
    public void onDownloadFailed() {
        Message message = Message.obtain();
        message.what = 2;
        PictureActivity.getHandler(activity).sendMessage(message);
    }

}
