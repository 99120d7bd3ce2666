package com.taobao.phenix.decode;

import java.nio.charset.Charset;

import unnamed.LogUtil;

public class ImageFormatChecker {
    public enum ImageType {
        GIF(true), JPEG(false), PNG_A(true), PNG(false), UNKNOWN(false), WEBP(false), WEBP_A(true);

        private final boolean hasAlpha;

        ImageType(boolean hasAlpha) {
            this.hasAlpha = hasAlpha;
        }

        /**
         * check image type has alpha
         *
         * @return true: with alpha , false: no alpha
         */
        public boolean hasAlpha() {
            return hasAlpha;
        }
    }

    private static final byte[] riffTag = getAsciiBytes("RIFF");
    private static final byte[] webpTag = getAsciiBytes("WEBP");
    private static final byte[] vp8Tag = getAsciiBytes("VP8 ");
    private static final byte[] vp8lTag = getAsciiBytes("VP8L");
    private static final byte[] vp8xTag = getAsciiBytes("VP8X");

    private static final byte[] gif87Tag = getAsciiBytes("GIF87a");
    private static final byte[] gif89Tag = getAsciiBytes("GIF89a");

    private static final byte[] exifHeader = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));

    /**
     * Determines if the bitmap source is in WEBP format.
     * test total 20 bytes : RIFF[0,4) --> WEBP[8,12)
     * as normal, if test vp8Tag test VP8X will fail, so use RIFF & WEBP to ensure the webp
     */
    public static boolean isWebpHeader(final byte[] input, final int length) {
        return length >= 20 && matchBytesAt(input, 0, riffTag) && matchBytesAt(input, 8, webpTag);
    }

    /**
     * Determines if the bitmap source is in simple WEBP format.
     * needs at least 20 bytes : "VP8 "[12,16)
     */
    public static boolean isSimpleWebpHeader(final byte[] input, final int length) {
        return length >= 20 && matchBytesAt(input, 12, vp8Tag);
    }

    /**
     * Determines if the bitmap source is in lossless WEBP format.
     * needs at least 20 bytes : VP8L[12,16)
     */
    public static boolean isLosslessWebpHeader(final byte[] input, final int length) {
        return length >= 20 && matchBytesAt(input, 12, vp8lTag);
    }

    /**
     * Determines if the bitmap source is in extended WEBP format with Alpha.
     * needs at least 21 bytes : VP8X[12,16) --> [20]0x10
     */
    public static boolean isExtendedWebpHeaderWithAlpha(final byte[] input, final int length) {
        return length >= 21 && matchBytesAt(input, 12, vp8xTag)
                && ((input[20] & 0x10) == 0x10);
    }

    /**
     * Determines if the bitmap source is in GIF format.
     * test 6 bytes : GIF87a or GIF89a at [0,6)
     */
    public static boolean isGifHeader(final byte[] input, final int length) {
        return length >= 6
                && (matchBytesAt(input, 0, gif87Tag) || matchBytesAt(input, 0, gif89Tag));
    }

    private static boolean matchBytesAt(final byte[] bytes, final int offset, final byte[] match) {
        // Bail early if we don't have enough bytes available to match.
        if (bytes == null || match == null) {
            return false;
        }
        if (offset < 0 || match.length + offset > bytes.length) {
            return false;
        }
        // Test the bytes vs. what should be there.
        for (int i = 0; i < match.length; i++) {
            if (bytes[i + offset] != match[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] getAsciiBytes(final String string) {
        byte[] asciiBytes = null;
        try {
            asciiBytes = string.getBytes("ASCII");
        } catch (Exception e) {
            LogUtil.d("Decoder", "check image format asciiBytes error=%s", e);
        }
        return asciiBytes;
    }

    /**
     * check image format from input byte array
     *
     * @param data input byte array
     * @return 'WEBP', 'WEBP_A', 'JPEG', 'PNG', 'PNG_A', 'GIF' or 'UNKNOWN'
     */
    public static ImageType getType(final byte[] data) {
        if ((data != null) && data.length > 4) {
            final int header16 =
                    ((data[0] << 8) & 0xFF00) | (data[1] & 0xFF);
            final long header32 =
                    ((data[0] << 24) & 0xFF000000) | ((data[1] << 16) & 0xFF0000)
                            | ((data[2] << 8) & 0xFF00) | (data[3] & 0xFF);

            final int length = data.length;
            if (isWebpHeader(data, length)) { // the webp may has alpha
                return (isExtendedWebpHeaderWithAlpha(data, length))
                        ? ImageType.WEBP_A : ImageType.WEBP;
            } else if (header16 == 0xFFD8) {
                return ImageType.JPEG;
            } else if (header32 == 0x89504E47 && (25 < data.length)) {
                // suppose it has alpha channel, if alpha type flag is larger than three
                return (data[25] >= 3) ? ImageType.PNG_A : ImageType.PNG;
            } else if (isGifHeader(data, length)) {
                return ImageType.GIF;
            }
        }
        // has none as the format
        return ImageType.UNKNOWN;
    }
}
