/*
 * Compresses and decompresses whole byte arrays in memory with GZIP streams. Both methods catch
 * their own errors and return null on failure instead of throwing.
 */
package mtopsdk.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP 压缩工具类
 */
public class GzipUtil {
    private static final String TAG = "GzipUtil";

    /**
     * Gzip 压缩
     *
     * @param originByte 需要压缩的原始的byte数组
     * @return 被压缩过得的byte数组
     */
    public static byte[] gzip(byte[] originByte) {
        // Null or empty input is returned as is, so a null result can also mean null input.
        if (originByte == null || originByte.length == 0) {
            return originByte;
        }
        TBSdkLog.d(TAG, "originByte length=" + originByte.length);
        byte[] gzipedByte = null;
        GZIPOutputStream gos = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // The second argument sets the stream's internal buffer size to the input length; it
            // does not limit the output.
            gos = new GZIPOutputStream(bos, originByte.length);

            gos.write(originByte);
            // finish writes the remaining compressed data and the GZIP trailer; reading bos before
            // it would give a truncated stream.
            gos.finish();
            gzipedByte = bos.toByteArray();
            int gzipedlen = gzipedByte == null ? 0 : gzipedByte.length;
            TBSdkLog.d(TAG, "gzipedByte length=" + gzipedlen);
        } catch (Exception ex) {
            TBSdkLog.e(TAG, "[gzipByte]gzip originByte error ---" + ex.toString());
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return gzipedByte;
    }

    /**
     * Gzip 解压
     *
     * @param gzippedData 经过Gzip压缩的byte数组
     * @return 原始的未经压缩的byte数组
     */
    public static byte[] unGzip(byte[] gzippedData) {
        // Stays null if the input is null, is not valid GZIP data, or is cut short, because those
        // exceptions are caught below.
        byte[] src = null;
        ByteArrayOutputStream bout = null;
        ByteArrayInputStream bin = null;
        GZIPInputStream gIn = null;
        try {
            bin = new ByteArrayInputStream(gzippedData);
            gIn = new GZIPInputStream(bin);
            byte[] buffer = new byte[1024];
            int offset = -1;
            bout = new ByteArrayOutputStream();
            // Copies the decompressed bytes in chunks of up to 1024, writing only the count read
            // each time, until read returns -1 at end of stream.
            while ((offset = gIn.read(buffer, 0, buffer.length)) != -1) {
                bout.write(buffer, 0, offset);
            }
            bout.flush();
            src = bout.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bout != null) {
                try {
                    bout.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (gIn != null) {
                try {
                    gIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return src;
    }

}
