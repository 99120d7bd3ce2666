/*
 * Top-bar click handler for a HealthFragment that handles only the Back item, by finishing the
 * fragment's host activity.
 */
package unnamed;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.main.HealthFragment;

public class HealthTopBarListener implements ATopBar.OnTopBarClickedListener {
    final HealthFragment fragment;

    public HealthTopBarListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        // Every other item type returns false, so this listener leaves those clicks unhandled.
        boolean handle = false;
        if (type == ATopBar.Type.Back) {
            this.fragment.getActivity().finish();
            handle = true;
        }

        return handle;
    }
}
