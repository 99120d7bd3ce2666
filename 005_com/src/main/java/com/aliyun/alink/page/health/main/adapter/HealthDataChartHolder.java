/*
 * Binds a HealthSpec2 to a list row that has a headline value, a histogram panel and a no-data
 * prompt. The spec's name chooses the step or running styling and the click action, which logs a
 * UT event, marks the home page for refresh and opens the matching activity. The spec's key
 * chooses how makeData highlights bars and which chart maximum is set. STEPGOAL, STEPMAX,
 * RUNDISTANCE and mDone are instance fields, so a holder keeps their values when it is bound to
 * another spec.
 */
package com.aliyun.alink.page.health.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.models.HealthSpec2;
import com.aliyun.alink.page.health.run.RunLoseWeightActivity;
import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView.ChartItem;
import com.aliyun.alink.page.health.view.charts.HealthStepNumbChartView;
import com.aliyun.alink.page.health.view.charts.HistogramChartView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.R;
import unnamed.AppUtils;
import unnamed.DensityUtils;

public class HealthDataChartHolder extends BaseViewHolder<HealthSpec2> {
	@InjectView("textview_listitem_health_title") TextView title;
	@InjectView("textview_listitem_health_unit") TextView unit;
	@InjectView("textview_listitem_health_value") TextView value;
	@InjectView("linearlayout_listitem_health_valuecontainer") LinearLayout valueContainer;
	@InjectView("linearlayout_listitem_health_nodatabuy") LinearLayout noDataBuy;
	@InjectView("textview_listitem_health_nodatabuy") TextView noDataTip;
	@InjectView("textview_listitem_health_nodatanotice") TextView noDataNotice;
	@InjectView("circleview_listitem_health_data_panel") HealthStepNumbChartView panel;
	@InjectView("tv_listitem_health_data_panel_text") TextView panelText;
	@InjectView("iv_listitem_health_device_icon") ImageView ivDeviceIcon;

    /**
     * STEPGOAL starts at 10000 and is replaced by spec.target whenever that is non-zero. makeData
     * reads it, so it must be updated before makeData is called.
     */
    public int STEPMAX = 15000;
    public double STEPGOAL = 10000;
    
    /**
     * Raised in bindView past the largest run value and never lowered in this class, so a rebound
     * holder keeps the larger maximum.
     */
    public int RUNDISTANCE = 5;
    
    private Context mContext;
    
    public static final String TBSEvent = "my_health";
    public static final String TBSKey = "uiaction";
    /**
     * Reset and recounted by every makeData call: the number of step bars at or above STEPGOAL.
     */
    public int mDone;
    
	public HealthDataChartHolder(View paramView, Context paramContext) {
		super(paramView);
	    mContext = paramContext;
		// Adds 10 dp of horizontal padding inside the chart.
		float paddingH = DensityUtils.dp2px(paramView.getContext(), 10.0f);
		panel.setInnerPadding(paddingH, 0, paddingH, 0);
		
		panelText.setTextColor(0xFFCCCCCC);
		panelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	}

