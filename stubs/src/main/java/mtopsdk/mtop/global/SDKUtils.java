// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.mtop.global;

/** The SDK's clock: the service runs on this machine, so its time needs no correction. */
public class SDKUtils {
    public static long getCorrectionTimeMillis() {
        return System.currentTimeMillis();
    }
}
