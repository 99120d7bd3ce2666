package com.aliyun.alink.auto.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.adapter.AutoAdapter;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.MessageData;
import com.aliyun.alink.auto.data.action.AutoActionDeviceData;
import com.aliyun.alink.auto.data.action.AutoConditionData;
import com.aliyun.alink.auto.data.action.AutoHeadData;
import com.aliyun.alink.auto.data.action.AutoTitleData;
import com.aliyun.alink.auto.data.autodetail.AutoDetail;
import com.aliyun.alink.auto.data.condition.ConditionData;
import com.aliyun.alink.auto.data.condition.DeviceCondition;
import com.aliyun.alink.auto.data.trigger.BaseTrigger;
import com.aliyun.alink.auto.data.trigger.DeviceTrigger;
import com.aliyun.alink.auto.data.trigger.TimeTrigger;
import com.aliyun.alink.auto.event.AutoNewAddClickEvent;
import com.aliyun.alink.auto.fragment.action.AutoPushMessageFragment;
import com.aliyun.alink.auto.fragment.action.AutoSelectAutoListFragment;
import com.aliyun.alink.auto.fragment.action.AutoSelectSceneListFragment;
import com.aliyun.alink.auto.fragment.trigger.SelectTimeConditionFragment;
import com.aliyun.alink.auto.fragment.trigger.SelectTimeTriggerFragment;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoFragmentListener;
import unnamed.AutoHelper;
import unnamed.AutoItemClickListener;
import unnamed.AutoItemLongClickListener;
import unnamed.ButtonDialog;
import unnamed.LoadingDialog;

/**
 * The automation editor's common part (NewAutoFragment, EditAutoFragment): the rows built from the
 * host's AutoDetail (triggers, conditions, actions, each under its title with an add button), the
 * add buttons' pages, a tapped row's edit page, a long-pressed row's removal, and the cloud answers
 * (AutoFragmentListener) that the pages override.
 */
public abstract class BaseAutoFragment extends AFragment {

    /** What an add button or a picked device is for. */
    public enum CreateType {
        NONE, NEW_TRIGGER, NEW_CONDITION, NEW_ACTION
    }

