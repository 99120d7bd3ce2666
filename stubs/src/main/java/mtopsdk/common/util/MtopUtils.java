// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/** Helpers of the request layer. */
public class MtopUtils {
    /** The data gzip-compressed, or null when compressing fails. */
    public static byte[] gzip(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(data);
            zip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
}
