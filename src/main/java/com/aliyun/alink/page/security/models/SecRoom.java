package com.aliyun.alink.page.security.models;

/** A room of the home that a device can be placed in. */
public class SecRoom {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
