/*
 * Runs a screen for creating a scene, building one from a recommended template, or viewing and
 * editing an existing scene, with the mode taken from the fragment arguments. Edit and template
 * modes load scene detail through SceneRequestManager, and the SceneCreateListener built with this
 * fragment answers through onQuerySceneDetail, onAddSceneResult and onUpdateScene. The selected
 * device and auto actions are kept by the hosting SceneActivity. This fragment copies them into
 * list instances it shares with SceneDetailAdapter whenever it is shown again or an item is
 * deleted, then recomputes isModified and rebuilds the right top bar menu. Saving turns the state
 * into a JSON payload with prepareCaseData. In edit mode, change detection compares that payload
 * with the one captured right after loading. The back paths call updateModifiedState and may ask
 * for confirmation before finishPage closes the activity.
 */
package com.aliyun.alink.scene.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.event.CreateAutoSuccessEvent;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.activity.SceneMoreActivity;
import com.aliyun.alink.scene.adapter.SceneDetailAdapter;
import com.aliyun.alink.scene.data.SceneActionData;
import com.aliyun.alink.scene.data.SceneTriggerData;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.Actions;
import com.aliyun.alink.scene.data.scenedetail.SceneDetail;
import com.aliyun.alink.scene.event.AddFragmentEvent;
import com.aliyun.alink.scene.event.SelectAutoEvent;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.AutoTriggerUtils;
import unnamed.ButtonDialog;
import unnamed.SimpleTextWatcher;
import unnamed.SceneRequestManager;
import unnamed.SceneCreateListener;
import unnamed.SceneUtils;

/**
 * Each listener routes one event class on the Self channel to a handler given by its method name
 * as a string, so a renamed handler must also be renamed in its string here.
 */
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = AddFragmentEvent.class, method = "onAddFragmentEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = SelectDeviceEvent.class, method = "onSelectDeviceEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = SelectAutoEvent.class, method = "onSelectAutoEvent")
})

