/*
 * Each implementer reports its Type, which tells room info data apart from a device item and
 * carries an int code.
 */
package com.aliyun.alink.page.room.roomdetail.model;

public interface IViewData {

    enum Type {
        ROOM_INFO(0),
        DEVICE_ITEM(1);

        private int value;

        private Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an int code back to a Type by scanning every value; an unmatched code such as 5
         * falls back to ROOM_INFO.
         */
        public static Type valueOf(int value) {
            Type type = ROOM_INFO;
            Type[] types = Type.values();
            for (Type type1 : types) {
                if (type1.getValue() == value) {
                    type = type1;
                    break;
                }
            }
            return type;
        }
    }

    Type getDataType();
}
