/*
 * Exit-dialog listener. On the positive button it broadcasts a RunRecordChangedEvent when the
 * activity reports that a notification is needed, then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.run.RunActivity;

/**退出当前runActivity的逻辑
 *
 */
public class RunExitDialogListener implements DialogInterface.OnClickListener {
    final RunActivity.DialogHelper dialogHost;

    public RunExitDialogListener(RunActivity.DialogHelper dialog){
        this.dialogHost = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (which == -1) {
            if (RunActivity.isNeedsNotify(dialogHost.activity)) {
                // The event is posted before finish, so record lists can refresh even when this
                // screen is gone.
                AlinkApplication.postBroadcastEvent(new RunRecordChangedEvent());
            }
            dialogHost.activity.finish();
        }
    }
}
