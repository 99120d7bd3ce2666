/*
 * Saves the added time. When the binder holds plan data, it tracks the click, posts
 * AddPlanTimeEvent with the binder's channel and the picked time as a string, and closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.binder.SummaryViewBinder;
import com.aliyun.alink.page.router.common.event.AddPlanTimeEvent;

class SummarySaveTimeListener implements View.OnClickListener {
    final SummaryAddTimeListener parent;

    SummarySaveTimeListener(SummaryAddTimeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        // Without plan data, the click does nothing and the dialog stays open.
        if (SummaryViewBinder.getPlanData(parent.binder) != null) {
            RouterUtils.track("clickPlanAddedTimeSaveBtn");
            AddPlanTimeEvent.post(SummaryViewBinder.getChannel(parent.binder), "" + SummaryViewBinder.getTimePickView(parent.binder).getSelectedTime());
            SummaryViewBinder.getDialog(parent.binder).dismiss();
        }
    }
}
