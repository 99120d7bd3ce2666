/*
 * Wraps text in an afont tag selecting the alink_iconfont face.
 */
package unnamed;

public class IconFontHelper {

    public static String getIconfontStr(String content) {
        return "<afont face='alink_iconfont'>" + content + "</afont>";
    }

}
