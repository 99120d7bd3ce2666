/*
 * Builds a title bar from an inflated layout that holds a back view, a title text and a frame for
 * extra content. Callers can set the title, attach click listeners and add text or image actions
 * on the left and right. Left actions remove the back view first. A right image action goes into
 * the extend frame and replaces whatever that frame held. Most setters return this, so calls can
 * be chained.
 */
package com.aliyun.alink.page.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;

import unnamed.R;
import unnamed.ResourceIds;

/**
 * #ingroup UI
 *
 * @brief title bar
 */
public class AppTitleBar extends RelativeLayout {
    private Context mContext = null;
    private TextView mBack = null;
    private TextView mTitle = null;
    private FrameLayout mTitleExtend = null;

    public interface OnTitleClickListener {
        void onExtendClick();
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Reads the title from the sectitle XML attribute and recycles the array at once; the
        // title is only applied after setupViews has created mTitle.
        TypedArray typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.SecAppTitleBar);
        CharSequence title = typeArray.getText(R.styleable.SecAppTitleBar_sectitle);
        typeArray.recycle();

        setupViews();

        if (title != null) {
            setTitle(title);
        }

    }


    private void setupViews() {
        LayoutInflater.from(mContext).inflate(ResourceIds.layout.common_titlebar, this, true);
        mBack = (TextView)findViewById(ResourceIds.id.back);
        mTitle = (TextView)findViewById(ResourceIds.id.title_text);
        mTitleExtend = (FrameLayout)findViewById(ResourceIds.id.title_extend);
    }

    // 设置后退
    public AppTitleBar setBackListener(final OnTitleBarListener listener) {
        // A null listener is ignored, so any click handler set earlier stays on the back view.
        if (listener != null) {
            mBack.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onBackStack();
                }
            });

            // Making the back view focusable lets it take key or focus navigation once it has a
            // handler.
            mBack.setFocusable(true);
        }

        return this;
    }

    // 设置标题扩展区点击
    public AppTitleBar setTitleExtendListener(final OnTitleClickListener listener) {
        // As with the back view, null leaves any earlier extend-click handler in place.
        if (listener != null) {
            mTitleExtend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onExtendClick();
                }
            });
        }

        return this;
    }

    public void hideBack() {
        mBack.setVisibility(View.GONE);
    }

    public void showBack() {
        mBack.setVisibility(View.VISIBLE);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public AppTitleBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public AppTitleBar setTitleExtendView(View contentView, FrameLayout.LayoutParams params) {
        // Shows the frame and clears it first, so the frame holds exactly one content view after
        // each call.
        mTitleExtend.setVisibility(View.VISIBLE);// 显示
        mTitleExtend.removeAllViews();// 移除所有控件

        // Without params, addView falls back to the frame's default layout params for the child.
        if (params != null) {
            mTitleExtend.addView(contentView, params);
        }
        else {
            mTitleExtend.addView(contentView);
        }

        return this;
    }

    // 获得指定文本界面
    private TextView createBarTextView(String text, Context context, View.OnClickListener listener) {
        TextView tv = null;
        tv = new TextView(context);
        // Text colour comes from a colour state list, so the colour can change with pressed or
        // disabled state.
        tv.setTextColor(context.getResources().getColorStateList(ResourceIds.color2.color_nav_bar_text));
        // The pixel unit matters because getDimensionPixelSize has already converted to pixels;
        // the default sp unit would scale the size a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResourceIds.dimen.tx_2));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        tv.setText(text);
        int padding = context.getResources().getDimensionPixelSize(ResourceIds.dimen.nav_bar_text_padding);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    // 设置左边
    public TextView setLeftBar(String text, View.OnClickListener listener) {
        // Removes the back view so the new left action does not overlap it; showBack cannot bring
        // it back once it has been removed.
        removeView(mBack);
        TextView tv = createBarTextView(text, getContext(), listener);
        // No alignment rule is added, so the view takes the layout's default top-left position.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tv, params);
        return tv;
    }

    // 设置左边
    public TextView setLeftBar(int id, View.OnClickListener listener) {
        return setLeftBar(getResources().getString(id), listener);
    }

    // 设置右边
    public TextView setRightBar(String text, View.OnClickListener listener) {
        TextView tv = createBarTextView(text, getContext(), listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Aligning to the parent's right edge places the view at the right end; each extra call
        // adds another view in that same spot.
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(tv, lp);
        return tv;
    }

    // 设置右边
    public TextView setRightBar(int id, View.OnClickListener listener) {
        return setRightBar(getResources().getString(id), listener);
    }

    // 创造bar图片view
    private ImageView createBarImageView(int resId, Context context, View.OnClickListener listener) {
        ImageButton bt = null;
        bt = new ImageButton(context);
        bt.setOnClickListener(listener);
        bt.setImageResource(resId);
        // A transparent background drops the button's default backdrop, so only the image is
        // drawn.
        bt.setBackgroundResource(android.R.color.transparent);

        return bt;
    }

    // 设置左边
    public ImageView setLeftImageBar(int resId, View.OnClickListener listener) {
        removeView(mBack);

        ImageView btn = createBarImageView(resId, getContext(), listener);
        // The width comes from a fixed action-width dimension, unlike text actions, which wrap
        // their content.
        LayoutParams params = new LayoutParams(
            getContext().getResources().getDimensionPixelSize(ResourceIds.dimen.common_titlebar_action_width),
            LayoutParams.MATCH_PARENT);
        addView(btn, params);

        return btn;
    }

    // 设置右边
    public ImageView setRightImageBar(int resId, View.OnClickListener listener) {
        ImageView btn = createBarImageView(resId, getContext(), listener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Goes through setTitleExtendView, so it replaces any extend content and inherits any
        // listener set on the extend frame.
        setTitleExtendView(btn, lp);
        return btn;
    }

}
