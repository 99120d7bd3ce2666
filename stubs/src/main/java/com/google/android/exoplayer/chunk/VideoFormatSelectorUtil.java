// Stand-in for the media player library's variant selection: every variant is playable here.
package com.google.android.exoplayer.chunk;

import android.content.Context;

import com.google.android.exoplayer.MediaCodecUtil;

import java.util.List;

public final class VideoFormatSelectorUtil {
    private VideoFormatSelectorUtil() {
    }

    public static int[] selectVideoFormatsForDefaultDisplay(Context context, List<?> formats,
            String[] allowedMimeTypes, boolean filterHdFormats) throws MediaCodecUtil.DecoderQueryException {
        int[] all = new int[formats.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return all;
    }
}
