/*
 * Shows a running dashboard with three panels. The top panel holds the last run's distance,
 * calories, speed, duration and date, the center panel holds that run's track image, and the
 * bottom panel holds the running totals. onCreate opens a loading dialog and calls the presenter's
 * loadData. The presenter fills the panels through the rendering methods or resets them with
 * showEmptyLayout, then calls complete, which closes the dialog and the refresh spinner and stamps
 * the update time. Pull-to-refresh and a broadcast LastRunRecordChangeEvent start loading again.
 * Taps start a new run, open the full record list or open the cached last record.
 */
package com.aliyun.alink.page.health.run;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.events.LastRunRecordChangeEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.iviews.IRunLoseWeightView;
import com.aliyun.alink.page.health.view.MyScrollView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ChartUtils;
import unnamed.DensityUtils;
import unnamed.ImageFailListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageSuccessListener;
import unnamed.ImageUrlUtils;
import unnamed.LoseWeightRefreshRunnable;
import unnamed.R;
import unnamed.RunLoseWeightDurationRunnable;
import unnamed.RunLoseWeightPresenter;
import unnamed.RunLoseWeightScrollListener;
import unnamed.RunRecordCache;
import unnamed.ThreadUtils;

/**
 * The framework routes each broadcast LastRunRecordChangeEvent to onLastRunRecordChangeEvent by
 * method name.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = LastRunRecordChangeEvent.class, method = "onLastRunRecordChangeEvent"))
public class RunLoseWeightActivity extends AAHActivity<RunLoseWeightPresenter> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IRunLoseWeightView {
    /**
     * Package-private, so RunAllTheRecordActivity logs its clicks under the same analytics event
     * and key.
     */
    static final String TBSEvent = "my_health";
    static final String TBSKey = "uiaction";
    //    顶部栏相关布局控件
    @InjectView("textview_atopbar_title")
    private TextView mTitleTextView;
    @InjectView("imageview_topbar_health_back")
    private View mTopbarBackView;
    @InjectView("textview_atopbar_second_title")
    private TextView mSyncInfoTextView;
    //    主体控件
    @InjectView("scrollview_health_run_container")
    public MyScrollView mMyScrollView;
    @InjectView("swiperefreshlayout_health_run")
    public SwipeRefreshLayout mSwipeRefreshLayout;
    //    上部布局相关控件
    @InjectView("textview_health_running_last_distance")
    private TextView mLastRunDistanceTextView;
    @InjectView("textview_health_first_item1")
    private TextView mLastLoseCalorieTextView;
    @InjectView("textview_health_first_item2")
    private TextView mLastSpeedTextView;
    @InjectView("textview_health_first_item3")
    public TextView mLastDurationTextView;
    @InjectView("textview_health_running_last_time")
    private TextView mLastRunDateTextView;
    @InjectView("framelayout_health_running_last_track")
    public View mCenterPanelLayout;
    @InjectView("imageview_health_running_last_track")
    public ImageView mTrackImage;
    @InjectView("linearlayout_health_running_history")
    private View mHistoryLayout;
    @InjectView("framelayout_health_running_all_record")
    private View mAllRecordLayout;
    @InjectView("button_health_running_run")
    private Button mRunButton;
    //    历史布局相关控件
    @InjectView("textview_health_history_total_count")
    private TextView mHistoryDistanceTextView;
    /**
     * Only mHistoryDistanceTextView is injected. These three history labels are looked up inside
     * mHistoryLayout by initPageView.
     */
    private TextView mHistoryLoseCalorieTextView;
    private TextView mHistoryDurationTextView;
    private TextView mHistoryCompareTextView;

    /**
     * The current loading dialog, or null. cannelLoadingDialog always clears it.
     */
    Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.health_activity_running);
        super.onCreate(savedInstanceState);

        initPageView();
        initListener();
        // setup must run after initPageView, because its history placeholders write into the
        // labels that initPageView looks up.
        setup();

        // Falls back to a directly created presenter when mPresenter is still null, so attach,
        // setContext and loadData below always have a target.
        if (mPresenter == null) {
            mPresenter = new RunLoseWeightPresenter();
        }
        mPresenter.attach(this);
        mPresenter.setContext(this);

        // The dialog opened here is closed by complete(), or by onDestroy if the activity is
        // destroyed first.
        showLoadingDialog();
        mPresenter.loadData();

        //TBS统计
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
        builder.setProperty(TBSKey, "run");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    private void setup() {
        mTitleTextView.setText("跑步燃脂");
        mSyncInfoTextView.setText("同步中...");
        mSwipeRefreshLayout.setColorSchemeColors(new int[]{getResources().getColor(R.color.health_c_skybule)});
        renderNotTrackLayout(true, true, true);
    }

    public void showLoadingDialog() {
        // Any earlier dialog is dismissed first, so mLoadingDialog only ever refers to the one
        // created here.
        cannelLoadingDialog();
        mLoadingDialog = new Dialog(this, R.style.awp_common_dialog_bottom);
        ALoadView loadView = new ALoadView(this);
        loadView.showLoading(R.drawable.ic_load_more, 0);
        mLoadingDialog.setContentView(loadView);
        mLoadingDialog.show();
    }

    public void cannelLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // Cleared whether or not a dismiss was needed.
        mLoadingDialog = null;
    }

    private void initListener() {
        mTopbarBackView.setOnClickListener(this);
        mRunButton.setOnClickListener(this);
        mAllRecordLayout.setOnClickListener(this);
        mTrackImage.setOnClickListener(this);
        mMyScrollView.setScrollListener(new RunLoseWeightScrollListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initPageView() {
        // 历史统计项居左显示

        LinearLayout rootLayoutView = (LinearLayout) get(mHistoryLayout, R.id.linearlayout_health_history_root);

        LinearLayout leftCircleMeasureContainer = (LinearLayout) get(mHistoryLayout, R.id.linearlayout_health_history_left);
        LinearLayout middleCircleMeasureContainer = (LinearLayout) get(mHistoryLayout, R.id.linearlayout_health_history_middle);

        rootLayoutView.setGravity(Gravity.LEFT);
        setParams(leftCircleMeasureContainer);
        setParams(middleCircleMeasureContainer);

        mHistoryLoseCalorieTextView = get(mHistoryLayout, R.id.textview_health_history_total_count1);
        mHistoryDurationTextView = get(mHistoryLayout, R.id.textview_health_history_total_count2);
        mHistoryCompareTextView = get(mHistoryLayout, R.id.textview_health_history_total_count3);

        mHistoryLoseCalorieTextView.setTextSize(18f);
        mHistoryDurationTextView.setTextSize(18f);
        mHistoryCompareTextView.setTextSize(18f);

        ((TextView) get(mHistoryLayout, R.id.textview_health_history_item1)).setText(R.string.twelve_hours_step_calorie);
        ((TextView) get(mHistoryLayout, R.id.textview_health_history_item2)).setText(R.string.history_total_record);

    }

    /**
     * The result is cast without a check to whatever type the caller assigns it to. A wrong type
     * fails with ClassCastException at that assignment, and a missing id gives null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T get(View view, int id) {
        return (T) view.findViewById(id);
    }

    private void setParams(LinearLayout layout) {
        // Sets only the left padding to 10 dp, converted to pixels, and keeps the other three
        // paddings.
        int paddingHorizontal = DensityUtils.dp2px(this, 10);
        layout.setGravity(Gravity.LEFT);
        layout.setPadding(paddingHorizontal, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    /**
     * Each flag resets one panel: top writes the no-track text and dashes, center hides the track
     * frame, and history sets the totals to zero. The null check on mLastDurationTextView skips
     * all of it when the views have not been injected.
     */
    private void renderNotTrackLayout(boolean top, boolean center, boolean history) {
        if (mLastDurationTextView != null) {
            // last
            if (top) {
                mLastRunDistanceTextView.setText(R.string.have_not_track);
                // Uses 35 here and 90 in renderingTopPanel. Each state sets its own size, so
                // switching between them always resets it.
                mLastRunDistanceTextView.setTextSize(35);

                mLastSpeedTextView.setText("--");
                mLastDurationTextView.setText("--");
                mLastLoseCalorieTextView.setText("--");
                mLastRunDateTextView.setText("");
            }

            // center
            if (center) {
                mCenterPanelLayout.setVisibility(View.GONE);
            }

            // history
            if (history) {
                mHistoryDistanceTextView.setText("0");
                mHistoryLoseCalorieTextView.setText("0");
                mHistoryDurationTextView.setText("0");

                mHistoryCompareTextView.setText("0圈");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageview_topbar_health_back) {
            finish();
        } else if (id == R.id.button_health_running_run) {
            Intent intent = new Intent(mContext, RunActivity.class);
            intent.putExtra("goal", 0f);
            Person person = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
            // The same weight rule as in RunAllTheRecordActivity: -1.0 means no stored weight,
            // then the current person's weight is used, then 60.
            float weight = FamilyGroup.currentWeight == -1.0f ? (person != null ? person.getWeight() : 60) : FamilyGroup.currentWeight;
            intent.putExtra("weight", weight);
            intent.putExtra("channelId", getChannelID());

            startActivity(intent);

            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(TBSEvent);
            builder.setProperty(TBSKey, "start_run");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        } else if (id == R.id.framelayout_health_running_all_record) {
            startActivity(new Intent(this, RunAllTheRecordActivity.class));
        } else if (id == R.id.framelayout_health_running_last_track || id == R.id.imageview_health_running_last_track) {
            // The last record comes from a cache keyed by the logged-in user id, and the tap does
            // nothing when that cache holds no record. The record is passed as the record extra,
            // which RunRecordActivity reads back with getSerializableExtra.
            RunRecordCache runRecordCache = RunRecordCache.getInstance(this, LoginBusiness.getUserId());
            if (runRecordCache.getRecord() != null) {
                Intent intent = new Intent(this, RunRecordActivity.class);
                intent.putExtra("record", runRecordCache.getRecord());
                startActivity(intent);
            }
        }
    }

    @Override
    public void renderingTopPanel(String totalDistance, String loseCalorie, String startTime,  String average, String totalTime) {
        mLastRunDistanceTextView.setText(totalDistance);
        // Size 90 replaces the 35 that the no-track placeholder sets.
        mLastRunDistanceTextView.setTextSize(90);

        mLastRunDateTextView.setText(startTime);
        mLastLoseCalorieTextView.setText(loseCalorie);
        mLastDurationTextView.setText(totalTime);
        // The same duration string is also given to RunLoseWeightDurationRunnable, which is posted
        // on this label to run after 50 ms.
        mLastDurationTextView.postDelayed(new RunLoseWeightDurationRunnable(this, totalTime), 50);
        mLastSpeedTextView.setText(average);
    }

    @Override
    public void renderingCenterPanel(String trackUrl, String startTime) {
        int imgWidth = ImageUrlUtils.getValidImageSize(640, true);
        // The track url goes through filterDiaryUrl and is then resized to the width from
        // getValidImageSize(640, true) with "100" as the last argument. isFirst is false, so the
        // image may come from cache.
        loadImage(ImageUrlUtils.picUrlProcessWithQX(ChartUtils.filterDiaryUrl(trackUrl), imgWidth, "100"), startTime, false);
    }

    public void loadImage(String imageUrl, String runDate, boolean isFirst) {
        ImageRequest imageRequest = ImageLoader.instance().with(this).load(imageUrl)
                .failListener(new ImageFailListener(this, runDate)).succListener(new ImageSuccessListener(this));
        // Only a first load bypasses the image cache.
        if (isFirst) {
            imageRequest.skipCache();
        }
        imageRequest.fetch();
    }

    @Override
    public void renderingBottomPanel(String distance, String calories, String time, String countOfCircle) {
        mHistoryDistanceTextView.setText(distance);
        mHistoryLoseCalorieTextView.setText(calories);
        mHistoryDurationTextView.setText(time);
        mHistoryCompareTextView.setText(countOfCircle);
    }

    @Override
    public void showEmptyLayout(boolean top, boolean center, boolean history) {
        renderNotTrackLayout(top, center, history);
    }

    @Override
    public void complete() {
        cannelLoadingDialog();
        // The sync line shows the local time of completion in the pattern MM/dd HH:mm, placed
        // inside the updated string.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
        mSyncInfoTextView.setText(getString(R.string.updated, format.format(new java.util.Date())));
        // Stops the pull-to-refresh spinner, which stays on until this call.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open before the activity is torn down.
        cannelLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected Class<? extends RunLoseWeightPresenter> generatePresenterClass() {
        return RunLoseWeightPresenter.class;
    }

    @Override
    public void onRefresh() {
        // Does nothing without a presenter. Otherwise it reloads and shows the syncing text until
        // complete() replaces it.
        if (mPresenter != null) {
            mPresenter.loadData();
            mSyncInfoTextView.setText("同步中...");
        }
    }

    public void onLastRunRecordChangeEvent(LastRunRecordChangeEvent event) {
        // The refresh goes through ThreadUtils.runOnUiThread, so LoseWeightRefreshRunnable's work
        // is handed to the UI thread whichever thread delivers the event.
        ThreadUtils.runOnUiThread(new LoseWeightRefreshRunnable(this));
    }
}
