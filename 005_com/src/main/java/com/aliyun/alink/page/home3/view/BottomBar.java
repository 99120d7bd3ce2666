/*
 * A LinearLayout subclass whose three constructors pass their arguments unchanged to the matching
 * LinearLayout constructors. It therefore sets up its children the same way a plain LinearLayout
 * does.
 */
package com.aliyun.alink.page.home3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }
}
