/*
 * Shows a step-count screen in three sections: a top ring with today's steps, calories and
 * distances, a middle seven-bar weekly chart, and a bottom history of totals. onCreate binds and
 * styles the views and draws every section in a zeroed placeholder state. It then asks the
 * presenter to load data, and results come back through the IWalkRecordView methods: refereshing,
 * the three rendering methods, showEmptyLayout and refereshComplete. Pull-to-refresh re-reads the
 * step counter and reloads through the same path. mAnimatorTime is shared state: renderingTopPanel
 * sets it from the step-to-goal ratio, and stepAnimation and histogramChartAnimation both use it
 * as their duration.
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
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView.ChartItem;
import com.aliyun.alink.page.health.view.charts.HealthWalkPanelChartView;
import com.aliyun.alink.page.health.view.circles.HealthServiceCircleView;
import com.aliyun.alink.sdk.injector.InjectView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.HealthR;
import unnamed.WalkRecordPresenter;
import unnamed.WalkRecordScrollListener;
import unnamed.StepAnimationRunnable;
import unnamed.CircleAnimationUpdater;
import unnamed.ChartAnimationUpdater;
import unnamed.DensityUtils;
import unnamed.StepCounterApi;

public class WalkRecordActivity extends AAHActivity<WalkRecordPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IWalkRecordView {


    @InjectView("scrollview_container")
    public MyScrollView mScrollView;
    @InjectView("circle_health_service_top")
    public HealthServiceCircleView mDataPanelCircleView;
    @InjectView("textview_health_service_top_center_text1")
    private TextView mTopPanelText1;
    @InjectView("textview_health_service_top_center_text2")
    public TextView mTopPanelText2;
    @InjectView("textview_health_service_top_center_text3")
    private TextView mTopPanelText3;
    @InjectView("textview_health_first_item1")
    private TextView mLoseCalorieText;
    @InjectView("textview_health_first_item2")
    private TextView mTargetDistanceText;
    @InjectView("textview_health_first_item3")
    private TextView mTodayWalkKmText;
    @InjectView("textview_health_label_item3")
    private TextView mTodayWalkKmLabelText;
    @InjectView("textview_health_label_item2")
    private TextView mTargetLabelText;
    @InjectView("histogram_health_walk_chart")
    public HealthWalkPanelChartView mWalkPanelChartView;
    @InjectView("textview_health_walk_reach_standard")
    private TextView mReachStandardCountText;
    @InjectView("textview_health_averate_every_week")
    private TextView mWeekAverageStepsText;
    @InjectView("textview_step_record_empty")
    private TextView mTvRecordEmpty;
    @InjectView("textview_health_history_total_count")
    private TextView mHistoryTotalStepText;
    @InjectView("textview_health_history_record_unit")
    private TextView mHistoryTotalUnitText;
    @InjectView("linearlayout_health_running_history")
    private View mHistoryLayout;
    /**
     * These three are not injected; initPageView looks them up inside mHistoryLayout, and setup
     * dereferences them, so initPageView must run before setup.
     */
    private TextView mHistoryLoseCalorieTextView;
    private TextView mHistoryDurationTextView;
    private TextView mHistoryCompareTextView;
    @InjectView("referesh_health_walk_service_swipe")
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView("textview_atopbar_title")
    private TextView mTitleTextView;
    @InjectView("textview_atopbar_second_title")
    private TextView mSyncInfoTextView;
    @InjectView("imageview_topbar_health_back")
    private View mBackView;
    @InjectView("linearlayout_health_walk_service_refresh_hint")
    private View mRefreshContainer;
    /**
     * Set by refereshing and cleared by refereshComplete.
     */
    public boolean isRefreshing;
    private StepCounterApi mStepCounterManager;
    /**
     * Duration in ms for the ring and chart animations; calculateAnimatorTime keeps it between 600
     * and 1000.
     */
    private int mAnimatorTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initPageView and setup use the injected
        // fields right after it.
        setContentView(HealthR.layout.walk_record_activity);
        super.onCreate(savedInstanceState);
        initPageView();
        initListener();
        setup();
        // A presenter is created only when none exists yet, and it is attached to this view before
        // loadData is called.
        if (mPresenter == null) {
            mPresenter = new WalkRecordPresenter();
        }
        ((WalkRecordPresenter) mPresenter).attach(this);
        mPresenter.setContext(this);
        mDataPanelCircleView.startLoadingAnimation();

        // All three sections start in their zeroed placeholder state, so the screen is filled
        // before any data arrives.
        renderEmptyLayout(true, true, true);//加载前 -- 空页面第一次加载状态

        mPresenter.loadData();

        // Created during onCreate, so it exists before any pull-to-refresh reaches onRefresh.
        mStepCounterManager = new StepCounterApi();
    }

    private void setup() {
        mTitleTextView.setText("步数");


        // The subtitle shows the current time as the sync time; refereshComplete rewrites it after
        // each load.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
        mSyncInfoTextView.setText(getString(HealthR.string.sync_time_format, format.format(new Date())));
        mTodayWalkKmLabelText.setText(HealthR.string.today_walk_km_label);
        mTargetLabelText.setText(HealthR.string.target_label);
        int makeupColor = getResources().getColor(HealthR.color.walk_data_text);
        mLoseCalorieText.setTextColor(makeupColor);
        mTargetDistanceText.setTextColor(makeupColor);
        mTodayWalkKmText.setTextColor(makeupColor);
        mTopPanelText1.setText(HealthR.string.top_panel_title);

        mTopPanelText2.setText("0");                //设置初始化数字
        mTopPanelText3.setText(HealthR.string.step_unit);


        mDataPanelCircleView.setAnimatePercent((float) 1);
        mDataPanelCircleView.setTargetPercent((float) 0);
        int grayColor = getResources().getColor(HealthR.color.circle_paint);
        mDataPanelCircleView.getCirclePaint().setColor(grayColor);
        int blueColor = getResources().getColor(HealthR.color.circle_outer);
        mDataPanelCircleView.getOutterPaint().setColor(blueColor);
        // The ring's outer and inner strokes share one 7 dp width.
        float outerWidth = DensityUtils.dp2px(this, 7);
        mDataPanelCircleView.getOutterPaint().setStrokeWidth(outerWidth);
        mDataPanelCircleView.getCirclePaint().setStrokeWidth(outerWidth);
        mHistoryCompareTextView.setTextColor(makeupColor);
        mHistoryDurationTextView.setTextColor(makeupColor);
        mHistoryLoseCalorieTextView.setTextColor(makeupColor);
        mHistoryTotalUnitText.setText(HealthR.string.step_unit);
        mSwipeRefreshLayout.setColorSchemeColors(new int[]{getResources().getColor(HealthR.color.refresh_scheme)});
        int padding = DensityUtils.dp2px(this, 25);
        mWalkPanelChartView.setInnerPadding(padding, 0, DensityUtils.dp2px(this, 45), 0);
    }

    private void initListener() {
        mBackView.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mScrollView.setScrollListener(new WalkRecordScrollListener(this));
    }

    private void initPageView() {
        // History rows are looked up inside mHistoryLayout, left-aligned and given a 10 dp left
        // padding by setParams.
        LinearLayout displayContentLayout = get(mHistoryLayout, HealthR.id.history_content);
        LinearLayout row1Layout = get(mHistoryLayout, HealthR.id.history_row1);
        LinearLayout row2Layout = get(mHistoryLayout, HealthR.id.history_row2);
        displayContentLayout.setGravity(Gravity.LEFT);

        setParams(row1Layout);
        setParams(row2Layout);

        mHistoryLoseCalorieTextView = get(mHistoryLayout, HealthR.id.history_lose_calorie);
        mHistoryDurationTextView = get(mHistoryLayout, HealthR.id.history_duration);
        mHistoryCompareTextView = get(mHistoryLayout, HealthR.id.history_compare);
        mHistoryLoseCalorieTextView.setTextSize(18);
        mHistoryDurationTextView.setTextSize(18);
        mHistoryCompareTextView.setTextSize(18);

        TextView row1TitleTextView = get(mHistoryLayout, HealthR.id.history_row1_title);
        TextView row2TitleTextView = get(mHistoryLayout, HealthR.id.history_row2_title);
        row1TitleTextView.setText(HealthR.string.history_row1_title);
        row2TitleTextView.setText(HealthR.string.history_row2_title);
    }

    /**
     * Unchecked cast: the caller's target type decides T, and a view of another type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T get(View view, int resId) {
        return (T) view.findViewById(resId);
    }

    private void setParams(LinearLayout mLeftLayout) {
        int leftPadding = DensityUtils.dp2px(this, 10);
        mLeftLayout.setGravity(Gravity.LEFT);
        // Only the left padding changes; top, right and bottom keep their current values.
        mLeftLayout.setPadding(leftPadding, mLeftLayout.getPaddingTop(),
                mLeftLayout.getPaddingRight(), mLeftLayout.getPaddingBottom());
    }

    /**
     * Each flag resets one section on its own, so only the sections that have no data are blanked.
     * The top shows 0 steps with a 1000 target distance, the middle shows the placeholder chart
     * and the empty-record hint, and the bottom shows zero totals.
     */
    private void renderEmptyLayout(boolean isRenderTopLayout, boolean isRenderMiddleLayout, boolean isRenderBottomLayout) {
        if (isRenderTopLayout) {
            mTopPanelText2.setText("0");
            mLoseCalorieText.setText("0");
            mTargetDistanceText.setText("1000");
            mTodayWalkKmText.setText("0");
        }
        if (isRenderMiddleLayout) {
            mReachStandardCountText.setText(getString(HealthR.string.reach_standard_count_format, "0"));
            mWalkPanelChartView.switchLine(false, false);
            setDefaultWalkRecordChart();
            mWalkPanelChartView.postInvalidate();
            mTvRecordEmpty.setVisibility(View.VISIBLE);//显示暂无记录

        }
        if (isRenderBottomLayout) {// 无任何数据时
            mHistoryTotalStepText.setText("0");
            mHistoryDurationTextView.setText("0");
            mHistoryLoseCalorieTextView.setText("0");
            mHistoryCompareTextView.setText("0圈");
        }
    }

    /**
     * Builds seven labels ending today: the first is six days ago in month-day form, and the rest
     * are plain day-of-month numbers. Example: if today is the 10th, the first label is the 4th in
     * full form, then "5" to "10". calendar.add rolls over month ends, so "31" can be followed by
     * "1".
     */
    private void setDefaultWalkRecordChart() {
        Calendar calendar = Calendar.getInstance();
        String[] lables = new String[7];
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        for (int i = 0; i < lables.length; i++) {
            if (i == 0) {
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");//第一个label格式是MM月dd日
                lables[i] = format.format(calendar.getTime());
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                lables[i] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        List<ChartItem> items = new ArrayList<ChartItem>();
        // Every bar gets the same value 5 and no highlight, giving a flat placeholder row instead
        // of real data.
        for (int i = 0; i < lables.length; i++) {
            ChartItem chartItem = new ChartItem();
            chartItem.highlighted = false;
            chartItem.value = 5;
            items.add(chartItem);
        }
        mWalkPanelChartView.setRectWidth(2);
        mWalkPanelChartView.setColors(0xFF9B9B9B, 0xFFF);
        mWalkPanelChartView.setDatas(items);
        mWalkPanelChartView.setLableTexts(lables);
    }

    @Override
    protected Class<? extends WalkRecordPresenter> generatePresenterClass() {
        return WalkRecordPresenter.class;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a view whose id is HealthR.id.back closes the screen; clicks from other views are
        // ignored.
        if (id == HealthR.id.back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes the step counter first, then reloads through the same loadData path used in
        // onCreate.
        mStepCounterManager.refreshStep();
        mPresenter.loadData();
    }

    @Override
    public void refereshing() {
        // Disables the swipe gesture so no second pull can start while a load is running.
        mSwipeRefreshLayout.setEnabled(false);
        isRefreshing = true;
        mSyncInfoTextView.setText(HealthR.string.refreshing_hint);
    }

    @Override
    public void refereshComplete() {
        // The flag is cleared before the enabled check below, so pull-to-refresh is re-enabled
        // based only on whether the scroll view is at its top.
        isRefreshing = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mDataPanelCircleView.stopLoadingAnimation();

            // 只有滚动到顶部且未在刷新时才允许下拉刷新
            mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0 && !isRefreshing);

            SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
            mSyncInfoTextView.setText(getString(HealthR.string.sync_time_format, format.format(new Date())));
        }
    }

    @Override
    public void renderingTopPanel(int currentSetp, int goalStep, String loseCalorie, String targetDistance, String todayWalkKm) {
        // mAnimatorTime is updated here, and stepAnimation and histogramChartAnimation read it as
        // their duration; the ring animation is posted 400 ms later.
        calculateAnimatorTime(currentSetp, goalStep);
        mDataPanelCircleView.postDelayed(new StepAnimationRunnable(this, currentSetp, goalStep), 400);

        mLoseCalorieText.setText(loseCalorie);
        mTargetDistanceText.setText(targetDistance);
        mTodayWalkKmText.setText(todayWalkKm);
    }

    private void calculateAnimatorTime(float currentSetp, float goalStep) {
        // Up to the goal the animation lasts 1000 ms; past the goal the time shrinks by
        // goal/current, with a 600 ms floor. Example: 10000 steps of an 8000 goal gives 800 ms,
        // while 20000 steps gives 400 ms, which is raised to 600.
        if (currentSetp <= goalStep) {
            mAnimatorTime = 1000;
        } else {
            mAnimatorTime = (int) ((goalStep / currentSetp) * 1000f);
        }
        if (mAnimatorTime < 600) {
            mAnimatorTime = 600;
        }
    }

    public final void stepAnimation(float goalCount, float stepCount) {
        // Under 10 steps the ring and the number are set at once without animating. Otherwise a
        // ValueAnimator runs from 0 to stepCount over mAnimatorTime, and CircleAnimationUpdater
        // receives each frame along with goalCount.
        if (stepCount < 10) {
            mDataPanelCircleView.setTargetPercent(stepCount / goalCount);
            mDataPanelCircleView.invalidate();
            String stepTxt = String.valueOf((int) stepCount);
            mTopPanelText2.setText(stepTxt);
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat(0, stepCount);
            animator.setDuration(mAnimatorTime);
            CircleAnimationUpdater circleAnimationUpdater = new CircleAnimationUpdater(this, animator, goalCount);
            animator.addUpdateListener(circleAnimationUpdater);
            animator.start();//启动动画
        }

    }

    @Override
    public void renderingCenterPanel(String todayUpperLimit, String limitStandard, String weekAverage, String reachStandardCount, List<ChartItem> chartItems, String[] lables) {
        // Switches the chart from the placeholder width and colors to the data styling; the
        // empty-record hint is hidden below.
        mWalkPanelChartView.setRectWidth(DensityUtils.dp2px(this, 5));
        mWalkPanelChartView.setColors(0xFFF5A623, 0xFFF9CA7B);
        mWalkPanelChartView.setGoalText(limitStandard);
        mWalkPanelChartView.setUpperLimitText(todayUpperLimit);
        // limitStandard and todayUpperLimit must parse as floats, or parseFloat throws
        // NumberFormatException; the goal sits at their ratio in percent, e.g. "8000" of "10000"
        // gives 80.
        mWalkPanelChartView.setGoalPecent(Float.parseFloat(limitStandard) / Float.parseFloat(todayUpperLimit) * 100f);
        mWalkPanelChartView.switchLine(true, true);
        mWalkPanelChartView.setLableTexts(lables);
        histogramChartAnimation(chartItems);
        mTvRecordEmpty.setVisibility(View.GONE);

        mReachStandardCountText.setText(getString(HealthR.string.reach_standard_count_format, reachStandardCount));
        mWeekAverageStepsText.setText(getString(HealthR.string.week_average_steps_format, weekAverage));
    }

    private void histogramChartAnimation(List<ChartItem> chartItems) {
        // hideItems copies only each item's highlight flag, while max tracks the largest value.
        // max starts at 0, so an empty or all-negative list animates from 0 to 0.
        float max = 0;
        List<ChartItem> hideItems = new ArrayList<ChartItem>();
        int size = chartItems.size();
        for (int i = 0; i < size; i++) {
            ChartItem item = chartItems.get(i);
            ChartItem newchartItem = new ChartItem();
            newchartItem.highlighted = item.highlighted;
            max = max < item.value ? item.value : max;
            hideItems.add(newchartItem);
        }

        if (mAnimatorTime < 600) {
            mAnimatorTime = 600;
        }
        // One animator drives the whole chart from 0 to the largest bar, and ChartAnimationUpdater
        // gets both the real items and the copies; the 400 ms start delay lines up with the ring
        // animation posted in renderingTopPanel.
        ValueAnimator animator = ValueAnimator.ofFloat(0, max);
        animator.setDuration(mAnimatorTime);
        ChartAnimationUpdater updater = new ChartAnimationUpdater(this, animator, chartItems, hideItems);
        animator.addUpdateListener(updater);//动画更新监听
        animator.setStartDelay(400);//延迟400ms后启动
        animator.start();//启动动画
    }

    @Override
    public void renderingBottomPanel(String totalStep, String totalHeat, String totalDistance, String totalRing) {
        // The four strings are shown as given, with no formatting here.
        mHistoryTotalStepText.setText(totalStep);
        mHistoryLoseCalorieTextView.setText(totalHeat);
        mHistoryDurationTextView.setText(totalDistance);
        mHistoryCompareTextView.setText(totalRing);
    }

    @Override
    public void showEmptyLayout(boolean topPanel, boolean centerPanel, boolean bottomPanel) {
        // Lets the presenter blank any mix of the three sections through renderEmptyLayout.
        renderEmptyLayout(topPanel, centerPanel, bottomPanel);
    }


}
