/*
 * A static switch gates debug and info output to the Android log, and nothing is written until
 * openLog(true) is called.
 */
package unnamed;

import android.util.Log;

public class AudioLog {
	
	public static boolean enabled;
	
	public static void openLog(boolean enabled){
		AudioLog.enabled = enabled;
	}
	
	public static void debug(String tag, String msg){
		if(enabled){
			Log.d(tag, msg);
		}
	}
	
	public static void info(String tag, String msg){
		if(enabled){
			Log.i(tag, msg);
		}
	}

}
