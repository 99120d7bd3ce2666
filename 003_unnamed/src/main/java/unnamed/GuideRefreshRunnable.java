/*
 * Sets the guide's pull-to-refresh spinner to the given state when run, doing nothing if the
 * holder's activity is gone or finishing or it has no refresh layout.
 */
package unnamed;

import com.aliyun.alink.page.home3.device.GuideViewHolder;

public class GuideRefreshRunnable implements Runnable {
    final GuideViewHolder holder;
    final boolean refreshing;

    public GuideRefreshRunnable(GuideViewHolder holder, boolean refreshing) {
        this.holder = holder;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        if(null == GuideViewHolder.getActivity(holder) || GuideViewHolder.getActivity(holder).isFinishing()) return;
        if(null == GuideViewHolder.getSwipeRefreshLayout(holder)) return;
        GuideViewHolder.getSwipeRefreshLayout(holder).setRefreshing(this.refreshing);
    }
}
