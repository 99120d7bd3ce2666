/*
 * Plain scene record with identity, status, mainUuid and total and online device counts.
 */
package com.aliyun.alink.page.security.models;

public class SecScene {
    public int id;
    public String name;
    public String account;
    public int type;
    public int status;
    public String mainUuid;
    public int devCount;
    public int onlineCount;
}
