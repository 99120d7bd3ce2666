/*
 * Holds the parameters of one request to remove devices from a child plan. The request is
 * identified by the API name and version in its first two fields. Its field set matches the
 * device-add request, and only the API name string differs. The uuids value is one String holding
 * the devices. Each parameter starts as null and is stored unchecked. The API name, version and
 * flags are per-instance and replaceable through setters.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 移除家庭计划设备请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanDeviceRemoveRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.device.remove";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * 设备auid
     */
    private String auid = null;

    /**
     * 网关上下文
     */
    private String requestContext = null;

    /**
     * 计划id
     */
    private String planId = null;

    /**
     * 处理方式。
     */
    private String processMethod = null;

    /**
     * 设备uuid列表
     */
    private String uuids = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * Because the field is per-instance, a new name set here does not affect other remove
     * requests.
     */
    public void setAPI_NAME(String aPI_NAME) {
        API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        NEED_SESSION = nEED_SESSION;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    /**
     * Returns the uuids String exactly as given. This class does not split it or check it for
     * empty or duplicate entries.
     */
    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }

}