    protected AutoActivity activity;
    protected AutoAdapter adapter;
    protected AutoHelper autoHelper;
    protected AutoFragmentListener presenter;
    /** The editor's step: 0 choosing triggers, 1 the whole new automation, 2 a stored or recommended one. */
    protected int mode = 0;
    /** The template id of a recommended automation; empty for the user's own. */
    protected String sourceTag = "";
    protected List<AutoConditionData> conditionDataList = new ArrayList<>();
    protected List<AutoActionDeviceData> actionDataList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
        autoHelper = new AutoHelper();
        presenter = new AutoFragmentListener(this);
        adapter = new AutoAdapter(activity, getChannelID());
        adapter.setOnItemClickListener(AutoItemClickListener.Builder(this));
        adapter.setOnItemLongClickListener(AutoItemLongClickListener.Builder(this));
    }

    /** The rows as the adapter shows them; the click listeners read a row by its position. */
    public List getList() {
        return adapter.getData();
    }

    /** A recommended automation is shown as it is: its name and rows can't be changed. */
    protected boolean isReadOnly() {
        return !TextUtils.isEmpty(sourceTag);
    }

    protected List buildDisplayList() {
        AutoDetail detail = activity.autoDetail;
        List rows = new ArrayList();
        rows.add(new AutoHeadData("如果", 0));
        rows.add(title("触发条件", CreateType.NEW_TRIGGER));
        if (detail.isTriggerEmpty()) {
            rows.add("添加触发条件");
        } else {
            rows.addAll(detail.triggerList);
        }
        rows.add(title("限制条件", CreateType.NEW_CONDITION));
        loadConditionData();
        if (conditionDataList.isEmpty()) {
            rows.add("添加限制条件（可选）");
        } else {
            rows.addAll(conditionDataList);
        }
        rows.add(new AutoHeadData("就执行", 0));
        rows.add(title("执行动作", CreateType.NEW_ACTION));
        loadActionData();
        if (actionDataList.isEmpty()) {
            rows.add("添加执行动作");
        } else {
            rows.addAll(actionDataList);
        }
        return rows;
    }

    private AutoTitleData title(String name, CreateType type) {
        AutoTitleData title = new AutoTitleData();
        title.setTitle(name);
        title.setEventType(type);
        return title;
    }

    /** One row for each condition; a device condition is shown by its chosen property. */
    protected void loadConditionData() {
        conditionDataList.clear();
        List<ConditionData> conditions = activity.autoDetail.getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            ConditionData data = conditions.get(i);
            ConditionData.FormatCondition condition = data.parse();
            Props props = null;
            if (condition instanceof DeviceCondition && data.devProp != null && !data.devProp.getSelectedProps().isEmpty()) {
                props = data.devProp.getSelectedProps().get(0);
            }
            conditionDataList.add(new AutoConditionData(data, i, props));
        }
    }

    /** One row for each chosen scene (type 0), automation (1), message (2) and device property (3). */
    protected void loadActionData() {
        actionDataList.clear();
        AutoDetail detail = activity.autoDetail;
        for (SceneDataDetail scene : detail.getSelectedSceneList()) {
            AutoActionDeviceData row = new AutoActionDeviceData(scene.icon, scene.name, "执行场景", null, null, 0);
            row.type = 0;
            row.sceneId = scene.id;
            row.hasActions = scene.hasAction;
            row.runningStatus = scene.runningStatus;
            actionDataList.add(row);
        }
        for (AutoDataDetail auto : detail.getSelectedAutoList()) {
            AutoActionDeviceData row = new AutoActionDeviceData(auto.icon, auto.name, "开关某条自动化", null, null, 0);
            row.type = 1;
            row.sceneId = String.valueOf(auto.id);
            row.selectedStatus = auto.selectedStatus;
            actionDataList.add(row);
        }
        for (MessageData message : detail.getPushMessage()) {
            AutoActionDeviceData row = new AutoActionDeviceData(null, "向手机发送通知", message.content, null, null, 0);
            row.type = 2;
            row.messageIndex = message.index;
            actionDataList.add(row);
        }
        for (SceneSupportDevice device : detail.getAutoDeviceList()) {
            for (Props props : device.getSelectedProps()) {
                AutoActionDeviceData row = new AutoActionDeviceData(device.logo, device.getDeviceName(),
                        props.attrName + " : " + props.getSelectPropertyDescription(), device.uuid, device.devChannel, props.id);
                row.type = 3;
                row.roomName = device.roomName;
                row.valid = device.isValid();
                actionDataList.add(row);
            }
        }
    }

    /** Rebuilds the rows from the host's AutoDetail (after a page pushed from here changed it). */
    protected void refresh() {
        adapter.setData(buildDisplayList());
        adapter.setEditable(!isReadOnly());
        adapter.notifyDataSetChanged();
        onDataRefreshed();
    }

    protected void onDataRefreshed() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            refresh();
        }
    }

    /** An add button: a trigger or a condition is chosen on the add page, an action from the device list. */
    public void onAutoNewAddClickEvent(AutoNewAddClickEvent event) {
        if (event.type == CreateType.NEW_ACTION) {
            activity.pushFragment(AutoSelectDeviceFragment.class, null);
        } else if (event.type == CreateType.NEW_TRIGGER || event.type == CreateType.NEW_CONDITION) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AUTO_KEY_CONDITION_FLAG", event.type);
            activity.pushFragment(AddAutoFragment.class, bundle);
        }
    }

    public void onAutoTriggerClick(BaseTrigger trigger) {
        int position = activity.autoDetail.triggerList.indexOf(trigger);
        if (trigger instanceof TimeTrigger) {
            Bundle bundle = new Bundle();
            bundle.putInt("AUTO_KEY_EDIT_POSITION", position);
            activity.pushFragment(SelectTimeTriggerFragment.class, bundle);
        } else if (trigger instanceof DeviceTrigger) {
            DeviceTrigger deviceTrigger = (DeviceTrigger) trigger;
            editDeviceProp(CreateType.NEW_TRIGGER, deviceTrigger.devProp, deviceTrigger.getSelectedProps(), position);
        }
    }

    public void onAutoTriggerClick(BaseTrigger trigger, boolean longClick) {
        final int position = activity.autoDetail.triggerList.indexOf(trigger);
        confirmRemove("删除触发条件", new Runnable() {
            @Override
            public void run() {
                activity.autoDetail.triggerList.remove(position);
            }
        });
    }

    public void onAutoConditionClick(AutoConditionData data) {
        if (data.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("AUTO_KEY_EDIT_POSITION", data.position);
            activity.pushFragment(SelectTimeConditionFragment.class, bundle);
        } else if (data.type == 2) {
            ConditionData condition = activity.autoDetail.getConditions().get(data.position);
            editDeviceProp(CreateType.NEW_CONDITION, condition.devProp, data.props, data.position);
        }
    }

    public void onAutoConditionClick(final AutoConditionData data, boolean longClick) {
        confirmRemove("删除限制条件", new Runnable() {
            @Override
            public void run() {
                if (data.type == 2) {
                    activity.autoDetail.deleteSelectedConditionDeviceProp(data);
                } else {
                    activity.autoDetail.getConditions().remove(data.position);
                }
            }
        });
    }

    public void onAutoDetailClick(AutoActionDeviceData data) {
        Bundle bundle = new Bundle();
        if (data.type == 0) {
            bundle.putString("SCENE_KEY_AUTO_SCENE_ID", data.sceneId);
            activity.pushFragment(AutoSelectSceneListFragment.class, bundle);
        } else if (data.type == 1) {
            bundle.putString("SCENE_KEY_AUTO_ID", data.sceneId);
            activity.pushFragment(AutoSelectAutoListFragment.class, bundle);
        } else if (data.type == 2) {
            bundle.putInt("AUTO_KEY_MESSAGE_INDEX", data.messageIndex);
            activity.pushFragment(AutoPushMessageFragment.class, bundle);
        } else {
            SceneSupportDevice device = activity.autoDetail.getSceneSupportDevice(true, CreateType.NEW_ACTION,
                    data.deviceUUID, data.deviceChannel, data.propId);
            if (device != null) {
                editDeviceProp(CreateType.NEW_ACTION, device, device.getPropsByPropId(data.propId), -1);
            }
        }
    }

    public void onAutoDetailClick(final AutoActionDeviceData data, boolean longClick) {
        confirmRemove("删除执行动作", new Runnable() {
            @Override
            public void run() {
                AutoDetail detail = activity.autoDetail;
                if (data.type == 0) {
                    detail.deleteSelectedScene(data.sceneId);
                } else if (data.type == 1) {
                    detail.deleteSelectedAuto(data.sceneId);
                } else if (data.type == 2) {
                    detail.deletePushMessage(data.messageIndex);
                } else {
                    detail.deleteSelectDeviceProp(data.deviceUUID, data.propId);
                }
            }
        });
    }

    /** A chosen device property opens its value page again, as the instruction list opens it. */
    private void editDeviceProp(CreateType type, SceneSupportDevice device, Props props, int position) {
        if (device == null || props == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("AUTO_KEY_CONDITION_FLAG", type);
        bundle.putString("SCENE_KEY_FROM", "edit");
        bundle.putString("SCENE_KEY_DEVICE_UUID", device.uuid);
        bundle.putString("SCENE_KEY_DEVICE_CHANNEL", device.devChannel);
        bundle.putLong("SCENE_KEY_SCENE_PROPID", props.id);
        bundle.putInt("AUTO_KEY_EDIT_POSITION", position);
        activity.pushFragment(props.isStepProp() ? AutoStepInstructionFragment.class
                : AutoNormalInstructionValueListFragment.class, bundle, true, false);
    }

    private void confirmRemove(String title, final Runnable removal) {
        if (isReadOnly()) {
            return;
        }
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.setTitle(title);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                removal.run();
                refresh();
            }
        });
        dialog.show();
    }

    /** Back from an automation with unsaved changes asks before it leaves them. */
    protected void showExitConfirm() {
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.setTitle("退出自动化编辑");
        dialog.setMessage("当前自动化尚未保存，是否要退出页面？");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                activity.finish();
            }
        });
        dialog.show();
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onAddAutoResult(boolean success, String error) {
    }

    public void onQueryAutoDetail(AutoDetail autoDetail, String error) {
    }

    public void onUpdateAuto(boolean success, String error) {
    }

    public void onOperatorAuto(boolean result, String operator) {
    }
}
