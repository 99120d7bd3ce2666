/*
 * Reacts to a login result for the friends fragment: success initialises the fragment with the
 * stored view, and failure closes its activity.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileimexternal.ui.FriendsFragment;

public class FriendsLoginCallback implements IWxCallback {
    final FriendsFragment fragment;
    final View view;

    public FriendsLoginCallback(FriendsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public void onSuccess(Object... arg0) {

        fragment.init(view);
    }

    @Override
    public void onProgress(int arg0) {
    }

    @Override
    public void onError(int arg0, String arg1) {
        fragment.context.finish();
        // Passing zero for both animations closes the activity without a transition animation.
        fragment.context.overridePendingTransition(0, 0);
    }
}
