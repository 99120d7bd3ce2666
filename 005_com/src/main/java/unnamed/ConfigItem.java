/*
 * Mutable record that ties a config name and its last cached value to its requester and listener.
 */
package unnamed;

import com.aliyun.alink.business.configmanager.SimpleConfigManager;

public class ConfigItem {
    public String name;
    public String cachedValue;
    public int type;
    public SimpleConfigManager.IConfigRequest requester;
    public SimpleConfigManager.IOnConfigChangedListener listener;
}
