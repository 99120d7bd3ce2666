/*
 * Holds settings used before provisioning: type, mode, protocol version and an optional soft-AP
 * ssid. Defaults are Alibaba type, Broadcast mode and version 0, and toString lists all four.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

/**
 * @说明：配网前的准备参数类
 */
public class PrepareParams {
    //配网类型
    public DCType type = DCType.Alibaba;
    //配网模式
    public DCAliMode mode = DCAliMode.Broadcast;
    //配网协议版本号， 可选项
    public int version = 0;
    //soft ap 的ssid,可选项
    public String ssid = null;

    @Override
    public String toString() {
        return " DCPrepareParams:[type=" + type + ", mode=" + mode + ", version=" + version
                + ", ssid=" + ssid + "]";
    }

}
