/*
 * Dialog button handler that finishes the recording activity on any click, whatever button index
 * is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordFinishListener implements DialogInterface.OnClickListener {
    final RecordActivity activity;

    public RecordFinishListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
