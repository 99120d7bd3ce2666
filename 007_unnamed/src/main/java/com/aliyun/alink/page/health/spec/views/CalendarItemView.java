/*
 * One day cell: it inflates a layout with a text label and two images, and shows its checked state
 * by swapping text and background colours between black and white.
 */
package com.aliyun.alink.page.health.spec.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;
import unnamed.DensityUtils;

public class CalendarItemView extends RelativeLayout {

    private TextView mTextView;
    private ImageView mBgImageView;
    private ImageView mSignImageView;

    private boolean mChecked;

    public CalendarItemView(Context context) {
        super(context);
        init();
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 8 dp converted to pixels for the screen density, used as top and bottom padding.
        int paddingTop = DensityUtils.dp2px(getContext(), 8);
        setPadding(0, paddingTop, 0, paddingTop);
        // Attaches the layout's views to this view, so the findViewById lookups below must come
        // after it.
        inflate(getContext(), R.layout.calendar_item_view, this);

        mTextView = (TextView) findViewById(R.id.calendar_item_text);
        mBgImageView = (ImageView) findViewById(R.id.calendar_item_bg);
        mSignImageView = (ImageView) findViewById(R.id.calendar_item_sign);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    /**
     * Colours are reapplied on every invalidate, not only from setChecked: checked gives white
     * text on black, otherwise black text on white. The sign image is not changed here.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (mChecked) {
            mTextView.setTextColor(Color.WHITE);
            mBgImageView.setBackgroundColor(Color.BLACK);
        } else {
            mTextView.setTextColor(Color.BLACK);
            mBgImageView.setBackgroundColor(Color.WHITE);
        }
    }

}
