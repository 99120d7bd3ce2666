/*
 * Click handler for the grouped run-record list that opens a single record's detail screen. Group
 * header rows are ignored, and only item rows start RunRecordActivity with the clicked bean
 * attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.health.adapter.SimpleGroupAdapter;
import com.aliyun.alink.page.health.run.RunAllTheRecordActivity;
import com.aliyun.alink.page.health.run.RunRecordActivity;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;

public class RunRecordItemClickListener implements SimpleGroupAdapter.OnGroupItemClickedListener<RunRecordBean> {
    final RunAllTheRecordActivity activity;

    public RunRecordItemClickListener(RunAllTheRecordActivity activity1){
        activity = activity1;
    }

    @Override
    public void onGroupItemClicked(View view, RunRecordBean bean) {
        if (!bean.isGroup()) {
            Intent intent = new Intent(activity, RunRecordActivity.class);
            // The bean travels under the key "record", so RunRecordBean must be a type putExtra
            // accepts, and the detail screen must read that same key.
            intent.putExtra("record", bean);
            activity.startActivity(intent);
        }
    }
}
