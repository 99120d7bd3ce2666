/*
 * Public static version labels and two default flags; the fields are not final, so any code can
 * reassign them.
 */
package unnamed;

public class VersionConstants {
	/**
	 * 连接的network version
	 */
	public static String VERSION_1_0 = "1.0";
	public static String VERSION_2_0 = "2.0";
	public static String VERSION_3_0 = "3.0";
	public static String VERSION_3_1 = "3.1";
	
	/**
	 * 接口版本是否可用的默认状态
	 */
	public static boolean ENABLED_DEFAULT = true;
	public static boolean DISABLED_DEFAULT = false;
}
