/*
 * Mutable bean for one device's identity and display strings, with a getter and setter per field
 * and a copy constructor.
 */
package com.aliyun.alink.page.speech.data;

/**
 * A device that a spoken command can be applied to, as the device query by type lists it.
 */
public class DeviceData {
    private String uuid;
    private String model;
    private String name;
    private String nickName;
    /**
     * Stored independently of name and nickName; nothing here derives it, so it holds only what
     * setDisplayName or the copy constructor puts in.
     */
    private String displayName;
    private String image;

    /**
     * Every field stays null until its setter runs.
     */
    public DeviceData() {
    }

    /**
     * Copies all six references, and since String is immutable the copy is independent; a null
     * other throws NullPointerException.
     */
    public DeviceData(DeviceData other) {
        uuid = other.uuid;
        model = other.model;
        name = other.name;
        nickName = other.nickName;
        displayName = other.displayName;
        image = other.image;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Leaves out displayName and image, and null fields print as "null": uuid "a1", model "m",
        // name "n" and no nickName give DeviceData{uuid=a1, model=m, name=n, nickName=null}.
        return "DeviceData{uuid=" + uuid + ", model=" + model + ", name=" + name + ", nickName=" + nickName + "}";
    }
}
