/*
 * An EditText that shows a clear icon in its right drawable slot while focused and non-empty,
 * clears the text when that slot is tapped, and can put an alert icon in the same slot. It
 * registers itself as its own focus and text listener to keep the clear icon in step.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import unnamed.AppResources;
import unnamed.DensityUtils;

public class NewEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private Drawable mAlertDrawable;
    private boolean mHasFocus;

    public NewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        setMinimumHeight(DensityUtils.dp2px(getContext(), 45));
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(14);
        // Index 2 is the right drawable; one set in XML is kept as the clear icon, otherwise a
        // default is loaded.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    unnamed.R.drawable.edit_text_clear);
        }
        // setCompoundDrawables uses the drawables' own bounds, so both icons need bounds at their
        // intrinsic size before use.
        mClearDrawable.setBounds(0, 0,
                mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        mAlertDrawable = getResources().getDrawable(unnamed.R.drawable.edit_text_alert);
        mAlertDrawable.setBounds(0, 0, mAlertDrawable.getIntrinsicWidth(),
                mAlertDrawable.getIntrinsicHeight());
        // Starts hidden; the icon comes back through onFocusChange or onTextChanged.
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call would replace this listener and stop focus-driven
        // icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // Hit test on the right drawable area: e.g. width 300, total right padding 40,
                // right padding 8, so a release with x between 260 and 292 clears. Any right
                // drawable counts, including the alert icon.
                if (event.getX() > getWidth() - getTotalPaddingRight()
                        && event.getX() < getWidth() - getPaddingRight()) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clear and alert icons share the right slot, so whichever setter runs last decides what
     * shows; the other three sides are kept.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setAlertIconVisible(boolean visible) {
        Drawable right = visible ? mAlertDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Remembered because onTextChanged only toggles the icon while focused.
        this.mHasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mHasFocus) {
            // Also runs after a tap clears the text, which hides the icon again.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