@InjectTBS(pageKey = "page-addSceneCustom", pageName = "page-addSceneCustom")
public class CreateSceneFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    //log
    private String logTag = "CreateSceneFragment";
    //activity
    private SceneActivity sceneActivity;
    //控件
    @InjectView("recycleview_scene_detail")
    private RecyclerView detailRecyclerView;
    @InjectView("topbar_scene_create")
    ATopBar sceneTopBar;
    @InjectView("aloadview2_create_scene")
    private ALoadView2 loadView;
    //列表Adapter&数据
    private SceneDetailAdapter detailAdapter;
    // Stays true unless the SCENE_KEY_CREATE argument is present; any value other than the string
    // "true" turns it off.
    private boolean isCreate = true;//是否创建
    private boolean fromTemplate = false;//是否模板
    private boolean isBusy = false;
    private String sceneName = "";
    private String sceneIcon = "";
    private String sceneId = "";
    private String groupId = "";
    private String creator = "";
    private String ownerId = "";
    // The adapter holds this same object, so name and icon changes written here appear in the list
    // without passing anything new to it.
    private SceneTriggerData sceneInfo = new SceneTriggerData();
    // The adapter holds this exact list instance, so it is always cleared and refilled in place
    // and never reassigned.
    private List<SceneActionData> actionDataList = new ArrayList<>();
    // Shared with the adapter like actionDataList; refilled in place from
    // sceneActivity.getSelectedAutoList().
    private List<AutoDataDetail> autoDataList = new ArrayList<>();//存在已选取的智能列表

    // In create mode this is true once a name, a device action or an auto action exists. In edit
    // mode it is true when the current payload differs from originalData.
    private boolean isModified = false;
    // Set in onQuerySceneDetail after the loaded actions are pushed to the activity, so it matches
    // what prepareCaseData produces before any edit.
    private String originalData = "";//原始数据，如果数据有变化了才可以进行保存的操作

    //dialog
    public ButtonDialog exitDialog;
    public ButtonDialog autoDeleteDialog;//删除动作
    public ButtonDialog invalidDeviceDialog;//失效设备

    //Requests
    private SceneRequestManager sceneApi;
    private SceneCreateListener sceneCallback;

    //SceneMoreActivity 请求码
    private int requestCode = 10;
    // Stays 0 when the template id argument is missing or does not parse as a long, for example
    // "abc".
    private long templateId = 0;
    // Null until a detail query succeeds. Edit-mode save, the more menu and onBack all check it
    // before acting.
    private SceneDetail sceneDetail;
    // Set only by finishPage, and only when the activity is still attached; the back menu ignores
    // clicks once it is set.
    private volatile boolean isFinishing = false;
    // Cleared by finishPage, after which onBack returns false and no longer consumes the back
    // press.
    private boolean canExit = true;//页面是否可以退出

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a SceneActivity; selections, the icon and
        // fragment navigation all go through it.
        sceneActivity = (SceneActivity) getActivity();
        sceneApi = new SceneRequestManager();
        // The listener receives this fragment and later calls back its public result methods.
        sceneCallback = new SceneCreateListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout is not attached here and the framework adds
        // the returned view itself.
        return inflater.inflate(ResourceIds.Layout.fragment_scene_create, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadArguments runs first because initTopBar reads the mode flags it sets. It also shows
        // loadView and may start the detail request.
        loadArguments();
        initRecyclerView();//初始化列表视图
        initTopBar();
    }

    @Override
    public void onDestroy() {
        sceneActivity = null;
        // Lets the request listener drop its reference to this fragment.
        sceneCallback.onDestory();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logInfo("onHiddenChanged:" + hidden);
        // Runs when the fragment is shown again after a pushed child fragment returns. It picks up
        // an icon or action chosen there from the activity, then redraws the save state.
        if (!hidden) {
            syncSelectedIcon();
            refreshSelectedItems();
            updateTopBarMenu();
        }
    }

    // Reads each optional argument, and a missing key keeps the field default. The flags then pick
    // the mode: create sends no request, edit (neither flag) queries the scene by sceneId, and
    // template queries the recommended scene by templateId. When both flags are true, the template
    // request is still sent.
    private void loadArguments() {
        Bundle data = getArguments();
        if (null != data) {
            if (data.containsKey("SCENE_GROUPID")) {
                groupId = data.getString("SCENE_GROUPID");
            }
            if (data.containsKey("SCENE_KEY_CREATE")) {
                isCreate = "true".equals(data.getString("SCENE_KEY_CREATE"));
            }
            if (data.containsKey("SCENE_KEY_SCENE_ID")) {
                sceneId = data.getString("SCENE_KEY_SCENE_ID");
            }
            if (data.containsKey("SCENE_KEY_SCENE_CREATOR")) {
                creator = data.getString("SCENE_KEY_SCENE_CREATOR");
            }
            if (data.containsKey("SCENE_KEY_FROM_TEMPLATE")) {
                fromTemplate = "true".equals(data.getString("SCENE_KEY_FROM_TEMPLATE"));
            }
            if (data.containsKey("SCENE_OWNERID")) {
                ownerId = data.getString("SCENE_OWNERID");
            }
            if (data.containsKey("SCENE_KEY_SCENE_TEMPLATEID")) {
                try {
                    // Parse failure is ignored and templateId keeps 0.
                    templateId = Long.parseLong(data.getString("SCENE_KEY_SCENE_TEMPLATEID"));
                } catch (Exception e) {

                }
            }
            if (data.containsKey("SCENE_KEY_SCENE_NAME")) {
                sceneName = data.getString("SCENE_KEY_SCENE_NAME");
            }
            if (data.containsKey("SCENE_KEY_SCENE_ICON")) {
                sceneIcon = data.getString("SCENE_KEY_SCENE_ICON");
            }
        }
        // The stored name is trimmed, so a name of only spaces reaches sceneInfo as empty.
        sceneInfo.sceneName = sceneName.trim();
        sceneInfo.icon = sceneIcon;
        if (isCreate || fromTemplate) {
            // Edit mode gets its name watcher only in onQuerySceneDetail, once the loaded name is
            // in place.
            sceneInfo.textWatcher = new SceneNameWatcher();
        }
        if (!isCreate && !fromTemplate) {            //编辑
            loadView.showLoading();
            sceneApi.querySceneDetail(sceneId, groupId, sceneCallback);
        }
        if (fromTemplate) {//自定义场景加载模板数据UI
            loadView.showLoading();
            sceneApi.queryRecommendSceneDetail(groupId, templateId + "", sceneCallback);
        }
    }

    private void initRecyclerView() {
        // Passes the shared lists and sceneInfo by reference; later refreshes only need
        // notifyDataSetChange.
        detailAdapter = new SceneDetailAdapter(getActivity(), getChannelID(), actionDataList, autoDataList, sceneInfo);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initTopBar() {
        // Create and template modes show a text save label on the right. Edit mode shows the more
        // icon, which opens SceneMoreActivity while nothing is modified.
        if (isCreate || fromTemplate) {
            sceneTopBar.setTitle("\u65b0\u5efa\u81ea\u5b9a\u4e49\u573a\u666f");
        } else {
            sceneTopBar.setTitle("\u573a\u666f\u4fe1\u606f");
        }
        //返回事件
        sceneTopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
        sceneTopBar.setOnTopBarClickedListener(this);
        if (isCreate || fromTemplate) {
            sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                    "\u4fdd\u5b58");
        } else {
            sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                    BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_more), null);
        }
        // Posted to the view's queue, so it runs after this setup returns and can find the bar's
        // inner views by id.
        sceneTopBar.post(new Runnable() {
            @Override
            public void run() {
                sceneTopBar.findViewById(ResourceIds.ViewIds.relativelayout_atopbar_solid_201610)
                        .setBackgroundColor(Color.WHITE);
                // Only plain create mode starts with the grey label; template mode gets its colour
                // once the loaded detail calls updateTopBarMenu.
                if (isCreate){
                    TextView textView = (TextView) sceneTopBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });

    }

    //消除Menu,并重新绘制
    private void updateTopBarMenu() {
        // Rebuilds the right "Menu" item each time; the label colour tracks canSave, #00C7B2 when
        // saving is allowed and #CCCCCC when not. Create and template modes always show the text
        // label. Edit mode shows it only while isModified, and otherwise the more icon, which has
        // no colour to set.
        if (canSave()) {
            sceneTopBar.removeMenu("Menu");
            if (isCreate || fromTemplate) {
                sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                        "\u4fdd\u5b58");
                // The colour is set on the right label view found by id right after addMenu
                // creates the label.
                TextView textView = (TextView) sceneTopBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                textView.setTextColor(Color.parseColor("#00C7B2"));
            } else {
                if (isModified) {
                    sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "\u4fdd\u5b58");
                    TextView textView = (TextView) sceneTopBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                    textView.setTextColor(Color.parseColor("#00C7B2"));
                } else {
                    sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                            BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_more), null);
                }
            }
        } else {
            sceneTopBar.removeMenu("Menu");

            if (isCreate || fromTemplate) {
                sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                        "\u4fdd\u5b58");
                TextView textView = (TextView) sceneTopBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                textView.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                if (isModified) {
                    sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "\u4fdd\u5b58");
                    TextView textView = (TextView) sceneTopBar.findViewById(ResourceIds.ViewIds.textview_atopbar_right_1);
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                } else {
                    sceneTopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                            BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.ic_more), null);
                }
            }
        }
    }

    //同步选中icon
    private void syncSelectedIcon() {
        // The icon picker stores its choice in the activity; the adapter is only notified when the
        // icon actually changed.
        if (!TextUtils.equals(sceneIcon, sceneActivity.getSceneSelectedIcon())) {
            sceneIcon = sceneActivity.getSceneSelectedIcon();
            sceneInfo.icon = sceneIcon;
            detailAdapter.notifyDataSetChange();
        }
        // Runs even when the icon is unchanged, so the flag reflects the current name and actions
        // too.
        updateModifiedState();
    }

    //刷新数据列表
    private void refreshSelectedItems() {
        // Rebuilds the rows from the activity's selection, one row per selected prop of each
        // device. A device with two selected props gives two rows, each showing the text "attrName
        // : description".
        List<SceneSupportDevice> selectedDeviceList = sceneActivity.getSelectedSupportDeviceList();
        actionDataList.clear();
        if (selectedDeviceList != null && !selectedDeviceList.isEmpty()) {
            for (SceneSupportDevice deviceItem : selectedDeviceList) {
                List<Props> selectedProps = deviceItem.getSelectedProps();
                if (selectedProps != null) {
                    for (Props propItem : selectedProps) {
                        SceneActionData actionData = new SceneActionData(deviceItem.logo, deviceItem.getDeviceName(),
                                propItem.attrName + " : " + propItem.getSelectPropertyDescription(), deviceItem.uuid,
                                deviceItem.devChannel, propItem.id);
                        // A roomId of 0 leaves the row without a room name.
                        if (deviceItem.roomId != 0) {
                            actionData.roomName = deviceItem.roomName;
                        }
                        actionDataList.add(actionData);
                    }
                }
            }
        }
        autoDataList.clear();
        // Auto actions are copied as they are; unlike device props they are not expanded into
        // several rows.
        autoDataList.addAll(sceneActivity.getSelectedAutoList());
        detailAdapter.notifyDataSetChange();
        updateModifiedState();
    }

    // Create mode looks only at whether anything has been entered. Other modes compare serialized
    // payloads, so renaming a scene and then typing the old name back gives an equal payload and
    // clears the flag.
    private void updateModifiedState() {
        if (isCreate) {
            if (TextUtils.isEmpty(sceneInfo.sceneName) && actionDataList.isEmpty() && autoDataList.isEmpty()) {
                isModified = false;
            } else {
                isModified = true;
            }
        } else {
            isModified = !TextUtils.equals(originalData, prepareCaseData());
        }
    }

    // Needs a name that is non-empty after trimming and at least one device or auto action. A name
    // of "  " with one action gives false.
    private boolean canSave() {
        return sceneInfo != null &&
                !TextUtils.isEmpty(sceneInfo.sceneName.trim()) &&
                ((actionDataList != null && !actionDataList.isEmpty()) || (autoDataList != null && !autoDataList.isEmpty()));
    }

    // Warns only once for each scene id. The first call records the id in the set kept by
    // SceneUtils, and later calls for that id return early.
    private void showInvalidDeviceDialog() {
        HashSet<String> tempSet = SceneUtils.getInValidSceneIdSet();
        boolean doNothing = false;
        if (sceneDetail != null && !TextUtils.isEmpty(sceneDetail.id + "")) {
            if (tempSet.contains(sceneDetail.id + "")) {
                doNothing = true;
            } else {
                SceneUtils.addSceneId(sceneDetail.id + "");
            }
        }
        if (doNothing) {
            return;
        }
        // The dialog is built once and reused; its positive button opens device selection so the
        // user can replace the removed actions.
        if (invalidDeviceDialog == null) {
            invalidDeviceDialog = new ButtonDialog(getActivity());
            invalidDeviceDialog.setCanceledOnTouchOutside(false);
            invalidDeviceDialog.setTitle("\u63d0\u793a");
            invalidDeviceDialog.setMessage("\u4e3a\u4fdd\u8bc1\u573a\u666f\u8fd0\u884c\uff0c\u5931\u6548\u8bbe\u5907\u5c06\u4ece\u52a8\u4f5c\u4e2d\u5220\u9664");
            invalidDeviceDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u77e5\u9053\u4e86");
            invalidDeviceDialog.setButton(DialogInterface.BUTTON_POSITIVE, "添加新动作", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sceneActivity.pushFragment(SceneSelectDeviceFragment.class, null);
                    dismissInvalidDeviceDialog();
                }
            });
        }
        invalidDeviceDialog.show();
    }

    private void dismissInvalidDeviceDialog() {
        if (invalidDeviceDialog != null) {
            invalidDeviceDialog.dismiss();
        }
    }

    // Shares autoDeleteDialog with showDeleteAutoDialog. Both buttons are set again on every call,
    // so the confirm listener always uses this call's uuid and propId.
    private void showDeleteDeviceDialog(final String uuid, final long propId) {
        if (autoDeleteDialog == null) {
            autoDeleteDialog = new ButtonDialog(getActivity());
            autoDeleteDialog.setTitle("\u5220\u9664\u52a8\u4f5c");
            autoDeleteDialog.setCanceledOnTouchOutside(true);
        }
        autoDeleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u53d6\u6d88");
        autoDeleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u8ba4", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity's selection is the source of truth, so the prop is removed there
                // first and the rows are then rebuilt from it.
                sceneActivity.deleteSelectDeviceProp(uuid, propId);
                refreshSelectedItems();
                updateTopBarMenu();
            }
        });
        autoDeleteDialog.show();
    }

    // Reuses the shared delete dialog and resets its title and buttons, so a dialog last set up
    // for a device deletion now acts on this auto.
    private void showDeleteAutoDialog(final AutoDataDetail autoData) {
        if (autoDeleteDialog == null) {
            autoDeleteDialog = new ButtonDialog(getActivity());
            autoDeleteDialog.setCanceledOnTouchOutside(true);
        }
        autoDeleteDialog.setTitle("\u5220\u9664\u52a8\u4f5c");
        autoDeleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u53d6\u6d88");
        autoDeleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u8ba4", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sceneActivity.deleteSelectedAuto(autoData.id);
                // The top bar is updated after the auto list is refreshed, so canSave here sees
                // the list as it is after this deletion.
                autoDataList.clear();
                autoDataList.addAll(sceneActivity.getSelectedAutoList());
                detailAdapter.notifyDataSetChange();
                updateModifiedState();
                updateTopBarMenu();
            }
        });
        autoDeleteDialog.show();
    }

    // Builds the save body from sceneInfo and the activity's current selections, not from the
    // adapter rows. It holds one fixed manual trigger, one action per selected device and one per
    // selected auto. The id is sent only outside create mode, and the actions key is left out when
    // there are none. The same string is used for add or update and for change detection against
    // originalData.
    public String prepareCaseData() {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("name", sceneInfo.sceneName.trim());
        body.put("iconId", sceneInfo.icon);
        if (!isCreate) {//创建的是不需要id
            body.put("id", sceneId);
        }
        // A template id taken from the arguments; when sceneDetail is loaded, the later put
        // replaces it with the detail's own templateId.
        if (fromTemplate) {
            body.put("templateId", templateId + "");
        }
        body.put("target", groupId);
        body.put("source", "3");
        body.put("type", "unify_cloud");

        List<Map<String, Object>> triggers = new ArrayList<>();
        Map<String, Object> manual = new HashMap<>();
        manual.put("state", "1");
        manual.put("triggerType", "unify_cmd");
        triggers.add(manual);
        body.put("triggers", triggers);

        List<Object> actions = new ArrayList<>();
        List<SceneSupportDevice> selectedSupportDevices = sceneActivity.getSelectedSupportDeviceList();
        if (selectedSupportDevices != null && !selectedSupportDevices.isEmpty()) {
            for (SceneSupportDevice device : selectedSupportDevices) {
                Map<String, Object> action = new HashMap<>();
                action.put("deviceUuid", device.uuid);
                action.put("type", "unify_cmd");
                // The params can be null when the device has no props list.
                action.put("params", buildDeviceParams(device));
                actions.add(action);
            }
        }
        //已选取的智能动作
        List<AutoDataDetail> selectedAutos = sceneActivity.getSelectedAutoList();
        if (selectedAutos != null) {
            for (AutoDataDetail autoItem : selectedAutos) {
                Map<String, Object> action = new HashMap<>();
                action.put("type", "scene_action");
                Map<String, Object> value = new HashMap<>();
                value.put("creator", autoItem.creator);
                value.put("sceneId", autoItem.id + "");
                value.put("action", (autoItem.selectedStatus == 0 ? "on" : "off")); // 0 为 on，其余为 off
                action.put("params", value);
                actions.add(action);
            }
        }
        if (!actions.isEmpty()) {
            body.put("actions", actions);
        }

        // Present only once a detail query has succeeded, so plain create mode never sends
        // creator.
        if (sceneDetail != null) {
            body.put("creator", sceneDetail.creator);
        }

        if (sceneDetail != null) {
            body.put("templateId", sceneDetail.templateId);
        }
        // Serialized with fastjson's JSON.toJSONString.
        String payload = JSON.toJSONString(body);

        return payload;
    }


    // Maps each prop's attr to its chosen value in props order, skipping props whose index is -1.
    // Step props take getSelectedStepPropValue, and other props take propertyValues at the chosen
    // index. For example, power at index 1 and mode at -1 give just {power: value of
    // propertyValues[1]}.
    private Map<String, Object> buildDeviceParams(SceneSupportDevice device) {
        Map<String, Object> value = null;
        if (device != null && device.props != null) {
            value = new LinkedHashMap<>();
            for (int i = 0; i < device.props.size(); i++) {
                int selectIndex = device.props.get(i).selectPropertyValueIndex;
                if (selectIndex != -1) {
                    if (device.props.get(i).isStepProp()) {
                        String retStr = device.props.get(i).getSelectedStepPropValue();
                        value.put(device.props.get(i).attr, retStr);
                    } else {
                        value.put(device.props.get(i).attr, device.props.get(i).propertyValues.get(selectIndex).value);
                    }
                }
            }
        }
        return value;
    }

    // Pushes the fragment class carried by the event, passing the group and owner ids it needs; an
    // empty event is ignored.
    public void onAddFragmentEvent(AddFragmentEvent event) {
        if (event == null || event.fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("SCENE_GROUPID", groupId);
        bundle.putString("SCENE_OWNERID", ownerId);
        sceneActivity.pushFragment(event.fragment, bundle);
    }

    // A delete flag opens the confirmation dialog; otherwise the operator fragment opens for that
    // auto's id.
    public void onSelectAutoEvent(SelectAutoEvent event) {
        //需要删除动作
        if (event.isNeedDelete) {
            showDeleteAutoDialog(event.autoDataDetail);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("SCENE_KEY_AUTO_ID", event.autoDataDetail.id);
            sceneActivity.pushFragment(SceneAutoListOperatorFragment.class, bundle);
        }
    }

    // For a tap on a row, looks for the selected device with the same uuid and channel that owns
    // the prop. If found, it opens that prop's value editor with the current index and the "edit"
    // source marker, choosing the step or normal value screen. If no match is found, it opens the
    // device's instruction list instead. A delete flag only asks for confirmation.
    public void onSelectDeviceEvent(SelectDeviceEvent event) {
        //不需要删除动作
        if (!event.delete) {
            //查询所有列表，看是否有指定的内容
            List<SceneSupportDevice> selectedDevices = sceneActivity.getSelectedSupportDeviceList();
            for (SceneSupportDevice device : selectedDevices) {
                if (AutoTriggerUtils.compareUuidAndChannelId(device.uuid, device.getDevChannel(), event.uuid, event.channel)) {
                    Props props = device.getPropsByPropId(event.propId);
                    if (props != null) {
                        Bundle data = new Bundle();
                        data.putLong("SCENE_KEY_SCENE_PROPID", props.id);
                        data.putString("SCENE_KEY_DEVICE_UUID", device.uuid);
                        data.putString("SCENE_KEY_DEVICE_CHANNEL", device.devChannel);
                        data.putInt("SCENE_KEY_SCENE_SELECTED_INDEX", props.selectPropertyValueIndex);
                        data.putString("SCENE_KEY_FROM", "edit");
                        if (props.isStepProp()) {
                            sceneActivity.pushFragment(SceneStepInstructionFragment.class, data, true, false);
                        } else {
                            sceneActivity.pushFragment(SceneNormalInstructionValueListFragment.class, data, true, false);
                        }
                        return;
                    }
                }
            }
            Bundle data = new Bundle();
            data.putString("SCENE_KEY_DEVICE_UUID", event.uuid);
            data.putString("SCENE_KEY_DEVICE_CHANNEL", event.channel);
            sceneActivity.pushFragment(SceneInstructionListFragment.class, data, true, false);
        } else {
            showDeleteDeviceDialog(event.uuid, event.propId);
        }
    }

    // On success, posts CreateAutoSuccessEvent as a broadcast and closes the page. On failure, the
    // server message, when present, follows a colon in the toast.
    public void onAddSceneResult(boolean isSuccess, String msg) {
        loadView.hide();
        if (isSuccess) {
            new ToastHelper().toast(getActivity(), "\u6dfb\u52a0\u573a\u666f\u6210\u529f");
            AlinkApplication.postBroadcastEvent(new CreateAutoSuccessEvent());
            finishPage();
        } else {
            new ToastHelper().toast(getActivity(), "\u6dfb\u52a0\u573a\u666f\u5931\u8d25" + (TextUtils.isEmpty(msg) ? "" : ":" + msg));
        }
    }

    // Answers both the edit query and the template query. On success it moves the loaded actions
    // into the activity, keeping only valid device actions and auto actions. It then captures
    // originalData before refreshSelectedItems runs, so isModified starts out false. A null detail
    // shows an error view whose retry repeats the request.
    public void onQuerySceneDetail(SceneDetail sceneDetail, String msg) {
        this.sceneDetail = sceneDetail;
        loadView.hide();
        if (this.sceneDetail != null) {
            sceneInfo.icon = this.sceneDetail.iconId;
            sceneIcon = this.sceneDetail.iconId;
            sceneActivity.setSceneSelectedIcon(this.sceneDetail.iconId);
            sceneInfo.sceneName = this.sceneDetail.name.trim();
            sceneInfo.isFromTemplate = !TextUtils.isEmpty(this.sceneDetail.templateId);
            actionDataList.clear();
            List<SceneSupportDevice> validSceneSupportDeviceList = new ArrayList<>();
            // A local list that hides the field of the same name; it only carries the parsed autos
            // to the activity.
            List<AutoDataDetail> autoDataList = new ArrayList<>();
            if (this.sceneDetail.haveActions()) {
                for (Actions actionItem : this.sceneDetail.actions) {
                    if (actionItem.devProp != null) {
                        // Invalid device actions are dropped here, which is why the warning dialog
                        // may follow below.
                        if (actionItem.isValid()) {
                            actionItem.parseParams();
                            validSceneSupportDeviceList.add(actionItem.devProp);
                        }
                    } else {
                        actionItem.parseSceneParams();
                        if (actionItem.isAutoAction()) {
                            autoDataList.add(actionItem.getAutoDetail());
                        }
                    }
                }
                // Both the selected and the supported device lists get the valid devices, so later
                // selection screens start from the loaded state.
                sceneActivity.updateSelectedSupportDeviceList(validSceneSupportDeviceList);
                sceneActivity.updateSceneSupportDeviceList(validSceneSupportDeviceList);
                sceneActivity.updateAutoActionList(autoDataList);
            }
            sceneInfo.textWatcher = new SceneNameWatcher();
            // Must follow the activity updates above, because prepareCaseData reads the selections
            // from the activity.
            originalData = prepareCaseData();
            refreshSelectedItems();
            detailAdapter.notifyDataSetChange();
            if (this.sceneDetail.haveInValidAction()) {
                showInvalidDeviceDialog();
            }
            updateTopBarMenu();
        } else {
            loadView.setBackgroundColor(Color.WHITE);
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadView.setBackgroundColor(Color.TRANSPARENT);
                    loadView.showLoading();
                    // The retry repeats the query that failed: the recommended scene in template
                    // mode, otherwise the edited scene.
                    if (fromTemplate) {
                        sceneApi.queryRecommendSceneDetail(groupId, templateId + "", sceneCallback);
                    } else {
                        sceneApi.querySceneDetail(sceneId, groupId, sceneCallback);
                    }
                }
            });
            new ToastHelper().toast(getActivity(), "\u67e5\u8be2\u573a\u666f\u8be6\u60c5\u5931\u8d25!" + (TextUtils.isEmpty(msg) ? "" : ":" + msg));
        }
    }

    private void finishPage() {
        // canExit is cleared even when the activity is already gone, so onBack stops consuming
        // presses either way.
        canExit = false;
        if (sceneActivity != null) {
            isFinishing = true;
            sceneActivity.finish();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String key) {
        // Back is ignored once finishing. In edit mode with no detail loaded it closes at once,
        // since there is nothing to compare against. Otherwise a modified scene asks for
        // confirmation first.
        if (type == ATopBar.Type.Back) {
            if (isFinishing) { //如果页面是退出状态的话，则不在触发
                return false;
            }
            if (!isCreate && !fromTemplate && sceneDetail == null) {
                finishPage();
                return false;
            } else {
                updateModifiedState();
                if (isModified) {
                    showAlertDialog();
                } else {
                    finishPage();
                }
                return true;
            }
        }
        if ("Menu".equals(key)) {
            // Saves when canSave allows it; otherwise a toast names what is missing, checking
            // actions first and the name second.
            if (isCreate || fromTemplate) {//新建
                if (canSave()) {
                    loadView.setBackgroundColor(Color.TRANSPARENT);
                    loadView.showLoading();
                    sceneApi.addScene(prepareCaseData(), groupId, sceneCallback);
                } else {//判断标准异常导致
                    if ((actionDataList == null || actionDataList.isEmpty()) && (autoDataList == null || autoDataList.isEmpty())) {
                        new ToastHelper().toast(getActivity(), "\u8bf7\u6dfb\u52a0\u6267\u884c\u52a8\u4f5c");
                        return false;
                    }
                    if(!TextUtils.isEmpty(sceneInfo.sceneName)&& TextUtils.isEmpty(sceneInfo.sceneName.trim())){
                        new ToastHelper().toast(getActivity(), "\u573a\u666f\u540d\u79f0\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                    }
                    new ToastHelper().toast(getActivity(), "\u8bf7\u6dfb\u52a0\u573a\u666f\u540d\u79f0");
                }
            } else {//编辑
                // Save and the more menu do nothing in edit mode until the detail has loaded.
                if (sceneDetail == null) {
                    return false;
                }
                if (isModified) {
                    if (canSave()) {
                        loadView.setBackgroundColor(Color.TRANSPARENT);
                        loadView.showLoading();
                        sceneApi.updateScene(prepareCaseData(), groupId, sceneCallback);
                    } else {//判断标准异常导致
                        // Device and auto actions are both checked here. An edit with any action
                        // but a blank name falls through to the missing-name message.
                        if ((actionDataList == null || actionDataList.isEmpty()) && (autoDataList == null || autoDataList.isEmpty())) {
                            new ToastHelper().toast(getActivity(), "\u8bf7\u6dfb\u52a0\u6267\u884c\u52a8\u4f5c");
                            return false;
                        }
                        new ToastHelper().toast(getActivity(), "\u8bf7\u6dfb\u52a0\u573a\u666f\u540d\u79f0");
                    }
                } else {//非修改情况
                    // The unmodified edit menu opens SceneMoreActivity with requestCode; its
                    // result comes back through onActivityResult.
                    Intent intent = new Intent(getActivity(), SceneMoreActivity.class);
                    if (sceneDetail != null) {
                        intent.putExtra("SCENE_KEY_SCENE_ID", sceneDetail.id + "");
                        intent.putExtra("SCENE_KEY_SCENE_CREATOR", sceneDetail.creator);
                        intent.putExtra("SCENE_KEY_SCENE_HOMEPAGE_FLAG", sceneDetail.isAtHomePage() ? "true" : "false");
                        if (sceneDetail != null) {
                            intent.putExtra("SCENE_GROUP_OWNENR_NAME", sceneDetail.managerNick);
                        }
                    }
                    intent.putExtra("SCENE_GROUPID", groupId);
                    intent.putExtra("SCENE_OWNERID", ownerId);
                    startActivityForResult(intent, requestCode);
                }
            }
        }
        return false;
    }


    // Only results for requestCode are handled. A delete flag of "true" closes this page, since
    // the scene no longer exists. A home-page flag of "true" or "false" updates
    // sceneDetail.homePageState to "1" or "0", and any other value is ignored.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //上个Activity回调
        if (this.requestCode == requestCode) {
            if (data != null && "true".equals(data.getStringExtra("SCENE_KEY_SCENE_DELETE"))) {
                finishPage();
            } else if (data != null && sceneDetail != null) {
                String appendStr = data.getStringExtra("SCENE_KEY_SCENE_ATHOME_FLAG");
                if (!TextUtils.isEmpty(appendStr)) {
                    if ("true".equals(appendStr)) {
                        sceneDetail.homePageState = "1";
                    } else if ("false".equals(appendStr)) {
                        sceneDetail.homePageState = "0";
                    }
                }
            }
        }
    }

    // Handles back only in create mode, while finishing, or once a detail is loaded, and only
    // while canExit is set. A modified scene shows the dialog and returns true. Otherwise
    // finishPage clears canExit and false is returned. In edit mode before the detail loads, false
    // is returned without closing anything.
    @Override
    public boolean onBack() {
        if ((isCreate || isFinishing || sceneDetail != null) && canExit) {
            updateModifiedState();
            if (isModified) {
                showAlertDialog();
                return true;
            } else {
                finishPage();
            }
            return canExit;

        }
        return false;
    }

    public void showAlertDialog() {
        if (exitDialog == null) {
            // Built once with the activity as context and reused; confirming dismisses it and
            // closes the page without saving.
            exitDialog = new ButtonDialog(sceneActivity);
            exitDialog.setTitle("\u9000\u51fa\u573a\u666f\u7f16\u8f91");
            exitDialog.setMessage("\u5f53\u524d\u573a\u666f\u5c1a\u672a\u4fdd\u5b58\uff0c\u662f\u5426\u8981\u9000\u51fa\u9875\u9762\uff1f");
            exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u53d6\u6d88");
            exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u8ba4", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialog.dismiss();
                    finishPage();
                }
            });
            exitDialog.setCanceledOnTouchOutside(true);
        }
        exitDialog.show();
    }

    // Success shows a toast and closes the page; failure keeps the user on the page so the edit
    // can be retried.
    public void onUpdateScene(boolean needOnBack, String message) {
        if (needOnBack) {
            new ToastHelper().toast(sceneActivity, "\u66f4\u65b0\u573a\u666f\u6210\u529f");
            finishPage();
        } else {
            new ToastHelper().toast(sceneActivity, "\u66f4\u65b0\u573a\u666f\u5931\u8d25" + (TextUtils.isEmpty(message) ? "" : message));
        }
    }

    private void logInfo(String msg) {
        Log.i(logTag, msg);
    }

    /**
     * 场景名称输入监听
     */
    class SceneNameWatcher extends SimpleTextWatcher {
        /**
         * Stores the raw text, which is trimmed later by canSave and prepareCaseData. In create
         * mode, any non-empty text marks the scene modified and empty text clears the flag. In
         * edit mode, a name different from the loaded one marks it modified. An equal name falls
         * back to the full payload comparison, so other pending changes still count.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            sceneInfo.sceneName = s.toString();
            if (isCreate) {
                if (!TextUtils.isEmpty(s.toString())) {
                    isModified = true;
                } else {
                    isModified = false;
                }
            } else {
                if (sceneDetail != null && !TextUtils.equals(sceneDetail.name, s.toString())) {
                    isModified = true;
                } else {
                    isModified = !TextUtils.equals(originalData, prepareCaseData());
                }
            }
            updateTopBarMenu();
        }
    }
}
