/*
 * Custom title bar that inflates its own children: a back text view, a title text and an extension
 * frame. Callers can set the title, attach listeners and add text or image items on the left or
 * right, and the title can also come from the AppTitleBar styleable attribute in XML. Setters that
 * return the bar can be chained. Left items replace the back view, while a right image item takes
 * over the extension frame.
 */
package com.aliyun.alink.page.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

import unnamed.BackClickListener;
import unnamed.ResourceIds2;
import unnamed.TitleExtendClickListener;

/**
 * 标题栏
 */
public class AppTitleBar extends RelativeLayout {
    private TextView mTitle;
    private TextView mBack;

    private Context mContext;

    private FrameLayout mTitleExtend;

    /**
     * Reads the styleable title before inflating children and recycles the TypedArray. The title
     * is applied only after setupViews so that mTitle exists.
     */
    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = mContext.obtainStyledAttributes(attrs, ResourceIds2.Styleable.AppTitleBar);
        CharSequence title = a.getText(ResourceIds2.Styleable.AppTitleBar_title);
        a.recycle();
        setupViews();

        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this bar. The
     * three lookups assume those ids exist in that layout.
     */
    private void setupViews() {
        LayoutInflater
                .from(mContext)
                .inflate(ResourceIds2.Layout.appTitleBar, this, true);
        mBack = (TextView) findViewById(ResourceIds2.Id.titleBack);
        mTitle = (TextView) findViewById(ResourceIds2.Id.titleText);
        mTitleExtend = (FrameLayout) findViewById(ResourceIds2.Id.titleExtend);
    }

    /**
     * A null listener leaves any existing click handler in place rather than clearing it.
     */
    public AppTitleBar setBackListener(OnTitleBarListener l) {
        if (l != null) {
            mBack.setOnClickListener(new BackClickListener(this, l));
            mBack.setFocusable(true);
        }
        return this;
    }

    /**
     * As with the back listener, null is ignored.
     */
    public AppTitleBar setTitleExtendListener(OnTitleClickListener l) {
        if (l != null) {
            mTitleExtend.setOnClickListener(new TitleExtendClickListener(this, l));
        }
        return this;
    }

    public void hideBack() {
        mBack.setVisibility(GONE);
    }

    public void showBack() {
        mBack.setVisibility(VISIBLE);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public AppTitleBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Makes the frame visible and replaces whatever it held, so only one extension view shows at a
     * time. Null params fall back to addView's defaults.
     */
    public AppTitleBar setTitleExtendView(View view, FrameLayout.LayoutParams params) {
        mTitleExtend.setVisibility(VISIBLE);
        mTitleExtend.removeAllViews();
        if (params != null) {
            mTitleExtend.addView(view, params);
        } else {
            mTitleExtend.addView(view);
        }
        return this;
    }

    /**
     * Text size is passed with unit 0, which is raw pixels, because the dimension is already
     * converted to pixels. Horizontal padding comes from a dimension resource.
     */
    private TextView createBarTextView(String text, Context context, OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setTextColor(context.getResources().getColorStateList(ResourceIds2.Color.titleBarText));
        tv.setTextSize(0, context.getResources().getDimensionPixelSize(ResourceIds2.Dimen.titleBarTextSize));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        tv.setText(text);
        int padding = context.getResources().getDimensionPixelSize(ResourceIds2.Dimen.titleBarPadding);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    public interface OnTitleClickListener {
        public abstract void onExtendClick();
    }

    /**
     * Removes the back view and adds a text item with no alignment rules. RelativeLayout therefore
     * places it at the top-left, at full height.
     */
    public TextView setLeftBar(String text, OnClickListener listener) {
        removeView(mBack);
        TextView bar = createBarTextView(text, getContext(), listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(bar, lp);
        return bar;
    }

    /**
     * Looks up the string resource and delegates.
     */
    public TextView setLeftBar(int id, OnClickListener listener) {
        return setLeftBar(getResources().getString(id), listener);
    }

    /**
     * Aligned to the parent's right edge. Each call adds another view with the same rule, so
     * repeated calls place items on top of each other.
     */
    public TextView setRightBar(String text, OnClickListener listener) {
        TextView bar = createBarTextView(text, getContext(), listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(bar, lp);
        return bar;
    }

    public TextView setRightBar(int id, OnClickListener listener) {
        return setRightBar(getResources().getString(id), listener);
    }

    /**
     * Uses an ImageButton with a transparent background, so only the image shows while the item
     * stays clickable.
     */
    private ImageView createBarImageView(int id, Context context, OnClickListener listener) {
        ImageButton imageView = new ImageButton(context);
        imageView.setOnClickListener(listener);
        imageView.setImageResource(id);
        imageView.setBackgroundResource(android.R.color.transparent);
        return imageView;
    }

    /**
     * Like the text variant, it drops the back view. Its width comes from a dimension resource and
     * its height fills the bar.
     */
    public ImageView setLeftImageBar(int id, OnClickListener listener) {
        removeView(mBack);
        ImageView imageView = createBarImageView(id, getContext(), listener);
        LayoutParams lp = new LayoutParams(getContext().getResources().getDimensionPixelSize(ResourceIds2.Dimen.titleBarImageWidth), LayoutParams.MATCH_PARENT);
        addView(imageView, lp);
        return imageView;
    }

    /**
     * Does not add to the bar directly. The image fills the extension frame, replacing any view
     * already there and making the frame visible.
     */
    public ImageView setRightImageBar(int id, OnClickListener listener) {
        ImageView imageView = createBarImageView(id, getContext(), listener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        setTitleExtendView(imageView, lp);
        return imageView;
    }
}
