/*
 * Top-bar listener that closes the record-list activity when the Back button is pressed.
 */
package unnamed;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.health.run.RunAllTheRecordActivity;

/**顶部栏返回键处理
 *
 */
public class RunAllRecordTopBarListener implements ATopBar.OnTopBarClickedListener{
    final RunAllTheRecordActivity activity;

    public RunAllRecordTopBarListener(RunAllTheRecordActivity runall){
        activity = runall;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuName) {
        // Returning true marks the click as handled; for any other menu type it returns false, so
        // the click falls through.
        boolean flag = false;
        if (type == ATopBar.Type.Back) {
            activity.finish();
            flag = true;
        }
        return flag;
    }
}
