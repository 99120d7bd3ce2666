/*
 * Holds the parameters of one request to delete a child plan. The request is identified by the API
 * name and version strings set in its first two fields. Each instance keeps its own mutable copies
 * of the name, the version and the two boolean flags, so a setter call changes only that object.
 * The auid, requestContext, planId and processMethod fields start as null. Their setters store
 * whatever they receive, without checks, and the getters return it unchanged.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 *
 * 删除家庭计划请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanDeleteRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.delete";

    private String VERSION  = "1.0";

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
     * 
     */
    private String processMethod = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * API_NAME is an instance field, not a static one, so replacing it here leaves other requests
     * of this class with the initializer's name.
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

}
