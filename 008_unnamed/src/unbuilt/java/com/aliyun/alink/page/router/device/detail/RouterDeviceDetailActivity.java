/*
 * Shows one client device of the router: its live download speed and traffic, plus a list of
 * setting rows. onCreate reads the launching intent into flags that decide which optional rows
 * exist. onResume sends config and status queries, and the ALink and MTop success and failure
 * callbacks update those fields and then refresh the adapter. Switch rows change local state
 * before their request is sent, and the failure callbacks put it back. Moving the device to
 * another plan is a remove followed by an add, linked through pendingRemove and
 * pendingDeleteEvent.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.AdjustSpeedData;
import com.aliyun.alink.page.router.common.data.BlackListData;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.data.CommonData;
import com.aliyun.alink.page.router.common.event.AddPlanDeviceEvent;
import com.aliyun.alink.page.router.common.event.DeletePlanDeviceEvent;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.StatusPollCallback;
import unnamed.ConfirmRemovePlanListener;
import unnamed.CancelRemovePlanListener;
import unnamed.BlacklistConfirmListener;
import unnamed.BlacklistCancelListener;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ImageLoader4;
import unnamed.ToastHelper3;

/**
 * Uses RouterBaseActivity's getBusiness, getMtopBusiness, showLoading, hideLoading and showDialog
 * helpers, and overrides its request and push callbacks.
 */
public class RouterDeviceDetailActivity extends RouterBaseActivity {

    @InjectView("router_device_detail_logo")
    private ImageView deviceLogo;
    @InjectView("router_device_detail_topbar")
    private RouterTopbar topbar;
    @InjectView("router_device_detail_list")
    private ListView deviceListView;
    @InjectView("router_device_detail_speed")
    private TextView speedView;
    @InjectView("router_device_detail_speed_unit")
    private TextView speedUnitView;
    @InjectView("router_device_detail_flow")
    private TextView flowView;
    @InjectView("router_device_detail_flow_unit")
    private TextView flowUnitView;

    /**
     * Carries the delayed poll messages 100 (speed) and 101 (traffic) to StatusPollCallback; each
     * is posted 10 seconds ahead.
     */
    private Handler handler;
    /**
     * Target plan of a move in progress, set by onDeletePlanDeviceEvent; a successful remove adds
     * the device to this event's plan. A successful add or a failed remove clears it.
     */
    private DeletePlanDeviceEvent pendingDeleteEvent;
    /**
     * Row position to row type, written by bindView and read by onCheckedChange and onItemClick; a
     * row's handler finds its type only after that row has been bound, and readIntent empties the
     * map.
     */
    Map<Integer, ItemType> itemTypes = new HashMap<Integer, ItemType>();
    /**
     * Identifies this device in every request, in status replies and in push-command client lists;
     * comes from the subdevice_uuid extra.
     */
    private String subdeviceUuid;
    /**
     * Lowercased MAC that is looked up in, added to and removed from the router blacklist.
     */
    private String subdeviceMac;
    /**
     * The router-wide blacklist; null until a status reply arrives or the blacklist switch creates
     * an empty one.
     */
    private BlackListData blackList;
    /**
     * Plans from the child plan query; the first entry is the add target when the switch is turned
     * on while planId is null.
     */
    private List<ChildData> childPlans;
    private DeviceDetailAdapter deviceAdapter;
    /**
     * Plan the device belongs to, or null; the plan switch falls back to planId != null when an
     * add or remove fails.
     */
    private String planId;
    /**
     * auid of the current plan, used with planId by the remove request; filled by matchPlanAuid or
     * read back from a successful add.
     */
    private String planAuid;

    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;
    /**
     * Starts true and is changed only by attach and detach push commands; while false the speed
     * display shows 0 KB/s.
     */
    private boolean isOnline = true;
    /**
     * State of the online notification switch, from push_disable in the push config reply.
     */
    private boolean pushEnabled = false;
    /**
     * Whether the blacklist row is shown; readIntent turns it off for band "0" or for a MAC equal
     * to RouterUtils.getLocalMac.
     */
    private boolean blacklistEnabled = true;
    /**
     * Whether the online history row is shown; readIntent decides from the model and type extras.
     */
    private boolean onlineHistoryEnabled = true;

