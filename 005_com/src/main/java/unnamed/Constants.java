/*
 * delimiters is formatted once at class load from recordSeparator and newlineChar, so reassigning
 * either field later leaves it unchanged.
 */
package unnamed;

public class Constants {
    public static char recordSeparator = (char)0x03;
    public static char newlineChar = 0x0A;
    public static String delimiters = String.format("%c%c", recordSeparator, newlineChar);
    public static char headerFlag = (char)0x01;
    public static String appName = "TAOBAO";
   //MOTU
    public final static byte[] magicBytes = {0x4D, 0x4F, 0x54, 0x55};
}
