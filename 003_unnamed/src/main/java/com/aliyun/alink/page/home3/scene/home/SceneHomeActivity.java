/*
 * Shows the scene home screen: one RecyclerView list that merges the user's own scenes with
 * recommended scene templates, each group behind a text header, and routes taps, long taps and the
 * add button to scene creation, detail, execution or deletion. On each resume it resets queryCount
 * and fires two queries through SceneBusiness. Their answers arrive as events mapped by
 * @InjectAEvent, are moved onto the UI thread, and land in handleSceneList and
 * handleRecommendSceneList. Those handlers use queryCount to tell the first answer, which clears
 * the list, from the second, which hides the full-screen load view or shows its error.
 * viewDataList is the list handed to the adapter and is only changed in place, followed by
 * notifyDataSetChanged. The static methods in the task runner region let code holding an activity
 * reach its private state and methods.
 */
package com.aliyun.alink.page.home3.scene.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.device.event.RecommendSceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewClickedEvent;
import com.aliyun.alink.page.home3.device.event.SceneViewLongClickedEvent;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.SceneActivity;
import com.aliyun.alink.page.home3.scene.adapter.SceneCardAdapter;
import com.aliyun.alink.page.home3.scene.data.SceneHintData;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateData;
import com.aliyun.alink.page.home3.scene.event.OperatorSceneEvent;
import com.aliyun.alink.page.home3.scene.event.SceneListQueryEvent;
import com.aliyun.alink.page.home3.scene.event.vevent.QueryRecommendSceneListEvent;
import com.aliyun.alink.page.home3.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonDialog;
import unnamed.LoadingDialog;
import unnamed.ResourceIds3;
import unnamed.SceneBusiness;
import unnamed.SceneDeleteConfirmClickListener;
import unnamed.SceneHomeLongClickTask;
import unnamed.SceneHomeOperatorEventTask;
import unnamed.SceneHomeRecommendListTask;
import unnamed.SceneHomeRefreshClickListener;
import unnamed.SceneHomeSceneListTask;
import unnamed.SceneTimeUtils;
import unnamed.ToastHelper3;

/**
 * Each listener names its handler method as a string, so renaming a handler below means changing
 * its name here too.
 */
@InjectAEvent({@InjectAEvent.Listener(eventClass = SceneListQueryEvent.class, method = "onQuerySceneListEvent", channel = InjectAEvent.Channel.Self),
        @InjectAEvent.Listener(eventClass = OperatorSceneEvent.class, method = "onOperatorSceneEvent", channel = InjectAEvent.Channel.Self),
        @InjectAEvent.Listener(eventClass = SceneViewClickedEvent.class, method = "onSceneViewClickedEvent", channel = InjectAEvent.Channel.Self),
        @InjectAEvent.Listener(eventClass = QueryRecommendSceneListEvent.class, method = "onQueryRecommendSceneListEvent", channel = InjectAEvent.Channel.Self),
        @InjectAEvent.Listener(eventClass = SceneViewLongClickedEvent.class, method = "onSceneViewLongClickedEvent", channel = InjectAEvent.Channel.Self),
        @InjectAEvent.Listener(eventClass = RecommendSceneViewClickedEvent.class, method = "onRecommendSceneViewClickedEvent", channel = InjectAEvent.Channel.Self)})
public class SceneHomeActivity extends AActivity implements View.OnClickListener, ATopBar.OnTopBarClickedListener {
	@InjectView("topbar_scene")
	private ATopBar topBar;
	@InjectView("relativelayout_scene_add")
	private View addSceneLayout;
	@InjectView("recycleview_scene_card")
	private RecyclerView cardRecyclerView;
	@InjectView("aloadview_scene_home")
	private ALoadView loadView;
	private SceneCardAdapter cardAdapter;
	private ButtonDialog confirmDialog;
	private LoadingDialog loadingDialog;
	private String tag = "Scene-SceneHomeActivity";

	// Rows in display order: optional my-scenes header and the user's scenes, then optional
	// recommended header and templates; the field is never reassigned, only cleared and refilled.
	private volatile List<IViewData> viewDataList = new ArrayList<>();
	private List<SceneTemplateData> templateList = new ArrayList<>();
	private List<SceneViewData> mySceneList = new ArrayList<>();
	// Shows of loadingDialog not yet matched by a hide; it counts only while the load view is
	// hidden and is clamped at zero.
	private volatile int loadingCount = 0;
	// Answers received since the last onResume for the two list queries; 0 means the next answer
	// is the first.
	private volatile int queryCount = 0;
	// Scene whose deletion result is awaited; set through setPendingScene and cleared only when
	// its row is found and removed.
	private SceneViewData pendingScene = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the @InjectView fields are used right after
		// super returns, starting with initTopBar.
		setContentView(ResourceIds3.LayoutIds.layoutSceneHome);
		super.onCreate(savedInstanceState);
		this.initTopBar();
		this.initRecyclerView();
		this.initAddButton();

