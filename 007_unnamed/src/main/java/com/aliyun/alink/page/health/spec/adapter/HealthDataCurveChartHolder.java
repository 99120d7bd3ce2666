/*
 * Binds a HealthSpec2 value series to a card: the latest value as the headline, the change between
 * the last two values as the range text, and the whole series as a smooth curve chart. The
 * hasDevice flag chooses between the value and standard containers with a device click listener,
 * or a purchase prompt with a no-device listener. bindView stores a third of the series span in
 * SPACING before it calls makeData. makeData reads SPACING to offset each point, so the field
 * carries state between the two calls and from one bind to the next.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.SmoothCurveChartView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CurveDeviceClickListener;
import unnamed.CurveNoDeviceClickListener;
import unnamed.DensityUtils;

public class HealthDataCurveChartHolder extends BaseViewHolder<HealthSpec2> {

    private final String TAG = "HealthDataCurveChartHolder";

    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout noDataBuy;

    @InjectView("textview_listitem_health_nodevicedata")
    TextView nodevicedata;

    @InjectView("textview_listitem_health_title")
    TextView title;
    @InjectView("textview_listitem_health_value")
    TextView value;
    @InjectView("textview_listitem_health_unit")
    TextView unit;
    @InjectView("textview_listitem_health_normal_range")
    TextView normalRange;

    @InjectView("circleview_listitem_health_data_panel")
    SmoothCurveChartView chart;

    @InjectView("textview_listitem_health_tip")
    TextView tip;

    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardContainer;

    @InjectView("linearlayout_listitem_health_valuecontainer")
    LinearLayout valueContainer;

    @InjectView("tv_listitem_health_data_panel_text")
    TextView panelText;

    public Context mContext;

    public HealthDataCurveChartHolder(View rootView, Context context) {
        super(rootView);
        mContext = context;
        // A 10 dp horizontal inner padding, converted to pixels, keeps the curve's end points off
        // the chart edges.
        float horPadding = DensityUtils.dp2px(rootView.getContext(), 10);
        chart.setInnerPadding(horPadding, 0, horPadding, 0);

        panelText.setTextColor(Color.LTGRAY);
        panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    @Override
    public void bindView(HealthSpec2 item) {
        //头部数据信息
        String valueStr = "--";
        if (item.valueList == null || item.valueList.size() == 0) {
            value.setText("--");
        } else {
            // The last element is taken as the newest reading. A negative reading is shown as
            // "--". Otherwise it is formatted to one decimal with half-up rounding, so 65.25 shows
            // as "65.3".
            float last = item.valueList.get(item.valueList.size() - 1);
            //值区间不合法
            if (last < 0) {
                valueStr = "--";
            } else {
                valueStr = String.format("%1$.1f".toLowerCase(), last);
            }
            value.setText(valueStr);
            // The no-device text gets the same formatted value plus a kilogram suffix.
            nodevicedata.setText(valueStr + "公斤");
        }

        //切换布局
        //判断是否有体重称存在
        if (item.hasDevice) {
            valueContainer.setVisibility(View.VISIBLE);
            standardContainer.setVisibility(View.VISIBLE);
            noDataBuy.setVisibility(View.GONE);
            getRootView().setOnClickListener(new CurveDeviceClickListener(this, item));
        } else {
            //没有体重称
            valueContainer.setVisibility(View.GONE);
            standardContainer.setVisibility(View.GONE);
            noDataBuy.setVisibility(View.VISIBLE);
            getRootView().setOnClickListener(new CurveNoDeviceClickListener(this));
        }

        String rangeValue = "--";
        // At least two readings are needed. For example, 64.5 then 65.2 gives "+0.7". A drop such
        // as -0.4 already carries its minus sign from DecimalFormat, and no change gives "0.0".
        if (item.valueList != null && item.valueList.size() > 1) {
            float lastValue = item.valueList.get(item.valueList.size() - 1);
            float lastNextValue = item.valueList.get(item.valueList.size() - 2);
            float spacing = lastValue - lastNextValue;
            DecimalFormat df = new DecimalFormat("0.0");

            if (spacing > 0) {
                rangeValue = "+" + df.format(spacing);
            } else {
                rangeValue = "" + df.format(spacing);
            }
        }
        normalRange.setText(rangeValue);

        //图表数据信息
        //最大值与最小值差的三分之一
        try {
            // For readings 60, 63 and 66, SPACING is (66 - 60) / 3 = 2. A constant series would
            // give 0, so it becomes 1 to keep a non-zero chart range. A null list throws
            // NullPointerException and an empty one throws NoSuchElementException. Both are only
            // logged, and SPACING keeps its previous value.
            SPACING = (Collections.max(item.valueList) - Collections.min(item.valueList)) / 3;
            //异常
            if (SPACING == 0) {
                SPACING = 1;
            }
        } catch (Exception e) {
            String errorMsg = "unknow";
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                errorMsg = e.getMessage();
            }
            ALog.e(TAG, "SPACING :" + errorMsg);
        }

        List<AbsPartsChartView.ChartItem> chartList = makeData(chart, item.valueList);
        //没有更多的数据
        if (chartList == null || chartList.isEmpty()) {
            panelText.setVisibility(View.VISIBLE);
            chart.setDatas(new ArrayList<AbsPartsChartView.ChartItem>());
        } else {
            //有数据的情况下
            panelText.setVisibility(View.INVISIBLE);

            chart.setDatas(chartList);
            if (chartList.size() != 0) {
                // Continuing the 60..66 example, max is 6 + 2 * 2 = 10 and the plotted values are
                // 2, 5 and 8. This leaves a SPACING margin both below the lowest point and above
                // the highest.
                chart.setMax((Collections.max(item.valueList) - Collections.min(item.valueList) + 2 * SPACING));
            }
        }
    }

    /**
     * Written by bindView and read by makeData, so it must be set before makeData runs.
     */
    private float SPACING = 0;

    public static final String TBSKey = "uiaction";
    public static final String TBSEvent = "my_health";

    /**
     * Each value is shifted so that (minimum - SPACING) maps to zero, which makes every plotted
     * value at least SPACING. A null list gives null, and an empty list gives an empty result.
     */
    private List<AbsPartsChartView.ChartItem> makeData(SmoothCurveChartView chart, List<Float> data) {
        if (data == null) {
            return null;
        }

        List<AbsPartsChartView.ChartItem> chartList = new ArrayList<AbsPartsChartView.ChartItem>();
        for (int i = 0; i < data.size(); i++) {
            AbsPartsChartView.ChartItem mData = new AbsPartsChartView.ChartItem();
            mData.value = data.get(i) - (Collections.min(data) - SPACING);
            chartList.add(mData);
        }
        return chartList;
    }

}
