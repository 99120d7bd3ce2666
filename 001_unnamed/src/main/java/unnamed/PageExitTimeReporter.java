/*
 * Runnable that reports how long an activity page was open. It measures
 * SystemClock.elapsedRealtime milliseconds since the activity's mStartTime and sends them in a
 * custom event tagged with the page name.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mobileim.kit.common.IMBaseActivity;

public class PageExitTimeReporter implements Runnable{
    final IMBaseActivity activity;

    public PageExitTimeReporter(IMBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final long time = SystemClock.elapsedRealtime() - activity.mStartTime;
        Logger3.commitCustomUTEvent(activity.mPageName, 65135, false, "switch", activity.mPageName, String.valueOf(time), null);
    }
}
