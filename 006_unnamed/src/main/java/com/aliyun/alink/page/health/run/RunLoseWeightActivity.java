/*
 * Drives the running and fat-burn home screen, acting as the view for LoseWeightPresenter.
 * onCreate attaches the presenter, and the activity asks it to loadData on every resume and on
 * pull-to-refresh. The presenter answers through the IRunLoseWeightView callbacks. These fill a
 * top panel for the latest run, a center panel holding either a track image or a speed chart, and
 * a bottom panel of history totals. complete() then dismisses the loading dialog and stops the
 * refresh spinner. Until data arrives, the panels show placeholders from renderNotTrackLayout, and
 * the hasTreadmil flag decides both the banner's visibility and what the run button opens.
 */
package com.aliyun.alink.page.health.run;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.LastRunRecordChangeEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.iviews.IRunLoseWeightView;
import com.aliyun.alink.page.health.view.GradientChartView;
import com.aliyun.alink.page.health.view.MyScrollView;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppResources;
import unnamed.RunActivityLauncher;
import unnamed.LoseWeightScrollListener;
import unnamed.FitTextSizeTask;
import unnamed.TrackImageLoadListener;
import unnamed.CenterImageLoadListener;
import unnamed.DeviceRouterDialog;
import unnamed.RunRecordStore;
import unnamed.LoseWeightPresenter;
import unnamed.HealthUtils;
import unnamed.DensityUtils;
import unnamed.ImageUrlUtils;
import unnamed.ThreadUtils;
import unnamed.ImageLoader3;
import com.taobao.phenix.intf.PhenixCreator;

