/*
 * Entry item with a type string and a logo, extending DougItem.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import unnamed.DougItem;

public class DEntry extends DougItem {
    public String type;

    public String logo;
}
