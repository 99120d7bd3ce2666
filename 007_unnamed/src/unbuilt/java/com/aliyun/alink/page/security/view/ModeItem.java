/*
 * Selectable tile for a mode with an icon and a title, inflated into itself; setChecked swaps the
 * root's background between a checked and an unchecked resource. Clicks on the root layout go to a
 * listener object built with this item, and mModeEventListener holds the public hook for it. The
 * item stores no checked state, so callers must call setChecked again whenever the selection
 * changes.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ModeItemClickListener2;
import unnamed.ResourceIds2;

public class ModeItem extends RelativeLayout {
    private View mView;

    private RelativeLayout mRootLayout;

    private ImageView mIcon;

    private TextView mTitle;
    private Context mContext;
    private LinearLayout mLayout;

    /**
     * Resizes only the inner layout, not this view. Its parent must be a RelativeLayout, or the
     * cast fails.
     */
    public void setWidth(int width) {
        LayoutParams params = (LayoutParams)mLayout.getLayoutParams();
        params.width = width;
        mLayout.setLayoutParams(params);
    }

    public void setModeEventListener(OnModeEventListener listener) {
        mModeEventListener = listener;
    }

    public interface OnModeEventListener {

        void onItemClick(View view);
    }

    public OnModeEventListener mModeEventListener;

    public ModeItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ModeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ModeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds2.ResourceValues.mode_item, this);
        mRootLayout = (RelativeLayout)mView.findViewById(ResourceIds2.Id.mode_item_root);
        mLayout = (LinearLayout)mView.findViewById(ResourceIds2.Id.mode_item_layout);
        mTitle = (TextView)mView.findViewById(ResourceIds2.Id.mode_item_title);

        mIcon = (ImageView)mView.findViewById(ResourceIds2.Id.mode_item_icon);

        mRootLayout.setOnClickListener(new ModeItemClickListener2(this));
    }

    /**
     * An icon of -1 keeps the layout's icon, and empty text keeps the current title.
     */
    public void setupView(String text, int icon) {
        if (!TextUtils.isEmpty(text)) {
            mTitle.setText(text);
        }

        if (icon != -1) {
            mIcon.setImageResource(icon);
        }
    }

    /**
     * Returns "" only when the title view is missing. The cast expects the text to be a plain
     * String, as setupView sets it.
     */
    public String getTitleText() {
        return mTitle != null ? (String)mTitle.getText() : "";
    }

    public RelativeLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * Picks the background for the given state each call; the two states read their resources from
     * different resource tables.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mRootLayout.setBackgroundResource(ResourceIds2.Ids.mode_item_checked_bg);
        } else {
            mRootLayout.setBackgroundResource(ResourceIds2.DrawableConstants.mode_item_unchecked_bg);
        }
    }
}
