/*
 * Describes one request to the mtop.alink.dc.walk.todaydata.get API, version 1.0, as a mutable
 * bean. The API name, version, ecode flag and session flag start at fixed values, but each has a
 * setter, so a caller can change them before sending. The request context and auid start null and
 * are only stored and returned. Nothing here checks or transforms them.
 */
package cyvolor.mtop.alink.home.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkDcWalkTodaydataGetRequest implements IMTopRequest {

    private String API_NAME  = "mtop.alink.dc.walk.todaydata.get";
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

    /**
     * getRequestContext below returns this as is, so it stays null until setRequestContext is
     * called.
     */
    private String requestContext = null;

    @Override
    public String getRequestContext(){
        return requestContext;
    }


    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * Holds the auid for this request; it stays null unless set.
     */
    private String auid = null;

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

}
