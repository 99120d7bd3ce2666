package cyvolor.mtop.alink;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicesIndexQueryRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.devices.index.query";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext = null;

    /**
     * Primitive long starting at 0, so an offset that was never set and one explicitly set to 0
     * look the same to anyone who calls getOffset.
     */
    private long offset = 0L;

    private String groupId = null;

    private String channel = null;

    /**
     * Also a primitive long with a default of 0. Any value is accepted, including a negative one,
     * because setLimit stores its argument without checking it.
     */
    private long limit = 0L;

    private String roomId = null;

    /**
     * This is a single String, not a collection; the text passed to setUuids is stored and
     * returned as given.
     */
    private String uuids = null;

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

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }
}
