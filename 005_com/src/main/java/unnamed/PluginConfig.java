/*
 * Describes a plugin to launch and is filled through the nested Builder, which collects values by
 * chained setters and checks them in build(). bizUrl and moduleName are required; pluginId, extras
 * and configId may stay null, and devSupport defaults to false.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public class PluginConfig {

    /**
     * Package-private, so these are assigned by build() or by other code in this package.
     */
    String pluginId;
    String bizUrl;
    String moduleName;
    Bundle extras;
    boolean devSupport;
    String configId;

    public String getPluginId() {
        return pluginId;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean isDevSupport() {
        return devSupport;
    }

    public String getConfigId() {
        return configId;
    }

    public static class Builder {

        private String pluginId;
        private String bizUrl;
        private String moduleName;
        private String configId;
        private Bundle extras;
        private boolean devSupport = false;

        public Builder setPluginId(String pluginId) {
            this.pluginId = pluginId;
            return this;
        }

        public Builder setBizUrl(String bizUrl) {
            this.bizUrl = bizUrl;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setDevSupport(boolean devSupport) {
            this.devSupport = devSupport;
            return this;
        }

        public Builder setConfigId(String configId) {
            this.configId = configId;
            return this;
        }

        public PluginConfig build() {
            PluginConfig config = new PluginConfig();
            // TextUtils.isEmpty treats null and "" alike, so either throws
            // IllegalArgumentException and no config is returned; bizUrl is checked first, so when
            // both are missing its message is the one thrown.
            if (TextUtils.isEmpty(this.bizUrl)) {
                throw new IllegalArgumentException("bizUrl can not be empty");
            }

            if (TextUtils.isEmpty(this.moduleName)) {
                throw new IllegalArgumentException("moduleName can not be empty");
            }

            // Values are copied at this point, so later setter calls on the same builder leave
            // this config unchanged; extras is the same Bundle object, not a copy.
            config.pluginId = pluginId;
            config.bizUrl = bizUrl;
            config.moduleName = moduleName;
            config.extras = extras;
            config.devSupport = devSupport;
            config.configId = configId;
            return config;
        }
    }
}
