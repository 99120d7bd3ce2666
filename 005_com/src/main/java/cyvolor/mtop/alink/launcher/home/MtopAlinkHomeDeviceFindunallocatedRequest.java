/*
 * Carries the settings for one call to the mtop.alink.home.device.findunallocated endpoint: a
 * name, version 1.0, two flags that start true, and optional strings for request context, group id
 * and process method. Each value is a per-instance field with a get/is/set pair that stores input
 * unchanged. The class implements IMTopRequest, so an instance can be passed wherever that
 * interface is expected.
 */
package cyvolor.mtop.alink.launcher.home;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkHomeDeviceFindunallocatedRequest implements IMTopRequest {

    /**
     * setAPI_NAME overwrites this name only on this instance, and a new instance always starts
     * with this string.
     */
    private String API_NAME = "mtop.alink.home.device.findunallocated";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * groupId and processMethod start null and have no link to each other, so setting one leaves
     * the other null.
     */
    private String groupId = null;

    private String processMethod = null;

    public MtopAlinkHomeDeviceFindunallocatedRequest() {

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
