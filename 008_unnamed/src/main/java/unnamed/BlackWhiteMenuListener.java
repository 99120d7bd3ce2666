/*
 * Opens the add dialog of the black/white list screen, reaching the screen through the adapter's
 * outer activity.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

public class BlackWhiteMenuListener implements View.OnClickListener {
    final BlackWhiteActivity.BlackWhiteListAdapter adapter;

    public BlackWhiteMenuListener(BlackWhiteActivity.BlackWhiteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // When checkAppLimit returns true, no dialog opens.
        if (!BlackWhiteActivity.checkAppLimit(adapter.outer)) {
            // The dialog is created once and kept on the activity, so later clicks show the same
            // instance again.
            if (BlackWhiteActivity.getDialog(adapter.outer) == null) {
                BlackWhiteActivity.setDialog(adapter.outer, adapter.outer.new AddDialog(adapter.outer));
            }
            BlackWhiteActivity.getDialog(adapter.outer).show();
        }
    }
}
