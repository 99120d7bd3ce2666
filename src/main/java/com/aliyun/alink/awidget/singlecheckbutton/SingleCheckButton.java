package com.aliyun.alink.awidget.singlecheckbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A button that shows one checked state, as a check box.
 */
public class SingleCheckButton extends CheckBox {
    public SingleCheckButton(Context context) {
        super(context);
    }

    public SingleCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
