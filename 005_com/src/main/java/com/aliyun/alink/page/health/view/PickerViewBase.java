/*
 * Abstract LinearLayout base for picker views that holds display and range settings read from XML
 * attributes, a selected value, and expand and item-select listeners. Only the two-argument
 * constructor reads the PickValueView attributes. Subclasses inherit the package-visible fields
 * and must implement setAlertIconVisible.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.listener.OnItemSelectListener;

import unnamed.AppResources;

/**
 * <p>
 * 选择控件View基类，统一View确保可读性、可维护性
 * </p>
 */
public abstract class PickerViewBase extends LinearLayout {

    String mTitle;
    String mLabel;
    /**
     * Holds APPEARANCE_MORE or APPEARANCE_ALERT; XML defaults it to APPEARANCE_MORE.
     */
    int appearance;
    public static final int APPEARANCE_MORE = 0;
    public static final int APPEARANCE_ALERT = 1;

    int minValue;
    /**
     * Max Value
     */
    int maxValue;
    /**
     * NUMBER_WITHOUT_FLOAT 没有小数点
     */
    int numberWithFloat;
    /**
     * Values for numberWithFloat; XML defaults to NUMBER_WITHOUT_FLOAT.
     */
    public static final int NUMBER_WITHOUT_FLOAT = 0;
    /**
     * NUMBER_WITH_FLOAT 有小数点
     */
    public static final int NUMBER_WITH_FLOAT = 1;

    /**
     * default value
     */
    int defaultValue;

    /**
     * hint
     */
    String hint;

    /**
     * isExpand是否展开
     */
    protected boolean isExpand;
    /**
     * realValue starts at -1, the same value defaultValue gets when the XML omits it.
     */
    int realValue = -1;
    String realFloatValue = "";

    /**
     * Stays null until setOnExpandListener is called.
     */
    OnExpandListener mOnExpandListener;

    OnItemSelectListener mOnItemSelectListener;

    /**
     * Every constructor stores the context for subclasses.
     */
    protected Context context;

    public PickerViewBase(Context context) {
        super(context);
        this.context = context;
    }

    public PickerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without attrs, all settings keep Java defaults, e.g. hint null and maxValue 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, unnamed.R.styleable.PickValueView, 0, 0);
            appearance = a.getInt(unnamed.R.styleable.PickValueView_PickViewAppearance, APPEARANCE_MORE);
            numberWithFloat = a.getInt(unnamed.R.styleable.PickValueView_PickViewNunmberWithFloat, NUMBER_WITHOUT_FLOAT);
            mLabel = a.getString(unnamed.R.styleable.PickValueView_label);
            mTitle = a.getString(unnamed.R.styleable.PickValueView_pickViewTitle);
            // Absent attributes give the range 0 to 9.
            maxValue = a.getInt(unnamed.R.styleable.PickValueView_maxValue, 9);
            minValue = a.getInt(unnamed.R.styleable.PickValueView_minValue, 0);
            defaultValue = a.getInt(unnamed.R.styleable.PickValueView_defaultValue, -1);
            hint = a.getString(unnamed.R.styleable.PickValueView_hint);
            // Replaces a missing or empty hint, so hint is non-empty after this constructor.
            if (hint == null || hint.length() == 0) {
                hint = "hit me to expand";
            }
            // Recycled only after every read, since a TypedArray must not be read once recycled.
            a.recycle();
        }
    }

    /**
     * Reads no attributes, so fields keep Java defaults: appearance APPEARANCE_MORE, maxValue 0,
     * defaultValue 0, hint null.
     */
    public PickerViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setOnExpandListener(OnExpandListener mOnExpandListener) {
        this.mOnExpandListener = mOnExpandListener;
    }

    public void setOnItemSelectedListener(OnItemSelectListener mOnItemSelectListener) {
        this.mOnItemSelectListener = mOnItemSelectListener;
    }

    public abstract void setAlertIconVisible(boolean visible);

}
