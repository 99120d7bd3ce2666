/*
 * Scrolls the profile avatar recycler to a position, then posts ScrollCenterTask to the view's
 * queue, because the centring lookup finds no view holder until the scroll is laid out.
 */
package unnamed;

import com.aliyun.alink.page.health.family.HealthProfileActivity;

public class ScrollToItemTask implements Runnable {
    final HealthProfileActivity activity;
    final int position;

    public ScrollToItemTask(HealthProfileActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        this.activity.avatarRecycler.scrollToPosition(this.position);
        this.activity.avatarRecycler.post(new ScrollCenterTask(this));
    }
}
