/*
 * Drives a step-count screen with three areas: a progress circle for today's steps, a seven-day
 * bar chart, and a history summary. onCreate binds the layout, configures the views, attaches a
 * WalkRecordPresenter, fills every panel with placeholders and asks the presenter to load data.
 * Loaded results arrive through the IWalkRecordView methods, which fill each panel and bracket the
 * load with refereshing and refereshComplete. Swipe-to-refresh is enabled only while the scroll
 * view is at the top and isRefreshing is false. mAnimatorTime is shared: the top-panel timing sets
 * it and the chart animation reuses it.
 */
package com.aliyun.alink.page.health.services.walk;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.services.iviews.IWalkRecordView;
import com.aliyun.alink.page.health.view.MyScrollView;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;
import com.aliyun.alink.page.health.view.charts.HealthWalkPanelChartView;
import com.aliyun.alink.page.health.view.circles.HealthServiceCircleView;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.ResourceIds;
import unnamed.StepCounterFacade;
import unnamed.WalkRecordPresenter;

public class WalkRecordActivity extends AAHActivity<WalkRecordPresenter> implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, IWalkRecordView {
	@InjectView("imageview_topbar_health_back")
	private View mBackView;
	@InjectView("textview_atopbar_title")
	private TextView mTitleTextView;
	@InjectView("textview_atopbar_second_title")
	private TextView mSyncInfoTextView;
	@InjectView("histogram_health_walk_chart")
	private HealthWalkPanelChartView mWalkPanelChartView;
	@InjectView("circle_health_service_top")
	private HealthServiceCircleView mDataPanelCircleView;

	@InjectView("textview_health_label_item2")
	private TextView mTargetLabelText;

	// 大圆圈下侧步数数据
	@InjectView("textview_health_service_top_center_text1")
	private TextView mTopPanelText1;
	@InjectView("textview_health_service_top_center_text2")
	private TextView mTopPanelText2;
	@InjectView("textview_health_service_top_center_text3")
	private TextView mTopPanelText3;

	// 圆圈下侧消耗卡路里和目标距离数据
	@InjectView("textview_health_first_item1")
	private TextView mLoseCalorieText;
	@InjectView("textview_health_first_item2")
	private TextView mTargetDistanceText;
	@InjectView("textview_health_label_item3")
	private TextView mTodayWalkKmLabelText;
	@InjectView("textview_health_first_item3")
	private TextView mTodayWalkKmText;

	// 达标次数
	@InjectView("textview_health_walk_reach_standard")
	private TextView mReachStandardCountText;
	// 每周平均步数
	@InjectView("textview_health_averate_every_week")
	private TextView mWeekAverageStepsText;

	@InjectView("linearlayout_health_walk_service_refresh_hint")
	private View mRefreshContainer;
	@InjectView("linearlayout_health_running_history")
	private View mHistoryLayout;
	@InjectView("scrollview_container")
	private MyScrollView mScrollView;

	// 总步数
	@InjectView("textview_health_history_total_count")
	private TextView mHistoryTotalStepText;
	@InjectView("textview_health_history_record_unit")
	private TextView mHistoryTotalUnitText;
	/**
	 * These three are not injected but looked up inside mHistoryLayout in initPageView, because
	 * their ids are the same ones injected above for the top panel; scoping the search to the
	 * history subtree picks the second copy.
	 */
	private TextView mHistoryLoseCalorieTextView;// 消耗卡路里
	private TextView mHistoryDurationTextView;//步行时长
	private TextView mHistoryCompareTextView;// 步数比较

	@InjectView("textview_step_record_empty")
	private TextView mTvRecordEmpty;

	@InjectView("referesh_health_walk_service_swipe")
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Set true in refereshing and false in refereshComplete; scrollStop and refereshComplete read
	 * it to decide whether the swipe gesture may be enabled.
	 */
	private boolean isRefreshing;

	/**
	 * Animation length in milliseconds. calculateAnimatorTime recomputes it from goal and current
	 * steps, and both animations keep it at 600 or more.
	 */
	private int mAnimatorTime = 1000;

