/*
 * Reports device and app status to the IM channel through PhoneInfoStatus: whether the active
 * network is connected, its type name, the IM version and the OS API level. Each network query
 * asks ConnectivityManager again, and nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.flow.PhoneInfoStatus;

public class NetworkStatus implements PhoneInfoStatus {

	private Context mContext;

	public NetworkStatus(Context context) {
		mContext = context;
	}

	@Override
	public boolean isNetworkAvailable() {
		boolean isNetAvail = false;
		NetworkInfo info = activeNetworkInfo(mContext);
		if (info != null) {
			NetworkInfo.State state = info.getState();
			// Both checks must hold. A network that is still CONNECTING counts as unavailable.
			isNetAvail = (info.isAvailable() && state == NetworkInfo.State.CONNECTED);
		}
		return isNetAvail;
	}

	@Override
	public String getNetworkType() {
		// An empty type is returned when no network is active.
		NetworkInfo info = activeNetworkInfo(mContext);
		return info == null ? "" : info.getTypeName();
	}

	@Override
	public String getAppVersion() {
		String version = IMChannel.getIMVersion();
		if (version == null || version.trim().equals("")) {
			version = IMChannel.getIMVersion();
		}
		return version;
	}

	@Override
	public int getOSVersion() {
		// Returns the platform API level as an integer, not a release name.
		return Build.VERSION.SDK_INT;
	}

	private static NetworkInfo activeNetworkInfo(Context ctx) {
		// mContext must be non-null. getActiveNetworkInfo returns null when no default network
		// exists, and the callers handle that case.
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

}
