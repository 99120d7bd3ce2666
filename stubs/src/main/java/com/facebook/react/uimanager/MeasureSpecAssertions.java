// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import android.view.View;

/** Checks that a view managed by React is given an explicit size. */
public class MeasureSpecAssertions {
    public static void assertExplicitMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            throw new IllegalStateException("A catalyst view must have an explicit width and height given to it. "
                    + "This should normally happen as part of the standard catalyst UI framework.");
        }
    }
}
