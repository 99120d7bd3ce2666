/*
 * Holds the parameters for the "mtop.alink.home.device.room.change" API, version "1.0", as a
 * mutable IMTopRequest bean. It has the fields of the device-info request plus roomId. A caller
 * fills channel, processMethod and uuid as for that request, then sets roomId for the target room;
 * each value stays null until its setter runs.
 */
package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 转移到一个房间
 * 转移到一个房间
 */
public class MtopAlinkHomeDeviceRoomChangeRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.device.room.change";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * requestContext is the one field exchanged through the IMTopRequest interface methods; each
     * of the other fields is read through its own getter.
     */
    private String requestContext = null;
    /**
     * 频道
     */
    private String channel = null;
    /**
     * 操作模式
     */
    private String processMethod = null;
    /**
     * 设备uuid
     */
    private String uuid = null;
    /**
     * 房间id
     */
    private String roomId = null;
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
    public String getChannel() {
        return channel;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public String getProcessMethod() {
        return processMethod;
    }
    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getRoomId() {
        return roomId;
    }
    /**
     * Setting a field replaces its earlier value. If one object is reused for a second call, any
     * field that is not set again keeps its old value.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
