/*
 * Answers the IM channel's questions about the device. It reports network state and type from the
 * active network known to ConnectivityManager, along with the IM version and the Android SDK
 * level. Each call queries the system service afresh, and nothing beyond the Context is stored.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.flow.PhoneInfoStatus;

/**
 * 获取手机信息的接口
 */
public class PhoneStatus implements PhoneInfoStatus {

	private Context context;

	public PhoneStatus(Context context) {
		this.context = context;
	}

	@Override
	public boolean isNetworkAvailable() {
		boolean networkConnected = false;
		NetworkInfo info = getNetworkInfo(context);
		if (info != null) {
			NetworkInfo.State netewrkState = info.getState();
			// Both checks must hold, so a network that is available but not yet connected counts
			// as unavailable.
			if (info.isAvailable() && netewrkState == NetworkInfo.State.CONNECTED) {
				networkConnected = true;
			}
		}
		return networkConnected;
	}

	@Override
	public String getNetworkType() {
		// getActiveNetworkInfo returns null with no active network, so an empty type is returned then.
		NetworkInfo info = getNetworkInfo(context);
		if (info == null) {
			return "";
		}
		// The type name is ConnectivityManager's label for the active network, such as WIFI or
		// MOBILE.
		return info.getTypeName();
	}

	private static NetworkInfo getNetworkInfo(Context context) {
		return ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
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
		return Build.VERSION.SDK_INT;
	}

}
