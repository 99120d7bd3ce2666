/*
 * Holds the default channel choice and names the return-code key used for each channel.
 */
package unnamed;

public class CloudApiConfig {
    /** 默认是否使用TCP通道*/

    public static boolean enabled = true;

    public static String getRetCodeName(boolean tcp) {
        return tcp ? "code" : "retCode";
    }
}
