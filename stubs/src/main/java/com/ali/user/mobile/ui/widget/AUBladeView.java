// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The index letters beside a list (one line of the sections here). */
public class AUBladeView extends TextView {
    public AUBladeView(Context context) {
        super(context);
    }

    public AUBladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSections(java.util.List<String> sections) {
        setText(TextUtils.join("\n", sections));
    }
}
