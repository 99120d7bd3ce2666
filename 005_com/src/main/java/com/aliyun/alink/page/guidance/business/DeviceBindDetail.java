/*
 * Public-field data holder for a device's binding place: house name, group id, room name and id,
 * and a state string. toString prints every field inside braces.
 */
package com.aliyun.alink.page.guidance.business;

public class DeviceBindDetail {
    public String houseName;
    public String groupId;
    public String roomName;
    public String roomId;
    public String state;

    @Override
    public String toString() {
        return "{"
                + "houseName='" + houseName + '\''
                + ", groupId='" + groupId + '\''
                + ", roomName='" + roomName + '\''
                + ", roomId='" + roomId + '\''
                + ", state='" + state + '\''
                + '}';
    }
}
