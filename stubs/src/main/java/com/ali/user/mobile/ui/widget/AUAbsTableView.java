// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

/** A table row: a name on the left and its value on the right (the region and its code). */
public class AUAbsTableView extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mRightText;

    public AUAbsTableView(Context context) {
        this(context, null);
    }

    public AUAbsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.au_abstableview, this, true);
        mLeftText = (TextView) findViewById(R.id.table_left_text);
        mRightText = (TextView) findViewById(R.id.table_right_text);
    }

    public void setLeftText(String text) {
        mLeftText.setText(text);
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public String getRightText() {
        return mRightText.getText().toString();
    }
}
