/*
 * Screen that shows where a device belongs (home, room, members) and, when opened from device
 * adding, offers a button to open the device panel. onCreate builds a DeviceGuidanceDataHolder
 * from the intent extras, renders an initial list and asks DeviceGuidancePageBusiness for the
 * device detail. Each result arrives as an event whose handler either requests the next step (bind
 * house info, house members, room list) or renders the list. Every handler writes into
 * guidanceData, the state that the adapter and decoration lists are rebuilt from. Handlers may run
 * off the UI thread, so view work is posted through ThreadUtils and rechecks isFinishing.
 */
package com.aliyun.alink.page.guidance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.guidance.business.DeviceBindDetail;
import com.aliyun.alink.page.guidance.event.DeviceBindInfoEvent;
import com.aliyun.alink.page.guidance.event.DeviceBindRoomChangeEvent;
import com.aliyun.alink.page.guidance.event.DeviceBindRoomSwitchEvent;
import com.aliyun.alink.page.guidance.event.DeviceDetailEvent;
import com.aliyun.alink.page.guidance.event.RoomListChangeEvent;
import com.aliyun.alink.page.guidance.event.UserMemberInfoEvent;
import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.pageroutor.FastRouterHelper;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;
import java.util.Locale;

import unnamed.DeviceGuidanceDataHolder;
import unnamed.DeviceGuidancePageBusiness;
import unnamed.HtmlUtils;
import unnamed.ResourceIds;
import unnamed.ThreadUtils;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = RoomListChangeEvent.class, method = "onRoomListChangeEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceBindInfoEvent.class, method = "onDeviceBindInfoEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserMemberInfoEvent.class, method = "onUserMemberInfoEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceDetailEvent.class, method = "onDeviceDetailEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DeviceBindRoomChangeEvent.class, method = "onDeviceBindRoomChangeEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Broadcast, eventClass = DeviceBindRoomSwitchEvent.class, method = "onDeviceBindRoomSwitchEvent")
})
@InjectTBS(pageKey = "page-deviceGuide", pageName = "page-deviceGuide")
public class DeviceGuidanceActivity extends AActivity
        implements View.OnClickListener {

    @InjectView("topbar_device_guidance")
    private ATopBar topBar;

    @InjectView("recyclerview_device_guidance")
    private RecyclerView recyclerView;

    @InjectView("device_guide_button_open_device")
    private Button openDeviceButton;

    @InjectView("loadview_device_guidance")
    private ALoadView2 loadView;

    @InjectView("guidance_framelayout_button_container")
    private View buttonContainer;

    private DeviceGuidancePageAdapter adapter;

    private DeviceGuidanceItemDecoration itemDecoration;
    private DeviceGuidancePageBusiness presenter;
    public DeviceGuidanceDataHolder guidanceData;

    private String newRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so the views named by the @InjectView fields
        // exist when they are used just after that call.
        setContentView(ResourceIds.Layout.guidance_activity_device_guidance);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String uuid = intent.getStringExtra("uuid");
        String groupId = intent.getStringExtra("groupId");
        String roomId = intent.getStringExtra("roomId");
        String houseName = intent.getStringExtra("houseName");
        // Note the extras' keys: the "from" extra becomes the entry source (default addDevice),
        // while the "channel" extra becomes homeName.
        String channel = intent.getStringExtra("from");
        String state = intent.getStringExtra("state");
        String isSubDevice = intent.getStringExtra("isSubDevice");
        String homeName = intent.getStringExtra("channel");

        if (TextUtils.isEmpty(channel)) {
            channel = "addDevice";
        }

        guidanceData = new DeviceGuidanceDataHolder();
        guidanceData.uuid = uuid;
        guidanceData.homeName = homeName;
        ALog.d("DeviceGuidanceActivity", "channel=" + homeName + " uuid=" + uuid);

        // A bind detail is seeded from the extras only when group, room, house name and state are
        // all present, or when state is "personal" on its own. For example, state=personal with no
        // groupId still yields a detail whose groupId is null.
        if ((!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(roomId) &&
                !TextUtils.isEmpty(houseName) && !TextUtils.isEmpty(state))
                || TextUtils.equals(state, "personal")) {
            DeviceBindDetail detail = new DeviceBindDetail();
            detail.state = state;
            detail.houseName = houseName;
            detail.roomId = roomId;
            detail.groupId = groupId;
            guidanceData.setDeviceBindDetail(detail);
        }

        guidanceData.entrySource = channel;
        // Only a case-insensitive "true" counts: "TRUE" gives true, while "1", "yes" or a missing
        // extra give false.
        guidanceData.isSubDevice = !TextUtils.isEmpty(isSubDevice) && isSubDevice.equalsIgnoreCase("true");

        // The title depends on the entry source assigned just above, so entrySource must be set
        // before this call.
        topBar.setTitle(
                guidanceData.isFromAddDevice() ?
                        ResourceIds.StringIds.device_guidance_page_title :
                        ResourceIds.StringIds.device_guidance_device_belongs_page_title);

        Spanned back = HtmlUtils.fromHtml(
                this,
                String.format(
                        Locale.ENGLISH,
                        "<afont face=\"alink_iconfont\" size=\"20\" color=\"#00C7B2\">&#xe618</iconfont>"
                ));
        topBar.addMenu(
                ATopBar.Location.Left,
                ATopBar.Type.Back,
                "Back",
                0,
                back
        );
        topBar.setSolidBackgroundColor(Color.WHITE);
        topBar.setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
            @Override
            public boolean onMenuClicked(ATopBar.Type type, String s) {
                // Returning true marks the back tap as handled; other menu types are left to the
                // top bar.
                if (ATopBar.Type.Back == type) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        // An initial list is rendered from the intent data alone. The adapter and the decoration
        // receive the same list, which the decoration needs so that its positions match the
        // adapter's.
        List<IViewData> datas = guidanceData.generateViewDataList();
        adapter = new DeviceGuidancePageAdapter(this);
        adapter.setViewData(datas);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are turned off so the full refreshes from setViewData redraw rows in
        // place instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);


        itemDecoration = new DeviceGuidanceItemDecoration();
        itemDecoration.setViewDatas(datas);
        recyclerView.addItemDecoration(itemDecoration);

        presenter = new DeviceGuidancePageBusiness(getChannelID());
        // Without a uuid no request can be made, so the page stays in the error state with no
        // retry listener and hides the list and the button.
        if (TextUtils.isEmpty(uuid)) {
            if (loadView != null) {
                loadView.showError(null);
                showToast("UUID is empty");
            }
            recyclerView.setVisibility(View.GONE);
            openDeviceButton.setVisibility(View.GONE);
        } else {
            presenter.requestDeviceDetail(uuid, null);
            // showLoading(true, false) hides the list and disables the open button until a later
            // render re-enables it.
            showLoading(true, false);

            // Only the add-device entry keeps the open-device button. For other entries its
            // container is hidden and no click listener is set.
            if (!guidanceData.isFromAddDevice()) {
                buttonContainer.setVisibility(View.GONE);
            } else {
                openDeviceButton.setOnClickListener(this);
            }
        }
    }

    // Retry restarts the whole request chain from the device detail.
    private View.OnClickListener errorRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading(true, false);
            refreshDeviceDetail();
        }
    };

    private void refreshDeviceDetail() {
        presenter.requestDeviceDetail(guidanceData.uuid, null);
    }

    public boolean needRefresh;

    @Override
    protected void onResume() {
        super.onResume();

        // needRefresh is public and set from outside. It is cleared before the request so each
        // setting causes one reload, made with "true" as the second argument, whereas the first
        // load passes null.
        if (needRefresh) {
            if (presenter != null) {
                needRefresh = false;
                presenter.requestDeviceDetail(guidanceData.uuid, "true");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.device_guide_button_open_device) { // 打开设备操作面板
            FastRouterHelper.navigateDevicePanel(this, guidanceData.uuid, true);
        }
    }

    public void onDeviceBindRoomSwitchEvent(DeviceBindRoomSwitchEvent event) {
        if (!TextUtils.isEmpty(event.roomId)) {
            switchBindRoom(event.roomId);
        }
    }

    // newRoomId is stored even when no request is sent, because the success event reads it to
    // select the room. The request is skipped when roomId already equals the holder's new room ID.
    public void switchBindRoom(String roomId) {
        this.newRoomId = roomId;
        if (!TextUtils.equals(guidanceData.getNewRoomId(), roomId)) {
            // Loading is shown while the list stays visible.
            showLoading(false, false);
            presenter.setDeviceBelongsRoom(roomId, guidanceData.uuid, guidanceData.homeName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ALog.d("DeviceGuidanceActivity", "onActivityResult: requestCode=" + requestCode);
        ALog.d("DeviceGuidanceActivity", "onActivityResult: resultCode=" + resultCode);
        switch (requestCode) {
            // Code 2 returns a chosen home, and its name and ID are written into homeGroupData
            // before the list is rebuilt.
            case 2:
                // 换Home的话,会重新显示房间列表,需要刷新该页面
                if (resultCode == RESULT_OK && data != null) {
                    String groupName = data.getStringExtra("EXTRA_HOME_NAME");
                    String groupId = data.getStringExtra("EXTRA_GROUP_ID");

                    guidanceData.homeGroupData.value = groupName;
                    guidanceData.homeGroupData.groupId = groupId;

                    // For "other_group" the room list is cleared and the list is rebuilt locally
                    // with no request. Any other group clears the rooms and reloads the whole
                    // chain, so its room list arrives later.
                    if ("other_group".equalsIgnoreCase(groupId)) {
                        guidanceData.setRoomList(null);
                        List<IViewData> datas = guidanceData.generateViewDataList();
                        adapter.setViewData(datas);
                        itemDecoration.setViewDatas(datas);
                    } else {
                        guidanceData.setRoomList(null);
                        adapter.notifyDataSetChanged();
                        refreshDeviceDetail();
                        showLoading(false, false);
                    }
                }
                break;
            // Code 3 reloads the room list of the new group whatever the result code or data.
            case 3:
                String groupId = guidanceData.getNewGroupId();
                presenter.requestRoomList(groupId);
                break;
            default:
                break;
        }
    }

    // The detail is stored even on failure. If onlyGetDeviceDetail is set, the chain stops and the
    // list is rendered; otherwise the next step asks for the bind house info.
    public void onDeviceDetailEvent(DeviceDetailEvent event) {
        if (!isFinishing()) {
            ALog.i("DeviceGuidanceActivity", "onDeviceBindInfoEvent: " + event.deviceDetail);
            guidanceData.setDeviceDetail(event.deviceDetail);
            if (!event.requestSuccess) {
                showErrorOnUiThread(event.tips);
            } else if (event.onlyGetDeviceDetail) {
                renderList();
            } else {
                presenter.requestBindHouseInfo(guidanceData.uuid, guidanceData.homeName);
            }
        }
    }

    public void onDeviceBindInfoEvent(DeviceBindInfoEvent event) {
        if (!isFinishing()) {
            ALog.i("DeviceGuidanceActivity", "onDeviceBindInfoEvent: " + event.detail);
            guidanceData.setDeviceBindDetail(event.detail);
            if (!event.requestSuccess) {
                showErrorOnUiThread(event.msg);
            } else if (event.detail == null || guidanceData.getType() != 1) {
                if (guidanceData.getType() == 3) {
                    renderList();
                } else if (event.detail == null || TextUtils.isEmpty(event.detail.groupId)) {
                    renderList();
                } else {
                    presenter.requestHouseMemberList(event.detail.groupId);
                }
            } else {
                renderList();
            }
        }
    }

    public void onUserMemberInfoEvent(UserMemberInfoEvent event) {
        if (!isFinishing()) {
            ALog.i("DeviceGuidanceActivity", "onUserMemberInfoEvent: " + event.memberList);
            guidanceData.setMemberList(event.memberList);
            if (!event.requestSuccess) {
                showErrorOnUiThread(event.msg);
            } else if (guidanceData.bindDetail != null) {
                presenter.requestRoomList(guidanceData.getOldGroupId());
            }
        }
    }

    public void onRoomListChangeEvent(RoomListChangeEvent event) {
        ALog.i("DeviceGuidanceActivity", "onRoomListChangeEvent: " + event.roomList);
        if (!isFinishing()) {
            if (!event.requestSuccess) {
                showErrorOnUiThread(event.msg);
            } else {
                guidanceData.setRoomList(event.roomList);
                // The room list is stored on the caller's thread, but the views are rebuilt on the
                // UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            List<IViewData> datas = guidanceData.generateViewDataList();
                            adapter.setViewData(datas);
                            itemDecoration.setViewDatas(datas);
                            showContent();
                        }
                    }
                });

            }
        }
    }

    public void onDeviceBindRoomChangeEvent(final DeviceBindRoomChangeEvent event) {
        ALog.i("DeviceGuidanceActivity", "onDevicePropertyChangeEvent: isSuccess=" + event.isSuccess);
        if (!isFinishing()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        showContent();
                        if (!event.isSuccess) {
                            showToast(event.tips);
                        } else {
                            // On success, the room chosen in switchBindRoom becomes the selected
                            // room. On failure only a toast is shown and the selection is
                            // unchanged.
                            guidanceData.setSelectRoom(newRoomId);
                            renderList();
                        }
                    }
                }
            });

        }
    }

    // Rebuilds the adapter and the decoration from guidanceData in one UI-thread pass. Both must
    // get the same list so that the separators line up with the rows.
    private void renderList() {
        ALog.i("DeviceGuidanceActivity", "renderingList: ");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    List<IViewData> datas = guidanceData.generateViewDataList();
                    adapter.setViewData(datas);
                    itemDecoration.setViewDatas(datas);
                    showContent();
                    openDeviceButton.setEnabled(true);
                }
            }
        });
    }

    private void showErrorOnUiThread(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    showError(message);
                }
            }
        });
    }

    // hideRecyclerView hides the list and the open button. The button's enabled state is set to
    // the second flag, and every call here passes false, which disables the button while loading.
    private void showLoading(boolean hideRecyclerView, boolean hideOpenButton) {
        if (loadView != null) {
            loadView.showLoading();
            if (hideRecyclerView) {
                recyclerView.setVisibility(View.GONE);
                openDeviceButton.setVisibility(View.GONE);
            }

            openDeviceButton.setEnabled(hideOpenButton);
            loadView.setOnClickListener(this);
        }
    }

    private void showError(String message) {
        if (loadView != null) {
            // The retry listener lets a tap on the error view restart the detail request.
            loadView.showError(errorRetryListener);
            showToast(message);
        }
    }

    // Undoes every effect of showLoading: it hides the loader, shows the list and the button,
    // re-enables the button and drops the loader's click listener.
    private void showContent() {
        if (loadView != null) {
            loadView.hide();
            recyclerView.setVisibility(View.VISIBLE);
            openDeviceButton.setVisibility(View.VISIBLE);
            openDeviceButton.setEnabled(true);
            loadView.setOnClickListener(null);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