/**
 * Binds LastRunRecordChangeEvent broadcasts to the method named by this string, so renaming
 * onLastRunRecordChangeEvent means changing the string too.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = com.aliyun.alink.page.health.events.LastRunRecordChangeEvent.class, method = "onLastRunRecordChangeEvent"))
public class RunLoseWeightActivity extends AAHActivity<LoseWeightPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IRunLoseWeightView {

    @InjectView("imageview_topbar_health_back")
    private View mTopbarBackView;

    /**
     * 显示本地时间的,或者同步中...
     */
    @InjectView("textview_atopbar_second_title")
    private TextView mSyncInfoTextView;

    /**
     * 标题
     */
    @InjectView("textview_atopbar_title")
    private TextView mTitleTextView;

    @InjectView("swiperefreshlayout_health_run")
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView("button_health_running_run")
    private Button mRunButton;

    // 数据加载动画
    Dialog mLoadingDialog;

    // 前一个跑步记录的距离
    @InjectView("textview_health_running_last_distance")
    private TextView mLastRunDistanceTextView;

    // 前一个跑步记录的起始时间
    @InjectView("textview_health_running_last_time")
    private TextView mLastRunDateTextView;

    // 前一个跑步消耗的卡路里
    @InjectView("textview_health_first_item1")
    private TextView mLastLoseCalorieTextView;

    // 前一个跑步的时长
    @InjectView("textview_health_first_item3")
    public TextView mLastDurationTextView;

    // 前一个跑步的平均速度
    @InjectView("textview_health_first_item2")
    private TextView mLastSpeedTextView;

    // 中间的轨迹
    @InjectView("imageview_health_running_last_track")
    public ImageView mTrackImage;

    // 速度大小图
    @InjectView("framelayout_speed_chart_container")
    private FrameLayout mSpeedChartContainer;

    // 速度大小图
    @InjectView("view_speed_chart")
    private GradientChartView mSpeedChartView;

    // 中间跑步轨迹布局
    @InjectView("framelayout_health_running_last_track")
    public View mCenterPanelLayout;

    // 包含历史跑步记录的子视图,通过它的id拿到下面信息视图的，不要直接拿
    @InjectView("linearlayout_health_running_history")
    private View mHistoryLayout;

    // 历史跑步的距离
    @InjectView("textview_health_history_total_count")
    private TextView mHistoryDistanceTextView;

    // 历史的跑步时长
    private TextView mHistoryDurationTextView;

    // 历史的燃脂
    private TextView mHistoryLoseCalorieTextView;

    // 历史的对比
    private TextView mHistoryCompareTextView;

    // 查看全部记录布局
    @InjectView("framelayout_health_running_all_record")
    private View mAllRecordLayout;

    @InjectView("linearlayout_health_treadmil_banner_container")
    private LinearLayout mTreadmilBannerContainer;

    @InjectView("textview_run_check_banner")
    private TextView mTvCheckBanner;

    @InjectView("scrollview_health_run_container")
    public MyScrollView mMyScrollView;

    /**
     * Event name and property key of the custom analytics hit sent from onCreate, with the
     * property value "run".
     */
    static final String TBSEvent = "my_health";
    static final String TBSKey = "uiaction";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, and the setup calls that read the @InjectView
        // fields run only after both.
        setContentView(unnamed.R.layout.health_activity_lose_weight);
        super.onCreate(savedInstanceState);
        initPageView();
        initListener();
        setup();

        // Falls back to a directly created presenter if none exists yet; attach and setContext
        // bind it to this activity before onResume triggers the first loadData.
        if (mPresenter == null) {
            mPresenter = new LoseWeightPresenter();
        }
        mPresenter.attach(this);
        mPresenter.setContext(this);
        // The dialog stays up until complete() cancels it or the activity is destroyed.
        showLoadingDialog();

        //TBS
        UTHitBuilders.UTCustomHitBuilder customBuilder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
        customBuilder.setProperty(TBSKey, "run");
        UTAnalytics.getInstance().getDefaultTracker().send(customBuilder.build());
    }

    private void setup() {
        mTitleTextView.setText("跑步燃脂");
        mSyncInfoTextView.setText("同步中...");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(AppResources.color.colorPrimary));
        // All three panels start in their placeholder state until the presenter renders real data.
        renderNotTrackLayout(true, true, true);
    }

    /**
     * Cancels any earlier dialog first, so mLoadingDialog refers to at most one loading dialog at
     * a time.
     */
    public void showLoadingDialog() {
        cannelLoadingDialog();
        mLoadingDialog = new Dialog(this, unnamed.R.style.ahh_CustomDialog);
        ALoadView loadView = new ALoadView(this);
        loadView.showLoading(unnamed.R.drawable.loading_150_92, 0);
        mLoadingDialog.setContentView(loadView);
        mLoadingDialog.show();
    }

    /**
     * Called from complete, onDestroy and showLoadingDialog; it clears the reference even when the
     * dialog is not showing, so a second call does nothing.
     */
    public void cannelLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by view id; refresh gestures
     * go to onRefresh.
     */
    private void initListener() {
        mTopbarBackView.setOnClickListener(this);

        mRunButton.setOnClickListener(this);

        mAllRecordLayout.setOnClickListener(this);

        mTrackImage.setOnClickListener(this);

        mTreadmilBannerContainer.setOnClickListener(this);

        mSpeedChartContainer.setOnClickListener(this);

        mMyScrollView.setScrollListener(new LoseWeightScrollListener(this));

        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initPageView() {

        // 第一个占位,需要向左对齐
        LinearLayout firstItemLayout = get(mHistoryLayout, unnamed.R.id.health_history_first_item_layout);
        LinearLayout secondItemLayout = get(mHistoryLayout, unnamed.R.id.health_history_second_item_layout);
        LinearLayout thirdItemLayout = get(mHistoryLayout, unnamed.R.id.health_history_third_item_layout);

        firstItemLayout.setGravity(Gravity.LEFT);
        setParams(secondItemLayout);
        setParams(thirdItemLayout);

        mHistoryLoseCalorieTextView = get(mHistoryLayout, unnamed.R.id.health_history_first_item_count);
        mHistoryDurationTextView = get(mHistoryLayout, unnamed.R.id.health_history_second_item_count);
        mHistoryCompareTextView = get(mHistoryLayout, unnamed.R.id.health_history_third_item_count);

        // 设置字号
        mHistoryLoseCalorieTextView.setTextSize(18);
        mHistoryDurationTextView.setTextSize(18);
        mHistoryCompareTextView.setTextSize(18);

        TextView textView = get(mHistoryLayout, unnamed.R.id.health_history_first_item_title);
        textView.setText(unnamed.R.string.health_history_calorie_title);
        textView = get(mHistoryLayout, unnamed.R.id.health_history_second_item_title);
        textView.setText(unnamed.R.string.health_history_duration_title);

        // hasTreadmil normally still holds its initial false here, so the banner starts visible
        // and renderingTreadmilBanner hides it once a treadmill is reported.
        if (!hasTreadmil) {
            mTreadmilBannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so coming back
        // from another screen refreshes the panels.
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        cannelLoadingDialog();
        super.onDestroy();
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; a mismatch throws ClassCastException
     * at the assignment, and an id that is not found gives null.
     */
    private <T extends View> T get(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * Keeps the top, right and bottom padding and replaces only the left padding with 10 dp
     * converted to pixels.
     */
    private void setParams(LinearLayout layout) {
        int padding = DensityUtils.dp2px(this, 10);
        layout.setGravity(Gravity.LEFT);
        layout.setPadding(padding, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    /**
     * Set by renderingTreadmilBanner; read in initPageView and when the run button is clicked.
     */
    private boolean hasTreadmil = false;

    /**
     * Each flag resets one panel independently. The top panel gets dashes and the empty-distance
     * string at 35 sp, the center track layout is hidden, and the bottom totals go to zero.
     */
    private void renderNotTrackLayout(boolean renderTopPanel, boolean hideCenter, boolean renderBottomPanel) {
        // A null mLastDurationTextView is taken to mean the views are not injected yet, and
        // nothing is touched.
        if (mLastDurationTextView != null) {
            // === 渲染上消息框面板
            if (renderTopPanel) {

                // 距离
                mLastRunDistanceTextView.setText(unnamed.R.string.health_running_empty_distance);
                mLastRunDistanceTextView.setTextSize(35);

                // 平均速度
                mLastSpeedTextView.setText("--");
                // 时长
                mLastDurationTextView.setText("--");
                // 燃脂
                mLastLoseCalorieTextView.setText("--");

                // 起始时间
                mLastRunDateTextView.setText("");

            }

            if (hideCenter) {
                // 隐藏中间轨迹等图片
                mCenterPanelLayout.setVisibility(View.GONE);
            }

            if (renderBottomPanel) {
                // 距离
                mHistoryDistanceTextView.setText("0");
                // 燃脂
                mHistoryLoseCalorieTextView.setText("0");
                // 时长
                mHistoryDurationTextView.setText("0");
                // 对比
                mHistoryCompareTextView.setText("0圈");
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == unnamed.R.id.imageview_topbar_health_back) {
            // 返回
            finish();
        }
        else if (id == unnamed.R.id.button_health_running_run) {
            // The device dialog opens only when hasTreadmil is true and the presenter also returns
            // a default treadmill. Otherwise RunActivityLauncher, built with a null first
            // argument, is posted through ThreadUtils.runOnUiThread.
            Device treadmil = mPresenter.getDefaultTreadmil();

            // 如果有跑步机,就弹出对应设备的对话框
            if (hasTreadmil && treadmil != null) {
                DeviceRouterDialog dialog= new DeviceRouterDialog(this);
                dialog.setDevice(treadmil);
                dialog.show();
            }
            else {
                ThreadUtils.runOnUiThread(new RunActivityLauncher(null, this));
            }

            // 跳转到新的页面或打开iot设备的面板
        }
        else if (id == unnamed.R.id.framelayout_health_running_all_record) {
            Intent intent = new Intent(this, RunAllTheRecordActivity.class);
            startActivity(intent);
        }
        else if (id == unnamed.R.id.imageview_health_running_last_track || id == unnamed.R.id.framelayout_speed_chart_container) {
            // Reads the cached last record for the current user id, and the click does nothing
            // when there is no record. The record goes under the "record" key, which
            // RunRecordActivity reads back as a Serializable extra.
            RunRecordStore runRecordCache = RunRecordStore.getInstance(this, LoginBusiness.getUserId());
            if (runRecordCache.getRecord() != null) {
                Intent intent = new Intent(this, RunRecordActivity.class);
                intent.putExtra("record", runRecordCache.getRecord());
                startActivity(intent);
            }
        } else if (id == unnamed.R.id.linearlayout_health_treadmil_banner_container) {

            // Opens a fixed web page through ARouterUtil; this banner is shown only while
            // hasTreadmil is false.
            String url = "https://alimarket.m.taobao" +
                ".com/markets/alink/smartProduct?wh_category=healthy&wh_type=RUNNINGMACHINE";
            ARouterUtil.navigate(this, url, null);

        }
    }


    @Override
    public void renderingTopPanel(String lastDistance, String lastCalorie, String lastRecordTime,
                                  String aveSpeed, String lastDuration) {
        // 距离
        mLastRunDistanceTextView.setText(lastDistance);
        // Real data uses 90 sp for the distance, against 35 sp in the placeholder state. The
        // duration text is then resized by FitTextSizeTask, posted 50 ms after the text is set.
        mLastRunDistanceTextView.setTextSize(90);
        // 起始时间
        mLastRunDateTextView.setText(lastRecordTime);

        // 卡路里
        mLastLoseCalorieTextView.setText(lastCalorie);
        // 时长

        mLastDurationTextView.setText(lastDuration);
        // 需要动态计算大小
        mLastDurationTextView.postDelayed(new FitTextSizeTask(this, lastDuration), 50);

        // 平均速度
        mLastSpeedTextView.setText(aveSpeed);
    }

    @Override
    public void renderingCenterPanel(String trackUrl, String periodSpeedUrl) {
        // 中间的轨迹
        int size = ImageUrlUtils.getValidImageSize(640, true);
        // The track URL is filtered, then sized from getValidImageSize(640, true) with the fixed
        // "100" argument, and loaded without skipping the cache. The speed chart is hidden here,
        // and periodSpeedUrl goes only to the failure listener.
        loadImage(ImageUrlUtils.picUrlProcessWithQX(HealthUtils.filterDiaryUrl(trackUrl),
            size, "100"), periodSpeedUrl, false);

        // 处理中间的速度
        mSpeedChartContainer.setVisibility(View.GONE);
    }

    /**
     * Builds one image request with TrackImageLoadListener on success and CenterImageLoadListener,
     * carrying periodSpeedUrl, on failure. skipCache true bypasses the image cache, and nothing
     * loads until fetch().
     */
    public void loadImage(String trackUrl, String periodSpeedUrl, boolean skipCache) {
        PhenixCreator request = ImageLoader3.instance().with(this).load(trackUrl)
            .failListener(new CenterImageLoadListener(this, periodSpeedUrl))
            .succListener(new TrackImageLoadListener(this));
        if (skipCache) {
            request.skipCache();
        }
        request.fetch();
    }

    @Override
    public void renderingBottomPanel(String distance, String lostWeight, String duration, String compare) {
        // 距离
        mHistoryDistanceTextView.setText(distance);
        // 燃脂
        mHistoryLoseCalorieTextView.setText(lostWeight);
        // 时长
        mHistoryDurationTextView.setText(duration);
        // 对比
        mHistoryCompareTextView.setText(compare);
    }

    /**
     * Delegates to renderNotTrackLayout, so its null guard and per-panel flags apply.
     */
    @Override
    public void showEmptyLayout(boolean renderTopPanel, boolean hideCenter, boolean renderBottomPanel) {
        renderNotTrackLayout(renderTopPanel, hideCenter, renderBottomPanel);
    }

    @Override
    public void renderingCenterPanelWithSpeedChart(Pair<Float, Float>[] periodSpeed) {
        // With no chart view nothing changes, including the center layout's visibility.
        if (mSpeedChartView != null) {
            mSpeedChartContainer.setVisibility(View.VISIBLE);
            mCenterPanelLayout.setVisibility(View.GONE);
            float totalMinutes = 0.0f;

            int index = 0;
            float maxSpeed = 0.0f;

            ArrayList<GradientChartView.GridLine> gridLineList = new ArrayList<GradientChartView.GridLine>();
            ArrayList<GradientChartView.DataPoint> dataPoints = new ArrayList<GradientChartView.DataPoint>();

            for (Pair<Float, Float> speedIt : periodSpeed) {
                if (index == 0) {
                    dataPoints.add(new GradientChartView.DataPoint("", 0.0f, speedIt.second));
                    index++;
                }

                totalMinutes += speedIt.first;
                dataPoints.add(new GradientChartView.DataPoint("", totalMinutes / 60.0f, speedIt.second));
                maxSpeed = (maxSpeed < speedIt.second ? speedIt.second : maxSpeed);
            }

            int maxLevel = (int) (maxSpeed / 1.0f);

            // Rounds up: 10.2 becomes 11, while an exact 10.0 stays 10; maxSpeed starts at 0, so
            // maxLevel is never negative.
            if (maxLevel * 1.0f < maxSpeed) {
                maxLevel += 1;
            }

            // 计算底层下 线，取整点
            String middleString;

            int step = 1;
            float middleScale = maxLevel * step / 2.0f;
            DecimalFormat format = new DecimalFormat("0.0");
            middleString = format.format(middleScale);

            // Drops a trailing ".0" so a whole middle value such as 5.0 is labelled "5", while 5.5
            // keeps its decimal.
            if (middleString.endsWith(".0")) {
                middleString = middleString.replace(".0", "");
            }

            gridLineList.add(new GradientChartView.GridLine("0", 0.0f, false));
            gridLineList.add(new GradientChartView.GridLine(middleString, middleScale, true));
            gridLineList.add(new GradientChartView.GridLine("" + Math.round(maxLevel * step * 1.0f), maxLevel * step * 1.0f, true));

            // The horizontal scale comes from calculateScale on the accumulated sum of period
            // lengths, not from the data points.
            ArrayList<GradientChartView.DataPoint> scaleData = HealthUtils.calculateScale(totalMinutes);

            // 设置比率尺
            mSpeedChartView.setScaleData(scaleData);
            mSpeedChartView.setMaxValue((int) (maxLevel * step * 1.0f));

            mSpeedChartView.setData(gridLineList, dataPoints);
            mSpeedChartView.postInvalidate();

        }
    }

    /**
     * Dismisses the loading dialog, shows the current local time as MM/dd HH:mm for the sync time,
     * and stops the pull-to-refresh spinner.
     */
    @Override
    public void complete() {
        cannelLoadingDialog();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");

        mSyncInfoTextView.setText(getString(unnamed.R.string.health_sync_time_format, format.format(new Date())));

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void renderingTreadmilBanner(boolean hasTreadmil) {
        // Stored before the null check, so the run button's choice follows the new value even when
        // the banner view is absent.
        this.hasTreadmil = hasTreadmil;
        if(mTreadmilBannerContainer !=null) {
            mTreadmilBannerContainer.setVisibility(hasTreadmil ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Shows the syncing text again; complete() later replaces it with the sync time.
        if(null != mPresenter) {
            mPresenter.loadData();
            mSyncInfoTextView.setText("同步中...");
        }
    }

    @Override
    protected Class<? extends LoseWeightPresenter> generatePresenterClass() {
        return LoseWeightPresenter.class;
    }

    public void onLastRunRecordChangeEvent(LastRunRecordChangeEvent event) {

    }
}
