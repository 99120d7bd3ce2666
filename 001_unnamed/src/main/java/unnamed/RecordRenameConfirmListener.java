/*
 * Confirm handler for the name dialog. It stores the trimmed text as the record name, and only if
 * the activity accepts that name does it show a progress dialog and start the upload. Unlike the
 * save handler, it does not stop recording first.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordRenameConfirmListener implements DialogInterface.OnClickListener {
    final RecordActivity activity;

    public RecordRenameConfirmListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RecordActivity.setRecordName(activity, RecordActivity.getNameDialog(activity).getEditText().trim());
        if (activity.checkRecordName(RecordActivity.getRecordName(activity))) {
            RecordActivity.showProgressDialog(activity);
            RecordActivity.uploadRecord(activity);
        }
    }
}
