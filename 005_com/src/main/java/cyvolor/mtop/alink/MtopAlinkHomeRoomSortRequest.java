/*
 * Carries the inputs for the room sort call as plain mutable state. The call name, version and two
 * boolean flags start from field defaults, while the room group, the ordered room list and the
 * control JSON stay null until their setters run. Every accessor reads or writes a single field
 * with no checks, so any string a caller sets, including null or empty, is held exactly as given.
 */
package cyvolor.mtop.alink;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 *批量修改房间排序接口
 */
public class MtopAlinkHomeRoomSortRequest implements IMTopRequest {

    /**
     * These are only defaults; a setter can replace the value on one instance without affecting
     * any other instance.
     */
    private String API_NAME = "mtop.alink.home.room.sort";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    //房间组id
    private String groupId;

    //进行移动的房间组内所有有序的房间id列表，用","分隔。
    private String roomIds;

    //控制参数，如{"moveRoomSeq":0,"moveRoomGroupId":3}
    private String processMethod;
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

    public String getRoomIds() {
        return roomIds;
    }

    /**
     * The list is stored as one string, and nothing here splits, trims or deduplicates it, so
     * "5,3,5" stays as written.
     */
    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }
}
