/*
 * Describes one scene with its commands and maps its type string to a home-page kind. Both
 * toString methods print every field, nesting the command list.
 */
package com.aliyun.alink.page.home3.device.viewdata;

import java.util.List;

public class SceneViewData implements IViewData {
    public String id;
    public String creator;
    public String name;
    public String description;
    public String type;
    public String state;
    public List<CMDData> cmd;

    /**
     * One command of the scene; toString prints its four fields in declaration order.
     */
    public static class CMDData {
        public String vCmd;
        public Object vCmdParams;
        public String version;
        public String vStatus;

        @Override
        public String toString() {
            return "CMDData{" +
                    "vCmd='" + vCmd + '\'' +
                    ", vCmdParams=" + vCmdParams +
                    ", version='" + version + '\'' +
                    ", vStatus='" + vStatus + '\'' +
                    '}';
        }
    }

    @Override
    public Type getType() {
        // The type is compared ignoring case, so "UNIFY_CMD" gives Scene_QuickStart and
        // "unify_timer" gives Scene_Timer. Any other value, including null, gives Unsupported,
        // since equalsIgnoreCase returns false for a null argument.
        Type t = Type.Unsupported;
        if("unify_cmd".equalsIgnoreCase(type)){
            t = Type.Scene_QuickStart;
        }else if("unify_timer".equalsIgnoreCase(type)){
            t = Type.Scene_Timer;
        }
        return t;
    }

    @Override
    public String toString() {
        // The cmd list prints through List.toString, which calls CMDData.toString for each entry,
        // or prints null when there is no list.
        return "SceneViewData{" +
                "id='" + id + '\'' +
                ", creator='" + creator + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", state='" + state + '\'' +
                ", cmd=" + cmd +
                '}';
    }
}
