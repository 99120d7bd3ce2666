/*
 * Shows a titled row that expands into a single non-cyclic wheel for choosing gender and displays
 * the choice as text. The selection is held in realValue, where -1 means nothing has been chosen
 * yet. The wheel listener and setValue both write realValue and refresh the text, and the listener
 * also notifies mOnItemSelectListener. setExpand gives an unset picker defaultValue, or minValue
 * when defaultValue is -1, then shows or hides the wheel container and informs mOnExpandListener,
 * and setValueColor sets the text colour from the expand state.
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

import com.aliyun.alink.auikit.wheelview.lib.WheelView;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;
import com.aliyun.alink.page.health.listener.OnExpandListener;

import unnamed.GenderWheelAdapter;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;

public class PickerViewMaleFemale extends PickerViewBase {

    GenderWheelAdapter adapter;
    RelativeLayout relativeLayoutTitle;
    TextView title;
    TextView value;
    LinearLayout pickViewContainer;

    WheelView wheelView;

    ImageView imageviewAlert;

    TextView textExpandControllIcon;

    public PickerViewMaleFemale(Context context) {
        super(context);
        init();
    }

    public PickerViewMaleFemale(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerViewMaleFemale(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(Layout.view_health_number_pick, this);

        relativeLayoutTitle = (RelativeLayout) view.findViewById(ViewIds.relativelayout_title);
        title = (TextView) view.findViewById(ViewIds.text_title);
        value = (TextView) view.findViewById(ViewIds.text_value);
        pickViewContainer = (LinearLayout) view.findViewById(ViewIds.linearlayout_number_with_float);
        wheelView = (WheelView) view.findViewById(ViewIds.wheelview_picker);
        imageviewAlert = (ImageView) view.findViewById(ViewIds.imageview_alert);
        textExpandControllIcon = (TextView) view.findViewById(ViewIds.textview_expand);

        // With appearance 0 the arrow is shown and clickable, and the value text sits to its left.
        if (appearance == 0) {
            /**
             * 底部为 ▽ ▲ iconfont 形式
             */
            textExpandControllIcon.setVisibility(View.VISIBLE);
            textExpandControllIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleStatus();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, textExpandControllIcon.getId());
            value.setLayoutParams(params);
        }

        title.setText(mTitle);
        adapter = new GenderWheelAdapter();

        wheelView.setAdapter(adapter);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        wheelView.setCyclic(false);

        // -1 marks no selection, so the hint stays visible until a value arrives.
        if (realValue == -1) {
            value.setText(hint);
        }

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // The wheel position is stored directly as realValue, so positions and values use
                // one numbering.
                PickerViewMaleFemale.this.realValue = pos;
                PickerViewMaleFemale.this.value.setText(getDisplayValue());
                setAlertIconVisible(false);

                if(mOnItemSelectListener!=null){
                    mOnItemSelectListener.onItemSelected(getDisplayValue());
                }
            }

        });

        relativeLayoutTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleStatus();
            }
        });

    }

    private void toggleStatus() {
        if (isExpand) setExpand(false);
        else setExpand(true);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Setting -1 shows the hint and leaves the wheel where it is; any other value also moves the
     * wheel to that position.
     */
    public void setValue(int value) {
        this.realValue = value;
        if (this.realValue == -1) {
            this.value.setText(hint);
        } else {
            this.value.setText(getDisplayValue());
        }
        if (this.realValue != -1) wheelView.setCurrentItem(value);
        setValueColor(isExpand());
    }

    public int getValue() {
        return this.realValue;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        if (isExpand) {
            // Only an unset picker gets a starting value on expand, so a value that was already
            // chosen survives later expands.
            if (realValue == -1) {
                if (defaultValue == -1) {
                    setValue(minValue);
                } else {
                    setValue(defaultValue);
                }
            }
            if (appearance == 0) {
                textExpandControllIcon.setText(StringIds.health_iconfont_expand);
            }
            pickViewContainer.setVisibility(View.VISIBLE);
            this.isExpand = true;
        } else {
            if (appearance == 0) {
                textExpandControllIcon.setText(StringIds.health_iconfont_collapse);
            }
            pickViewContainer.setVisibility(View.GONE);
            this.isExpand = false;
        }
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(this, isExpand);
        }
        setValueColor(isExpand());
    }

    /**
     * When collapsed and unset, the text keeps whatever colour it already has.
     */
    private void setValueColor(boolean isExpand) {
        if (isExpand) this.value.setTextColor(0xff00c6b1);
        else {
            if (realValue != -1) this.value.setTextColor(0xff343434);
        }
    }

    private String getDisplayValue() {
        // 0 shows 女 and any other value shows 男; init and setValue show the hint for -1 instead of
        // calling this.
        return (this.realValue == 0 ? "女" : "男");
    }

    @Override
    public void setAlertIconVisible(boolean isShow) {
        // Unlike the date-time picker, this ignores appearance.
        if (isShow) imageviewAlert.setVisibility(View.VISIBLE);
        else imageviewAlert.setVisibility(View.GONE);
    }

    @Override
    public void setOnExpandListener(OnExpandListener mOnExpandListener) {
        this.mOnExpandListener = mOnExpandListener;
    }


}
