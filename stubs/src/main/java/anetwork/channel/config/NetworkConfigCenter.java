// Stand-in for the anetwork library: only the members this project calls.
package anetwork.channel.config;

/** Switches of the network channel. */
public class NetworkConfigCenter {
    private static volatile boolean httpSessionEnable = true;

    public static void setHttpSessionEnable(boolean enable) {
        httpSessionEnable = enable;
    }

    public static boolean isHttpSessionEnable() {
        return httpSessionEnable;
    }
}