    /**
     * Whether the plan row is shown; only a non-empty plan list together with isSupportDPIFeature
     * turns it on.
     */
    private boolean babyPlansEnabled = false;
    /**
     * State of the plan switch; it can differ from planId while a request or the confirmation
     * dialog is pending.
     */
    private boolean babyPlanChecked = false;
    /**
     * State of the app monitor switch; whether the row is shown is appMonitorSupported.
     */
    private boolean appMonitorEnabled = false;
    /**
     * Whether the speed limit row is shown, taken from isSupportDPIFeature.
     */
    private boolean limitSpeedEnabled = false;
    private boolean appMonitorSupported = false;
    /**
     * True while a remove is the first half of a move; showRemovePlanDialog clears it so that a
     * plain removal does not chain an add.
     */
    private boolean pendingRemove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the injected views are touched only after that
        // call returns.
        setContentView(ResourceIds5.layout.activity_router_device_detail);
        super.onCreate(savedInstanceState);
        // readIntent sets every visibility flag before the adapter exists, so the first getCount
        // already sees them.
        readIntent();
        deviceAdapter = new DeviceDetailAdapter();
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new DeviceDetailItemListener());
        // Registers the named methods for the two plan events, so the AddPlanDeviceEvent posted
        // after a move's remove can reach onAddPlanDeviceEvent.
        AlinkApplication.attachListener(this, this, "onAddPlanDeviceEvent", AddPlanDeviceEvent.class);
        AlinkApplication.attachListener(this, this, "onDeletePlanDeviceEvent", DeletePlanDeviceEvent.class);
        // Bound to the current thread's looper; messages 100 and 101 posted by the status
        // callbacks are handled by StatusPollCallback.
        handler = new Handler(Looper.myLooper(), new StatusPollCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends fresh queries for the push switch, the app monitor switch, the plan
        // list (only when isChildUiModel holds), the router blacklist and the device's speed and
        // traffic; each reply lands in the callbacks below.
        resumed = true;
        RouterRequests.requestSubdevicePushConfig(getBusiness(), subdeviceUuid);
        RouterRequests.requestSubdeviceAppMonitorConfig(getBusiness(), subdeviceUuid);
        if (RouterUtils.isChildUiModel()) {
            RouterRequests.requestBabyPlan(getBusiness());
        }
        // Asks for the blacklist with the router's status request; the reply is recognised by
        // RouterUtils.uuid rather than by this device's uuid.
        RouterRequests.requestRouterStatusMtop(getMtopBusiness(), "blacklist", "uuid");
        // The reply to this request posts the first poll messages, because lastSpeedPost and
        // lastBytesPost start at 0 and 10 seconds have always passed since then.
        RouterRequests.requestSubdeviceStatus(getBusiness(), subdeviceUuid, "dlSpeed", "dlBytes");
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops the adapter, handler and plan list before the base class tears the activity down.
        deviceAdapter = null;
        handler = null;
        childPlans = null;
        super.onDestroy();
    }

    private void readIntent() {
        // Row positions recorded for an earlier set of flags stop matching once the flags below
        // change.
        if (itemTypes != null) {
            itemTypes.clear();
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("subdevice_uuid")) {
                subdeviceUuid = intent.getStringExtra("subdevice_uuid");
            }
            if (intent.hasExtra("subdevice_name")) {
                topbar.setTitle(intent.getStringExtra("subdevice_name"));
            }
            // The halficon extra is preferred, and the full icon is used when halficon is missing
            // or empty; nothing is loaded when both are empty.
            if (intent.hasExtra("subdevice_icon")) {
                String iconUrl = null;
                if (intent.hasExtra("subdevice_halficon")) {
                    iconUrl = intent.getStringExtra("subdevice_halficon");
                }
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = intent.getStringExtra("subdevice_icon");
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Target size is 100 dp in pixels, passed through getValidImageSize and then
                    // into the URL helper; the default icon shows while loading and on error.
                    int size = (int) ImageUrlUtils.getValidImageSize
                            (((int) DisplayUtils.convertDp2Px(this, 100.0F)), true);
                    iconUrl = ImageUrlUtils.picUrlProcessWithQ75(iconUrl, size);
                    ImageLoader4.instance().with(this).load(iconUrl)
                                .error(ResourceIds5.drawable.router_device_default_icon)
                                .placeholder(ResourceIds5.drawable.router_device_default_icon).into(deviceLogo);
                }
            }
            if (intent.hasExtra("subdevice_mac")) {
                // Lowercased here, and the local MAC is lowercased too before the comparison
                // below.
                subdeviceMac = intent.getStringExtra("subdevice_mac").toLowerCase();
            }
            try {
                // Band "0" hides the blacklist row, as does a MAC equal to
                // RouterUtils.getLocalMac; otherwise it is shown. Without the band extra the
                // default true stays.
                if (intent.hasExtra("subdevice_band")) {
                    if (intent.getStringExtra("subdevice_band").equals("0")) {
                        blacklistEnabled = false;
                    } else if (!TextUtils.isEmpty(subdeviceMac) &&
                            subdeviceMac.equals(RouterUtils.getLocalMac(this).toLowerCase())) {
                        blacklistEnabled = false;
                    } else {
                        blacklistEnabled = true;
                    }
                }
            } catch (Exception e) {
                // Any exception in the band check leaves blacklistEnabled unchanged and shows a
                // toast instead.
                e.printStackTrace();
                new ToastHelper3().toast(this, "该设备不在线！", 500);
            }
            // Online history shows only for model GW_SUBDEV_WIFI with a type other than alink; if
            // either extra is missing, the default true stays.
            if (intent.hasExtra("subdevice_model") && intent.hasExtra("subdevice_type")) {
                if ("GW_SUBDEV_WIFI".equals(intent.getStringExtra("subdevice_model"))
                        && !"alink".equals(intent.getStringExtra("subdevice_type"))) {
                    onlineHistoryEnabled = true;
                } else {
                    onlineHistoryEnabled = false;
                }
            }
            if (intent.hasExtra("subdevice_childrenplanflag")) {
                if ("1".equals(intent.getStringExtra("subdevice_childrenplanflag"))) {
                    babyPlanChecked = true;
                } else {
                    babyPlanChecked = false;
                }
            }
            // A plan id extra turns the plan switch on and records the plan; without it the switch
            // starts off.
            if (intent.hasExtra("subdevice_childrenplanid")) {
                babyPlanChecked = true;
                planId = intent.getStringExtra("subdevice_childrenplanid");
            } else {
                babyPlanChecked = false;
            }
            // The speed limit row and the app monitor row both follow the same isSupportDPIFeature
            // check.
            if (RouterUtils.isSupportDPIFeature()) {
                limitSpeedEnabled = true;
            } else {
                limitSpeedEnabled = false;
            }
            if (RouterUtils.isSupportDPIFeature()) {
                appMonitorSupported = true;
            } else {
                appMonitorSupported = false;
            }
        }
    }

    /**
     * Running count of hidden types skipped so far during one resolveItemType call.
     */
    int itemOffset = 0;

    /**
     * Starts from the eight item types and drops one for each hidden optional item. For example,
     * with baby plans and online history off, the list shows 6 rows. Resets itemOffset as a side
     * effect.
     */
    private int countItems() {
        itemOffset = 0;
        int count = ItemType.values().length;
        if (!babyPlansEnabled) {
            count--;
        }
        if (!blacklistEnabled) {
            count--;
        }
        if (!onlineHistoryEnabled) {
            count--;
        }
        if (!appMonitorSupported) {
            count--;
        }
        if (!limitSpeedEnabled) {
            count--;
        }
        return count;
    }

    // Skips item types that are hidden for this device, advancing the running offset.
    private ItemType resolveItemType(int position) {
        // The offset is rebuilt by first resolving the earlier positions in ascending order from
        // 0, so positions may be resolved in any order (list scroll-back).
        if (position > 0) {
            resolveItemType(position - 1);
        } else {
            itemOffset = 0;
        }
        // Example with babyPlansEnabled false and the rest true: position 0 reads AddBabyPlans and
        // skips to OnlineNotification with offset 1; position 1 then reads index 2, which is
        // AppMonitor.
        ItemType type = ItemType.values()[position + itemOffset];
        // The skip checks run in enum order, so one call passes over a run of hidden types. With
        // AppMonitor, AddBlack and LimitSpeed all hidden, index 2 advances to 3, then 4, and ends
        // on LimitTime.
        if (type == ItemType.AddBabyPlans || type == ItemType.AddBlack || type == ItemType.OnlineHistory || type == ItemType.AppMonitor || type == ItemType.LimitSpeed) {
            if (type == ItemType.AddBabyPlans && !babyPlansEnabled) {
                itemOffset++;
                type = ItemType.values()[position + itemOffset];
            }
            if (type == ItemType.AppMonitor && !appMonitorSupported) {
                itemOffset++;
                type = ItemType.values()[position + itemOffset];
            }
            if (type == ItemType.AddBlack && !blacklistEnabled) {
                itemOffset++;
                type = ItemType.values()[position + itemOffset];
            }
            if (type == ItemType.LimitSpeed && !limitSpeedEnabled) {
                itemOffset++;
                type = ItemType.values()[position + itemOffset];
            }
            if (type == ItemType.OnlineHistory && !onlineHistoryEnabled) {
                itemOffset++;
                type = ItemType.values()[position + itemOffset];
            }
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one EditNickActivity is started with below; the nickname it
        // returns becomes the title.
        if (requestCode == 100 && resultCode == RESULT_OK && data.hasExtra(EditNickActivity.NICKNAME_KEY)) {
            topbar.setTitle(data.getStringExtra(EditNickActivity.NICKNAME_KEY));
        }
    }

    /**
     * Time the last speed poll message was posted. A new message 100 goes out only after 10
     * seconds, so replies that overlap do not stack messages: a reply at 0 ms posts one, and a
     * reply 3000 ms later posts none.
     */
    private long lastSpeedPost = 0;
    /**
     * The same 10-second gate for traffic poll message 101.
     */
    private long lastBytesPost = 0;

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        if (response != null && response.data != null) {
            String dataResponse = RouterRequests.getResponseDataJsonMtop(response);
            // A status reply is about this device when its uuid equals subdeviceUuid (speed and
            // traffic), or about the router when it equals RouterUtils.uuid and carries a
            // blacklist.
            if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {
                // An empty body returns before any poll message is armed.
                if (dataResponse == null || TextUtils.isEmpty(dataResponse)) {
                    return;
                }
                JSONObject statusObject = JSON.parseObject(dataResponse);
                if (statusObject.containsKey("uuid")
                        && statusObject.getString("uuid").equals(subdeviceUuid)) {
                    if (statusObject.containsKey("dlSpeed")) {
                        long time = System.currentTimeMillis();
                        // For speed, the next poll is armed before the value is parsed, so a parse
                        // error does not stop speed polling.
                        if (time - lastSpeedPost >= 10000L) {
                            lastSpeedPost = System.currentTimeMillis();
                            handler.sendMessageDelayed
                                    (handler.obtainMessage(100), 10000L);
                        }
                        // An offline device shows 0 KB/s, and the reported value is not read.
                        if (!isOnline) {
                            speedView.setText("0");
                            speedUnitView.setText("KB/s");
                        } else {
                            try {
                                CommonData dlSpeedData = JSON.parseObject
                                        (statusObject.getString("dlSpeed"), CommonData.class);
                                if (dlSpeedData != null) {
                                    AdjustSpeedData data = RouterUtils.adjustSpeedData(dlSpeedData.value);
                                    speedView.setText(data.speed);
                                    speedUnitView.setText(data.unit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (statusObject.containsKey("dlBytes")) {
                        try {
                            CommonData dlKbData = JSON.parseObject(statusObject.getString("dlBytes"), CommonData.class);
                            if (dlKbData != null) {
                                AdjustSpeedData data = RouterUtils.adjustSpeedData(dlKbData.value);
                                flowView.setText(data.speed);
                                // Traffic reuses the speed unit without its per-second part:
                                // "KB/s" splits to "KB".
                                flowUnitView.setText(data.unit.split("/")[0]);
                            }
                            // The traffic poll is armed inside the try after parsing, so an
                            // exception while parsing skips this round's message.
                            long time = System.currentTimeMillis();
                            if (time - lastBytesPost >= 10000L) {
                                lastBytesPost = System.currentTimeMillis();
                                handler.sendMessageDelayed
                                        (handler.obtainMessage(101), 10000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (statusObject.containsKey("uuid") &&
                        statusObject.getString("uuid").equals(RouterUtils.uuid) && statusObject.containsKey("blacklist")) {
                    // The parsed list replaces any local one, including local changes still
                    // awaiting a reply.
                    try {
                        blackList = JSON.parseObject(statusObject.getString("blacklist"), BlackListData.class);
                        // The adapter is refreshed only when this device is listed; otherwise the
                        // row keeps its last bound state.
                        if (blackList != null && blackList.value.contains(subdeviceMac)) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("mtop.alink.app.core.device.set.status".equals(response.getApi())) {
                // The reply to a set request ends the loading state shown when the change was
                // sent.
                hideLoading();
                Toast.makeText(this, ResourceIds5.string.common_offline_msg, 0).show();
                JSONObject requestObject = JSON.parseObject(request.getRequestContext());
                List<String> attrList = JSON.parseArray(requestObject.getString("attrSet"), String.class);
                // After a successful blacklist change, the screen closes if this device is now in
                // the list.
                if (attrList.contains("blacklist") && blackList != null && blackList.value.contains(subdeviceMac)) {
                    this.finish();
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response != null && response.data != null) {
            if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {
                JSONObject requestObject = JSON.parseObject(request.getRequestContext());
                List<String> attrList = JSON.parseArray(requestObject.getString("attrSet"), String.class);
                // A failed status request still rearms polling for the attributes it asked for,
                // read back from the request's attrSet, so polling continues through errors.
                if (attrList.contains("dlSpeed")) {
                    long time = System.currentTimeMillis();
                    if (time - lastSpeedPost >= 10000L) {
                        lastSpeedPost = System.currentTimeMillis();
                        handler.sendMessageDelayed
                                (handler.obtainMessage(100), 10000L);
                    }
                }
                if (attrList.contains("dlBytes")) {
                    long time = System.currentTimeMillis();
                    if (time - lastBytesPost >= 10000L) {
                        lastBytesPost = System.currentTimeMillis();
                        handler.sendMessageDelayed
                                (handler.obtainMessage(101), 10000L);
                    }
                }
            } else if ("mtop.alink.app.core.device.set.status".equals(response.getApi())) {
                hideLoading();
                new ToastHelper3().toast(AlinkApplication.getInstance(),
                        ResourceIds5.string.set_failed);
                JSONObject requestObject = JSON.parseObject(request.getRequestContext());
                // The rollback applies to requests for the router's uuid or with no uuid at all;
                // && binds tighter than ||.
                if (requestObject.containsKey("uuid") && requestObject.get("uuid").equals(RouterUtils.uuid)
                        || !requestObject.containsKey("uuid")) {
                    List<String> attrSet = JSON.parseArray(requestObject.getString("attrSet"), String.class);
                    if (attrSet.contains("blacklist")) {
                        // Undoes the local change made before sending: a MAC removed on uncheck is
                        // added back, and a MAC that is present is removed again.
                        if (blackList != null) {
                            if (blackList.value.contains(subdeviceMac)) {
                                blackList.value.remove(subdeviceMac);
                            } else {
                                blackList.value.add(subdeviceMac);
                            }
                        }
                        // Refreshes even when blackList is null, so the switch is redrawn from the
                        // restored state.
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String dataResponse = RouterRequests.getResponseDataJson(response);
        // Handles the ALink getDeviceStatus reply the same way as the MTop status reply above.
        if (request.getMethod().equals("getDeviceStatus")) {
            if (dataResponse == null || TextUtils.isEmpty(dataResponse)) {
                return;
            }
            JSONObject statusObject = JSON.parseObject(dataResponse);
            if (statusObject.containsKey("uuid") && statusObject.getString("uuid").equals(subdeviceUuid)) {
                if (statusObject.containsKey("dlSpeed")) {
                    long time = System.currentTimeMillis();
                    if (time - lastSpeedPost >= 10000L) {
                        lastSpeedPost = System.currentTimeMillis();
                        handler.sendMessageDelayed
                                (handler.obtainMessage(100), 10000L);
                    }
                    if (!isOnline) {
                        speedView.setText("0");
                        speedUnitView.setText("KB/s");
                    } else {
                        try {
                            CommonData dlSpeedData = JSON.parseObject
                                    (statusObject.getString("dlSpeed"), CommonData.class);
                            if (dlSpeedData != null) {
                                AdjustSpeedData data = RouterUtils.adjustSpeedData(dlSpeedData.value);
                                speedView.setText(data.speed);
                                speedUnitView.setText(data.unit);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (statusObject.containsKey("dlBytes")) {
                    try {
                        CommonData dlKbData = JSON.parseObject(statusObject.getString("dlBytes"), CommonData.class);
                        if (dlKbData != null) {
                            AdjustSpeedData data = RouterUtils.adjustSpeedData(dlKbData.value);
                            flowView.setText(data.speed);
                            flowUnitView.setText(data.unit.split("/")[0]);
                        }
                        long time = System.currentTimeMillis();
                        if (time - lastBytesPost >= 10000L) {
                            lastBytesPost = System.currentTimeMillis();
                            handler.sendMessageDelayed
                                    (handler.obtainMessage(101), 10000L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (statusObject.containsKey("uuid") &&
                    statusObject.getString("uuid").equals(RouterUtils.uuid) && statusObject.containsKey("blacklist")) {
                try {
                    blackList = JSON.parseObject(statusObject.getString("blacklist"), BlackListData.class);
                    if (blackList != null && blackList.value.contains(subdeviceMac)) {
                        deviceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.common_offline_msg, 0).show();
            // The attrSet comes from the ALink request params here, not from the MTop request
            // context.
            JSONObject requestObject = (JSONObject) request.getParams();
            List<String> attrList = JSON.parseArray(requestObject.getString("attrSet"), String.class);
            if (attrList.contains("blacklist") && blackList != null && blackList.value.contains(subdeviceMac)) {
                this.finish();
            }
        } else if (request.getMethod().equals("msgcenter/getRouterPushConfig")) {
            if (dataResponse == null || TextUtils.isEmpty(dataResponse)) {
                return;
            }
            JSONObject statusObject = JSON.parseObject(dataResponse);
            // push_disable "0" means enabled and "1" means disabled; any other value keeps the
            // current state but still refreshes.
            if (statusObject.containsKey("push_disable") && statusObject.getString("push_disable").equals("0")) {
                pushEnabled = true;
            } else if (statusObject.containsKey("push_disable") && statusObject.getString("push_disable").equals("1")) {
                pushEnabled = false;
            }
            deviceAdapter.notifyDataSetChanged();
        } else if (request.getMethod().equals("msgcenter/postRouterPushConfig")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.common_offline_msg, 0).show();
        } else if (request.getMethod().equals("app.router.get.monitorappswitchstate")) {
            if (dataResponse == null || TextUtils.isEmpty(dataResponse)) {
                return;
            }
            JSONObject statusObject = JSON.parseObject(dataResponse);
            // switchState "1" turns app monitoring on and "0" turns it off; other values keep the
            // state.
            if (statusObject.containsKey("switchState") && statusObject.getString("switchState").equals("0")) {
                appMonitorEnabled = false;
            } else if (statusObject.containsKey("switchState") && statusObject.getString("switchState").equals("1")) {
                appMonitorEnabled = true;
            }
            deviceAdapter.notifyDataSetChanged();
        } else if (request.getMethod().equals("app.router.set.monitorappswitchstate")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.common_offline_msg, 0).show();
        } else if ("app.router.child.plan.query".equals(request.getMethod())) {
            if (!TextUtils.isEmpty(dataResponse)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(dataResponse);
                    if (jsonObject != null) {
                        JSONArray list = jsonObject.getJSONArray("planList");
                        if (list != null) {
                            // Round-trips the JSON array through a string to obtain typed
                            // ChildData entries.
                            childPlans = JSON.parseArray(JSON.toJSONString(list), ChildData.class);
                            // matchPlanAuid runs only when the row is shown, to fill the auid for
                            // the current planId.
                            if (childPlans != null && childPlans.size() > 0 && RouterUtils.isSupportDPIFeature()) {
                                babyPlansEnabled = true;
                                matchPlanAuid();
                            } else {
                                babyPlansEnabled = false;
                            }
                            // Loading is hidden only when planList is present; a reply without it
                            // leaves the flags and the indicator unchanged.
                            hideLoading();
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ALog.d("RouterDeviceDetailActivity", "subDeviceDetailPage请求宝贝计划列表异常");
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.remove.device".equals(request.getMethod())) {
            // The device has left its plan either way. If this remove is the first half of a move,
            // the add for the target plan follows and loading stays up until the add replies.
            planId = null;
            planAuid = null;
            if (pendingRemove && pendingDeleteEvent != null) {
                AddPlanDeviceEvent.post(getChannelID(), pendingDeleteEvent.planID, pendingDeleteEvent.auid);
            } else {
                hideLoading();
                deviceAdapter.notifyDataSetChanged();
            }
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            // planId and auid are read back from the params that were sent, which name the plan
            // the device just joined.
            JSONObject params = JSON.parseObject(JSON.toJSONString(request.getParams()));
            if (params.containsKey("planId")) {
                planId = params.getString("planId");
            }
            if (params.containsKey("auid")) {
                planAuid = params.getString("auid");
            }
            // Clears the move state so that a later remove is not taken as part of a move.
            pendingDeleteEvent = null;
            pendingRemove = false;
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("getDeviceStatus")) {
            // ALink counterpart of the MTop failure handling: polling is rearmed for the
            // attributes in the request's params.
            JSONObject requestObject = (JSONObject) request.getParams();
            List<String> attrList = JSON.parseArray(requestObject.getString("attrSet"), String.class);
            if (attrList.contains("dlSpeed")) {
                long time = System.currentTimeMillis();
                if (time - lastSpeedPost >= 10000L) {
                    lastSpeedPost = System.currentTimeMillis();
                    handler.sendMessageDelayed
                            (handler.obtainMessage(100), 10000L);
                }
            }
            if (attrList.contains("dlBytes")) {
                long time = System.currentTimeMillis();
                if (time - lastBytesPost >= 10000L) {
                    lastBytesPost = System.currentTimeMillis();
                    handler.sendMessageDelayed
                            (handler.obtainMessage(101), 10000L);
                }
            }
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.set_failed, 0).show();
            JSONObject requestObject = (JSONObject) request.getParams();
            if (requestObject.containsKey("uuid") && requestObject.get("uuid").equals(RouterUtils.uuid)
                    || !requestObject.containsKey("uuid")) {
                List<String> attrSet = JSON.parseArray(requestObject.getString("attrSet"), String.class);
                if (attrSet.contains("blacklist")) {
                    if (blackList != null) {
                        if (blackList.value.contains(subdeviceMac)) {
                            blackList.value.remove(subdeviceMac);
                        } else {
                            blackList.value.add(subdeviceMac);
                        }
                    }
                    deviceAdapter.notifyDataSetChanged();
                }
            }
        } else if (request.getMethod().equals("msgcenter/getRouterPushConfig")) {
            // nothing to do when the query fails
        } else if (request.getMethod().equals("msgcenter/postRouterPushConfig")) {
            hideLoading();
            // Puts back the switch state that onCheckedChange set before sending.
            pushEnabled = pushEnabled ? false : true;
            Toast.makeText(this, ResourceIds5.string.set_failed, 0).show();
            deviceAdapter.notifyDataSetChanged();
        } else if (request.getMethod().equals("app.router.get.monitorappswitchstate")) {
            // nothing to do when the query fails
        } else if (request.getMethod().equals("app.router.set.monitorappswitchstate")) {
            hideLoading();
            // Puts back the app monitor switch that was set before sending.
            appMonitorEnabled = appMonitorEnabled ? false : true;
            Toast.makeText(this, ResourceIds5.string.set_failed, 0).show();
            deviceAdapter.notifyDataSetChanged();
        } else if ("app.router.child.remove.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.set_failed, 0).show();
            // The move is abandoned; the add half will not run.
            pendingDeleteEvent = null;
            pendingRemove = false;
            // The switch follows planId, which a failed remove leaves unchanged.
            babyPlanChecked = planId != null;
            deviceAdapter.notifyDataSetChanged();
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds5.string.set_failed, 0).show();
            // A failed add leaves planId as it was, so the switch returns to whether the device
            // already had a plan.
            babyPlanChecked = planId != null;
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPushCommand(ALinkRequest request) {
        // Only attach and detach pushes that list this device's uuid in clients change isOnline;
        // the new state shows on the next speed reply.
        if (request != null && request.getMethod() != null &&
                (request.getMethod().equals("attachSubDevice") || request.getMethod().equals("detachSubDevice"))) {
            JSONObject result = JSON.parseObject(JSON.toJSONString(request.getParams()));
            if (result != null && result.containsKey("clients")) {
                JSONArray dataArray = result.getJSONArray("clients");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        if (dataArray.getString(i) != null && dataArray.getString(i).equals(subdeviceUuid)) {
                            if (request.getMethod().equals("attachSubDevice")) {
                                isOnline = true;
                            } else {
                                // A detach also shows a toast.
                                Toast.makeText(this, "该设备已离线", 0).show();
                                isOnline = false;
                            }
                        }
                    }
                }

            }

        }
    }

    @Override
    public boolean onFilter(String method) {
        // Names the same two push methods that onPushCommand acts on.
        return method.equals("attachSubDevice") || method.equals("detachSubDevice");
    }

    private void matchPlanAuid() {
        // Fills planAuid from the plan whose id equals planId and keeps a value already set, such
        // as one read back from an add; with planId null, no plan matches.
        for (ChildData data : childPlans) {
            if (data.planId.equals(planId)) {
                if (planAuid == null) {
                    planAuid = data.auid;
                }
            }
        }
    }

    /**
     * Declaration order is the row order, and resolveItemType's skip checks follow this same
     * order, so a reorder must be matched there and in countItems.
     */
    enum ItemType {
        AddBabyPlans, OnlineNotification, AppMonitor,
        AddBlack, LimitSpeed, LimitTime, OnlineHistory, EditNick
    }

    /**
     * Row count and row types both come from the visibility flags, so each flag change is followed
     * by notifyDataSetChanged.
     */
    public class DeviceDetailAdapter extends BaseAdapter {
        private DeviceDetailAdapter() {
        }

        @Override
        public int getCount() {
            // countItems also resets itemOffset.
            return countItems();
        }

        @Override
        public Object getItem(int position) {
            // Returns the ItemType for the row, not a data object.
            return resolveItemType(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonListItem view;
            // Reuses a recycled CommonListItem; the binder resolves the row's type itself from the
            // position.
            if (convertView instanceof CommonListItem) {
                view = (CommonListItem) convertView;
            } else {
                view = new CommonListItem(RouterDeviceDetailActivity.this, false);
            }

            view.bind(new ListItemBinder(), position);
            return view;
        }
    }

    private void showRemovePlanDialog() {
        // A move whose remove step failed leaves no pending add for this dialog's remove.
        pendingRemove = false;
        showDialog(ResourceIds5.string.remove_plan_dialog_title, ResourceIds5.string.remove_plan_dialog_message,
                ResourceIds5.string.remove_plan_dialog_confirm, new ConfirmRemovePlanListener(this),
                ResourceIds5.string.remove_plan_dialog_cancel, new CancelRemovePlanListener(this));
    }

    public class ListItemBinder implements CommonListItem.ItemBinder {
        private ListItemBinder() {
        }

        @Override
        public void bindView(int position, CommonListItem view) {
            // Resolves the type on each bind, since the visible set of rows can change between
            // binds.
            ItemType type = resolveItemType(position);

            // Recording the type here is what lets onCheckedChange and onItemClick map a position
            // back to a row.
            itemTypes.put(position, type);
            // Called before each type sets its own state, since one recycled view can serve
            // different row types.
            view.initViewVisible();
            switch (type) {
                case AddBlack:
                    // Rows built with (true, false) are the ones given a checked state; rows built
                    // with (false, true) are the ones onItemClick opens.
                    view.setItem(-1, ResourceIds5.string.blacklist_item_title, ResourceIds5.string.blacklist_item_desc, -1, true, false);
                    if (blackList != null) {
                        // Checked when this device's MAC is in the router blacklist.
                        view.setChecked(blackList.value.contains(subdeviceMac));
                    } else {
                        view.setChecked(false);
                    }
                    break;
                case AddBabyPlans:
                    view.setItem(-1, ResourceIds5.string.baby_plan_item_title, ResourceIds5.string.baby_plan_item_desc, -1, true, false);
                    view.setChecked(babyPlanChecked);
                    // The plan sub-list is shown only while the switch is on, and is then given
                    // the plans, planId and the channel id.
                    view.setSubListViewVisible(babyPlanChecked);
                    if (babyPlanChecked) {
                        view.setSubData(childPlans, planId, getChannelID());
                    }
                    break;
                case AppMonitor:
                    view.setItem(-1, ResourceIds5.string.app_monitor_item_title, ResourceIds5.string.app_monitor_item_desc, -1, true, false);
                    view.setChecked(appMonitorEnabled);
                    break;
                case OnlineNotification:
                    view.setItem(-1, ResourceIds5.string.online_notification_item_title, ResourceIds5.string.online_notification_item_desc, -1, true, false);
                    view.setChecked(pushEnabled);
                    break;
                case LimitSpeed:
                    view.setItem(-1, ResourceIds5.string.limit_speed_item_title, ResourceIds5.string.limit_speed_item_desc, -1, false, true);
                    break;
                case LimitTime:
                    view.setItem(-1, ResourceIds5.string.limit_time_item_title, ResourceIds5.string.limit_time_item_desc, -1, false, true);
                    break;
                case OnlineHistory:
                    view.setItem(-1, ResourceIds5.string.online_history_item_title, -1, -1, false, true);
                    break;
                case EditNick:
                    view.setItem(-1, ResourceIds5.string.edit_nick_item_title, -1, -1, false, true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCheckedChange(int position, boolean checked) {
            // The type recorded by the last bindView for this position.
            ItemType type = itemTypes.get(position);

            switch (type) {
                case OnlineNotification:
                    RouterUtils.track("switchOnlineRemind");
                    // State is set before the request; the failure callback flips it back, and the
                    // success callback hides loading.
                    pushEnabled = checked;
                    RouterRequests.updateSubdevicePushConfig(getBusiness(), subdeviceUuid, checked);
                    showLoading(ResourceIds5.string.setting_loading);
                    break;
                case AppMonitor:
                    RouterUtils.track("switchAppMonitor");
                    // Same pattern as the push switch: set first, flipped back on failure.
                    appMonitorEnabled = checked;
                    RouterRequests.updateSubdeviceAppMonitorConfig(getBusiness(), subdeviceUuid, checked);
                    showLoading(ResourceIds5.string.setting_loading);
                    break;
                case AddBabyPlans:
                    babyPlanChecked = checked;
                    if (checked) {
                        // Turning the switch on with no plan adds the device to the first plan in
                        // childPlans; with a plan already set, or no plans loaded, only the row is
                        // redrawn.
                        if (planId == null && childPlans != null && childPlans.size() > 0) {
                            List<String> uuids = new ArrayList<>();
                            uuids.add(subdeviceUuid);
                            ChildData childData = childPlans.get(0);
                            RouterRequests.addPlanDevice(getBusiness(), childData.auid, childData.planId, uuids);
                        } else {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Turning the switch off for a device in a plan goes through the remove
                        // confirmation dialog; with no plan, only the row is redrawn.
                        if (planId != null) {
                            showRemovePlanDialog();
                        } else {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case AddBlack:
                    RouterUtils.track("switchBlacklist");
                    // An empty blacklist is created locally when none has been received yet.
                    if (blackList == null) {
                        blackList = new BlackListData();
                    }
                    if (checked) {
                        // Adding goes through a confirmation dialog, and only when the MAC is not
                        // already listed.
                        if (!blackList.value.contains(subdeviceMac)) {
                            showDialog(0, ResourceIds5.string.blacklist_dialog_message, ResourceIds5.string.blacklist_dialog_confirm,
                                    new BlacklistConfirmListener(this), ResourceIds5.string.blacklist_dialog_cancel,
                                    new BlacklistCancelListener(this), false);
                        }
                    } else {
                        if (blackList.value.contains(subdeviceMac)) {
                            // Removal is sent before the reply: the MAC leaves the local list, the
                            // whole list is sent, and a failed reply adds it back.
                            blackList.value.remove(subdeviceMac);
                            RouterRequests.updateRouterStatus(getMtopBusiness(), "blacklist", blackList.value);
                            showLoading(ResourceIds5.string.setting_loading);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds this device to the event's plan, including for the event posted after a move's remove
     * succeeds; the add reply then sets planId and planAuid from the request params.
     */
    public void onAddPlanDeviceEvent(AddPlanDeviceEvent event) {
        List<String> uuids = new ArrayList<>();
        uuids.add(subdeviceUuid);
        RouterRequests.addPlanDevice(getBusiness(), event.auid, event.planID, uuids);
        showLoading(ResourceIds5.string.adding_plan_device_loading);
    }

    public void onDeletePlanDeviceEvent(DeletePlanDeviceEvent event) {
        // Starts a move: the device is removed from its current plan (planAuid, planId), and the
        // event is kept so that a successful remove chains an add to the event's plan.
        pendingDeleteEvent = event;
        pendingRemove = true;
        RouterRequests.deletePlanDevice(getBusiness(), planAuid, planId, subdeviceUuid);
        showLoading(ResourceIds5.string.removing_plan_device_loading);
    }

    class DeviceDetailItemListener implements AdapterView.OnItemClickListener {
        private DeviceDetailItemListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Uses the type recorded by bindView for this position; rows without a destination
            // fall through to default.
            ItemType type = itemTypes.get(position);

            Intent intent;
            switch (type) {
                case LimitSpeed:
                    RouterUtils.track("clickSpeedLimitItem");
                    intent = new Intent(RouterDeviceDetailActivity.this, LimitSpeedActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    startActivity(intent);
                    break;
                case LimitTime:
                    RouterUtils.track("clickSubDeviceOnlineLimitItem");
                    intent = new Intent(RouterDeviceDetailActivity.this, LimitTimeActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    intent.putExtra("key_type", "type_subdevice");
                    startActivity(intent);
                    break;
                case OnlineHistory:
                    RouterUtils.track("clickOnlineTrackItem");
                    intent = new Intent(RouterDeviceDetailActivity.this, NetworkHistoryActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    startActivity(intent);
                    break;
                case EditNick:
                    RouterUtils.track("clickRemarkModifyItem");
                    intent = new Intent(RouterDeviceDetailActivity.this, EditNickActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    // Passes the current title as the nickname; request code 100 brings the edited
                    // one back through onActivityResult.
                    intent.putExtra(EditNickActivity.NICKNAME_KEY, topbar.getTitle());
                    startActivityForResult(intent, 100);
                    break;
                default:
                    break;
            }
        }
    }

}
