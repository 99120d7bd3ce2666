/*
 * Ends a friends pull-to-refresh once the request returns. Success first records the contact
 * update time and then completes the refresh; an error completes it with the two flags reversed.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class RefreshCompleteCallback implements IWxCallback {
    final FriendsFragment fragment;

    public RefreshCompleteCallback(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... arg0) {
        fragment.updateContactTime();
        fragment.mPullRefreshListView.onRefreshComplete(false, true);
    }

    @Override
    public void onProgress(int arg0) {

    }
    @Override
    public void onError(int arg0, String arg1) {
        fragment.mPullRefreshListView.onRefreshComplete(true, false);
    }
}
