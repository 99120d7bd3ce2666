/*
 * Gathers the arguments for adding entries to a channel: the fixed API name and version, the two
 * flags, and fields for the device uuid, a numeric auid and channelId, a metalist string and an
 * int channelType. It only stores values; callers set what the call needs and pass the object on
 * as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.soundbox.func;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkPalChannelDetailAddRequest implements IMTopRequest {
    private String API_NAME="mtop.alink.pal.channeldetail.add";
    private String VERSION="1.0";
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String processMethod;
    private String requestContext;
    private String uuid;
    /**
     * auid and channelId are boxed Longs, so they start as null and can stay null, while
     * channelType is a primitive int that starts at 0 and can never be null.
     */
    private Long auid;
    private String metalist;
    private Long channelId;
    private int channelType;

    /**
     * The constructor clears only the four String fields; auid and channelId keep their default
     * null, and channelType keeps 0.
     */
    public MtopAlinkPalChannelDetailAddRequest(){
        this.processMethod=null;
        this.requestContext=null;
        this.uuid=null;
        this.metalist=null;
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

    public Long getAuid() {
        return auid;
    }

    public void setAuid(Long auid) {
        this.auid = auid;
    }

    public String getMetalist() {
        return metalist;
    }

    public void setMetalist(String metalist) {
        this.metalist = metalist;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
