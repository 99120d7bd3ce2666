/*
 * Contract that every list cell's data implements: getType returns a Type whose int value
 * identifies the cell kind.
 */
package com.aliyun.alink.page.home3.device.viewdata;

public interface IViewData {

	enum Type {
        Unsupported(-1),
		Device_Default(30),
        Scene_List(40),
        Scene_CMD(50),
        DEVICE_TITLE(70),
        DYNAMIC_MSG(80),
        NO_DEVICE(90),
        FOOTER(100);

		public final int value;

		Type(int value) {
			this.value = value;
		}

		/**
		 * Linear scan of all constants; an unknown number such as 60 yields Unsupported, never
		 * null.
		 */
		public static Type valueOf(int value) {
			for (Type type : Type.values()) {
				if (type.value == value) {
					return type;
				}
			}
			return Unsupported;
		}
	}

	// 根据 IViewData.Type 来显示不同的cell view
	Type getType();
}
