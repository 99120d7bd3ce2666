/*
 * Holds one user's push setting for one device in public string fields.
 */
package com.aliyun.alink.page.message.data;

public class UserDevicePushConfigDTO {

    public String uuid;
    public String auid;
    public String uid;
    public String push_disabled;

    /**
     * auid is not taken here and stays null until assigned directly.
     */
    public UserDevicePushConfigDTO(String uuid, String uid, String push_disabled){
        this.uuid = uuid;
        this.uid = uid;
        this.push_disabled = push_disabled;
    }

    public UserDevicePushConfigDTO(){}

}
