package cyvolor.mtop.alink.guidance;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 设置设备昵称: the device (uuid) of a home (groupId) gets the name the user typed.
 */
public class MtopAlinkUcDeviceNicknameSetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.uc.device.nickname.set";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String nickName = null;
    private String uuid = null;
    private String groupId = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
