/*
 * Shows the automations of one home (group) as a list with a create entry, a custom section and a
 * recommended section, plus a home drop-down run by AutoListActivityHolder. Startup queries the
 * home list, and its response flows through the holder. The holder picks the group and then asks
 * for the automation and recommendation lists, whose callbacks rebuild the adapter. Every request
 * is bracketed by beginLoading and endLoading, which share pendingRequests so the loading view
 * hides only when nothing is outstanding. Event handlers open AutoActivity for create and detail
 * pages, and a long press leads to a confirm-and-delete flow that refreshes the lists on success.
 */
package com.aliyun.alink.auto.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.adapter.AutoHomeListAdapter;
import com.aliyun.alink.auto.data.AutoData;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.AutoRecommendData;
import com.aliyun.alink.auto.data.AutoRecommendDataDetail;
import com.aliyun.alink.auto.data.HomeData;
import com.aliyun.alink.auto.data.autolist.AutoListCreateData;
import com.aliyun.alink.auto.data.autolist.AutoListTitleData;
import com.aliyun.alink.auto.event.AutoDetailClickEvent;
import com.aliyun.alink.auto.event.AutoDetailLongClickEvent;
import com.aliyun.alink.auto.fragment.NewAutoFragment;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.event.CreateNewSceneEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoApiClient;
import unnamed.AutoListActivityListener;
import unnamed.AutoMoreListener;
import unnamed.ButtonDialog;
import unnamed.ResourceIds;
import unnamed.SceneRequestManager;
import unnamed.ToastHelper;

@InjectTBS(pageKey = "page-AutoListActivity", pageName = "page-AutoListActivity")
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = CreateNewSceneEvent.class, method = "onCreateNewSceneEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = AutoDetailClickEvent.class, method = "onAutoDetailClickEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = AutoDetailLongClickEvent.class, method = "onAutoDetailLongClickEvent"),
})
public class AutoListActivity extends AActivity implements View.OnClickListener,ATopBar.OnTopBarClickedListener{
    @InjectView("topbar_auto_homelist")
    private ATopBar topBar;

    @InjectView("recycleview_auto_list")
    private RecyclerView recyclerView;

    // Backing data for the custom section. onUpdateAutoList refills it in place and it is never
    // reassigned, so buildListItems can read it at any time.
    private List<AutoDataDetail> autoList = new ArrayList<>();

    private List<AutoRecommendDataDetail> recommendList = new ArrayList<>();

    @InjectView("aloadview_auto_list")
    private ALoadView2 loadView;

    private AutoApiClient dataQuery;
    private SceneRequestManager sceneManager;

    private AutoHomeListAdapter adapter;

    public ButtonDialog confirmDialog;
    private AutoListActivityHolder activityHolder;

    private AutoListActivityListener queryCallback;
    private AutoMoreListener deleteCallback;

    // Replaced by intent extras in initSceneArgs, which may be null if an extra is absent, and
    // later by the home the holder selects.
    public String groupId = "";
    public String ownerId = "";
    public String groupName = "";

    //loading相关标志
    private volatile int pendingRequests = 0;


