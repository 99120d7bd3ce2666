/*
 * Shows or hides a plan's task container according to whether the plan has any tasks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.PlanData;

public class PlanTaskVisibilityBinder implements BaseViewBinder<PlanData> {
    private Context context;
    private LinearLayout taskContainer;

    public PlanTaskVisibilityBinder(Context context, View view) {
        this.context = context;
        this.taskContainer = (LinearLayout) view.findViewById(R.id.task_container);
    }

    @Override
    public BaseViewBinder bind(PlanData data) {
        // A null plan, a null task list or an empty one all hide the container with GONE, so it
        // takes no layout space. One or more tasks make it visible.
        if (data == null || data.taskList == null || data.taskList.size() == 0) {
            this.taskContainer.setVisibility(View.GONE);
        } else {
            this.taskContainer.setVisibility(View.VISIBLE);
        }
        // Returns itself so calls can be chained.
        return this;
    }
}
