/*
 * Lets list items report what kind of row they are. The nested Type enum pairs each kind with a
 * fixed int, and valueOf maps an int back to its kind.
 */
package com.aliyun.alink.page.room.room.model;

public interface IViewData {
    public enum Type {
        UNKNOWN(0),
        HEADER(1),
        ROOM_ATTR(2),
        ROOM_DEVICE_LIST_TITLE(3),
        ROOM_DEVICE(4),
        LOADING(5);
        private int value = 0;

        private Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) and scans the constants in order. An int that
         * matches none falls back to ROOM_ATTR: valueOf(9) gives ROOM_ATTR, while valueOf(0) gives
         * UNKNOWN.
         */
        public static Type valueOf(int value) {
            Type type = ROOM_ATTR;
            for (Type item : Type.values()) {
                if (item.getValue() == value) {
                    type = item;
                    break;
                }
            }
            return type;
        }
    }

    Type getDataType();
}
