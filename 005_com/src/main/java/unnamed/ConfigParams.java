/*
 * Holds the type, ssid and password shared by all provisioning params. Each subclass presets type
 * in its constructor and appends its own fields in toString.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

/**
 * @说明：模式的配置参数类
 */
public class ConfigParams {
    //配网类型
    public DCType type = null;
    //ssid
    public String ssid = null;
    //password
    public String password = null;

    @Override
    public String toString() {
        return " DCConfigParams:[" + "type=" + type + "ssid=" + ssid + "pwd=" + password
                + "]";
    }

}
