/*
 * Gates Android logging behind one static switch and writes every message under a single fixed log
 * tag, formatted as the caller's tag, a hash sign, then the message.
 */
package unnamed;

import android.util.Log;

public final class HuoYanLog {

	/**
	 * Starts enabled; SdkConfig.sdkGlobalInit sets it to the inverse of SdkConfig.debugMode.
	 */
	private static boolean logEnabled = true;

	public static boolean getLogStatus() {
		return logEnabled;
	}

	public static void setLogSwitcher(boolean switchIt) {

		logEnabled = switchIt;
	}

	public static void Logd(String tag, String msg) {

		// A null tag or message is dropped silently, and the same check guards every level below.
		if (tag != null && msg != null && logEnabled) {
			Log.d("HuoYanSdk", tag + "#" + msg);
		}

	}

	public static void Loge(String tag, String msg) {

		if (tag != null && msg != null && logEnabled) {
			Log.e("HuoYanSdk", tag + "#" + msg);
		}

	}

	public static void Logi(String tag, String msg) {

		if (tag != null && msg != null && logEnabled) {
			Log.i("HuoYanSdk", tag + "#" + msg);
		}

	}

	public static void Logv(String tag, String msg) {

		if (tag != null && msg != null && logEnabled) {
			Log.v("HuoYanSdk", tag + "#" + msg);
		}

	}

	public static void Logw(String tag, String msg) {

		if (tag != null && msg != null && logEnabled) {
			Log.w("HuoYanSdk", tag + "#" + msg);
		}

	}

	/**
	 * Logs the current time in milliseconds together with the tag and the calling thread's name at
	 * error level through Loge.
	 */
	public static void printTime(String tag) {

		if (logEnabled) {

			String threadName = Thread.currentThread().getName();
			Loge("Time", System.currentTimeMillis() + " # " + tag
					+ "@threadThread:" + threadName);
		}

	}

}
