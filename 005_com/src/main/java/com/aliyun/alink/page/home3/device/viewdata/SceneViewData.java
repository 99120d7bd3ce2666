package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;

/**
 * Plain data holder with public fields filled directly; its view type is the card kind of its scene type.
 */
public class SceneViewData implements IViewData {

    public String id;
    public String templateId;
    public String creator;
    public String name;
    public String description;
    public String type;
    public String state;
    public String runningStatus;
    public String icon;
    public String homePage;
    public String hasAction;
    public List<CMDData> cmd;
    /**
     * One command entry of a scene; vCmdParams is an untyped Object, so its shape depends on the
     * source data.
     */
    public static class CMDData {
        public String vStatus;
        public String version;
        public String vCmd;

        @Override
        public String toString() {
            return "CMDData{" +
                    "vCmd='" + vCmd + "'" +
                    ", vCmdParams=" + vCmdParams +
                    ", version='" + version + "'" +
                    ", vStatus='" + vStatus + "'" +
                    '}';
        }

        public Object vCmdParams;
    }

    /**
     * The card kind by the scene's type, compared ignoring case: "unify_cmd" a quick-start card,
     * "unify_timer" a timer card, anything else (null too) Unsupported.
     */
    @Override
    public Type getType() {
        Type t = Type.Unsupported;
        if ("unify_cmd".equalsIgnoreCase(type)) {
            t = Type.Scene_QuickStart;
        } else if ("unify_timer".equalsIgnoreCase(type)) {
            t = Type.Scene_Timer;
        }
        return t;
    }


    @Override
    public String toString() {
        return "SceneViewData{" +
                "id='" + id + "'" +
                ", creator='" + creator + "'" +
                ", name='" + name + "'" +
                ", description='" + description + "'" +
                ", type='" + type + "'" +
                ", state='" + state + "'" +
                ", cmd=" + cmd +
                '}';
    }
}
