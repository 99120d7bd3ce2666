/*
 * Lets view data report a Type whose integer code maps back to its constant, with unknown codes
 * becoming Unsupported.
 */
package com.aliyun.alink.page.pageroutor.bean;

public interface IViewData {

    enum Type {
        Unsupported(-1),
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
         * Scans every constant and returns the first whose code matches, so 31 gives Device_Cmd
         * and 99 gives Unsupported.
         */
        public static Type valueOf(int value) {
            Type result = Unsupported;
            Type[] valueList = values();
            for (Type item : valueList) {
                if (item.value == value) {
                    result = item;
                    break;
                }
            }
            return result;
        }
    }

    Type getType();
}
