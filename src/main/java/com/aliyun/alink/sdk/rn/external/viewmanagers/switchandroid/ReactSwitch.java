package com.aliyun.alink.sdk.rn.external.viewmanagers.switchandroid;

import android.content.Context;
import android.widget.Switch;

/**
 * The switch of React Native pages; setOn() changes it only when the value differs.
 */
public class ReactSwitch extends Switch {

    public ReactSwitch(Context context) {
        super(context);
    }

    public void setOn(boolean on) {
        if (isChecked() != on) {
            setChecked(on);
        }
    }
}
