/*
 * Adds a size suffix and a .jpg extension to image URLs that point at particular CDN hosts.
 */
package unnamed;

public class CdnImageSuffixes
{
    public static final String[] cdnSizeSuffixes = {"_24x24", "_30x30", "_32x32", "_40x40", "_60x60", "_64x64", "_70x70", "_80x80", "_100x100", "_110x110", "_120x120", "_128x128", "_160x160", "_170x170", "_220x220", "_250x250", "_300x300", "_310x310", "_430x430", "_670x670", "_60x30", "_80x40", "_80x60", "_81x65", "_110x90", "_620x1000"};

    /**
     * appendSize indexes cdnSizeSuffixes, so it must be 0 to 25; for example, a URL containing
     * tbcdn with appendSize 2 gets _32x32.jpg appended. Null or non-matching URLs come back
     * unchanged, and the index is not read for them.
     */
    public static String appendingCdnType(String type, int appendSize)
    {
        String result = type;
        if (type != null)
        {
            if (type.contains("tbcdn") || type.contains("taobaocdn"))
            {
                result = String.format("%s%s%s", new Object[] {type, cdnSizeSuffixes[appendSize], ".jpg"});
            }
        }
        return result;
    }
}
