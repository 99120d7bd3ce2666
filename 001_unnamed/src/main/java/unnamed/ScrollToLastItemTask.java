/*
 * Selects the last adapter row at once, then posts DelayedScrollToLastItemTask to repeat that
 * selection 150 ms later.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class ScrollToLastItemTask implements Runnable {

    final ChattingFragment fragment;

    public ScrollToLastItemTask(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(fragment.adapter.getCount() - 1);
        fragment.listView.postDelayed(new DelayedScrollToLastItemTask(this), 150L);
    }
}
