/*
 * Shows the running screen: a top panel for the last run, a center panel with either a track image
 * or a speed chart, and a bottom panel of history totals. A presenter does the loading; each
 * resume and each pull-to-refresh calls loadData, and the presenter calls the rendering methods
 * here, then complete. A loading dialog is opened in onCreate and closed by complete or onDestroy.
 * The treadmill flag set by renderingTreadmilBanner decides whether the run button opens a
 * running-type dialog or starts a run at once.
 */
package com.aliyun.alink.page.health.run;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView2;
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
import com.taobao.phenix.intf.event.IPhenixListener;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import unnamed.R;
import unnamed.RunActivityLauncher;
import unnamed.RunningTypeDialog;
import unnamed.RunRecordStore;
import unnamed.LoseWeightPresenter;
import unnamed.AppUtils;
import unnamed.DensityUtils2;
import unnamed.ImageUrlUtils;
import unnamed.ThreadUtils;
import unnamed.ImageLoader3;
import unnamed.ImageRequestBuilder;
import unnamed.ResultEvent;
import unnamed.ImageSuccessEvent;

/**
 * Registers onLastRunRecordChangeEvent by name for broadcast events, so that method's name and
 * signature must stay as written; its body is empty.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, method = "onLastRunRecordChangeEvent", eventClass = LastRunRecordChangeEvent.class))
public class RunLoseWeightActivity extends AAHActivity<LoseWeightPresenter> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IRunLoseWeightView {

    @InjectView("imageview_topbar_health_back")
    private View mTopbarBackView;
    @InjectView("textview_atopbar_title")
    private TextView mTitleTextView;
    @InjectView("textview_atopbar_second_title")
    private TextView mSyncInfoTextView;
    @InjectView("swiperefreshlayout_health_run")
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView("scrollview_health_run_container")
    private MyScrollView mMyScrollView;
    /**
     * Kept apart from the dialog so cannelLoadingDialog can stop the loading animation; it is not
     * cleared after hiding.
     */
    private ALoadView2 loadView;
    /**
     * Null when no dialog is open; showLoadingDialog and cannelLoadingDialog are its only writers.
     */
    Dialog mLoadingDialog;

    /**
     * Cancels any open dialog first, so at most one loading dialog is held; a new dialog and load
     * view are built on every call.
     */
    public void showLoadingDialog() {
        // 取消两次dialog
        cannelLoadingDialog();

        mLoadingDialog = new Dialog(this, R.style.alink_loading_dialog);
        loadView = new ALoadView2(this);
        loadView.showLoading();
        mLoadingDialog.setContentView(loadView);
        mLoadingDialog.show();
    }

    /**
     * Safe to call repeatedly: it dismisses only a showing dialog and then drops the reference.
     */
    public void cannelLoadingDialog() {
        if (loadView != null) {
            loadView.hide();
        }

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @InjectView("button_health_running_run")
    private Button mRunButton;

    @InjectView("framelayout_health_running_all_record")
    private View mAllRecordLayout;

    @InjectView("textview_health_history_total_count")
    private TextView mHistoryDistanceTextView;
    /**
     * These three are not injected; initPageView looks them up inside the history layout, so they
     * are null before that runs.
     */
    private TextView mHistoryLoseCalorieTextView;
    private TextView mHistoryDurationTextView;
    private TextView mHistoryCompareTextView;

    @InjectView("linearlayout_health_running_history")
    private View mHistoryLayout;

    @InjectView("framelayout_health_running_last_track")
    private View mCenterPanelLayout;

    @InjectView("textview_health_running_last_distance")
    private TextView mLastRunDistanceTextView;

    @InjectView("textview_health_running_last_time")
    private TextView mLastRunDateTextView;

    @InjectView("textview_health_first_item1")
    private TextView mLastLoseCalorieTextView;

    @InjectView("textview_health_first_item3")
    private TextView mLastDurationTextView;

    @InjectView("textview_health_first_item2")
    private TextView mLastSpeedTextView;

    @InjectView("imageview_health_running_last_track")
    private ImageView mTrackImage;

    @InjectView("linearlayout_health_treadmil_banner_container")
    private LinearLayout mTreadmilBannerContainer;

    @InjectView("textview_run_check_banner")
    private TextView mTvCheckBanner;
    /**
     * Starts false, so initPageView always shows the treadmill banner; renderingTreadmilBanner
     * later sets it and the banner's visibility together.
     */
    private boolean hasTreadmil = false;
    @InjectView("framelayout_speed_chart_container")
    private FrameLayout mSpeedChartContainer;

    @InjectView("view_speed_chart")
    private GradientChartView mSpeedChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are used by
        // initPageView right after super returns.
        setContentView(R.layout.activity_health_running_lose_weight);

        super.onCreate(savedInstanceState);

        initPageView();
        initListener();
        setup();
        // The presenter is created here only if super.onCreate did not already supply one; it is
        // then attached to this view.
        if (mPresenter == null) {
            mPresenter = new LoseWeightPresenter();
        }
        mPresenter.attach(this);
        mPresenter.setContext(this);

        // Stays open until the presenter calls complete after the first load.
        showLoadingDialog();
        // 埋点
        UTHitBuilders.UTCustomHitBuilder trackBuilder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
        trackBuilder.setProperty(TBSKey, "run");
        Map map = trackBuilder.build();
        UTAnalytics.getInstance().getDefaultTracker().send(map);
    }

    private void setup() {
        mTitleTextView.setText("跑步燃脂");
        mSyncInfoTextView.setText("同步中...");
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_00c7b2));
        // Starts with every panel in its empty state until the presenter delivers data.
        renderNotTrackLayout(true, true, true);
    }

    private void initListener() {
        mTopbarBackView.setOnClickListener(this);
        mRunButton.setOnClickListener(this);
        mAllRecordLayout.setOnClickListener(this);
        mTrackImage.setOnClickListener(this);
        mTreadmilBannerContainer.setOnClickListener(this);
        mSpeedChartContainer.setOnClickListener(this);

        mMyScrollView.setScrollListener(new MyScrollView.Scrollistener() {

            @Override
            public void scrollTop() {
            }

            @Override
            public void scrollStop() {
                // Pull-to-refresh is allowed only when the scroll view rests at the very top and
                // no refresh is already running, so a downward swipe mid-content scrolls instead
                // of refreshing.
                mSwipeRefreshLayout.setEnabled(mMyScrollView.getScrollY() == 0 && !mSwipeRefreshLayout.isRefreshing());
            }

            @Override
            public void scrollBottom() {
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initPageView() {
        // The history section reuses a shared three-item layout; items 2 and 3 get extra left
        // padding and new labels (hours and distance comparison).
        LinearLayout layout1 = get(mHistoryLayout, R.id.linearlayout_health_item_layout1);
        LinearLayout layout2 = get(mHistoryLayout, R.id.linearlayout_health_item_layout2);
        LinearLayout layout3 = get(mHistoryLayout, R.id.linearlayout_health_item_layout3);
        layout1.setGravity(Gravity.LEFT);
        setParams(layout2);
        setParams(layout3);

        mHistoryLoseCalorieTextView = get(mHistoryLayout, R.id.textview_health_first_item1);
        mHistoryDurationTextView = get(mHistoryLayout, R.id.textview_health_first_item2);
        mHistoryCompareTextView = get(mHistoryLayout, R.id.textview_health_first_item3);
        mHistoryLoseCalorieTextView.setTextSize(18);
        mHistoryDurationTextView.setTextSize(18);
        mHistoryCompareTextView.setTextSize(18);
        TextView durText = get(mHistoryLayout, R.id.textview_health_label_item2);
        durText.setText(R.string.health_hours_unit);
        TextView comText = get(mHistoryLayout, R.id.textview_health_label_item3);
        comText.setText(R.string.health_distance_compare_label);

        if (!hasTreadmil) {
            mTreadmilBannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, not only on the first creation, so results from a run
        // started here show up on return.
        mPresenter.loadData();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T get(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    private void setParams(LinearLayout layout) {
        // 10 dp converted to pixels for this display; only the left padding changes, the other
        // three are kept.
        int roomLeft = DensityUtils2.dp2px(this, 10);
        layout.setGravity(Gravity.LEFT);
        layout.setPadding(roomLeft, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    private void renderNotTrackLayout(boolean clearTopPanel, boolean toHideCenterPanel, boolean clearHistoryData) {
        // Each flag clears one area on its own, so the presenter can reset, for example, only the
        // history while leaving the last run visible.
        if (null != mLastDurationTextView) {
            if (clearTopPanel) {
                mLastRunDistanceTextView.setText(R.string.health_record_empty);
                mLastRunDistanceTextView.setTextSize(35);
                mLastSpeedTextView.setText("--");
                mLastDurationTextView.setText("--");
                mLastLoseCalorieTextView.setText("--");
                mLastRunDateTextView.setText("");
            }
            if (toHideCenterPanel) {
                mCenterPanelLayout.setVisibility(View.GONE);
            }
            if (clearHistoryData) {
                mHistoryDistanceTextView.setText("0");
                mHistoryLoseCalorieTextView.setText("0");
                mHistoryDurationTextView.setText("0");
                // The history defaults to zero, with the comparison given in laps.
                mHistoryCompareTextView.setText("0圈");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.imageview_topbar_health_back) {
            finish();
        } else if (vId == R.id.button_health_running_run) {
            Device treadmilDevice = mPresenter.getDefaultTreadmil();
            // The dialog is used only when the banner logic has recorded a treadmill and the
            // presenter also returns a default device; otherwise a run starts with no device.
            if (hasTreadmil && null != treadmilDevice) {
                RunningTypeDialog dialog = new RunningTypeDialog(this);
                dialog.setDevice(treadmilDevice);
                dialog.show();
            } else {
                // 开始跑步
                Runnable runRunnable = new RunActivityLauncher(null, this);
                // The launcher runs on the UI thread, since it starts an activity from this
                // screen.
                ThreadUtils.runOnUiThread(runRunnable);
            }
        } else if (vId == R.id.framelayout_health_running_all_record) {
            Intent runAllRecorActivity = new Intent(this, RunAllTheRecordActivity.class);
            startActivity(runAllRecorActivity);
        } else if (vId == R.id.imageview_health_running_last_track || vId == R.id.framelayout_speed_chart_container) {
            // The track image and the speed chart both open the same stored last record for the
            // logged-in user; with no stored record the tap does nothing.
            RunRecordStore runRecordStore = RunRecordStore.getInstance(this, LoginBusiness.getUserId());
            if (runRecordStore.getRecord() != null) {
                Intent runRecordActivity = new Intent(this, RunRecordActivity.class);
                runRecordActivity.putExtra("record", runRecordStore.getRecord());
                startActivity(runRecordActivity);
            }
        // treadmill guide banner click
        } else if (vId == R.id.linearlayout_health_treadmil_banner_container) {
            String url = "https://market.example/markets/alink/smartProduct?wh_category=healthy&wh_type=RUNNINGMACHINE";
            // The banner links to a treadmill product page in the app's router.
            ARouterUtil.navigate(this, url, null);
        }
    }

    @Override
    public void renderingTopPanel(String distance, String speedUnit, String calorieUnit, String speed, String duration) {
        mLastRunDistanceTextView.setText(distance);
        // A real distance is shown at size 90, while the empty placeholder uses 35.
        mLastRunDistanceTextView.setTextSize(90);
        mLastRunDateTextView.setText(calorieUnit);
        mLastLoseCalorieTextView.setText(speedUnit);
        final String finalDuration = duration;
        mLastDurationTextView.setText(duration);
        // After 50 ms the view may have been measured; a width of zero skips the fitting. The loop
        // tries sizes 26 down to 14 and keeps the first where the duration text fits, for example
        // stopping at 20 if 26 to 21 are too wide; if none fit, size 14 stays.
        mLastDurationTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLastDurationTextView != null) {
                    int textViewWidth = mLastDurationTextView.getWidth();
                    if (textViewWidth > 0) {
                        float paintWidth = 0;
                        int i = 0;
                        for (i = 26; i > 13; i--) {
                            mLastDurationTextView.setTextSize(i);
                            paintWidth = mLastDurationTextView.getPaint().measureText(finalDuration);
                            if (paintWidth <= textViewWidth) break;
                        }
                    }
                }
            }
        }, 50);
        mLastSpeedTextView.setText(speed);
    }

    @Override
    public void renderingCenterPanel(String source1, final String source2) {
        // The processed first source is tried first; the second is kept as the fallback, and the
        // speed chart is hidden since only one center view is shown.
        int size = ImageUrlUtils.getValidImageSize(640, true);
        String source1WithQX = ImageUrlUtils.picUrlProcessWithQX(AppUtils.filterDiaryUrl(source1), size, "100");
        loadImage(source1WithQX, source2, false);
        mSpeedChartContainer.setVisibility(View.GONE);
    }

    /**
     * On failure with a non-empty fallback it retries once with that source, skipping the cache,
     * and passes an empty fallback so a second failure hides the panel. On success with a drawable
     * the panel becomes visible; until then it stays as before.
     */
    void loadImage(String source, final String alternativeSource ,boolean withoutCache) {
        ImageRequestBuilder builder = ImageLoader3.instance().with(this).load(source).failListener(new IPhenixListener<ResultEvent>() {
            @Override
            public boolean onHappen(ResultEvent resultEvent) {
                if (!TextUtils.isEmpty(alternativeSource)) {
                    loadImage(alternativeSource, "", true);
                } else {
                    // hidden map
                    mCenterPanelLayout.setVisibility(View.GONE);
                }
                return true;
            }
        }).succListener(new IPhenixListener<ImageSuccessEvent>() {
            @Override
            public boolean onHappen(ImageSuccessEvent event) {
                if (event != null) {
                    if (event.getDrawable() != null) {
                        mCenterPanelLayout.setVisibility(View.VISIBLE);
                        mTrackImage.setImageDrawable(event.getDrawable());
                    }
                }
                return true;
            }
        });

        if (withoutCache) {
            builder.skipCache();
        }
        builder.fetch();
    }

    @Override
    public void renderingBottomPanel(String total, String calor, String weekRounds, String totalComparation) {
        // Inputs arrive already formatted; weekRounds goes into the item now labelled with the
        // hours unit.
        mHistoryDistanceTextView.setText(total);
        mHistoryLoseCalorieTextView.setText(calor);
        mHistoryDurationTextView.setText(weekRounds);
        mHistoryCompareTextView.setText(totalComparation);
    }

    @Override
    public void showEmptyLayout(boolean clearTopPanel, boolean toHideCenterPanel, boolean clearHistoryData) {
        renderNotTrackLayout(clearTopPanel, toHideCenterPanel, clearHistoryData);
    }

    @Override
    public void renderingCenterPanelWithSpeedChart(final Pair<Float, Float>[] chartPoints) {
        if (null != mSpeedChartView) {
            mSpeedChartContainer.setVisibility(View.VISIBLE);
            mCenterPanelLayout.setVisibility(View.GONE);

            float minVal = 1.0f;
            float maxVal = 0.0f;
            float totalTime = 0f;

            final ArrayList<GradientChartView.AxisLabel> yAxis = new ArrayList<>();
            ArrayList<GradientChartView.ChartPoint> list = new ArrayList<>();
            
            boolean start = true;
            // An empty array leaves maxVal at 0, so the y axis top becomes 0 and only the zero
            // point is missing from the list.
            for (Pair<Float, Float> point : chartPoints) {
                if (start) {
                    list.add(new GradientChartView.ChartPoint("", 0.f, point.second));
                    start = false;
                }

                totalTime += point.first;
                list.add(new GradientChartView.ChartPoint("", totalTime / 60f, point.second));

                if (maxVal < point.second) maxVal = point.second;
            }

            // y 值
            float yMaxVal = maxVal;
            // Rounds the largest speed up to a whole step of minVal (1): a max of 6.3 gives 6,
            // then 7 because 6 is below 6.3; a max of exactly 8 stays 8.
            int yMaxValN = (int) (yMaxVal / minVal);
            if (yMaxValN * minVal < yMaxVal) {
                yMaxValN += 1;
            }

            // The middle label text uses the exact half, so a top of 7 reads "3.5". The label
            // is placed at that same exact half.
            float middleVal = yMaxValN * minVal / 2f;
            String middleValStr = new DecimalFormat("0.0").format(middleVal);
            // A whole half such as 4.0 is shortened to "4"; with one decimal place only the
            // trailing ".0" can match.
            if (middleValStr.endsWith(".0")) {
                middleValStr = middleValStr.replace(".0", "");
            }

            yAxis.add(new GradientChartView.AxisLabel("0", 0.0f, false));
            yAxis.add(new GradientChartView.AxisLabel(middleValStr, middleVal, true));
            // The top label is the rounded step count, for example "7", placed at 7.
            yAxis.add(new GradientChartView.AxisLabel(String.valueOf(Math.round(yMaxValN * minVal)), yMaxValN * minVal, true));

            // 得到每段的时间点
            ArrayList<GradientChartView.ChartPoint> xScaleValues = AppUtils.calculateScale(totalTime);
            mSpeedChartView.setScaleData(xScaleValues);
            mSpeedChartView.setMaxValue((int) (yMaxValN * minVal));
            mSpeedChartView.setData(yAxis, list);
            // postInvalidate redraws the chart once the new scale, maximum and data are all set.
            mSpeedChartView.postInvalidate();
        }
    }

    static final String TBSEvent = "my_health";
    static final String TBSKey = "uiaction";

    @Override
    public void complete() {
        // Ends both the first-load dialog and a pull-to-refresh spinner, and stamps the sync text
        // with the current month, day, hour and minute.
        cannelLoadingDialog();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        String dateString = getString(R.string.health_sync_text, sdf.format(new Date()));
        mSyncInfoTextView.setText(dateString);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void renderingTreadmilBanner(boolean hasTreadmil) {
        // Remembered for the run button: a treadmill hides the banner and enables the running-type
        // dialog.
        this.hasTreadmil = hasTreadmil;
        if (null != mTreadmilBannerContainer) {
            mTreadmilBannerContainer.setVisibility(hasTreadmil ? View.GONE : View.VISIBLE);
        }
    }

    public void onLastRunRecordChangeEvent(LastRunRecordChangeEvent event) {
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        if (null != mPresenter) {
            // Reloads through the same path as onResume; the presenter's complete call resets the
            // spinner and the sync text.
            mPresenter.loadData();
            mSyncInfoTextView.setText("同步中...");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity is torn down, so it is not left attached to a
        // destroyed window.
        cannelLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected Class<? extends LoseWeightPresenter> generatePresenterClass() {
        return LoseWeightPresenter.class;
    }
}
