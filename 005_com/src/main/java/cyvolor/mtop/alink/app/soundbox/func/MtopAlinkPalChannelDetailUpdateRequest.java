/*
 * Holds the arguments for a channel-detail update call, whose API name ends in
 * channeldetailname.update. Besides the usual version and two flags, it keeps six string fields,
 * processMethod, requestContext, uuid, auid, channelId and metaListStr, all null until set. It
 * only stores and returns values, for passing on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.soundbox.func;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkPalChannelDetailUpdateRequest implements IMTopRequest {
    /**
     * The API string contains channeldetailname, not the channeldetail used by the add and del
     * requests, so a search for the endpoint based on the class name will not find this value.
     */
    private String API_NAME="mtop.alink.pal.channeldetailname.update";
    private String VERSION="1.0";
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String processMethod;
    private String requestContext;
    private String uuid;
    private String auid;
    /**
     * Unlike the add and del requests, auid and channelId are strings here, so a caller holding
     * Long ids must convert them, for example 42L to "42", before setting them.
     */
    private String channelId;
    private String metaListStr;

    /**
     * All six string fields are set to null, which is also their Java default.
     */
    public MtopAlinkPalChannelDetailUpdateRequest(){
        this.processMethod=null;
        this.requestContext=null;
        this.uuid=null;
        this.auid=null;
        this.channelId=null;
        this.metaListStr=null;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMetaListStr() {
        return metaListStr;
    }

    public void setMetaListStr(String metaListStr) {
        this.metaListStr = metaListStr;
    }
}
