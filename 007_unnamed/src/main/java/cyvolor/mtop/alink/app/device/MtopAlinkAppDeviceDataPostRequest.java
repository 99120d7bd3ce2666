/*
 * Carries the inputs of one mtop.alink.app.device.data.post call: deviceData and uuid as strings,
 * with requestContext, version "1.0" and two flags that default to true. Like the other requests
 * here, it is a plain mutable holder whose getters return exactly what the setters stored.
 * getRequestContext is its one method marked as an IMTopRequest override.
 */
package cyvolor.mtop.alink.app.device;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppDeviceDataPostRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.device.data.post";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String requestContext = null;
    /**
     * deviceData is held as text, so any structured payload has to be turned into a string by the
     * caller before setDeviceData, and no format is checked.
     */
    private String deviceData = null;
    private String uuid = null;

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

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
