/*
 * Plain record of one automation entry with id, display text, creator and template, plus selection
 * fields that start at false and -1.
 */
package com.aliyun.alink.auto.data;

import com.aliyun.alink.scene.data.IInfoData;

public class AutoDataDetail implements IInfoData {

    public int state;
    public long id;
    public String name;
    public String description;
    public String icon;

    public int type;
    public String creator;

    public long templateId;

    public boolean isSelected = false;
    public int selectedStatus = -1;

    public AutoDataDetail() {
    }

}
