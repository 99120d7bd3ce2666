/*
 * Adds to the shared ssid/password params the fields the Alibaba strategies read: mode, protocol
 * version, soft-AP ssid prefix, model and extras.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

public class AlibabaConfigParams extends ConfigParams {
    // 配网模式
    public DCAliMode aliMode = null;
    // 配网协议版本号
    public int aliVersion = 0;
    // SoftAP的ssid前缀， 可选项
    public String ssidPrefix = "alink_";
    // 设备型号， 可选项
    public String model = null;
    // 扩展参数， 可选项
    public String modelExtra = null;
    // 强制过滤， 可选项
    public boolean shouldFilterModel = false;

    public AlibabaConfigParams() {
        // Only type is preset. aliVersion stays 0, which AlibabaConfigStrategy rejects when
        // aliMode is Broadcast, so Broadcast callers must set it to 1 or 2.
        this.type = DCType.Alibaba;
    }

    @Override
    public String toString() {
        return "DCAlibabaConfigParams:[" + super.toString() + ",aliMode=" +
                aliMode + ",aliVersion" + aliVersion + ",ssidPre" + ssidPrefix + ",model"
                + model + ",modelX" + modelExtra + ",shouleFilterModel"
                + shouldFilterModel + "]";
    }
}
