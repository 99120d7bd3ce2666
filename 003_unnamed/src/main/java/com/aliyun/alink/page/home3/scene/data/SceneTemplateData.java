/*
 * View data of type Scene_Recommend that holds one scene template's id, type, name, description,
 * icon, pic and category in public fields filled from outside. toString prints every field for
 * logging.
 */
package com.aliyun.alink.page.home3.scene.data;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

public class SceneTemplateData implements IViewData{

    public long template_id;
    public String type;
    public String name;
    public String description;
    public String icon;
    public String pic;
    public String category;

    @Override
    public String toString() {
        return "SceneTemplateData{" +
                "template_id=" + template_id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", pic='" + pic + '\'' +
                ", category='" + category + '\'' +
                '}';
    }

    @Override
    public Type getType() {
        return Type.Scene_Recommend;
    }
}
