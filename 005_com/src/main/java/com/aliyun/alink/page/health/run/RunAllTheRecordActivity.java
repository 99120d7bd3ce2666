/*
 * Shows a user's running records as a paged list, with a button to start a run. onCreate builds
 * the top bar, list and listeners, attaches the presenter, shows the loading view, and asks the
 * presenter for the bound treadmill and the first page. The presenter answers through
 * renderingRunRecordList, showEmptyLayout or allLoaded. Scrolling to the last row while the footer
 * shows asks for the next page, and a broadcast RunRecordChangedEvent reloads from the start.
 */
package com.aliyun.alink.page.health.run;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.adapter.RunRecordAdapter;
import com.aliyun.alink.page.health.adapter.SimpleGroupAdapter;
import com.aliyun.alink.page.health.events.RunRecordChangedEvent;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.page.health.run.bean.IRunRecordBean;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.RunningTypeDialog;
import unnamed.RunRecordPresenter;

/**
 * The broadcast listener names onRunRecordChangedEvent by string, so renaming that method stops
 * the reload.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, method = "onRunRecordChangedEvent", eventClass = RunRecordChangedEvent.class))
public class RunAllTheRecordActivity extends AAHActivity<RunRecordPresenter> implements View.OnClickListener, IRunAllTheRecordView{

	@InjectView("topbar_run_all_record")
	private ATopBar topBar;
	@InjectView("recyclerview_run_all_record")
	private RecyclerView recyclerView;
	@InjectView("framelayout_health_run_record_empty")
	private View emptyLayout;
	@InjectView("btn_health_running")
	private Button runButton;
	@InjectView("loadview_health_run_record")
	private ALoadView2 loadView;

	private RunRecordAdapter recordAdapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Set by allLoaded; once true, an idle scroll no longer brings back the load-more footer.
	 */
	private boolean allDataLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(ResourceIds.layout.activity_health_run_record);
		super.onCreate(savedInstanceState);
		initTopBar();
		initRecyclerView();
		initListeners();
		if (mPresenter != null) {
			mPresenter.attach(this);
			mPresenter.setContext(this);
		}
		loadView.showLoading();
		mPresenter.queryUserBindTreadmil();
		initAdapter();
	}

	@Override
	protected void onDestroy() {

		if (loadView != null){
			loadView.hide();
		}

		super.onDestroy();
	}

	private void initListeners() {
		runButton.setOnClickListener(this);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Last visible adapter position, refreshed in onScrolled and read when scrolling
			// stops.
			int lastPosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 当不滚动时
				if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& recordAdapter.hasFooter
						&& !recordAdapter.isLoading
						&& lastPosition == recordAdapter.getItemCount() - 1) {
					// Loads only when the footer is shown, no load is running and the last visible
					// row is the final item, e.g. with getItemCount() of 21 the last visible
					// position must be 20; renderingRunRecordList and allLoaded later call
					// loading(false).
					recordAdapter.loading(true);
					mPresenter.loadMoreData();
				} else if (newState == RecyclerView.SCROLL_STATE_IDLE
						&& !recordAdapter.hasFooter
						&& !allDataLoaded) {
					// Idle with no footer while more data may exist: the footer is switched back
					// on and the list redrawn so it appears.
					recordAdapter.showLoadMore(true);
					recordAdapter.notifyDataSetChanged();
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
		topBar.setTitle(ResourceIds.string.health_all_record);
		topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
		topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
			@Override
			public boolean onMenuClicked(ATopBar.Type type, String s) {
				boolean consumed = false;
				if (type == ATopBar.Type.Back) {
					// Back closes the activity; any other menu type returns false and is left
					// unconsumed.
					finish();
					consumed = true;
				}
				return consumed;
			}
		});
	}

	private void initRecyclerView() {
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
	}

	private void initAdapter() {
		mPresenter.beginLoadData();
		recordAdapter = new RunRecordAdapter(RunAllTheRecordActivity.this);
		recordAdapter.setOnGroupItemClickedListener(new SimpleGroupAdapter.OnGroupItemClickedListener<RunRecordBean>() {
			@Override
			public void onGroupItemClicked(View view, RunRecordBean runRecordBean) {
				// Group rows open nothing; a record row is passed whole to RunRecordActivity under
				// the key "record".
				if (!runRecordBean.isGroup()) {
					Intent intent = new Intent(RunAllTheRecordActivity.this, RunRecordActivity.class);
					intent.putExtra("record", runRecordBean);
					startActivity(intent);
				}
			}
		});
		recyclerView.setAdapter(recordAdapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.id.btn_health_running) {
			// A bound treadmill with a default device opens the run-type dialog for that device;
			// otherwise a free run starts in RunActivity with a goal of 0.
			boolean hasBindTreadmil = mPresenter.isBindTreadmil();
			Device device = mPresenter.getDefaultTreadmil();
			if (hasBindTreadmil && device != null) {
				RunningTypeDialog dialog = new RunningTypeDialog(this);
				dialog.setDevice(device);
				dialog.show();
			} else {
				Intent intent = new Intent(this, RunActivity.class);
				intent.putExtra("goal", 0.0f);
				Person person = FamilyGroup.getPerson(FamilyGroup.getCurrentID());
				// Weight prefers FamilyGroup.currentWeight, then the current person's weight, then
				// 60: currentWeight -1 with no person gives 60.0f, while currentWeight 55 gives 55
				// whatever the person holds; height falls back to 170 the same way.
				intent.putExtra("weight", (FamilyGroup.currentWeight == -1) ? (person == null ? 60.0f : person.getWeight()) : FamilyGroup.currentWeight);
				intent.putExtra("channelId", getChannelID());
				intent.putExtra("height", person == null ? 170.0f : person.getHeight());
				startActivity(intent);

				// Only the free-run path sends the my_health / health_run hit; the dialog path
				// sends none.
				UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("my_health");
				builder.setProperty("uiaction", "health_run");
				UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
			}
		}
	}

	@Override
	protected Class<? extends RunRecordPresenter> generatePresenterClass() {
		return RunRecordPresenter.class;
	}

	@Override
	public void renderingRunRecordList(List<? extends IRunRecordBean> runRecordBeans) {
		// Records are copied into a List<IGroupable>, which addAll accepts because IRunRecordBean
		// is an IGroupable; the footer is shown and loading cleared so the next page can be
		// requested.
		loadView.hide();
		recordAdapter.showLoadMore(true);
		recordAdapter.loading(false);
		recyclerView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		List<IGroupable> groupables = new ArrayList<IGroupable>();
		groupables.addAll(runRecordBeans);
		recordAdapter.setDatas(groupables);
	}

	@Override
	public void showEmptyLayout() {
		loadView.hide();
		recordAdapter.showLoadMore(false);
		recordAdapter.loading(false);
		recyclerView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void allLoaded(boolean finish) {
		// Ends paging by hiding the footer and clearing loading; finish false lets a later idle
		// scroll show the footer again.
		loadView.hide();
		recordAdapter.showLoadMore(false);
		recordAdapter.loading(false);
		recordAdapter.notifyDataSetChanged();
		allDataLoaded = finish;
	}

	public void onRunRecordChangedEvent(RunRecordChangedEvent event) {
		// Reloads from the first page whenever a broadcast says the records changed.
		mPresenter.beginLoadData();
	}

}