	@Override
	public void bindView(HealthSpec2 spec) {
		title.setText(spec.name);
		unit.setText(spec.unit);
		if ("步数".equals(spec.name)) {
            // A target of 0 keeps the previous STEPGOAL.
            if(spec.target != 0){
    			STEPGOAL = spec.target;
            }
            
			unit.setText("今日(步)");
			panel.setColors(Color.parseColor("#FFF9CA7B"), Color.parseColor("#f5a623"));
			// Setting the listener on each bind replaces the one from an earlier bind. Names other
			// than steps and running leave the root's existing listener in place.
			getRootView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					UTHitBuilders.UTCustomHitBuilder build = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
					build.setProperty(TBSKey, "my_health_walk");
					UTAnalytics.getInstance().getDefaultTracker().send(build.build());
					HealthHomePageActivity.needRefresh(true); 
					Intent localIntent = new Intent(
							HealthDataChartHolder.this.mContext,
							WalkRecordActivity.class);
					HealthDataChartHolder.this.mContext.startActivity(localIntent);
					
				}
			});
		} else if ("跑步".equals(spec.name)) {
			unit.setText("上次(公里)");
			panel.setColors(Color.parseColor("#f9342f"), Color.parseColor("#f9342f"));
			getRootView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					UTHitBuilders.UTCustomHitBuilder build = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
					build.setProperty(TBSKey, "my_health_run");
					UTAnalytics.getInstance().getDefaultTracker().send(build.build());
					HealthHomePageActivity.needRefresh(true); 
					Intent localIntent = new Intent(
							HealthDataChartHolder.this.mContext,
							RunLoseWeightActivity.class);
					HealthDataChartHolder.this.mContext.startActivity(localIntent);
					
				}
			});
		} 

		if (spec.valueList != null && spec.valueList.size() != 0) { 
			valueContainer.setVisibility(View.VISIBLE);
			noDataBuy.setVisibility(View.GONE);
			// The last element is the newest value and is shown as the headline.
			int datePosition = spec.valueList.size() - 1;
			float newValue = spec.valueList.get(datePosition);
			String newValueString = "--";
			if ("步数".equals(spec.name)) {
				// Steps are rounded half up, so 1234.6 shows 1235, and negative values show "--".
				// Running uses one decimal, so 3.46 shows "3.5".
				newValueString = newValue < 0 ? "--"
						: String.valueOf((int) (newValue + 0.5f)); 
			} else if ("跑步".equals(spec.name)) {
				DecimalFormat df = new DecimalFormat("0.0");
				newValueString = newValue < 0 ? "--" : df
						.format(newValue);
			} else  {
				newValueString = "--";
			}
			value.setText("" + newValueString);
		} else {
            if ("跑步".equals(spec.name)) {
                valueContainer.setVisibility(View.GONE);
                noDataBuy.setVisibility(View.VISIBLE);
                noDataNotice.setVisibility(View.GONE);
                ivDeviceIcon.setVisibility(View.VISIBLE);
                ivDeviceIcon.setImageResource(R.drawable.health_treadmill_running);
                noDataTip.setText("立即开始跑步");
                noDataTip.setVisibility(View.VISIBLE);
            }
			if ("步数".equals(spec.name)) { 
				if(spec.hasDevice){ 
					valueContainer.setVisibility(View.VISIBLE);
					noDataBuy.setVisibility(View.GONE);
					value.setText("--");
				} else { 
					ivDeviceIcon.setVisibility(View.GONE);
					valueContainer.setVisibility(View.GONE);
					noDataBuy.setVisibility(View.VISIBLE);
					panelText.setVisibility(View.VISIBLE);
					// Nulling the list on the spec makes makeData return null below, which gives
					// an empty chart with the placeholder text.
					spec.valueList = null; 
					noDataNotice.setText("手机不支持计步");
					noDataNotice.setVisibility(View.VISIBLE);
					noDataTip.setVisibility(View.GONE);
				}
			}
		}

		List<ChartItem> listData = makeData(panel, spec.valueList, spec.key);
		// With no list, the chart is cleared, its maximum is set to 0 and the placeholder text is
		// shown.
		if (listData == null) {
			panelText.setVisibility(View.VISIBLE);
			panel.setMax(0);
			panel.setDatas(new ArrayList<ChartItem>());
		} else {
			panelText.setVisibility(View.INVISIBLE);
			panel.setDatas(listData);
			if ("steps".equals(spec.key)) {  
				if(spec.valueList != null && !spec.valueList.isEmpty()){ 
	                // Computed from STEPGOAL and the largest daily value, each rounded to an int.
	                STEPMAX = AppUtils.formatMaxValue((int)(STEPGOAL + 0.5), (int)(Collections.max(spec.valueList) + 0.5));
					panel.setMax(STEPMAX);
				}
			} else if ("calorie".equals(spec.key)) {
				// An empty valueList skips the headline block but still reaches this line through
				// makeData; it gets a maximum of 0, as Collections.max throws on an empty list.
				panel.setMax(spec.valueList.isEmpty() ? 0f : Collections.max(spec.valueList));
			} else if ("distance".equals(spec.key)) {
				// Uses the home page's walkGoal as the distance maximum.
				panel.setMax(HealthHomePageActivity.walkGoal);
			} else if("runStep".equals(spec.key) && spec.valueList != null) { 
				// Raises the maximum to one more than the integer part of any larger value; with
				// 3.2 and 7.8 and a starting value of 5 it becomes 8.
				for (float j : spec.valueList) {
					if (j > RUNDISTANCE) {
						RUNDISTANCE = (int) j + 1;
					}
				}
				panel.setMax(RUNDISTANCE);
			}
		}
	}

	/**
	 * Builds one ChartItem per value, in list order, or returns null for a null list.
	 */
	private List<ChartItem> makeData(HistogramChartView view2,
			List<Float> valuelist, String key) {
		List<ChartItem> list = null;
		if (valuelist == null) {
			list = null;
		} else {
			list = new ArrayList<ChartItem>();
			mDone = 0;
			for (int i = 0; i < valuelist.size(); i++) {
				ChartItem bl = new ChartItem();
				bl.value = valuelist.get(i);

				if ("steps".equals(key)) {
					// Step values between 0 and 100 are raised to 100, so 50 draws as 100. A value
					// at or above STEPGOAL is highlighted and counted in mDone.
					if (bl.value > 0 && bl.value < 100) {
						bl.value = 100;
					}
					if (bl.value < STEPGOAL) {
						bl.highlighted = false;
					} else {
						bl.highlighted = true;
						mDone++;
					}
				} else if ("calorie".equals(key)) {
					// Every calorie bar is highlighted, and a distance bar is highlighted when it
					// reaches walkGoal. Other keys leave highlighted at ChartItem's default.
					bl.highlighted = true;
				} else if ("distance".equals(key)) {
					if (bl.value < HealthHomePageActivity.walkGoal) {
						bl.highlighted = false;
					} else {
						bl.highlighted = true;
					}
				}

				list.add(bl);
			}
		}
		return list;
	}
}
