/*
 * Handles top bar taps for the home activity, where the back button finishes it.
 */
package unnamed;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;

public class HomeTopBarClickListener implements ATopBar.OnTopBarClickedListener {

    final ThomasHomeActivity activity;

    public HomeTopBarClickListener(ThomasHomeActivity thomasHomeActivity) {
        this.activity = thomasHomeActivity;
    }

    public boolean onMenuClicked(ATopBar.Type type, String s) {
        // Returns true only for Back; any other button type gets false, so the tap counts as not
        // handled here.
        if (ATopBar.Type.Back == type) {
            activity.finish();
            return true;
        }
        return false;
    }

}
