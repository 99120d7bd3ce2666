/*
 * Sets the activity's musicAlarmDialog field to null once the dialog is dismissed, so the activity
 * no longer holds the closed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.common.activity.ThomasBaseActivity;

public class DialogDismissClearListener implements DialogInterface.OnDismissListener {
    final ThomasBaseActivity activity;

    public DialogDismissClearListener(ThomasBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.musicAlarmDialog = null;
    }
}
