package unnamed;

import android.app.Dialog;
import android.view.View;

import com.aliyun.alink.page.health.services.dataattribution.DataAttributionActivity;

/** The close button of the data attribution page's explanation: closes it. */
public class DialogCloseListener implements View.OnClickListener {
    private final DataAttributionActivity activity;
    private final Dialog dialog;

    public DialogCloseListener(DataAttributionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
