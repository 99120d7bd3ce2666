/*
 * Logs page switches. Each start remembers the local class name of that activity, and each stop
 * writes a "PageSwitch" user-operation entry of the form "<stopped>_pushTo_<started>". Android
 * usually starts the next activity before it stops the previous one, so the stored started name
 * then names the destination.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.taobao.tao.log.TLog;

@TargetApi(14)
public class ActivityPageTracker implements Application.ActivityLifecycleCallbacks{

    private String startedActivity;
    private String stoppedActivity;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // This is overwritten on every start, so only the most recently started name is kept for
        // the next stop.
        startedActivity = activity.getLocalClassName();

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        stoppedActivity = activity.getLocalClassName();

        // If no activity has started yet, startedActivity is null and the string concatenation
        // puts "null" in the text.
        TLog.userOptionLog("PageSwitch", "navi", null,stoppedActivity + "_pushTo_" + startedActivity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
