/*
 * Confirm handler that saves a recording under the name typed into the name dialog, trimmed of
 * surrounding whitespace.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordSaveConfirmListener implements DialogInterface.OnClickListener {
    final RecordActivity activity;

    public RecordSaveConfirmListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RecordActivity.setRecordName(activity, RecordActivity.getNameDialog(activity).getEditText().trim());
        if (activity.checkRecordName(RecordActivity.getRecordName(activity))) {
            // A rejected name skips stopping, progress and upload, though the trimmed name is
            // still stored. An accepted name stops recording before the upload begins.
            RecordActivity.stopRecord(activity);
            RecordActivity.showProgressDialog(activity);
            RecordActivity.uploadRecord(activity);
        }
    }
}
