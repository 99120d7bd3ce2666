/*
 * Row view with an icon, a title, a description and a "next" indicator, inflated into itself. The
 * two attribute-set constructors read title and desc from styled XML attributes and apply them
 * after inflation. Clicks and long clicks attach to the inner root view, not this outer layout.
 * Click handling goes to a listener object built with this item, and mOnDeviceListEventListener is
 * the hook stored for it.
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
import unnamed.ResourceIds2;

public class DeviceListItem extends RelativeLayout {
    private View mView;
    private ImageView mIcon;
    private TextView mTitle;

    private TextView mDesc;

    private TextView mNext;
    private Context mContext;

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        if (listener != null) {
            mRootView.setOnLongClickListener(listener);
        }
    }

    /**
     * The cast expects the root view's params to be RelativeLayout.LayoutParams; nothing happens
     * if the root view was not found.
     */
    public void setRootHeight(int height) {
        if (mRootView != null) {
            LayoutParams params = (LayoutParams)mRootView.getLayoutParams();
            params.height = height;
            mRootView.setLayoutParams(params);
        }
    }

    /**
     * Assigned only in initView; the methods above use it.
     */
    private View mRootView;

    public interface OnDeviceListEventListener {

        void onItemClick(View view);
    }

    public OnDeviceListEventListener mOnDeviceListEventListener;

    public DeviceListItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DeviceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Attributes are read and recycled before inflation and kept in locals. The setters skip
        // while the text views are still null, so they can only apply the texts after initView.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, ResourceIds2.Styleable.device_list_item);
        CharSequence titleText = typedArray.getText(ResourceIds2.Styleable.device_list_item_title);
        CharSequence descText = typedArray.getText(ResourceIds2.Styleable.device_list_item_desc);
        typedArray.recycle();

        initView();

        setTitle(titleText);
        setDesc(descText);
    }

    public DeviceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Same steps as the two-argument constructor, with the style attribute passed on to the
        // superclass.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, ResourceIds2.Styleable.device_list_item);
        CharSequence titleText = typedArray.getText(ResourceIds2.Styleable.device_list_item_title);
        CharSequence descText = typedArray.getText(ResourceIds2.Styleable.device_list_item_desc);
        typedArray.recycle();

        initView();

        setTitle(titleText);
        setDesc(descText);
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds2.ResourceValues.device_list_item, this);
        mRootView = mView.findViewById(ResourceIds2.Id.device_list_item_root);
        mIcon = (ImageView)mView.findViewById(ResourceIds2.Id.device_list_item_icon);
        mTitle = (TextView)mView.findViewById(ResourceIds2.Id.device_list_item_title);

        mDesc = (TextView)mView.findViewById(ResourceIds2.Id.device_list_item_desc);

        mNext = (TextView)mView.findViewById(ResourceIds2.Id.device_list_item_next);

        mRootView.setOnClickListener(new DeviceListItemClickListener(this));
    }

    public void setOnDeviceListEventListener(OnDeviceListEventListener listener) {
        mOnDeviceListEventListener = listener;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setNextVisible(int visibility) {
        if (mNext != null) {
            mNext.setVisibility(visibility);
        }
    }

    public void setIcon(int resId) {
        if (mIcon != null) {
            mIcon.setImageResource(resId);
        }
    }

    public ImageView getIcon() {
        return mIcon;
    }

    /**
     * Empty or null text is ignored, so an item without the XML attribute keeps the layout's
     * default text, and passing "" cannot clear the title.
     */
    public void setTitle(CharSequence text) {
        if (mTitle != null && !TextUtils.isEmpty(text)) {
            mTitle.setText(text);
        }
    }

    public void setDesc(CharSequence text) {
        if (mDesc != null && !TextUtils.isEmpty(text)) {
            mDesc.setText(text);
        }
    }
}
