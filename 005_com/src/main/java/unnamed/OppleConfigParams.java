/*
 * Adds an optional integer IP for module provisioning and fixes type to DCType.Opple; toString
 * appends it as int_ip.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

public class OppleConfigParams extends ConfigParams {
    // 模组配网需要用到的ip， 可选项
    public int intIp = 0;

    public OppleConfigParams() {
        this.type = DCType.Opple;
    }

    @Override
    public String toString() {
        return "DCOppleConfigParams:[" + super.toString() + ",int_ip="
                + intIp + "]";
    }
}
