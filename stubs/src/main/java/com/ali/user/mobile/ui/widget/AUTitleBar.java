// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;

/** A page's title bar: back button, title, and a right-hand (help) button in a switch container. */
public class AUTitleBar extends LinearLayout {
    private TextView mBackButton;
    private TextView mTitle;
    private Button mRightButton;
    private View mSwitchContainer;
    private View mGenericButton;

    public AUTitleBar(Context context) {
        this(context, null);
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.au_titlebar, this, true);
        mBackButton = (TextView) findViewById(R.id.title_bar_back_button);
        mTitle = (TextView) findViewById(R.id.title_bar_title);
        mRightButton = (Button) findViewById(R.id.title_bar_right_button);
        mSwitchContainer = findViewById(R.id.title_bar_switch_container);
        mGenericButton = findViewById(R.id.title_bar_generic_button);
        CharSequence title = attrs == null ? null
                : context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text}).getText(0);
        if (title != null) {
            mTitle.setText(title);
        }
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }

    public void setBackButtonListener(OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    public void setSwitchContainerVisiable(boolean visible) {
        mSwitchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGenericButtonVisiable(boolean visible) {
        mGenericButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
