package cyvolor.mtop.alink.uc.enrollee;

import com.aliyun.alink.business.mtop.IMTopRequest;

/** Request bean of the API that activates (binds) a waiting device; identified by model and mac or sn. */
public class MtopAlinkUcEnrolleeActiveRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.enrollee.active";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String model = null;
    private String mac = null;
    private String sn = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
