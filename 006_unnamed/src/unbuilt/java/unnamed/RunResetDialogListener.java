/*
 * Dialog listener that restarts the countdown on the positive button (-1) and does nothing for
 * other buttons.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.health.run.RunActivity;

public class RunResetDialogListener implements DialogInterface.OnClickListener {
    final RunActivity.DialogHelper dialogHost;

    public RunResetDialogListener(RunActivity.DialogHelper dialog){
        dialogHost = dialog;
    }

    @Override
    public void onClick( final DialogInterface dialog, int which) {if (which == -1) {
        RunActivity.invokeStartCountdown(dialogHost.activity);}
    }
}
