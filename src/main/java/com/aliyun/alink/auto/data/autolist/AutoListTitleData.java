package com.aliyun.alink.auto.data.autolist;

/**
 * A section title in the automation list ("自定义", "官方推荐").
 */
public class AutoListTitleData {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
