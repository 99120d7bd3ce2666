/*
 * Holds the inputs for the call named mtop.alink.home.subdevice.bind: an API name and version, two
 * boolean flags, and the string parameters gatewayUuid, requestContext, model, processMethod and
 * roomId. The class only stores values. The setters may be called in any order and any number of
 * times, and the last value stored is the one kept.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeSubdeviceBindRequest implements IMTopRequest {

    /**
     * NEED_ECODE and NEED_SESSION default to true here, as they do in every other request class
     * shown in this package.
     */
    private String API_NAME = "mtop.alink.home.subdevice.bind";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * gatewayUuid and roomId are plain Strings that start as null. Nothing here checks their
     * format or whether they are present.
     */
    private String gatewayUuid = null;
    private String requestContext = null;
    private String model = null;
    private String processMethod = null;
    private String roomId = null;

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
