/*
 * Applies the list carried by a home-data event through ThomasHomeActivity.applyHomeContent.
 * Wrapping the call in a Runnable lets the caller choose when, and on which thread, it runs.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.thomas.events.GetTomasHomeEvent;
import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;

public class ShowHomeListRunnable implements Runnable {

    final ThomasHomeActivity activity;
    final GetTomasHomeEvent event;

    public ShowHomeListRunnable(ThomasHomeActivity thomasHomeActivity, GetTomasHomeEvent getTomasHomeEvent) {
        this.activity = thomasHomeActivity;
        this.event = getTomasHomeEvent;
    }

    @Override
    public void run() {
        ThomasHomeActivity.applyHomeContent(activity, event.getList());
    }

}
