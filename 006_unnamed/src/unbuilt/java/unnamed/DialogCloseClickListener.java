/*
 * Dismisses the dialog only when the clicked view's ID equals the close-button resource constant;
 * clicks from any other view are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;

public class DialogCloseClickListener implements View.OnClickListener {
    final DataAttributionActivity activity;
    final Dialog dialog;

    public DialogCloseClickListener(DataAttributionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Dimens.close_button) {
            dialog.dismiss();
        }
    }
}
