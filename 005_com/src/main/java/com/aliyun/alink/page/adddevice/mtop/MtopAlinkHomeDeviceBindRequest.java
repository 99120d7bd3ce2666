/*
 * Describes one call to the mtop API named "mtop.alink.home.device.bind" at version "1.0", with
 * both NEED flags on by default. It also carries the call's parameters: device channel, group,
 * proxy uuid, process method, uuid and room id. Each value has a getter and a setter, and the
 * fields are not final, so even the API name and version can be changed on a given instance.
 */
package com.aliyun.alink.page.adddevice.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeDeviceBindRequest implements IMTopRequest {

    /**
     * Not final, so setAPI_NAME can point this instance at a different API.
     */
    private String API_NAME = "mtop.alink.home.device.bind";
    private String VERSION = "1.0";
    /**
     * Both flags start true and are reported through isNEED_ECODE and isNEED_SESSION.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    // API param
    private String devChannel = null;
    /**
     * Only requestContext has its accessors marked as overrides, so of these fields it alone is
     * read and written through IMTopRequest.
     */
    private String requestContext = null;
    private String groupId = null;
    private String proxyUuid = null;
    private String processMethod = null;
    private String uuid = null;
    /**
     * A primitive long, so it reads 0 until setRoomId is called, unlike the String parameters
     * above, which start null.
     */
    private long roomId = 0;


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

    public String getDevChannel() {
        return devChannel;
    }

    public void setDevChannel(String devChannel) {
        this.devChannel = devChannel;
    }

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


    public String getProxyUuid() {
        return proxyUuid;
    }

    public void setProxyUuid(String proxyUuid) {
        this.proxyUuid = proxyUuid;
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

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
