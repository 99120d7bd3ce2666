/*
 * Holds shared network settings in public static fields, which stay null until some caller assigns
 * them.
 */
package unnamed;

import java.io.InputStream;

public final class NetConfig {

    public static String host;
    public static String tempWorkPath;
    public static InputStream certStream;
}
