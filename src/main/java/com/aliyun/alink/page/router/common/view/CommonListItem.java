package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;

import java.util.List;

import unnamed.R;
import unnamed.RouterUtils;

/**
 * One row of the router's setting lists: an optional iconfont glyph, a title with a tip under it,
 * a value on the right, and a switch or an arrow. Its binder fills it by position and hears the
 * switch. The row may open a list of children's plans under it; tapping a plan that the device is
 * not in posts AddPlanDeviceEvent on the given channel.
 */
public class CommonListItem extends LinearLayout {
    public interface ItemBinder {
        void onCheckedChange(int position, boolean isChecked);

        void bindView(int position, CommonListItem item);
    }

    private final TextView iconView;
    private final TextView titleView;
    private final TextView tipView;
    private final TextView valueView;
    private final SwitchButton switchButton;
    private final TextView arrowView;
    private final LinearLayout subList;
    private final boolean showIcon;
    private ItemBinder binder;
    private int position;
    /** Set while the row itself moves the switch, so only the user's changes reach the binder. */
    private boolean binding;

    public CommonListItem(Context context, boolean showIcon) {
        super(context);
        this.showIcon = showIcon;
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        iconView = text(context, 20);
        row.addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        titleView = text(context, 16);
        titleView.setId(R.id.textview_common_list_item_title);
        tipView = text(context, 12);
        tipView.setId(R.id.textview_common_list_item_tip);
        texts.addView(titleView);
        texts.addView(tipView);
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = text(context, 14);
        valueView.setId(R.id.textview_common_list_item_value);
        row.addView(valueView);
        switchButton = new SwitchButton(context);
        switchButton.setId(R.id.switchbutton_common_list_item);
        row.addView(switchButton);
        arrowView = text(context, 16);
        row.addView(arrowView);
        addView(row);
        subList = new LinearLayout(context);
        subList.setOrientation(VERTICAL);
        addView(subList);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!binding && binder != null) {
                    binder.onCheckedChange(position, isChecked);
                }
            }
        });
        initViewVisible();
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    public void bind(ItemBinder binder, int position) {
        this.binder = binder;
        this.position = position;
        binder.bindView(position, this);
    }

    /** Back to a bare row: no tip, value, switch, arrow or plan list. */
    public void initViewVisible() {
        iconView.setVisibility(showIcon ? VISIBLE : GONE);
        tipView.setVisibility(GONE);
        valueView.setVisibility(GONE);
        switchButton.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        subList.setVisibility(GONE);
    }

    /** Resource ids, -1 for none: glyph, title, tip and value; then a switch and/or an arrow. */
    public void setItem(int icon, int title, int tip, int value, boolean withSwitch, boolean withArrow) {
        setItem(icon, title, tip, value != -1 ? getResources().getString(value) : null, withSwitch, withArrow);
    }

    /** As above, the value given as text (null for none). */
    public void setItem(int icon, int title, int tip, String value, boolean withSwitch, boolean withArrow) {
        if (showIcon && icon != -1) {
            RouterUtils.setIconfont(iconView, icon);
        }
        titleView.setText(title);
        tipView.setVisibility(tip != -1 ? VISIBLE : GONE);
        if (tip != -1) {
            tipView.setText(tip);
        }
        valueView.setVisibility(value != null ? VISIBLE : GONE);
        valueView.setText(value);
        switchButton.setVisibility(withSwitch ? VISIBLE : GONE);
        arrowView.setVisibility(withArrow ? VISIBLE : GONE);
        if (withArrow) {
            RouterUtils.setIconfont(arrowView, R.string.router_iconfont_right_arrow);
        }
    }

    public void setChecked(boolean checked) {
        binding = true;
        switchButton.setChecked(checked);
        binding = false;
    }

    public void setSubListViewVisible(boolean visible) {
        subList.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The children's plans, the one the device is in ({@code joinedPlanId}) marked. */
    public void setSubData(List<ChildData> plans, String joinedPlanId, final int channel) {
        subList.removeAllViews();
        if (plans == null) {
            return;
        }
        for (final ChildData plan : plans) {
            TextView name = text(getContext(), 14);
            name.setText(plan.nickName);
            TextView check = text(getContext(), 16);
            final boolean joined = !TextUtils.isEmpty(joinedPlanId) && joinedPlanId.equals(plan.planId);
            RouterUtils.setIconfont(check, joined ? R.string.router_iconfont_select : R.string.router_iconfont_unselect);
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(titleView.getPaddingLeft() + 48, 12, 48, 12);
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(check);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!joined) {
                        AddPlanDeviceEvent.post(channel, plan.planId, plan.auid);
                    }
                }
            });
            subList.addView(row);
        }
    }
}
