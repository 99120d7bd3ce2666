/*
 * Shows today's step count plus calories and distance on a health card, and opens the health index
 * route when the card root is tapped. Views are bound by ViewInjector from the InjectView names
 * before the root click listener is set.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.viewdata.HealthViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.DecimalFormat;

import unnamed.ViewInjector;

public class HealthViewHolder extends AbsViewHolder implements View.OnClickListener {

    static final String TAG = "HealthViewHolder";

    @InjectView("home3_device_listitem_health_layout_root")
    private View rootLayout;

    @InjectView("home3_device_listitem_health_stepcount")
    private TextView todayStepsTextView;

    @InjectView("home3_device_listitem_health_desc")
    private TextView descTextView;

    public HealthViewHolder(int channelId, View itemView) {
        super(channelId, itemView);

        // Must run before rootLayout is touched, since the annotated fields stay null until
        // injection.
        ViewInjector.injectViewMembers(this, itemView);

        rootLayout.setOnClickListener(this);
    }

    @Override
    public void update(IViewData viewData, int position) {

        // Casts without a type check, so update must only receive HealthViewData.
        HealthViewData data = (HealthViewData) viewData;

        todayStepsTextView.setText(String.valueOf(Math.round(data.steps)));

        // Distance is divided by 1000 and shown with one decimal place, e.g. 1500 becomes "1.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//格式化设置
        //m/1000得到千米
        String distanceStr = decimalFormat.format(data.distance / 1000f);

        // The calorie value is also divided by 1000 and rounded to a whole number, e.g. 123456
        // gives 123.
        descTextView.setText(String.format("%1$s大卡  |  %2$s公里", Math.round(data.calorie / 1000f), distanceStr));
    }

    @Override
    public void onClick(View view) {
        ARouterUtil.navigate(itemView.getContext(), "alink://router/health/index", null);
    }
}
