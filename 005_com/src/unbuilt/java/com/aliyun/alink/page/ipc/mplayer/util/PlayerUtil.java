/*
 * Static helpers for a media player. They find the first device decoder for a MIME type and
 * whether it supports adaptive playback, check HLS and hardware-decode support, hex-dump byte
 * buffers, pull one NAL unit of a chosen type out of an H.264 buffer, and read the default display
 * size. The methods share no state and can be called in any order.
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

    // 获取支持指定类型的解码器信息
    @TargetApi(16)
    public static DecoderInfo getDecoderInfo(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();

        boolean isAdaptive = false;
        String type = null;
        // Codecs are scanned in list order, skipping encoders, and the first one whose supported
        // types match case-insensitively wins; null means no decoder matched.
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                // 编码器
                continue;
            }
            String[] supportedTypes = info.getSupportedTypes();
            for (int j = 0; j < supportedTypes.length; j++) {
                if (supportedTypes[j].equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.CodecCapabilities cap = info.getCapabilitiesForType(mimeType);
                    type = info.getName();
                    // Below API 19 the adaptive-playback query is unavailable, so isAdaptive stays
                    // false.
                    if (Build.VERSION.SDK_INT >= 19) {
                        isAdaptive = isAdaptiveV19(cap);
                    }
                    return new DecoderInfo(type, isAdaptive);
                }
            }
        }
        return null;
    }

    @TargetApi(19)
    public static boolean isAdaptiveV19(MediaCodecInfo.CodecCapabilities cap) {
        return cap.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }

    public static boolean isDeviceSupportHLS() {
        // API 16 (Android 4.1) is excluded from HLS playback
        if (Build.VERSION.SDK_INT == 16) {
            return false;
        }
        return true;
    }

    public static boolean deviceHwDecodeCompatibility(Context context) {
        // Hardware decoding counts as compatible only when SoftDecodeConfig does not demand soft
        // decoding for this context.
        return !SoftDecodeConfig.needSoftDecodeMode(context);
    }

    // hex dump of at most len bytes
    public static String buffer2String(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (byte b : data) {
            ++count;
            // Each byte becomes two lowercase hex digits and a space, e.g. byte -1 gives "ff ".
            // The limit is tested after appending, so len 0 still emits one byte, and empty data
            // gives "".
            sb.append(String.format("%02x ", b));
            if (count >= len) {
                break;
            }
        }
        return sb.toString();
    }

    public static byte[] parseCodecSpecificData(byte[] data, int dataLen, int nalType) {
        byte g_h264_nalu_head[] = {0x00,0x00,0x00,0x01};
        byte result[] = null;
        int start = 0, end = -1;
        int viLen = 0, dataInd;

        // A buffer of four bytes or fewer cannot hold a start code plus payload, so null is
        // returned.
        if (dataLen <= 4) {
            return null;
        }

        // A leading 00 00 00 01 start code is skipped so the first unit begins at its header byte.
        if (data[0] == g_h264_nalu_head[0] && data[1] == g_h264_nalu_head[1] &&
                data[2] == g_h264_nalu_head[2] && data[3] == g_h264_nalu_head[3]) {
            dataInd = 4;
        }
        else {
            dataInd = 0;
        }

        start = dataInd;
        for (int ind = dataInd; ind < dataLen; ) {
            // The NAL type is the low five bits of the unit's first byte, e.g. 0x67 & 0x1F = 7.
            viLen = data[start] & 0x1F;
            // A unit ends just before the next four-byte start code, or at the buffer's last byte
            // once ind passes dataLen - 4.
            if (ind < (dataLen - 4) && data[ind + 0] == g_h264_nalu_head[0]
                    && data[ind + 1] == g_h264_nalu_head[1]
                    && data[ind + 2] == g_h264_nalu_head[2]
                    && data[ind + 3] == g_h264_nalu_head[3]) {
                end = ind - 1;
            } else if (ind > (dataLen - 4)) {
                end = dataLen - 1;
            }

            if (end != -1) {
                // Example: for 00 00 00 01 67 AA 00 00 00 01 68 BB and nalType 7, the start code
                // at index 6 sets end to 5, so bytes 67 AA are copied.
                if (viLen == nalType) {
                    // 保存匹配类型的NAL单元
                    result = new byte[end - start + 1];
                    System.arraycopy(data, start, result, 0, end - start + 1);
                }

                // Skipping four bytes steps over the start code, so the next unit starts at its
                // header.
                ind += 4;
                end = -1;
                start = ind;
            } else {
                ind++;
            }

            // Only the first matching unit is returned. If none matches, the result is null.
            if (null != result) {
                break;
            }
        }

        return result;
    }

    public static int getScreenWidthInPixel(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        // getSize fills outSize in pixels for the default display, and the width is x.
        display.getSize(outSize);
        return outSize.x;
    }

    public static int getScreenHeightInPixel(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        return outSize.y;
    }

}
