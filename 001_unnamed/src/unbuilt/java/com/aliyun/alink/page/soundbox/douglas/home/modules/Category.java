/*
 * Data holder for a category entry: an item id and a logo, on top of the base model.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.BaseModel;

public class Category extends BaseModel {
    public long itemId;
    public String logo;
}
