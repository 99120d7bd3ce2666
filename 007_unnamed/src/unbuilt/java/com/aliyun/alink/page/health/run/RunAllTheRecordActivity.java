/*
 * Lists the user's run records in a paged RecyclerView and offers a button that starts a new run.
 * The presenter loads the data and calls back into the view methods. renderingRunRecordList shows
 * the list, showEmptyLayout swaps in the empty view, and allLoaded hides the load-more footer. The
 * scroll listener drives paging by asking for more when scrolling stops on the last position. A
 * broadcast RunRecordChangedEvent starts loading again.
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
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;
import com.aliyun.alink.page.health.run.model.IRunRecordBean;
import com.aliyun.alink.page.health.services.event.RunRecordChangedEvent;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.RunAllTheRecordPresenter;
import unnamed.RunAllTheRecordTopBarListener;
import unnamed.RunRecordItemClickListener;

/**
 * The framework delivers each broadcast RunRecordChangedEvent to the method with this name, so
 * onRunRecordChangedEvent must keep its name and signature.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = RunRecordChangedEvent.class, method = "onRunRecordChangedEvent"))
public class RunAllTheRecordActivity extends AAHActivity<RunAllTheRecordPresenter> implements View.OnClickListener, IRunAllTheRecordView {
    @InjectView("topbar_run_all_record")
    private ATopBar topBar;
    @InjectView("recyclerview_run_all_record")
    private RecyclerView recyclerView;
    //空页面
    @InjectView("framelayout_health_run_record_empty")
    private View emptyLayout;
    @InjectView("btn_health_running")
    private Button runButton;
    @InjectView("loadview_health_run_record")
    private ALoadView loadView;

    RunRecordAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Set by allLoaded. While it is true, a stopped scroll no longer shows the load-more footer
     * again.
     */
    boolean isAllLoaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected views are first touched only
        // after it returns.
        setContentView(R.layout.health_actvity_run_all_the_record);
        super.onCreate(savedInstanceState);

        initTopBar();
        initRecyclerView();
        initListeners();

        if (mPresenter != null) {
            mPresenter.attach(this);
            mPresenter.setContext(this);
        }

        // The spinner stays until one of the three presenter callbacks hides it.
        loadView.showLoading(R.drawable.ic_load_more, 0);


        initAdapter();
    }

    private void initListeners() {
        runButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll step, so the idle check sees the last visible position at
            // the moment scrolling stopped.
            int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More data is requested only when the list is idle, the footer is shown, no load
                // is in flight and the last adapter position is visible. For example, with
                // getItemCount() at 21, lastPosition must be 20. loading(true) is set first, so
                // later idle events cannot send a second request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.hasFooter && !adapter.isLoading &&
                        lastPosition == adapter.getItemCount() - 1) {
                    //加载更多
                    adapter.loading(true);
                    mPresenter.loadMoreData();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !adapter.hasFooter && !isAllLoaded) {
                    //显示加载更多
                    adapter.showLoadMore(true);
                    // When the footer was hidden but not everything is loaded, it is shown again
                    // and the list is redrawn, so the next idle stop can trigger a load.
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
        topBar.setTitle(R.string.all_track_record);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new RunAllTheRecordTopBarListener(this));
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    private void initAdapter() {
        //加载数据
        mPresenter.beginLoadData();

        adapter = new RunRecordAdapter(this);
        adapter.setOnGroupItemClickedListener(new RunRecordItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_health_running) {
            Intent intent = new Intent(this, RunActivity.class);
            float goal = 0;
            intent.putExtra("goal", goal);

            Person person = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
            // A currentWeight of -1.0 means no stored weight. In that case the current person's
            // weight is used, or 60 if that person is not found.
            float weight = FamilyGroup.currentWeight == -1.0f ? (person != null ? person.getWeight() : 60) : FamilyGroup.currentWeight;
            intent.putExtra("weight", weight);
            intent.putExtra("channelId", getChannelID());

            startActivity(intent);

            // Logs the tap under the event name and key shared with RunLoseWeightActivity, with
            // the action health_run rather than that screen's start_run.
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(RunLoseWeightActivity.TBSEvent);
            builder.setProperty(RunLoseWeightActivity.TBSKey, "health_run");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }
    }

    @Override
    protected Class<? extends RunAllTheRecordPresenter> generatePresenterClass() {
        return RunAllTheRecordPresenter.class;
    }

    @Override
    public void renderingRunRecordList(List<? extends IRunRecordBean> datas) {
        loadView.hide();
        // Shows the footer and clears the loading flag, so the scroll listener can ask for more.
        adapter.showLoadMore(true);
        adapter.loading(false);
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // The records are copied into a new List<IGroupable> because the adapter takes that type,
        // and a List<? extends IRunRecordBean> cannot be passed to it directly. addAll compiles
        // because each IRunRecordBean is an IGroupable.
        List<IGroupable> list = new ArrayList<IGroupable>();
        list.addAll(datas);
        adapter.setDatas(list);
    }

    @Override
    public void showEmptyLayout() {
        loadView.hide();
        adapter.showLoadMore(false);
        adapter.loading(false);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void allLoaded(boolean isAllLoaded) {
        loadView.hide();
        adapter.showLoadMore(false);
        adapter.loading(false);
        // Redraws the list so the hidden footer disappears. The flag stored next stops
        // onScrollStateChanged from showing it again.
        adapter.notifyDataSetChanged();
        this.isAllLoaded = isAllLoaded;
    }

    public void onRunRecordChangedEvent(RunRecordChangedEvent event) {
        // Reloads with the same beginLoadData call that initAdapter makes when the screen opens.
        mPresenter.beginLoadData();
    }
}
