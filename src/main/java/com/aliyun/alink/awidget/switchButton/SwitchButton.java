package com.aliyun.alink.awidget.switchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * An on/off switch: a check box that keeps its state and tells its OnCheckedChangeListener.
 */
public class SwitchButton extends CheckBox {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
