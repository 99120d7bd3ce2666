/*
 * Handles a success or failure result for HealthFragment. Both outcomes clear the fragment's
 * registering flag, and the follow-up UI work runs in a task posted through
 * TaskUtils.runOnUiThread.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.main.HealthFragment;
import com.aliyun.alink.utils.ALog;

public class HealthFragmentCallBack implements ICallBack {
    final HealthFragment fragment;

    public HealthFragmentCallBack(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String result) {
        // Success also marks health travel as opened and the binding as checked, both before the
        // success task is posted.
        if (success) {
            HealthUtils.setOpenHealthTravel(fragment.context);
            HealthFragment.setRegistering(fragment, false);

            HealthFragment.setBindChecked(fragment, true);

            TaskUtils.runOnUiThread(new HealthFragmentSuccessTask(this));
        } else {
            ALog.i("HealthFragment", "result = " + result);
            HealthFragment.setRegistering(fragment, false);

            // The failure text is handed to the fail task, which shows it in a toast.
            TaskUtils.runOnUiThread(new HealthFragmentFailTask(this, result));
        }
    }
}
