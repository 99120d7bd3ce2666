/*
 * Carries a mtop.alink.app.core.device.privatedata.backup request. It has four settings with fixed
 * defaults plus requestContext, dataKey, dataString and uuid, each private, starting null and
 * reached through a getter and setter. The object stores only what callers set and does no
 * encoding, size checking or validation, so whatever string goes into dataString is read back
 * unchanged.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicePrivatedataBackupRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.device.privatedata.backup";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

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

    private String requestContext = null;
    /**
     * dataKey and dataString are independent fields. Setting one leaves the other untouched, so
     * each needs its own setter call.
     */
    private String dataKey = null;
    private String dataString = null;
    private String uuid = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataString() {
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
