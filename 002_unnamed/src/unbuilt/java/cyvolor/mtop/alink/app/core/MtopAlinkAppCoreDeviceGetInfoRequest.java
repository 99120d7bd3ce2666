/*
 * Request bean for the IMTopRequest interface, preset to the API name
 * "mtop.alink.app.core.device.get.info" at version 1.0 with NEED_ECODE and NEED_SESSION both true.
 * Every field has a plain getter and setter with no validation, so callers can also change the
 * name, version and flags.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetInfoRequest
        implements IMTopRequest
{
    private String API_NAME = "mtop.alink.app.core.device.get.info";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * requestContext, processMethod and uuids all start as null until they are set.
     */
    private String requestContext = null;

    private String processMethod = null;

    /**
     * Kept as a single String exactly as given; nothing here splits or checks it.
     */
    private String uuids = null;

    public String getAPI_NAME()
    {
        return this.API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String vERSION) {
        this.VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        this.NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        this.NEED_SESSION = nEED_SESSION;
    }

    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getProcessMethod() {
        return this.processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getUuids() {
        return this.uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }
}
