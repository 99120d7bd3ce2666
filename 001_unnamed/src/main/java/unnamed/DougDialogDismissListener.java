/*
 * Clears the activity's stored dialog through the static DougActivity.setDialog once the dialog is
 * dismissed, however it was closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.douglas.DougActivity;

public class DougDialogDismissListener implements DialogInterface.OnDismissListener {
    final DougActivity activity;

    public DougDialogDismissListener(DougActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DougActivity.setDialog(activity, null);
    }
}
