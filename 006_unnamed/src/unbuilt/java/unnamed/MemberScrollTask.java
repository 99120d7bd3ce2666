/*
 * Scrolls the member avatar recycler to a position, then posts MemberScrollCenterTask to the
 * view's queue, because findViewHolderForLayoutPosition finds no holder until the scroll is laid
 * out.
 */
package unnamed;

import com.aliyun.alink.page.health.family.MemberEditActivity;

public class MemberScrollTask implements Runnable {
    final MemberEditActivity activity;
    final int position;

    public MemberScrollTask(MemberEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        this.activity.avatarRecycler.scrollToPosition(this.position);
        this.activity.avatarRecycler.post(new MemberScrollCenterTask(this));
    }
}
