/*
 * Builds a clickable device row and lets a caller fill in a name, a formatted count line and an
 * icon through setupView. Every constructor runs initView. initView inflates the layout into the
 * row and looks up all child views once, and the setters rely on those references. Taps on the
 * inner root view go to a DeviceItemClickListener2 built with this row. mOnDeviceItemEventListener
 * is a public field that setOnDeviceItemEventListener fills.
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

import unnamed.DeviceItemClickListener2;
import unnamed.ResourceIds;

public class DeviceItem extends RelativeLayout {

    private Context mContext;

    private View mView;

    private View mRootView;
    private TextView mName;
    private TextView mDesc;
    private ImageView mIcon;
    private View mTopLine;

    public DeviceItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public DeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public DeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to the row, so inflate returns the row
        // itself and the lookups below search its new children.
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_device_detail, this);
        mRootView = mView.findViewById(ResourceIds.ViewIds.device_detail_root);
        mName = (TextView) mView.findViewById(ResourceIds.ViewIds.device_detail_info_name);
        mDesc = (TextView) mView.findViewById(ResourceIds.ViewIds.device_detail_info_desc);
        mIcon = (ImageView) mView.findViewById(ResourceIds.ViewIds.device_detail_icon);
        mTopLine = mView.findViewById(ResourceIds.ViewIds.device_detail_top_line);

        // The listener sits on the inner root view, not on the row, and it gets this row so it can
        // reach the row's fields.
        mRootView.setOnClickListener(new DeviceItemClickListener2(this));
    }

    /**
     * mView is the row itself, so this sets the width the row's parent gave it. The cast requires
     * that parent to be a LinearLayout. For example, 300 replaces the row's width with 300 pixels.
     */
    public void setWidth(int width) {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mView.getLayoutParams();
        ll.width = width;
        mView.setLayoutParams(ll);
    }

    /**
     * A -1 for desc or icon means leave that part alone, and an empty or null name keeps the
     * current text. For example, setupView("Door", 2, 5, -1) sets the name, formats 2 and 5 into
     * the description string, makes it visible and keeps the icon.
     */
    public void setupView(String name, int desc, int total, int icon) {
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
        }
        if (desc != -1) {
            String text = String.format(mContext.getResources().getString(ResourceIds.StringIds.sec_device_detail_desc), desc, total);
            mDesc.setText(text);
            mDesc.setVisibility(VISIBLE);
        }
        if (icon != -1) {
            mIcon.setImageResource(icon);
        }
    }

    /**
     * The null check lets this method work with a layout that has no top-line view, since
     * findViewById returns null then.
     */
    public void setTopLineVisible() {
        if (mTopLine != null) {
            mTopLine.setVisibility(VISIBLE);
        }
    }

    public OnDeviceItemEventListener mOnDeviceItemEventListener;

    public void setOnDeviceItemEventListener(OnDeviceItemEventListener listener) {
        mOnDeviceItemEventListener = listener;
    }

    public static interface OnDeviceItemEventListener {
        public void onItemClick(View view);
    }
}
