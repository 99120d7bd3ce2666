package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Hex text of the speakers' HTTP answers: names come hex-encoded in GBK.
 */
public class HexUtils {
    /** "C4E3BAC3" -> the GBK text it encodes; text that is not hex comes back as it is. */
    public static String convertHex2GBK(String hex) {
        if (hex == null || hex.length() == 0 || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]+")) {
            return hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(bytes, "GBK");
        } catch (UnsupportedEncodingException e) {
            return hex;
        }
    }

    /** The bytes as lower-case hex, two digits each. */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (byte b : src) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    public static byte[] hexStringTobytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
