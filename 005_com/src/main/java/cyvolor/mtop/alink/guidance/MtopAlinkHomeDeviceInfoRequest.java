/*
 * Holds the parameters for the "mtop.alink.home.device.info" API, version "1.0", as a mutable
 * IMTopRequest bean. Besides the shared name, version, flag and requestContext fields, it carries
 * channel, processMethod and uuid, which the caller sets through plain setters. The room-select
 * request has the same three fields, so code that fills one can fill the other.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 查看设备信息
 * 查看设备信息
 */
public class MtopAlinkHomeDeviceInfoRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.device.info";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Starts null, and its accessors are the only ones in this class marked as IMTopRequest
     * overrides.
     */
    private String requestContext = null;
    /**
     * 频道
     */
    private String channel = null;
    /**
     * 处理方式
     */
    private String processMethod = null;
    /**
     * 设备uuid
     */
    private String uuid = null;
    public String getAPI_NAME() {
        return API_NAME;
    }
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }
    public String getVERSION() {
        return VERSION;
    }
    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }
    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }
    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }
    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }
    @Override
    public String getRequestContext() {
        return requestContext;
    }
    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
    /**
     * channel, processMethod and uuid each accept null or any string; this class itself requires
     * none of them.
     */
    public String getChannel() {
        return channel;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public String getProcessMethod() {
        return processMethod;
    }
    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
