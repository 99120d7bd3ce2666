/*
 * Shows a device row with an icon, a title, a description and a next label. Its title and
 * description can come from the SecSettingMode styleable attributes in XML. The constructors that
 * take attributes read them, recycle the TypedArray, run initView and only then apply the texts,
 * because the setters need the child views. Clicks on the inner root go to a
 * DeviceListItemClickListener built with this row, and long-click listeners are redirected to that
 * same root.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DeviceListItemClickListener;
import unnamed.R;
import unnamed.ResourceIds;

public class DeviceListItem extends RelativeLayout {

    private Context mContext;

    private View mView;

    private View mRootView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mNext;

    public DeviceListItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public DeviceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // The TypedArray has to be recycled after reading. The texts are kept in locals because
        // the views they go into do not exist until initView runs.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecSettingMode);
        CharSequence title = ta.getText(R.styleable.SecSettingMode_title);
        CharSequence desc = ta.getText(R.styleable.SecSettingMode_desc);
        ta.recycle();

        initView();
        // A missing attribute gives null, which setTitle and setDesc ignore, so the layout's own
        // text stays.
        setTitle(title);
        setDesc(desc);
    }

    public DeviceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecSettingMode);
        CharSequence title = ta.getText(R.styleable.SecSettingMode_title);
        CharSequence desc = ta.getText(R.styleable.SecSettingMode_desc);
        ta.recycle();

        initView();
        setTitle(title);
        setDesc(desc);
    }

    private void initView() {
        // Inflating into this makes mView the row itself.
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_sec_device_list, this);
        mRootView = mView.findViewById(ResourceIds.ViewIds.sec_device_item_root);
        mIcon = (ImageView) mView.findViewById(ResourceIds.ViewIds.sec_device_item_img);
        mTitle = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_device_item_title);
        mDesc = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_device_list_desc);
        mNext = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_device_list_next);

        mRootView.setOnClickListener(new DeviceListItemClickListener(this));
    }

    public OnDeviceListEventListener mOnDeviceListEventListener;

    public void setOnDeviceListEventListener(OnDeviceListEventListener listener) {
        mOnDeviceListEventListener = listener;
    }

    /**
     * Overrides the View method so long presses register on the inner root, the same view that
     * carries the click listener. A null listener is ignored, so an earlier listener stays in
     * place.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        if (listener != null) {
            mRootView.setOnLongClickListener(listener);
        }
    }

    /**
     * Writes a pixel height into the root's existing params, so 120 makes the root 120 pixels
     * tall. Calling setLayoutParams again makes the new size take effect.
     */
    public void setRootHeight(int height) {
        if (mRootView != null) {
            LayoutParams lp = (LayoutParams) mRootView.getLayoutParams();
            lp.height = height;
            mRootView.setLayoutParams(lp);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setNextVisible(int visible) {
        if (mNext != null) {
            mNext.setVisibility(visible);
        }
    }

    /**
     * iconId is a drawable resource id that is passed straight to the ImageView.
     */
    public void setIcon(int iconId) {
        if (mIcon != null) {
            mIcon.setImageResource(iconId);
        }
    }

    /**
     * Returns the icon view itself, so callers can change it in ways setIcon does not cover.
     */
    public ImageView getIcon() {
        return mIcon;
    }

    /**
     * Null or empty text is ignored, which keeps the layout's default title.
     */
    public void setTitle(CharSequence title) {
        if ((mTitle != null) && (!TextUtils.isEmpty(title))) {
            mTitle.setText(title);
        }
    }

    public void setDesc(CharSequence desc) {
        if ((mDesc != null) && (!TextUtils.isEmpty(desc))) {
            mDesc.setText(desc);
        }
    }

    public static interface OnDeviceListEventListener {
        public void onItemClick(View view);
    }
}
