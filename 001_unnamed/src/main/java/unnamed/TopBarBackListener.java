/*
 * Handles top bar presses on the cache list. Back posts a PopFragmentEvent on the activity when
 * that activity is an IChannel; every other type returns false.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.cache.fragment.CacheListFragment;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.sdk.abus.IChannel;

public class TopBarBackListener implements ATopBar.OnTopBarClickedListener {

    final CacheListFragment fragment;

    public TopBarBackListener(CacheListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String text) {
        boolean handled = false;
        if (ATopBar.Type.Back == type) {
            if (fragment.getActivity() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel)fragment.getActivity(), new PopFragmentEvent());
            }
            // True is returned for Back in every case, even when the activity is not an IChannel
            // and no event was posted.
            handled = true;
        }
        return handled;
    }
}
