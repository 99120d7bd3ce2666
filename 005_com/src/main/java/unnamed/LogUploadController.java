/*
 * Decides when buffered logs should be uploaded during a time-limited upload task, through one
 * shared instance. setDuration and setStrategy set the limits, and start then arms the expiry time
 * and the upload clock. While the task runs, callers ask isFitToUpload once per new log entry,
 * check isSatisfyNetworkCondition before sending, and poll isStop, which ends the task once
 * endTime passes. All state lives in plain instance fields with no synchronization.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.taobao.tao.log.TLogInitializer;

import java.util.Map;

public class LogUploadController {

	// 工单过期时间
	private long endTime = -1;
	// 工单持续时间
	private long duration = -1;
	// 上次上传时间
	private long lastUploadTime = -1;
	// 上传间隔，毫秒
	private int uploadInterval = 30 * 1000;
	// 缓存最大能容纳的日志条数
	private int maxLogNum = 30;
	// 当前日志条数
	private int currentLogNum;
	// 日志文件大小限制
	private int maxLogSize = 200 * 1024;
	// 工单失败重试次数
	private int retryTimes = 1;
	// 工单停止标记
	private boolean stopped = true;
	// 工单参数
	private Map<String, String> params;
	// 工单对应的网络条件
	private String[] networkConditions;

	/**
	 * Raw strategy map; setStrategy reads only the keys "interval", "logNum" and "logSize" from
	 * it.
	 */
	private Map<String, Integer> strategy;

	private static LogUploadController instance = new LogUploadController();

	private static final String TAG = LogUploadController.class.getSimpleName();

	public static LogUploadController getInstance() {
		return instance;
	}

	/**
	 * @param duration : 秒
	 */
	public void setDuration(long duration) {
		// The input is in seconds and is stored in milliseconds, capped at one hour; for example
		// 7200 becomes 3,600,000. A value of zero or less leaves the previous duration unchanged.
		if (duration > 0) {
			if (duration <= 60 * 60) {
				this.duration = duration * 1000;
			} else {
				// 默认最多1小时
				this.duration = 60 * 60 * 1000;
			}
		}
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	/**
	 * 设置重试次数
	 */
	public void setRetryTimes(int times) {
		this.retryTimes = times;
	}

	public void setNetworkCondition(String[] networkConditions) {
		this.networkConditions = networkConditions;
	}

	/**
	 * 配置策略
	 */
	public void setStrategy(Map<String, Integer> strategy) {
		this.strategy = strategy;
		if (strategy.containsKey("interval")) {
			// Interval is given in seconds; anything outside 10..120 falls back to 30, so 5
			// becomes 30000 ms.
			uploadInterval = this.strategy.get("interval");
			// 时间设定
			if (uploadInterval > 120 || uploadInterval < 10) {
				// 最大2分钟,最低10秒
				uploadInterval = 30;
			}
			// 转为毫秒
			uploadInterval = uploadInterval * 1000;
		}

		if (strategy.containsKey("logNum")) {
			maxLogNum = this.strategy.get("logNum");
			if (maxLogNum > 100 || maxLogNum < 1) {
				maxLogNum = 30;
			}
		}
		if (strategy.containsKey("logSize")) {
			maxLogSize = this.strategy.get("logSize");
			// Size is given in KB; anything outside 100..200 becomes 200, so 50 becomes 204800
			// bytes.
			if (maxLogSize > 200 || maxLogSize < 100) {
				// 最大200kb
				maxLogSize = 200;
			}
			// kb
			maxLogSize = maxLogSize * 1024;
		}

	}

	/**
	 * 开启工单
	 */
	public void start() {
		// Call setDuration first: if duration is still -1, endTime lands one millisecond before
		// now, so the next isStop call reports the task as expired.
		stopped = false;
		// 设置过期时间
		this.endTime = System.currentTimeMillis() + duration;
		// 初始化上次上传时间
		this.lastUploadTime = System.currentTimeMillis();

	}

	/**
	 * 结束工单
	 */
	public void stop() {
		// Clearing the network list means a later start accepts any network unless
		// setNetworkCondition is called again; duration and params survive here, and only reset
		// clears duration.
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
	 * 判断是否满足上传条件
	 * 
	 * @param currentLogFileSize
	 *            当前日志文件大小
	 */
	public boolean isFitToUpload(int currentLogFileSize) {
		// The counter advances only while running. Checks run in order count, size, interval, and
		// a hit on any of them zeroes the counter and restarts the interval clock; with maxLogNum
		// 30, the 30th call returns true.
		if (stopped) {
			return false;
		}
		// 每来一条log累加
		currentLogNum++;
		long interval = System.currentTimeMillis() - lastUploadTime;
		// 条数条件
		if (maxLogNum > 0 && currentLogNum >= maxLogNum) {
			Log.i(TAG, "the currentLogNum is = " + currentLogNum);
			currentLogNum = 0;
			lastUploadTime = System.currentTimeMillis();
			return true;
		}
		// 大小条件
		else if (maxLogSize > 0 && currentLogFileSize >= maxLogSize) {
			Log.i(TAG, "the currentLogNum is = " + currentLogNum);
			currentLogNum = 0;
			lastUploadTime = System.currentTimeMillis();
			return true;
		}
		// 上传间隔条件
		else if (uploadInterval > 0 && interval >= uploadInterval) {
			Log.i(TAG, "the currentLogNum is = " + currentLogNum);
			currentLogNum = 0;
			lastUploadTime = System.currentTimeMillis();
			return true;
		}
		return false;

	}

	/**
	 * 判断是否满足上传条件
	 * 
	 * @param currentLogFileSize
	 *            当前日志文件大小
	 * @param logNum
	 *            当前日志条数
	 * @param interval
	 *            距上次上传的时间
	 */
	public boolean isFitToUpload(int currentLogFileSize, int logNum, long interval) {
		// 条数条件
		if (maxLogNum > 0 && logNum >= maxLogNum) {
			// Stateless variant: the caller passes the count and the elapsed milliseconds, and no
			// counter or clock is reset.
			return true;
		}
		// 大小条件
		else if (maxLogSize > 0 && currentLogFileSize >= maxLogSize) {
			return true;
		}
		// 上传间隔条件
		else if (uploadInterval > 0 && interval >= uploadInterval) {
			return true;
		}
		return false;
	}

	public boolean isSatisfyNetworkCondition() {
		if (stopped) {
			return false;
		}
		// With no context the type is null; it then matches no listed network, but it still passes
		// when no list is set.
		String currentNetwork = getNetworkType(TLogInitializer.getContext());
		// 网络条件上传
		if ((networkConditions != null) && (networkConditions.length > 0)) {
			for (String net : networkConditions) {
				if (net.equalsIgnoreCase(currentNetwork)) {
					return true;
				}
			}
			return false;
		} else {
			// 没有指定网络类型时，任何网络都可以上传
			if ("WIFI".equals(currentNetwork)) {
				return true;
			} else {
				return true;
			}
		}
	}

	private String getNetworkType(Context context) {
		if (context == null)
			return null;
		return NetworkUtils3.getNetworkType(context);
	}

	/**
	 * 是否已结束
	 */
	public boolean isStop() {
		if (stopped) {
			return true;
		} else {
			// Expiry only sets stopped; unlike stop(), it leaves endTime, lastUploadTime and
			// networkConditions untouched.
			long curr = System.currentTimeMillis();
			Log.i(TAG, "The remain time is : " + (endTime - curr));
			// 过期判断
			if (curr < endTime) {
				return false;
			} else {
				stopped = true;
				return true;
			}
		}

	}

	public long getEndtime() {
		return endTime;
	}

	public int getRetryTimes() {

		return this.retryTimes;
	}

}
