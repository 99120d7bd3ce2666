/*
 * Applies an upload result on the recording screen, first closing the progress dialog. On success
 * it logs, shows a toast, sets RESULT_OK and finishes the activity. On failure it logs and shows a
 * retry toast, and the screen stays open.
 */
package unnamed;

import android.app.Activity;

import com.aliyun.alink.page.soundbox.thomas.events.UpLoadRecordEvent;
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class UploadResultRunnable implements Runnable {
    final RecordActivity activity;
    final UpLoadRecordEvent event;

    public UploadResultRunnable(RecordActivity aActivity, UpLoadRecordEvent aEvent) {
        activity = aActivity;
        event = aEvent;
    }

    @Override
    public void run() {
        RecordActivity.dismissProgressDialog(activity); // dismiss dialog
        if (event.isUpLoadSuccess()) {
            RecordActivity.logInfo(activity, "up load file success!");
            new ToastHelper3().toast(activity, "上传录音文件成功！");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            RecordActivity.logInfo(activity, "up load file failed");
            new ToastHelper3().toast(activity, "上传录音文件失败，请稍后重试！");
        }
    }
}
