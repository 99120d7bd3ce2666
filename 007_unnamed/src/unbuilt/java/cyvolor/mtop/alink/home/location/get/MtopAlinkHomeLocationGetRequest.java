/*
 * Plain IMTopRequest bean for one remote call. It has a fixed default API name, version 1.0 and
 * both flags true. Next to the shared requestContext it carries four optional string parameters:
 * contains, id, processMethod and devUuid. Nothing is validated or derived: each getter returns
 * exactly what its setter last stored, and unset parameters stay null.
 */
package cyvolor.mtop.alink.home.location.get;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeLocationGetRequest implements IMTopRequest {
    /**
     * Default API identifier; setAPI_NAME replaces it without any check.
     */
    private String API_NAME = "mtop.alink.home.location.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Optional parameter with no default; it stays null unless setContains is called.
     */
    private String contains = null;
    private String requestContext = null;
    /**
     * Optional identifier, null until setId is called.
     */
    private String id = null;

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

    public void setContains(String str) {
        this.contains = str;
    }

    public String getContains() {
        return this.contains;
    }

    public void setRequestContext(String str) {
        this.requestContext = str;
    }

    @Override
    public String getRequestContext() {
        return this.requestContext;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return this.id;
    }
    /**
     * Further call parameters with no defaults, null until their setters run.
     */
    private String processMethod = null;
    private String devUuid = null;
    public void setProcessMethod(String str) {
        this.processMethod = str;
    }

    public String getProcessMethod() {
        return this.processMethod;
    }

    public void setDevUuid(String str) {
        this.devUuid = str;
    }

    public String getDevUuid() {
        return this.devUuid;
    }
}
