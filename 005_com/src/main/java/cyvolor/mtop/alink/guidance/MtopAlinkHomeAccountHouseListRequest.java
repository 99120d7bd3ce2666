/*
 * Holds the parameters for the "mtop.alink.home.account.house.list" API, version "1.0", as a
 * mutable IMTopRequest bean. Unlike the device requests, it takes no groupId or uuid. Instead the
 * caller sets personal and processMethod, both kept as plain strings, before passing the object
 * on.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeAccountHouseListRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.account.house.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    /**
     * 是为个人版（即不创建房间、成员等)或者全功能
     */
    private String personal = null;
    /**
     * 按家/房间分组的方式返回数组
     */
    private String processMethod = null;
    /**
     * Every accessor here reads or writes one field directly, with no validation, copying or
     * synchronization.
     */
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
    public String getPersonal() {
        return personal;
    }
    public void setPersonal(String personal) {
        this.personal = personal;
    }
    public String getProcessMethod() {
        return processMethod;
    }
    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
