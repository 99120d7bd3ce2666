/*
 * Click handler for the record control that forwards every click to RecordActivity.onRecordClicked
 * for the owning activity.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordStartClickListener implements View.OnClickListener {
    final RecordActivity activity;

    public RecordStartClickListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View aView) {
        RecordActivity.onRecordClicked(activity);
    }
}
