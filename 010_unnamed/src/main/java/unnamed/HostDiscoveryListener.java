/*
 * Turns scan-task events into state on the owning HostDiscovery. A scan start marks it discovering
 * and zeroes the host count. Each found host with status 1 adds one to the count. When the scan
 * finishes, the flag is cleared and the count is passed to the discovery callback if one is set.
 */
package unnamed;

import com.zalnolio.smartsdk.wifi.HostBean;
import com.zalnolio.smartsdk.wifi.HostDiscovery;
import com.zalnolio.smartsdk.wifi.HostScanTask;

public class HostDiscoveryListener implements HostScanTask.ScanListener {

	final HostDiscovery owner;

	public HostDiscoveryListener(final HostDiscovery owner) {
		this.owner = owner;
	}

	@Override
	public void onScanFinished() {
		HostDiscovery.setDiscovering(owner, false);

		if (HostDiscovery.getDiscoveryCallback(owner) != null) {
			HostDiscovery.getDiscoveryCallback(owner).onDiscoveryFinished(HostDiscovery.getHostCount(owner));
		}
	}

	@Override
	public void onScanStart() {
		HostDiscovery.setDiscovering(owner, true);
		HostDiscovery.setHostCount(owner, 0);
		DebugLog.d("startDiscoveryHost -----onPreDiscovery----");
	}

	@Override
	public void onHostFound(final HostBean bean) {
		if (bean != null && 1 == bean.status) {
			HostDiscovery.incrementHostCount(owner);
			DebugLog.d("startDiscoveryHost -----onDiscoveryHost----" + "hostCount=" + HostDiscovery.getHostCount(owner));
		}
	}
}
