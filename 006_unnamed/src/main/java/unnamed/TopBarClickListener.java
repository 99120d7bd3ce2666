/*
 * Handles taps on the record activity's top bar: Back finishes the activity and returns true to
 * report the tap as handled, and every other item type returns false.
 */
package unnamed;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.run.RunRecordActivity;

public class TopBarClickListener implements ATopBar.OnTopBarClickedListener {

    final RunRecordActivity activity;

    public TopBarClickListener (RunRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuClicked (ATopBar.Type itemType, String s) {
        if (itemType == ATopBar.Type.Back) {
            activity.finish();
            return true;
        }

        return false;
    }
}
