/*
 * Binds one HealthSpec2 to a row showing a bar chart, with separate labels, colors, value formats
 * and no-data handling for the entries named "步数" and "跑步". bindView sets texts, colors and a
 * click listener by name, then formats the last value or shows a no-data layout. It then turns
 * valueList into bars with makeData and sets the chart maximum by key. makeData also counts
 * goal-reaching step days into mDone, which is displayed afterwards, so makeData must run first.
 * STEPGOAL, STEPMAX, RUNDISTANCE and mDone are holder fields, so their values carry over to the
 * next item bound to the same holder.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.HealthStepNumbChartView;
import com.aliyun.alink.page.health.view.charts.HistogramChartView;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppResources;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.RunClickListener;
import unnamed.StepClickListener;

/**
 * 体征数据的柱状图表显示
 */
public class HealthDataChartHolder extends BaseViewHolder<HealthSpec2> {

    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";

    public Context mContext;
    /**
     * Step goal, starting at 10000. It is replaced by data.target whenever that target is nonzero;
     * a zero target keeps the goal last set.
     */
    public double STEPGOAL = 10000;
    /**
     * Chart maximum for steps, overwritten with the AppUtils.formatMaxValue result whenever a
     * non-empty step list is bound.
     */
    public int STEPMAX = 15000;
    /**
     * Number of step bars at or above STEPGOAL, reset and counted again by makeData for every
     * bound list.
     */
    public int mDone;

    /**
     * Running chart maximum. It only ever increases, being raised past the largest runStep value
     * seen.
     */
    public int RUNDISTANCE = 5;


    /**
     * 显示指标数值的边框panel
     */
    @InjectView("linearlayout_listitem_health_valuecontainer")
    LinearLayout valueContainer;
    /**
     * 显示指标正常范围的边框panel
     */
    @InjectView("linearlayout_listitem_health_standardcontainer")
    LinearLayout standardContainer;
    /**
     * 指标名
     */
    @InjectView("textview_listitem_health_title")
    TextView title;
    /**
     * 指标值
     */
    @InjectView("textview_listitem_health_value")
    TextView value;
    /**
     * 指标的说明
     */
    @InjectView("textview_listitem_health_tip")
    TextView tip;
    /**
     * 指标的单位
     */
    @InjectView("textview_listitem_health_unit")
    TextView unit;
    /**
     * 数据正常范围显示
     */
    @InjectView("textview_listitem_health_normal_range")
    TextView normalRange;

    /**
     * 显示数据的panel
     */
    @InjectView("circleview_listitem_health_data_panel")
    HealthStepNumbChartView panel;
    @InjectView("tv_listitem_health_data_panel_text")
    TextView panelText;


    /**
     * 无数据时的购买界面
     */
    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout noDataBuy;
    /**
     * 没有数据的文字提醒
     */
    @InjectView("textview_listitem_health_nodatanotice")
    TextView noDataNotice;
    /**
     * 无数据时的提醒
     */
    @InjectView("textview_listitem_health_nodatabuy")
    TextView noDataTip;

