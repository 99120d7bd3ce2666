/*
 * Abstract base for the picker views: it reads shared styled attributes (appearance, label, title,
 * hint, number range, default value and float flag) and holds the expand and item-select listeners
 * that subclasses call. Only the two-argument constructor reads attributes; the other two leave
 * fields at their Java defaults, so appearance is APPEARANCE_MORE and hint is null.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aliyun.alink.page.health.listener.OnExpandListener;
import com.aliyun.alink.page.health.listener.OnItemSelectListener;

import unnamed.AppResources;

public abstract class PickerViewBase extends LinearLayout {
    /**
     * Values of the type_picker_appearance attribute; APPEARANCE_MORE is also the default when the
     * attribute is absent.
     */
    public static final int APPEARANCE_MORE = 0;
    public static final int APPEARANCE_ALERT = 1;

    public static final int NUMBER_WITHOUT_FLOAT = 0;
    public static final int NUMBER_WITH_FLOAT = 1;
    //本picker需要获取（预填）的浮点数据
    public String realFloatValue = "";
    String mLabel;
    int appearance;
    String hint;
    int numberWithFloat;
    /**
     * Read with -1 as the default when the attribute is absent.
     */
    int defaultValue;
    int maxValue;
    public int minValue;
    //本picker需要获取（预填）的数据，只支持整型数据
    public int realValue = -1;
    public Context context;

    protected boolean isExpand;
    //picker的标题
    String mTitle;
    OnExpandListener mOnExpandListener;
    public OnItemSelectListener mOnItemSelectListener;
    public PickerViewBase(Context context) {
        super(context);
        this.context = context;
    }

    public PickerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attrs can be null when the view is built from code; then every field keeps its default.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.PickView, 0, 0);
            appearance = a.getInt(
                    AppResources.styleable.PickView_type_picker_appearance, APPEARANCE_MORE);

            numberWithFloat = a.getInt(
                    AppResources.styleable.PickView_type_picker_number_with_float, 0);

            mLabel = a.getString(
                    AppResources.styleable.PickView_type_picker_label);

            mTitle = a.getString(
                    AppResources.styleable.PickView_type_picker_title);

            // Defaults when unset: max 9, min 0.
            maxValue = a.getInt(
                    AppResources.styleable.PickView_type_picker_max_value, 9);

            minValue = a.getInt(
                    AppResources.styleable.PickView_type_picker_min_value, 0);

            defaultValue = a.getInt(
                    AppResources.styleable.PickView_type_picker_default_value, -1);

            hint = a.getString(AppResources.styleable.PickView_type_picker_hint);
            // A missing or empty hint falls back to a fixed prompt.
            if (hint == null || hint.length() == 0) {
                hint = "hit me to expand";
            }

            // The TypedArray must be recycled after reading so the framework can reuse it.
            a.recycle();
        }
    }

    /**
     * Does not read attrs or defStyle values, unlike the two-argument constructor.
     */
    public PickerViewBase(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setOnExpandListener(OnExpandListener l) {
        mOnExpandListener = l;
    }

    public void setOnItemSelectedListener(OnItemSelectListener l) {
        mOnItemSelectListener = l;
    }

    /**
     * Subclasses decide how and when their alert indicator is shown.
     */
    public abstract void setAlertIconVisible(boolean visible);


}
