/*
 * Holds the heartbeat interval for each server name in an in-memory map and keeps a JSON copy of
 * it in persisted storage under "push_heart_freq_key". The first getInstance call stores the
 * context and loads the map from storage through HeartbeatParser. Each saveHeartbeatConfig call
 * rewrites the whole stored JSON. getHeartbeat falls back to 300 for unknown or zero entries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.store.PersistManager;

import java.util.HashMap;
import java.util.Map;

public class HeartbeatManager {
	private static final String TAG = HeartbeatManager.class.getSimpleName();
	/**
	 * Stays null until getInstance(Context) runs, so featchInstance returns null before that.
	 */
	public static HeartbeatManager instance = null;
	private Context context;
	private Map<String, Integer> heartbeatMap = null;

	private HeartbeatManager() {
	}

	/**
	 * 取得实例
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static HeartbeatManager getInstance(Context context) {
		// Only the first caller's context is kept; later contexts are ignored.
		if (instance == null) {
			instance = new HeartbeatManager();
			// The context must be set before loadHeartbeatConfig, because that method reads
			// storage through instance.context.
			instance.context = context;
			loadHeartbeatConfig();
		}
		return instance;
	}

	public synchronized static HeartbeatManager featchInstance() {
		return instance;
	}

	/**
	 * 加载heartbeat配置
	 * 
	 */
	private static void loadHeartbeatConfig() {
		PushLog.i(TAG, "beagin init heartMap------");
		instance.heartbeatMap = new HashMap<String, Integer>();
		String heatJson = PersistManager.getInstance().getString(
				instance.context, "push_heart_freq_key", "");
		PushLog.i(TAG, "heatJson is:" + heatJson);
		// With nothing stored, the empty map is packed to "{}" and written back, so the stored
		// value is always present afterwards.
		if (TextUtils.isEmpty(heatJson) || heatJson.equals("{}")) {
			// 无本地配置时将空的heartMap存到本地
			heatJson = HeartbeatParser.getInstance().packData(
					instance.heartbeatMap);
			PersistManager.getInstance().putString(instance.context,
					"push_heart_freq_key", heatJson);
		} else {
			// Stored text that fails to parse gives an empty map, and the stored value is then
			// cleared to "". The next load sees "" and writes "{}".
			instance.heartbeatMap = HeartbeatParser.getInstance().unPackData(
					heatJson);

			// 解析之后没有内容，清除本地的存储配置
			if (instance.heartbeatMap.isEmpty()) {
				PersistManager.getInstance().putString(instance.context,
						"push_heart_freq_key", "");
			}
		}
	}

	/**
	 * 取得当前服务器heartbeat时间间隔，不存在，则返回默认的
	 * 
	 * @param serverName
	 * @return
	 */
	public Integer getHeartbeat(String serverName) {
		Integer res = heartbeatMap.get(serverName);
		// A missing entry or a stored 0 both give the default of 300.
		if (res == null || res == 0) {
			res = 300;
		}
		return res;
	}

	/**
	 * 保存配置
	 * 
	 * @param serverName
	 * @param freq
	 */
	public void saveHeartbeatConfig(String serverName, int freq) {
		// The whole map is repacked and stored on each call, not just the changed entry.
		heartbeatMap.put(serverName, freq);

		String heatJson = HeartbeatParser.getInstance().packData(
				instance.heartbeatMap);
		PersistManager.getInstance().putString(context,
				"push_heart_freq_key", heatJson);
	}
}
