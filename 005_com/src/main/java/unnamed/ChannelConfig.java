/*
 * Chooses the return-code field name: "code" over TCP, "retCode" otherwise.
 */
package unnamed;

/**
 * 所有有关命令包的配置项
 *
 */
public class ChannelConfig {
	public static boolean useTcpByDefault = true;

	public static String getRetCodeName(boolean useTcp) {
		return useTcp ? "code"
				: "retCode";
	}
}