	private StepCounterFacade mStepCounterManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		setContentView(ResourceIds.layout.activity_health_walk_record);
		super.onCreate(savedInstanceState);

		// initPageView must run before setup, because setup colours the history text views that
		// only initPageView assigns; swapping them would throw a NullPointerException.
		initPageView();
		initListener();
		setup();

		// The base class may already have built the presenter; one is created here only when it
		// has not.
		if (mPresenter == null) {
			mPresenter = new WalkRecordPresenter();
		}
		mPresenter.attach(this);
		mPresenter.setContext(this);

		// The loading animation runs until refereshComplete stops it.
		mDataPanelCircleView.startLoadingAnimation();
		// Shows zeros and a grey placeholder chart in all three panels until real data replaces
		// them.
		renderEmptyLayout(true, true, true);
		mPresenter.loadData();
		// Created after loadData is requested; onRefresh uses it, and a refresh can only come
		// after onCreate has finished.
		mStepCounterManager = new StepCounterFacade();
	}

	private void setup() {
		mTitleTextView.setText("步数");
		// Sync label shows month/day and 24-hour time of the moment the page opens;
		// refereshComplete rewrites it in the same format.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
		mSyncInfoTextView.setText(getString(ResourceIds.string.health_sync_text, simpleDateFormat.format(new Date())));
		mTodayWalkKmLabelText.setText(ResourceIds.string.health_unit_km);
		mTargetLabelText.setText(ResourceIds.string.health_target_dis_text);

		int textColor = getResources().getColor(ResourceIds.color.color_00C7B2);
		//给大圆圈下侧数据设置字体颜色
		mLoseCalorieText.setTextColor(textColor);
		mTargetDistanceText.setTextColor(textColor);
		mTodayWalkKmText.setTextColor(textColor);

		//给大圆圈上的文字赋值
		mTopPanelText1.setText(ResourceIds.string.health_today_step_label);
		mTopPanelText2.setText("0");
		mTopPanelText3.setText(ResourceIds.string.health_step_unit);

		// A target percent of 0 leaves the progress arc empty; stepAnimation later sets it to
		// current/goal.
		mDataPanelCircleView.setAnimatePercent(1);
		mDataPanelCircleView.setTargetPercent(0);
		int circleBarColor = getResources().getColor(ResourceIds.color.turquoise);
		mDataPanelCircleView.getCirclePaint().setColor(circleBarColor);
		int outterBarColor = getResources().getColor(ResourceIds.color.color_EAEAEA);
		mDataPanelCircleView.getOutterPaint().setColor(outterBarColor);
		mDataPanelCircleView.getOutterPaint().setStrokeWidth(DensityUtils.dp2px(this, 7));
		mDataPanelCircleView.getCirclePaint().setStrokeWidth(DensityUtils.dp2px(this, 7));

		//设置历史数据颜色
		mHistoryCompareTextView.setTextColor(textColor);
		mHistoryDurationTextView.setTextColor(textColor);
		mHistoryLoseCalorieTextView.setTextColor(textColor);

		mHistoryTotalUnitText.setText(ResourceIds.string.health_step_unit);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(ResourceIds.color.color_00c7b2));

		// Insets the chart 25dp on the left and 45dp on the right, with no vertical inset.
		mWalkPanelChartView.setInnerPadding(DensityUtils.dp2px(this, 25), 0, DensityUtils.dp2px(this, 45), 0);
	}


	/**
	 * 初始化监听器
	 */
	private void initListener() {
		mBackView.setOnClickListener(this);
		mSwipeRefreshLayout.setOnRefreshListener(this);

		mScrollView.setScrollListener(new MyScrollView.Scrollistener() {
			@Override
			public void scrollTop() {

			}

			@Override
			public void scrollBottom() {

			}

			@Override
			public void scrollStop() {
				// Enabling the swipe only at scroll position 0 keeps the pull gesture from
				// fighting normal scrolling, and never during a load so two loads cannot overlap.
				mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0 && !isRefreshing);
			}
		});
	}

	/**
	 * 初始化页面参数
	 */
	private void initPageView() {
		// The history block holds three item layouts: the first is left-aligned as is, and the
		// other two are also left-aligned with a 10dp left padding from setParams.
		LinearLayout linearlayout_health_item_layout1 = get(mHistoryLayout, ResourceIds.id.linearlayout_health_item_layout1);
		LinearLayout linearlayout_health_item_layout2 = get(mHistoryLayout, ResourceIds.id.linearlayout_health_item_layout2);
		LinearLayout linearlayout_health_item_layout3 = get(mHistoryLayout, ResourceIds.id.linearlayout_health_item_layout3);

		linearlayout_health_item_layout1.setGravity(Gravity.LEFT);
		setParams(linearlayout_health_item_layout2);
		setParams(linearlayout_health_item_layout3);
		mHistoryLoseCalorieTextView = get(mHistoryLayout, ResourceIds.id.textview_health_first_item1);
		mHistoryDurationTextView = get(mHistoryLayout, ResourceIds.id.textview_health_first_item2);
		mHistoryCompareTextView = get(mHistoryLayout, ResourceIds.id.textview_health_first_item3);
		mHistoryLoseCalorieTextView.setTextSize(18);
		mHistoryDurationTextView.setTextSize(18);
		mHistoryCompareTextView.setTextSize(18);

		// Relabels the second and third history items as duration and distance comparison, so the
		// same item layout serves the history data.
		TextView textview_health_label_item2 = get(mHistoryLayout, ResourceIds.id.textview_health_label_item2);
		TextView textview_health_label_item3 = get(mHistoryLayout, ResourceIds.id.textview_health_label_item3);
		textview_health_label_item2.setText(ResourceIds.string.health_hours_unit);
		textview_health_label_item3.setText(ResourceIds.string.health_distance_compare_label);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T get(View parents, int resId) {
		return (T) parents.findViewById(resId);
	}

	private void setParams(LinearLayout layout) {
		// Only the left padding is replaced; top, right and bottom keep their current values.
		int a = DensityUtils.dp2px(this, 10);
		layout.setGravity(Gravity.LEFT);
		layout.setPadding(a, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
	}

	/**
	 * @param showTopPanel    显示顶部
	 * @param showCenterPanel 显示中间
	 * @param showBottomPanel 显示底部
	 */
	private void renderEmptyLayout(boolean showTopPanel, boolean showCenterPanel, boolean showBottomPanel) {
		// Each flag resets one panel independently. The top panel gets zeros except the target
		// distance, which shows the placeholder 1000.
		if (showTopPanel) {
			mTopPanelText2.setText("0");
			mLoseCalorieText.setText("0");
			mTargetDistanceText.setText("1000");
			mTodayWalkKmText.setText("0");
		}

		if (showCenterPanel) {
			mReachStandardCountText.setText(getString(ResourceIds.string.health_step_reach_standard_text, "0"));
			// Hides the chart's goal and limit lines; renderingCenterPanel turns them back on with
			// real values.
			mWalkPanelChartView.switchLine(false, false);
			setDefaultWalkRecordChart();
			mWalkPanelChartView.postInvalidate();
			mTvRecordEmpty.setVisibility(View.VISIBLE);
		}

		if (showBottomPanel) {
			mHistoryTotalStepText.setText("0");
			mHistoryDurationTextView.setText("0");
			mHistoryLoseCalorieTextView.setText("0");
			mHistoryCompareTextView.setText("0圈");
		}
	}


	/**
	 * 默认显示柱状图
	 */
	private void setDefaultWalkRecordChart() {
		// Builds seven labels ending today: the first is a full month-and-day string, the rest are
		// just the day of the month. If today is day 10 of its month, the labels are the formatted
		// day 4, then 5 through 10. Calendar.add handles month rollover.
		Calendar calendar = Calendar.getInstance();
		String dateFormat = "MM月dd日";
		String[] chartDateArr = new String[7];
		calendar.add(Calendar.DAY_OF_YEAR, -6);
		for (int i = 0; i < chartDateArr.length; i++) {
			if (i == 0) {
				chartDateArr[i] = new SimpleDateFormat(dateFormat).format(calendar.getTime());
			} else {
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				chartDateArr[i] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			}
		}

		List<AbsPartsChartView.ChartItem> chartItemList = new ArrayList<AbsPartsChartView.ChartItem>();
		for (int i = 0; i < chartDateArr.length; i++) {
			AbsPartsChartView.ChartItem chartItem = new AbsPartsChartView.ChartItem();
			chartItem.highlighted = false;
			// Every placeholder bar gets the same value 5, so the empty chart shows a flat row of
			// bars.
			chartItem.value = 5;
			chartItemList.add(chartItem);
		}
		// Narrow grey bars mark the chart as a placeholder; renderingCenterPanel switches to 5dp
		// orange bars.
		mWalkPanelChartView.setRectWidth(2);
		mWalkPanelChartView.setColors(0xFF9B9B9B, 0xFFF);
		mWalkPanelChartView.setDatas(chartItemList);
		mWalkPanelChartView.setLableTexts(chartDateArr);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.id.imageview_topbar_health_back) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		//刷新计步数据并重新加载
		mStepCounterManager.refreshStep();
		// The step counter is refreshed first so the following loadData can pick up the new count.
		mPresenter.loadData();
	}

	@Override
	public void refereshing() {//加载中
		// The swipe is disabled for the whole load and only re-enabled in refereshComplete.
		mSwipeRefreshLayout.setEnabled(false);
		isRefreshing = true;
		mSyncInfoTextView.setText(ResourceIds.string.health_syncing);
	}

	@Override
	public void refereshComplete() {//加载完成
		isRefreshing = false;
		// Guard against the view being null. isRefreshing is already false here, so only the
		// scroll position decides the swipe state.
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
			mDataPanelCircleView.stopLoadingAnimation();

			//进度条恢复
			mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0 && !isRefreshing);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
			mSyncInfoTextView.setText(getString(ResourceIds.string.health_sync_text, simpleDateFormat.format(new Date())));
		}
	}

	@Override
	public void renderingTopPanel(final int goal, final int current, String calorieText, String distanceText, String kmText) {
		// The timing is computed first so the delayed stepAnimation reads the updated
		// mAnimatorTime.
		calculateAnimatorTime(goal, current);//动画时间

		// The circle animation starts 400ms later, matching the chart animation's start delay. The
		// null check skips it if the view is gone.
		mDataPanelCircleView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDataPanelCircleView != null) {
					stepAnimation(goal, current);// 大圆圈上的步数动画
				}
			}
		}, 400);

		mLoseCalorieText.setText(calorieText);
		mTargetDistanceText.setText(distanceText);
		mTodayWalkKmText.setText(kmText);
	}


	/**
	 * Duration scales with progress toward the goal. With goal 10000 and current 8000 it is 800ms;
	 * with current 3000 it is 300, raised to 600; when current reaches or exceeds the goal it is
	 * 1000.
	 */
	private void calculateAnimatorTime(float a, float b) {
		if (a <= b) {
			mAnimatorTime = 1000;
		} else {
			mAnimatorTime = (int) (b / a * 1000);
		}
		// 避免动画过场
		if (mAnimatorTime < 600) {
			mAnimatorTime = 600;
		}
	}

	/**
	 * 大圆圈上的stepAnimation
	 */
	private void stepAnimation(final float goal, float current) {
		// Counts below 10 skip the animation, and the circle and number are set directly.
		if (current < 10) {
			mDataPanelCircleView.setTargetPercent(current / goal);
			mDataPanelCircleView.invalidate();

			String a = String.valueOf((int) current);
			// 目标达成中心数字
			mTopPanelText2.setText(a);
			return;
		}

		// Animates the count from 0 to current; the arc fraction value/goal passes 1 once the goal
		// is exceeded.
		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, current);
		valueAnimator.setDuration(mAnimatorTime);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (mDataPanelCircleView == null) {
					valueAnimator.cancel();
					return;
				}
				float value = (float) animation.getAnimatedValue();
				float percent = (value) / goal;

				mDataPanelCircleView.setTargetPercent(percent);
				mDataPanelCircleView.invalidate();

				String a = String.valueOf((int) value);
				// 目标达成中心数字
				mTopPanelText2.setText(a);
			}
		});
		valueAnimator.start();
	}

	@Override
	public void renderingCenterPanel(String targetSportSteps, String mostStepsInLastSevenDays, String weekAverageSteps, String standardCountThisWeek, List<AbsPartsChartView.ChartItem> chartItems, String[] texts) {
		mWalkPanelChartView.setRectWidth(DensityUtils.dp2px(this, 5));
		mWalkPanelChartView.setColors(0xFFF5A623, 0xFFF9CA7B);

		mWalkPanelChartView.setGoalText(mostStepsInLastSevenDays);
		mWalkPanelChartView.setUpperLimitText(targetSportSteps);
		// The goal line sits at mostStepsInLastSevenDays as a percent of target: 12000 against
		// 10000 gives 120. Both strings must parse as floats, or a NumberFormatException is
		// thrown.
		mWalkPanelChartView.setGoalPecent(Float.parseFloat(mostStepsInLastSevenDays) / Float.parseFloat(targetSportSteps) * 100);
		mWalkPanelChartView.switchLine(true, true);

		mWalkPanelChartView.setLableTexts(texts);
		histogramChartAnimation(chartItems);
		mTvRecordEmpty.setVisibility(View.GONE);
		mReachStandardCountText.setText(getString(ResourceIds.string.health_step_reach_standard_text, standardCountThisWeek));//目标达成次数重新赋值
		mWeekAverageStepsText.setText(getString(ResourceIds.string.health_week_average, weekAverageSteps));
	}

	/**
	 * 渲染柱状图动画
	 */
	private void histogramChartAnimation(final List<AbsPartsChartView.ChartItem> items) {
		// Copies only the highlight flag into fresh items; their heights are set frame by frame by
		// the animator.
		final List<AbsPartsChartView.ChartItem> newItems = new ArrayList<AbsPartsChartView.ChartItem>();
		final int size = items.size();

		float a = 0;
		for (int i = 0; i < size; i++) {
			AbsPartsChartView.ChartItem chartItem = items.get(i);
			AbsPartsChartView.ChartItem newChartItem = new AbsPartsChartView.ChartItem();
			newChartItem.highlighted = chartItem.highlighted;
			// Tracks the tallest bar so one animator from 0 to that value can drive every bar; it
			// starts at 0, so an empty list animates from 0 to 0.
			a = a < chartItem.value ? chartItem.value : a;
			newItems.add(newChartItem);
		}

		if (mAnimatorTime < 600) {
			mAnimatorTime = 600;
		}

		final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, a);
		valueAnimator.setDuration(mAnimatorTime);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (mWalkPanelChartView == null) {
					valueAnimator.cancel();
					return;
				}

				Float a = (Float) animation.getAnimatedValue();
				int currentSize = items.size();
				for (int i = 0; i < currentSize; i++) {
					AbsPartsChartView.ChartItem oriChartItem = items.get(i);
					AbsPartsChartView.ChartItem currChartItem = newItems.get(i);
					// Each bar follows the animated value until it reaches its own height, then
					// stays there. With bars of 300 and 800 at animated value 500, they are drawn
					// at 300 and 500.
					if (a >= oriChartItem.value) {
						currChartItem.value = oriChartItem.value;
					} else {
						currChartItem.value = a;
					}
				}

				// The same newItems list is handed to the chart on every frame with updated
				// values.
				mWalkPanelChartView.setDatas(newItems);
			}
		});
		valueAnimator.setStartDelay(400);
		valueAnimator.start();
	}

	@Override
	public void renderingBottomPanel(String totalCount, String weight, String time, String distance) {
		mHistoryTotalStepText.setText(totalCount);
		mHistoryLoseCalorieTextView.setText(weight);
		mHistoryDurationTextView.setText(time);
		mHistoryCompareTextView.setText(distance);
	}

	@Override
	public void showEmptyLayout(boolean showTopPanel, boolean showCenterPanel, boolean showBottomPanel) {
		renderEmptyLayout(showTopPanel, showCenterPanel, showBottomPanel);
	}

	@Override
	protected Class<? extends WalkRecordPresenter> generatePresenterClass() {
		return WalkRecordPresenter.class;
	}
}
