/*
 * Holds one shared upload policy for log reporting. start() opens a timed session. While it runs,
 * isFitToUpload decides whether collected logs should be sent, based on record count, file size or
 * elapsed time, and isSatisfyNetworkCondition checks the current network type. setDuration must be
 * called before start(), because endTime is fixed when start() runs. isStop both reports whether
 * the session is over and ends it once endTime has passed.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.taobao.tao.log.TLogInitializer;

import java.util.Map;

public class UploadController {

	private static final String TAG = UploadController.class.getSimpleName();

	/** 上传策略之时间间隔 */
	private int intervalSeconds = 30 * 1000;
	/** 上传策略之日志文件条数 */
	private int maxLogNum = 30;
	/** 上传策略日志文件大小 */
	private int maxLogSize = 200 * 1024;
	/** 区别打点策略，限制网络条件，为空表示无限制 */
	private String[] networkConditions;
	/** 功能持续时间，以毫秒为单位 */
	private long duration = -1;
	/** 打点任务结束时间，以毫秒为单位 */
	private long endTime = -1;
	/** 当前LOG文件数目 */
	private int currentLogNum;
	/** 上一次上传时间，以毫秒为单位 */
	private long lastUploadTime = -1;
	/** 上传重试次数 */
	private int retryTimes = 1;
	/** 打点关闭标记 */
	private boolean stopped = true;	
	/** 上传策略 */
	private Map<String, Integer> strategy;
	/** 上传参数 */
	private Map<String, String> params;
	
	private static UploadController instance = new UploadController();	
	
	public static UploadController getInstance() {
		return instance;
	}
	
	/**
	 * Takes seconds and stores milliseconds, capped at one hour; a non-positive value is ignored.
	 * For example, 90 becomes 90000 and 5000 becomes 3600000.
	 */
	public void setDuration(long duration) {
		if (duration > 0) {
			if (duration <= 3600) {
				this.duration = 1000 * duration;
			} else {
				// 时长最大为1小时
				this.duration = 3600 * 1000;
			}
		}
	}
	
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public Map<String, String> getParams(){
		return params;
	}
	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}
	
	public void setNetworkCondition(String[] networkConditions) {
		this.networkConditions = networkConditions;
	}
	
	/**
	 * Strategy values arrive in seconds and kilobytes and are stored in milliseconds and bytes.
	 * Out-of-range values fall back to defaults: an interval outside 10 to 120 becomes 30, logNum
	 * outside 1 to 100 becomes 30, and logSize outside 100 to 200 becomes 200. For example,
	 * interval 5 is stored as 30000.
	 */
	public void setStrategy(Map<String, Integer> strategy) {
		
		this.strategy = strategy;
		if(strategy.containsKey("interval")){
			intervalSeconds = this.strategy.get("interval");
			if (intervalSeconds > 120 || intervalSeconds < 10)
				intervalSeconds = 30;
			intervalSeconds = intervalSeconds * 1000;
		}
		
		if(strategy.containsKey("logNum")){
			maxLogNum = this.strategy.get("logNum");
			if (maxLogNum > 100 || maxLogNum < 1)
				maxLogNum = 30;
		}
		if(strategy.containsKey("logSize")){
			maxLogSize = this.strategy.get("logSize");
			if (maxLogSize > 200 || maxLogSize < 100)
				maxLogSize = 200;
			maxLogSize = maxLogSize * 1024;
		}
		
	}
	
	public void start() {
		stopped = false;
		// If no positive duration was set, duration is -1, so endTime lands just before now and
		// the first isStop call ends the session.
		endTime = System.currentTimeMillis() + duration;
		lastUploadTime = System.currentTimeMillis();
	}
	
	public void stop() {
		networkConditions = null;
		stopped = true;
		endTime = -1;
		lastUploadTime = -1;
	}
	
	public void reset() {
		duration = -1;
		endTime = -1;
	}
	
	/**
	 * Each call counts one record. The first of these to happen triggers an upload: the count
	 * reaches maxLogNum, fileSize reaches maxLogSize, or the interval since the last upload
	 * elapses. A trigger resets the counter and the timer. With the defaults, the 30th call
	 * returns true.
	 */
	public boolean isFitToUpload(int fileSize) {
		boolean result = false;
		if (!stopped) {
			currentLogNum = currentLogNum + 1;
			long curTime = System.currentTimeMillis();
			long interval = curTime - lastUploadTime;
			if ((maxLogNum > 0 && currentLogNum >= maxLogNum)
					|| (maxLogSize > 0 && fileSize >= maxLogSize)
					|| (intervalSeconds > 0 && interval >= intervalSeconds)) {
				Log.i(TAG, "the currentLogNum is = " + currentLogNum);
				currentLogNum = 0;
				lastUploadTime = System.currentTimeMillis();
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Applies the same thresholds to counts and a timespan supplied by the caller, without
	 * changing any state.
	 */
	public boolean isFitToUpload(int fileSize, int fileNum, long timespan) {
		if ((maxLogNum > 0 && fileNum >= maxLogNum)
				|| (maxLogSize > 0 && fileSize >= maxLogSize)
				|| (intervalSeconds > 0 && timespan >= intervalSeconds)) {
			return true;
		}
		return false;
	}
	
	/**
	 *  判断当前的网络状况是否能满足条件
	 * @return 网络是否满足
	 */
	public boolean isSatisfyNetworkCondition() {
		boolean result = false;
		if (!stopped) {
			String networkType = getNetworkType(TLogInitializer.getContext());
			// With no conditions set, any network is accepted while the session runs, including
			// when the type is unknown.
			if (networkConditions == null || networkConditions.length == 0) {
				if ("WIFI".equals(networkType)) {
					result = true;
				} else {
					result = true;
				}
			} else {
				for (String ct : networkConditions) {
					if (ct.equalsIgnoreCase(networkType)) {
						return true;
					}
				}
			}
		}
		return result;
	}
	
	private String getNetworkType(Context context) {
		if (context == null) {
			return null;
		}
		return LogUtils2.getNetWorkType(context);
	}
	
	public int getRetryTimes() {
		return retryTimes;
	}

	public boolean isStop(){
		boolean result = true;
		if (!stopped) {
			long current = System.currentTimeMillis();
			Log.i(TAG, "The remain time is : " + (endTime - current));
			// Once endTime passes, this sets stopped, which makes isFitToUpload and
			// isSatisfyNetworkCondition return false.
			if (current < endTime) {
				result = false;
			} else {
				stopped = true;
			}
		}
		return result;
	}
	
	public long getEndtime(){
		return endTime;
	}

}
