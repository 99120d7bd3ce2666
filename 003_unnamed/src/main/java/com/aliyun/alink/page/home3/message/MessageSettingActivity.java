/*
 * Settings screen for message notifications. It has sound and shake switches, a per-device
 * push-mute list shown through DeviceListAdapter, and a confirmed clear of the message history.
 * onCreate builds pushConfigMap and deviceNames from cached MessageConfigure data, gives them to
 * the adapter, then requests a fresh device list and user push config. Each reply arrives as an
 * event and is handed to a task run on the UI thread. The public static "On" methods and the
 * adapter getter let code outside the class run the private steps.
 */
package com.aliyun.alink.page.home3.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.message.adapter.DeviceListAdapter;
import com.aliyun.alink.page.message.data.UserDevicePushConfigDTO;
import com.aliyun.alink.page.message.event.DealMsgEvent;
import com.aliyun.alink.page.message.event.GetDeviceListEvent;
import com.aliyun.alink.page.message.event.UserConfigEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ClearHistoryResultTask;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.MessageCache;
import unnamed.MessageConfigure;
import unnamed.MessageQueryServer;
import unnamed.MessageSettingClearListener;
import unnamed.MessageSettingRefreshTask;
import unnamed.MessageUtil;
import unnamed.ResourceIds3;
import unnamed.UserConfigGetResultTask;
import unnamed.UserConfigPutResultTask;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserConfigEvent.class, method = "onQueryUserConfigEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = UserConfigEvent.class, method = "onPutUserConfigEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DealMsgEvent.class, method = "onDeleteHistoryMessageEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetDeviceListEvent.class, method = "onGetDeviceListEvent")
})

public class MessageSettingActivity extends AActivity implements View.OnClickListener {
    @InjectView("listview_msgsetting_device")
    private ListView deviceListView;
    @InjectView("relativelayout_msgsetting_clearmsg")
    private View clearMsgLayout;
    @InjectView("switchbuttom_msgsetting_soundNotify")
    private SwitchButton soundNotifySwitch;
    @InjectView("switchbuttom_msgsetting_shakeNotify")
    private SwitchButton shakeNotifySwitch;
    @InjectView("imageview_head_left")
    private ImageView headLeftImage;
    @InjectView("textview_head_title")
    private TextView titleText;
    @InjectView("textview_head_left")
    private TextView headLeftText;

    @InjectView("textview_msgsetting_emtpy")
    private TextView emptyView;

    private DeviceListAdapter deviceAdapter;
    // Device uuid mapped to a Boolean that is true when push is disabled for that device; only
    // syncPushConfig adds entries.
    private HashMap<String, Object> pushConfigMap = new HashMap<String, Object>();
    // One label per deviceMap entry, in map order; the list is reused across reloads rather than
    // replaced.
    private ArrayList<String> deviceNames = new ArrayList<String>();

    private ConfirmDialog clearHistoryDialog;
    private LoadingDialog progressDialog;

    public static void showProgressOn(MessageSettingActivity activity) {
        activity.showProgress();
    }

    public static void updatePushConfigOn(MessageSettingActivity activity, String devId, boolean disablePush) {
        activity.updatePushConfig(devId, disablePush);
    }

    public static void hideProgressOn(MessageSettingActivity activity) {
        activity.hideProgress();
    }

    public static void loadDeviceNamesOn(MessageSettingActivity activity) {
        activity.loadDeviceNames();
    }

    public static DeviceListAdapter getDeviceAdapter(MessageSettingActivity activity) {
        return activity.deviceAdapter;
    }

    public static void syncPushConfigOn(MessageSettingActivity activity) {
        activity.syncPushConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the injected views are used only after it
        // returns.
        setContentView(ResourceIds3.layout.home3_message_setting_activity);
        super.onCreate(savedInstanceState);
        this.setupViews();
        this.initDeviceList();
        // Two independent requests; their replies return through onGetDeviceListEvent and
        // onQueryUserConfigEvent.
        MessageQueryServer.getInstance(getChannelID()).getDeviceList();
        MessageQueryServer.getInstance(getChannelID()).queryUserConfig();
    }

