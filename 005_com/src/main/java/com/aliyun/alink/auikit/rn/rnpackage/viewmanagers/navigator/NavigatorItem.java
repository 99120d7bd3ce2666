/*
 * Plain frame container that serves as one navigator screen's view; all constructors chain to the
 * three-argument one with null attributes and defStyleAttr -1.
 */
package com.aliyun.alink.auikit.rn.rnpackage.viewmanagers.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigatorItem extends FrameLayout {
    public NavigatorItem(Context context) {
        this(context, null);
    }

    public NavigatorItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavigatorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
