/*
 * An expandable number picker: a title row shows the chosen value or a hint, and tapping the row
 * toggles a container holding an integer wheel and, optionally, a tenths wheel. The integer part
 * lives in realValue, where -1 means nothing is chosen yet, and the fraction lives in
 * realFloatValue as a text suffix such as ".3". The displayed text is the integer, then the
 * suffix, then the label. Expanding while no value is set seeds a starting value through setValue.
 * Wheel picks report the display text to mOnItemSelectListener, and expand changes are reported to
 * mOnExpandListener.
 */
package com.aliyun.alink.page.health.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;

import java.text.DecimalFormat;

import unnamed.AppUtils;
import unnamed.ListWheelAdapter;
import unnamed.NumericWheelAdapter;
import unnamed.R;

public class PickerViewNumber extends PickerViewBase {
    LinearLayout pickViewContainer;
    /**
     * Tenths suffixes indexed by wheel position, so float wheel index 3 maps to ".3".
     */
    String[] floatSet = {".0", ".1", ".2", ".3", ".4", ".5", ".6", ".7", ".8", ".9"};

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

    TextView textExpandControllIcon;
    TextView title;
    TextView value;
    WheelView pickHeight;
    WheelView pickerViewFloat;
    RelativeLayout relativeLayoutTitle;
    ImageView imageviewAlert;

    private void init() {
        // Inflating with this view as the parent attaches the layout to this view, so the lookups
        // below find the layout's children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_health_number_pick, this);

        relativeLayoutTitle = (RelativeLayout) view.findViewById(R.id.relativelayout_title);

        title = (TextView) view.findViewById(R.id.text_title);
        value = (TextView) view.findViewById(R.id.text_value);
        pickViewContainer = (LinearLayout) view.findViewById(R.id.linearlayout_number_with_float);
        pickHeight = (WheelView) view.findViewById(R.id.wheelview_picker);
        pickerViewFloat = (WheelView) view.findViewById(R.id.wheelview_float);
        imageviewAlert = (ImageView) view.findViewById(R.id.imageview_alert);
        textExpandControllIcon = (TextView) view.findViewById(R.id.textview_expand);

        // Appearance 0 shows the expand icon, which also toggles the picker, and places the value
        // text to the left of that icon.
        if (appearance == 0) {
            textExpandControllIcon.setVisibility(VISIBLE);

            textExpandControllIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleStatus();
                }
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(params);
        }

        // 整数
        title.setText(mTitle);

        // With no value chosen yet (-1), the hint is shown in grey in place of a number.
        if (realValue == -1) {
            value.setTextColor(0xffb3b3b3);
            value.setText(hint);
        }

        pickHeight.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        pickHeight.setCyclic(false);
        pickHeight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index is an offset from minValue: with minValue 100, index 20 gives
                // 170.
                realValue = minValue + index;

                value.setText(getDisplayValue());

