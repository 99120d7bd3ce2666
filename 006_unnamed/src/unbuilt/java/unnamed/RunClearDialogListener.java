/*
 * Dialog click listener that starts the run countdown when the positive button is pressed; other
 * buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.health.run.RunActivity;

public class RunClearDialogListener implements DialogInterface.OnClickListener {
    final RunActivity.DialogHelper dialogHost;


    public RunClearDialogListener(RunActivity.DialogHelper dialog){
        dialogHost = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1) {
            RunActivity.invokeStartCountdown(dialogHost.activity);
        }
    }
}
