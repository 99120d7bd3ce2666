/*
 * Shows the scenes of the host activity's scene group as a list and lets the user pick one, then
 * pops back. onCreate caches the host activity and a request manager. onViewCreated reads an
 * optional preset scene id from the arguments, builds the top bar and list, shows the loading view
 * and sends queryHomeSceneList with this fragment as listener. onSuccess or onFailed then swaps
 * the loading view for the list or a retry view. The sceneDetails list is shared with the adapter
 * and the click handler, and the isSelected flag on each entry carries the choice.
 */
package com.aliyun.alink.auto.fragment.action;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.adapter.SceneListAdapter;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.SceneRequestManager;

@InjectTBS(pageKey = "page-addAuto-AutoSelectSceneListFragment", pageName = "page-addAuto-AutoSelectSceneListFragment")
public class AutoSelectSceneListFragment extends AFragment implements ATopBar.OnTopBarClickedListener, MTopBusiness.IListener {

    @InjectView("topbar_auto_select_scene")
    private ATopBar topBar;

    @InjectView("listview_auto_scenelist")
    private ListView sceneListView;

    @InjectView("aloadview_auto_scene")
    private ALoadView2 loadView;

    @InjectView("linearlayout_auto_scene_empty")
    private View emptyView;
    @InjectView("linearlayout_auto_scene_empty_tv")
    private TextView emptyTextView;

    /**
     * Host cast in onCreate. The click handler, the retry and the response callbacks all read
     * sceneGroupId, autoDetail and needsRefresh from it, so any other host fails with a
     * ClassCastException.
     */
    private AutoActivity activity;

    private SceneListAdapter adapter;

    private SceneRequestManager sceneBusiness;
    /**
     * The adapter is built on this exact list instance, so onSuccess refills it in place with
     * clear and addAll rather than replacing it.
     */
    private List<SceneDataDetail> sceneDetails = new ArrayList<SceneDataDetail>();

    /**
     * An empty id means no scene was chosen before. selectedIndex stays -1 until onSuccess finds
     * this id among the loaded scenes.
     */
    private String sceneId = "";
    private int selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
        sceneBusiness = new SceneRequestManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View ret = inflater.inflate(ResourceIds.layout.fragment_auto_select_scenelist, null);

        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readSceneId();
        setupViews();
    }

    /**
     * Leaves sceneId empty when there are no arguments or no key. A stored null is also possible,
     * and TextUtils.isEmpty in onSuccess treats it like empty.
     */
    private void readSceneId() {
        if (getArguments() != null) {
            if (getArguments().containsKey("SCENE_KEY_AUTO_SCENE_ID")) {
                sceneId = getArguments().getString("SCENE_KEY_AUTO_SCENE_ID");
            }
        }
    }

    private void setupViews() {
        setupTopBar();
        setupSceneList();
    }

    private void setupSceneList() {
        adapter = new SceneListAdapter(activity, sceneDetails);
        sceneListView.setAdapter(adapter);
        emptyTextView.setText("暂无场景");
        sceneListView.setEmptyView(emptyView);
        sceneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a preset scene, tapping that same row just closes the page. Tapping another
                // row already flagged isSelected shows a toast and keeps the page. Otherwise the
                // preset's flag is cleared before the new one is set. Example: preset at 2, tap
                // unflagged row 5, so row 2 becomes false, row 5 true, and the page closes.
                if (AutoSelectSceneListFragment.this.selectedIndex != -1) {
                    if (AutoSelectSceneListFragment.this.selectedIndex == position) {
                        finishPage(true);
                        return;
                    } else if (sceneDetails.get(position).isSelected) {
                        new ToastHelper().toast(AutoSelectSceneListFragment.this.getActivity(),
                                "mtop.alink.case.case.update请选择没有配置过的场景");
                        return;
                    }
                    sceneDetails.get(selectedIndex).isSelected = false;
                }
                sceneDetails.get(position).isSelected = true;
                adapter.notifyDataSetChanged();

                finishPage(true);
            }
        });
        // The list stays hidden behind the loading view until a response arrives.
        displayLoading();
        sceneBusiness.queryHomeSceneList(activity.sceneGroupId, this);
    }

    private void setupTopBar() {
        topBar.setTitle("执行某个场景");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(),
                ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    /**
     * Back passes false and always pops only this fragment. A successful pick pops two fragments
     * when the activity flagged needsRefresh, and resets that flag so later picks pop just one.
     */
    private void finishPage(boolean actionOK) {
        if (activity != null) {
            if (actionOK) {
                if (activity.needsRefresh) {
                    activity.needsRefresh = false;
                    activity.popFragments(2);
                } else {
                    activity.popFragment(getClass().getName());
                }
            } else {
                activity.popFragment(getClass().getName());
            }
        }
    }

    private void displayLoading() {
        sceneListView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading();
    }

    /**
     * The retry click sends the same query again with this fragment as listener, so the same
     * onSuccess and onFailed handle its result.
     */
    private void displayError() {
        loadView.setVisibility(View.VISIBLE);
        loadView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadView.showLoading();
                sceneBusiness.queryHomeSceneList(activity.sceneGroupId, AutoSelectSceneListFragment.this);
            }
        });
    }

    private void displayContent() {
        loadView.setVisibility(View.GONE);
        sceneListView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        if (ATopBar.Type.Back == type) {
            finishPage(false);
        }
        return false;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest requestContext, MTopResponse response) {
        // The list is shown before the response is checked. A failed or empty response therefore
        // leaves the previous entries in place.
        displayContent();
        if (response.isSuccess() && response.data != null && response.data.data != null) {
            try {
                // The response data is written back to JSON and parsed as SceneData. A parse error
                // is only logged, and the old list and autoDetail are left untouched.
                SceneData data = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), SceneData.class);
                sceneDetails.clear();
                sceneDetails.addAll(data.serviceList);

                activity.autoDetail.updateSceneList(data.serviceList);
            } catch (Exception e) {
                ALog.e("AutoSelectSceneListFragment", "onMtopResponse_querySceneHomeList(): " + e.toString());
            }
        }

        // Takes the first scene whose id equals the preset. Example: ids a, b, c with sceneId "b"
        // gives selectedIndex 1. No match leaves selectedIndex as it was.
        if (!TextUtils.isEmpty(sceneId)) {
            // 表明是二次修改
            for (int i = 0; i < sceneDetails.size(); i++) {
                if (sceneId.equals(sceneDetails.get(i).id)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        adapter.setSingleSelectedIndex(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(IMTopRequest requestContext, MTopResponse response) {
        // Shows the list first, then makes the load view visible again in error mode on top of it.
        displayContent();
        displayError();
    }
}
