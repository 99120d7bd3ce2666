/*
 * A labeled switch row that inflates a name label and a SwitchButton into itself and forwards the
 * button's check changes to one optional OnTriggerEventListener. The XML constructors take the
 * label from the SecItemTrigger title attribute and set it once the views exist. Callers drive the
 * switch through setChecked, switchButton and isChecked, and register the listener with
 * setOnTriggerEventListener.
 */
package com.aliyun.alink.page.security.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;

import unnamed.R;

public class TriggerItem extends RelativeLayout {
    private View mView;
    private SwitchButton mButton;
    private TextView mName;
    private Context mContext;
    private OnTriggerEventListener mOnTriggerEventListener;

    /**
     * Receives the button and its new state for each change the button reports.
     */
    public interface OnTriggerEventListener {
        void onButtonCheckedChanged(CompoundButton button, boolean isChecked);
    }

    public TriggerItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TriggerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs, R.styleable.SecItemTrigger);

        CharSequence name = typedArray.getText(
                R.styleable.SecItemTrigger_title);

        typedArray.recycle();

        init();
        setName(name);
    }

    public TriggerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(
                attrs, R.styleable.SecItemTrigger);

        CharSequence name = typedArray.getText(
                R.styleable.SecItemTrigger_title);

        typedArray.recycle();

        init();
        setName(name);
    }

    private void init() {
        initView();
    }

    private void initView() {

        mView = LayoutInflater.from(getContext()).inflate(R.layout.security_item_sec_mode_trigger, this);
        mName = (TextView) mView.findViewById(R.id.sec_mode_device_trigger_name);
        mButton = (SwitchButton) mView.findViewById(R.id.sec_mode_device_trigger_button);
        // The listener is attached once, here. Changes reported before setOnTriggerEventListener
        // is called reach no one. Setting a new listener later sends all further events to the new
        // one instead.
        mButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnTriggerEventListener != null) {
                    mOnTriggerEventListener.onButtonCheckedChanged(compoundButton, b);
                }
            }
        });
    }

    /**
     * Unlike the XML path, a null or empty name is passed on as is, which clears the label.
     */
    public void setName(CharSequence name) {
        if (mName != null)
            mName.setText(name);
    }

    public void switchButton() {
        if (mButton != null) {
            mButton.toggle();
        }
    }

    /**
     * Returns false rather than throwing when there is no button.
     */
    public boolean isChecked() {
        if (mButton != null) {
            return mButton.isChecked();
        }
        return false;
    }

    public void setChecked(boolean isChecked) {
        if (mButton != null) {
            mButton.setChecked(isChecked);
        }
    }

    public void setOnTriggerEventListener(OnTriggerEventListener l) {
        mOnTriggerEventListener = l;
    }
}
