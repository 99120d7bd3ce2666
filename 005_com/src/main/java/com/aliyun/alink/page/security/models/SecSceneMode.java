/*
 * Plain record of a mode's id, name, account number, type and status.
 */
package com.aliyun.alink.page.security.models;

public class SecSceneMode {
    public int id;
    public String name;
    public int account;
    public int type;
    public int status;
    public int sceneId;                 // 对应场景ID
}
