package unnamed;

import com.alibaba.wxlib.util.SysUtil;

/**
 * The channel module's part of the start-up version check: in debug builds a caller that expects
 * another channel version stops the start with an Error; release builds accept any version.
 */
public final class ChannelVersionChecker {
    public static final String VERSION = "1.9.7";

    public static void doCheck(String version) {
        if (SysUtil.isDebug() && !VERSION.equals(version)) {
            throw new Error("channel version mismatch: have " + VERSION + ", expected " + version);
        }
    }
}
