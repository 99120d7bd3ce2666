/*
 * Shows the current user's running records in a paged list, with an empty state and a button to
 * start running. On creation it wires the views, attaches the presenter, shows a loading spinner,
 * asks the presenter about a bound treadmill and starts loading. The presenter answers through the
 * IRunAllTheRecordView methods, which switch between the list, the empty layout and the loading
 * footer. Scrolling to the footer requests more pages until allLoaded reports the end, and a
 * broadcast RunRecordChangedEvent starts a new load.
 */
package com.aliyun.alink.page.health.run;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.adapter.RunRecordAdapter;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.bean.IRunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.DeviceRouterDialog;
import unnamed.RunAllRecordTopBarListener;
import unnamed.RunRecordItemClickListener;
import unnamed.RunRecordPresenter2;

/**
 * 跑步所有记录
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Broadcast,
                eventClass = RunRecordChangedEvent.class,
                method = "onRunRecordChangedEvent"
        )
)
public class RunAllTheRecordActivity
        extends AAHActivity<RunRecordPresenter2>
        implements View.OnClickListener, IRunAllTheRecordView {


    @InjectView("topbar_run_all_record")
    private ATopBar topBar;

    @InjectView("recyclerview_run_all_record")
    private RecyclerView recyclerView;

    @InjectView("framelayout_health_run_record_empty")
    private View emptyLayout;

    @InjectView("btn_health_running")
    private Button runButton;

    @InjectView("loadview_health_run_record")
    private ALoadView loadView;

    RunRecordAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Set by allLoaded; while it is true, reaching the bottom of the list no longer brings the
     * load-more footer back.
     */
    boolean hasAllLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutIds2.runAllRecordLayout);
        super.onCreate(savedInstanceState);
        initTopBar();
        initRecyclerView();
        setListeners();
        if (mPresenter != null) {
            mPresenter.attach(this);
            mPresenter.setContext(this);
        }

        // The spinner stays until renderingRunRecordList, showEmptyLayout or allLoaded hides it.
        loadView.showLoading(AppResources.DrawableIds.loadingIcon, 0);
        mPresenter.queryUserBindTreadmil();
        initAdapter();

    }

    private void setListeners() {
        runButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible adapter position, refreshed by onScrolled so that the idle check can
            // tell whether the end of the list is on screen.
            int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the footer is shown and no load is running, reaching the final position
                // (position 10 when getItemCount is 11) marks the adapter as loading before asking
                // for the next page, so later idle events send no duplicate request. If the footer
                // is hidden and more data may exist, the footer is shown again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.hasFooter) {
                    if (!adapter.isLoading && lastPosition == adapter.getItemCount() - 1) {
                        adapter.loading(true);
                        mPresenter.loadMoreData();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !adapter.hasFooter && !hasAllLoaded) {
                    adapter.showLoadMore(true);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initTopBar() {
        topBar.setTitle(AppResources.ResourceConstants.runAllRecordTitle);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new RunAllRecordTopBarListener(this));

    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Starts the first load and installs a new adapter whose group-item clicks go to
     * RunRecordItemClickListener.
     */
    private void initAdapter() {
        mPresenter.beginLoadData();
        adapter = new RunRecordAdapter(this);
        final RunRecordItemClickListener listener = new RunRecordItemClickListener(this);
        adapter.setOnGroupItemClickedListener(listener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // With a bound treadmill and a default device, this opens the device dialog instead of the
        // running screen. Otherwise RunActivity receives a goal of 0, the current family member's
        // weight and height, and the channel id.
        if (v.getId() == AppResources.Dimens.btnHealthRunning) {
            boolean treadBlind = mPresenter.isBindTreadmil();
            Device treadmil = mPresenter.getDefaultTreadmil();
            if (treadBlind && treadmil != null) {
                Device device = treadmil;
                DeviceRouterDialog dialog = new DeviceRouterDialog(RunAllTheRecordActivity.this);
                dialog.setDevice(device);
                dialog.show();
            } else {
                final Intent intent = new Intent(this, RunActivity.class);
                intent.putExtra("goal", 0f);
                Person person = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
                // Weight falls back in order: FamilyGroup.currentWeight unless it is -1, then the
                // member's stored weight, then 60 when no member is found. A member parsed without
                // a weight reports 0. Height is the member's height, or 170 when there is no
                // member.
                float currentWeight = FamilyGroup.currentWeight == -1 ? (person != null ? person.getWeight() : 60f) : FamilyGroup.currentWeight;
                intent.putExtra("weight", currentWeight);
                intent.putExtra("channelId", getChannelID());
                float currentHeight = (person != null ? person.getHeight() : 170);
                intent.putExtra("height", currentHeight);
                startActivity(intent);
                //爱健康页面跳转跑步页面埋点
                final UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
                builder.setProperty("uiaction", "health_run");
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            }
        }
    }

    @Override
    protected Class<? extends RunRecordPresenter2> generatePresenterClass() {
        return RunRecordPresenter2.class;
    }

    @Override
    public void renderingRunRecordList(List<? extends IRunRecordBean> lists) {
        loadView.hide();
        adapter.showLoadMore(true);
        adapter.loading(false);
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        List<IGroupable> mdatas = new ArrayList<>();
        mdatas.addAll(lists);
        adapter.setDatas(mdatas);
    }

    @Override
    public void showEmptyLayout() {
        loadView.hide();
        adapter.showLoadMore(false);
        adapter.loading(false);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the footer and clears loading, while the flag decides whether the scroll listener may
     * show the footer again.
     */
    @Override
    public void allLoaded(boolean allLoaded) {
        loadView.hide();
        adapter.showLoadMore(false);
        adapter.loading(false);
        adapter.notifyDataSetChanged();
        hasAllLoaded = allLoaded;

    }

    /**
     * Invoked through the broadcast listener declared on the class, and asks the presenter to load
     * the records again.
     */
    public void onRunRecordChangedEvent(RunRecordChangedEvent event) {
        mPresenter.beginLoadData();
    }
}
