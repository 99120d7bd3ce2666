/*
 * Plain holder of text color, size and background as public ints, each zero until a caller assigns
 * it.
 */
package com.ali.user.mobile.common.api;

import unnamed.ClassRefAnchor;

public class TextStyle {
    public TextStyle() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    public int textColor;
    public int textSize;
    public int textBackground;
}
