/*
 * Carries the settings for one call to the mtop.alink.home.account.house.list endpoint: a name,
 * version 1.0, two flags that start true, a request context and a process method. Every value is a
 * per-instance field with a plain accessor pair and no validation. The class implements
 * IMTopRequest, so it can be passed wherever that interface is taken.
 */
package cyvolor.mtop.alink.launcher.home;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkHomeAccountHouseListRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.home.account.house.list";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * Unlike the other requests in this package, this one has no groupId field; processMethod
     * starts null and is stored as given.
     */
    private String processMethod = null;

    public MtopAlinkHomeAccountHouseListRequest() {

    }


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

    /**
     * 请求的时候，可以携带一些请求信息
     */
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
