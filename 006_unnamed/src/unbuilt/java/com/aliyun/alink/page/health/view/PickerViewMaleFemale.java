/*
 * A collapsible two-choice picker. A title row shows the chosen text, and a container holds one
 * non-cyclic wheel backed by GenderWheelAdapter. The chosen wheel index lives in the inherited
 * realValue, where -1 means nothing is chosen and the hint is shown. setValue moves the wheel and
 * refreshes the text, and setExpand seeds a value on the first expand, shows or hides the
 * container and notifies the expand listener. The text color follows the expanded state and
 * whether a value is chosen.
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
import com.aliyun.alink.page.health.listener.OnExpandListener;

import unnamed.GenderPickerClickListener;
import unnamed.GenderPickerSelectedListener;
import unnamed.GenderPickerToggleClickListener;
import unnamed.GenderWheelAdapter;
import unnamed.R;

public class PickerViewMaleFemale extends PickerViewBase {

    GenderWheelAdapter adapter;
    public TextView value;

    LinearLayout pickViewContainer;

    /**
     * header controll
     */
    RelativeLayout relativeLayoutTitle;
    TextView textExpandControllIcon;
    TextView title;
    ImageView imageviewAlert;

    WheelView wheelView;

    public PickerViewMaleFemale(Context context) {
        super(context);
        init();
    }

    public PickerViewMaleFemale(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerViewMaleFemale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the shared wheel layout and wires the header. With appearance 0, the expand icon is
     * shown and the value text sits left of it. The title row and the wheel each get a listener
     * built with this view.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_picker_wheel, this);
        relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativelayout_title);
        title = (TextView) findViewById(R.id.textview_title);
        value = (TextView) findViewById(R.id.textview_value);
        pickViewContainer = (LinearLayout) findViewById(R.id.linearlayout_picker_container);
        wheelView = (WheelView) findViewById(R.id.wheelview_picker);
        imageviewAlert = (ImageView) findViewById(R.id.imageview_alert);

        textExpandControllIcon = (TextView) findViewById(R.id.textview_expand_controll_icon);
        if (appearance == 0) {
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new GenderPickerClickListener(this));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(layoutParams);
        }

        title.setText(mTitle);

        adapter = new GenderWheelAdapter();
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);

        // The hint is written only when no value exists at construction; otherwise the text is
        // left untouched until setValue runs.
        if (realValue == -1) {
            value.setText(hint);
        }

        wheelView.setOnItemSelectedListener(new GenderPickerSelectedListener(this));
        relativeLayoutTitle.setOnClickListener(new GenderPickerToggleClickListener(this));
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
     * -1 clears the choice: the hint is shown and the wheel stays where it is. Any other number is
     * stored and passed straight to setCurrentItem as the wheel index, e.g. 1 moves to the second
     * item and shows 男.
     */
    public void setValue(int _realvalue) {
        realValue = _realvalue;
        if (_realvalue == -1) {
            value.setText(hint);
        } else {
            value.setText(getDisplayValue());
        }

        if (_realvalue != -1) {
            wheelView.setCurrentItem(realValue);
        }
        setValueColor(isExpand());
    }

    public int getValue() {
        return realValue;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Seeding uses defaultValue, or minValue when defaultValue is -1. Both are passed to setValue
     * as wheel indexes. isExpand flips after the seeding, so the final setValueColor call sets the
     * expanded color.
     */
    public void setExpand(boolean expand) {
        if (expand) {
            if (realValue == -1) {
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
     * Collapsed with nothing chosen leaves the current color as it is.
     */
    private void setValueColor(boolean expand) {
        if (expand) {
            value.setTextColor(-16726351);
        } else {
            if (realValue != -1) {
                value.setTextColor(-13355980);
            }
        }
    }

    /**
     * Only 0 maps to 女; every other value, -1 included, maps to 男. setValue therefore checks for
     * -1 before calling this.
     */
    public final String getDisplayValue() {
        String value = null;
        if (realValue == 0) {
            value = "女";
        } else {
            value = "男";
        }
        return value;
    }

    /**
     * Unlike the other pickers, this one shows or hides the alert icon for every appearance.
     */
    @Override
    public void setAlertIconVisible(boolean visible) {
        if (visible) {
            imageviewAlert.setVisibility(View.VISIBLE);
        } else {
            imageviewAlert.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnExpandListener(OnExpandListener mOnExpandListener) {
        this.mOnExpandListener = mOnExpandListener;
    }

}
