/*
 * Plain pairing of a logo string with an int type, as held in lists by ContentCategoryModel.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

public class TypeEntries {
    public String logo;
    public int type;
}
