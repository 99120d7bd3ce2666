package com.aliyun.alink.auto.data.action;

/**
 * A heading in the automation editor: type 0 a large dark heading ("如果", "就执行"), type 1 a small
 * grey sub-heading.
 */
public class AutoHeadData {
    private final String name;
    private final int type;

    public AutoHeadData(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
