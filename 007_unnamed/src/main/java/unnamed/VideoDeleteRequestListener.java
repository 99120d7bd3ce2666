/*
 * Handles the reply to a delete request for the played video. Success shows a toast, returns
 * RESULT_OK with the activity's own launching intent, and finishes the screen. Failure only shows
 * a toast and leaves the screen open. needUISafety returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.VideoPlayActivity;
import com.aliyun.alink.utils.ALog;

public class VideoDeleteRequestListener implements ALinkBusiness.IListener {
    final VideoPlayActivity activity;

    public VideoDeleteRequestListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        Toast.makeText(activity, ResourceIds.string.ipc_picture_delete_success, Toast.LENGTH_SHORT).show();
        // The launching intent is handed back as the result data, so the caller receives the
        // extras it started this screen with.
        Intent intent = activity.getIntent();
        activity.setResult(Activity.RESULT_OK, intent);
        ALog.i("VideoTest", "delete success!");
        activity.finish();
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        Toast.makeText(activity, ResourceIds.string.ipc_picture_delete_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
