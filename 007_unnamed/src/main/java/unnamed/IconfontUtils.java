/*
 * Wraps a glyph code in an afont tag that uses the alink_iconfont face.
 */
package unnamed;

public class IconfontUtils {
    public static String getIconfontStr(String uniCode) {
        return "<afont face='alink_iconfont'>" + uniCode + "</afont>";
    }
}
