/*
 * Holds the inputs for setting a device's status properties: a device id and a JSON string of
 * property values, with the call name, version and two flags from field defaults. Each accessor
 * reads or writes one field.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 设置设备状态属性值
 */
public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.app.core.device.set.status";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Starts null and changes only through setRequestContext.
     */
    private String requestContext = null;
    /**
     * Null until setUuid runs; nothing here rejects an empty id.
     */
    private String uuid;
    //要设置的协议数据。 key为协议的property名字，value为需要设置的值 如：{"temperature":123,"hour":5}
    private String setParams;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSetParams() {
        return setParams;
    }

    /**
     * Keeps the JSON text unparsed, so malformed text or an empty object such as "{}" is held just
     * as passed.
     */
    public void setSetParams(String setParams) {
        this.setParams = setParams;
    }
}
