package com.aliyun.alink.scene.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.data.HomeData;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.scene.adapter.MySceneListAdapter;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MySceneListListener;
import unnamed.ResourceIds;
import unnamed.SceneRequestManager;
import unnamed.ToastHelper;

/**
 * "My scenes" (alink://local/scene/my/scenelist.php): the homes of the account in a drop-down,
 * the scenes of the chosen home; a scene opens its detail, "new" creates one in that home.
 */
public class MySceneListActivity extends AActivity implements ATopBar.OnTopBarClickedListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    public String groupId;
    public String ownerId;

    @InjectView("topbar_my_scene_list")
    private ATopBar topBar;
    @InjectView("recycleview_my_scene_list")
    private ListView sceneListView;
    @InjectView("relativelayout_scene_add_new")
    private View addNewView;
    @InjectView("aloadview_my_scene_list")
    private ALoadView2 loadView;

    private final List<SceneDataDetail> sceneList = new ArrayList<>();
    private MySceneListAdapter adapter;
    private MySceneListActivityHolder holder;
    private SceneRequestManager sceneBusiness;
    private MySceneListListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_my_scene_list);
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("SCENE_GROUPID");
        ownerId = getIntent().getStringExtra("SCENE_OWNERID");
        sceneBusiness = new SceneRequestManager();
        listener = new MySceneListListener(this);
        holder = new MySceneListActivityHolder(this);
        String groupName = getIntent().getStringExtra("SCENE_GROUPNAME");
        if (!TextUtils.isEmpty(groupName)) {
            holder.setHomeName(groupName);
        }
        topBar.setTitle("我的场景");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
        adapter = new MySceneListAdapter(sceneList, this);
        sceneListView.setAdapter(adapter);
        sceneListView.setOnItemClickListener(this);
        addNewView.setOnClickListener(this);
        loadView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The homes come first; their answer picks the home and queries its scenes.
        sceneBusiness.queryHomeList(listener);
    }

    public void querySceneList() {
        sceneBusiness.queryHomeSceneList(groupId, listener);
    }

    public void onHomeChanged() {
        loadView.showLoading();
        querySceneList();
    }

    public void updateHomeList(HomeData homeData) {
        if (homeData == null) {
            loadView.hide();
            new ToastHelper().toast(AlinkApplication.getInstance(), "获取家庭列表失败");
            return;
        }
        holder.updateHomeList(homeData.houseList == null ? new ArrayList<com.aliyun.alink.auto.data.HomeDataDetail>() : homeData.houseList);
    }

    public void updateSceneData(SceneData sceneData) {
        if (isFinishing()) {
            return;
        }
        loadView.hide();
        sceneList.clear();
        if (sceneData != null && sceneData.serviceList != null) {
            sceneList.addAll(sceneData.serviceList);
        }
        adapter.notifyDataSetChanged();
    }

    public void onOperateScene(boolean success, String op, String errCode) {
        if (success) {
            querySceneList();
        } else {
            new ToastHelper().toast(AlinkApplication.getInstance(), "场景操作失败" + (TextUtils.isEmpty(errCode) ? "" : ":" + errCode));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SceneDataDetail detail = sceneList.get(position);
        Intent in = new Intent(this, SceneActivity.class);
        in.putExtra("SCENE_KEY_SCENE_ID", detail.id + "");
        in.putExtra("SCENE_KEY_SCENE_CREATOR", detail.creator);
        in.putExtra("SCENE_KEY_CREATE", "false");
        in.putExtra("SCENE_GROUPID", groupId);
        in.putExtra("SCENE_OWNERID", ownerId);
        startActivity(in);
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(this, SceneActivity.class);
        in.putExtra("SCENE_KEY_FRAGMENT_NAME", CreateSceneFragment.class.getName());
        in.putExtra("SCENE_GROUPID", groupId);
        in.putExtra("SCENE_OWNERID", ownerId);
        in.putExtra("SCENE_KEY_CREATE", "true");
        startActivity(in);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String barId) {
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return true;
    }
}
