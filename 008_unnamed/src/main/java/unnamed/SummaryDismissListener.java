/*
 * Closes the add-time dialog stored on the parent listener's binder without saving; the picked
 * time stays until reopening resets it.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.binder.SummaryViewBinder;

class SummaryDismissListener implements View.OnClickListener {
    final SummaryAddTimeListener parent;

    SummaryDismissListener(SummaryAddTimeListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        SummaryViewBinder.getDialog(parent.binder).dismiss();
    }
}