                // Any integer pick clears the alert icon.
                setAlertIconVisible(false);

                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelected(getDisplayValue());
                }
            }
        });

        // 小数
        pickerViewFloat.setAdapter(new ListWheelAdapter<>(AppUtils.stringsToList(floatSet)));
        pickerViewFloat.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                realFloatValue = floatSet[index];
                // The suffix is stored even when no integer is set, but the display is only
                // refreshed once an integer exists.
                if (realValue == -1) {
                    Toast.makeText(context, "请先选择整数部分", Toast.LENGTH_SHORT).show();
                } else {
                    value.setText(getDisplayValue());

                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(getDisplayValue());
                    }
                }
            }
        });

        // Mode 0 is integer only, so the label goes on the integer wheel and the tenths wheel is
        // hidden; mode 1 puts the label after the tenths wheel.
        if (numberWithFloat == 0) {
            pickHeight.setLabel(mLabel);
            pickerViewFloat.setVisibility(GONE);
        } else if (numberWithFloat == 1) {
            pickerViewFloat.setLabel(mLabel);
        }

        relativeLayoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleStatus();
            }
        });
    }

    public void setValue(int value) {
        realValue = value;

        if (realValue != -1) {
            // The wheel position is the value minus minValue, for example 170 with minimum 100
            // selects item 70.
            pickHeight.setCurrentItem(value - minValue);
        }

        if (realValue == -1) {
            this.value.setText(hint);
        } else {
            this.value.setText(getDisplayValue());
        }

        // Recolor so the value text reflects both the expanded state and whether a value is set.
        setValueColor(isExpand());
    }

    public void setValue(float value) {
        realValue = (int) value;
        // Rounds the tenths and carries into the integer. For 5.96, realValue is 5 and
        // (0.96*10+0.5) truncates to 10, so realValue becomes 6 and value becomes 6.0, keeping the
        // tenths index in 0..9.
        if ((int) ((value - realValue) * 10 + 0.5) >= 10) {
            realValue++;
            value = realValue;
        }

        float floatValue = value-realValue;
        // The "#.0" pattern drops the leading zero, so a fraction of 0.3 becomes ".3", which
        // matches the floatSet entries.
        realFloatValue = new DecimalFormat("#.0").format(floatValue);

        if (value != -1) {
            pickHeight.setCurrentItem(realValue - minValue);
        }

        if (floatValue != -1) {
            // Adding 0.5 before truncating absorbs float error: 0.29999 gives 3.49, which
            // truncates to index 3.
            pickerViewFloat.setCurrentItem((int) (floatValue * 10 + 0.5));
        }

        if (realValue == -1) {
            this.value.setText(hint);
        } else {
            this.value.setText(getDisplayValue());
        }

        setValueColor(isExpand());
    }

    private void toggleStatus() {
        if (isExpand) {
            setExpand(false);
        } else {
            setExpand(true);
        }
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setLable(String lable) {
        pickHeight.setLabel(lable);
    }

    /**
     * Returns null while unset. With tenths enabled it joins the parts, so 5 and ".3" give "5.3".
     * The label is left out, unlike the display text.
     */
    public String getValue() {
        if (realValue == -1) {
            return null;
        }

        if (numberWithFloat == 1) {
            return realValue + realFloatValue;
        } else {
            return "" + realValue;
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        if (isExpand) {
            // Opening an empty picker resets the tenths to ".0" and sets the integer to
            // defaultValue, or to minValue when defaultValue is -1.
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
                textExpandControllIcon.setText(R.string.health_iconfont_expand);
            }

            pickViewContainer.setVisibility(VISIBLE);
            // The flag is set only after setValue has run, so the setValueColor call at the end is
            // what applies the expanded color.
            this.isExpand = true;
        } else {
            if (appearance == 0) {
                textExpandControllIcon.setText(R.string.health_iconfont_collapse);
            }

            pickViewContainer.setVisibility(GONE);
            this.isExpand = false;
        }

        // The listener receives the new state, after the container visibility has changed.
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(this, isExpand);
        }

        setValueColor(isExpand());
    }

    /**
     * Expanded pickers use the highlight color. Collapsed pickers use grey when unset and dark
     * text when a value is set.
     */
    private void setValueColor(boolean isExpand) {
        if (isExpand) {
            value.setTextColor(0xff00c6b1);
        } else {
            if (realValue == -1) {
                value.setTextColor(0xffb3b3b3);
            } else {
                value.setTextColor(0xff343434);
            }
        }
    }

    /**
     * This int overload takes an explicit color; calls that pass a boolean resolve to the private
     * state-based version.
     */
    public void setValueColor(int valueColor) {
        value.setTextColor(valueColor);
    }

    @Override
    public void setAlertIconVisible(boolean isVisible) {
        // The alert icon is only managed in appearance 1; in other appearances this call does
        // nothing.
        if (appearance == 1) {
            if (isVisible) {
                imageviewAlert.setVisibility(VISIBLE);
            } else {
                imageviewAlert.setVisibility(GONE);
            }
        }
    }

    private String getDisplayValue() {
        // The parts are joined with no separators, for example 5, ".3" and the label.
        return realValue + realFloatValue + mLabel;
    }

    /**
     * Changes the wheel range and minValue with it, which drives the index-to-value mapping.
     */
    public void setValueBetween(int min, int max) {
        minValue = min;
        maxValue = max;
        pickHeight.setAdapter(new NumericWheelAdapter(min, max));
    }
}
