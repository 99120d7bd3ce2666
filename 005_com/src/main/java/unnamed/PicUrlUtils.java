/*
 * Rewrites image URLs so the server returns a given width and JPEG quality, and snaps requested
 * sizes to a fixed table. URLs on the two alinkappstore/galink hosts get an "@" suffix form; other
 * taobao or alicdn URLs get an "_WxW" filename form; all others are returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicUrlUtils {

    /**
     * Kept in ascending order; getValidImageSize relies on that to stop at the first entry larger
     * than the request.
     */
    public static final int[] PIC_SIZES = {30, 40, 60, 70, 72, 80, 100, 110, 120, 125, 130, 145, 160, 170, 180, 190, 200, 210, 220, 230, 234, 240, 250, 270, 290, 300, 310, 315, 320, 336, 350, 360, 400, 430, 460, 468, 480, 490, 540, 560, 570, 580, 600, 640, 670, 720, 728, 760, 960, 970};

    /**
     * Returns the largest table entry not above reqValue, e.g. 255 gives 250 and 1000 gives 970.
     * Below 30 it returns -1, or 30 when processSpecial is true.
     */
    public static int getValidImageSize(int reqValue, boolean processSpecial) {
        int result = -1;
        for (int index = 0; index < PIC_SIZES.length; index++) {
            if (reqValue < PIC_SIZES[index]) break;
            result = PIC_SIZES[index];
        }
        if (processSpecial) {
            if (result <= -1) {
                if (reqValue < PIC_SIZES[0]) result = PIC_SIZES[0];
                else if (reqValue > PIC_SIZES[PIC_SIZES.length - 1])
                    result = PIC_SIZES[PIC_SIZES.length - 1];
            }
        }
        return result;
    }

    public static String picUrlProcessWithQ75(String url, int width) {
        return picUrlProcessWithQX(url, width, "75");
    }

    public static String picUrlProcessWithQ80(String url, int width) {
        return picUrlProcessWithQX(url, width, "80");
    }

    public static String picUrlProcessWithQ90(String url, int width) {
        return picUrlProcessWithQX(url, width, "90");
    }


    public static String picUrlProcessWithQX(String picUrl, int needWidth, String qValue) {
        if (picUrl != null && picUrl.trim().length() > 0) {
            if(!TextUtils.isEmpty(qValue)){
                // Accepts "q75" as well as "75"; the q is removed here and added back by each
                // builder.
                qValue= qValue.trim().replace("q","");
            }
            // The specific hosts are tested first because "galink.alicdn.com" also contains
            // "alicdn" and would otherwise take the default path.
            if (picUrl.contains("galink.alicdn.com") ||picUrl.contains("alinkappstore.alicdn.com")) {
                picUrl=buildSizedUrl(picUrl,needWidth,qValue);
            }else if (picUrl.contains("taobao") || picUrl.contains("alicdn") ) {
                picUrl = picUrlProcessWithQX_default(picUrl, needWidth, qValue);
            }
        }
        return picUrl;
    }

    private static String buildSizedUrl(String picUrl, int needWidth, String qValue) {
        picUrl=picUrl.trim(); //去左右空格
        int idx=picUrl.indexOf("@");
        // Drops any existing "@..." suffix, but only when "@" is not the first character.
        if(idx>0){
            picUrl=picUrl.substring(0,idx);
        }
        if(needWidth>0){
            // Example: width 200 and quality "75" on "a.png@100w" give "a.png@200w_200h_75q_1wh";
            // with width 0 the quality starts with "@".
            picUrl+="@"+needWidth+"w_"+needWidth+"h";
        }
        if (qValue != null && qValue.length() > 0) {
            String opeartor =picUrl.contains("@")?"_":"@";
            picUrl+=opeartor+qValue+"q";
        }
        picUrl+="_1wh";
        return picUrl;
    }

    public static String picUrlProcessWithQX_default(String picUrl, int needWidth, String qValue) {
        String finalPicUrl = "";
        String sourceStr = picUrl;
        // Text from the first '|' onward is cut off, and all spaces are removed.
        int idx = sourceStr.indexOf('|');
        if (idx > 0) {
            sourceStr = sourceStr.substring(0, idx);
        }
        sourceStr = sourceStr.replace(" ", ""); //去后缀参数
        String preSpec = "_" + needWidth + "x" + needWidth;
        preSpec += (TextUtils.isEmpty(qValue) ? "" : ("q" + qValue)) + ".jpg";
        Pattern pattern0 = Pattern.compile("_\\d+x\\d+(?:q\\d+)?\\.jpg", Pattern.CASE_INSENSITIVE);
        Matcher matcher0 = pattern0.matcher(sourceStr);
        // Every existing "_NxN.jpg" or "_NxNqN.jpg" match, in any case, is replaced. If none
        // exists, a bare "_NxN" is replaced; otherwise the spec is appended, e.g. "a.png", 200 and
        // "90" give "a.png_200x200q90.jpg".
        if (matcher0.find()) {
            finalPicUrl = matcher0.replaceAll(preSpec);
        } else {
            Pattern pattern1 = Pattern.compile("_\\d+x\\d+", Pattern.CASE_INSENSITIVE);
            Matcher matcher1 = pattern1.matcher(sourceStr);
            if (matcher1.find()) {
                finalPicUrl = matcher1.replaceAll(preSpec);
            } else {
                finalPicUrl = sourceStr + preSpec;
            }
        }
        return finalPicUrl;
    }
}