    public HealthDataChartHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // 10dp is converted to pixels and used as the chart's left and right inner padding.
        float innerPadding = DensityUtils.dp2px(itemView.getContext(), 10f);
        panel.setInnerPadding(innerPadding, 0, innerPadding, 0); // 设置圆的内边距
        panelText.setTextColor(Color.LTGRAY); // 设置默认文字颜色
        panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18); // 设置默认文字大小
    }

    @Override
    public void bindView(HealthSpec2 data) {
        title.setText(data.name);
        unit.setText(data.unit);
        if ("步数".equals(data.name)) {
            if (data.target != 0f) {
                STEPGOAL = data.target; // 更新数据
            }
            tip.setText("七日达标");
            unit.setText("今日(步)");
            panel.setColors(Color.parseColor("#4cf5a623"), Color.parseColor("#f5a623"));
            getRootView().setOnClickListener(new StepClickListener(this));
        } else if ("跑步".equals(data.name)) {
            normalRange.setText(data.standard);
            tip.setText("热量(大卡)");
            unit.setText("上次(公里)");
            panel.setColors(Color.parseColor("#f9342f"), Color.parseColor("#f9342f"));
            getRootView().setOnClickListener(new RunClickListener(this));
        }
        // A null or empty valueList selects a no-data layout; names other than the two handled
        // here get no layout change in this branch.
        if (data.valueList == null || data.valueList.size() == 0) {
            if ("跑步".equals(data.name)) {
                valueContainer.setVisibility(View.GONE);
                standardContainer.setVisibility(View.GONE);
                noDataBuy.setVisibility(View.VISIBLE);
                noDataNotice.setText("无数据");
                noDataTip.setText("立即开始跑步");
                Drawable rightDrawable = mContext.getResources().getDrawable(AppResources.drawable.health_nodata_arrow);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable
                        .getMinimumHeight());
                noDataTip.setCompoundDrawables(null, null, rightDrawable, null);
                noDataTip.setVisibility(View.VISIBLE);
            }
            if ("步数".equals(data.name)) {
                if (data.hasDevice) {
                    valueContainer.setVisibility(View.VISIBLE);
                    standardContainer.setVisibility(View.VISIBLE);
                    noDataBuy.setVisibility(View.GONE);
                    value.setText("--");
                    normalRange.setText("--");
                } else {
                    valueContainer.setVisibility(View.GONE);
                    standardContainer.setVisibility(View.GONE);
                    noDataBuy.setVisibility(View.VISIBLE);
                    panelText.setVisibility(View.VISIBLE);
                    // Setting valueList to null on the model makes makeData return null below, so
                    // the chart is reset to empty even when the list was empty rather than null.
                    data.valueList = null;
                    noDataNotice.setText("手机不支持计步");
                    noDataTip.setVisibility(View.GONE);
                }
            }
        } else {
            // Only the last value is shown. Steps round to the nearest whole number, so 8432.6
            // becomes 8433; running keeps two decimals, so 3.456 becomes 3.46. Negative values
            // show "--".
            float tmp = data.valueList.get(data.valueList.size() - 1).floatValue();
            String valueText;
            if ("步数".equals(data.name)) {
                valueText = tmp < 0f ? "--" : String.valueOf((int) (tmp + 0.5f));
            } else if ("跑步".equals(data.name)) {
                DecimalFormat df = new DecimalFormat("0.00");
                valueText = tmp < 0d ? "--" : df.format(tmp);
            } else {
                valueText = "--";
            }
            value.setText(valueText + "");
        }
        // normalRange is always set here, replacing the text set earlier for running; the step
        // chart below may still replace it with mDone.
        String normal = TextUtils.isEmpty(data.standard) ? "--" : data.standard;
        normalRange.setText(normal);

        List<AbsPartsChartView.Bar> panelData = makeData(panel, data.valueList, data.key);
        if (panelData == null) {
            // no data
            panelText.setVisibility(View.VISIBLE);
            panel.setMax(0f); // reset max
            panel.setDatas(new ArrayList<AbsPartsChartView.Bar>());
        } else {
            panelText.setVisibility(View.INVISIBLE);
            panel.setDatas(panelData);
            if ("steps".equals(data.key)) {
                if (data.valueList != null && !data.valueList.isEmpty()) {
                    // The maximum is computed from the goal and the largest step value, each
                    // rounded to a whole number: a goal of 10000 and a peak of 12345.6 become
                    // formatMaxValue(10000, 12346).
                    int max = AppUtils.formatMaxValue((int) (STEPGOAL + 0.5),
                            (int) (Collections.max(data.valueList).floatValue() + 0.5));
                    STEPMAX = max;
                    panel.setMax(STEPMAX);
                    panel.setTarget((float) STEPGOAL); // 设置目标值
                    // Shows the count of goal-reaching days that makeData computed during this
                    // bind.
                    normalRange.setText("" + mDone);
                }
            } else if ("calorie".equals(data.key)) {
                // Calorie bars scale to the largest value, so the tallest bar fills the chart; an
                // empty list gets 0.
                panel.setMax(data.valueList.isEmpty() ? 0f : Collections.max(data.valueList).floatValue());
            } else if ("distance".equals(data.key)) {
                // Distance charts use the shared walkGoal from HealthHomePageActivity as their top
                // value.
                panel.setMax(HealthHomePageActivity.walkGoal);
            } else if ("runStep".equals(data.key)) {
                if (data.valueList != null) {
                    for (Float aFloat : data.valueList) {
                        // Each value above the current maximum lifts it to that value's whole part
                        // plus one. Starting at 5, the values 3.2 and 7.8 give 8, and that 8 stays
                        // for later binds.
                        if (aFloat > RUNDISTANCE) {
                            RUNDISTANCE = (int) (aFloat.floatValue()) + 1;
                        }
                    }
                    panel.setMax(RUNDISTANCE);
                }
            }

        }
    }

    /**
     * Returns null for a null list, which bindView treats as no data; an empty list returns an
     * empty bar list instead.
     */
    private List<AbsPartsChartView.Bar> makeData(HistogramChartView panel, List<Float> datas, String key) {
        if (datas == null) {
            return null;
        }
        List<AbsPartsChartView.Bar> ret = new ArrayList<>();
        mDone = 0;
        for (int i = 0; i < datas.size(); i++) {
            AbsPartsChartView.Bar bar = new AbsPartsChartView.Bar();
            bar.height = datas.get(i).floatValue();
            if ("steps".equals(key)) {
                // Nonzero step counts under 100 are raised to 100, so 37 becomes 100 while 0 stays
                // 0; the goal check below uses the raised height.
                if (bar.height > 0 && bar.height < 100) {
                    bar.height = 100;
                }
                // With a goal of 10000, a bar of 9999 is not reached, while 10000 is reached and
                // counted in mDone.
                if (bar.height < STEPGOAL) {
                    bar.reached = false;
                } else {
                    bar.reached = true;
                    mDone++;
                }
            } else if ("calorie".equals(key)) {
                bar.reached = true;
            } else if ("distance".equals(key)) {
                // Distance bars count as reached at or above walkGoal. Bars for other keys, such
                // as runStep, keep whatever reached value a new Bar starts with.
                if (bar.height < HealthHomePageActivity.walkGoal) {
                    bar.reached = false;
                } else {
                    bar.reached = true;
                }
            }
            ret.add(bar);
        }
        return ret;
    }


}
