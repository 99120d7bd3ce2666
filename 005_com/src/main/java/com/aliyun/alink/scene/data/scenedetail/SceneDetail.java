/*
 * Holds a scene with its triggers and actions and answers simple questions about them. Flags such
 * as valid and homePageState are strings, so the checks compare exact texts. cloneDevPropPropsList
 * gives every trigger and action device its own copied props list.
 */
package com.aliyun.alink.scene.data.scenedetail;

import android.text.TextUtils;

import java.util.List;

public class SceneDetail {

    public String creator;
    public String sceneGroup;
    public String description;
    public String type;
    public List<Triggers> triggers;
    public String name;
    public String state;
    public long id;
    public String actionTips;
    public String triggerTips;
    public String valid;
    public String runStatus;
    public String iconId;
    public String templateId;
    public String homePageState;
    public String managerNick;
    public String lastRunStatus;
    public String lastRunTime;

    public List<Actions> actions;

    /**
     * 是否有无效数据
     */
    public boolean haveInValidAction() {
        // True only for the exact text "false" in valid; null or any other text counts as no
        // invalid data.
        if ("false".equals(valid)) {
            return true;
        }

        return false;
    }

    public boolean isAtHomePage() {
        // Only the text "1" means shown on the home page; TextUtils.equals also copes with a null
        // homePageState.
        return TextUtils.equals("1", homePageState);
    }

    public boolean isTriggerEmpty() {
        if (triggers == null || triggers.size() <= 0) {
            return true;
        }

        return false;
    }

    /**
     * Calls deepCloneProps on the device of each non-null trigger and action, so selections
     * changed through this scene land on the copies, not on the Props objects held before.
     */
    public void cloneDevPropPropsList() {
        if (triggers != null) {
            for (Triggers tri : triggers) {
                if (tri != null && tri.devProp != null) {
                    tri.devProp.deepCloneProps();
                }
            }
        }
        if (actions != null) {
            for (Actions action : actions) {
                if (action != null && action.devProp != null) {
                    action.devProp.deepCloneProps();
                }
            }
        }
    }

    public boolean haveActions() {
        if (actions != null && !actions.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "SceneDetail{" +
                "creator='" + creator + '\'' +
                ", sceneGroup='" + sceneGroup + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", triggers=" + (triggers == null ? "null" : triggers) +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", id=" + id +
                ", runStatus='" + runStatus + '\'' +
                ", actions=" + (actions == null ? "null" : actions) +
                '}';
    }
}
