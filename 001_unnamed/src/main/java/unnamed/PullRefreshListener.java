/*
 * Handles both pull directions on the chat list: pulling down posts LoadMoreMessagesTask after 200
 * ms, and pulling up asks the fragment for message context around the newest loaded message with
 * arguments 10 and 1.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.refreshlist.PullToRefreshBase;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ChattingFragment fragment;

    public PullRefreshListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
        this.fragment.handler.postDelayed(new LoadMoreMessagesTask(this), 200L);
    }

    @Override
    public void onPullUpToRefresh() {
        YWMessage msg = null;
        if (fragment.list != null && fragment.list.size() > 0) {
            msg = (YWMessage) fragment.list.get(fragment.list.size() - 1);
        }
        // With no messages there is nothing to anchor to, so the refresh view is closed at once.
        if (msg == null) {
            fragment.mPullRefreshListView.onRefreshComplete(false, false);
        } else {
            fragment.isPullUpToLoad = true;
            fragment.loadMsgContext(msg, 10, 1);
        }
    }
}
