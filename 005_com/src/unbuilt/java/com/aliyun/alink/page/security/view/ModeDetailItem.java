/*
 * Shows a mode's name with two count texts that the caller has already formatted. Every
 * constructor runs initView, which inflates the layout into this item and caches the three text
 * views. No click handling is set.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds;

public class ModeDetailItem extends RelativeLayout {

    private Context mContext;

    private View mView;
    private TextView mModeName;
    private TextView mTotal;
    private TextView mAlive;

    public ModeDetailItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ModeDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ModeDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Inflating into this attaches the layout, so the lookups below search this item's own
        // children.
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_device_mode_detail, this);
        mModeName = (TextView) mView.findViewById(ResourceIds.ViewIds.device_mode_detail_info_mode);
        mTotal = (TextView) mView.findViewById(ResourceIds.ViewIds.device_mode_detail_desc_num_two);
        mAlive = (TextView) mView.findViewById(ResourceIds.ViewIds.device_mode_detail_desc_num_one);
    }

    /**
     * The name is passed straight to setText, so null or empty values are applied as given.
     */
    public void setName(String name) {
        if (mModeName != null) {
            mModeName.setText(name);
        }
    }

    /**
     * Both counts come in as strings, so any number formatting is done by the caller. For example,
     * setModeNum("3", "5") puts 3 in the view with id _one and 5 in the view with id _two.
     */
    public void setModeNum(String alive, String total) {
        if (mAlive != null) {
            mAlive.setText(alive);
        }
        if (mTotal != null) {
            mTotal.setText(total);
        }
    }
}
