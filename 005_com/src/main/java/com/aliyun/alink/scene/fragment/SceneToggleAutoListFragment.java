/*
 * Shows the current group's automations in a list so that one can be picked for toggling. onCreate
 * takes the hosting SceneActivity and creates a request client. onViewCreated reads the optional
 * automation id from the arguments, builds the top bar and list, shows the loading view and calls
 * queryAutoList with this fragment as listener. onSuccess fills the list shared with the adapter,
 * hands the entries to the activity and marks the row whose id matches the argument; onFailed
 * shows a retry view. Tapping an unconfigured row pushes SceneAutoListOperatorFragment with that
 * automation's id.
 */
package com.aliyun.alink.scene.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.adapter.AutoListAdapter;
import com.aliyun.alink.auto.data.AutoData;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoApiClient;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * 选择Auto页面
 */
public class SceneToggleAutoListFragment extends AFragment implements
        ATopBar.OnTopBarClickedListener, MTopBusiness.IListener {

    @InjectView("topbar_auto_select_scene")
    private ATopBar topBar;

    @InjectView("listview_auto_scenelist")
    private ListView listView;

    @InjectView("aloadview_auto_scene")
    private ALoadView2 loadView;

    @InjectView("linearlayout_auto_scene_empty")
    private View emptyView;

    private SceneActivity activity;

    private AutoListAdapter adapter;

    /**
     * The adapter reads this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private List<AutoDataDetail> autoDataList = new ArrayList<>();
    /**
     * Id of the automation to highlight, read from the SCENE_KEY_AUTO_ID argument; it stays 0 when
     * that argument is absent.
     */
    private long autoId = 0;

    /**
     * Row passed to the adapter as the single selection; it is -1 until onSuccess finds a matching
     * id, and it keeps its earlier value when a later response has no match.
     */
    private int selectedIndex = -1;

    private AutoApiClient autoListRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a SceneActivity host, whose groupId, fragment stack and automation
        // list are used later.
        activity = (SceneActivity) getActivity();
        autoListRequest = new AutoApiClient();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_auto_select_scenelist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        setupViews();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("SCENE_KEY_AUTO_ID")) {
                autoId = getArguments().getLong("SCENE_KEY_AUTO_ID");
            }
        }
    }

    private void setupViews() {
        setupTopBar();
        setupList();
    }

    private void setupList() {
        adapter = new AutoListAdapter(activity, autoDataList);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows already configured in an automation get a toast instead of opening;
                // position indexes autoDataList directly, which lines up with the adapter because
                // both share the list.
                if (autoDataList.get(position).isSelected){ //是否有在自动化中修改过,这里不让再选择修改过的
                    new ToastHelper().toast(getActivity(), "请选择没有配置过的自动化");
                }else {

                    Bundle bundle = new Bundle();
                    bundle.putLong("SCENE_KEY_AUTO_ID", autoDataList.get(position).id);
                    bundle.putString("SCENE_KEY_FROM", "list");
                    activity.pushFragment(SceneAutoListOperatorFragment.class, bundle);
                }
            }
        });
        // The query is sent only after the adapter exists, because onSuccess notifies it.
        showLoading();
        autoListRequest.queryAutoList(activity.groupId, this);
    }

    private void setupTopBar() {
        topBar.setTitle("开关某条自动化");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void closePage() {
        if (activity != null) {
            activity.popFragment(this.getClass().getName());
        }
    }

    private void showLoading() {
        listView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading();
    }

    private void showRetry() {
        loadView.setVisibility(View.VISIBLE);
        loadView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadView.showLoading();
                // Retry sends the same query again with this fragment as listener, so the result
                // comes back through onSuccess or onFailed.
                autoListRequest.queryAutoList(activity.groupId, SceneToggleAutoListFragment.this);
            }
        });
    }

    private void showContent() {
        loadView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        if (type == ATopBar.Type.Back) {
            closePage();
        }
        return false;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // Content is shown before the response is checked, so an unsuccessful or empty reply still
        // ends with the list or its empty view showing rather than the loader.
        showContent();

        if (mTopResponse.isSuccess()) {
            if (mTopResponse.data != null) {
                if (mTopResponse.data.data != null) {
                    try {
                        // The untyped payload goes through JSON text so that fastjson can bind it
                        // to AutoData.
                        String data = JSONObject.toJSONString(mTopResponse.data.data);
                        AutoData result = JSONObject.parseObject(data,AutoData.class);
                        // Cleared only after parsing succeeds; a parse exception skips this and
                        // keeps the old rows, while a null result or serviceList leaves the list
                        // empty.
                        autoDataList.clear();
                        if (result != null && result.serviceList != null) {
                            autoDataList.addAll(result.serviceList);
                            activity.updateAutoActionList(result.serviceList);
                        }
                    } catch (Exception e) {
                        ALog.e("SceneToggleAutoListFragment", "onMtopResponse_querySceneHomeList(): " + e.toString());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Picks the first row whose id equals autoId; for example, with ids [3, 7, 9] and autoId
        // 7, selectedIndex becomes 1.
        if (autoId != -1) {
            for (int i = 0; i < autoDataList.size(); i++) {
                if (autoId == autoDataList.get(i).id) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        adapter.setSingleSelectedIndex(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
        // showContent hides the loader and shows the list, then showRetry makes the loader visible
        // again in its error state.
        showContent();
        showRetry();
    }
}
