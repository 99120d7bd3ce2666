/*
 * Shows a mode tile with a title and an icon, whose background shows whether it is chosen. Every
 * constructor runs initView. initView inflates the layout into the tile, caches the child views
 * and sends clicks on the inner root layout to a ModeItemClickListener2 built with this tile.
 * setChecked swaps the root's background, and getTitleText reads back the title the tile shows.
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
import unnamed.ResourceIds;

public class ModeItem extends RelativeLayout {

    private Context mContext;

    private View mView;
    private LinearLayout mLayout;
    private RelativeLayout mRootLayout;
    private TextView mTitle;
    private ImageView mIcon;

    public ModeItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ModeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ModeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_device_mode, this);
        mRootLayout = (RelativeLayout) mView.findViewById(ResourceIds.ViewIds.device_detail_mode_layout);
        mLayout = (LinearLayout) mView.findViewById(ResourceIds.ViewIds.device_mode_layout);
        mTitle = (TextView) mView.findViewById(ResourceIds.ViewIds.device_mode_info);
        mIcon = (ImageView) mView.findViewById(ResourceIds.ViewIds.device_mode_icon);

        mRootLayout.setOnClickListener(new ModeItemClickListener2(this));
    }

    /**
     * Sizes the inner linear layout, not the tile. The cast uses RelativeLayout's params, so that
     * layout must sit directly inside a RelativeLayout.
     */
    public void setWidth(int width) {
        LayoutParams ll = (LayoutParams) mLayout.getLayoutParams();
        ll.width = width;
        mLayout.setLayoutParams(ll);
    }

    /**
     * A -1 icon keeps the current image and an empty title keeps the current text. For example,
     * setupView("Away", -1) changes only the title.
     */
    public void setupView(String title, int icon) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        if (icon != -1) {
            mIcon.setImageResource(icon);
        }
    }

    /**
     * Returns an empty string when the title view is missing. The cast expects the shown text to
     * be a plain String.
     */
    public String getTitleText() {
        return mTitle != null ? (String) mTitle.getText() : "";
    }

    public RelativeLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * true paints the fixed sec_item_bg_press color, so the tile stays highlighted. false puts
     * back the sec_item_selector drawable.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mRootLayout.setBackgroundResource(ResourceIds.Color2.sec_item_bg_press);
        } else {
            mRootLayout.setBackgroundResource(ResourceIds.Drawable2.sec_item_selector);
        }
    }

    public OnModeEventListener mModeEventListener;

    public void setModeEventListener(OnModeEventListener listener) {
        mModeEventListener = listener;
    }

    public static interface OnModeEventListener {
        public void onItemClick(View view);
    }
}
