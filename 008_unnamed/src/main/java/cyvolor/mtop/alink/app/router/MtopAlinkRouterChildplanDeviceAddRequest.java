/*
 * Holds the parameters of one request to add devices to a child plan. The request is identified by
 * the API name and version in its first two fields. Next to auid, requestContext, planId and
 * processMethod, it carries a uuids string for the devices. All parameters begin as null and are
 * stored unchecked by their setters. The API name, version and flags are per-instance and can be
 * replaced.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 添加家庭计划设备请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanDeviceAddRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.device.add";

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
     * 处理方法。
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
     * API_NAME is not static, so this setter renames only this request object.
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

    /**
     * This is the override of the IMTopRequest or supertype method. It returns null until
     * setRequestContext supplies a value.
     */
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
     * uuids is a single String, not a collection. This class stores and returns it unchanged, so
     * how several uuids are packed into it is up to the caller.
     */
    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }

}
