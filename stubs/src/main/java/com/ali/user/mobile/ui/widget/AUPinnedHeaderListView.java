// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list whose section headers stay on top (a plain list here). */
public class AUPinnedHeaderListView extends ListView {
    public AUPinnedHeaderListView(Context context) {
        super(context);
    }

    public AUPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
