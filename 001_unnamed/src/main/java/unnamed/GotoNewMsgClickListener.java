package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ChattingFragment;

/**
 * Handles the "go to new messages" banner; position is the count of unread messages.
 */
public class GotoNewMsgClickListener implements View.OnClickListener {

    final ChattingFragment fragment;
    final int position;

    public GotoNewMsgClickListener(ChattingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tells finishLoadMsg to jump to the top once the extra messages arrive.
        fragment.isLoadMoreFromGotoNewMsgClick = true;
        // If every unread message is already loaded, the list just scrolls to the first unread
        // one.
        if (position <= fragment.list.size()) {
            fragment.listView.smoothScrollToPosition(fragment.mFirstUnreadMsgPosition);
        } else {
            fragment.mPullRefreshListView.setRefreshing(true);
            // load at most 99 messages in total
            if (position >= 99) {
                fragment.presenter.loadMoreMsg(99 - fragment.list.size());
            } else {
                // Loads only what is missing, for example 40 unread with 25 loaded fetches 15.
                fragment.presenter.loadMoreMsg(position - fragment.list.size());
            }
        }
        fragment.hideGotoNewMsgsTopTextView();
    }

}
