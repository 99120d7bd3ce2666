/*
 * Holds the parameters of one request to query the list of child plans. The request is identified
 * by the API name and version in its first two fields. It has no auid or planId. Its only
 * parameters are requestContext, processMethod and a uuid. Each starts as null and is stored
 * unchecked by its setter. Apart from the API name string, it has the same fields as the member
 * query request.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 查询家庭计划列表请求
 * 
 * 
 */
public class MtopAlinkRouterChildplanQueryRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.router.childplan.query";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * 上下文
     */
    private String requestContext = null;

    /**
     * 处理方法。
     */
    private String processMethod = null;

    /**
     * 查询孩子的uuid
     */
    private String uuid = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * This renames only this instance, since API_NAME is not a static field.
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
     * The override of the IMTopRequest or supertype method. It returns the stored context, null
     * before setRequestContext.
     */
    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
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

    /**
     * Stores the uuid unchecked. A null or empty value is accepted here.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
