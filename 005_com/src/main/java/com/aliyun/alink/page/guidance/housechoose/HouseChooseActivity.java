/*
 * Lets the user move a device into a different house (group). onCreate wires the top bar, the
 * list, a presenter and a model, and records the current group from the intent. Each onResume asks
 * the presenter for the house list, and the list is applied in setHouseList. A broadcast
 * DeviceBindGroupSwitchEvent starts a switch: switchGroup stores the target and asks for a risk
 * check, and setRiskResult either sends setDeviceGroup or shows a risk dialog whose confirm does
 * so. The outcome is applied in setGroupSwitchResult. Each callback returns early once the
 * activity is finishing.
 */
package com.aliyun.alink.page.guidance.housechoose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.GuidanceRiskTipsDialog;
import unnamed.HouseChooseController;
import unnamed.HouseChooseModel;
import unnamed.HouseChoosePresenter;
import unnamed.ResourceIds;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, method = "onDeviceBindGroupSwitchEvent", eventClass = DeviceBindGroupSwitchEvent.class),
})
@InjectTBS(pageKey = "page-deviceGuide-chooseHome", pageName = "page-deviceGuide-chooseHome")
public class HouseChooseActivity extends AActivity implements View.OnClickListener {
    private static final String TAG = "HomeChooseActivity";

    @InjectView("device_guide_atopbar_home_choose")
    private ATopBar topBar;

    @InjectView("device_guide_recyclerview_home_list")
    private RecyclerView recyclerView;

    @InjectView("device_guide_aloadview_house_choose")
    private ALoadView2 loadView;

    private HouseChooseAdapter adapter;
    private HouseChooseController houseListPresenter;
    private HouseChooseModel houseDataModel;
    private String uuid;
    // Target group of the switch in progress. switchGroup sets it, and it is read when the switch
    // is sent and again when its result is applied.
    private String switchingGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.guidance_activity_house_choose);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String currentGroupId = intent.getStringExtra("EXTRA_GROUP_ID");
        uuid = intent.getStringExtra("uuid");
        topBar.setTitle(ResourceIds.StringIds.device_guidance_choose_house_title);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
            @Override
            public boolean onMenuClicked(ATopBar.Type type, String value) {
                boolean isHandled = false;
                if (type == ATopBar.Type.Back) {
                    if (loadView.getVisibility() == View.VISIBLE) {
                        // 加载中不允许返回
                    } else {
                        isHandled = true;
                        finish();
                    }
                }
                return isHandled;
            }
        });

        adapter = new HouseChooseAdapter(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HouseChoosePageItemDecoration());

        // 初始化
        houseListPresenter = new HouseChoosePresenter();
        houseListPresenter.setActivity(this);
        houseDataModel = new HouseChooseModel();

        // Records the device's current group, so switchGroup can ignore a request for that same
        // group.
        houseDataModel.setSelectGroup(currentGroupId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, not only in onCreate, so it reloads whenever the
        // screen comes back. The visible loading view also blocks back navigation until a result
        // hides it.
        houseListPresenter.requestHouseList();
        showLoading();
    }

    public void onDeviceBindGroupSwitchEvent(DeviceBindGroupSwitchEvent switchEvent) {
        // Null or empty group ids are dropped.
        if (!TextUtils.isEmpty(switchEvent.groupId)) {
            switchGroup(switchEvent.groupId);
        }
    }

    public void switchGroup(String groupId) {
        if (isFinishing()) {
            return;
        }
        // The target is stored before the same-group check, so it is set even when no switch
        // follows.
        switchingGroupId = groupId;
        // Example: with "g1" selected, an event for "g1" returns here with no request, while "g2"
        // goes on.
        if (houseDataModel != null && TextUtils.equals(houseDataModel.selectedGroupId, switchingGroupId)) {
            return;
        }
        showLoading();

        houseListPresenter.requestHouseSwitchRisk(uuid, houseDataModel.selectedGroupId);
    }

    //检测房屋切换风险
    public void setRiskResult(boolean hasRisk) {
        if (isFinishing()) {
            return;
        }
        // With a risk, loading is hidden and the dialog's confirm click runs onClick, which sends
        // setDeviceGroup. Without a risk, the switch is sent directly.
        if (hasRisk) {
            hideLoading();
            showGroupSwitchRiskTipsDialog();
        } else {
            houseListPresenter.setDeviceGroup(switchingGroupId, uuid);
        }
    }

    //房屋切换完成
    public void setGroupSwitchResult(boolean isSuccess, String tips) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        // The model's selection moves only after a reported success. The result intent is set only
        // when the model then finds a selected group, so the caller gets RESULT_OK with the new
        // house name and group id.
        if (isSuccess) {
            houseDataModel.setSelectGroup(switchingGroupId);
            HouseViewData selectGroup = houseDataModel.getSelectGroup();
            refreshUI();
            if (selectGroup != null) {
                Intent resultData = new Intent();
                resultData.putExtra("EXTRA_HOME_NAME", selectGroup.locationName);
                resultData.putExtra("EXTRA_GROUP_ID", selectGroup.groupId);
                setResult(RESULT_OK, resultData);
            }
        } else {
            showToast(tips);
        }

    }

    //设置房屋数据集 list
    public void setHouseList(List<HouseViewData> houseList) {
        if (isFinishing()) {
            return;
        }
        // A null list counts as a load failure. The load view shows its error state with
        // retryClickListener, which requests the list again.
        if (houseList == null) {
            showLoadError("加载失败");
            return;
        }
        hideLoading();
        houseDataModel.setHouseList(houseList);
        refreshUI();
    }

    //刷新列表
    public void refreshUI() {
        if (adapter != null && houseDataModel != null) {
            adapter.setData(houseDataModel.generateViewData());
        }
    }

    // clicks on the load view are ignored; other clicks confirm the group switch
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.device_guide_aloadview_house_choose) {
            ALog.d(TAG, "onClick: click LoadView");
            return;
        }
        // Other clicks, such as the risk dialog's confirm button, show loading and send the
        // pending switch to switchingGroupId.
        showLoading();
        houseListPresenter.setDeviceGroup(switchingGroupId, uuid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity when the activity is destroyed.
        houseListPresenter.setActivity(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ALog.i(TAG, "onActivityResult: " + resultCode);
        if (data == null) {
            ALog.i(TAG, "onActivityResult: " + null);
        } else {
            ALog.i(TAG, "onActivityResult: " + data.getExtras());
        }
        // Only logs; the groupId extra for request code 1 is read for the log and not applied.
        if (requestCode == 1 && data != null) {
            ALog.i(TAG, "onActivityResult: groupId=" + data.getStringExtra(("groupId")));
        }
    }

    private void showLoading() {
        if (loadView != null) {
            loadView.showLoading();
            // The load view gets this activity as its click listener, so taps on it reach onClick,
            // which ignores them.
            loadView.setOnClickListener(this);
        }
    }

    private void showLoadError(String tip) {
        if (loadView != null) {
            loadView.showError(retryClickListener);
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }

    public void showGroupSwitchRiskTipsDialog() {
        GuidanceRiskTipsDialog dialog = new GuidanceRiskTipsDialog(this);
        dialog.setConfirmClickListener(this);
        dialog.show();
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    // Retry path from the error state: it requests the house list again and shows loading.
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            houseListPresenter.requestHouseList();
            showLoading();
        }
    };

}
