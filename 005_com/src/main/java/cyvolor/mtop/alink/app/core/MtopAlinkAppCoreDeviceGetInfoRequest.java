/*
 * Carries the inputs for fetching basic info for several devices in one call: a comma-joined id
 * string and a control JSON string, alongside a call name, version and two flags from field
 * defaults. Each accessor is a one-field read or write.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 批量获取device基本信息
 */
public class MtopAlinkAppCoreDeviceGetInfoRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.device.get.info";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;


    /**
     * Null until set; the overridden pair below is the only path to it.
     */
    private String requestContext = null;

    //控制参数，如{"language":1}
    private String processMethod;

    //要批量查询的设备id ,以逗号分隔，如：1000000,1000001,1000002
    private String uuids;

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuids() {
        return uuids;
    }

    /**
     * Stores the joined string verbatim. No splitting, counting or duplicate removal happens here,
     * so "1000000,1000000" is held with both copies and a trailing comma is kept too.
     */
    public void setUuids(String uuids) {
        this.uuids = uuids;
    }
}
