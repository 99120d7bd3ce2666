/*
 * Binds the weight HealthSpec2 item to a smooth-curve card. The card shows the latest weight to
 * one decimal, and either the value view with a weight-record click listener or a scale purchase
 * prompt, depending on hasDevice. The curve values are shifted so the lowest point sits one
 * SPACING above zero, with the maximum set to the range plus two SPACINGs. This leaves a third of
 * the range as margin above and below the curve.
 */
package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.SmoothCurveChartView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.WeightCurveClickListener;
import unnamed.CurveBuyClickListener;
import unnamed.DensityUtils;

public class HealthDataCurveChartHolder extends BaseViewHolder<HealthSpec2> {

    private final String TAG = "HealthDataCurveChartHolder";

    @InjectView("textview_listitem_health_title")
    TextView title;
    @InjectView("textview_listitem_health_value")
    TextView value;
    @InjectView("textview_listitem_health_unit")
    TextView unit;
    @InjectView("circleview_listitem_health_data_panel")
    SmoothCurveChartView chart;
    @InjectView("tv_listitem_health_data_panel_text")
    TextView panelText;
    @InjectView("linearlayout_listitem_health_valuecontainer")
    LinearLayout valueContainer;

    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardContainer;
    @InjectView("textview_listitem_health_tip")
    TextView tip;

    @InjectView("iv_listitem_health_device_icon")
    ImageView ivDeviceIcon;
    public Context mContext;
    /**
     * SPACING is kept between binds. When computing it throws, because the list is null or empty,
     * the value from the previous bind stays and is used by makeData and setMax.
     */
    private float SPACING = 0.0f;

    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";

    public HealthDataCurveChartHolder(View itemView, Context co) {
        super(itemView);
        mContext = co;
        float padding = DensityUtils.dp2px(itemView.getContext(), 10);
        chart.setInnerPadding(padding, 0, padding, 0);
        panelText.setTextColor(0xffcccccc);
        panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    @Override
    public void bindView(final HealthSpec2 item) {
// 更新体重
        if (item.valueList == null || item.valueList.size() == 0) {
            value.setText("--");
        } else {
            float rawValue = item.valueList.get(item.valueList.size() - 1);

            // A negative last value counts as missing. Otherwise one decimal is shown, so 62.37
            // becomes "62.4".
            String valueStr =  rawValue < 0 ? "--" : String.format("%1$.1f".toLowerCase(), rawValue);

            value.setText(valueStr);
        }

        // With a device, the value is shown and a tap goes to WeightCurveClickListener with this
        // item. Without one, the value is hidden and a tap goes to the purchase listener.
        if(item.hasDevice){
            valueContainer.setVisibility(View.VISIBLE);
            standardContainer.setVisibility(View.GONE);
            getRootView().setOnClickListener(new WeightCurveClickListener(this,item));
        }else{
            valueContainer.setVisibility(View.GONE);
            tip.setText("购买智能秤");
                standardContainer.setVisibility(View.VISIBLE);

            getRootView().setOnClickListener(new CurveBuyClickListener(this));

        }

        try{
            // The spacing is one third of the range. For example, weights of 60, 61.5 and 63 give
            // a range of 3 and a SPACING of 1.0. Equal values would give 0, which is replaced by
            // 1.0.
            SPACING = (Collections.max(item.valueList) - Collections.min(item.valueList)) / 3;
            if(SPACING==0.0f){ //如果值都一样，就给个默认值，1.0f
                SPACING = 1.0f;
            }
        }catch (Exception e){
            ALog.e(TAG, "SPACING :" + (e == null || TextUtils.isEmpty(e.getMessage()) ? "unknow" : e.getMessage()));
        }
        List<AbsPartsChartView.ChartItem> datas = makeData(chart, item.valueList);

        // A null or empty list clears the curve and shows the placeholder text.
        if (datas == null || datas.isEmpty()) {
            panelText.setVisibility(View.VISIBLE);
            chart.setDatas(new ArrayList<AbsPartsChartView.ChartItem>());
        } else {
            panelText.setVisibility(View.INVISIBLE);
            chart.setDatas(datas);

            if(datas.size() != 0) {
                // Continuing the example, the maximum is 3 + 2 × 1.0 = 5, while the shifted points
                // are 1, 2.5 and 4, leaving one unit of margin on each side.
                chart.setMax(Collections.max(item.valueList) - Collections.min(item.valueList) + 2*SPACING);
            }
        }
    }

    private List<AbsPartsChartView.ChartItem> makeData(SmoothCurveChartView chart, List<Float> datas) {
        if (datas == null) {
            return null;
        } else {
            List<AbsPartsChartView.ChartItem> list = new ArrayList<AbsPartsChartView.ChartItem>();
            for (int i = 0; i < datas.size(); i++) {
                AbsPartsChartView.ChartItem item = new AbsPartsChartView.ChartItem();
                // Each value is shifted down by (minimum − SPACING), so 60 with a minimum of 60
                // and a SPACING of 1.0 becomes 1.
                item.value = datas.get(i) - (Collections.min(datas) - SPACING);

                list.add(item);
            }
            return list;
        }
    }

}
