/*
 * A text field that shows a clear icon at its right end while it is focused and holds text, and a
 * tap on that area empties it. init reuses a right drawable from the layout or falls back to a
 * resource, then registers the field as its own focus and text listener. Focus, text and size
 * changes all go through setDrawableVisible, which swaps only the right drawable slot, so the
 * other three drawables stay.
 */
package com.aliyun.alink.page.guidance.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pnf.dex2jar2;

import unnamed.AppResources;
import unnamed.DensityUtils;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    /**
     * Mirrors the last focus state so that text and size changes never show the icon on an
     * unfocused field.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Index 2 is the right slot of the left, top, right, bottom array.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(AppResources.DrawableResources.guidance_ic_clean);
        }
        // setCompoundDrawables uses bounds as given, so they must exist before the icon is first
        // shown.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // The field starts with hasFocus false, so the icon starts hidden.
        setDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tests the right slot rather than mClearDrawable, so taps do nothing while the icon
            // is hidden.
            if (getCompoundDrawables()[2] != null) {
                // For width 300, total right padding 50 and plain right padding 10, only x between
                // 260 and 300 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight() + getPaddingRight())
                        && (event.getX() < ((getWidth())));
                if (touchable) {
                    setText("");
                }
            }
        }
        // The event still reaches EditText, so cursor and focus handling keep working after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing by touch lands here with length 0 and hides the icon.
        if (hasFocus) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        super.onSizeChanged(w, h, oldw, oldh);
        int maxSize = (int) DensityUtils.convertDp2Px(getContext(), 20f);
        int minSize = (int) DensityUtils.convertDp2Px(getContext(), 10f);
        // The icon side is two fifths of the height, clamped to 10 to 20 dp; for example, h = 60
        // px gives 24, which at density 1 clamps to 20.
        int realSize = (int) (h * 1f / 5 * 2);
        int size = realSize < minSize ? minSize : (realSize > maxSize ? maxSize : realSize);
        if (mClearDrawable != null) {
            mClearDrawable.setBounds(0, 0, size, size);
            // Reapplying the drawable makes the new bounds take effect.
            if (hasFocus) {
                setDrawableVisible(getText().length() > 0);
            }
        }
    }

    protected void setDrawableVisible(boolean visible) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Putting null in the right slot is what hides the icon.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }
}
