/*
 * Resets the fragment's upgrade status display to its start once an upgrade has begun.
 */
package unnamed;

import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

class UpgradeSuccessRunnable implements Runnable {
    final FragmentUpgradeListener listener;

    UpgradeSuccessRunnable(FragmentUpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Creates a status when none exists, so the step and percent writes below have an object
        // to write to.
        if (OTAFragment.getUpgradeStatus(listener.fragment) == null) {
            OTAFragment.setUpgradeStatus(listener.fragment, new UpgradeStatus());
        }

        // The dialog is dismissed before the reset and shown again after it, so it reopens at step
        // 0 and 0 percent.
        OTAFragment.getStatusDialog(listener.fragment).dismiss();
        OTAFragment.getUpgradeStatus(listener.fragment).step = 0;
        OTAFragment.getUpgradeStatus(listener.fragment).percent = 0;
        OTAFragment.getStatusDialog(listener.fragment).show();
        OTAFragment.refreshStatus(listener.fragment);
    }
}
