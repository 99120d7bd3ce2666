/*
 * Builds a mode settings block that pairs an on/off trigger row with two setting rows, one for
 * opening and one for closing. The trigger's title can come from the SecModeSetting title
 * attribute. initView has to run before setTitle, because the trigger is looked up there. Switch
 * changes go to a TriggerCheckedChangeListener and taps on the two rows go to two separate click
 * listeners, each built with this block. switchButton shows or hides both rows together, and most
 * setters forward the same value to both rows.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import unnamed.ModeSettingPrimaryClickListener;
import unnamed.ModeSettingSecondaryClickListener;
import unnamed.TriggerCheckedChangeListener;
import unnamed.R;
import unnamed.ResourceIds;

public class ModeSettingItem extends RelativeLayout {

    private Context mContext;

    private View mView;
    private TriggerItem mTriggerItem;
    private SettingItem mOpenItem;
    private SettingItem mCloseItem;

    public static final int TYPE_OPEN_ITEM_CLICK = 101;
    public static final int TYPE_CLOSE_ITEM_CLICK = 102;

    public ModeSettingItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ModeSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // The attribute is read and the TypedArray recycled before inflating. The title is kept
        // until initView has found the trigger.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecModeSetting);
        CharSequence title = ta.getText(R.styleable.SecModeSetting_title);
        ta.recycle();

        init();
        setTitle(title);
    }

    public ModeSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SecModeSetting);
        CharSequence title = ta.getText(R.styleable.SecModeSetting_title);
        ta.recycle();

        init();
        setTitle(title);
    }

    private void init() {
        initView();
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.security_item_mode_setting, this);
        mTriggerItem = (TriggerItem) mView.findViewById(ResourceIds.ViewIds.sec_mode_setting_switch);
        mOpenItem = (SettingItem) mView.findViewById(ResourceIds.ViewIds.sec_mode_setting_open);
        mCloseItem = (SettingItem) mView.findViewById(ResourceIds.ViewIds.sec_mode_setting_close);

        // changeRightView shows each row's description and hides its next label, so both rows show
        // description text on their right side.
        mOpenItem.changeRightView();
        mCloseItem.changeRightView();

        // Each listener is given this block, so it can reach the block's public
        // mModeSettingEventListener.
        mTriggerItem.setOnTriggerEventListener(new TriggerCheckedChangeListener(this));
        mOpenItem.setOnClickListener(new ModeSettingPrimaryClickListener(this));
        mCloseItem.setOnClickListener(new ModeSettingSecondaryClickListener(this));
    }

    public void setTitle(CharSequence title) {
        if (mTriggerItem != null) {
            mTriggerItem.setName(title);
        }
    }

    /**
     * false uses GONE, not INVISIBLE, so the hidden rows take no space and the block shrinks to
     * the trigger row.
     */
    public void switchButton(boolean isVisible) {
        if (isVisible) {
            mOpenItem.setVisibility(VISIBLE);
            mCloseItem.setVisibility(VISIBLE);
        } else {
            mOpenItem.setVisibility(GONE);
            mCloseItem.setVisibility(GONE);
        }
    }

    /**
     * If the trigger view is missing, the block reads as unchecked.
     */
    public boolean isChecked() {
        return (mTriggerItem == null) ? false : mTriggerItem.isChecked();
    }

    /**
     * If the trigger view was not found, the call does nothing.
     */
    public void setChecked(boolean isChecked) {
        if (mTriggerItem != null) {
            mTriggerItem.setChecked(isChecked);
        }
    }

    /**
     * The same value goes to both rows. SettingItem passes it through ActivityUtils.dip2px before
     * it becomes a left margin.
     */
    public void setItemMarginLeft(int marginLeft) {
        if (mOpenItem != null) {
            mOpenItem.setMarginLeft(marginLeft);
        }
        if (mCloseItem != null) {
            mCloseItem.setMarginLeft(marginLeft);
        }
    }

    /**
     * Takes a View visibility constant and applies it to the icon of both rows.
     */
    public void setRightIconVisible(int isVisible) {
        if (mOpenItem != null) {
            mOpenItem.setIconVisible(isVisible);
        }
        if (mCloseItem != null) {
            mCloseItem.setIconVisible(isVisible);
        }
    }

    /**
     * A null or empty desc falls back to the sec_mode_time_setting_desc string. For example,
     * setOpenDesc(null) shows that default text on the open row.
     */
    public void setOpenDesc(String desc) {
        if (mOpenItem != null) {
            if (TextUtils.isEmpty(desc)) {
                desc = getContext().getString(ResourceIds.StringIds.sec_mode_time_setting_desc);
            }
            mOpenItem.setDesc(desc);
        }
    }

    /**
     * This uses the same fallback as setOpenDesc, but for the close row.
     */
    public void setCloseDesc(String desc) {
        if (mCloseItem != null) {
            if (TextUtils.isEmpty(desc)) {
                desc = getContext().getString(ResourceIds.StringIds.sec_mode_time_setting_desc);
            }
            mCloseItem.setDesc(desc);
        }
    }

    public OnModeSettingEventListener mModeSettingEventListener;

    public void setOnModeSettingEventListener(OnModeSettingEventListener listener) {
        mModeSettingEventListener = listener;
    }

    /**
     * onItemClick receives an int type, and onButtonCheckedChanged receives the switch and its new
     * state.
     */
    public static interface OnModeSettingEventListener {
        public void onItemClick(int type);

        public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
