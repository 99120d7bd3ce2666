/*
 * Describes one call to mtop.alink.app.core.device.privatedata.backup as a mutable bean: an API
 * name and version, two flags that start true, and dataKey, requestContext, dataString and uuid
 * strings that start null. Unlike most sibling requests it has no processMethod property. Getters
 * return the stored value and setters overwrite it, with no checks that the key, data and uuid are
 * all set.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicePrivatedataBackupRequest implements IMTopRequest {

    /**
     * Default API name; setAPI_NAME replaces it on this instance only.
     */
    private String API_NAME = "mtop.alink.app.core.device.privatedata.backup";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    /**
     * dataKey and dataString are independent fields; nothing here requires one when the other is
     * set, or limits their length.
     */
    private String dataKey = null;

    private String requestContext = null;

    private String dataString = null;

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
 
    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String DATA_KEY) {
        this.dataKey = DATA_KEY;
    }


    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }


    public String getDataString() {
        return this.dataString;
    }

    /**
     * The data is stored as the exact String passed in, with no encoding or size limit applied
     * here.
     */
    public void setDataString(String DATA_STRING) {
        this.dataString = DATA_STRING;
    }


    public String getUuid() {
        return this.uuid;
    }

    /**
     * Any string, including null or empty, is kept and returned unchanged by getUuid.
     */
    public void setUuid(String UUID) {
        this.uuid = UUID;
    }

}
