package com.aliyun.alink.page.security.models;

/**
 * A device of a security scene. The first device of each kind (model) also carries the totals of
 * its kind: totalDev and onLineDev. A gateway in the network list is "using" when it is the one the
 * page is showing.
 */
public class SecSceneDevice {
    public int id;
    public int sceneId;
    public String model;
    public String modelType;
    public String uuid;
    public String name;
    public String displayName;
    public boolean online;
    public int totalDev;
    public int onLineDev;
    public boolean using;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getTotalDev() {
        return totalDev;
    }

    public void setTotalDev(int totalDev) {
        this.totalDev = totalDev;
    }

    public int getOnLineDev() {
        return onLineDev;
    }

    public void setOnLineDev(int onLineDev) {
        this.onLineDev = onLineDev;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }
}
