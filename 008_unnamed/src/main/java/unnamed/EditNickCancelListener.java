/*
 * Dialog button handler that closes the nickname editor with RESULT_CANCELED. The activity that
 * started the editor receives a cancel result and no new nickname.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.aliyun.alink.page.router.device.detail.EditNickActivity;

public class EditNickCancelListener implements DialogInterface.OnClickListener {

    /**
     * 外部class的实例
     */
    final EditNickActivity activity;

    public EditNickCancelListener(EditNickActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
