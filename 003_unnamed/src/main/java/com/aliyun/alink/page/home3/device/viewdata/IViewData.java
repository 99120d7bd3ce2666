/*
 * Gives every home-page item a kind through getType. Each Type constant carries a fixed int so a
 * kind can be stored or passed as a number and mapped back with valueOf.
 */
package com.aliyun.alink.page.home3.device.viewdata;

public interface IViewData {

    public enum Type {
        Unsupported(-1),
        View_TopBar(10),
        Air_Weather(20),
        Device_Default(30),
        Device_Cmd(31),
        Scene_QuickStart(40),
        Scene_Timer(41),
        Scene_Recommend(42),
        Scene_Hint(43),
        Page_Health(50),
        // the kinds of 005's home page; 005 numbered its scene kinds 40 and 50, which are taken here
        Scene_List(44),
        Scene_CMD(51),
        DEVICE_TITLE(70),
        DYNAMIC_MSG(80),
        NO_DEVICE(90),
        FOOTER(100);

        /**
         * Walks all constants in declaration order and returns the first whose value equals i. A
         * number with no match, such as 60, gives Unsupported.
         */
        public static Type valueOf(int i) {
            Type t = Unsupported;
            for (Type iter : Type.values()) {
                if (iter.value == i) {
                    t = iter;
                    break;
                }
            }
            return t;
        }

        /**
         * The number given to the constructor; valueOf matches against it.
         */
        public final int value;

        Type(int v) {
            value = v;
        }
    }

    Type getType();
}
