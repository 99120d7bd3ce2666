/*
 * Top bar handler that routes the back item to the activity's back handling and returns true for
 * every click, of any type, to mark it consumed.
 */
package unnamed;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;

public class RecordTopBarListener implements ATopBar.OnTopBarClickedListener {
    final RecordActivity activity;

    public RecordTopBarListener(RecordActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type aType, String aText) {
        if (aType == ATopBar.Type.Back) {
            activity.onBackPressed();
        }
        return true;
    }
}
