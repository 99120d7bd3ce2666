/*
 * Saves an edited subdevice nickname through the router API.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.router.device.detail.EditNickActivity;

import unnamed.RouterRes.Id;

public class RemarkSaveClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final EditNickActivity activity;

    public RemarkSaveClickListener(EditNickActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickRemarkModifyBtn");

        String name = EditNickActivity.getNickEdit(activity).getText().toString();

        // The unchanged check comes first, so an unchanged name closes the screen with
        // RESULT_CANCELED without its length ever being checked.
        if (!EditNickActivity.isNickChanged(activity)) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else if (name.length() <= 0 || name.length() > 20) {
            Toast.makeText(activity, Id.nickLengthTip, Toast.LENGTH_SHORT).show();
        } else {
            // The reply goes to the activity's nickname listener, and the screen stays open behind
            // a loading indicator meanwhile.
            RouterMtopApi.updateSubdeviceNickname(EditNickActivity.getNickListener(activity), EditNickActivity
                    .getSubdeviceUuid(activity), name);
            EditNickActivity.showLoading(activity, Id.waitingTip);
        }
    }

}
