package unnamed;

import com.aliyun.alink.utils.ALog;

/** Logs byte arrays in hexadecimal. */
public class ByteArrayUtils {
    public static void printByteArray(byte[] data) {
        ALog.d("ByteArrayUtils", HexUtils.bytesToHexString(data));
    }
}