    /**
     * 读取本用户的设备推送配置
     */
    private void syncPushConfig() {
        // The map is not cleared first, so existing entries persist and a later entry for the same
        // uuid overwrites an earlier one.
        if (MessageConfigure.userConfigList != null && MessageConfigure.userConfigList.size() > 0) {
            logMessage("update device push config");
            for (int i = 0; i < MessageConfigure.userConfigList.size(); i++) {
                //过滤非本用户的状态
                if (LoginBusiness.getUserId().equals(MessageConfigure.userConfigList.get(i).uid)) {
                    // Only the exact string "1" means disabled; "0", null or any other value is
                    // stored as false.
                    boolean pushDisabled = "1".equals(MessageConfigure.userConfigList.get(i).push_disabled);
                    pushConfigMap.put(MessageConfigure.userConfigList.get(i).uuid, pushDisabled);
                }
            }
        }
        // The push service reads this map (uuid to muted) to skip a muted device's push.
        MessageCache.setDeviceNotifyList(JSON.toJSONString(pushConfigMap));
    }

    /**
     * 读取最近拉取的设备列表，用于更新界面和状态
     */
    private void loadDeviceNames() {
        // Cleared first so repeated reloads do not append duplicate labels.
        deviceNames.clear();
        if (MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() > 0) {
            for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
                int key = (int) MessageConfigure.deviceMap.keyAt(i);
                String devName = MessageUtil.getSubString(MessageConfigure.deviceMap.get(key).displayName, 10);
                String nickName = MessageUtil.getSubString(MessageConfigure.deviceMap.get(key).nickName, 6);
                // XOR is true when exactly one name is non-empty; for example a display name
                // "Lamp" with an empty nickname adds "Lamp".
                if (TextUtils.isEmpty(devName) ^ TextUtils.isEmpty(nickName)) {
                    if (TextUtils.isEmpty(devName)) {
                        deviceNames.add(nickName);
                    } else {
                        deviceNames.add(devName);
                    }

                } else if (!TextUtils.isEmpty(devName) && !TextUtils.isEmpty(nickName)) {
                    deviceNames.add(devName + " - " + nickName);
                } else {
                    // Neither name present adds an empty label, which keeps deviceNames aligned
                    // with the map order.
                    deviceNames.add("");
                }
            }

            // Drop push configs of devices that are no longer listed.
            removeStaleConfigs();
        }
    }

    /**
     * 移除不存在的配置状态
     */
    private void removeStaleConfigs() {
        // 设备列表
        int i = 0;
        Set<String> devIds = new HashSet<String>();
        for (i = 0; i < MessageConfigure.deviceMap.size(); i++) {
            // Collects the uuid of the entry returned by deviceMap.get(i) for each i from 0 to
            // size minus 1.
            devIds.add(MessageConfigure.deviceMap.get(i).uuid);
        }

        // Find stale ids.
        List<Object> sourceIds = new ArrayList<Object>();
        // Stale keys are gathered first and removed after the loop, because removing from the map
        // while iterating its entrySet outside the iterator would throw
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, Object>> it = pushConfigMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!devIds.contains(entry.getKey())) {
                sourceIds.add(entry.getKey());
            }
        }

        // Remove stale ids.
        for (i = 0; i < sourceIds.size(); i++) {
            pushConfigMap.remove(sourceIds.get(i));
        }
    }

    /**
     * 初始化设备列表
     */
    private void initDeviceList() {
        // Syncing first lets loadDeviceNames prune the freshly merged map against the current
        // device list.
        syncPushConfig();
        loadDeviceNames();
        deviceAdapter = new DeviceListAdapter(MessageSettingActivity.this, deviceNames, pushConfigMap, new PushConfigChangedListener());
        deviceListView.setAdapter(deviceAdapter);
        // The empty view is shown in place of the list when the adapter reports no rows.
        deviceListView.setEmptyView(emptyView);
    }

    private void setupSwitches() {
        // Here the sound flag is held in MessageCache.messageLoaded and the shake flag in
        // MessageConfigure.hasMore; each switch updates both its field and the matching setter.
        MessageCache.messageLoaded = MessageConfigure.getAllowSoundNotifyFlag();
        MessageConfigure.hasMore = MessageConfigure.getAllowShakeNotifyFlag();

        // The initial state is set before the listener is attached, so this setChecked does not
        // write the flag back.
        soundNotifySwitch.setChecked(MessageCache.messageLoaded);
        soundNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MessageCache.messageLoaded = b;
                MessageConfigure.setAllowSoundNotifyFlag(MessageCache.messageLoaded);
            }
        });

        shakeNotifySwitch.setChecked(MessageConfigure.hasMore);
        shakeNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MessageConfigure.hasMore = b;
                MessageConfigure.setAllowShakeNotifyFlag(MessageConfigure.hasMore);
            }
        });
    }

    private void setupViews() {
        titleText.setText("消息设置");
        headLeftText.setText("返回");
        headLeftText.setVisibility(View.VISIBLE);
        headLeftText.setOnClickListener(this);

        setupSwitches();
        headLeftImage.setOnClickListener(this);
        clearMsgLayout.setOnClickListener(this);
    }

    // The back image and the back text both just finish; the clear row opens the confirmation
    // dialog.
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds3.id.imageview_head_left) {
            this.finish();
        } else if (id == ResourceIds3.id.relativelayout_msgsetting_clearmsg) {
            showClearDialog();
        } else if (id == ResourceIds3.id.textview_head_left) {
            this.finish();
        }
    }

    private void showClearDialog() {
        clearHistoryDialog = new ConfirmDialog(MessageSettingActivity.this);
        clearHistoryDialog.setTitle("确认清空历史消息？");
        // Only the positive button has a handler, MessageSettingClearListener; the negative button
        // passes no listener.
        clearHistoryDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        clearHistoryDialog.setButton(DialogInterface.BUTTON_POSITIVE, "清空", new MessageSettingClearListener(MessageSettingActivity.this));
        // Touching outside the dialog cancels it without clearing anything.
        clearHistoryDialog.setCanceledOnTouchOutside(true);
        clearHistoryDialog.show();
    }

    public void onDeleteHistoryMessageEvent(DealMsgEvent event) {
        ALog.i("MessageSettingActivity", "get Delete Message Event");
        // The delete result is handled on the UI thread whether or not it succeeded.
        runOnUiThread(new ClearHistoryResultTask(MessageSettingActivity.this, event));

    }

    public void onGetDeviceListEvent(GetDeviceListEvent event) {
        if (event.isGetDeviceListSuccess()) {
            // Only a successful reply triggers MessageSettingRefreshTask; failures leave the
            // current list.
            this.runOnUiThread(new MessageSettingRefreshTask(MessageSettingActivity.this));
        }
    }

    private void logMessage(String message) {
        ALog.i("MessageSettingActivity", message);
    }

    private void showProgress() {
        // Reuses the dialog while it exists; hideProgress nulls it, so the next call creates a new
        // one.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(MessageSettingActivity.this);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void onPutUserConfigEvent(UserConfigEvent event) {
        // Both UserConfigEvent listeners receive every such event; isQueryUserConfig picks the
        // handler, this one acting only when it is false. Put results go to the task whether the
        // put succeeded or failed.
        if (!event.isQueryUserConfig) {
            logMessage("onPutUserConfigEvent ：" + event.isPutUserConfigSuccess());
            runOnUiThread(new UserConfigPutResultTask(MessageSettingActivity.this, event));
        }
    }

    /**
     * 更新本地缓存的推送状态
     */
    private void updatePushConfig(String devId, boolean disablePush) {
        // Does nothing when the cached list is null or devId is empty.
        if (MessageConfigure.userConfigList != null && !TextUtils.isEmpty(devId)) {
            int i = 0;
            boolean found = false;
            // The loop does not stop at the first match, so every cached entry with this uuid is
            // set to "1" or "0".
            for (i = 0; i < MessageConfigure.userConfigList.size(); i++) {
                if (devId.equals(MessageConfigure.userConfigList.get(i).uuid)) {
                    MessageConfigure.userConfigList.get(i).push_disabled = disablePush ? "1" : "0";
                    found = true;
                }
            }
            // A new entry is appended only when no cached entry for the device was updated above.
            if (!found) {
                UserDevicePushConfigDTO dto = new UserDevicePushConfigDTO(devId, LoginBusiness.getUserId(), disablePush ? "1" : "0");
                MessageConfigure.userConfigList.add(dto);
            }
        }
    }

    /**
     * 收到查询用户推送配置的返回事件
     */
    public void onQueryUserConfigEvent(UserConfigEvent event) {
        // Acts only on query replies, and only when the query succeeded.
        if (event.isQueryUserConfig) {
            logMessage("onQueryUserConfigEvent :" + event.isGetUserConfigSuccess());
            if (event.isGetUserConfigSuccess()) {
                runOnUiThread(new UserConfigGetResultTask(MessageSettingActivity.this, event));
            }
        }
    }

    class PushConfigChangedListener implements DeviceListAdapter.DevicePushConfigChanged {
        @Override
        public void onDevicePushConfigChanged() {
            // Every push toggle reported by the adapter shows the loading dialog, which stays
            // until hideProgress runs.
            showProgress();
        }
    }

}
