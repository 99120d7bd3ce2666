// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/** The native view of a JS View: it takes the size it is given and leaves child layout to React. */
public class ReactViewGroup extends ViewGroup {
    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // children are placed by the UI manager, not by this view
    }
}
