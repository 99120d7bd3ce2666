/*
 * Holds the parameters of one request to add an online-time limit to a child plan. The request is
 * identified by the API name and version in its first two fields. Besides auid, requestContext,
 * planId and processMethod, it carries a surfingTime string. That string holds the limit setting
 * in a form this class neither parses nor checks. All parameters start as null. The API name,
 * version and both flags are per-instance and replaceable.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 新增上网时长限制请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanSurfingtimeAddRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.surfingtime.add";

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
     * 计划id
     */
    private String planId = null;

    /**
     * 处理方式。
     * 
     */
    private String processMethod = null;

    /**
     * 上网时长设置项
     */
    private String surfingTime = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * The field is not static, so only this request object takes the new name.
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

    public String getSurfingTime() {
        return surfingTime;
    }

    /**
     * Stores surfingTime unchanged. Its format and any limits on it are not enforced by this
     * class.
     */
    public void setSurfingTime(String surfingTime) {
        this.surfingTime = surfingTime;
    }

}
