// Stand-in for the media player library's codec queries: only the exception type callers catch.
package com.google.android.exoplayer;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(String message) {
            super(message);
        }
    }
}
