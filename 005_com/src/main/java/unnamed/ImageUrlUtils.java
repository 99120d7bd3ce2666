/*
 * Rewrites image URLs for two kinds of image host so they request a given square size and JPEG
 * quality, and snaps requested sizes to a fixed list. picUrlProcessWithQX picks the rewrite by
 * host substring. Other URLs are returned unchanged, as are null or blank ones.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtils {
    /**
     * The list is ascending, and getValidImageSize relies on that order to stop at the first entry
     * above the target.
     */
    public static final int[] SIZES = new int[]{30, 40, 60, 70, 72, 80, 100, 110, 120, 125, 130, 145, 160, 170, 180, 190, 200, 210, 220, 230, 234, 240, 250, 270, 290, 300, 310, 315, 320, 336, 350, 360, 400, 430, 460, 468, 480, 490, 540, 560, 570, 580, 600, 640, 670, 720, 728, 760, 960, 970};

    /**
     * Returns the largest entry not above targetSize: 105 gives 100 and 2000 gives 970. Below 30
     * it gives -1, or 30 when alignUp is true.
     */
    public static int getValidImageSize(int targetSize, boolean alignUp) {
        int size = -1;
        for (int anArray : SIZES) {
            if (targetSize < anArray) {
                break;
            }
            size = anArray;
        }
        if (alignUp && size <= -1) {
            int alignedSize = -1;
            if (targetSize < 30) {
                alignedSize = SIZES[0];
            } else if (targetSize > SIZES[SIZES.length - 1]) {
                alignedSize = SIZES[SIZES.length - 1];
            }
            size = alignedSize;
        }
        return size;
    }

    public static String picUrlProcessWithQ75(String url, int targetSize) {
        return picUrlProcessWithQX(url, targetSize, "75");
    }

    public static String picUrlProcessWithQ80(String url, int targetSize) {
        return picUrlProcessWithQX(url, targetSize, "80");
    }

    public static String picUrlProcessWithQ90(String url, int targetSize) {
        return picUrlProcessWithQX(url, targetSize, "90");
    }

    public static String picUrlProcessWithQX(String url, int size, String q) {
        String imageUrl = url;
        if (url != null && url.trim().length() > 0) {
            if (q != null && q.length() > 0) {
                // A leading "q" is accepted, so "q80" and "80" both become "80".
                q = q.trim().replace("q", "");
            }
            if (imageUrl.contains("galink.alicdn.com") || imageUrl.contains("alinkappstore.alicdn.com")) {
                imageUrl = processStoreUrl(imageUrl, size, q);
            } else if (imageUrl.contains("taobao") || imageUrl.contains("alicdn")) {
                imageUrl = picUrlProcessWithQX_default(imageUrl, size, q);
            }
        }
        return imageUrl;
    }

    /**
     * For example, ".../a.jpg@x" with size 200 and q "75" becomes ".../a.jpg@200w_200h_75q_1wh",
     * and with size 0 it becomes ".../a.jpg@75q_1wh".
     */
    private static String processStoreUrl(String url, int size, String q) {
        String imgSize;
        String imageUrl = url.trim();
        int index = imageUrl.indexOf("@");
        if (index > 0) {
            imageUrl = imageUrl.substring(0, index);
        }
        if (size > 0) {
            imgSize = imageUrl + "@" + size + "w_" + size + "h";
        } else {
            imgSize = imageUrl;
        }
        if (q != null && q.length() > 0) {
            imgSize = imgSize + (imgSize.contains("@") ? "_" : "@") + q + "q";
        }
        return imgSize + "_1wh";
    }

    public static String picUrlProcessWithQX_default(String url, int size, String q) {
        int index = url.indexOf(124);
        if (index > 0) {
            url = url.substring(0, index);
        }
        url = url.replace(" ", "");
        String replace = "_" + size + "x" + size + (TextUtils.isEmpty(q) ? "" : "q" + q) + ".jpg";
        // Flag 2 turns on case-insensitive matching. An existing "_WxH[qN].jpg" suffix is
        // replaced, so "a_120x120q90.jpg" with size 200 and q "75" becomes "a_200x200q75.jpg".
        // Failing that, a bare "_WxH" is replaced; otherwise the suffix is appended, giving
        // "a.png_200x200q75.jpg".
        Pattern p = Pattern.compile("_\\d+x\\d+(?:q\\d+)?\\.jpg", 2);
        Matcher m = p.matcher(url);
        if (m.find()) {
            url = m.replaceAll(replace);
        } else {
            p = Pattern.compile("_\\d+x\\d+", 2);
            m = p.matcher(url);
            url = m.find() ? m.replaceAll(replace) : url + replace;
        }
        return url;
    }
}
