/*
 * Shows one home's scenes in a RecyclerView, split into scenes pinned to the home page and all
 * others, and lets the user pin, unpin, run, open or create scenes. Each onResume asks the request
 * manager for the list, and results reach the screen through the public updateSceneData and
 * onSceneOperationResult methods. Both adapters are built over the same two list objects, so
 * refilling the lists and notifying refreshes whichever adapter is attached. The top-bar "Menu"
 * item and the back key swap between the normal and the edit adapter, and the editing flag decides
 * what an item click does. A downstream listener, registered in onCreate and removed in onDestroy,
 * feeds running-status pushes into updateDownstreamSceneViewData.
 */
package com.aliyun.alink.scene.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.adapter.SceneHomeListAdapter;
import com.aliyun.alink.scene.adapter.SceneHomeListEditAdapter;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.event.CreateNewSceneEvent;
import com.aliyun.alink.scene.event.HomeListDetailClickEvent;
import com.aliyun.alink.scene.fragment.CreateSceneFragment;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DownstreamListenerRegistry;
import unnamed.ResourceIds;
import unnamed.SceneHomeDownstreamListener;
import unnamed.SceneHomeListListener;
import unnamed.SceneRequestManager;
import unnamed.ToastHelper;

/**
 * The events are bound to handler methods by name as strings, so renaming onCreateNewSceneEvent or
 * onHomeListDetailClickEvent breaks their delivery.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = CreateNewSceneEvent.class, method = "onCreateNewSceneEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = HomeListDetailClickEvent.class, method = "onHomeListDetailClickEvent"),
})
@InjectTBS(pageKey = "page-sceneManagement", pageName = "page-sceneManagement")
public class SceneHomeListActivity extends AActivity implements View.OnClickListener, ATopBar.OnTopBarClickedListener {

    // Only one of the two adapters is attached at a time; the Menu item and the back handling
    // switch between them.
    private SceneHomeListAdapter homeAdapter;
    private SceneHomeListEditAdapter editAdapter;

    @InjectView("recycleview_scene")
    private RecyclerView sceneRecyclerView;
    @InjectView("topbar_scene_homelist")
    private ATopBar topBar;
    @InjectView("button_debugconfig")
    private Button debugButton;
    @InjectView("textview_login")
    private TextView loginTextView;
    @InjectView("button_auto")
    private View autoButton;

    // Holds scenes whose homePage flag is true. onHomeListDetailClickEvent checks its size before
    // a pin request is sent.
    private List<SceneDataDetail> homeSceneList   = new ArrayList<>();
    // Holds scenes that are not on the home page; this is the only list that downstream status
    // pushes update.
    private List<SceneDataDetail> sceneList       = new ArrayList<>();
    private SceneRequestManager   sceneBusiness;
    // True while the edit adapter is attached. The Menu item flips it, and the back paths reset it
    // to false.
    private boolean               editing         = false;
    // A single callback instance is shared by every request sent from this screen; runScene is
    // preceded by setOp("run").
    private SceneHomeListListener operationCallback;
    // Maps an operation key from the scene_op array to its display text from scene_op_desc; it
    // stays empty when the arrays do not line up.
    private Map<String, String>   operationDescs  = new HashMap<String, String>();
    @InjectView("loadview_scene_homelist")
    private ALoadView2                loadView;
    // 控制刚进入activity时，展示loading动画
    private boolean                   loadingShown = false;
    // Both ids come from the launching intent and are forwarded to every SceneActivity started
    // here; groupId also scopes every request.
    private String                    groupId;
    private String                    ownerId;
    private SceneHomeDownstreamListener downstreamListener;

    // Records the time of the last accepted Menu click, used to drop repeat clicks within 500 ms.
    private long lastMenuClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_scene_homelist);
        super.onCreate(savedInstanceState);
        groupId = this.getIntent().getStringExtra("SCENE_GROUPID");
        ownerId = this.getIntent().getStringExtra("SCENE_OWNERID");
        sceneBusiness = new SceneRequestManager();
        downstreamListener = new SceneHomeDownstreamListener(this);

        operationCallback = new SceneHomeListListener(this);
        loadOperationDescriptions();
        setupViews();
        // Registration happens after the adapters exist. onDestroy unregisters the listener so the
        // registry stops calling into this activity.
        DownstreamListenerRegistry.getInstance().registerDownstreamCommandListener(downstreamListener, false);

    }

    @Override
    protected void onDestroy() {
        DownstreamListenerRegistry.getInstance().unregisterDownstreamCommandListener(downstreamListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loadingShown) {
            loadingShown = true;
            loadView.showLoading();
        }
        // Runs on every resume, including returns from SceneActivity, so edits made there show up
        // in the list.
        querySceneList();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String barId) {
        // Pressing Back in edit mode leaves edit mode and restores the "编辑" (Edit) label instead
        // of finishing, and returns true only then; onKeyDown repeats this logic for the hardware
        // key.
        if (type == ATopBar.Type.Back) {
            if (sceneRecyclerView.getAdapter() instanceof SceneHomeListEditAdapter) {
                editing = false;
                topBar.removeMenu("Menu");
                topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "编辑");
                sceneRecyclerView.setAdapter(homeAdapter);
                homeAdapter.notifyDataSetChanged();
                return true;
            } else {
                finish();
            }
        } else {
            if ("Menu".equals(barId)) {
                // Example: accepted clicks at t=1000 ms and t=1400 ms are 400 ms apart, which is
                // at most 500, so the second click is ignored; lastMenuClickTime changes only on
                // accepted clicks.
                if (System.currentTimeMillis() - lastMenuClickTime <= 500) {
                    return true;
                }
                TBS.Adv.ctrlClicked(CT.Button, "click-edit");
                lastMenuClickTime = System.currentTimeMillis();
                // Edit mode can only be entered or left when either list has entries; otherwise a
                // toast reports that there is no scene to edit and the flag is left as it was.
                if ((homeSceneList != null && homeSceneList.size() != 0) || (sceneList != null && sceneList.size() != 0)) {
                    editing = !editing;
                    if (editing) {
                        // The menu is removed and re-added with the label "保存" (Save), because
                        // only its text changes between modes.
                        topBar.removeMenu("Menu");
                        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "保存");
                        sceneRecyclerView.setAdapter(editAdapter);
                        editAdapter.notifyDataSetChanged();
                    } else {
                        topBar.removeMenu("Menu");
                        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "编辑");
                        sceneRecyclerView.setAdapter(homeAdapter);
                        homeAdapter.notifyDataSetChanged();
                    }
                } else {
                    new ToastHelper().toast(AlinkApplication.getInstance(), "没有可编辑的场景");
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Logs out when already logged in, otherwise opens the login screen.
        if (v.getId() == ResourceIds.ViewIds.textview_login) {
            if (LoginBusiness.isLogin()) {
                LoginBusiness.logout();
            } else {
                LoginBusiness.showLogin();
            }
        }

    }

    private void loadOperationDescriptions() {
        String[] opDescs = getResources().getStringArray(ResourceIds.Array2.scene_op);
        String[] opValues = getResources().getStringArray(ResourceIds.Array2.scene_op_desc);
        // Pairs the arrays by index. If either array is null or empty, or their lengths differ,
        // the map stays empty and every toast uses the fallback "操作".
        if (!(opDescs == null || opDescs.length <= 0 || (opValues == null || opValues.length <= 0)
              || opDescs.length != opValues.length)) {
            for (int i = 0; i < opDescs.length; i++) {
                operationDescs.put(opDescs[i], opValues[i]);
            }
        }
    }

    private void querySceneList() {
        // The call is asynchronous; its outcome comes back through operationCallback, which wraps
        // this activity.
        sceneBusiness.queryHomeSceneList(groupId, operationCallback);
    }

    private void setupViews() {
        setupTopBar();
        setupAdapters();
        if (AConfigure.debugble()) {
            loginTextView.setVisibility(View.GONE);
            debugButton.setVisibility(View.GONE);
            autoButton.setVisibility(View.GONE);
        } else {
            loginTextView.setVisibility(View.GONE);
            debugButton.setVisibility(View.GONE);
            autoButton.setVisibility(View.GONE);
        }
        loginTextView.setOnClickListener(this);
        debugButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);

        // When logged in, the login view shows the user's nickname instead of its default text.
        if (LoginBusiness.isLogin()) {
            loginTextView.setText(LoginBusiness.getNick());
        }
    }

    private void setupAdapters() {
        // The RecyclerView is looked up again by the same id that the field injection uses.
        sceneRecyclerView = (RecyclerView)findViewById(ResourceIds.ViewIds.recycleview_scene);
        // Both adapters receive this activity's own list objects. That is why updateSceneData
        // clears and refills the lists instead of reassigning them.
        homeAdapter = new SceneHomeListAdapter(getChannelID(), this, homeSceneList, sceneList);
        sceneRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        editAdapter = new SceneHomeListEditAdapter(getChannelID(), this, homeSceneList, sceneList);
        sceneRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The screen starts in normal mode, matching editing = false.
        sceneRecyclerView.setAdapter(homeAdapter);
    }

    private void setupTopBar() {
        topBar.setTitle("全部场景");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                       BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw),
                       null);
        topBar.setOnTopBarClickedListener(this);

        // The right menu starts as "编辑". Its color is set right away, while both lists are still
        // empty until the first query returns.
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "编辑");
        updateMenuColor();
    }

    private void updateMenuColor() {
        // When scenes exist, the label turns #00C7B2. When there are none it turns grey #CCCCCC,
        // and that change is posted to run on a later pass of the UI loop.
        if ((this.homeSceneList != null && this.homeSceneList.size() != 0)
            || (this.sceneList != null && this.sceneList.size() != 0)) {
            TextView tv = (TextView)topBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
            tv.setTextColor(Color.parseColor("#00C7B2"));
        } else {
            topBar.post(new Runnable() {
                @Override
                public void run() {
                    TextView tv = (TextView)topBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                    tv.setTextColor(Color.parseColor("#CCCCCC"));
                }
            });
        }

    }

    public void updateSceneData(SceneData sceneData) {
        // Does nothing once the activity is finishing. A null sceneData hides the loading view but
        // keeps the old lists; a null serviceList empties both lists.
        if (loadView != null && !isFinishing()) {
            loadView.hide();
            if (sceneData != null) {
                homeSceneList.clear();
                sceneList.clear();
                if (sceneData.serviceList != null) {
                    for (SceneDataDetail detail : sceneData.serviceList) {
                        // Example: details with homePage true, false, true in server order give
                        // two entries in homeSceneList and one in sceneList, each list keeping
                        // that order.
                        if (detail.homePage) {
                            homeSceneList.add(detail);
                        } else {
                            sceneList.add(detail);
                        }
                    }
                }
            }

            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }

            if (editAdapter != null) {
                editAdapter.notifyDataSetChanged();
            }

            updateMenuColor();
        }

    }

    public void onSceneOperationResult(boolean success, String op, String errCode) {
        // An unknown or blank op falls back to "操作", so a success on an unmapped op shows the
        // toast "场景操作成功".
        String opDesc = operationDescs.get(op);
        if (TextUtils.isEmpty(opDesc)) {
            opDesc = "操作";
        }
        if (success) {
            // Any successful op other than "run" triggers a re-query so membership changes appear;
            // a successful run only shows the toast.
            if (!"run".equals(op)) {
                querySceneList();
            }
            new ToastHelper().toast(AlinkApplication.getInstance(), "场景" + opDesc + "成功");
        } else {
            // On failure, the loading view shown before a pin or unpin request is hidden here. The
            // toast ends with ":" plus the error code, or with "!" when there is no code.
            if (loadView != null) {
                loadView.hide();
            }
            new ToastHelper().toast(AlinkApplication.getInstance(),
                                    "场景" + opDesc + "失败" + (TextUtils.isEmpty(errCode) ? "!" : ":" + errCode));
        }

    }

    public void onHomeListDetailClickEvent(HomeListDetailClickEvent event) {
        if (event.sceneDataDetail != null) {
            // An op of 2 becomes "top" and an op of 1 becomes "down"; an op of 3 is ignored, and
            // any other value is treated as a plain item click below.
            String listOp = "";
            // 加入首页
            if (event.op == 2) {
                listOp = "top";
                // 不允许超过11个加入首页的场景
                if (this.homeSceneList.size() >= 11) {
                    new ToastHelper().toast(this, "首页场景请不要超过11个");
                    return;
                }
            } else if (event.op == 1) {// 移除首页
                listOp = "down";
            }
            if (!TextUtils.isEmpty(listOp)) {
                // Shows the loading view; onSceneOperationResult hides it when the request fails.
                loadView.showLoading();
                if ("down".equals(listOp)) {
                    sceneBusiness.downScene(groupId, event.sceneDataDetail.id + "", event.sceneDataDetail.creator,
                                            operationCallback);
                } else {
                    sceneBusiness.topScene(groupId, event.sceneDataDetail.id + "", event.sceneDataDetail.creator,
                                           operationCallback);
                }
                return;
            } else if (event.op == 3) {
                return;
            }

            // In edit mode every click opens the detail screen. Outside edit mode, a scene with
            // actions is run directly, and only a scene without actions opens its details.
            if (editing) {//编辑列表中点击单个item进入详情页
                Intent in = new Intent(this, SceneActivity.class);
                // Setting "SCENE_KEY_CREATE" to "false" opens an existing scene by id and creator,
                // unlike the create flow in onCreateNewSceneEvent.
                in.putExtra("SCENE_KEY_SCENE_ID", event.sceneDataDetail.id + "");
                in.putExtra("SCENE_KEY_SCENE_CREATOR", event.sceneDataDetail.creator);
                in.putExtra("SCENE_KEY_CREATE", "false");
                in.putExtra("SCENE_GROUPID", groupId);
                in.putExtra("SCENE_OWNERID", ownerId);
                startActivity(in);
            } else {
                if (!event.sceneDataDetail.hasAction) {
                    Intent in = new Intent(this, SceneActivity.class);
                    in.putExtra("SCENE_KEY_SCENE_ID", event.sceneDataDetail.id + "");
                    in.putExtra("SCENE_KEY_SCENE_CREATOR", event.sceneDataDetail.creator);
                    in.putExtra("SCENE_KEY_CREATE", "false");
                    in.putExtra("SCENE_GROUPID", groupId);
                    in.putExtra("SCENE_OWNERID", ownerId);
                    startActivity(in);
                } else {
                    // The shared callback is tagged "run" before the request;
                    // onSceneOperationResult skips the re-query for that op.
                    operationCallback.setOp("run");
                    sceneBusiness
                            .runScene(groupId, (event.sceneDataDetail.id + ""), event.sceneDataDetail.creator, operationCallback);
                }
            }
        }

    }

    public void onCreateNewSceneEvent(CreateNewSceneEvent event) {
        // A new scene can only be started outside edit mode. SceneActivity is told which fragment
        // to show and that this is a create.
        if (!editing) {
            Intent in = new Intent(this, SceneActivity.class);
            in.putExtra("SCENE_KEY_FRAGMENT_NAME", CreateSceneFragment.class.getName());
            in.putExtra("SCENE_GROUPID", groupId);
            in.putExtra("SCENE_OWNERID", ownerId);
            in.putExtra("SCENE_KEY_CREATE", "true");
            startActivity(in);
        }

    }

    public void updateDownstreamSceneViewData(final JSONObject activeSceneStatus) {
        // The list update and the notifies are posted with runOnUiThread, so this method can be
        // called from any thread. A null payload or an empty sceneList posts nothing.
        if (activeSceneStatus != null && sceneList != null && sceneList.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && loadView != null) {
                        Set<Map.Entry<String, Object>> entrySet = activeSceneStatus.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            for (int i = 0; i < sceneList.size(); i++) {
                                // Each pushed key is matched against scene ids in sceneList only,
                                // and the value is stored in its toString form; home-page scenes
                                // keep their status.
                                if (entry.getKey().equals(sceneList.get(i).id)) {
                                    sceneList.get(i).runningStatus = entry.getValue().toString();
                                }
                            }
                        }
                        if (homeAdapter != null) {
                            homeAdapter.notifyDataSetChanged();
                        }

                        if (editAdapter != null) {
                            editAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key mirrors onMenuClicked: in edit mode it leaves edit mode
                // and consumes the event. Otherwise it calls finish() and still passes the event
                // to super.
                if (sceneRecyclerView.getAdapter() instanceof SceneHomeListEditAdapter) {
                    editing = false;
                    topBar.removeMenu("Menu");
                    topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Share, "Menu", 0, "编辑");
                    sceneRecyclerView.setAdapter(homeAdapter);
                    homeAdapter.notifyDataSetChanged();
                    return true;
                } else {
                    finish();
                }
                break;
        }

        return super.onKeyDown(keyCode, event);

    }

}
