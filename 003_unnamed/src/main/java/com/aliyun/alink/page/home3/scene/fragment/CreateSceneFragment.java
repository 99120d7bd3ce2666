/*
 * Builds, edits or deletes a scene: a start condition, which is manual or timed, plus a list of
 * devices with chosen property values. The mode comes from the arguments. Create mode starts
 * empty, template mode copies a recommended scene from SceneActivity, and edit mode asks
 * SceneBusiness.querySceneDetail for the scene and fills the page when QuerySceneDetailEvent
 * arrives. The selected condition lives in the static SceneTimeUtils.unsetIndex (-1 unset, 0
 * manual, 1 timed), and device selections go through SceneActivity.supportDeviceList and
 * selectedDeviceList, which the pushed selection pages also use. Most event handlers hand their
 * work to a helper runnable on the UI thread. buildSceneJson serializes the page, and comparing it
 * with a snapshot taken after loading decides whether leaving needs confirmation.
 */
package com.aliyun.alink.page.home3.scene.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.scene.SceneActivity;
import com.aliyun.alink.page.home3.scene.adapter.SceneStartConditionAdapter;
import com.aliyun.alink.page.home3.scene.business.data.SceneSupportDevice;
import com.aliyun.alink.page.home3.scene.data.DeviceNode;
import com.aliyun.alink.page.home3.scene.data.recommendscenedetail.RecommendSceneDetail;
import com.aliyun.alink.page.home3.scene.data.scenedetail.SceneDetail;
import com.aliyun.alink.page.home3.scene.data.scenedetail.Triggers;
import com.aliyun.alink.page.home3.scene.event.AddSceneEvent;
import com.aliyun.alink.page.home3.scene.event.OperatorSceneEvent;
import com.aliyun.alink.page.home3.scene.event.PopFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.PushFragmentEvent;
import com.aliyun.alink.page.home3.scene.event.QuerySceneDetailEvent;
import com.aliyun.alink.page.home3.scene.event.RemoveDeviceItemEvent;
import com.aliyun.alink.page.home3.scene.event.SelectStartConditionEvent;
import com.aliyun.alink.page.home3.scene.event.SetDevicePropListEvent;
import com.aliyun.alink.page.home3.scene.event.UpdateScceneEvent;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;
import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;
import com.aliyun.alink.page.home3.scene.timing.event.SelectTimingListDataEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddSceneRunnable;
import unnamed.ButtonDialog;
import unnamed.CreateSceneFragmentRefresher;
import unnamed.CreateSceneTimeDescriptionUpdater;
import unnamed.DeleteSceneClickListener;
import unnamed.DialogDismissListener;
import unnamed.OperatorSceneRunnable;
import unnamed.ReloadRunnable;
import unnamed.ReloadSceneDetailClickListener;
import unnamed.RemoveDeviceItemRunnable;
import unnamed.ResourceIds3;
import unnamed.SaveSceneClickListener;
import unnamed.SceneBusiness;
import unnamed.SceneCollapseAnimatorListener;
import unnamed.SceneCollapseEndListener;
import unnamed.SceneDetailRunnable;
import unnamed.SceneTimeUtils;
import unnamed.ToastHelper3;
import unnamed.UpdateSceneRunnable;

/**
 * Each listener sends the named event class, on this fragment's own channel, to the public method
 * whose name is given as a string, so renaming one of those methods means updating its string here
 * too.
 */
