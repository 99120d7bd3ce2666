/*
 * Static helpers for the player that share no state: pick a platform decoder for a MIME type,
 * answer device checks for HLS and hardware decoding, print bytes as hex, copy one NAL unit of a
 * given type out of a start-code-delimited frame, and read the display size in pixels.
 * getDecoderInfo needs API 16 and calls isAdaptiveV19, which needs API 19, only after checking the
 * level.
 */
package com.aliyun.alink.page.ipc.mplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.aliyun.alink.page.ipc.mplayer.model.DecoderInfo;

import unnamed.SoftDecodeConfig;

public class PlayerUtil {

    @TargetApi(16)
    public static DecoderInfo getDecoderInfo(String mimeType) {
        boolean adaptive = false;
        int numberOfCodecs = MediaCodecList.getCodecCount();
        // Walks every codec the platform lists and returns on the first decoder that declares
        // mimeType, compared ignoring case, so list order decides the pick when several match;
        // adaptive stays false below API 19.
        for (int i = 0; i < numberOfCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                    String codecName = codecInfo.getName();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        adaptive = isAdaptiveV19(capabilities);
                    }
                    return new DecoderInfo(codecName, adaptive);
                }
            }
        }

        // Null when no decoder declares the type, so callers must handle it.
        return null;
    }

    @TargetApi(19)
    public static boolean isAdaptiveV19(MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }

    /**
     * some device can't support hls
     */
    public static boolean isDeviceSupportHLS() {
        // Returns false only on API level 16; every other level reports HLS support.
        return android.os.Build.VERSION.SDK_INT != 16;
    }

    /**
     * check device codec capabilities; devices that need soft decode are not hw decode compatible
     */
    public static boolean deviceHwDecodeCompatibility(Context ctx) {
        return !SoftDecodeConfig.needSoftDecodeMode(ctx);
    }

    public static String buffer2String(byte[] buffer, int length) {
        StringBuilder sBuilder = new StringBuilder();
        int i = 0;
        // Writes each byte as two lowercase hex digits and a space, stopping after length bytes or
        // at the end of buffer; the check follows the append, so a length of zero or less still
        // prints the first byte, and an empty buffer gives an empty string.
        for (byte b : buffer) {
            i++;
            sBuilder.append(String.format("%02x ", b));

            if (i >= length) {
                break;
            }
        }

        return sBuilder.toString();
    }

    /**
     * Returns a copy of the first NAL unit whose type (low five bits of its first byte) equals
     * NALType, or null, including for size 4 or less. Units are split only by four-byte start
     * codes 00 00 00 01, and the last runs to size - 1. Example, size 14: 00 00 00 01 67 AA BB 00
     * 00 00 01 68 CC DD; index 4 has type 7 and the start code at 7 ends it at 6, so NALType 7
     * gives 67 AA BB; for 8 the next unit starts at 11 and, with begin past size - 4, ends at 13,
     * giving 68 CC DD.
     */
    public static byte[] parseCodecSpecificData(byte[] frameBuffer, int size, int NALType) {

        int begin = 0;
        int end = -1;
        int index;
        byte[] code = null;

        if (size > 4) {
            if (frameBuffer[0] == 0 && frameBuffer[1] == 0 && frameBuffer[2] == 0 && frameBuffer[3] == 1) {
                begin = 4;
            }
            index = begin;

            int type;
            while (begin < size) {
                // NAL unit type of the unit starting at index
                type = frameBuffer[index] & 0x1F;

                if ((begin < (size - 4)) && frameBuffer[begin] == 0 && frameBuffer[begin + 1] == 0 &&
                        frameBuffer[begin + 2] == 0 && frameBuffer[begin + 3] == 1) {
                    end = begin - 1;
                } else if (begin > (size - 4)) {
                    end = size - 1;
                }

                if (end != -1) {
                    if (type == NALType) {
                        code = new byte[(end - index + 1)];
                        System.arraycopy(frameBuffer, index, code, 0, end - index + 1);
                    }

                    // Skips the start code so index lands on the next header byte; after a unit
                    // that ended at the buffer end, begin passes size and the loop exits.
                    begin += 4;
                    index = begin;
                    end = -1;
                } else {
                    begin++;
                }

                if (null != code) {
                    break;
                }
            }
        }

        return code;
    }

    public static int getScreenWidthInPixel(Context context) {
        // Display.getSize reports the area available to the app in pixels, which can be smaller
        // than the full panel.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize.x;
    }

    public static int getScreenHeightInPixel(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize.y;
    }
}
