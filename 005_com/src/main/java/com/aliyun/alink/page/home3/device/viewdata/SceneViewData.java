package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;

/**
 * Plain data holder with public fields filled directly; every instance reports the Scene_CMD view
 * type.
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

    @Override
    public Type getType() {
        return Type.Scene_CMD;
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
