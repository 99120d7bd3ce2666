/*
 * Plain pair of a URL and a name; the empty constructor leaves both fields null.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

public class ContentSource {
    public String url;
    public String name;

    public ContentSource(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public ContentSource() {
    }
}
