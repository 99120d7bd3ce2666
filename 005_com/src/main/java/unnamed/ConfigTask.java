/*
 * Plain holder for one remote configuration entry: its key, last seen value, polling interval,
 * request and change listener.
 */
package unnamed;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

public class ConfigTask {
	// 远程配置管理类实现(key & lastValue)
    public String key;
    public String lastValue;
    // 远程配置管理类变量定义
    public int interval;
    public SimpleConfigManager.IConfigRequest request;
    public SimpleConfigManager.IOnConfigChangedListener listener;
}
