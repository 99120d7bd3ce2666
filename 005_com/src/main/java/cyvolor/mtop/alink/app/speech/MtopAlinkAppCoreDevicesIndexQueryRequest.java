/*
 * Carries the arguments for the mtop.alink.app.core.devices.index.query call, version 1.0, as an
 * IMTopRequest. It holds offset and limit as longs and groupId, channel, roomId and uuids as
 * strings, alongside a request context. Every value sits in a mutable instance field reached
 * through a plain getter and setter. No setter checks ranges or nulls, so an offset of -5 or a
 * limit of 0 is stored unchanged.
 */
package cyvolor.mtop.alink.app.speech;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicesIndexQueryRequest implements IMTopRequest{
    private String API_NAME = "mtop.alink.app.core.devices.index.query";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String requestContext;

    private long offset;

    private java.lang.String groupId;

    private java.lang.String channel;

    private long limit;

    private java.lang.String roomId;

    /**
     * A single String despite the plural name; the class stores it whole and does no splitting or
     * joining.
     */
    private java.lang.String uuids;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String api_name) {
        this.API_NAME = api_name;
    }

    public String getVERSION() { return VERSION; }

    public void setVERSION(String version) { this.VERSION = version; }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean need_ecode) {
        this.NEED_ECODE = need_ecode;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setRequestContext(String requestContext) { this.requestContext = requestContext; }

    public String getRequestContext() {
        return this.requestContext;
    }


    /**
     * Resets each parameter to null or 0, exactly what Java gives these fields anyway. Since
     * offset and limit are primitive longs, a value never set reads as 0, the same as an explicit
     * 0.
     */
    public MtopAlinkAppCoreDevicesIndexQueryRequest() {
        this.requestContext = null;
        this.offset = 0;
        this.groupId = null;
        this.channel = null;
        this.limit = 0;
        this.roomId = null;
        this.uuids = null;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public java.lang.String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(java.lang.String value) {
        this.groupId = value;
    }

    public java.lang.String getChannel() {
        return this.channel;
    }

    public void setChannel(java.lang.String value) {
        this.channel = value;
    }

    public long getLimit() {
        return this.limit;
    }

    public void setLimit(long value) {
        this.limit = value;
    }

    public java.lang.String getRoomId() {
        return this.roomId;
    }

    public void setRoomId(java.lang.String value) {
        this.roomId = value;
    }

    public java.lang.String getUuids() {
        return this.uuids;
    }

    public void setUuids(java.lang.String value) {
        this.uuids = value;
    }

}
