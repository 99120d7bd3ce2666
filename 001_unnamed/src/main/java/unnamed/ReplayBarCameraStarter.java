/*
 * Second step after ReplayBarCameraFileCreator. If ChattingReplayBar.S for the outer bar is
 * non-null, it calls CameraHelper.startCameraActivity with g, p, S and the value 1. Otherwise it
 * shows a short toast with the aliwx_insert_sdcard text.
 */
package unnamed;

import android.widget.Toast;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

class ReplayBarCameraStarter implements Runnable {
    final ReplayBarCameraFileCreator creator;

    ReplayBarCameraStarter(ReplayBarCameraFileCreator creator) {
        this.creator = creator;
    }

    public void run() {
        if (ChattingReplayBar.S(creator.listener.this$0) != null) {
            CameraHelper.startCameraActivity(ChattingReplayBar.g(creator.listener.this$0), ChattingReplayBar
                            .p(creator.listener.this$0),
                    ChattingReplayBar.S(creator.listener.this$0), 1);

        } else {
            // The toast text's resource id is looked up by type and name at run time through
            // ResourceIdHelper.
            Toast.makeText(ChattingReplayBar.g(creator.listener.this$0), ResourceIdHelper.getIdByName(ChattingReplayBar.g(creator.listener.this$0), "string", "aliwx_insert_sdcard"), Toast.LENGTH_SHORT).show();
        }
    }
}
