// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

/** A check box with a text that links to the agreement it accepts. */
public class AUCheckboxWithLinkText extends LinearLayout {
    private final CheckBox mCheckBox;
    private final TextView mLinkText;

    public AUCheckboxWithLinkText(Context context) {
        this(context, null);
    }

    public AUCheckboxWithLinkText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.au_checkbox_linktext, this, true);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mLinkText = (TextView) findViewById(R.id.linkText);
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public TextView getLinkTextView() {
        return mLinkText;
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
    }
}
