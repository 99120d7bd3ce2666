/*
 * Dialog listener that asks HealthUtils to enable GPS for the run activity when the positive
 * button (-1) is pressed; other buttons are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.health.run.RunActivity;

public class RunGpsEnableDialogListener implements DialogInterface.OnClickListener {
    final RunActivity.DialogHelper dialogHost;

    public RunGpsEnableDialogListener(RunActivity.DialogHelper dialog) {
        dialogHost = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            HealthUtils.enableGps(dialogHost.activity);
        }
    }
}
