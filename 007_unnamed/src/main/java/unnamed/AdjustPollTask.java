/*
 * TimerTask that calls CookbookAdjustActivity.refreshStatic on the given activity each time its
 * timer fires, and holds no state of its own.
 */
package unnamed;

import com.aliyun.alink.page.cookbook.views.adjust.CookbookAdjustActivity;

import java.util.TimerTask;

public class AdjustPollTask extends TimerTask {

    final CookbookAdjustActivity activity;

    public AdjustPollTask(CookbookAdjustActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        CookbookAdjustActivity.refreshStatic(activity);
    }

}