@InjectAEvent({
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = SelectTimingListDataEvent.class,
                method = "onSelectTimingListDataEvent"),
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = SetDevicePropListEvent.class,
                method = "onSetDevicePropListEvent"),
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = AddSceneEvent.class,
                method = "onAddSceneEvent"),
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = RemoveDeviceItemEvent.class,
                method = "onRemoveDeviceItemEvent"),
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = QuerySceneDetailEvent.class,
                method = "onQuerySceneDetailEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                eventClass = UpdateScceneEvent.class,
                method = "onUpdateScceneEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                eventClass = OperatorSceneEvent.class,
                method = "onOperatorSceneEvent")


})
public class CreateSceneFragment extends AFragment
        implements View.OnClickListener, ATopBar.OnTopBarClickedListener {
    private String logTag = "Scene-CreateSceneFragment";
    // Each view is bound by the id string in its @InjectView annotation, and onClick compares view
    // ids against ResourceIds3 constants, so a view only reacts to clicks if it is registered in
    // bindClickListeners and its id appears there.
    @InjectView("relativeLayout_scene_head")
    private RelativeLayout headLayout;
    @InjectView("imageview_scene_add_start_condition")
    private View addStartConditionView;
    @InjectView("imageview_scene_start_conditoin_pic")
    private ImageView startConditionImage;
    @InjectView("textview_scene_start_conditoin_description")
    private TextView conditionDescription;
    @InjectView("linearlayout_scene_condition")
    private View conditionLayout;
    @InjectView("listview_scene_device")
    private ListView deviceListView;
    @InjectView("textview_scene_save")
    private View saveView;
    @InjectView("textview_scene_delete")
    private View deleteView;
    @InjectView("textview_scene_rename")
    private TextView renameTextView;
    @InjectView("linearlayout_scene_rename")
    private View renameLayout;
    @InjectView("relativelayout_scene_operation")
    private View operationLayout;
    @InjectView("view_scene_add_start_mission")
    private View addStartMissionView;
    @InjectView("view_scene_rename")
    private View renameView;
    @InjectView("textview_scene_name")
    private TextView sceneNameView;
    @InjectView("topbar_scene_create")
    private ATopBar topBar;
    @InjectView("aloadview_scene_create")
    private ALoadView loadView;
    @InjectView("linearlayout_scene_add_start_condition")
    private View addStartConditionLayout;
    @InjectView("linearlayout_scene_add_start_mission")
    private View addStartMissionLayout;
    @InjectView("textvie_scene_save_only")
    private TextView saveOnlyView;

    // The three dialogs are built lazily on first show and reused afterwards; the static accessors
    // at the end return them, and they are null until first shown.
    private ButtonDialog confirmDialog;
    private ButtonDialog exitDialog;
    private ButtonDialog editNameDialog;

    // Indexed by SceneTimeUtils.unsetIndex: 0 is the manual icon and 1 the timing icon. It must
    // stay in the same order as conditionNames; refreshStartCondition checks the index against
    // both lengths before using either.
    private int[] conditionIcons =
            {ResourceIds3.Drawable2.manualConditionIcon, ResourceIds3.Drawable2.timingConditionIcon};
    // Filled from a string array resource in readArguments and read by refreshStartCondition with
    // the same index as conditionIcons.
    private String[] conditionNames;

    // createMode defaults to true and templateMode to false. With both false the page edits an
    // existing scene, and in that mode sceneDetail must be loaded before buildSceneJson runs,
    // since it reads sceneDetail.id.
    private boolean createMode = true;
    private boolean templateMode = false;
    private SceneActivity sceneActivity;
    // Set only in loadSceneDetail, so it stays null in create and template modes.
    private SceneDetail sceneDetail;
    private RecommendSceneDetail recommendSceneDetail;

    // Declared as ArrayList because onClick passes it to Bundle.putParcelableArrayList to hand the
    // current timers to the condition page.
    private ArrayList<TimingAppointmentData> timingDataList = new ArrayList<>();
    // deviceNodes, shown by the list adapter, and selectedDevices are filled together and stay
    // parallel by index: a list row at position p opens the mission page for
    // selectedDevices.get(p).
    private List<DeviceNode> deviceNodes = new ArrayList<>();
    private List<SceneSupportDevice> selectedDevices = new ArrayList<>();
    private SceneStartConditionAdapter startConditionAdapter;

    // Captured by collapseHeader before it animates the header to zero height, so that
    // expandHeader can restore the original height later.
    private int headHeight;
    private ViewGroup.LayoutParams headLayoutParams;
    // Snapshot of buildSceneJson taken at the end of loadSceneDetail. It stays null in create and
    // template modes, so Back there always asks before leaving.
    private String originalSceneJson;
    // Cleared by popFragment so back presses after a pop has been posted are no longer consumed by
    // onBack.
    private boolean backEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneActivity = (SceneActivity)getActivity();
        // unsetIndex is static and outlives earlier instances of this page, so it is reset to
        // unset before anything reads it.
        SceneTimeUtils.unsetIndex = -1;
        // Registers onSelectConditionChanged by name for SelectStartConditionEvent broadcasts;
        // onDestroy detaches it, and that is where sceneActivity is nulled.
        AlinkApplication.attachBroadcastListener(this,
                "onSelectConditionChanged",
                SelectStartConditionEvent.class);
    }

    @Override
    public void onDestroy() {
        AlinkApplication.detachBroadcastListener(this);
        sceneActivity = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment machinery attaches the returned view.
        return inflater.inflate(ResourceIds3.AttrIds2.fragmentCreateScene, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: readArguments sets the modes and conditionNames, which initViewState and
        // initTopBar read. initDeviceList creates startConditionAdapter, which
        // onSetDevicePropListEvent notifies, so the template call must come last.
        readArguments();
        bindClickListeners();
        initViewState();
        initTopBar();
        initDeviceList();
        // A template already carries its devices. Calling the handler with null builds the device
        // list from sceneActivity.supportDeviceList, which initViewState has just filled.
        if (templateMode) {
            onSetDevicePropListEvent(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whenever the page becomes visible again, for example after a selection page opened
        // from it is closed.
        if (!hidden) {
            log("onHiddenChanged :" + SceneTimeUtils.unsetIndex
                    + "haveSelectAllCondition():" + hasSelectedCondition());
            // 定时条件下没有定时数据时，重置启动条件
            if (SceneTimeUtils.unsetIndex == 1
                    && (timingDataList == null || timingDataList.size() == 0)) {
                resetStartCondition();
            }
            // 已选好启动条件和设备时，显示底部按钮
            if (hasSelectedCondition()) {
                updateBottomBar();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every registered view; the branches are chosen by view id.
        int ID = v.getId();
        if (ID == ResourceIds3.DrawableIds.addStartConditionLayout ||
                ID == ResourceIds3.DrawableIds.addStartConditionImage) {//"选择启动条件"
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_SCENE_CHANNELID", getChannelID());
            pushFragment(new PushFragmentEvent(SceneSelectConditionFragment.class, bundle).setAdd(true));
        } else if (ID == ResourceIds3.DrawableIds.addStartMissionLayout ||
                ID == ResourceIds3.DrawableIds.addStartMissionView) {//"添加执行任务"
            pushSelectMission(null);
        } else if (ID == ResourceIds3.DrawableIds.sceneConditionLayout) {//切换启动条件，携带已选定时
            Bundle bundle = new Bundle();
            // Existing timers are passed only when the timed condition is active and at least one
            // entry exists, so the condition page can show them.
            if (SceneTimeUtils.unsetIndex == 1 && timingDataList.size() > 0) {
                bundle.putParcelableArrayList("KEY_TIMING_DATA_DETAIL_LIST", timingDataList);
            }
            bundle.putInt("KEY_SCENE_CHANNELID", getChannelID());
            pushFragment(new PushFragmentEvent(SceneSelectConditionFragment.class, bundle).setAdd(true));
        } else if (ID == ResourceIds3.DrawableIds.saveOnlyText ||
                ID == ResourceIds3.DrawableIds.renameView ||
                ID == ResourceIds3.DrawableIds.renameText) {//"保存场景"
            // Save checks run in order: a condition must be set, a timed condition needs at least
            // one timer, and at least one device must be selected. Only then does the name dialog
            // open; its confirm button saves.
            if (SceneTimeUtils.unsetIndex == -1) {
                new ToastHelper3().toast(getActivity(), "您需要设置启动条件！");
            } else if (SceneTimeUtils.unsetIndex == 1
                    && timingDataList.size() == 0) {
                new ToastHelper3().toast(getActivity(), "您需要先设定启动时间！");
            } else if (selectedDevices.size() == 0) {
                new ToastHelper3().toast(getActivity(), "您还没有选择设备，请选择设备后重试！");
            } else {
                showEditNameDialog();
            }
        } else if (ID == ResourceIds3.DrawableIds.deleteText) {//删除场景
            // In create and template modes there is no stored scene to delete, so the button
            // offers to leave instead of confirming a delete.
            if (createMode || templateMode) {
                showExitDialog();
            } else {
                showConfirmDialog();
            }
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String text) {
        boolean handled = false;
        if (ATopBar.Type.Back == type) {
            handled = true;
            // The isEmpty check short-circuits, so buildSceneJson, which reads sceneDetail.id
            // outside create mode, only runs once a snapshot exists. An unchanged scene pops
            // straight away; anything else asks first.
            if (TextUtils.isEmpty(originalSceneJson) || !originalSceneJson.equals(buildSceneJson())) {
                showExitDialog();
            } else {
                popFragment();
            }
        }
        return handled;
    }

    @Override
    public boolean onBack() {
        boolean handled = backEnabled;
        if (backEnabled) {
            // Same rule as the top bar Back button. The return value is backEnabled as it was on
            // entry, so once popFragment() has cleared it, further back presses are not consumed here.
            if(TextUtils.isEmpty(originalSceneJson) || !originalSceneJson.equals(buildSceneJson())) {
                showExitDialog();
            } else {
                popFragment();
            }
        }
        return handled;
    }

    private void updateBottomBar() {
        // Edit mode shows the save and delete pair; create and template modes show the single save
        // button instead.
        if (!createMode) {
            // 编辑场景时，显示保存和删除
            operationLayout.setVisibility(View.VISIBLE);
            saveOnlyView.setVisibility(View.GONE);
        } else {
            // 新建场景时，只显示保存
            saveOnlyView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
        }
    }

    private void initDeviceList() {
        // The adapter gets deviceNodes itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged is how the rows update.
        startConditionAdapter = new SceneStartConditionAdapter(getActivity(), deviceNodes, getChannelID());
        deviceListView.setAdapter(startConditionAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pushSelectMission(selectedDevices.get(position).uuid);
            }
        });
    }

    private void initTopBar() {
        // The edit title is used only when both modes are off; template mode counts as creating.
        if (!createMode && !templateMode) {
            topBar.setTitle(getResources().getString(ResourceIds3.StyleIds.editSceneTitle));
        } else {
            topBar.setTitle(getResources().getString(ResourceIds3.StyleIds.createSceneTitle));
        }
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
    }

    private void readArguments() {
        // The flags arrive as strings and go through Boolean.parseBoolean, so "true" in any letter
        // case gives true and any other text gives false. A missing key keeps the field default,
        // and any exception is swallowed, which also leaves the defaults.
        try {
            if (getArguments() != null && getArguments().containsKey("KEY_SCENE_CREATE")) {
                createMode = Boolean.parseBoolean(getArguments().getString("KEY_SCENE_CREATE"));
            }
            if (getArguments() != null && getArguments().containsKey("KEY_SCENE_CREATE_TEMPLATE")) {
                templateMode = Boolean.parseBoolean(getArguments().getString("KEY_SCENE_CREATE_TEMPLATE"));
            }
        } catch (Exception e) {
            // do nothing
        }

        conditionNames = getResources().getStringArray(ResourceIds3.ResIds.startConditionNames);

        // Template mode takes the recommended scene and its condition index from the activity;
        // initViewState builds timers and devices from them.
        if (templateMode) {//点击模板创建场景
            recommendSceneDetail = sceneActivity.recommendDetail;
            SceneTimeUtils.unsetIndex = sceneActivity.getRecommendSceneTypeIndex();
        }
    }

    private void bindClickListeners() {
        // Each registered view needs a matching id branch in onClick; a view registered here
        // without one ignores clicks.
        conditionLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
        addStartMissionView.setOnClickListener(this);
        renameView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        addStartConditionView.setOnClickListener(this);

        renameTextView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        addStartConditionLayout.setOnClickListener(this);
        addStartMissionLayout.setOnClickListener(this);
        saveOnlyView.setOnClickListener(this);
    }

    private void initViewState() {
        // Template mode hides the empty header and prefills timers, devices and the condition from
        // the recommended scene, showing only the save button. When recommendSceneDetail is null,
        // the page is left without those prefilled parts.
        if (templateMode) {
            headLayout.setVisibility(View.GONE);
            //添加支持的设备
            if(recommendSceneDetail != null) {
                if (recommendSceneDetail.triggers != null && recommendSceneDetail.triggers.size() > 0) {
                    for (Triggers triggers : recommendSceneDetail.triggers) {
                        if(triggers.getTAData() != null) {
                            // Only triggers that carry timing data become timers, and each is
                            // created with true as its second argument.
                            timingDataList.add(new TimingAppointmentData(triggers.getTAData(), true));
                        }
                    }
                }
                recommendSceneDetail.updateSupportDeviceList();
                // supportDeviceList feeds onSetDevicePropListEvent and the mission page's list, and
                // selectedDeviceList the values it carries over. Both are replaced with the template's
                // device list.
                sceneActivity.supportDeviceList.clear();
                sceneActivity.supportDeviceList.addAll(recommendSceneDetail.supportDeviceList);
                sceneActivity.selectedDeviceList.clear();
                sceneActivity.selectedDeviceList.addAll(recommendSceneDetail.supportDeviceList);
                //根据模板显示启动条件
                refreshStartCondition();
                //隐藏场景名称
                renameLayout.setVisibility(View.GONE);
                operationLayout.setVisibility(View.GONE);
                saveOnlyView.setVisibility(View.VISIBLE);
            }

            SceneTimeUtils.submitTBSData("new", "home", getArguments().containsKey("templateId")?getArguments().getString("templateId"):null);
        } else if (createMode) {
            headLayout.setVisibility(View.VISIBLE);
            conditionLayout.setVisibility(View.GONE);
            renameLayout.setVisibility(View.GONE);
            operationLayout.setVisibility(View.GONE);
            SceneTimeUtils.submitTBSData("custom", "home", null);
        } else {//点击场景Icon进入
            // Edit mode hides every section behind a loading view until the detail arrives through
            // onQuerySceneDetailEvent; the retry listener is given this fragment.
            headLayout.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            renameLayout.setVisibility(View.GONE);
            operationLayout.setVisibility(View.GONE);
            loadView.showLoading(0, 0);
            loadView.setOnRetryListener(new ReloadSceneDetailClickListener(this));
            //场景详情项（场景id等）
            SceneTimeUtils.submitTBSData("edit", getArguments().containsKey("scene_from") ? getArguments().getString("scene_from") : null, getArguments().getString("KEY_SCENE_DETAIL_ID"));
            // Asynchronous: the reply arrives as a QuerySceneDetailEvent, which ends in
            // loadSceneDetail on the UI thread.
            SceneBusiness.querySceneDetail(getChannelID(),
                    getArguments().getString("KEY_SCENE_DETAIL_ID"),
                    getArguments().getString("KEY_SCENE_DETAIL_CREATOR"));

        }
    }

    /**
     * 显示退出编辑对话框
     */
    private void showExitDialog() {
        // The confirm button hands this fragment to DialogDismissListener, and cancel only closes
        // the dialog.
        if (exitDialog == null) {
            exitDialog = new ButtonDialog(getActivity());
            exitDialog.setTitle("退出编辑");
            exitDialog.setMessage(getString(ResourceIds3.StyleIds.exitEditMessage));
            exitDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消");
            exitDialog.setButton(Dialog.BUTTON_POSITIVE, "确认", new DialogDismissListener(this));
            exitDialog.setCanceledOnTouchOutside(true);
        }
        exitDialog.show();
    }

    /**
     * 显示删除场景对话框
     */
    private void showConfirmDialog() {
        // Shown only in edit mode; the confirm button hands this fragment to
        // DeleteSceneClickListener.
        if (confirmDialog == null) {
            confirmDialog = new ButtonDialog(getActivity());
            confirmDialog.setTitle("确认");
            confirmDialog.setMessage(getString(ResourceIds3.StyleIds.deleteSceneMessage));
            confirmDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消");
            confirmDialog.setButton(Dialog.BUTTON_POSITIVE, "确认", new DeleteSceneClickListener(this));
            confirmDialog.setCanceledOnTouchOutside(true);
        }
        confirmDialog.show();
    }

    /**
     * 显示输入场景名称对话框，可编辑
     */
    private void showEditNameDialog() {
        // The default name is computed only when the dialog is first built and the name view is
        // empty. Later shows reuse whatever is in the name view.
        if (editNameDialog == null) {
            editNameDialog = new ButtonDialog(getActivity());
            editNameDialog.showEditText();
            editNameDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消");
            editNameDialog.setButton(Dialog.BUTTON_POSITIVE, "确认", new SaveSceneClickListener(this));
            if (TextUtils.isEmpty(sceneNameView.getText())) {
                String sceneName = defaultSceneName();
                sceneNameView.setText(sceneName);
            }
            editNameDialog.setCanceledOnTouchOutside(true);
            // The edit text is limited to 20 characters, with the given message for longer input.
            editNameDialog.setEditTextMaxLen(20, "场景名称不超过20个文字");
        }
        // The title is set on every show, since the same dialog serves both first save and rename.
        if (createMode) {
            editNameDialog.setTitle("保存场景");
        } else {
            editNameDialog.setTitle("重命名场景");
        }
        // Refilled on every show from the name view, so text typed and then cancelled does not
        // carry over.
        editNameDialog.setEditText(sceneNameView.getText().toString());
        editNameDialog.show();
    }

    private void collapseHeader() {
        // Animates the header from its current height to 0 over 500 ms. The update and end
        // listeners get this fragment and can read the captured height and params through
        // getAnimMaxHeight and getAnimLayoutParams.
        if (headLayout.getVisibility() != View.GONE) {
            ValueAnimator animator = new ValueAnimator();
            animator.setDuration(500);
            headHeight = headLayout.getHeight();
            headLayoutParams = headLayout.getLayoutParams();
            animator.setIntValues(headHeight, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new SceneCollapseAnimatorListener(this));
            animator.addListener(new SceneCollapseEndListener(this));
            animator.start();
        }
    }

    private void expandHeader() {
        // Acts only after a collapse has captured the layout params; otherwise there is no height
        // to restore. Scale is reset to 1.
        if (headLayout.getVisibility() != View.VISIBLE && headLayoutParams != null) {
            headLayoutParams.height = headHeight;
            headLayout.setLayoutParams(headLayoutParams);
            headLayout.setScaleX(1.0f);
            headLayout.setScaleY(1.0f);
            headLayout.setVisibility(View.VISIBLE);
        }
    }

    private void resetStartCondition() {
        // Template mode keeps the template's condition; otherwise the condition is cleared and the
        // add-condition entry comes back.
        if(!templateMode) {
            expandHeader();
            SceneTimeUtils.unsetIndex = -1;
            conditionLayout.setVisibility(View.GONE);
            addStartConditionView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshStartCondition() {

        // The collapse starts before the range check, so an invalid index also starts it; the
        // invalid branch then makes the header visible again. With index 1 the timing icon and
        // conditionNames[1] are shown.
        int index = SceneTimeUtils.unsetIndex;
        collapseHeader();
        if (index < 0 || index >= conditionNames.length || index >= conditionIcons.length) {
            headLayout.setVisibility(View.VISIBLE);
            conditionLayout.setVisibility(View.GONE);
            addStartConditionView.setVisibility(View.VISIBLE);
            log("get start conditon error!");
            return;
        }

        startConditionImage.setImageResource(conditionIcons[index]);
        conditionDescription.setText(conditionNames[index]);
        conditionLayout.setVisibility(View.VISIBLE);
        addStartConditionView.setVisibility(View.GONE);
    }

    private void pushSelectMission(String uuid) {
        // The activity's shared selection list is replaced with this page's current devices before
        // the mission page opens.
        sceneActivity.selectedDeviceList.clear();
        sceneActivity.selectedDeviceList.addAll(selectedDevices);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCENE_CHANNELID", getChannelID());
        // A uuid is passed only when a list row was tapped; the add-task entries pass null.
        if (!TextUtils.isEmpty(uuid)) {
            bundle.putString("KEY_DEVICE_UUID", uuid);
        }

        pushFragment(new PushFragmentEvent(SceneSelectMissionFragment.class, bundle).setAdd(true));
    }

    private void pushFragment(PushFragmentEvent event) {
        // The hosting activity must implement IChannel, or the cast throws ClassCastException.
        AlinkApplication.getInstance();
        AlinkApplication.postEvent((IChannel) getActivity(),
                event);
    }

    private void popFragment() {
        // Cleared before the pop is posted, so a second back press during the pop is not handled
        // again.
        backEnabled = false;
        AlinkApplication.postEvent((IChannel) getActivity(),
                new PopFragmentEvent());
    }

    /**
     * 构建场景JSON
     */
    private String buildSceneJson() {
        // Raw maps serialized with fastjson. For a new manual scene the result has name, type
        // "unify_cmd", state "1", a single trigger with triggerType "unify_cmd" and state "1", and
        // one action per selected device.
        Map sceneMap = new HashMap();
        sceneMap.put("name", sceneNameView.getText().toString());

        // The id, and the sceneId fields added below, appear only outside create mode, where
        // sceneDetail must be loaded.
        if (!createMode) {
            sceneMap.put("id", "" + sceneDetail.id);
        }
        //条件type:
        if (SceneTimeUtils.unsetIndex == 1) {//定时
            // The timed description is whatever the condition text view currently shows. Each
            // timer becomes one trigger holding its quartz string, timezone and on/off state.
            sceneMap.put("description", conditionDescription.getText().toString());
            sceneMap.put("type", "unify_timer");
            sceneMap.put("state", "1");

            List triggersMapList = new ArrayList();
            for (int i = 0; i < timingDataList.size(); i++) {
                String str = SceneTimeUtils.getQuartzStringFromTimeData(timingDataList.get(i));
                log("time:" + timingDataList.get(i).toString() + "quartz:" + str);

                Map triggersMap = new HashMap();
                triggersMap.put("data", str);
                String timeZone;
                // A timer with no timezone of its own gets the device offset as "GMT" plus the
                // value from getGMTTimeZone(), with a "+" when it has no sign, or "GMT+8" when that
                // value is empty. An offset of "8" gives "GMT+8" and "-5" gives "GMT-5".
                if (TextUtils.isEmpty(timingDataList.get(i).timeDetail.timezone)) {
                    String timezoneStr = SceneTimeUtils.getGMTTimeZone();
                    timeZone = TextUtils.isEmpty(timezoneStr) ? "GMT+8" : "GMT" + (timezoneStr.startsWith("-") ? "" : "+") + timezoneStr;
                } else {
                    timeZone = timingDataList.get(i).timeDetail.timezone;
                }
                triggersMap.put("timeZone", timeZone);
                // "1" if the timer is switched on, else "0".
                triggersMap.put("state", timingDataList.get(i).isOpen ? "1" : "0");
                triggersMap.put("triggerType", "unify_timer");

                if (!createMode) {
                    triggersMap.put("sceneId", "" + sceneDetail.id);
                }
                triggersMapList.add(triggersMap);
            }
            sceneMap.put("triggers", triggersMapList);
        } else if (SceneTimeUtils.unsetIndex == 0) {//手动
            sceneMap.put("type", "unify_cmd");
            List triggersMapList = new ArrayList();
            Map triggersMap = new HashMap();
            triggersMap.put("triggerType", "unify_cmd");
            triggersMap.put("state", "1");
            if (!createMode) {
                triggersMap.put("sceneId", "" + sceneDetail.id);
            }
            triggersMapList.add(triggersMap);
            sceneMap.put("triggers", triggersMapList);
            sceneMap.put("state", "1");
        } else {
            // With no condition set, type, state and triggers are left out of the JSON entirely.
            log("select condition index error:" + SceneTimeUtils.unsetIndex);
        }
        //动作(执行任务)
        List actionsList = new ArrayList();
        // One action per selected device. A property goes into params only if a value is selected:
        // selectPropertyValueIndex 2 puts attr mapped to propertyValues.get(2).value.
        // LinkedHashMap keeps properties in list order.
        for (SceneSupportDevice sceneSupportDevice : selectedDevices) {
            Map actionMap = new HashMap();
            actionMap.put("deviceUuid", sceneSupportDevice.uuid);
            Map paramsMap = new LinkedHashMap();
            for (int i = 0; i < sceneSupportDevice.props.size(); i++) {
                //此属性选中的值的index
                int index = sceneSupportDevice.props.get(i).selectPropertyValueIndex;
                // 只有选中了，才会放入params
                if (index != -1) {
                    paramsMap.put(sceneSupportDevice.props.get(i).attr, sceneSupportDevice.props.get(i).propertyValues.get(index).value);
                }
            }
            actionMap.put("params", paramsMap);
            //执行任务type
            if (SceneTimeUtils.unsetIndex == 0) {
                actionMap.put("type", "unify_cmd");
            } else if (SceneTimeUtils.unsetIndex == 1) {
                actionMap.put("type", "unify_timer");
            } else {
                log("type error ,must not be -1");
            }
            if (!createMode) {
                actionMap.put("sceneId", "" + sceneDetail.id);
            }
            actionsList.add(actionMap);
        }
        sceneMap.put("actions", actionsList);
        return JSON.toJSONString(sceneMap);
    }

    /**
     * 基于条件和设备名字，生成默认场景名称。
     */
    private String defaultSceneName() {
        // Any index other than 0 gets the timed prefix. Device nicknames are appended without
        // separators, so manual with devices "A" and "B" gives "一键启动AB".
        String nameResult = SceneTimeUtils.unsetIndex == 0 ? "一键启动" : "定时预约";
        for (int i = 0; i < selectedDevices.size(); i++) {
            nameResult += selectedDevices.get(i).nickName;
        }
        return nameResult;
    }

    /**
     * 用于展示Condition事件，确保已经选择了启动条件，而且当前页面有设备存在（停留在当前页面才能作为条件，动作展示）
     */
    private boolean hasSelectedCondition() {
        // Requires both a manual or timed condition and at least one selected device.
        return (SceneTimeUtils.unsetIndex == 0
                || SceneTimeUtils.unsetIndex == 1)
                && selectedDevices.size() > 0;
    }

    /**
     * After select time list data
     */
    public void onSelectTimingListDataEvent(SelectTimingListDataEvent event) {
        log("onSelectTimingListDataEvent");
        // An empty or null list leaves timingDataList untouched and only schedules the refresher.
        // Otherwise the list is replaced on the calling thread before the description update is
        // posted to the UI thread.
        if (event.timeList == null || event.timeList.size() == 0) {
            getActivity().runOnUiThread(new CreateSceneFragmentRefresher(this));
        } else {
            timingDataList.clear();
            timingDataList.addAll(event.timeList);
            getActivity().runOnUiThread(new CreateSceneTimeDescriptionUpdater(this, event));
        }
    }

    /**
     * After select device and props
     */
    public void onSetDevicePropListEvent(SetDevicePropListEvent event) {
        log("onSetDevicePropListEvent");
        // Both lists are rebuilt from scratch from sceneActivity.supportDeviceList to keep them in
        // step by index.
        deviceNodes.clear();
        selectedDevices.clear();
        for (SceneSupportDevice deviceBuild : sceneActivity.supportDeviceList) {
            boolean hasSelected = false;
            String pName = "";
            if (deviceBuild.props != null) {
                // Names of selected values are joined with " | " and the last two characters cut
                // off: "On" and "High" give "On | High | ", then "On | High ".
                for (int i = 0; i < deviceBuild.props.size(); i++) {
                    //有选中的value
                    int index = deviceBuild.props.get(i).selectPropertyValueIndex;
                    if (index != -1) {
                        //选value,显示name
                        pName += deviceBuild.props.get(i).propertyValues.get(index).name + " | ";
                        hasSelected = true;
                    }
                }
                if (!TextUtils.isEmpty(pName)) {
                    pName = pName.substring(0, pName.length() - 2);
                }
            }
            // Devices with no selected value are dropped. Each kept device has saveCacheSelect
            // called before it joins selectedDevices.
            if (hasSelected && !TextUtils.isEmpty(pName)) {
                DeviceNode deviceNode = new DeviceNode(deviceBuild.nickName, pName, deviceBuild.logo);
                deviceNodes.add(deviceNode);
                deviceBuild.saveCacheSelect();
                selectedDevices.add(deviceBuild);
            }
        }
        startConditionAdapter.notifyDataSetChanged();
    }

    /**
     * After save scene
     */
    public void onAddSceneEvent(AddSceneEvent event) {
        log("onAddSceneEvent");
        // The save result is handled by AddSceneRunnable on the UI thread, since this handler may
        // run elsewhere.
        getActivity().runOnUiThread(new AddSceneRunnable(this, event));
    }

    /**
     * 创建任务页面：删除部分设备
     */
    public void onRemoveDeviceItemEvent(RemoveDeviceItemEvent event) {
        log("onRemoveDeviceItemEvent");
        // Removal is done by RemoveDeviceItemRunnable on the UI thread; it can reach the device
        // lists through the static accessors below.
        getActivity().runOnUiThread(new RemoveDeviceItemRunnable(this, event));
    }

    /**
     * 选择启动条件变化，更改启动条件描述文字
     */
    public void onSelectConditionChanged(SelectStartConditionEvent event) {
        log("onSelectConditionChanged");
        // Ignored while no condition is set; otherwise ReloadRunnable runs on the UI thread.
        if (SceneTimeUtils.unsetIndex != -1) {//condition resource changed
            getActivity().runOnUiThread(new ReloadRunnable(this));
        }
    }

    public void onUpdateScceneEvent(UpdateScceneEvent event) {
        // Handled by UpdateSceneRunnable on the UI thread.
        getActivity().runOnUiThread(new UpdateSceneRunnable(this, event));
    }

    /**
     * 编辑场景初始化
     */
    public void onQuerySceneDetailEvent(QuerySceneDetailEvent event) {
        log("onQuerySceneDetailEvent");
        // 改变UI属性，必须在UI线程中
        getActivity().runOnUiThread(new SceneDetailRunnable(this, event));
    }

    private void loadSceneDetail(SceneDetail data) {
        // Runs on the UI thread through SceneDetailRunnable. It shows the condition and name
        // sections and picks the bottom bar before the detail is applied.
        sceneDetail = data;
        conditionLayout.setVisibility(View.VISIBLE);
        renameLayout.setVisibility(View.VISIBLE);
        sceneNameView.setText(sceneDetail.name);
        updateBottomBar();
        // A type other than these two leaves unsetIndex as it was, which is -1 from onCreate on
        // first load.
        if ("unify_timer".equals(sceneDetail.type)) {//time task
            SceneTimeUtils.unsetIndex = 1;
        } else if ("unify_cmd".equals(sceneDetail.type)) {//manual task
            SceneTimeUtils.unsetIndex = 0;
        }
        refreshStartCondition();

        // 详细条件描述
        if (SceneTimeUtils.unsetIndex == 1) {//时间条件：有几个定时列表，显示几个
            // Timers are rebuilt from the triggers, one per trigger with its own on/off state, and
            // then summarized into the description text.
            if (sceneDetail.triggers != null) {
                timingDataList.clear();
                for (int i = 0; i < sceneDetail.triggers.size(); i++) {
                    TimingAppointmentTimeDetail taTimeDetail = sceneDetail.triggers.get(i).getTAData();
                    timingDataList.add(new TimingAppointmentData(taTimeDetail, sceneDetail.triggers.get(i).isOpen()));
                }
            }
            String conditionStr = SceneTimeUtils.getSelectConditionDescriptionFromTimeList(timingDataList);
            conditionDescription.setText(conditionStr);
        } else if (SceneTimeUtils.unsetIndex == 0) {//手动条件
            conditionDescription.setText("一键启动");
        }

        // 已经选择设备和选中后的状态
        if (sceneDetail.actions != null) {
            // Devices are appended to the existing lists, not replacing them. Actions without
            // devProp are skipped, so deviceNodes and selectedDevices stay parallel.
            for (int i = 0; i < sceneDetail.actions.size(); i++) {//设备Size
                if (sceneDetail.actions.get(i).devProp != null) {
                    //设备
                    SceneSupportDevice sceneDevice = sceneDetail.actions.get(i).devProp;
                    sceneDetail.actions.get(i).parseParams();
                    String pName = "";
                    for (int j = 0; j < sceneDetail.actions.get(i).valueNameList.size(); j++) {//选中属性值Size
                        pName += sceneDetail.actions.get(i).valueNameList.get(j) + " | ";
                    }
                    if (!TextUtils.isEmpty(pName)) {
                        // The same trim as in onSetDevicePropListEvent: "A | B | " becomes "A | B
                        // ".
                        pName = pName.substring(0, pName.length() - 2);
                    }
                    //启动条件列表Item
                    DeviceNode node = new DeviceNode(sceneDevice.nickName, pName, sceneDevice.logo);
                    deviceNodes.add(node);
                    selectedDevices.add(sceneDevice);
                } else {
                    log("scene detail action have null devProp, sth must be wrong");
                }
            }
        }
        startConditionAdapter.notifyDataSetChanged();
        // The snapshot is taken last, so it covers the name, condition, timers and devices just
        // loaded; Back compares against it to detect edits.
        originalSceneJson = buildSceneJson();
    }

    public void onOperatorSceneEvent(OperatorSceneEvent event) {
        log("onOperatorSceneEvent");
        // Handled by OperatorSceneRunnable on the UI thread.
        getActivity().runOnUiThread(new OperatorSceneRunnable(this, event));
    }

    //region static task runner
    public static void logMessage(CreateSceneFragment fragment, String msg) {
        // The static methods in this region give code outside the class access to private fields
        // and methods by taking the fragment as an argument. Those returning fields return the
        // live objects, not copies.
        fragment.log(msg);
    }

    public static void popFragmentOf(CreateSceneFragment fragment) {
        fragment.popFragment();
    }

    public static void refreshStartConditionOf(CreateSceneFragment fragment) {
        fragment.refreshStartCondition();
    }

    public static String buildSceneJsonOf(CreateSceneFragment fragment) {
        return fragment.buildSceneJson();
    }

    public static void applySceneDetail(CreateSceneFragment fragment, SceneDetail detail) {
        fragment.loadSceneDetail(detail);
    }

    public static boolean isCreateMode(CreateSceneFragment fragment) {
        return fragment.createMode;
    }

    public static boolean isTemplateMode(CreateSceneFragment fragment) {
        return fragment.templateMode;
    }

    public static TextView getConditionTextView(CreateSceneFragment fragment) {
        return fragment.conditionDescription;
    }

    public static TextView getSceneNameView(CreateSceneFragment fragment) {
        return fragment.sceneNameView;
    }

    public static ButtonDialog getConfirmDialog(CreateSceneFragment fragment) {
        return fragment.confirmDialog;
    }

    public static ButtonDialog getExitDialog(CreateSceneFragment fragment) {
        return fragment.exitDialog;
    }

    public static ButtonDialog getEditNameDialog(CreateSceneFragment fragment) {
        return fragment.editNameDialog;
    }

    public static ALoadView getLoadView(CreateSceneFragment fragment) {
        return fragment.loadView;
    }

    public static SceneActivity getSceneActivity(CreateSceneFragment fragment) {
        return fragment.sceneActivity;
    }

    public static List<SceneSupportDevice> getSelectedDeviceList(CreateSceneFragment fragment) {
        return fragment.selectedDevices;
    }

    public static List<DeviceNode> getDeviceNodes(CreateSceneFragment fragment) {
        return fragment.deviceNodes;
    }

    public static SceneStartConditionAdapter getStartConditionAdapter(CreateSceneFragment fragment) {
        return fragment.startConditionAdapter;
    }

    public static RelativeLayout getAnimView(CreateSceneFragment fragment) {
        return fragment.headLayout;
    }

    public static ViewGroup.LayoutParams getAnimLayoutParams(CreateSceneFragment fragment) {
        return fragment.headLayoutParams;
    }

    public static int getAnimMaxHeight(CreateSceneFragment fragment) {
        return fragment.headHeight;
    }
    //endregion

    private void log(String msg) {
        // Every message goes to ALog at info level under logTag.
        ALog.i(logTag, msg);
    }
}
