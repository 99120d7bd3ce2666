/*
 * Widens signed values to their unsigned value by masking off sign extension. For example, byte -1
 * becomes 255, short -1 becomes 65535, and int -1 becomes 4294967295.
 */
package com.bravevan.library.smartlinkver2;

public class UnsignedUtils {

	// 获取无符号字节
	public static int getUnsignedByte(byte value) {
		return (int) value & 0xFF;
	}

	// 获取无符号字符
	public static int getUnsignedChar(byte value) {
		return (int) value & 0xFF;
	}

	// 获取无符号短整形
	public static int getUnsignedShort(short value) {
		return (int) value & 0xFFFF;
	}

	// 获取无符号整形
	public static long getUnsignedInt(int value) {
		return (long) value & 0xFFFFFFFFL;
	}

	// 获取无符号长整形
	public static long getUnsignedLong(int value) {
		return (long) value & 0xFFFFFFFFL;
	}

}
