/*
 * Carries the settings for one call to the mtop.alink.home.scene.list endpoint: a name, version
 * 1.0, two flags that start true, and four optional strings for select, request context, group id
 * and process method. Each value is an instance field with a plain accessor pair, so a change on
 * one instance never reaches another. The class implements IMTopRequest, so an instance can be
 * passed wherever that interface is expected.
 */
package cyvolor.mtop.alink.home.scene.home;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求
 */
public class  MtopAlinkHomeSceneListRequest implements IMTopRequest {

    /**
     * setAPI_NAME replaces this name only for this instance, and each new instance starts with it
     * again.
     */
    private String API_NAME = "mtop.alink.home.scene.list";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * The four optional strings all start null, and their setters store whatever they are given,
     * empty or null, without checks.
     */
    private String select = null;

    private String requestContext = null;

    private String groupId = null;

    private String processMethod = null;

    public MtopAlinkHomeSceneListRequest() {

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

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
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
