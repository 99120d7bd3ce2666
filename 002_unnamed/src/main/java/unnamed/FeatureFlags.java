/*
 * Tests single bits of a device's feature masks. Each support method checks whether bit i is set
 * in the stream, PLM or shutdown-timer mask, and treats an index of 32 or more as unsupported.
 */
package unnamed;

public class FeatureFlags {
    public static boolean supportStream(DeviceFeatureSet deviceFeatureSet, int i) {
        boolean l = true;
        if (i < 32) {
            // Bit i maps to the value 1 << i; for example i = 3 gives 8, so a mask of 10 (binary
            // 1010) supports i = 3. Java uses only the low five bits of the shift count, so a
            // negative i shifts by i mod 32.
            int j = (1 << i);
            if ((deviceFeatureSet.streamMask & j) != j) {
                l = false;
            }
        } else {
            l = false;
        }
        return l;
    }

    public static boolean supportPLM(DeviceFeatureSet deviceFeatureSet, int i) {
        boolean l = true;
        if (i < 32) {
            int j = (1 << i);
            if ((deviceFeatureSet.plmMask & j) != j) {
                l = false;
            }
        } else {
            l = false;
        }
        return l;
    }

    public static boolean supportShutdownTimer(DeviceFeatureSet deviceFeatureSet, int i) {
        boolean l = true;
        if (i < 32) {
            int j = (1 << i);
            if ((deviceFeatureSet.shutdownTimerMask & j) != j) {
                l = false;
            }
        } else {
            l = false;
        }
        return l;
    }

    // Parses a hex string (optional 0x prefix) and keeps only the low 31 bits
    public static long hexToLong(String s) {
        // For example, "0xFFFFFFFF" parses to 4294967295 and the mask leaves 2147483647. Text
        // beyond the long range throws NumberFormatException.
        return Long.parseLong(s.replaceAll("^0[x|X]", ""), 16) & Long.parseLong("7FFFFFFF", 16);
    }
}
