/*
 * Closes the given router activity from a dialog button. The button index is ignored, so every
 * button this is set on finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.common.base.RouterBaseActivity;

public class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    final RouterBaseActivity activity;

    public FinishActivityDialogListener(RouterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
