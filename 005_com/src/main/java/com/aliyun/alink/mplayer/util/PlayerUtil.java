/*
 * Static helpers for the player code: finding the first platform decoder for a MIME type and
 * whether it supports adaptive playback, device checks for HLS and hardware decoding, hex dumps of
 * byte buffers, cutting one start-code-delimited unit out of a codec buffer, and reading the
 * default display's pixel size. The methods keep no shared state, so they can be called in any
 * order.
 */
package com.aliyun.alink.mplayer.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.aliyun.alink.mplayer.model.DecoderInfo;

import unnamed.SoftDecodeConfig;

public class PlayerUtil {

    /**
     * Walks the platform codec list in index order and returns the first decoder, never an
     * encoder, that lists the MIME type (compared case-insensitively); returns null when none
     * matches.
     */
    @TargetApi(16)
    public static DecoderInfo getDecoderInfo(String mimetype) {
        boolean adaptive = false;
        int ncodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < ncodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (int j = 0; j < supportedTypes.length; j++) {
                if (supportedTypes[j].equalsIgnoreCase(mimetype)) {
                    MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimetype);
                    String name = codecInfo.getName();
                    // Adaptive playback is only queried from API 19 on, so older devices always
                    // report false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        adaptive = isAdaptiveV19(caps);
                    }
                    return new DecoderInfo(name, adaptive);
                }
            }
        }
        return null;
    }

    @TargetApi(19)
    public static boolean isAdaptiveV19(MediaCodecInfo.CodecCapabilities caps) {
        return caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }

    /**
     * Returns false for a single hard-coded device model and manufacturer running API 16, and true
     * everywhere else.
     */
    public static boolean isDeviceSupportHLS() {
        return !("GT-I8552".equals(Build.MODEL) && "samsung".equals(Build.MANUFACTURER) && 16 == Build.VERSION.SDK_INT);
    }

    public static boolean deviceHwDecodeCompatibility(Context context) {
        return !SoftDecodeConfig.needSoftDecodeMode(context);
    }

    /**
     * Writes each byte as two lowercase hex digits and a space, stopping after length bytes or at
     * the array end, e.g. {0x0A, -1, 0x10} with length 2 gives "0a ff ". The count is checked
     * after appending, so a non-empty array prints at least one byte.
     */
    public static String buffer2String(byte[] data, int length) {
        int count = 0;
        StringBuilder str = new StringBuilder();
        for (byte chr : data) {
            count++;
            str.append(String.format("%02x ", chr));
            if (count >= length) {
                break;
            }
        }
        return str.toString();
    }

    /**
     * Returns a copy of the first unit whose first byte's low five bits equal type, without its 00
     * 00 00 01 start code, or null if size is 4 or less or nothing matches. Example: 00 00 00 01
     * 67 AA 00 00 00 01 68 BB with type 8 passes over the 67 AA unit ended by the start code at
     * index 6, then copies 68 BB as the tail unit.
     */
    public static byte[] parseCodecSpecificData(byte[] data, int size, int type) {
        final int startCodeSize = 4;
        final byte[] startCode = {0x0, 0x0, 0x0, 0x1};

        byte[] csd = null;
        int start = startCodeSize, end = -1, code, i;
        if (size > startCodeSize) {

            // Skip the leading start code (0, 0, 0, 1) only if present
            if (data[0] != startCode[0] || data[1] != startCode[1]
                    || data[2] != startCode[2] || data[3] != startCode[3]) {
                start = 0;
            }

            i = start;
            while (i < size) {
                code = data[start] & 0x1F; // 0x1F = 00011111 (Least significant 5 bits)

                /* Check if (0 0 0 1) pattern occured */
                if ((i < (size - startCodeSize))
                        && (data[i] == startCode[0]) && (data[i + 1] == startCode[1])
                        && (data[i + 2] == startCode[2]) && (data[i + 3] == startCode[3])) {
                    end = i - 1;
                } else if (i > (size - startCodeSize)) {
                    end = size - 1;
                }

                if (end != -1) {
                    if (code == type) {
                        csd = new byte[end - start + 1];
                        System.arraycopy(data, start, csd, 0, end - start + 1);
                    }
                    i += startCodeSize;
                    end = -1;
                    start = i;
                } else {
                    i++;
                }

                if (csd != null) {
                    break;
                }
            }
        }

        return csd;
    }


    public static int getScreenWidthInPixel(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeightInPixel(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
