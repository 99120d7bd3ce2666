/*
 * Scroll listener that enables the swipe-to-refresh layout only when the scroll view rests at the
 * very top and no refresh is running. The top and bottom events do nothing, so the state is
 * updated only when scrolling stops.
 */
package unnamed;

import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.view.MyScrollView;

/**
 * 滚动停止时控制下拉刷新是否可用
 */
public class LoseWeightScrollListener implements MyScrollView.Scrollistener {
    final RunLoseWeightActivity activity;

    public LoseWeightScrollListener(RunLoseWeightActivity runLoseWeightActivity) {
        this.activity = runLoseWeightActivity;
    }
    @Override
    public void scrollTop() {

    }

    @Override
    public void scrollBottom() {

    }

    @Override
    public void scrollStop() {
        boolean flag;
        // For example, scrollY 0 while idle enables pull-to-refresh, and scrollY 120 or an active
        // refresh disables it.
        if (activity.mMyScrollView.getScrollY() == 0 && !activity.mSwipeRefreshLayout.isRefreshing()){
            flag = true;
        }else{
            flag = false;
        }
        activity.mSwipeRefreshLayout.setEnabled(flag);
    }
}
