/*
 * Describes one cache-add call: a fixed API name and version, ECODE and SESSION flags that both
 * start as true, and six string fields, processMethod, requestContext, uuid, auid, itemId and
 * cacheType. A caller creates it, fills the fields with setters in any order, and passes it on as
 * an IMTopRequest. The class keeps no rules between its fields.
 */
package cyvolor.mtop.alink.app.soundbox.func;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkPalCacheAddRequest implements IMTopRequest {
    private String API_NAME="mtop.alink.pal.cache.add";
    private String VERSION="1.0";
    /**
     * Both flags start as true and stay true unless a setter turns them off for this instance.
     */
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String processMethod;
    private String requestContext;
    private String uuid;
    private String auid;
    private String itemId;
    /**
     * auid, itemId and cacheType are all kept as strings here, unlike the channel and record
     * requests in this package, which hold auid as a Long.
     */
    private String cacheType;

    /**
     * Every string field is reset to null, so reading one before its setter runs gives null rather
     * than an empty string.
     */
    public MtopAlinkPalCacheAddRequest(){
        this.processMethod=null;
        this.requestContext=null;
        this.uuid=null;
        this.auid=null;
        this.itemId=null;
        this.cacheType=null;
    }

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

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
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

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }
}
