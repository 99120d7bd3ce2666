/*
 * Handles pull-to-refresh on the friends list. While the search box holds any text, the pull is
 * ended at once with no reload; only when the search box is empty does it force a refresh of the
 * friends.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.fundamental.widget.refreshlist.PullToRefreshBase;
import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class FriendsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final FriendsFragment fragment;

    public FriendsRefreshListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(fragment.searchKey.getText().toString())){
            fragment.mPullRefreshListView.onRefreshComplete(false, false);
        } else {
            fragment.forceRefreshFriends();
        }
    }
}
