// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.yoga;

/** Measures a leaf node; the answer packs width and height by YogaMeasureOutput.make. */
public interface YogaMeasureFunction {
    long measure(YogaNodeAPI node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}
