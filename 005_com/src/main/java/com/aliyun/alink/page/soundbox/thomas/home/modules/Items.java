/*
 * Plain data holder for an entry with a numeric id, a name and a logo.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

public class Items {
    public long id;
    public String name;
    public String logo;
}
