/*
 * Holds the parameters of one request to update a child plan's eye-protection settings. The
 * request is identified by the API name and version in its first two fields. Besides auid,
 * requestContext, planId and processMethod, it carries protectEyeInterval and protectEyeState.
 * Both of those are Strings, so the class converts no numbers and checks no ranges. Every
 * parameter starts as null, and setters store their input as is. The API name, version and flags
 * are per-instance and mutable.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 修改保护眼睛计划参数请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanEyeprotectUpdateRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.eyeprotect.update";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * 设备auid
     */
    private String auid = null;

    /**
     * 网关交互参数信息
     */
    private String requestContext = null;

    /**
     * 保护眼睛时长
     */
    private String protectEyeInterval = null;

    /**
     * 保护眼睛计划状态
     */
    private String protectEyeState = null;

    /**
     * 计划Id字符串
     */
    private String planId = null;

    /**
     * 处理方式
     */
    private String processMethod = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * This changes the API name of this instance only, since the field is not static.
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
     * The override of the method from IMTopRequest or a supertype. It returns null until
     * setRequestContext is called.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * The interval is kept as text. Any unit or numeric format is not defined here and is passed
     * through unchanged.
     */
    public String getProtectEyeInterval() {
        return protectEyeInterval;
    }

    public void setProtectEyeInterval(String protectEyeInterval) {
        this.protectEyeInterval = protectEyeInterval;
    }

    /**
     * The state is also free text, with no fixed set of allowed values enforced by this class.
     */
    public String getProtectEyeState() {
        return protectEyeState;
    }

    public void setProtectEyeState(String protectEyeState) {
        this.protectEyeState = protectEyeState;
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

}
