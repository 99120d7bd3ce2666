/*
 * Treats null, an empty or whitespace-only string, or the literal text "null" after trimming as
 * blank.
 */
package unnamed;

/**
 * Blank string detection.
 */
public class BlankStringUtils {

    /**
    * @方法描述: 是否为一个空字符串
    */
    public static boolean isBlank(String str) {
        if(str == null)
            return true;
        str = str.trim();
        return str.length()==0||str.equals("null");
    }
}
