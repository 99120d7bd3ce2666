/*
 * Converts bytes to and from unwrapped Base64, and converts service UUIDs between the 4-character
 * short form and the 36-character full form.
 */
package unnamed;

import android.util.Base64;

public class BleUtils {
    public static String encodeBase64(byte[] bytes) {
        byte[] b = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(b);
    }
    public static byte[] decodeBase64(String base64String) {
        return Base64.decode(base64String, Base64.NO_WRAP);
    }

    public static String to16UUIDOr128UUID(String uuid) {
        if(uuid.length() == 36) {
            // Any 36-character string is cut to characters 4 to 7, so
            // "0000180d-0000-1000-8000-00805f9b34fb" gives "180d".
            return uuid.substring(4, 8);
        }else {
            return uuid;
        }
    }

    public static String to128UUID(String uuid) {
        if(uuid.length() == 4) {
            return "0000"+uuid+"-0000-1000-8000-00805f9b34fb";
        }else {
            return uuid;
        }
    }
}
