/*
 * Packs the inputs for asking which peer cloud id serves a remote assistance session: the device
 * model type and a control JSON string, next to a call name, version and two flags set by field
 * defaults. Every accessor reads or writes one field. Nothing parses processMethod or checks
 * model, so an empty or null value is kept as given.
 */
package cyvolor.mtop.alink.app.cchelper;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 请求协助服务的对端cloudId
 */
public class MtopAlinkAppSupportRemoteassistancecloudidGetRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.support.remoteassistancecloudid.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    //请求协助的设备类型
    private String model;

    //控制参数，如{"language":1}
    private String processMethod;
    /**
     * Null at construction, and returned unchanged by getRequestContext until setRequestContext
     * replaces it.
     */
    private String requestContext = null;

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
