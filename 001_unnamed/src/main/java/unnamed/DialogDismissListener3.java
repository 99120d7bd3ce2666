/*
 * Clears the DougActivity's alarmDialog field when the dialog is dismissed, so the activity drops
 * its reference to the dismissed dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglasv2.DougActivity;

public class DialogDismissListener3 implements DialogInterface.OnDismissListener {

    final DougActivity activity;

    public DialogDismissListener3(DougActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.alarmDialog = null;
    }
}
