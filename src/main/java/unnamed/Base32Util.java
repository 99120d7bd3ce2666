package unnamed;

import java.security.MessageDigest;

/**
 * The 32-hex-digit digest (MD5) that the appliance protocol derives its keys and signatures from:
 * {@link #encode32(String)} gives it as upper-case hex (callers turn it into 16 key bytes),
 * {@link #encode32(byte[])} as the 16 digest bytes (a message's signature).
 */
public class Base32Util {
    public static String encode32(String text) {
        try {
            return Utils.bytesToHexString(encode32(text.getBytes("UTF-8"))).toUpperCase(java.util.Locale.ROOT);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encode32(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
