/*
 * Do-not-disturb settings screen: lists the user's devices grouped by room, each with a push
 * switch kept in pushSwitches (uuid to true when muted). onCreate builds the list from cached
 * MessageConfigure data, then requests a fresh device list and the user's push config. Each reply
 * arrives as an event and rebuilds the matching data, followed by a redraw. After a put of one
 * device's setting, the shared MessageConfigure.userConfigList is patched on success. pushSwitches
 * is then rebuilt from it and rewritten to MessageConfigure as JSON. A dismissible hint banner is
 * shown until MessageConfigure says it is no longer needed.
 */
package com.aliyun.alink.page.message;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.message.adapter.MsgSettingAdapter;
import com.aliyun.alink.page.message.data.MsgDeviceData;
import com.aliyun.alink.page.message.data.UserDevicePushConfigDTO;
import com.aliyun.alink.page.message.event.GetDeviceListEvent;
import com.aliyun.alink.page.message.event.UserConfigEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LoadingDialog;
import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * Both UserConfigEvent listeners receive every UserConfigEvent. Each handler checks
 * isQueryUserConfig to act only on its own kind: a put result or a query result.
 */
@InjectAEvent(value = {
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetDeviceListEvent.class, method = "onGetDeviceListEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserConfigEvent.class, method = "onPutUserConfigEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserConfigEvent.class, method = "onQueryUserConfigEvent")
})
public class MessageSettingActivity extends AActivity  implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_msg_category")
    private ATopBar topBar;

    @InjectView("relativelayout_msg_hint")
    private RelativeLayout hintLayout;

    @InjectView("imageview_msg_settting_close")
    private ImageView closeButton;

    @InjectView("listview_msg_device_list")
    private ListView deviceListView;

    private LoadingDialog loadingDialog;

    private MsgSettingAdapter adapter;

    // uuid to muted flag (true when push_disabled is "1"). Passed to the adapter, then refilled in
    // place by loadPushConfig and trimmed by pruneStaleSwitches.
    private HashMap<String, Boolean> pushSwitches  = new HashMap<>();
    // Parallel to roomNames: roomNames.get(i) labels deviceGroups.get(i). The exception is when
    // roomNames is cleared for a single unnamed room while deviceGroups keeps that group.
    private List<List<MsgDeviceData>> deviceGroups = new ArrayList<>();
    private List<String> roomNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_message_setting);
        super.onCreate(savedInstanceState);

        initHint();
        initDeviceList();

        // Both requests answer asynchronously, through onGetDeviceListEvent and
        // onQueryUserConfigEvent respectively.
        MessageRequestManager.getInstance(getChannelID()).getDeviceList();
        MessageRequestManager.getInstance(getChannelID()).queryUserConfig();
    }

    private void initDeviceList() {
        loadPushConfig();
        loadDeviceGroups();
        adapter = new MsgSettingAdapter(deviceGroups, roomNames, this, pushSwitches);

        deviceListView.setAdapter(adapter);
        deviceListView.setEmptyView(deviceListView);
    }

    private void initHint() {
        initTopBar();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the dismissal through MessageConfigure, so needShowHint can hide the
                // banner on later visits.
                MessageConfigure.hideMessageHint();
                hintLayout.setVisibility(View.GONE);
            }
        });

        if (!MessageConfigure.needShowHint()){
            hintLayout.setVisibility(View.GONE);
        }
    }

    private void initTopBar() {
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.msg_back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle("设备免打扰");
    }

    // Only entries whose uid equals the logged-in user are used. Entries are put, never removed,
    // so a uuid already in the map keeps its last value unless overwritten. If the same uuid
    // appears twice, the later entry wins. The map is serialized even when userConfigList is null
    // or empty.
    private void loadPushConfig() {
        if (MessageConfigure.userConfigList != null && MessageConfigure.userConfigList.size() > 0) {
            logMessage("update device push config");

            for (int j = 0; j < MessageConfigure.userConfigList.size(); j++) {
                if (LoginBusiness.getUserId().equals(MessageConfigure.userConfigList.get(j).uid)) {
                    // Any value other than "1", including null, counts as not muted.
                    boolean isOff = "1".equals(MessageConfigure.userConfigList.get(j).push_disabled);
                    pushSwitches.put(MessageConfigure.userConfigList.get(j).uuid, isOff);
                }
            }
        }
        // The push service (TaobaoIntentService) reads this map (uuid to muted) to skip a muted device's push.
        MessageConfigure.setDeviceNotifyList(JSON.toJSONString(pushSwitches));
    }

    // Rebuilds both lists from MessageConfigure.deviceMap. If the map is null or empty, both lists
    // stay empty and pruning is skipped.
    private void loadDeviceGroups() {
        deviceGroups.clear();
        roomNames.clear();

        List<MsgDeviceData> devices = new ArrayList<>();

        if (MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() > 0) {
            for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
                int key = (int) MessageConfigure.deviceMap.keyAt(i);

                String displayName = MessageConfigure.deviceMap.get(key).displayName;
                String nickName = MessageConfigure.deviceMap.get(key).nickName;
                MsgDeviceData deviceData = new MsgDeviceData();

                deviceData.uuid = MessageConfigure.deviceMap.get(key).uuid;
                deviceData.roomId = MessageConfigure.deviceMap.get(key).roomId;
                deviceData.roomName = MessageConfigure.deviceMap.get(key).roomName;

                // Same labelling as the category screen: "nick - display", whichever one is
                // non-empty, or the fixed unnamed-device text.
                if (TextUtils.isEmpty(nickName)) {
                    if (TextUtils.isEmpty(displayName)) {
                        deviceData.deviceName = "未命名设备";
                    } else {
                        deviceData.deviceName = displayName;
                    }
                } else {
                    if (TextUtils.isEmpty(displayName)) {
                        deviceData.deviceName = nickName;
                    } else {
                        deviceData.deviceName= nickName + " - " + displayName;
                    }
                }
                devices.add(deviceData);
            }

            // Groups devices by roomId; a null roomId forms its own group, since HashMap accepts a
            // null key. Group order follows HashMap iteration, not deviceMap order.
            Map<String,List<MsgDeviceData>> groupData = new HashMap<>();
            for (MsgDeviceData data : devices) {
                if (groupData.containsKey(data.roomId)) {
                    groupData.get(data.roomId).add(data);
                } else {
                    groupData.put(data.roomId, new ArrayList<MsgDeviceData>());
                    groupData.get(data.roomId).add(data);
                }
            }

            for (Map.Entry<String, List<MsgDeviceData>> entry : groupData.entrySet()) {
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    // Each group's heading is the roomName of its first device.
                    roomNames.add(entry.getValue().get(0).roomName);
                    deviceGroups.add(entry.getValue());
                }
            }

            // A single group with no room name leaves roomNames empty while deviceGroups still
            // holds that one group.
            if (roomNames.size() == 1 && TextUtils.isEmpty(roomNames.get(0))) {
               roomNames.clear();
            }

            // Runs after grouping so that switches for devices no longer present are dropped. Only
            // the in-memory map changes here; the JSON copy is rewritten on the next
            // loadPushConfig.
            pruneStaleSwitches();
        }
    }

    //  移除不在设备列表中的配置
    private void pruneStaleSwitches() {
        // Stale keys are collected first and removed afterwards, because removing from
        // pushSwitches while iterating its entrySet would throw ConcurrentModificationException.
        Set<String> needKeepKeys = new HashSet<>();

        for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
            needKeepKeys.add(MessageConfigure.deviceMap.get(i).uuid);
        }

        List<String> neeclearKeys = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : pushSwitches.entrySet()) {
            if (!needKeepKeys.contains(entry.getKey())) {
                neeclearKeys.add(entry.getKey());
            }
        }

        for (int i = 0; i < neeclearKeys.size(); i++) {
            pushSwitches.remove(neeclearKeys.get(i));
        }
    }

    // Only a successful load triggers the rebuild, which is posted to the UI thread together with
    // the redraw.
    public void onGetDeviceListEvent(final GetDeviceListEvent event) {
        if (event.isGetDeviceListSuccess()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadDeviceGroups();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    // Lazily creates the dialog and reuses it until dismissed. Because dismissLoadingDialog nulls
    // the field, the next call creates a fresh one.
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    // Acts only on put results. The dialog is closed either way. On success the cached config is
    // patched first, so loadPushConfig then picks up the new value. On failure the switch is
    // redrawn from the unchanged userConfigList value.
    public void onPutUserConfigEvent(final UserConfigEvent event) {
        if (!event.isQueryUserConfig) {
            logMessage("onPutUserConfigEvent ：" + event.isPutUserConfigSuccess());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();

                    if (!event.isPutUserConfigSuccess()) {
                        new ToastHelper().toast(MessageSettingActivity.this, "免打扰设置失败，请稍后重试！");
                    } else {
                        updatePushConfig(event.getUuid(), event.isOpen());
                    }

                    loadPushConfig();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    // isOn true stores push_disabled "1" (muted). Matching is by uuid only, and only the first
    // match is changed. A null list or empty uuid does nothing.
    private void updatePushConfig(String uuid, boolean isOn) {
        if (MessageConfigure.userConfigList == null || TextUtils.isEmpty(uuid)) {
            return;
        }

        int i = 0;
        for (i = 0; i < MessageConfigure.userConfigList.size(); i++) {
            if (uuid.equals(MessageConfigure.userConfigList.get(i).uuid)) {
                MessageConfigure.userConfigList.get(i).push_disabled = isOn ? "1" : "0";
                break;
            }
        }

        // 列表中没有该设备的配置时新增一条
        if (i == MessageConfigure.userConfigList.size()) {
            UserDevicePushConfigDTO userDevicePushConfigDTO = new UserDevicePushConfigDTO(uuid, LoginBusiness.getUserId(), isOn ? "1" : "0");
            userDevicePushConfigDTO.auid = LoginBusiness.getAuid();
            MessageConfigure.userConfigList.add(userDevicePushConfigDTO);
        }
    }

    // Acts only on query results. A failed query leaves the current switches unchanged; a
    // successful one rebuilds them on the UI thread and redraws.
    public void onQueryUserConfigEvent(final UserConfigEvent event) {
        if (event.isQueryUserConfig) {
            logMessage("onQueryUserConfigEvent :" + event.isGetUserConfigSuccess());
            if (event.isGetUserConfigSuccess()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (event.isGetUserConfigSuccess()) {
                            loadPushConfig();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type topMenuType, String menuName) {
        if (topMenuType == ATopBar.Type.Back) {
            finish();
        }

        // Returns false for every menu type, including after finishing on Back.
        return false;
    }

    private void logMessage(String msg) {
        ALog.i("MessageSettingActivity", msg);
    }

}
