/*
 * Handles the slide-to-finish gesture by closing the current run segment and pausing the session.
 * It stamps the segment's end time, end position, track and distance, appends it to the session's
 * segments, and resets the per-segment distance state. It then switches to the pause layout, turns
 * off the location layer and freezes the elapsed time.
 */
package unnamed;

import android.os.SystemClock;

import com.aliyun.alink.page.health.run.RunActivity;
import com.aliyun.alink.page.health.view.SlidingListenerButton;
import com.amap.api.maps2d.model.LatLng;

public class RunSlidingFinishListener implements SlidingListenerButton.OnSildingFinishListener {
    final RunActivity activity;

    public RunSlidingFinishListener(RunActivity run){
        activity = run;
    }

    @Override
    public void onSildingFinish() {
        activity.currentRun.setRunEndTime(System.currentTimeMillis());
        activity.currentRun.setEndPosition(new LatLng(activity.latitude, activity.longitude));
        activity.currentRun.setTrack(activity.trackPoints);
        activity.currentRun.setKilometers(activity.sessionKm);
        // The segment must be appended before setLines, so the session's lines include it, and its
        // end time becomes the session end time.
        activity.segments.add(activity.currentRun);
        activity.runSession.setLines(activity.segments);
        activity.runSession.endTime = activity.currentRun.getRunEndTime();
        // Previous coordinates go back to -1.0 and sessionKm goes back to zero, so the next
        // segment starts its distance from scratch.
        activity.prevLatitude = -1.0;
        activity.prevLongitude = -1.0;
        activity.sessionKm = 0.0F;
        // 8 is View.GONE and 0 is View.VISIBLE.
        activity.runningLayout.setVisibility(8);
        activity.pauseLayout.setVisibility(0);
        RunActivity.setMyLocationEnabled(activity, false);
        activity.chronometer.stop();
        // Elapsed run time at the pause: with baseElapsed 10,000 ms and a current time of 70,000
        // ms, pausedElapsed is 60,000 ms.
        activity.pausedElapsed = SystemClock.elapsedRealtime() - activity.baseElapsed;
    }
}
