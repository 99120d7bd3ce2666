/*
 * Empties the task name field of AddTaskActivity on any click of the view it is attached to,
 * leaving the field blank but in place.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.AddTaskActivity;

public class ClearTaskNameClickListener implements View.OnClickListener {
    final AddTaskActivity activity;

    public ClearTaskNameClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddTaskActivity.getNameEdit(activity).setText("");
    }
}
