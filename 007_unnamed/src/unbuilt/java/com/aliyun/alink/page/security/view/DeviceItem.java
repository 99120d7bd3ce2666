/*
 * Compound tile for a device category that inflates its layout into itself and shows a name, an
 * optional count line, an icon and an optional top divider. Clicks land on the inner root view and
 * go to a listener object built with this item; mOnDeviceItemEventListener is the public hook
 * stored for that path.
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
import unnamed.ResourceIds2;

public class DeviceItem extends RelativeLayout {
    private View mView;
    private ImageView mIcon;
    private TextView mName;

    private TextView mDesc;

    private View mTopLine;

    private Context mContext;
    private View mRootView;

    /**
     * mView is this view itself, since inflate with a root returns the root, so this resizes the
     * whole item. It needs layout params already set by a LinearLayout parent, or the cast fails.
     */
    public void setWidth(int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mView.getLayoutParams();
        params.width = width;
        mView.setLayoutParams(params);
    }

    public interface OnDeviceItemEventListener {

        void onItemClick(View view);
    }

    public OnDeviceItemEventListener mOnDeviceItemEventListener;

    public DeviceItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds2.ResourceValues.device_item, this);
        mRootView = mView.findViewById(ResourceIds2.Id.device_item_root);
        mName = (TextView)mView.findViewById(ResourceIds2.Id.device_item_name);

        mDesc = (TextView)mView.findViewById(ResourceIds2.Id.device_item_desc);

        mIcon = (ImageView)mView.findViewById(ResourceIds2.Id.device_item_icon);

        mTopLine = mView.findViewById(ResourceIds2.Id.device_item_top_line);

        mRootView.setOnClickListener(new DeviceItemClickListener2(this));
    }

    /**
     * A value of -1 is the marker for skipping the count line or the icon, and empty text leaves
     * the current name alone. For total 5 and alive 3, the format resource gets the arguments in
     * that order (5, then 3), and only then is the description made visible.
     */
    public void setupView(String text, int total, int alive, int icon) {
        if (!TextUtils.isEmpty(text)) {
            mName.setText(text);
        }

        if (total != -1) {
            String str = String.format(mContext.getResources().getString(ResourceIds2.ResourceIds.device_count_format), total, alive);
            mDesc.setText(str);

            mDesc.setVisibility(View.VISIBLE);
        }

        if (icon != -1) {
            mIcon.setImageResource(icon);
        }
    }

    /**
     * There is no matching hide call, so once shown the divider stays visible.
     */
    public void setTopLineVisible() {
        if (mTopLine != null) {
            mTopLine.setVisibility(VISIBLE);
        }
    }

    public void setOnDeviceItemEventListener(OnDeviceItemEventListener listener) {
        mOnDeviceItemEventListener = listener;
    }
}
