package unnamed;

import com.zalnolio.smartsdk.wifi.HostBean;
import com.zalnolio.smartsdk.wifi.HostDiscovery;
import com.zalnolio.smartsdk.wifi.HostDiscoveryManager;

public class HostDiscoveryListener implements HostDiscovery.DiscoveryListener {

	final HostDiscoveryManager owner;

	public HostDiscoveryListener(final HostDiscoveryManager owner) {
		this.owner = owner;
	}

	/**
	 * Reports the count gathered since the last onPreDiscovery.
	 */
	@Override
	public void onDiscoveryFinished() {
		HostDiscoveryManager.setDiscovering(owner, false);

		if (HostDiscoveryManager.getDiscoveryCallback(owner) != null) {
			HostDiscoveryManager.getDiscoveryCallback(owner).onHostDiscoveryFinished(HostDiscoveryManager.getHostCount(owner));
		}
	}

	@Override
	public void onPreDiscovery() {
		HostDiscoveryManager.setDiscovering(owner, true);
		// The count restarts at zero for each discovery run.
		HostDiscoveryManager.setHostCount(owner, 0);
		DebugLog.d("startDiscoveryHost -----onPreDiscovery----");
	}

	@Override
	public void onDiscoveryHost(final HostBean bean) {
		// Only hosts with type 1 are counted; null or other types are ignored.
		if (bean != null && 1 == bean.type) {
			HostDiscoveryManager.incrementHostCount(owner);
			DebugLog.d("startDiscoveryHost -----onDiscoveryHost----" + "hostCount=" + HostDiscoveryManager.getHostCount(owner));
		}
	}
}
