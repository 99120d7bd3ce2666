/*
 * Deletes one black/white list entry when its confirmation dialog button is clicked, showing a
 * loading dialog first.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.child.detail.BlackWhiteActivity;

public class DeleteBlackWhiteListener implements DialogInterface.OnClickListener {
    final BlackWhiteActivity activity;
    final String target;

    public DeleteBlackWhiteListener(BlackWhiteActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlackWhiteActivity.showLoadingDialog(activity, R.string.router_setting_doing);
        // The target is fixed at construction, while auid, plan id, list type and mode are read
        // from the activity at click time. The flags use the same codes as the add dialog: "1" or
        // "2" for the list, "2" or "1" for the mode.
        RouterMtopApi.deleteBlackWhite(
                BlackWhiteActivity.getBusinessHelper(activity),
                BlackWhiteActivity.getAuid(activity),
                BlackWhiteActivity.getPlanId(activity),
                BlackWhiteActivity.isBlack(activity) ? "1" : "2",
                target,
                BlackWhiteActivity.isAppMode(activity) ? "2" : "1");
    }
}
