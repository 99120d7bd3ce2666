/*
 * A collapsible number picker. An integer wheel spans minValue to maxValue, and when
 * numberWithFloat is 1 a second wheel offers the suffixes .0 to .9. The integer part is kept in
 * the inherited realValue, where -1 means unset, and the suffix in realFloatValue as a string.
 * Both setValue overloads move the wheels and refresh the text, and getValue and getDisplayValue
 * join the parts. setExpand seeds a value on the first expand, and the text color follows whether
 * the picker is expanded and whether a value is set.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

import java.text.DecimalFormat;

import unnamed.ArrayWheelAdapter;
import unnamed.HealthUtils;
import unnamed.NumberPickerClickListener;
import unnamed.NumberPickerFloatSelectedListener;
import unnamed.NumberPickerSelectedListener;
import unnamed.NumberPickerToggleClickListener;
import unnamed.NumericWheelAdapter;
import unnamed.R;

public class PickerViewNumber extends PickerViewBase {
    WheelView pickHeight;
    /**
     * Item i is "." + i, so the float wheel's index equals the tenths digit.
     */
    public String[] floatSet = { ".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9" };
    WheelView pickerViewFloat;

    public TextView value;

    LinearLayout pickViewContainer;

    /**
     * header controll
     */
    TextView textExpandControllIcon;
    RelativeLayout relativeLayoutTitle;
    TextView title;
    ImageView imageviewAlert;

    public PickerViewNumber(Context context) {
        super(context);
        init();
    }

    public PickerViewNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerViewNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_picker_wheel, this);
        relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativelayout_title);
        title = (TextView) findViewById(R.id.textview_title);
        value = (TextView) findViewById(R.id.textview_value);
        pickViewContainer = (LinearLayout) findViewById(R.id.linearlayout_picker_container);
        pickHeight = (WheelView) findViewById(R.id.wheelview_picker);

        pickerViewFloat = (WheelView) findViewById(R.id.wheelview_picker_float);
        imageviewAlert = (ImageView) findViewById(R.id.imageview_alert);

        textExpandControllIcon = (TextView) findViewById(R.id.textview_expand_controll_icon);
        if (appearance == 0) {
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new NumberPickerClickListener(this));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(layoutParams);
        }

        title.setText(mTitle);

        // With no value, the hint is shown in the placeholder color.
        if (realValue == -1) {
            value.setTextColor(-5000269);
            value.setText(hint);
        }
        // The wheel index is value - minValue, e.g. with minValue 100 the value 170 is item 70.
        pickHeight.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        pickHeight.setCyclic(false);
        pickHeight.setOnItemSelectedListener(new NumberPickerSelectedListener(this));

        pickerViewFloat.setAdapter(new ArrayWheelAdapter(HealthUtils.stringsToList(floatSet)));
        pickerViewFloat.setOnItemSelectedListener(new NumberPickerFloatSelectedListener(this));
        // 0 hides the float wheel and labels the integer wheel; 1 labels the float wheel instead.
        // Any other value keeps both wheels visible and sets no label here.
        if (numberWithFloat == 0) {
            pickHeight.setLabel(mLabel);
            pickerViewFloat.setVisibility(View.GONE);
        } else if (numberWithFloat == 1) {
            pickerViewFloat.setLabel(mLabel);
        }

        relativeLayoutTitle.setOnClickListener(new NumberPickerToggleClickListener(this));
    }

    /**
     * Leaves realFloatValue alone, so the displayed text still carries whatever suffix was stored
     * before.
     */
    public void setValue(int _realvalue) {
        realValue = _realvalue;
        if (realValue != -1) {
            pickHeight.setCurrentItem(realValue - minValue);
        }

        if (realValue == -1) {
            value.setText(hint);
        } else {
            value.setText(getDisplayValue());
        }
        setValueColor(isExpand());
    }

    /**
     * Splits the float into its integer part and tenths, carrying upward when rounding reaches
     * ten. For 65.97, the tenths compute as (int)(9.7 + 0.5) = 10, so realValue becomes 66, the
     * suffix ".0", and the float wheel goes to item 0. For 65.3, the float difference is just
     * under 0.3, so (int)(2.99… + 0.5) = 3 and "#.0" formats it as ".3". DecimalFormat rounds
     * half-even by default.
     */
    public void setValue(float _realvalue) {
        realValue = (int) _realvalue;
        if ((int) ((_realvalue - realValue) * 10 + 0.5) >= 10) {
            realValue++;
            _realvalue = realValue;
        }
        DecimalFormat df = new DecimalFormat("#.0");
        realFloatValue = df.format(_realvalue - realValue);
        if (_realvalue != -1.0F) {
            pickHeight.setCurrentItem(realValue - minValue);
        }
        if ((_realvalue - realValue) != -1.0F) {
            pickerViewFloat.setCurrentItem((int) ((_realvalue - realValue) * 10 + 0.5));
        }

        if (realValue == -1) {
            value.setText(hint);
        } else {
            value.setText(getDisplayValue());
        }
        setValueColor(isExpand());
    }

    public final void toggleStatus() {
        if (isExpand) {
            setExpand(false);
        } else {
            setExpand(true);
        }

    }

    public void setTitle(String sTitle) {
        title.setText(sTitle);
    }

    /**
     * Relabels only the integer wheel, even in float mode, where init put the label on the float
     * wheel.
     */
    public void setLable(String label) {
        pickHeight.setLabel(label);
    }

    /**
     * Returns null when unset. Otherwise float mode joins the parts, e.g. 66 and ".0" give "66.0",
     * and integer mode gives "66".
     */
    public String getValue() {
        if (realValue == -1) {
            return null;
        }
        return numberWithFloat == 1 ? realValue + realFloatValue : realValue + "";
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * On the first expand in float mode, the suffix and float wheel reset to ".0" before the
     * integer is seeded from defaultValue, or minValue when defaultValue is -1. isExpand flips
     * after the seeding, so the final recolor sees the new state.
     */
    public void setExpand(boolean expand) {
        if (expand) {
            if (realValue == -1) {
                if (numberWithFloat == 1) {
                    pickerViewFloat.setCurrentItem(0);
                    realFloatValue = floatSet[0];
                }

                if (defaultValue == -1) {
                    setValue(minValue);
                } else {
                    setValue(defaultValue);
                }
            }

            if (appearance == 0) {
                textExpandControllIcon.setText(R.string.icon_expanded);
            }
            pickViewContainer.setVisibility(View.VISIBLE);
            isExpand = true;
        } else {
            if (appearance == 0) {
                textExpandControllIcon.setText(R.string.icon_collapsed);
            }
            pickViewContainer.setVisibility(View.GONE);
            isExpand = false;
        }

        if (null != mOnExpandListener) {
            mOnExpandListener.onExpand(this, expand);
        }
        setValueColor(isExpand());
    }

    /**
     * Unlike the other pickers, collapsing with no value restores the placeholder color instead of
     * keeping the current one.
     */
    private void setValueColor(boolean expand) {
        if (expand) {
            value.setTextColor(-16726351);
        } else {
            if (realValue != -1) {
                value.setTextColor(-13355980);
            } else {
                value.setTextColor(-5000269);
            }
        }
    }

    /**
     * Overload resolution separates this from the private boolean version: an int argument sets
     * the color directly, while the internal calls pass a boolean.
     */
    public void setValueColor(int color) {
        value.setTextColor(color);
    }

    @Override
    public void setAlertIconVisible(boolean visible) {
        if (appearance == 1) {
            if (visible) {
                imageviewAlert.setVisibility(View.VISIBLE);
            } else {
                imageviewAlert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the integer, the stored suffix and the label, e.g. 66, ".0" and label L give "66.0L".
     * The suffix is appended whether or not the float wheel is shown.
     */
    public final String getDisplayValue() {
        return realValue + realFloatValue + mLabel;
    }

    /**
     * Changes the wheel range and updates minValue and maxValue, so setValue's index offset uses
     * the new minimum.
     */
    public void setValueBetween(int min, int max) {
        minValue = min;
        maxValue = max;
        // realValue and the wheel position are not re-applied here; a later setValue places the
        // wheel relative to the new minimum.
        pickHeight.setAdapter(new NumericWheelAdapter(min, max));
    }

}
