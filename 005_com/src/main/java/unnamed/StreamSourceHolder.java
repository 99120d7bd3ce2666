/*
 * Static slots that hold one stream source's URL, name and input stream for the whole process.
 */
package unnamed;

import java.io.InputStream;

public final class StreamSourceHolder {
    public static String sourceUrl = null;
    public static String sourceName = null;
    public static InputStream sourceStream = null;
}
