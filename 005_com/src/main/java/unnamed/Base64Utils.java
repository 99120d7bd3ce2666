/*
 * Converts a string's default-charset bytes to single-line Base64 by stripping the newlines that
 * DEFAULT mode inserts, and decodes Base64 text back into a string.
 */
package unnamed;

import android.util.Base64;

public final class Base64Utils {
    
    
    public static String Base64EncodeStr(String str){
          String s = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
        return s.replaceAll("\n","");
    }
    public static String Base64DecodeStr(String str){
        byte[] decode = Base64.decode(str.getBytes(), Base64.NO_WRAP);
        return new String(decode);
    }
}
