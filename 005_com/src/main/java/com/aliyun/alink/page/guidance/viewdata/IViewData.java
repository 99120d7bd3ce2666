/*
 * Every guidance list item reports a ViewType, whose integer codes run from -1 to 5.
 */
package com.aliyun.alink.page.guidance.viewdata;

public interface IViewData {
    enum ViewType {
        Unknown(-1),
        /**
         * 分组标题
         */
        Group_Label(0),
        /**
         * 设备项
         */
        Device_Item(1),
        /**
         * 家庭项
         */
        Home_Item(2),
        /**
         * 房间项
         */
        Room_Item(3),
        /**
         * 新建项：新建房间，新建家庭
         */
        Add_Item(4),
        /**
         * 底部工具条
         */
        Button_Item(5);

        private int val;

        ViewType(int value) {
            val = value;

        }

        public int getValue() {
            return val;
        }

        /**
         * Returns the first constant whose code matches; unmatched codes such as 6 or -2 fall back
         * to Unknown instead of throwing, unlike the built-in valueOf(String).
         */
        public static ViewType valueOf(int value) {
            for (ViewType type : ViewType.values()) {
                if (value == type.getValue()) {
                    return type;
                }
            }
            return ViewType.Unknown;
        }
    }

    ViewType getViewType();
}
