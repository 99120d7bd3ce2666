/*
 * Dialog button handler on the detail page: whichever button was pressed, it first updates the
 * user context through the presenter and then moves on to the adjust or schedule step.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.cookbook.views.detail.CookbookDetailActivity;

public class DetailDialogClickListener implements DialogInterface.OnClickListener {

    final CookbookDetailActivity activity;

    public DetailDialogClickListener(CookbookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CookbookDetailActivity.getPresenter(activity).updateUserContext();
        CookbookDetailActivity.goToAdjustOrSchedule(activity);
    }
}
