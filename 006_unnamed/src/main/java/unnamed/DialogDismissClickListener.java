/*
 * Click handler that dismisses its dialog. It checks isShowing first, so a click on a dialog that
 * is already closed does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    final DataAttributionActivity activity;
    final Dialog dialog;

    public DialogDismissClickListener(DataAttributionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
