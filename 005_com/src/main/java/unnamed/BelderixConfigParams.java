/*
 * Carries the base ssid/password plus an optional integer IP for module provisioning, and fixes
 * its type to DCType.BeldeRix.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

public class BelderixConfigParams extends ConfigParams {
    // 模组配网需要用到的ip， 可选项
    public int intIp = 0;

    public BelderixConfigParams() {
        this.type = DCType.BeldeRix;
    }

    @Override
    public String toString() {
        return "DCBelderixConfigParams:[" + super.toString() + ",int_ip="
                + intIp + "]";
    }
}
