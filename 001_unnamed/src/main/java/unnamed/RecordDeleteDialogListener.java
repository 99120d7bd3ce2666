/*
 * Shows the confirm-delete dialog for a recording. The dialog is created on first use and stored
 * on the activity, so later clicks reuse the same instance. Its cancel button has no listener. Its
 * confirm button hands control to DeleteConfirmListener, which finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordDeleteDialogListener implements DialogInterface.OnClickListener {
    final RecordActivity activity;

    public RecordDeleteDialogListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (RecordActivity.getDeleteDialog(activity) == null) {
            RecordActivity.setDeleteDialog(activity, new ButtonDialog(activity));
            RecordActivity.getDeleteDialog(activity).setTitle("删除录音");
            RecordActivity.getDeleteDialog(activity).setMessage("您确定删除这段录音吗？");
            RecordActivity.getDeleteDialog(activity).setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
            RecordActivity.getDeleteDialog(activity).setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DeleteConfirmListener(this));
            // Tapping outside the dialog cancels it without deleting anything.
            RecordActivity.getDeleteDialog(activity).setCanceledOnTouchOutside(true);
        }
        RecordActivity.getDeleteDialog(activity).show();
    }


}
