/*
 * Builds, edits or views one automation kept in activity.autoDetail, switching behaviour on the
 * int mode. Mode 2 is chosen when the detail has no trigger: an existing automation (by id) or a
 * recommended template (by sourceTag) is then loaded from the server. Mode 0 means triggers
 * already exist and a "next" step is shown; mode 1 follows that step and submits a new automation.
 * onViewCreated sets the mode, builds the top-bar menus, fills the list adapter and shows or hides
 * the name row. Server results arrive through the overridden on… callbacks. The modified flag,
 * derived by comparing serialized case data, decides between a confirm-exit dialog and a plain
 * finish, and in mode 2 between saving and opening the "more" screen.
 */
package com.aliyun.alink.auto.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoMoreActivity;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.auto.data.autodetail.AutoDetail;
import com.aliyun.alink.auto.event.AutoNewAddClickEvent;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.data.SceneDataDetail;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.Actions;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * Registers a listener for AutoNewAddClickEvent on the Self channel, bound by the method name
 * "onAutoNewAddClickEvent".
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = AutoNewAddClickEvent.class,
                method = "onAutoNewAddClickEvent"
        )
)
@InjectTBS(pageKey = "page-addAutoCustom", pageName = "page-addAutoCustom")
public class EditAutoFragment extends BaseAutoFragment implements View.OnClickListener, ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_auto_create")
    private ATopBar topBar;

    @InjectView("relativelayout_auto_name")
    private RelativeLayout nameLayout;
    @InjectView("textview_auto_name")
    private TextView nameText;
    @InjectView("recycleview_auto_detail")
    private RecyclerView detailList;
    @InjectView("aloadview_auto_create")
    private ALoadView2 loadView;
    @InjectView("switchbutton_auto_open")
    private SwitchButton openSwitch;
    @InjectView("relativelayout_auto_open")
    private RelativeLayout openLayout;
    /**
     * Only ever set to true in this class: by mode 0 at load, by a name change, or by a case-data
     * difference in refresh. Nothing here resets it to false.
     */
    private boolean modified = false;
    /**
     * Baseline from prepareCaseData, taken in mode 0 at load and again after server data has been
     * merged; refresh compares against it.
     */
    private String originalCaseData = "";
    /**
     * Request code used to launch AutoMoreActivity and matched in onActivityResult.
     */
    private int autoMoreRequestCode = 11;

    /**
     * A single instance is kept so onOperatorAuto can detach and reattach it when reverting the
     * switch.
     */
    private OpCheckListener opCheckListener = new OpCheckListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_auto_create, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadAutoData sets mode and modified, which setupTopBarMenus and
        // isListFull then read. The adapter is attached before any query result arrives.
        loadAutoData();
        setupTopBarMenus();
        refreshList();
        isListFull();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when returning from ChangeAutoNameFragment. An empty name is replaced by the
        // generated title. A name that differs from the row marks the data modified and updates
        // the row. refresh() then reruns the case-data comparison.
        if (!hidden) {
            if (TextUtils.isEmpty(activity.autoDetail.name)) {
                activity.autoDetail.name = activity.autoDetail.getAutoTitle(true);
            } else if (!TextUtils.equals(nameText.getText().toString(), activity.autoDetail.name)) {
                modified = true;
                nameText.setText(activity.autoDetail.name);
            }
            refresh();
        }
    }

    private void refreshList() {
        nameLayout.setOnClickListener(this);
        adapter.setData(buildDisplayList());
        // Read-only status from the base class disables list editing; onClick also uses it to
        // block renaming.
        adapter.setEditable(!isReadOnly());
        detailList.setAdapter(adapter);
        detailList.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void isListFull() {
        // The name row is hidden only in mode 0; modes 1 and 2 show it.
        if (mode == 0) {
            nameLayout.setVisibility(View.GONE);
        } else {
            nameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadAutoData() {
        // With no trigger the screen loads from the server (mode 2). Otherwise it starts at the
        // "next" step (mode 0) with modified already true, so backing out asks for confirmation.
        if (activity.autoDetail.isTriggerEmpty()) {
            mode = 2;
        } else {
            mode = 0;
            modified = true;
        }

        Bundle bundle = getArguments();
        // Arguments may override the automation id and name. A template id set here as sourceTag
        // selects the recommended-template query instead of the by-id query.
        if (bundle != null) {
            if (bundle.containsKey("SCENE_KEY_AUTO_ID")) {
                activity.autoDetail.id = bundle.getString("SCENE_KEY_AUTO_ID");
            }

            if (bundle.containsKey("SCENE_KEY_AUTO_NAME")) {
                activity.autoDetail.name = bundle.getString("SCENE_KEY_AUTO_NAME");
            }
            if (bundle.containsKey("SCENE_KEY_AUTO_TEMPLATEID")) {
                sourceTag = bundle.getString("SCENE_KEY_AUTO_TEMPLATEID");
            }
        }
        // In mode 2 a loading view is shown until onQueryAutoDetail answers; other modes hide it
        // at once.
        if (mode == 2) {
            if (TextUtils.isEmpty(sourceTag)) {
                loadView.showLoading();
                autoHelper.queryAutoDetail(activity.autoDetail.id, activity.sceneGroupId, presenter);
            } else {
                loadView.showLoading();
                autoHelper.queryRecommendAutoDetail(activity.sceneGroupId, sourceTag, presenter);
            }
        } else {
            loadView.hide();
        }
        if (mode == 0) {
            originalCaseData = activity.autoDetail.prepareCaseData();
        }
    }

    @Override
    protected void refresh() {
        // Once modified is true the comparison is skipped, because nothing in this class turns it
        // back to false.
        if (!modified) {
            String newCaseData = activity.autoDetail.prepareCaseData();
            if (!TextUtils.equals(newCaseData, originalCaseData)) {
                modified = true;
            }
        }
        super.refresh();
    }

    private void setupTopBarMenus() {
        // 左上角菜单
        topBar.addMenu(
                ATopBar.Location.Left
                , ATopBar.Type.Back
                , "Back"
                , 0
                , BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw),
                null
        );

        // 右上角菜单
        topBar.removeMenu("Menu");
        // The right menu reads "下一步" (next) in mode 0. In mode 2 it shows the more icon while
        // unmodified and "完成" (done) once modified. In any other mode it reads "完成".
        if (mode == 0) {
            topBar.addMenu(
                    ATopBar.Location.Right
                    , ATopBar.Type.Extends
                    , "Menu" // Extends类型，Menu设置菜单标示
                    , 0
                    , "下一步"
            );
        } else if (mode == 2) {
            if (!modified) {
                topBar.addMenu(
                        ATopBar.Location.Right
                        , ATopBar.Type.Extends
                        , "Menu" // Extends类型，Menu设置菜单标示
                        , 0
                        , BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.ic_more)
                        , null
                );
            } else {
                topBar.addMenu(
                        ATopBar.Location.Right
                        , ATopBar.Type.Extends
                        , "Menu" // Extends类型，Menu设置菜单标示
                        , 0
                        , "完成"
                );
            }
            if (!TextUtils.isEmpty(sourceTag)) {
                topBar.addMenu(
                        ATopBar.Location.Right
                        , ATopBar.Type.Extends
                        , "Menu" // Extends类型，Menu设置菜单标示
                        , 0
                        , "完成"
                );
            }
        } else {
            topBar.addMenu(
                    ATopBar.Location.Right
                    , ATopBar.Type.Extends
                    , "Menu" // Extends类型，Menu设置菜单标示
                    , 0
                    , "完成"
            );
        }

        // Deferred with post onto the top bar's message queue before the label is looked up. The
        // label is teal outside mode 0 when there is no sourceTag, and light grey otherwise.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (mode != 0 && TextUtils.isEmpty(sourceTag)) {
                    TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                    right.setTextColor(Color.parseColor("#00C7B2"));
                } else {
                    TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                    right.setTextColor(Color.parseColor("#CCCCCC"));
                }
            }
        });
        // 标题
        topBar.setTitle(activity.autoDetail.getAutoTitle(true));
        // 菜单点击事件
        topBar.setOnTopBarClickedListener(this);
        //对应自动化名称
        nameText.setText(activity.autoDetail.getAutoTitle(false));
    }

    @Override
    protected void onDataRefreshed() {
        if (TextUtils.isEmpty(activity.autoDetail.name)) {
            topBar.setTitle(activity.autoDetail.getAutoTitle(true));
        } else {
            topBar.setTitle(activity.autoDetail.name);
        }
        // 更新右上角按钮颜色和下一步
        if (mode == 2) {
            topBar.removeMenu("Menu");
            if (!TextUtils.isEmpty(sourceTag)) {
                if (activity.autoDetail.haveAllConditionOK()) {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , "完成"
                    );
                    TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                    right.setTextColor(Color.parseColor("#00C7B2"));
                } else {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , "完成"
                    );
                    TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                    right.setTextColor(Color.parseColor("#CCCCCC"));
                }
            } else {
                if (modified) {
                    if (activity.autoDetail.haveAllConditionOK()) {
                        topBar.addMenu(
                                ATopBar.Location.Right
                                , ATopBar.Type.Extends
                                , "Menu" // Extends类型，Menu设置菜单标示
                                , 0
                                , "完成"
                        );
                        TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                        right.setTextColor(Color.parseColor("#00C7B2"));
                    } else {
                        topBar.addMenu(
                                ATopBar.Location.Right
                                , ATopBar.Type.Extends
                                , "Menu" // Extends类型，Menu设置菜单标示
                                , 0
                                , "完成"
                        );
                        TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                        right.setTextColor(Color.parseColor("#CCCCCC"));
                    }
                } else {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.ic_more)
                            , null
                    );
                }
            }
        } else {
            // Modes 0 and 1: with all conditions OK, mode 1 shows "完成" and the others "下一步", all
            // in teal. Without them, the label is a grey "下一步" in every mode, including mode 1.
            topBar.removeMenu("Menu");
            if (activity.autoDetail.haveAllConditionOK()) {
                if (mode == 0) {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , "下一步"
                    );
                } else if (mode == 1) {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , "完成"
                    );
                } else {
                    topBar.addMenu(
                            ATopBar.Location.Right
                            , ATopBar.Type.Extends
                            , "Menu" // Extends类型，Menu设置菜单标示
                            , 0
                            , "下一步"
                    );
                }
                TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                right.setTextColor(Color.parseColor("#00C7B2"));
            } else {
                topBar.addMenu(
                        ATopBar.Location.Right
                        , ATopBar.Type.Extends
                        , "Menu" // Extends类型，Menu设置菜单标示
                        , 0
                        , "下一步"
                );
                TextView right = (TextView) topBar.findViewById(ResourceIds.id.textview_atopbar_right_1);
                right.setTextColor(Color.parseColor("#CCCCCC"));
            }
        }
    }

    private void finishEditing() {
        if (activity != null) {
            // needsRefresh is cleared before the activity is finished; both branches finish it.
            activity.needsRefresh = false;
            if (mode == 1) {
                activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onBack() {
        // Always returns true, consuming Back. A modified detail asks for confirmation through
        // showExitConfirm.
        if (modified) {
            showExitConfirm();
        } else {
            finishEditing();
        }
        return true;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuTag) {
        // The back menu is registered with tag "Back", so after onBack the "Menu" branch below is
        // skipped for it.
        if (type == ATopBar.Type.Back) {
            onBack();
        }
        if ("Menu".equals(menuTag)) {
            // 下一步
            if (mode == 0) {
                // Mode 0: incomplete conditions are reported through checkCondition. Otherwise the
                // list is rebuilt, mode becomes 1, the name row appears and onDataRefreshed
                // relabels the menu "完成". A second tap then submits.
                if (!activity.autoDetail.haveAllConditionOK()) {
                    activity.autoDetail.checkCondition(activity);
                } else {
                    adapter.setData(buildDisplayList());
                    adapter.setEditable(!isReadOnly());
                    adapter.notifyDataSetChanged();
                    mode = 1;
                    isListFull();
                    onDataRefreshed();
                }
            }
            // 完成
            else if (mode == 1) {
                // Mode 1 submits the serialized detail as a new automation; onAddAutoResult
                // handles the reply.
                if (!activity.autoDetail.haveAllConditionOK()) {
                    activity.autoDetail.checkCondition(activity);
                } else {
                    String caseData = activity.autoDetail.prepareCaseData();
                    showLoading();
                    autoHelper.addScene(caseData, activity.sceneGroupId, presenter);
                }
            }
            // 编辑
            else if (mode == 2) {
                // Mode 2: a template is saved as a new automation through addScene. An existing
                // automation is updated only if modified. When unmodified, AutoMoreActivity is
                // opened with the group, owner, creator and id, and a result is awaited.
                String caseData = activity.autoDetail.prepareCaseData();
                if (!TextUtils.isEmpty(sourceTag)) {

                    if (activity.autoDetail.haveAllConditionOK()) {
                        showLoading();
                        autoHelper.addScene(caseData, activity.sceneGroupId, presenter);
                    } else {
                        activity.autoDetail.checkCondition(activity);
                    }
                } else {

                    if (modified) {
                        if (activity.autoDetail.haveAllConditionOK()) {
                            showLoading();
                            autoHelper.updateAuto(caseData, activity.sceneGroupId, presenter);
                        } else {
                            activity.autoDetail.checkCondition(activity);
                        }
                    } else {
                        Intent intent = new Intent(activity, AutoMoreActivity.class);
                        intent.putExtra("SCENE_GROUPID", activity.sceneGroupId);
                        intent.putExtra("SCENE_OWNERID", activity.sceneOwnerId);
                        if (null != activity.autoDetail) {
                            intent.putExtra("SCENE_GROUP_OWNENR_NAME", activity.autoDetail.managerNick);
                        }
                        if (null != activity.autoDetail) {
                            intent.putExtra("SCENE_KEY_SCENE_CREATOR", activity.autoDetail.creator);
                            intent.putExtra("SCENE_KEY_AUTO_ID", activity.autoDetail.id);
                        }
                        startActivityForResult(intent, autoMoreRequestCode);
                    }
                }
            }
        }
        // Always returns false, whichever branch ran.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.id.relativelayout_auto_name) {
            // Read-only details refuse renaming with a toast; otherwise the rename fragment is
            // pushed with no arguments.
            if (isReadOnly()) {
                new ToastHelper().toast(activity, "推荐自动化名称不可以修改");
            } else {
                activity.pushFragment(ChangeAutoNameFragment.class, null);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply with the matching request code whose "SCENE_KEY_SCENE_DELETE" extra equals
        // "true" closes the editor; resultCode is not checked.
        if (autoMoreRequestCode == requestCode && null != data) {
            String sceneDelete = data.getStringExtra("SCENE_KEY_SCENE_DELETE");
            if ("true".equals(sceneDelete)) {
                finishEditing();
            }
        }
    }

    @Override
    public void onAddAutoResult(boolean success, String error) {
        // The loading indicator is hidden on both outcomes. A non-empty error is appended after a
        // colon, e.g. "添加自动化失败:timeout".
        hideLoading();
        if (success) {
            new ToastHelper().toast(activity, "添加自动化成功");
            activity.finish();
        } else {
            new ToastHelper().toast(activity, "添加自动化失败" + (TextUtils.isEmpty(error) ? "" : (":" + error)));
        }
    }

    @Override
    public void onQueryAutoDetail(AutoDetail autoDetail, String error) {
        loadView.hide();
        if (autoDetail != null) {
            activity.autoDetail = autoDetail;
            if (!TextUtils.isEmpty(sourceTag)) {   //推荐自动化
                openLayout.setVisibility(View.GONE);
            } else {
                openLayout.setVisibility(View.VISIBLE);
            }
            // "1" checks the switch; any other state, including null, unchecks it. The listener is
            // attached only after setChecked, so the initial state sends no request.
            if ("1".equals(autoDetail.state)) {
                openSwitch.setChecked(true);
            } else {
                openSwitch.setChecked(false);
            }
            openSwitch.setOnCheckedChangeListener(opCheckListener);
            activity.autoDetail.name = autoDetail.name.trim();
            nameText.setText(autoDetail.name.trim());
            loadConditionData();
            actionDataList.clear();
            List<SceneSupportDevice> devPros = new ArrayList<SceneSupportDevice>();
            List<SceneDataDetail> scenes = new ArrayList<SceneDataDetail>();
            List<String> msgs = new ArrayList<String>();
            List<AutoDataDetail> autos = new ArrayList<AutoDataDetail>();
            if (autoDetail.haveActions()) {
                SceneSupportDevice propBean;
                for (Actions action : autoDetail.actions) {
                    if (action.devProp != null) {
                        action.parseParams();
                        propBean = action.devProp;
                        // The action's valid flag is copied onto the device bean before it is
                        // collected.
                        propBean.valid = action.valid;
                        devPros.add(propBean);
                    } else { // 场景、自动化或推送消息
                        action.parseSceneParams();
                        if (action.isSceneAction()) {
                            scenes.add(action.getSceneDetail());
                        } else if (action.isAutoAction()) {
                            autos.add(action.getAutoDetail());
                        } else if (action.isMessageAction()) {
                            msgs.add(action.getPushMessage());
                        }
                    }
                }
            }

            // 场景在前
            if (!scenes.isEmpty()) {
                activity.autoDetail.updateSceneList(scenes);
            }
            // 其他动作
            if (!autos.isEmpty()) {
                activity.autoDetail.updateAutoActionList(autos);
            }
            // 消息
            if (!msgs.isEmpty()) {
                for (String msg : msgs) {
                    activity.autoDetail.addMessage(msg);
                }
            }
            // 设备最后add，追加在列表末尾
            activity.autoDetail.setAutoDeviceList(devPros);
            loadActionData();
            // The baseline is taken after all actions are merged, so refresh does not count the
            // load itself as a modification.
            originalCaseData = activity.autoDetail.prepareCaseData();
            onDataRefreshed();
            adapter.setData(buildDisplayList());
            adapter.notifyDataSetChanged();
        } else {
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadView.showLoading();
                    if (null != activity.autoDetail && !TextUtils.isEmpty(activity.autoDetail.id)) {
                    }
                    // Retry picks the query the same way loadAutoData does: by template when
                    // sourceTag is set, otherwise by automation id.
                    if (!TextUtils.isEmpty(sourceTag)) {  //推荐自动化
                        autoHelper.queryRecommendAutoDetail(activity.sceneGroupId, sourceTag, presenter);
                    } else {
                        autoHelper.queryAutoDetail(activity.autoDetail.id, activity.sceneGroupId, presenter);
                    }
                }
            });
            new ToastHelper().toast(getActivity(), "查询自动化详情失败!" + (TextUtils.isEmpty(error) ? "" : (":" + error)));
        }
    }


    @Override
    public void onUpdateAuto(boolean bln, String error) {
        hideLoading();
        if (bln) {
            new ToastHelper().toast(activity, "更新自动化成功");
            activity.finish();
        } else {
            new ToastHelper().toast(activity, "更新自动化失败" + (TextUtils.isEmpty(error) ? "" : (":" + error)));
        }
    }

    @Override
    public void onOperatorAuto(boolean result, String operator) {
        // On success, the local state follows the operation: "on" sets "1" and "off" sets "0". On
        // failure, the listener is detached before the switch is reverted, so the revert sends no
        // new request, and reattached afterwards.
        hideLoading();
        if (result) {
            if ("on".equals(operator)) {
                new ToastHelper().toast(activity, "开启自动化成功");
                if (activity.autoDetail != null) {
                    activity.autoDetail.state = "1";
                }
            } else if ("off".equals(operator)) {
                new ToastHelper().toast(activity, "关闭自动化成功");
                if (activity.autoDetail != null) {
                    activity.autoDetail.state = "0";
                }
            }
        } else {
            openSwitch.setOnCheckedChangeListener(null);
            if ("on".equals(operator)) {
                new ToastHelper().toast(activity, "开启自动化失败");
            } else if ("off".equals(operator)) {
                new ToastHelper().toast(activity, "关闭自动化失败");
            }
            // A failed "on" turns the switch off; any other operator value, including null, turns
            // it on.
            if ("on".equals(operator)) {
                openSwitch.setChecked(false);
                openSwitch.setOnCheckedChangeListener(opCheckListener);
            } else {
                openSwitch.setChecked(true);
                openSwitch.setOnCheckedChangeListener(opCheckListener);
            }
        }
    }

    /**
     * Sends the requested on/off to the server for the current automation id and creator, and also
     * records it in presenter.actionMessage. A null autoDetail sends nothing.
     */
    class OpCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (activity.autoDetail != null) {
                showLoading();
                presenter.actionMessage = isChecked ? "on" : "off";
                autoHelper.operatorAuto(activity.autoDetail.id, activity.autoDetail.creator, isChecked ? "on" : "off", presenter);
            }
        }
    }

}
