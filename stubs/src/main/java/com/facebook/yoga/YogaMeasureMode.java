// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.yoga;

/** How a measured size is bounded. */
public enum YogaMeasureMode {
    UNDEFINED, EXACTLY, AT_MOST
}
