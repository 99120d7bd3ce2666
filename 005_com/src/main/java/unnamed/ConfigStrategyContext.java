package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;

/**
 * Holder that forwards start and stop to the current strategy. With no strategy set, both calls
 * only log, and startConfig then gives the callback nothing.
 */
public class ConfigStrategyContext {

	private IConfigStrategy strategy = null;

	public IConfigStrategy getStrategy() {
		return strategy;
	}

	public void setStrategy(IConfigStrategy strategy) {
		this.strategy = strategy;
	}

	/**
	 * Exceptions from the strategy reach the caller, and DeviceCenterBiz turns them into
	 * SYSTEM_ERROR.
	 */
	public void startConfig(IConfigCallback callback, ConfigParams params) {
		if (this.strategy != null) {
			this.strategy.startConfig(callback, params);
		} else {
			ALog.e("AlinkDC_ConfigStrategyContext", "startConfig(), strategy empty");
		}
	}

	public void stopConfig() {
		if (this.strategy != null) {
			this.strategy.stopConfig();
		} else {
			ALog.d("AlinkDC_ConfigStrategyContext", "stopConfig(), strategy empty");
		}
	}
}
