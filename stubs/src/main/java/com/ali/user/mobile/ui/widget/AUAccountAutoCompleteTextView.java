// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** The account field: a text field that offers the accounts signed in before. */
public class AUAccountAutoCompleteTextView extends AutoCompleteTextView {
    public AUAccountAutoCompleteTextView(Context context) {
        super(context);
    }

    public AUAccountAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