    /**
     * 这个标志是为了解决Activity跳转到其他Activity，再跳回来时的状态处理
     * 不需要每次onResume都做刷新的处理
     */
    private boolean refreshOnResume = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_auto_list);
        super.onCreate(savedInstanceState);

        // The holder looks up its views in this activity, so it must be created after
        // setContentView. initSceneArgs below calls into it, so it must also exist before that
        // call.
        activityHolder = new AutoListActivityHolder(this);
        dataQuery = new AutoApiClient();
        sceneManager = new SceneRequestManager();
        queryCallback = new AutoListActivityListener(this);
        deleteCallback = new AutoMoreListener(this);
        initTopBar();
        initSceneArgs();
        initList();

        // Raises the counter to 1; onUpdateHomeList balances it.
        beginLoading();
        dataQuery.queryHomeList("", queryCallback);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            // Cleared before querying, so later resumes do nothing until another page is opened.
            // The first onResume after onCreate sees false and adds no second query.
            refreshOnResume = !refreshOnResume;
            queryAutoAndRecommendList(); //恢复时需要重新刷新
        }
    }

    /**
     * 查询自动化列表和推荐列表
     */
    public void queryAutoAndRecommendList(){
        // One beginLoading per request, matching the endLoading each response calls, so the loader
        // stays until both responses arrive.
        beginLoading();
        beginLoading();
        dataQuery.queryAutoList(groupId,queryCallback);
        dataQuery.queryRecommendList(groupId, "automation",queryCallback);
    }



    private void initList() {
        adapter = new AutoHomeListAdapter(getChannelID(), this);
        // Starts with only the create entry, since both lists are still empty.
        adapter.setList(buildListItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // Raw list because it mixes create, title, automation and recommendation items. Example: 2
    // custom automations and no recommendations give [create, title, a1, a2]. An empty section
    // adds neither its title nor its items.
    private List buildListItems() {
        List items = new ArrayList();
        items.add(new AutoListCreateData());

        if (autoList != null && !autoList.isEmpty()) {
            AutoListTitleData titleData = new AutoListTitleData();
            titleData.setTitle("自定义");
            items.add(titleData);
            items.addAll(autoList);
        }

        if (recommendList != null && !recommendList.isEmpty()) {
            AutoListTitleData autoListTitleData = new AutoListTitleData();
            autoListTitleData.setTitle("官方推荐");
            items.add(autoListTitleData);
            items.addAll(recommendList);
        }

        return items;
    }

    private void initSceneArgs() {
        if(getIntent()!=null) {
          groupId = getIntent().getStringExtra("SCENE_GROUPID");
          ownerId = getIntent().getStringExtra("SCENE_OWNERID");
          groupName = getIntent().getStringExtra("SCENE_GROUPNAME");
        }
        // Shows the intent's group name at once; updateHomeList later overwrites it with the
        // selected home's location name.
        activityHolder.setHomeName(groupName);
    }


    private void initTopBar() {
        topBar.setTitle("自动化");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    /**
     * 数据获取完成后，由callback调用该方法
     *
     * @param houseList
     */
    public void onUpdateHomeList(HomeData houseList) {
        // Balances the beginLoading from onCreate or from the retry. Example: the count goes 1 ->
        // 0 and the loader hides, then updateHomeList starts two requests and raises it to 2.
        endLoading();

        if (houseList == null || houseList.houseList == null) {
            // The retry reruns the same query with its own beginLoading.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginLoading();
                    dataQuery.queryHomeList("", queryCallback);
                }
            });
            return;
        }
        // The holder picks the group, writes groupId and ownerId back onto this activity, then
        // calls queryAutoAndRecommendList.
        activityHolder.updateHomeList(houseList.houseList);
    }

    public void onUpdateAutoList(AutoData data) {

        // A null response keeps the previous list, while a response with a null serviceList
        // empties it. Either way the adapter is rebuilt and the count drops, so a failed request
        // still releases the loader.
        if (data != null) {
            autoList.clear();

            if (data.serviceList != null) {
                this.autoList.addAll(data.serviceList);
            }

        }
        adapter.setList(buildListItems());
        endLoading();
    }

    // Same rules as onUpdateAutoList, applied to suggests.
    public void onUpdateRecommendList(AutoRecommendData data) {
        if (data != null) {
            recommendList.clear();
            if (data.suggests != null) {
                this.recommendList.addAll(data.suggests);
            }
        }
        adapter.setList(buildListItems());
        endLoading();
    }

    /**
     * Create Button点击后，事件处理，跳转到新建页面
     */
    public void onCreateNewSceneEvent(CreateNewSceneEvent event) {
        Intent intent = new Intent(this, AutoActivity.class);
        intent.putExtra("SCENE_GROUPID", groupId);
        intent.putExtra("SCENE_OWNERID", ownerId);
        intent.putExtra("SCENE_KEY_FRAGMENT_NAME", NewAutoFragment.class.getName());
        // Makes returning from the new page refresh the lists in onResume.
        refreshOnResume = true;
        startActivity(intent);
    }

    /**
     * Adapter点击自动化后，事件处理
     *
     * @param event
     */
    public void onAutoDetailClickEvent(AutoDetailClickEvent event) {
        Intent intent = new Intent(this, AutoActivity.class);
        intent.putExtra("SCENE_GROUPID", groupId);
        intent.putExtra("SCENE_OWNERID", ownerId);
        intent.putExtra("SCENE_GROUPNAME", groupName);
        // Custom automations pass id, name and creator, while recommendations pass their template
        // id and name. autoDataDetail wins if both are set.
        if (event.autoDataDetail != null) {
            intent.putExtra("SCENE_KEY_AUTO_ID", "" + event.autoDataDetail.id);
            intent.putExtra("SCENE_KEY_AUTO_NAME", event.autoDataDetail.name);
            intent.putExtra("SCENE_KEY_SCENE_CREATOR", event.autoDataDetail.creator);
        } else if (event.autoRecommendDataDetail != null) {
            intent.putExtra("SCENE_KEY_AUTO_TEMPLATEID", event.autoRecommendDataDetail.templateId);
            intent.putExtra("SCENE_KEY_AUTO_NAME", event.autoRecommendDataDetail.name);
        }
        refreshOnResume = true;
        startActivity(intent);
    }


    /**
     * Adapter长按自动化后，事件处理
     *
     * @param event
     */
    public void onAutoDetailLongClickEvent(AutoDetailLongClickEvent event) {
        // The numeric id is passed on as a string, together with the creator.
        confirmDelete(groupId, String.valueOf(event.autoDataDetail.id),
                event.autoDataDetail.creator);
    }

    /**
     * 对Dialog的UI进行创建定制
     *
     * @param groupId
     * @param id
     */
    private void confirmDelete(final String groupId, final String id, final String creator) {
        // The dialog is built once and reused. The buttons are set again on every call so the
        // positive listener captures the current id and creator.
        if (confirmDialog == null) {
            confirmDialog = new ButtonDialog(this);
            confirmDialog.setTitle("确认删除");
            confirmDialog.setCanceledOnTouchOutside(true);
        }

        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion goes ahead only when the activity's owner id equals the logged-in user
                // id or the current group is the "other_group" entry the holder appends. Otherwise
                // a toast is shown and nothing is sent. The parameter groupId shadows the field,
                // so the field is named explicitly.
                if (ownerId.equals(LoginBusiness.getAuid()) || "other_group".equals(AutoListActivity.this.groupId)) {
                    // Paired with the endLoading in onOperateScene.
                    beginLoading();
                    sceneManager.deleteScene(groupId, id, creator, deleteCallback);
                } else {
                    new ToastHelper().toast(AlinkApplication.getInstance(), "没有删除权限");
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * 删除callback在操作完成后，调用该方法传递删除结果
     *
     * @param result 是否删除成功
     */
    public void onOperateScene(boolean result) {
        // Balances the delete's beginLoading. On success the re-query raises the count again by
        // two.
        endLoading();
        if (result) {
            new ToastHelper().toast(AlinkApplication.getInstance(), "自动化删除成功");
            queryAutoAndRecommendList();
        } else {
            new ToastHelper().toast(AlinkApplication.getInstance(), "自动化删除失败，请稍后重试");
        }
    }

    /**
     * Home切换时，调用query接口刷新列表
     */
    public void onHomeChanged() {
        //不是第一次，先清零
        pendingRequests = 0;
        // After the reset, two begins match the two queries below. Responses still pending for the
        // previous group are absorbed by the zero clamp in endLoading.
        beginLoading();
        beginLoading();
        dataQuery.queryAutoList(groupId,queryCallback);
        dataQuery.queryRecommendList(groupId, "automation",queryCallback);
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        if (type == ATopBar.Type.Back) {
            finish();
        }
        // Returns false in every case; only Back acts, by closing the activity.
        return false;
    }

    private void beginLoading() {
        // Shows the loader on every call, even if it is already visible.
        pendingRequests++;
        loadView.showLoading();
    }

    private void endLoading() {
        pendingRequests--;
        // Clamped at zero so surplus endLoading calls, such as late responses after onHomeChanged
        // resets the count, cannot push it negative and delay a later hide.
        if (pendingRequests <= 0) {
            pendingRequests = 0;
            loadView.hide();
        }
    }

}
