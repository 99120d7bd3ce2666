/*
 * Centres the avatar item at task.position on screen by scrolling the member recycler
 * horizontally; it runs after MemberScrollTask has brought that position into view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MemberScrollCenterTask implements Runnable {
    final MemberScrollTask task;

    MemberScrollCenterTask(MemberScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = task.activity.avatarRecycler.findViewHolderForLayoutPosition(task.position);
        if (holder != null) {
            View v = holder.itemView;
            if (v != null) {
                int leftInParent = v.getLeft();
                int widthOfScreen = (int) ScreenUtils.getScreenWidth(task.activity);
                // Example: left 600, width 200 and screen width 1080 give 600 + 100 - 540 = 160,
                // so scrollBy(160, 0). If the item has no view holder yet, nothing scrolls.
                int targetScroll = leftInParent + v.getWidth() / 2 - widthOfScreen / 2;
                if (targetScroll != 0) {
                    task.activity.avatarRecycler.scrollBy(targetScroll, 0);
                }
            }

        }

    }
}
