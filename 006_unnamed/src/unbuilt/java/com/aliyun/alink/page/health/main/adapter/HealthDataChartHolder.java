/*
 * Binds a HealthSpec2 item to a bar-chart card, with separate handling for steps ("步数") and
 * running ("跑步"). bindView sets the labels and the click listener by item name, shows either the
 * latest value or a no-data hint, then builds bars through makeData and picks the chart maximum by
 * item key ("steps", "calorie", "distance", "runStep"). The holder's mutable fields STEPGOAL,
 * STEPMAX, RUNDISTANCE and mDone survive between binds. A later step item with target 0 therefore
 * keeps the earlier goal, and RUNDISTANCE only grows.
 */
package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import unnamed.WalkRecordClickListener;
import unnamed.RunRecordClickListener;
import unnamed.HealthUtils;
import unnamed.DensityUtils;

/**
 * 直方图
 */
public class HealthDataChartHolder extends BaseViewHolder<HealthSpec2> {

    @InjectView("textview_listitem_health_title")
    TextView title;
    @InjectView("textview_listitem_health_value")
    TextView value;
    @InjectView("textview_listitem_health_unit")
    TextView unit;
    @InjectView("circleview_listitem_health_data_panel")
    HealthStepNumbChartView panel;
    @InjectView("tv_listitem_health_data_panel_text")
    TextView panelText;
    @InjectView("linearlayout_listitem_health_valuecontainer")
    LinearLayout valueContainer;
    @InjectView("linearlayout_listitem_health_nodatabuy")
    LinearLayout noDataBuy; //无数据时的购买提示
    @InjectView("textview_listitem_health_nodatanotice")
    TextView noDataNotice; //无数据时的购买提示
    @InjectView("textview_listitem_health_nodatabuy")
    TextView noDataTip;   //无数据时的购买提示
    @InjectView("iv_listitem_health_device_icon")
    ImageView ivDeviceIcon;
    public Context mContext;

    /**
     * STEPMAX is recomputed on each steps bind that has data. STEPGOAL starts at 10000 and is
     * replaced by any nonzero item target. RUNDISTANCE starts at 5 kilometres and is raised by run
     * values.
     */
    public int STEPMAX = 15000;
    public double STEPGOAL  = 10000;
    public int RUNDISTANCE = 5;
    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";

    public HealthDataChartHolder(View itemView, Context co) {
        super(itemView);
        mContext = co;
        // Converts 10dp to pixels for the chart's left and right inner padding.
        float padding = DensityUtils.dp2px(itemView.getContext(), 10);
        panel.setInnerPadding(padding, 0, padding, 0);
        panelText.setTextColor(0xffcccccc);
        panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    }

