/*
 * A centred image with a text line below it, both built in code inside one vertical LinearLayout.
 * The image, text, text size and text colour come from the CCImageTextView styled attributes when
 * the view is created. setImage and setTextColor change the image and colour afterwards.
 */
package com.aliyun.alink.page.cchelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds;

public class ImageTextView extends RelativeLayout {
    private String mText;
    private float mTextSize;
    private int mTextColor;
    private Drawable mImage;
    private TextView mTextView;
    private ImageView mImageView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    /**
     * With null attrs, as from the one-argument constructor, every attribute takes its default: no
     * image, null text, 15sp and black.
     */
    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every value is read into a field before recycle, since the TypedArray cannot be used
        // after it is recycled.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CCImageTextView);
        this.mImage = array.getDrawable(ResourceIds.Styleable.CCImageTextView_ccImage);
        this.mText = array.getString(ResourceIds.Styleable.CCImageTextView_ccText);
        // getDimension returns pixels, and the 15sp default is also converted to pixels, for
        // example 30 px at scale 2.0. That is why the size is applied below as COMPLEX_UNIT_PX,
        // which avoids scaling it twice.
        this.mTextSize = array.getDimension(ResourceIds.Styleable.CCImageTextView_ccTextSize, TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        // The default colour is opaque black: alpha FF and zero red, green and blue.
        this.mTextColor = array.getColor(ResourceIds.Styleable.CCImageTextView_ccTextColor, 0xFF000000);
        array.recycle();

        this.mImageView = new ImageView(this.getContext());
        this.mTextView = new TextView(this.getContext());
        this.mImageView.setImageDrawable(this.mImage);
        this.mTextView.setText(this.mText);
        this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
        this.mTextView.setTextColor(this.mTextColor);

        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // This LayoutParams is RelativeLayout's own, which is what makes the CENTER_IN_PARENT rule
        // possible.
        LayoutParams llparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llparams.addRule(CENTER_IN_PARENT);
        this.addView(linearLayout, llparams);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(this.mImageView, params1);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        // A 3dp gap between image and text, measured with the application's display metrics rather
        // than this view's context.
        params2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, AlinkApplication
            .getInstance().getResources().getDisplayMetrics());
        linearLayout.addView(this.mTextView, params2);
    }

    public void setImage(int resid) {
        // This replaces the drawable from the ccImage attribute; the text is unaffected.
        this.mImageView.setImageResource(resid);
    }

    public void setTextColor(int color) {
        this.mTextView.setTextColor(color);
    }
}
