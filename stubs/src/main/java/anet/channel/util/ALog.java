// Stand-in for the anet network library: only the members this project calls.
package anet.channel.util;

/** Log switches of the network library. */
public class ALog {
    private static volatile boolean useTlog = true;

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static boolean isUseTlog() {
        return useTlog;
    }
}
