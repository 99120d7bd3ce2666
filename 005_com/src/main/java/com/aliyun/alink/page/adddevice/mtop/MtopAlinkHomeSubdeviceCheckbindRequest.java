/*
 * Holds the inputs for the call named mtop.alink.home.subdevice.checkbind: an API name and
 * version, two boolean flags, and the string parameters traceId, gatewayUuid, requestContext and
 * processMethod. Each accessor touches one instance field only, so values set on one instance
 * never affect another.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeSubdeviceCheckbindRequest implements IMTopRequest {

    /**
     * The API name and version are per-instance defaults that their setters may overwrite.
     */
    private String API_NAME = "mtop.alink.home.subdevice.checkbind";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * traceId and gatewayUuid start as null and are stored without checks. The class does not
     * produce a traceId itself.
     */
    private String traceId = null;
    private String gatewayUuid = null;
    private String requestContext = null;
    private String processMethod = null;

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

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getGatewayUuid() {
        return gatewayUuid;
    }

    public void setGatewayUuid(String gatewayUuid) {
        this.gatewayUuid = gatewayUuid;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
