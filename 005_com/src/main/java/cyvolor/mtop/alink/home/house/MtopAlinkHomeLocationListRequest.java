/*
 * Represents the mtop.alink.home.location.list call, which takes no request-specific parameter:
 * the object holds only the API name, version, two flags, a request context and processMethod. Its
 * accessors read and write those private fields one to one.
 */
package cyvolor.mtop.alink.home.house;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取房间列表
 */
public class MtopAlinkHomeLocationListRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.location.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * requestContext starts null and is read and written through the overridden interface methods
     * getRequestContext and setRequestContext; processMethod is the only other String left to set.
     */
    private String requestContext = null;
    private String processMethod = null;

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

}
