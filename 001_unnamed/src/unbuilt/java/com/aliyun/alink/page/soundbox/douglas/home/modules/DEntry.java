/*
 * Tag entry that pairs a type string with a logo.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.BaseModel;

public class DEntry extends BaseModel {
    public String type;
    public String logo;
}
