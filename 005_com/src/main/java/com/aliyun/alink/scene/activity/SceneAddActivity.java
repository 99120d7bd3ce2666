/*
 * Shows the add-scene screen: a top bar with a back button, scenes and recommended templates in
 * one RecyclerView, and a row for creating a new scene. On creation it shows a loading view and
 * requests recommendations for the home's groupId, and it asks again on return after it has
 * launched SceneActivity, using needRefresh. Both the new-scene row and a tapped recommendation
 * open SceneActivity with the home ids; a recommendation also passes its icon and template id. The
 * screen closes on the back key, on its top-bar back button, and when a CreateAutoSuccessEvent
 * arrives, each time with the right-exit animation.
 */
package com.aliyun.alink.scene.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.event.CreateAutoSuccessEvent;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.adapter.SceneAddAdapter;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.SceneRecommendData;
import com.aliyun.alink.scene.data.SceneRecommendDataDetail;
import com.aliyun.alink.scene.event.SceneRecommendDetailClickEvent;
import com.aliyun.alink.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.SceneAddListener;
import unnamed.SceneRequestManager;

/**
 * The click event on the Self channel is bound to onSceneRecommendDetailClickEvent by a
 * method-name string, so that method must keep this exact name.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = SceneRecommendDetailClickEvent.class, method = "onSceneRecommendDetailClickEvent"))
@InjectTBS(pageKey = "page-addScene", pageName = "page-addScene")
public class SceneAddActivity extends AActivity implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_add")
    private ATopBar topBar;

    @InjectView("recycleview_add_scenelist")
    private RecyclerView sceneListView;

    @InjectView("relativelayout_scene_add_new")
    private RelativeLayout addSceneLayout;

    /**
     * One adapter shows both sceneDataList and recommendDataList; they are only refilled in place,
     * so it keeps seeing them.
     */
    private SceneAddAdapter adapter;

    private List<SceneDataDetail> sceneDataList = new ArrayList<>();
    private List<SceneRecommendDataDetail> recommendDataList = new ArrayList<>();
    private SceneRequestManager recommendQuery;
    private SceneAddListener recommendCallback;

    @InjectView("aloadview2_scene_loading")
    private ALoadView2 loadView;

    /**
     * Set whenever this screen starts SceneActivity and consumed in onResume, which reloads the
     * recommendations once on return.
     */
    private boolean needRefresh = false;
    /**
     * Home ids from the launching intent, forwarded to every SceneActivity started here.
     */
    private String groupId = "";
    private String ownerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_scene_add);
        super.onCreate(savedInstanceState);

        initViews();
        recommendQuery = new SceneRequestManager();
        recommendCallback = new SceneAddListener(this);

        groupId = getIntent().getStringExtra("SCENE_GROUPID");
        ownerId = getIntent().getStringExtra("SCENE_OWNERID");
        loadView.showLoading();
        // Requests templates of type scene for this home, with the SceneAddListener built around
        // this activity as the callback.
        recommendQuery.queryRecommendList(groupId, "scene", recommendCallback);
        // The handler is also bound by name, so a successful automation creation closes this
        // screen.
        AlinkApplication.attachBroadcastListener(this, "onCreateAutoSuccessEvent", CreateAutoSuccessEvent.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is false on the first onResume after onCreate, so the initial query is not
        // repeated.
        if (needRefresh) {
            needRefresh = false;
            loadView.showLoading();
            recommendQuery.queryRecommendList(groupId, "scene", recommendCallback);
        }
    }

    private void initViews() {
        initTopBar();
        initRecyclerView();
        addSceneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needRefresh = true;
                // No fragment name is passed, so SceneActivity falls back to CreateSceneFragment.
                Intent intent = new Intent(SceneAddActivity.this, SceneActivity.class);
                intent.putExtra("SCENE_GROUPID", groupId);
                intent.putExtra("SCENE_OWNERID", ownerId);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new SceneAddAdapter(sceneDataList, recommendDataList, this, getChannelID());
        sceneListView.setAdapter(adapter);
        sceneListView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTopBar() {
        topBar.setTitle("添加场景");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, bitmap, null);
        topBar.setOnTopBarClickedListener(this);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String key) {
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return false;
    }

    /**
     * The loader is hidden even when the response is null or has no list, and in that case the
     * previous scenes stay shown.
     */
    public void updateSceneList(SceneData serviceList) {
        loadView.hide();
        if (serviceList == null || serviceList.serviceList == null) {
            return;
        }

        sceneDataList.clear();
        sceneDataList.addAll(serviceList.serviceList);
        adapter.notifyDataSetChanged();
    }

    /**
     * As with scenes, the loader is hidden first, and a null response or missing suggests keeps
     * the previous recommendations.
     */
    public void updateRecommendList(SceneRecommendData recommendData) {
        loadView.hide();
        if (recommendData == null || recommendData.suggests == null) {
            return;
        }

        recommendDataList.clear();
        recommendDataList.addAll(recommendData.suggests);
        adapter.notifyDataSetChanged();
    }

    public void onSceneRecommendDetailClickEvent(SceneRecommendDetailClickEvent event) {
        // Out-of-range indexes are ignored, so the get calls below cannot throw.
        if (event.index < 0 || event.index >= recommendDataList.size()) {
            return;
        }

        needRefresh = true;
        Intent intent = new Intent(SceneAddActivity.this, SceneActivity.class);
        intent.putExtra("SCENE_KEY_FRAGMENT_NAME", CreateSceneFragment.class.getName());
        intent.putExtra("SCENE_GROUPID", groupId);
        intent.putExtra("SCENE_OWNERID", ownerId);
        // The two flags are passed as the strings "false" and "true", and the template id is
        // turned into a string by concatenation.
        intent.putExtra("SCENE_KEY_CREATE", "false");
        intent.putExtra("SCENE_KEY_FROM_TEMPLATE", "true");
        intent.putExtra("SCENE_KEY_SCENE_ICON", recommendDataList.get(event.index).icon);
        intent.putExtra("SCENE_KEY_SCENE_TEMPLATEID", "" + recommendDataList.get(event.index).templateId);

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly, so the right-exit animation set there applies.
        finish();
    }

    public void onCreateAutoSuccessEvent(CreateAutoSuccessEvent event) {
        finish();
    }

    /**
     * The back key, the top-bar back button and the creation event all end here, so each close
     * sets the right-exit animation after the base finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, ResourceIds.Anim.activity_exit_right);
    }
}
