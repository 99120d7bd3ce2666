/*
 * Sets up the Mtop client at most once per process, with a background-thread entry point and a
 * class-locked init routine that records success in a shared flag.
 */
package unnamed;

import android.content.Context;

import com.ali.money.shield.mssdk.callback.LaunchCallBack;
import com.ali.money.shield.mssdk.util.KGB;

import mtopsdk.mtop.global.MtopSDK;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

public class MtopInitializer {

	/**
	 * Read and written only inside the class lock in initMtop.
	 */
	static Boolean initialized = false;
	
	public static void startAsync(Context context, LaunchCallBack launchCallBack) {
		// Starts a fresh thread on each call, so the caller returns at once.
		new Thread(new MtopInitTask(context, launchCallBack)).start();
	}

	static void initMtop(Context context) {
		synchronized (MtopInitializer.class) {
			if(!initialized) {
				try {
					MtopSetting.setAppKeyIndex(KGB.getIntValue(context, "onlineIndex", 0),
											   KGB.getIntValue(context, "dailyIndex", 2));
					Mtop mtop = Mtop.instance(context);
					MtopSDK.checkMtopSDKInit();
					
					mtop.switchEnvMode(KGB.envMode);
					
					// Set only after every step succeeds, so after a failure the next call tries
					// again.
					initialized = true;
				} catch(Throwable t) {
					t.printStackTrace();
					SdkLog.log("MS-SDK", "mtop init exception!!! " + t.getMessage());
				}
			}
		}
	}
}
