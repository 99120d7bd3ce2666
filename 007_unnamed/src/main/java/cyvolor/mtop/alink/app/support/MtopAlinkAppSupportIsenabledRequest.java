/*
 * Holds the settings of one remote API call as a plain bean implementing IMTopRequest. The API
 * name and version start as fixed strings, both flags start as true, and requestContext, model and
 * processMethod start as null. The class only stores values: no method validates or combines them,
 * and each getter returns exactly what its setter last stored.
 */
package cyvolor.mtop.alink.app.support;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppSupportIsenabledRequest implements IMTopRequest {
    /**
     * Default API identifier, which setAPI_NAME can replace before the request is handed on.
     */
    private String API_NAME = "mtop.alink.app.support.isenabled";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;

    public void setAPI_NAME(String str) {
        this.API_NAME = str;
    }

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setVERSION(String str) {
        this.VERSION = str;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setNEED_ECODE(boolean z) {
        this.NEED_ECODE = z;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_SESSION(boolean z) {
        this.NEED_SESSION = z;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setRequestContext(String str) {
        this.requestContext = str;
    }

    @Override
    public String getRequestContext() {
        return this.requestContext;
    }
    /**
     * Call-specific parameters that stay null unless their setters are called.
     */
    private String model = null;
    private String processMethod = null;
    public void setModel(String str) {
        this.model = str;
    }

    public String getModel() {
        return this.model;
    }

    public void setProcessMethod(String str) {
        this.processMethod = str;
    }

    public String getProcessMethod() {
        return this.processMethod;
    }
}
