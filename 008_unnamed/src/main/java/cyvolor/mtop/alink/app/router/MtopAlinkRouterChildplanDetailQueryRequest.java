/*
 * Holds the parameters of one request to query the details of a child plan. The request is
 * identified by the API name and version in its first two fields. Its fields match those of the
 * delete request, with one extra filter string. Every parameter starts as null, and setters store
 * values unchecked. The API name, version and both flags are per-instance and mutable through
 * their setters.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 查询家庭计划详情请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanDetailQueryRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.detail.query";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * 查询字段过滤
     */
    private String filter = null;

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

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * Changing the API name affects only this object, because the field is not static. New
     * instances still start with the detail-query name.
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

    /**
     * Returns the filter exactly as stored. This class does not parse or limit it, and the value
     * stays null if setFilter was never called.
     */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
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
