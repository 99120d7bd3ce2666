/*
 * Shows a settings row with a text icon, a name, a description and a next label. Its name can come
 * from the SecHomeSetting title attribute. Each constructor inflates the layout and caches the
 * children in initView before any setter runs, and each setter skips its work when its view is
 * missing. The description becomes visible when text is set or when changeRightView switches the
 * right side from the next label to the description.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;
import unnamed.ResourceIds;
import unnamed.ActivityUtils;

public class SettingItem extends RelativeLayout {

    private Context mContext;

    private View mView;

    private TextView mIcon;
    private TextView mName;
    private TextView mDesc;
    private TextView mNext;
    private LinearLayout mLayoutLeft;

    public SettingItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // The name is read and the TypedArray recycled before inflating, then applied once mName
        // exists.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecHomeSetting);
        CharSequence name = ta.getText(R.styleable.SecHomeSetting_title);
        ta.recycle();

        init();
        setName(name);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecHomeSetting);
        CharSequence name = ta.getText(R.styleable.SecHomeSetting_title);
        ta.recycle();

        init();
        setName(name);
    }

    private void init() {
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_sec_home_setting, this);
        mLayoutLeft = (LinearLayout) mView.findViewById(ResourceIds.ViewIds.sec_home_setting_layout_left);
        mIcon = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_home_setting_icon);
        mName = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_home_setting_name);
        mDesc = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_home_setting_desc);
        mNext = (TextView) mView.findViewById(ResourceIds.ViewIds.sec_home_setting_next);
    }

    public void setName(CharSequence name) {
        if ((mName != null) && (!TextUtils.isEmpty(name))) {
            mName.setText(name);
        }
    }

    /**
     * Empty text is ignored and keeps the previous text and visibility. Otherwise the description
     * is made visible before its text is set.
     */
    public void setDesc(CharSequence desc) {
        if ((mDesc != null) && (!TextUtils.isEmpty(desc))) {
            if (mDesc.getVisibility() != VISIBLE) {
                mDesc.setVisibility(VISIBLE);
            }
            mDesc.setText(desc);
        }
    }

    /**
     * Shows the description and removes the next label with GONE, so the right side shows the
     * description text. Both steps are skipped when their view is already in the target state.
     */
    public void changeRightView() {
        if ((mDesc != null) && (mDesc.getVisibility() != VISIBLE)) {
            mDesc.setVisibility(VISIBLE);
        }
        if ((mNext != null) && (mNext.getVisibility() == VISIBLE)) {
            mNext.setVisibility(GONE);
        }
    }

    /**
     * Takes a visibility constant. The icon is a TextView, so its content is set through
     * setIconText.
     */
    public void setIconVisible(int isVisible) {
        if (mIcon != null) {
            mIcon.setVisibility(isVisible);
        }
    }

    public void setNextVisible(int visible) {
        if (mNext != null) {
            mNext.setVisibility(visible);
        }
    }

    public void setIconText(String text) {
        if (mIcon != null) {
            mIcon.setText(text);
        }
    }

    /**
     * marginLeft goes through ActivityUtils.dip2px before it becomes leftMargin. The cast requires
     * the left group to be a direct child of a RelativeLayout.
     */
    public void setMarginLeft(int marginLeft) {
        if (mLayoutLeft != null) {
            RelativeLayout.LayoutParams lp = (LayoutParams) mLayoutLeft.getLayoutParams();
            lp.leftMargin = ActivityUtils.dip2px(marginLeft);
            mLayoutLeft.setLayoutParams(lp);
        }
    }
}
