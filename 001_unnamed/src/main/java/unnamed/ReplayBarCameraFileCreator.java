/*
 * First step of taking a photo from the reply bar. It creates an image file under
 * IMConstants.rootPath with BitmapDecoder.createImageFile and passes it, with the listener's outer
 * bar, to ChattingReplayBar.a. It then posts a ReplayBarCameraStarter through the bar's a_3.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;
import com.alibaba.mobileim.utility.IMConstants;

public class ReplayBarCameraFileCreator implements Runnable {
    final ChattingReplayBar.OnGridViewItemClickListener listener;

    public ReplayBarCameraFileCreator(ChattingReplayBar.OnGridViewItemClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        ChattingReplayBar.a(listener.this$0, BitmapDecoder.createImageFile(IMConstants.rootPath));
        // The starter is posted only after the file call has returned, so its null check of S sees
        // the outcome of this step.
        listener.this$0.a_3.post(new ReplayBarCameraStarter(this));
    }
}
