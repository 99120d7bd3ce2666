/*
 * Holds the inputs for the call named mtop.openalink.app.core.alinktime.get, which needs no
 * parameter of its own: only the API name and version, two boolean flags and requestContext. Every
 * method returns or overwrites a single field.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopOpenalinkAppCoreAlinktimeGetRequest implements IMTopRequest {

    /**
     * Unlike the other request classes in this package, this name starts with mtop.openalink
     * rather than mtop.alink. It can still be changed per instance through setAPI_NAME.
     */
    private String API_NAME = "mtop.openalink.app.core.alinktime.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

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
}
