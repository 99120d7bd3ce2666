/*
 * Plain holder for one content group: its SubItem list, an int type, and a tag name and code.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import java.util.List;

public class TomasHomeContent {
    public List<SubItem> items;
    public int type;
    public String tagName;
    public String tagCode;
}
