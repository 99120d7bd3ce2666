/*
 * Data item carrying an item id and a logo string, extending DougItem.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.DougItem;

public class Category extends DougItem {
    public long itemId;
    public String logo;
}
