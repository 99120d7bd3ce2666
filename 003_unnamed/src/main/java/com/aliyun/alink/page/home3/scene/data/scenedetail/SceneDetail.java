/*
 * Plain holder for one whole scene: metadata strings, a numeric id, and its Triggers and Actions
 * lists. Unlike RecommendSceneDetail it is not Parcelable. toString includes each nested list
 * through the elements' own toString.
 */
package com.aliyun.alink.page.home3.scene.data.scenedetail;

import java.util.List;

public class SceneDetail {

    public String creator;
    public String sceneGroup;
    public String description;
    public String type;
    public String name;
    public String state;
    public long id;
    public String runStatus;
    public List<Triggers> triggers;
    public List<Actions> actions;


    @Override
    public String toString() {
        return "SceneDetail{" +
                "creator='" + creator + '\'' +
                ", sceneGroup='" + sceneGroup + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", triggers=" + triggers +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", id=" + id +
                ", runStatus='" + runStatus + '\'' +
                ", actions=" + actions +
                '}';
    }
}
