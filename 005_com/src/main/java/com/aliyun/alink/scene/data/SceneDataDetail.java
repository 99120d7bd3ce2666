/*
 * Holds the fields of one scene as plain public data, plus an isSelected flag that starts false
 * and is set by whoever shows the scene.
 */
package com.aliyun.alink.scene.data;

public class SceneDataDetail implements IInfoData {
    public long templateId;
    public String id;
    public String creator;
    public String icon;
    public String name;
    public String description;
    public int state;
    public boolean homePage;
    public boolean hasAction;
    public int type;
    public String runningStatus;

    public boolean isSelected = false;

    @Override
    public String toString() {
        // The text leaves out runningStatus and isSelected, and prints id without the quotes
        // placed around the other strings.
        return "SceneData{" +
                "templateId=" + templateId +
                ", id=" + id +
                ", creator='" + creator + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", state=" + state +
                ", homePage=" + homePage +
                ", hasAction=" + hasAction +
                ", type=" + type +
                '}';
    }
}
