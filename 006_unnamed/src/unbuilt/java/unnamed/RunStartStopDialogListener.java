/*
 * Listener for the dialog shown while a run is paused. The positive button (-1) clears the map and
 * the totals and starts a fresh session right away, with a new segment, track list, step baseline
 * and chronometer base. The negative button (-2) returns to the launch screen with the countdown
 * set back to 3 and the running flag off.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.SystemClock;

import com.aliyun.alink.page.health.run.RunActivity;

import java.util.ArrayList;

/**对话框中继续运动或重置运动的逻辑
 *
 */
public class RunStartStopDialogListener implements DialogInterface.OnClickListener {
    final RunActivity.DialogHelper dialogHost;

    public RunStartStopDialogListener(RunActivity.DialogHelper dialog){
        dialogHost = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            dialogHost.activity.pauseLayout.setVisibility(8);
            dialogHost.activity.runningLayout.setVisibility(0);
            // Polylines are cleared before the map itself, and the drawer may be null, which is
            // why it is checked.
            if (RunActivity.getPolylineDrawer(dialogHost.activity) != null) {
                RunActivity.getPolylineDrawer(dialogHost.activity).clearPolylines();
            }
            RunActivity.getAMap(dialogHost.activity).clear();
            dialogHost.activity.startPoint = null;
            dialogHost.activity.totalKm = 0.0F;
            // The current step count becomes the session baseline; the step counter must be
            // non-null here because it is read without a check.
            dialogHost.activity.runSession.startStepCount = RunActivity.getStepCounter(dialogHost.activity).getStepCount();
            dialogHost.activity.segments.clear();
            dialogHost.activity.mileText.setText("0");
            dialogHost.activity.calorieText.setText("0");
            // A new RunLine and track list replace the old ones instead of being cleared in place,
            // so segments that were already passed on keep their own data.
            dialogHost.activity.currentRun = new RunLine();
            dialogHost.activity.currentRun.setRunStartTime(System.currentTimeMillis());
            dialogHost.activity.trackPoints = new ArrayList<>();
            dialogHost.activity.pointCount = 0;
            dialogHost.activity.runSession.setStartTime(System.currentTimeMillis());
            // The chronometer is rebased to the current time, so the display restarts from 00:00.
            dialogHost.activity.baseElapsed = SystemClock.elapsedRealtime();
            dialogHost.activity.chronometer.setBase(dialogHost.activity.baseElapsed);
            dialogHost.activity.chronometer.start();
            RunActivity.setMyLocationEnabled(dialogHost.activity, true);
        } else if (which == -2) {
            dialogHost.activity.launchLayout.setVisibility(0);
            dialogHost.activity.pauseLayout.setVisibility(8);
            dialogHost.activity.recordLayout.setVisibility(8);
            dialogHost.activity.paceLayout.setVisibility(8);
            // Setting the countdown back to 3 means the next start runs the full 3, 2, 1, "Go"
            // sequence in RunCountdownHandler.
            RunActivity.setCountdown(dialogHost.activity, 3);
            dialogHost.activity.running = false;
            dialogHost.activity.totalKm = 0.0F;
            dialogHost.activity.mileText.setText("0");
            dialogHost.activity.calorieText.setText("0");
            dialogHost.activity.segments.clear();
            if (RunActivity.getPolylineDrawer(dialogHost.activity) != null) {
                RunActivity.getPolylineDrawer(dialogHost.activity).clearPolylines();
            }
            RunActivity.getAMap(dialogHost.activity).clear();
            dialogHost.activity.startPoint = null;
        }
    }
}
