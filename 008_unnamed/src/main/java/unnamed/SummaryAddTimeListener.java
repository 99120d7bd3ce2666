/*
 * Opens a bottom slide dialog for adding extra time to the summary's plan. The dialog is built on
 * first use and stored on the binder together with its time picker. SummaryDismissListener and
 * SummarySaveTimeListener are wired to its cancel and confirm views and reach the binder through
 * this listener.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.router.child.binder.SummaryViewBinder;
import com.aliyun.alink.page.router.common.view.TimePickView;

public class SummaryAddTimeListener implements View.OnClickListener {
    final SummaryViewBinder binder;

    public SummaryAddTimeListener(SummaryViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickPlanAddTimeBtn");
        // The dialog and its listeners are built only once; later clicks reuse the stored dialog
        // and picker.
        if (SummaryViewBinder.getDialog(binder) == null) {
            SummaryViewBinder.setDialog(binder, ASlideDialog.newInstance(SummaryViewBinder.getContext(binder), ASlideDialog.Gravity.Bottom, R.layout.dialog_router_child_addtime));
            SummaryViewBinder.setTimePickView(binder, (TimePickView) SummaryViewBinder.getDialog(binder).findViewById(R.id.timepickview_router_child_add_time));
            SummaryViewBinder.getTimePickView(binder).setTitle("增加上网时间（仅为当日）");
            SummaryViewBinder.getDialog(binder).findViewById(R.id.textview_router_child_add_time_cancel).setOnClickListener(new SummaryDismissListener(this));
            SummaryViewBinder.getDialog(binder).findViewById(R.id.textview_router_child_add_time_comfirm).setOnClickListener(new SummarySaveTimeListener(this));
        } else {
            // Reopening resets the picker to 0 so an earlier choice does not carry over. The first
            // opening leaves the newly built picker untouched.
            SummaryViewBinder.getTimePickView(binder).setSelectedTime(0L);
        }

        SummaryViewBinder.getDialog(binder).show();
    }
}
