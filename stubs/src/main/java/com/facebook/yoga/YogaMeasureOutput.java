// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.yoga;

/** Packs a measured width and height into one long. */
public class YogaMeasureOutput {
    public static long make(float width, float height) {
        return ((long) Float.floatToRawIntBits(width)) << 32 | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float getWidth(long measureOutput) {
        return Float.intBitsToFloat((int) (measureOutput >> 32));
    }

    public static float getHeight(long measureOutput) {
        return Float.intBitsToFloat((int) measureOutput);
    }
}
