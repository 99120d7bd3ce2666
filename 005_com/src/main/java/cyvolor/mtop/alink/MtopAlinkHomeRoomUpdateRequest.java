/*
 * Collects the fields for updating one room. The call name, version and two flags come from
 * defaults, the room is picked by a numeric id, and the name, logo, area and a control JSON string
 * describe the new data. Accessors read and write single fields with no validation, so nothing
 * here checks that the id was set or that any string is non-empty.
 */
package cyvolor.mtop.alink;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 *修改房间基本信息
 提供修改房间的接口，输入要修改的roomID，和房间基本信息，
 */
public class MtopAlinkHomeRoomUpdateRequest implements IMTopRequest {

    private String API_NAME = "mtop.alink.home.room.update";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Stays null until setArea runs, and any string, including an empty one, is stored as passed.
     */
    private String area;

    //房间logo
    private String logo;

    //控制参数，如{"language":1}
    private String processMethod;

    //房间名称
    private String roomName;

    //房间id
    private long roomId;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    private String requestContext = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * The id is a primitive long, so an instance that never calls this reports 0 rather than null,
     * and a caller cannot tell an unset id from an explicit id of 0.
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