		// While this full-screen view is visible, showLoadingDialog does nothing, so the first two
		// queries from onResume show no dialog and add nothing to loadingCount.
		loadView.setVisibility(View.VISIBLE);
		loadView.showLoading(0, 0);
		loadView.setOnRetryListener(new SceneHomeRefreshClickListener(this));



		// 数据打点
		// oriFrom用于判断场景入口
		String oriFrom = null;
		Intent intent = getIntent();
		// oriFrom stays null when the intent has no scene_from extra, and is passed on as null.
		if (intent.hasExtra("scene_from")) {
			oriFrom = getIntent().getStringExtra("scene_from");
		}
		SceneTimeUtils.submitTBSData("home", oriFrom, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reset so the next answer to either query counts as the first; both queries run on every
		// resume, also after coming back from the create or detail screens.
		queryCount = 0;
		this.refreshSceneList();
		this.refreshRecommendSceneList();



	}

	private void refreshSceneList() {
		this.showLoadingDialog();
		SceneBusiness.querySceneList(getChannelID());
	}

	private void refreshRecommendSceneList() {
		this.showLoadingDialog();
		SceneBusiness.queryRecommendSceneList(getChannelID());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy() {
		// Dismissed and dropped before destruction so a shown confirm dialog is not left on the
		// finished activity's window.
		this.dismissConfirmDialog();
		super.onDestroy();
	}

	private void showLoadingDialog() {
		// Example: two refreshes while the list is shown raise loadingCount to 2, and the dialog
		// closes only after two hides.
		if (loadView.getVisibility() != View.VISIBLE) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
				loadingDialog.show();
			} else {
				loadingDialog.show();
			}
			loadingCount++;
		}
	}

	private void hideLoadingDialog() {
		if (loadingDialog != null) {
			// The count drops even if the matching show was skipped because the load view was
			// visible; the clamp keeps it from going below zero.
			loadingCount--;
			if (loadingCount < 0) {
				loadingCount = 0;
			}
			if (loadingCount == 0) {
				loadingDialog.dismiss();
			}
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager layout = new LinearLayoutManager(this);
		cardRecyclerView.setLayoutManager(layout);
		// The adapter gets viewDataList itself, which the handlers below alter before calling
		// notifyDataSetChanged.
		cardAdapter = new SceneCardAdapter(getChannelID(), viewDataList);
		cardRecyclerView.setAdapter(cardAdapter);
	}

	private void initAddButton() {
		addSceneLayout.setOnClickListener(this);
	}

	private void initTopBar() {
		topBar.setTitle(this.getResources().getString(ResourceIds3.StringIds.sceneTitle));
		topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
		topBar.setBackgroundResource(ResourceIds3.ColorIds.color_transparent);
		topBar.setOnTopBarClickedListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onMenuClicked(ATopBar.Type type, String text) {
		if (ATopBar.Type.Back == type) {
			finish();
		}

		// Every menu click is reported as handled; only Back does something.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Opens CreateSceneFragment with no scene id, unlike onSceneViewClickedEvent, which passes
		// id, creator and KEY_SCENE_CREATE set to FALSE.
		if (id == ResourceIds3.ViewIds.addSceneButton) {
			Intent intent = new Intent(this, SceneActivity.class);
			intent.putExtra("KEY_SCENE_FRAGMENT_NAME", CreateSceneFragment.class.getName());
			startActivity(intent);
		}
	}

	private void showDeleteConfirm(SceneViewData data) {
		// Built once and kept until dismissConfirmDialog; title, message and the cancel button are
		// set only when it is built.
		if (confirmDialog == null) {
			confirmDialog = new ButtonDialog(this);
			confirmDialog.setTitle("确定");
			confirmDialog.setMessage(getString(ResourceIds3.StringIds.confirmMessage));
			confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
			confirmDialog.setCanceledOnTouchOutside(true);
		}

		// Rebound on every call so confirming acts on the scene passed this time, not the one from
		// the first call.
		confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new SceneDeleteConfirmClickListener(this, data));
		confirmDialog.show();
	}

	private void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}

		// Dropped so the next showDeleteConfirm builds a new dialog.
		confirmDialog = null;
	}

	public void onSceneViewClickedEvent(SceneViewClickedEvent event) {
		this.logEvent("onSceneViewClickedEvent");


		// executeFlag chooses between running the scene through SceneBusiness with event.isOpen
		// and opening its detail screen.
		if (event.executeFlag) {
			SceneBusiness.operatorScene(getChannelID(), event.data, event.isOpen);
		} else {
			Intent intent = new Intent(this, SceneActivity.class);
			intent.putExtra("KEY_SCENE_FRAGMENT_NAME", CreateSceneFragment.class.getName());
			Bundle bundle = new Bundle();
			bundle.putString("KEY_SCENE_DETAIL_ID", event.data.id);
			bundle.putString("KEY_SCENE_DETAIL_CREATOR", event.data.creator);
			bundle.putString("KEY_SCENE_CREATE", "FALSE");
			bundle.putString("scene_from", "home");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	public void onOperatorSceneEvent(OperatorSceneEvent event) {
		this.logEvent("onOperatorSceneEvent");

		// Posted to the UI thread, as in the other list and long-click handlers, because the
		// follow-up work touches views and the adapter's list.
		this.runOnUiThread(new SceneHomeOperatorEventTask(this, event));
	}

	public void onQueryRecommendSceneListEvent(QueryRecommendSceneListEvent event) {
		this.logEvent("onQueryRecommendSceneListEvent");

		this.runOnUiThread(new SceneHomeRecommendListTask(this, event));
	}

	public void onSceneViewLongClickedEvent(SceneViewLongClickedEvent event) {
		this.logEvent("onSceneViewLongClickedEvent");

		this.runOnUiThread(new SceneHomeLongClickTask(this, event));
	}

	public void onRecommendSceneViewClickedEvent(RecommendSceneViewClickedEvent event) {
		this.logEvent("onRecommendSceneViewClickedEvent");
		// Events without data are ignored; template_id becomes a string by concatenation for
		// addParameter.
		if (event != null && event.data != null) {
			URL url = new URL("alink://local/home3/scene/template/detail");
			url.addParameter("templateId", "" + event.data.template_id);
			url.addParameter("scene_from", "home");
			ARouter.navigate(this, url.toString());
		}
	}

	public void onQuerySceneListEvent(SceneListQueryEvent event) {
		this.logEvent("onQuerySceneListEvent");

		this.runOnUiThread(new SceneHomeSceneListTask(this, event));
	}

	private void logEvent(String event) {
		ALog.i(tag, event);
	}

	//region static task runner
	public static int setQueryCount(SceneHomeActivity activity, final int newCount) {
		// The static bridges in this region take the activity as first argument; the setters
		// return the value they store.
		activity.queryCount = newCount;
		return newCount;
	}

	public static ALoadView getLoadView(SceneHomeActivity activity) {
		return activity.loadView;
	}

	public static SceneViewData setPendingScene(SceneHomeActivity activity, final SceneViewData scene) {
		activity.pendingScene = scene;
		return scene;
	}

	public static void dispatchOperatorScene(SceneHomeActivity activity, OperatorSceneEvent event) {
		activity.handleOperatorScene(event);
	}

	public static void dispatchSceneListQuery(SceneHomeActivity activity, SceneListQueryEvent event) {
		activity.handleSceneList(event);
	}

	public static void dispatchRecommendSceneList(SceneHomeActivity activity, QueryRecommendSceneListEvent event) {
		activity.handleRecommendSceneList(event);
	}

	public static void runRefreshSceneList(SceneHomeActivity activity) {
		activity.refreshSceneList();
	}

	public static void runShowDeleteConfirm(SceneHomeActivity activity, SceneViewData scene) {
		activity.showDeleteConfirm(scene);
	}

	public static void runRefreshRecommendList(SceneHomeActivity activity) {
		activity.refreshRecommendSceneList();
	}

	public static void runShowLoadingDialog(SceneHomeActivity activity) {
		activity.showLoadingDialog();
	}

	public static void runHideLoadingDialog(SceneHomeActivity activity) {
		activity.hideLoadingDialog();
	}
	//endregion

	private void handleOperatorScene(final OperatorSceneEvent event) {
		// Type 0 success replaces the row whose id matches event.sceneViewData; failure shows a
		// toast; the adapter is notified in both cases.
		if (event.getOperatorType() == 0) {
			if (event.isOperatorSuccess()) {
				int index = 0;
				for (; index < viewDataList.size(); index++) {
					// instanceof is used here, while the deletion branch below requires the exact
					// SceneViewData class.
					if (viewDataList.get(index) instanceof SceneViewData && event.sceneViewData != null && event.sceneViewData.id.equals(((SceneViewData)viewDataList.get(index)).id)) {
						viewDataList.set(index, event.sceneViewData);
						break;
					}
				}
			} else {
				ToastHelper3 toastHelper = new ToastHelper3();
				toastHelper.toast(this, "场景操作失败，请稍后重试！");

			}
			cardAdapter.notifyDataSetChanged();
		} else if (event.getOperatorType() == 1) {
			if (event.isOperatorSuccess()) {
				ToastHelper3 toastHelper = new ToastHelper3();
				toastHelper.toast(this, "删除场景成功！");
				// Without a pendingScene, a successful deletion only shows the toast and leaves
				// the rows unchanged.
				if (pendingScene != null) {
					int index = 0;
					for (; index < viewDataList.size(); index++) {
						if (viewDataList.get(index).getClass() == SceneViewData.class && pendingScene.id.equals(((SceneViewData)viewDataList.get(index)).id)) {
							viewDataList.remove(index);
							pendingScene = null;

							break;
						}
					}

					// drop the leading header when no scene follows it any more
					if (viewDataList.size() > 1 && viewDataList.get(1).getClass() != SceneViewData.class) {
						// Example: [my header, s1, recommended header, t1] minus s1 gives [my
						// header, recommended header, t1]; index 1 is a header, so index 0 is
						// removed, leaving [recommended header, t1].
						viewDataList.remove(0);
					} else if (viewDataList.size() <= 1) {
						// Example: [my header, s1] minus s1 leaves only the header, so the list is
						// emptied.
						viewDataList.clear();
					}
					cardAdapter.notifyDataSetChanged();
				}
			} else {
				ToastHelper3 toastHelper = new ToastHelper3();
				toastHelper.toast(this, "删除场景失败，请稍后重试！");

			}
		}

	}

	private void handleRecommendSceneList(final QueryRecommendSceneListEvent event) {
		if (event.getTemplateListData() != null && event.getTemplateListData().getTemplateList() != null) {
			List<SceneTemplateData> list = event.getTemplateListData().getTemplateList();
			templateList.clear();
			templateList.addAll(list);

			// The first answer clears rows left from the previous resume; the second hides the
			// load view, since both answers are now in. Templates are appended at the end, so they
			// follow the user's scenes whichever answer comes first.
			if (queryCount++ == 0) {
				viewDataList.clear();
			} else {
				loadView.hide();
			}

			if (templateList.size() > 0) {
				viewDataList.add(new SceneHintData("推荐场景"));
			}
			viewDataList.addAll(list);
			cardAdapter.notifyDataSetChanged();
		} else {
			// On failure as the second answer, the error view with its retry button appears only
			// when there are no rows; otherwise the load view hides and the rows stay. As the
			// first answer, the list is only cleared.
			if (queryCount++ != 0) {
				if (this.viewDataList.size() == 0) {
					loadView
							.showError(ResourceIds3.DrawableIds.errorIcon, ResourceIds3.StringIds.errorMessage, true, ResourceIds3.StringIds.retryButton, ResourceIds3.DrawableIds.retryIcon, this.getResources().getColor(ResourceIds3.ColorIds.black_secondary));
				} else {
					loadView.hide();
				}

			} else {
				// The load view stays in loading state here until the other answer arrives.
				viewDataList.clear();
				cardAdapter.notifyDataSetChanged();
			}
		}
	}

	private void handleSceneList(final SceneListQueryEvent event) {
		if (event.isQuerySceneListSuccess()) {
			mySceneList.clear();
			mySceneList.addAll(event.getSceneViewDataList());

			// Same first-or-second rule as in handleRecommendSceneList.
			if (queryCount++ == 0) {
				viewDataList.clear();
			} else {
				loadView.hide();
			}

			// The user's scenes are placed before the rows already present. Example: recommended
			// first gives [recommended header, t1]; then a scene answer with s1 gives [my header,
			// s1, recommended header, t1].
			List<IViewData> list = new ArrayList<IViewData>();
			if (mySceneList.size() > 0) {
				list.add(new SceneHintData("我的场景"));
			}
			list.addAll(mySceneList);
			list.addAll(viewDataList);
			// Copied back into the same list rather than assigning list, so the object handed to
			// the adapter stays current.
			viewDataList.clear();
			viewDataList.addAll(list);

			cardAdapter.notifyDataSetChanged();
		} else {
			// Mirrors the failure handling of the recommended query: error only when nothing is
			// shown, and only once both answers have arrived.
			if (queryCount++ != 0) {
				if (this.viewDataList.size() == 0) {
					loadView
							.showError(ResourceIds3.DrawableIds.errorIcon, ResourceIds3.StringIds.errorMessage, true, ResourceIds3.StringIds.retryButton, ResourceIds3.DrawableIds.retryIcon, this.getResources().getColor(ResourceIds3.ColorIds.black_secondary));
				} else {
					loadView.hide();
				}

			} else {
				viewDataList.clear();
				cardAdapter.notifyDataSetChanged();
			}
		}

	}
}
