/*
 * Carries the inputs for mtop.alink.home.location.get, identifying a device by id and devUuid,
 * plus contains, the API name, version, two flags, request context and processMethod. Every field
 * has a plain getter and setter, and no method looks at more than one field, so the class does not
 * enforce which identifier is filled in or whether both are.
 */
package cyvolor.mtop.alink.home.location.get;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取设备当前房间
 */
public class MtopAlinkHomeLocationGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.location.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * contains has no descriptive comment and is passed through as an opaque String, null until
     * setContains is called.
     */
    private String contains = null;
    private String requestContext = null;
    // @desc 设备iotId
    private String id = null;
    private String processMethod = null;
    // @desc 设备uuid
    private String devUuid = null;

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

    public String getContains() {
        return contains;
    }

    public void setContains(String contains) {
        this.contains = contains;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getDevUuid() {
        return devUuid;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

}
