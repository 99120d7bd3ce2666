/*
 * Base for home-page view data, with each subclass fixing its Type in the constructor; Type maps
 * each kind to an int, and valueOf(int) turns ints back into kinds.
 */
package com.aliyun.alink.page.home.device.viewdata;

public abstract class AbsViewData {

    protected final Type type;

    public AbsViewData(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        TopBar(0),
        Bestseller(1),
        Banner(2),
        Goods1Item(3),
        Goods2Item(4),
        Device(5),
        DeviceWithCmd(6),
        Unknown(7);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * A linear search over all constants; any int with no match, such as 9, yields Unknown
         * instead of throwing.
         */
        public static Type valueOf(int value) {
            Type type = Unknown;
            Type[] values = Type.values();
            for (Type item : values) {
                if (item.value == value) {
                    type = item;
                    break;
                }
            }
            return type;
        }

    }
}
