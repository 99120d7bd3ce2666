/*
 * Lets view data report its kind as a Type constant, each carrying a fixed integer code.
 */
package com.aliyun.alink.page.security.data;

public interface IViewData {
    public enum Type{
        Unsupported(-1),
        View_TopBar(10),
        Air_Weather(20),
        Device_Default(30),
        Device_Cmd(31),
        Scene_QuickStart(40),
        Scene_Timer(41),
        Scene_Recommend(42),
        Scene_Hint(43);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Scans every constant; an unknown code such as 99 returns Unsupported, never null.
         */
        public static Type valueOf(int type){
            for(Type t : values()){
                if(t.value == type) {
                    return t;
                }
            }
            return Unsupported;
        }
    }

    public Type getType();
}
