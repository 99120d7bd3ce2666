/*
 * Stores an upgrade status on the fragment that owns the given progress listener, then asks that
 * fragment to refresh its status display.
 */
package unnamed;

import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

public class UpdateStatusRunnable implements Runnable {
    final OTAFragment.UpgradeProgressListener owner;
    final UpgradeStatus status;

    public UpdateStatusRunnable(OTAFragment.UpgradeProgressListener owner, UpgradeStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        OTAFragment.setUpgradeStatus(owner.fragment, status);
        OTAFragment.refreshStatus(owner.fragment);
    }
}
