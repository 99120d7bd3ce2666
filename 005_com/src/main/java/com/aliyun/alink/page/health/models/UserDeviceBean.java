/*
 * Serializable device record with identifiers, name, model, version, type, image and last sync
 * time, plus a default assigned nick and auid, all kept as strings.
 */
package com.aliyun.alink.page.health.models;

import java.io.Serializable;

public class UserDeviceBean implements Serializable {

    private static final long serialVersionUID = 4886290300625916083L;

    public String uuid;
    public String mac;
    public String devName;
    public String sn;
    public String model;
    public String lastSyncTime;
    public String image;
    public String defaultAssignNick;
    public String defaultAssignAuid;
    public String version;
    public String devType;
}