    @Override
    public void bindView(HealthSpec2 item) {
        title.setText(item.name);
        unit.setText(item.unit);

        if("步数".equals(item.name)){
            // A target of 0 keeps the goal already held by this holder, which is 10000 unless an
            // earlier bind changed it.
            if (item.target != 0) {
                STEPGOAL = item.target;
            }
            unit.setText("今日(步)");

            panel.setColors(Color.parseColor("#FFF9CA7B"), Color.parseColor("#f5a623"));

            // 点击事件
            getRootView().setOnClickListener(new WalkRecordClickListener(this));
        }else if("跑步".equals(item.name)){

            unit.setText("上次(公里)");

        panel.setColors(Color.parseColor("#f9342f"), Color.parseColor("#f9342f"));

            // 点击事件
            getRootView().setOnClickListener(new RunRecordClickListener(this));
        }
        // Only the running and steps names get a no-data layout here. For other names the
        // visibilities are left as a previous bind set them.
        if (item.valueList == null || item.valueList.size() == 0) {
            if ("跑步".equals(item.name)) {
                valueContainer.setVisibility(View.GONE);
                noDataBuy.setVisibility(View.VISIBLE);
                noDataNotice.setVisibility(View.GONE);
                ivDeviceIcon.setVisibility(View.VISIBLE);
                ivDeviceIcon.setImageResource(AppResources.drawable.watch);
                noDataTip.setText("立即开始跑步");
                noDataTip.setVisibility(View.VISIBLE);
            }
            if ("步数".equals(item.name)) {
                if (item.hasDevice) {
                    valueContainer.setVisibility(View.VISIBLE);
                    noDataBuy.setVisibility(View.GONE);
                    value.setText("--");
                } else {
                    ivDeviceIcon.setVisibility(View.GONE);
                    valueContainer.setVisibility(View.GONE);
                    noDataBuy.setVisibility(View.VISIBLE);
                    panelText.setVisibility(View.VISIBLE);
                    // Clearing the list changes the shared item itself, so makeData below returns
                    // null and the placeholder text shows. Any later bind of the same item also
                    // sees no data.
                    item.valueList = null;
                    noDataNotice.setText("手机不支持计步");
                    noDataNotice.setVisibility(View.VISIBLE);
                    noDataTip.setVisibility(View.GONE);
                }
            }
        } else {

            valueContainer.setVisibility(View.VISIBLE);
            noDataBuy.setVisibility(View.GONE);

            // The last list entry is the latest reading, and a negative value means it is missing.
            // Steps are rounded half up, so 5234.6 becomes 5235. Running distance keeps one
            // decimal, so 3.46 becomes "3.5".
            float rawValue = item.valueList.get(item.valueList.size() - 1);
            String valueStr = null;
            if ("步数".equals(item.name)) {
                valueStr =  rawValue < 0 ? "--" : (int)(rawValue+0.5f)+"";
            } else if ("跑步".equals(item.name)) {
                DecimalFormat fnum = new DecimalFormat("0.0");
                valueStr =  rawValue < 0 ? "--" : fnum.format(rawValue);
            } else {
                valueStr = "--";
            }

            value.setText(valueStr + "");
        }

        List<AbsPartsChartView.ChartItem> datas = makeData(panel, item.valueList,item.key);
        // Only a null list takes the placeholder path with a zero maximum. An empty list yields an
        // empty bar list and takes the else branch, where "steps" sets no maximum and "calorie"
        // sets 0.
        if (datas == null) {
            panelText.setVisibility(View.VISIBLE);
            panel.setMax(0);
            panel.setDatas(new ArrayList<AbsPartsChartView.ChartItem>());
        } else {
            panelText.setVisibility(View.INVISIBLE);
            panel.setDatas(datas);
            if("steps".equals(item.key) ) {
                if (item.valueList != null && !item.valueList.isEmpty()) {
                    // The scale comes from HealthUtils.formatMaxValue, applied to the goal and the
                    // highest day, both rounded to whole steps.
                    STEPMAX = HealthUtils.formatMaxValue(((int)(STEPGOAL+0.5)), ((int) (Collections.max(item.valueList) + 0.5)));
                    panel.setMax(STEPMAX);
                }

            } else if("calorie".equals(item.key)){
                // Calorie bars are scaled to their own peak value; an empty list gets 0.
                panel.setMax(item.valueList.isEmpty() ? 0 : Collections.max(item.valueList));

            } else if("distance".equals(item.key)){
               // Distance bars are scaled to the static walk goal in HealthHomePageActivity, the
               // same value that makeData compares against for highlighting.
               panel.setMax(HealthHomePageActivity.walkGoal);
            }else if("runStep".equals(item.key) && item.valueList != null){
                // Any value above the current scale lifts it to that value's whole part plus one.
                // For example, runs of 3.2 and 7.6 with a scale of 5 give a scale of 8, and this
                // larger scale stays for later binds.
                for (float value : item.valueList) {
                    if (value > RUNDISTANCE) {
                        RUNDISTANCE = (int) value + 1;
                    }
                }
                panel.setMax(RUNDISTANCE);
            }
        }
    }

    /**
     * mDone counts the step bars at or above STEPGOAL in the latest makeData call, and it is reset
     * only when the list is not null.
     */
    public int mDone;
    private List<AbsPartsChartView.ChartItem> makeData(HistogramChartView chart, List<Float> datas, String key) {
        if (datas == null) {
            return null;
        } else {
            List<AbsPartsChartView.ChartItem> list = new ArrayList<AbsPartsChartView.ChartItem>();
            mDone = 0;
            for (int i = 0; i < datas.size(); i++) {
                AbsPartsChartView.ChartItem item = new AbsPartsChartView.ChartItem();
                item.value = datas.get(i);
                if("steps".equals(key) ) {
                    // Step counts above 0 and below 100 are drawn as 100, so 37 steps shows a bar
                    // of height 100, while 0 and negative values stay as they are. The goal
                    // comparison that follows uses the adjusted value.
                    if (item.value > 0 && item.value < 100) {
                        item.value = 100;
                    }
                    if (item.value < STEPGOAL) {
                        item.highlighted = false;
                    } else {
                        item.highlighted = true;
                        mDone++;
                    }
                } else if("calorie".equals(key)){
                    // Every calorie bar is highlighted. Keys such as "runStep" leave the highlight
                    // at its default.
                    item.highlighted = true;

                } else if("distance".equals(key)){
                    if (item.value < HealthHomePageActivity.walkGoal) {
                        item.highlighted = false;
                    } else {
                        item.highlighted = true;
                    }
                }
                list.add(item);
            }
            return list;
        }
    }

}
