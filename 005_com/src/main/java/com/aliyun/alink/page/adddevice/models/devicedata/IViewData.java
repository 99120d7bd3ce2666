/*
 * Lets view items report a Type, whose constants carry int codes that can be mapped back to
 * constants.
 */
package com.aliyun.alink.page.adddevice.models.devicedata;

public interface IViewData {
    enum Type {
        Unsupported(-1),
        View_TopBar(10),
        Air_Weather(20),
        Device_Default(30),
        Device_Cmd(31),
        Scene_QuickStart(40),
        Scene_Timer(41),
        Scene_Recommend(42),
        Scene_Hint(43),;

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Scans every constant for a matching code; an unmatched code such as 99 falls back to
         * Unsupported, as does -1.
         */
        public static Type valueOf(int value) {
            Type t = Unsupported;

            for (Type e : Type.values()) {
                if (e.value == value) {
                    t = e;
                    break;
                }
            }

            return t;
        }
    }

    Type getType();
}
