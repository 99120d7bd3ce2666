/*
 * Shows one router client device: its icon and name from the launching intent, its live download
 * speed and downloaded bytes, and a list of setting rows for blacklist, child plan, app
 * monitoring, online alerts, speed and time limits, online history and nickname. onResume fires
 * the first queries, and status responses re-arm a 10-second poll through the handler, at most
 * once per 10 seconds for each attribute; the handler drops its messages while the page is paused.
 * Responses arrive through two parallel callback pairs, one keyed by MTop API name and one by
 * ALink method name. Both pairs update the same fields and refresh the adapter. Most switches
 * change local state before their request goes out, and the failure callbacks flip that state
 * back. Which rows exist depends on the support flags, and the adapter maps list positions to
 * ItemType by skipping the hidden ones.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import cyvolor.mtop.alink.app.router.MtopAlinkRouterChildplanDeviceAddRequest;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;

import unnamed.BlacklistCancelListener;
import unnamed.BlacklistConfirmListener;
import unnamed.ConfirmRemovePlanListener;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.ToastHelper;

/**
 * Relies on the inherited getMtopBusiness, getBusiness, showLoading, hideLoading, showDialog and
 * getChannelID for requests, progress, dialogs and event channels.
 */
public class RouterDeviceDetailActivity extends RouterBaseActivity {
    /**
     * Uuid of the shown client, taken from the subdevice_uuid extra. It is sent with every status,
     * config and plan request, and status responses and push commands are matched against it.
     */
    private String subdeviceUuid;
    /**
     * Router blacklist as last read from the router's status, null until that response arrives.
     * The row's switch shows whether subdeviceMac is in its value list, and the switch edits that
     * list in place before the list is sent.
     */
    private BlackListData blackList;
    /**
     * Lower-cased MAC from the subdevice_mac extra, compared against blacklist entries and against
     * the phone's own lower-cased MAC.
     */
    private String subdeviceMac;
    /**
     * Views bound by InjectView from the ids of the activity_router_device_detail layout.
     */
    @InjectView("router_device_detail_list")
    private ListView deviceList;
    @InjectView("router_device_detail_logo")
    private ImageView logo;
    @InjectView("router_device_detail_speed")
    private TextView speedText;
    @InjectView("router_device_detail_speed_unit")
    private TextView speedUnitText;
    @InjectView("router_device_detail_flow")
    private TextView flowText;
    @InjectView("router_device_detail_flow_unit")
    private TextView flowUnitText;
    private DeviceDetailAdapter adapter;
    @InjectView("router_device_detail_topbar")
    private RouterTopbar topbar;
    /**
     * Posts the delayed poll messages. It is created on the looper of the thread running onCreate
     * and released in onDestroy.
     */
    private Handler handler;
    /**
     * True between onResume and onPause. While it is false the handler drops poll messages, which
     * ends the poll chain until onResume sends a fresh query.
     */
    private boolean resumed = false;
    /**
     * Cleared by a detachSubDevice push and set again by attachSubDevice. While it is false the
     * speed shows 0 KB/s whatever the router reports.
     */
    private boolean online = true;

    /**
     * Message codes for the handler's poll; each one sends a status query for a single attribute.
     */
    private static final int SHOW_SUBDEVICE_SPEED = 100;
    private static final int SHOW_SUBDEVICE_FLOW = 101;
    /**
     * Online alert switch, read from push_disable in the push config, where "0" means enabled.
     */
    private boolean pushEnabled = false;
    /**
     * Support flags decide which rows exist: each false flag removes one row in countItems and in
     * itemTypeAt. They come from the intent and the DPI feature check, except supportBabyPlans,
     * which only the plan query response sets.
     */
    private boolean supportBlackList = true;
    private boolean supportOnlineHistory = true;
    private boolean supportBabyPlans = false;
    /**
     * Whether the device is in a child plan. It drives the plan switch and its sub list, and the
     * plan add and remove failure handlers reset it to childPlanId != null.
     */
    private boolean babyPlanEnabled = false;
    private boolean appMonitorEnabled = false;
    private boolean supportSpeedLimit = false;
    private boolean supportAppMonitor = false;
    /**
     * Plans from the child plan query. When the plan switch is turned on, the first plan is the
     * target, and the whole list feeds the row's sub list.
     */
    private List<ChildData> childPlans;
    /**
     * Plan id and auid of the plan the device is in now, both null when it is in no plan.
     * childPlanId starts from the intent, and childAuid is filled from childPlans or from a
     * successful add request.
     */
    private String childPlanId, childAuid;

    /**
     * Set by onDeletePlanDeviceEvent, where the remove is the first half of a move, and a
     * successful remove then posts an add for the event's planID and auid. A plain remove from the
     * dialog clears pendingRemove, and a successful add clears both fields.
     */
    private DeletePlanDeviceEvent pendingDeleteEvent;
    private boolean pendingRemove = false;

    /**
     * Row type last bound at each position by bindView. The click and switch handlers read it
     * back, because they only receive a position.
     */
    Map<Integer, ItemType> itemTypes = new HashMap<Integer, ItemType>();
    /**
     * Scratch count of hidden rows skipped so far, meaningful only inside a single itemTypeAt
     * call.
     */
    int itemOffset = 0;

    /**
     * When the last poll message of each kind was scheduled. A response schedules another message
     * only if 10000 ms have passed since then, so overlapping responses from the combined onResume
     * query and the per-attribute polls don't start parallel chains. Both start at 0, so the first
     * response always schedules.
     */
    private long lastSpeedQueryTime = 0;
    private long lastFlowQueryTime = 0;

    /**
     * The layout is set before super.onCreate and applyIntent, since applyIntent already writes to
     * the injected topbar and logo. The two attachListener calls name the public handler methods
     * by string, so renaming those methods stops the events from reaching them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_router_device_detail);
        super.onCreate(savedInstanceState);
        applyIntent();
        adapter = new DeviceDetailAdapter();
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(new DeviceDetailItemListener());

        AlinkApplication.attachListener(this, this, "onAddPlanDeviceEvent", AddPlanDeviceEvent.class);
        AlinkApplication.attachListener(this, this, "onDeletePlanDeviceEvent", DeletePlanDeviceEvent.class);
        // Poll handler: while resumed, each message sends a one-attribute status query, and that
        // query's success or failure callback schedules the next message. Returning true marks the
        // message handled.
        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (resumed) {
                    switch (message.what) {
                        case SHOW_SUBDEVICE_SPEED:
                            RouterMtopApi.requestSubdeviceStatusMtop(getMtopBusiness(), subdeviceUuid, "dlSpeed", "uuid");
                            break;
                        case SHOW_SUBDEVICE_FLOW:
                            RouterMtopApi.requestSubdeviceStatusMtop(getMtopBusiness(), subdeviceUuid, "dlBytes", "uuid");
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Each resume re-reads the push config, the app monitor state, the router blacklist and both
     * traffic values. The plan list is fetched only in the child UI model, so on other pages
     * supportBabyPlans is never set and the plan row stays hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        RouterMtopApi.requestSubdevicePushConfigMtop(getMtopBusiness(), subdeviceUuid);
        RouterMtopApi.requestSubdeviceAppMonitorConfigMtop(getMtopBusiness(), subdeviceUuid);

        if (RouterUtils.isChildUiModel()) {
            RouterMtopApi.requestBabyPlanMtop(getMtopBusiness());
        }

        // The router-level query also asks for uuid, so the response handler can tell it apart
        // from the client's own status by comparing uuid with RouterUtils.uuid.
        RouterMtopApi.requestRouterStatusMtop(getMtopBusiness(), "blacklist", "uuid");

        // Combined first query; its response arms both the speed poll and the flow poll.
        RouterMtopApi.requestSubdeviceStatusMtop(getMtopBusiness(), subdeviceUuid, "dlSpeed", "dlBytes", "uuid");
    }

    @Override
    public void onPause() {
        // Poll messages still pending will fire, but the handler ignores them from here on.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adapter = null;
        handler = null;
        childPlans = null;
        super.onDestroy();
    }

    private void applyIntent() {
        // Clears row types cached by an earlier bind, since the flags set below can change which
        // rows exist.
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
            // Icon: the half-size icon is used when its extra is present and non-empty, otherwise
            // the full icon. Neither is loaded unless subdevice_icon is present.
            if (intent.hasExtra("subdevice_icon")) {
                String iconUrl = null;
                if (intent.hasExtra("subdevice_halficon")) {
                    iconUrl = intent.getStringExtra("subdevice_halficon");
                }
                if (TextUtils.isEmpty(iconUrl)) {
                    iconUrl = intent.getStringExtra("subdevice_icon");
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Requests a 100 dp image converted to pixels and adjusted by
                    // getValidImageSize. The default router image covers both loading and failure.
                    int iconSize = ImageUrlUtils.getValidImageSize((int) DisplayUtils.convertDp2Px(this, 100.0F), true);
                    iconUrl = ImageUrlUtils.picUrlProcessWithQ75(iconUrl, iconSize);

                    ImageLoader3.instance().with(this)
                            .load(iconUrl)
                            .error(ResourceIds.Drawable2.router_image_default)
                            .placeholder(ResourceIds.Drawable2.router_image_default)
                            .into(logo);
                }
            }
            if (intent.hasExtra("subdevice_mac")) {
                subdeviceMac = intent.getStringExtra("subdevice_mac").toLowerCase();
            }
            // Blacklist row: hidden when the band extra is "0" or when the client's MAC equals
            // this phone's own MAC, shown otherwise. If reading an extra throws, for example on a
            // null string, a toast is shown and supportBlackList keeps its previous value.
            try {
                if (intent.hasExtra("subdevice_band")) {
                    if (intent.getStringExtra("subdevice_band").equals("0")) {
                        supportBlackList = false;
                    } else {
                        if(!TextUtils.isEmpty(subdeviceMac)){
                            if (subdeviceMac.equals(RouterUtils.getLocalMac(this).toLowerCase()))
                            {
                                supportBlackList = false;
                            }else {
                                supportBlackList = true;
                            }
                        }else {
                            supportBlackList = true;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new ToastHelper().toast(this,"该设备不在线！",500);
            }

            // Online history is shown only for clients whose model is GW_SUBDEV_WIFI and whose
            // type is not alink. If either extra is missing, the flag keeps its default of true.
            if (intent.hasExtra("subdevice_model") && intent.hasExtra("subdevice_type")) {
                if ("GW_SUBDEV_WIFI".equals(intent.getStringExtra("subdevice_model")) && !"alink".equals(intent.getStringExtra("subdevice_type"))) {
                    supportOnlineHistory =true;

                } else {
                    supportOnlineHistory =false;
                }
            }
            // The block below sets babyPlanEnabled on both of its branches, so in effect the plan
            // switch starts on exactly when subdevice_childrenplanid is present.
            if (intent.hasExtra("subdevice_childrenplanflag")) {
                if ("1".equals(intent.getStringExtra("subdevice_childrenplanflag"))) {
                    babyPlanEnabled = true;
                } else {
                    babyPlanEnabled = false;
                }
            }

            if (intent.hasExtra("subdevice_childrenplanid")) {
                babyPlanEnabled = true;
                childPlanId = intent.getStringExtra("subdevice_childrenplanid");
            } else {
                babyPlanEnabled = false;
            }

            // The speed limit row and the app monitor row both follow the DPI feature check.
            supportSpeedLimit = RouterUtils.isSupportDPIFeature();
            supportAppMonitor = RouterUtils.isSupportDPIFeature();
        }
    }

    /**
     * Row count is the eight ItemType values minus one for each hidden row. Example:
     * supportBabyPlans false (its value before the plan query), blacklist and online history
     * supported, and no DPI feature gives 8 - 3 = 5 rows. The count must hide the same rows as
     * itemTypeAt, or itemTypeAt runs past the end of the enum.
     */
    private int countItems() {
        itemOffset = 0;
        int c = ItemType.values().length;
        if (!supportBabyPlans) {
            c--;
        }
        if (!supportBlackList) {
            c--;
        }
        if (!supportOnlineHistory) {
            c--;
        }
        if (!supportAppMonitor) {
            c--;
        }
        if (!supportSpeedLimit) {
            c--;
        }
        return c;
    }

    /**
     * Maps a list position to an ItemType by walking the enum in declaration order. itemOffset
     * counts the hidden rows skipped so far. Each call rebuilds it by first walking the earlier
     * positions in ascending order from 0, so positions may be asked for in any order.
     */
    private ItemType itemTypeAt(int position) {
        // Walks all earlier positions first, so itemOffset holds the skips before this one;
        // position 0 starts from zero. Recursion depth equals position, so binding n rows takes
        // about n²/2 steps.
        if (position > 0) {
            itemTypeAt(position - 1);
        } else {
            itemOffset = 0;
        }
        ItemType itemType = ItemType.values()[position + itemOffset];
        // The checks follow enum order (AddBabyPlans, AppMonitor, AddBlack, LimitSpeed,
        // OnlineHistory), so after one hidden row is skipped, the next candidate is checked in the
        // same pass. Example with plans, blacklist and the DPI rows hidden: position 1 starts at
        // offset 1 on AppMonitor (skipped, offset 2), then AddBlack (skipped, offset 3), then
        // LimitSpeed (skipped, offset 4), and returns LimitTime.
        if (itemType == ItemType.AddBabyPlans || itemType == ItemType.AddBlack || itemType == ItemType.OnlineHistory || itemType == ItemType.AppMonitor || itemType == ItemType.LimitSpeed) {
            if (itemType == ItemType.AddBabyPlans && !supportBabyPlans) {
                itemOffset++;
                itemType = ItemType.values()[position + itemOffset];
            }
            if (itemType == ItemType.AppMonitor && !supportAppMonitor) {
                itemOffset++;
                itemType = ItemType.values()[position + itemOffset];
            }
            if (itemType == ItemType.AddBlack && !supportBlackList) {
                itemOffset++;
                itemType = ItemType.values()[position + itemOffset];
            }
            if (itemType == ItemType.LimitSpeed && !supportSpeedLimit) {
                itemOffset++;
                itemType = ItemType.values()[position + itemOffset];
            }
            if (itemType == ItemType.OnlineHistory && !supportOnlineHistory) {
                itemOffset++;
                itemType = ItemType.values()[position + itemOffset];
            }

        }
        return itemType;
    }

    /**
     * Request code 100 is the nickname editor opened from the EditNick row. On RESULT_OK, the
     * nickname it returns replaces the title.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data.hasExtra(EditNickActivity.NICKNAME_EXTRA_KEY)) {
            topbar.setTitle(data.getStringExtra(EditNickActivity.NICKNAME_EXTRA_KEY));
        }
    }

    /**
     * MTop success handler, dispatching on the API name. Status reads refresh the traffic values
     * or the blacklist, config reads set the switch flags, writes hide the loading dialog and show
     * a toast, and plan calls update the plan ids and chain moves.
     */
    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        if (response != null && response.data != null) {
            String content = RouterMtopApi.getResponseDataJsonMtop(response);
            //查看流量和速度
            if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {

                if (content != null && !TextUtils.isEmpty(content)) {
                    JSONObject data = JSON.parseObject(content);
                    // A status response belongs to this client when its uuid matches
                    // subdeviceUuid. It belongs to the router itself when its uuid matches
                    // RouterUtils.uuid and it carries blacklist.
                    if (data.containsKey("uuid") && data.getString("uuid").equals(subdeviceUuid)) {
                        if (data.containsKey("dlSpeed")) {
                            // Re-arms the speed poll 10 s from now, throttled by
                            // lastSpeedQueryTime. Example: responses at t=0.3 s and t=4 s schedule
                            // only one message, at 10.3 s. The response to that poll comes after
                            // 10 s have passed since 0.3 s, so it arms the next one.
                            if (System.currentTimeMillis() - lastSpeedQueryTime >= 10000) {
                                lastSpeedQueryTime = System.currentTimeMillis();
                                handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_SPEED), 10000);
                            }
                            if (!online) {
                                speedText.setText("0");
                                speedUnitText.setText("KB/s");
                            } else {
                                try {
                                    CommonData commonData = JSON.parseObject(data.getString("dlSpeed"), CommonData.class);
                                    if (commonData != null) {
                                        // adjustSpeedData turns the raw value into a display
                                        // number and a unit.
                                        AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                                        speedText.setText(adjustSpeedData.speed);
                                        speedUnitText.setText(adjustSpeedData.unit);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        if (data.containsKey("dlBytes")) {
                            try {
                                CommonData commonData = JSON.parseObject(data.getString("dlBytes"), CommonData.class);
                                if (commonData != null) {
                                    AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                                    flowText.setText(adjustSpeedData.speed);
                                    // Only the part of the unit before '/' is kept, so a rate unit
                                    // such as KB/s becomes the byte unit KB for the total.
                                    flowUnitText.setText(adjustSpeedData.unit.split("/")[0]);

                                }
                                // The flow poll is re-armed inside the try, after parsing, so a
                                // parse exception skips re-arming for this response.
                                if (System.currentTimeMillis() - lastFlowQueryTime >= 10000) {
                                    lastFlowQueryTime = System.currentTimeMillis();
                                    handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_FLOW), 10000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!data.containsKey("dlSpeed")) {
                            flowText.setText("0");
                            flowUnitText.setText("KB");
                        }
                    } else if (data.containsKey("uuid") && data.getString("uuid").equals(RouterUtils.uuid) && data.containsKey("blacklist")) {
                        try {
                            blackList = JSON.parseObject(data.getString("blacklist"), BlackListData.class);
                            // The list is refreshed only when this client is on the returned
                            // blacklist, which is the case that turns its switch on.
                            if (blackList != null && blackList.value.contains(subdeviceMac)) {
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if ("mtop.alink.app.core.device.set.status".equals(response.getApi())) {
                hideLoading();
                Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
                // The written attributes are read from the request's own context JSON. A
                // successful blacklist write that leaves this client on the list closes the page.
                List<String> attrs = JSON.parseArray(JSON.parseObject(request.getRequestContext()).getString("attrSet"), String.class);
                if (attrs.contains("blacklist")) {
                    if (blackList != null && blackList.value.contains(subdeviceMac)) {
                        finish();
                    }
                }

            }
            else if ("mtop.alink.message.config.router.get".equals(response.getApi())) {
                if (content != null && !TextUtils.isEmpty(content)) {
                    JSONObject object = JSON.parseObject(content);
                    // push_disable "0" enables the alert switch and "1" disables it; any other
                    // value or a missing key leaves pushEnabled as it was, though the list is
                    // still refreshed.
                    if (object.containsKey("push_disable") && object.getString("push_disable").equals("0")) {
                        pushEnabled = true;
                    } else if (object.containsKey("push_disable") && object.getString("push_disable").equals("1")) {
                        pushEnabled = false;
                    }
                    adapter.notifyDataSetChanged();
                }

            } else if ("mtop.alink.message.config.router.set".equals(response.getApi())) {
                hideLoading();
                Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            } else if (response.getApi().equals("mtop.alink.router.monitorappswitchstate.get")) {
                if (content != null && !TextUtils.isEmpty(content)) {
                    JSONObject data = JSON.parseObject(content);
                    // switchState "1" turns app monitoring on and "0" turns it off; other values
                    // leave it unchanged.
                    if (data.containsKey("switchState") && data.getString("switchState").equals("0")) {
                        appMonitorEnabled = false;
                    } else if (data.containsKey("switchState") && data.getString("switchState").equals("1")) {
                        appMonitorEnabled = true;
                    }
                    adapter.notifyDataSetChanged();
                }

            } else if ("mtop.alink.router.monitorappswitchstate.set".equals(response.getApi())) {
                hideLoading();
                Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            } else if ("mtop.alink.router.childplan.query".equals(response.getApi())) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject child = JSON.parseObject(content);
                        if (child != null) {
                            JSONArray childArray = child.getJSONArray("planList");
                            if (childArray != null) {
                                childPlans = JSON.parseArray(JSON.toJSONString(childArray), ChildData.class);
                                // The plan row appears only when the router has at least one plan
                                // and the DPI feature is supported. fillAuidFromPlan then recovers
                                // the auid of the plan named by childPlanId.
                                if (childPlans != null && childPlans.size() > 0 && RouterUtils.isSupportDPIFeature()) {
                                    supportBabyPlans = true;
                                    fillAuidFromPlan();
                                } else {
                                    supportBabyPlans = false;
                                }
                                hideLoading();
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        ALog.d("RouterDeviceDetailActivity", "subDeviceDetailPage请求宝贝计划列表异常");
                        e.printStackTrace();
                    }
                }
            } else if ("mtop.alink.router.childplan.device.remove".equals(response.getApi())) {
                // The device is now in no plan. For a move (pendingRemove with a stored event),
                // the loading dialog stays up and an AddPlanDeviceEvent for the target plan is
                // posted on this page's channel; this page listens for that event in
                // onAddPlanDeviceEvent. A plain remove just hides the dialog and refreshes.
                childPlanId = null;
                childAuid = null;
                if (pendingRemove && pendingDeleteEvent != null) {
                    AddPlanDeviceEvent.post(getChannelID(), pendingDeleteEvent.planID, pendingDeleteEvent.auid);
                } else {
                    hideLoading();
                    adapter.notifyDataSetChanged();
                }
            } else if ("mtop.alink.router.childplan.device.add".equals(response.getApi())) {
                hideLoading();
                // The new plan id and auid are read back from the add request. A successful add
                // also ends any pending move.
                if (MtopAlinkRouterChildplanDeviceAddRequest.class.isInstance(request)) {
                    MtopAlinkRouterChildplanDeviceAddRequest req = (MtopAlinkRouterChildplanDeviceAddRequest) request;
                    childAuid = req.getAuid();
                    childPlanId = req.getPlanId();
                }
                pendingDeleteEvent = null;
                pendingRemove = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * MTop failure handler: it undoes local changes made before writes and keeps polling alive.
     * Failures of the two config reads change nothing.
     */
    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response != null && response.data != null) {
            if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {
                // A failed status read still re-arms the poll for each attribute it asked for,
                // with the same 10 s throttle, so one failure does not end the chain.
                List<String> attrs = JSON.parseArray(JSON.parseObject(request.getRequestContext()).getString("attrSet"), String.class);
                if (attrs.contains("dlSpeed") && System.currentTimeMillis() - lastSpeedQueryTime >= 10000) {
                    lastSpeedQueryTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_SPEED), 10000);
                }
                if (attrs.contains("dlBytes") && System.currentTimeMillis() - lastFlowQueryTime >= 10000) {
                    lastFlowQueryTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_FLOW), 10000);
                }
            } else if ("mtop.alink.app.core.device.set.status".equals(response.getApi())) {
                hideLoading();
                new ToastHelper().toast(AlinkApplication.getInstance(), ResourceIds.StringIds.router_setting_failed);
                // Undoes the local blacklist edit made before the write: this client's MAC is
                // removed if present and added if absent. This runs only when the request names no
                // uuid or names the router.
                JSONObject req = JSON.parseObject(request.getRequestContext());
                if (!req.containsKey("uuid") || req.get("uuid").equals(RouterUtils.uuid)) {
                    List<String> attr = JSON.parseArray(req.getString("attrSet"), String.class);
                    if (attr.contains("blacklist")) {
                        if (blackList != null) {
                            if (blackList.value.contains(subdeviceMac)) {
                                blackList.value.remove(subdeviceMac);
                            } else blackList.value.add(subdeviceMac);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            else if ("mtop.alink.message.config.router.get".equals(response.getApi())) {

            } else if ("mtop.alink.message.config.router.set".equals(response.getApi())) {
                hideLoading();
                // pushEnabled was set before the request, so a failed write flips it back, and the
                // refresh shows the old switch state.
                pushEnabled = !pushEnabled;
                Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            } else if ("mtop.alink.router.monitorappswitchstate.get".equals(response.getApi())) {

            } else if (response.getApi().equals("mtop.alink.router.monitorappswitchstate.set")) {
                hideLoading();
                appMonitorEnabled = !appMonitorEnabled;
                Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
            } else if ("mtop.alink.router.childplan.device.remove".equals(response.getApi())) {
                hideLoading();
                Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
                // A plan add or remove failed, so the switch goes back to showing whether a plan
                // id is still recorded.
                babyPlanEnabled = childPlanId != null;
                adapter.notifyDataSetChanged();
            } else if ("mtop.alink.router.childplan.device.add".equals(response.getApi())) {
                hideLoading();
                Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
                babyPlanEnabled = childPlanId != null;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * ALink success handler: the same handling as onBusinessSucceedMtop, keyed by method name.
     * Request parameters come from request.getParams() instead of the request context, the plan
     * ids after an add come from those parameters, and a status response with neither traffic
     * attribute leaves the total text untouched.
     */
    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String content = RouterMtopApi.getResponseDataJson(response);

        //查看流量和速度
        if (request.getMethod().equals("getDeviceStatus")) {

            if (content != null && !TextUtils.isEmpty(content)) {
                JSONObject data = JSON.parseObject(content);
                if (data.containsKey("uuid") && data.getString("uuid").equals(subdeviceUuid)) {
                    if (data.containsKey("dlSpeed")) {

                        if (System.currentTimeMillis() - lastSpeedQueryTime >= 10000) {
                            lastSpeedQueryTime = System.currentTimeMillis();
                            handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_SPEED), 10000);
                        }
                        if (!online) {
                            speedText.setText("0");
                            speedUnitText.setText("KB/s");
                        } else {
                            try {
                                CommonData commonData = JSON.parseObject(data.getString("dlSpeed"), CommonData.class);
                                if (commonData != null) {
                                    AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                                    speedText.setText(adjustSpeedData.speed);
                                    speedUnitText.setText(adjustSpeedData.unit);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    if (data.containsKey("dlBytes")) {
                        try {
                            CommonData commonData = JSON.parseObject(data.getString("dlBytes"), CommonData.class);
                            if (commonData != null) {
                                AdjustSpeedData adjustSpeedData = RouterUtils.adjustSpeedData(commonData.value);
                                flowText.setText(adjustSpeedData.speed);
                                flowUnitText.setText(adjustSpeedData.unit.split("/")[0]);

                            }
                            if (System.currentTimeMillis() - lastFlowQueryTime >= 10000) {
                                lastFlowQueryTime = System.currentTimeMillis();
                                handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_FLOW), 10000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (data.containsKey("uuid") && data.getString("uuid").equals(RouterUtils.uuid) && data.containsKey("blacklist")) {
                    try {
                        blackList = JSON.parseObject(data.getString("blacklist"), BlackListData.class);
                        if (blackList != null && blackList.value.contains(subdeviceMac)) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
            // The params are cast to JSONObject, and attrSet is parsed into the list of attributes
            // that were written.
            List<String> attrs = JSON.parseArray(((JSONObject) request.getParams()).getString("attrSet"), String.class);
            if (attrs.contains("blacklist")) {
                if (blackList != null && blackList.value.contains(subdeviceMac)) {
                    finish();
                }
            }
        } else if (request.getMethod().equals("msgcenter/getRouterPushConfig")) {

            if (content != null && !TextUtils.isEmpty(content)) {
                JSONObject object = JSON.parseObject(content);
                if (object.containsKey("push_disable") && object.getString("push_disable").equals("0")) {
                    pushEnabled = true;
                } else if (object.containsKey("push_disable") && object.getString("push_disable").equals("1")) {
                    pushEnabled = false;
                }
                adapter.notifyDataSetChanged();
            }

        } else if (request.getMethod().equals("msgcenter/postRouterPushConfig")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("app.router.get.monitorappswitchstate")) {
            if (content != null && !TextUtils.isEmpty(content)) {
                JSONObject data = JSON.parseObject(content);
                if (data.containsKey("switchState") && data.getString("switchState").equals("0")) {
                    appMonitorEnabled = false;
                } else if (data.containsKey("switchState") && data.getString("switchState").equals("1")) {
                    appMonitorEnabled = true;
                }
                adapter.notifyDataSetChanged();
            }

        } else if (request.getMethod().equals("app.router.set.monitorappswitchstate")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT).show();
        } else if ("app.router.child.plan.query".equals(request.getMethod())) {
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject child = JSON.parseObject(content);
                    if (child != null) {
                        JSONArray childArray = child.getJSONArray("planList");
                        if (childArray != null) {
                            childPlans = JSON.parseArray(JSON.toJSONString(childArray), ChildData.class);
                            if (childPlans != null && childPlans.size() > 0 && RouterUtils.isSupportDPIFeature()) {
                                supportBabyPlans = true;
                                fillAuidFromPlan();
                            } else {
                                supportBabyPlans = false;
                            }
                            hideLoading();
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    ALog.d("RouterDeviceDetailActivity", "subDeviceDetailPage请求宝贝计划列表异常");
                    e.printStackTrace();
                }
            }
        } else if ("app.router.child.remove.device".equals(request.getMethod())) {
            childPlanId = null;
            childAuid = null;
            if (pendingRemove && pendingDeleteEvent != null) {
                AddPlanDeviceEvent.post(getChannelID(), pendingDeleteEvent.planID, pendingDeleteEvent.auid);
            } else {
                hideLoading();
                adapter.notifyDataSetChanged();
            }
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            // The request params are round-tripped through JSON so planId and auid can be read by
            // key; a missing key leaves the old value in place.
            JSONObject req = JSON.parseObject(JSON.toJSONString(request.getParams()));
            if (req.containsKey("planId")) {
                childPlanId = req.getString("planId");
            }
            if (req.containsKey("auid")) {
                childAuid = req.getString("auid");
            }
            pendingDeleteEvent = null;
            pendingRemove = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ALink failure handler: it mirrors onBusinessFailedMtop, but reads attrSet and uuid from
     * request.getParams() cast to JSONObject.
     */
    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("getDeviceStatus")) {
            List<String> attrs = JSON.parseArray(((JSONObject) request.getParams()).getString("attrSet"), String.class);
            if (attrs.contains("dlSpeed") && System.currentTimeMillis() - lastSpeedQueryTime >= 10000) {
                lastSpeedQueryTime = System.currentTimeMillis();
                handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_SPEED), 10000);
            }
            if (attrs.contains("dlBytes") && System.currentTimeMillis() - lastFlowQueryTime >= 10000) {
                lastFlowQueryTime = System.currentTimeMillis();
                handler.sendMessageDelayed(handler.obtainMessage(SHOW_SUBDEVICE_FLOW), 10000);
            }
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            JSONObject req = (JSONObject) request.getParams();
            if (!req.containsKey("uuid") || req.get("uuid").equals(RouterUtils.uuid)) {
                List<String> attr = JSON.parseArray(req.getString("attrSet"), String.class);
                if (attr.contains("blacklist")) {
                    if (blackList != null) {
                        if (blackList.value.contains(subdeviceMac)) {
                            blackList.value.remove(subdeviceMac);
                        } else blackList.value.add(subdeviceMac);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (request.getMethod().equals("msgcenter/getRouterPushConfig")) {

        } else if (request.getMethod().equals("msgcenter/postRouterPushConfig")) {
            hideLoading();
            pushEnabled = !pushEnabled;
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        } else if (request.getMethod().equals("app.router.get.monitorappswitchstate")) {

        } else if (request.getMethod().equals("app.router.set.monitorappswitchstate")) {
            hideLoading();
            appMonitorEnabled = !appMonitorEnabled;
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        } else if ("app.router.child.remove.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            babyPlanEnabled = childPlanId != null;
            adapter.notifyDataSetChanged();
        } else if ("app.router.child.add.device".equals(request.getMethod())) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT).show();
            babyPlanEnabled = childPlanId != null;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * attach and detach pushes carry a clients array of uuids. When the array lists this client,
     * online is updated, and a detach also shows an offline toast. online changes only the speed
     * display; the traffic total and polling carry on.
     */
    @Override
    public void onPushCommand(ALinkRequest request) {
        if (request != null && request.getMethod() != null) {
            if (request.getMethod().equals("attachSubDevice")
                    || request.getMethod().equals("detachSubDevice")
                    ) {
                JSONObject param = JSON.parseObject(JSON.toJSONString(request.getParams()));
                if (param != null && param.containsKey("clients")) {
                    JSONArray clients = param.getJSONArray("clients");
                    if (clients != null) {
                        for (int i = 0, count = clients.size(); i < count; i++) {
                            if (clients.getString(i) != null && clients.getString(i).equals(subdeviceUuid)) {
                                if (request.getMethod().equals("attachSubDevice")) {
                                    online = true;
                                } else {
                                    Toast.makeText(this, "该设备已离线", Toast.LENGTH_SHORT).show();
                                    online = false;
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only the two topics that onPushCommand acts on.
     */
    @Override
    public boolean onFilter(String topic) {
        return topic.equals("attachSubDevice") || topic.equals("detachSubDevice");
    }

    /**
     * Copies the auid of the plan whose planId equals childPlanId, unless an auid is already
     * known. When childPlanId is null no plan matches, and childAuid stays as it was.
     */
    private void fillAuidFromPlan() {
        for (ChildData plan : childPlans) {
            if (plan.planId.equals(childPlanId) && childAuid == null) {
                childAuid = plan.auid;
            }
        }
    }

    /**
     * Confirms removal from the current plan. The remove button clears the switch and
     * pendingRemove, so the successful remove is handled as a plain remove rather than a move. The
     * delete is sent with the current auid and plan id.
     */
    private void showRemoveFromPlanDialog() {
        showDialog(ResourceIds.StringIds.router_tip, ResourceIds.StringIds.router_removeDevicefromplan, ResourceIds.StringIds.router_keep, new ConfirmRemovePlanListener(this), ResourceIds.StringIds.router_remove, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                babyPlanEnabled = false;
                pendingRemove = false;
                RouterMtopApi.deletePlanDeviceMtop(getMtopBusiness(), childAuid, childPlanId, subdeviceUuid);
                showLoading(ResourceIds.StringIds.router_deleting);
            }
        });
    }

    /**
     * 处理添加
     */
    public void onAddPlanDeviceEvent(final AddPlanDeviceEvent event) {
        // Adds only this client to the event's plan; the add's success handler records the plan
        // and hides the loading dialog. This runs for bus events and for the second half of a
        // move.
        List<String> uuids = new ArrayList<>();
        uuids.add(subdeviceUuid);
        RouterMtopApi.addPlanDeviceMtop(getMtopBusiness(), event.auid, event.planID, uuids);
        showLoading(ResourceIds.StringIds.router_adding);
    }

    /**
     * 处理移除
     */
    public void onDeletePlanDeviceEvent(DeletePlanDeviceEvent event) {
        // Starts a move: it removes the client from its current plan (childAuid and childPlanId,
        // not the event's ids) and keeps the event, so the remove's success handler can add the
        // client to the event's plan.
        pendingDeleteEvent = event;
        pendingRemove = true;
        RouterMtopApi.deletePlanDeviceMtop(getMtopBusiness(), childAuid, childPlanId, subdeviceUuid);
        showLoading(ResourceIds.StringIds.router_deleting);
    }

    /**
     * Row taps look up the type bound at the tapped position in itemTypes and open the matching
     * page with the client uuid. Switch rows have no case here.
     */
    class DeviceDetailItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            ItemType type = itemTypes.get(position);
            switch (type) {
                case LimitSpeed:
                    RouterUtils.track("clickSpeedLimitItem");
                    Intent intent = new Intent(RouterDeviceDetailActivity.this, LimitSpeedActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    startActivity(intent);
                    break;
                case LimitTime:
                    RouterUtils.track("clickSubDeviceOnlineLimitItem");
                    Intent intent2 = new Intent(RouterDeviceDetailActivity.this, LimitTimeActivity.class);
                    intent2.putExtra("subdevice_uuid", subdeviceUuid);
                    intent2.putExtra("key_type", "type_subdevice");
                    startActivity(intent2);
                    break;
                case OnlineHistory:
                    RouterUtils.track("clickOnlineTrackItem");
                    Intent intent3 = new Intent(RouterDeviceDetailActivity.this, NetworkHistoryActivity.class);
                    intent3.putExtra("subdevice_uuid", subdeviceUuid);
                    startActivity(intent3);
                    break;
                case EditNick:
                    RouterUtils.track("clickRemarkModifyItem");
                    Intent intent4 = new Intent(RouterDeviceDetailActivity.this, EditNickActivity.class);
                    intent4.putExtra("subdevice_uuid", subdeviceUuid);
                    intent4.putExtra(EditNickActivity.NICKNAME_EXTRA_KEY, topbar.getTitle());
                    // Request code 100 is what onActivityResult checks for the new nickname, and
                    // the current title is passed in as the starting value.
                    startActivityForResult(intent4, 100);
                    break;
            }
        }
    }

    /**
     * Adapter over the visible rows: the count comes from countItems, item i is itemTypeAt(i), and
     * the id is the position.
     */
    class DeviceDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countItems();
        }

        @Override
        public Object getItem(int i) {
            return itemTypeAt(i);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            CommonListItem item;
            // Reuses the recycled row when it is a CommonListItem; each bind gets a new binder.
            if (view instanceof CommonListItem) {
                item = (CommonListItem) view;

            } else {
                item = new CommonListItem(RouterDeviceDetailActivity.this, false);
            }
            item.bind(new DeviceDetailItemBinder(), i);
            return item;
        }
    }

    public class DeviceDetailItemBinder implements CommonListItem.ItemBinder {
        /**
         * The owning activity, exposed to objects that receive this binder, such as the blacklist
         * dialog listeners built with it.
         */
        public final RouterDeviceDetailActivity activity = RouterDeviceDetailActivity.this;

        /**
         * Switch changes are handled by the type last bound at the position. Most cases update
         * local state before sending the request, and the failure handlers undo that state.
         */
        @Override
        public void onCheckedChange(int position, boolean isChecked) {
            final ItemType type = itemTypes.get(position);

            switch (type) {
                case AddBlack:
                    RouterUtils.track("switchBlacklist");
                    // Until the router's list arrives, a new BlackListData stands in so membership
                    // can be tested.
                    if (blackList == null) {
                        blackList = new BlackListData();
                    }
                    // Turning the switch on only shows a confirmation dialog; the add itself is
                    // left to the dialog's listeners, which receive this binder.
                    if (isChecked && !blackList.value.contains(subdeviceMac)) {
                        showDialog(0, ResourceIds.StringIds.router_device_detail_add_black_alarm, ResourceIds.StringIds.cancel, new BlacklistConfirmListener(this),
                                ResourceIds.StringIds.router_comfirm, new BlacklistCancelListener(this), false);

                    }
                    // Turning the switch off drops the MAC from the local list and writes the
                    // whole list to the router; if the write fails, the MAC is added back.
                    if (!isChecked && blackList.value.contains(subdeviceMac)) {
                        blackList.value.remove(subdeviceMac);
                        RouterMtopApi.updateRouterStatus(getMtopBusiness(), "blacklist", blackList.value);
                        showLoading(ResourceIds.StringIds.router_setting_doing);
                    }
                    break;

                case AddBabyPlans:
                    // A device in a plan stays in it until the dialog's 移除 (继续编辑 keeps it).
                    babyPlanEnabled = isChecked || childPlanId != null;
                    if (isChecked) {
                        // Turning the switch on with no current plan puts the client in the first
                        // plan of the list. Otherwise the refresh snaps the switch back to
                        // babyPlanEnabled.
                        if (childPlanId == null && childPlans != null && childPlans.size() > 0) {
                            //设备id添加到宝贝计划
                            List<String> uuids = new ArrayList<>();
                            uuids.add(subdeviceUuid);
                            ChildData d = childPlans.get(0);
                            RouterMtopApi.addPlanDeviceMtop(getMtopBusiness(), d.auid, d.planId, uuids);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Turning the switch off with a current plan asks for confirmation; with
                        // no plan, the refresh resets the switch.
                        if (childPlanId != null) {
                            showRemoveFromPlanDialog();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case AppMonitor:
                    RouterUtils.track("switchAppMonitor");
                    // App monitoring and online alerts are set before their requests, and the
                    // matching failure handlers flip the flag back.
                    appMonitorEnabled = isChecked;
                    RouterMtopApi.updateSubdeviceAppMonitorConfigMtop(getMtopBusiness(), subdeviceUuid, isChecked);
                    showLoading(ResourceIds.StringIds.router_setting_doing);
                    break;
                case OnlineNotification:
                    RouterUtils.track("switchOnlineRemind");
                    pushEnabled = isChecked;
                    RouterMtopApi.updateSubdevicePushConfigMtop(getMtopBusiness(), subdeviceUuid, isChecked);
                    showLoading(ResourceIds.StringIds.router_setting_doing);
                    break;
            }
        }

        /**
         * Caches the row type per position for the click and switch handlers, then resets the
         * recycled view and fills it. Switch rows pass true, false as the last two setItem
         * arguments, and rows that open another page pass false, true.
         */
        @Override
        public void bindView(int position, CommonListItem convertView) {
            final ItemType type = itemTypeAt(position);
            itemTypes.put(position, type);
            convertView.initViewVisible();
            switch (type) {
                case AddBlack:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_add_black, ResourceIds.StringIds.router_device_detail_add_black_tip, -1, true, false);
                    if (blackList != null) {
                        convertView.setChecked(blackList.value.contains(subdeviceMac));
                    } else convertView.setChecked(false);
                    break;
                case AddBabyPlans:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_add_planes, ResourceIds.StringIds.router_device_detail_add_planes_tip, -1, true, false);
                    convertView.setChecked(babyPlanEnabled);

                    // The plan sub list shows only while the switch is on, and lists childPlans
                    // with the current plan id and this page's channel.
                    convertView.setSubListViewVisible(babyPlanEnabled);
                    if (babyPlanEnabled) {
                        convertView.setSubData(childPlans, childPlanId, getChannelID());
                    }
                    break;
                case AppMonitor:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_app_monitor, ResourceIds.StringIds.router_device_detail_app_monitor_tip, -1, true, false);
                    convertView.setChecked(appMonitorEnabled);
                    break;
                case OnlineNotification:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_online_notification, ResourceIds.StringIds.router_device_detail_online_notification_tip, -1, true, false);
                    convertView.setChecked(pushEnabled);
                    break;
                case LimitSpeed:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_limit_speed, ResourceIds.StringIds.router_device_detail_limit_speed_tip, -1, false, true);
                    break;
                case LimitTime:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_limit_time, ResourceIds.StringIds.router_device_detail_limit_time_tip, -1, false, true);
                    break;
                case OnlineHistory:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_online_history, -1, -1, false, true);
                    break;
                case EditNick:
                    convertView.setItem(-1, ResourceIds.StringIds.router_device_detail_edit_nick, -1, -1, false, true);
                    break;

            }
        }
    }


    /**
     * Row order of the list. itemTypeAt checks the five optional rows in this declaration order,
     * and countItems starts from the number of values, so adding or reordering values changes
     * both.
     */
    enum ItemType {
        AddBabyPlans,
        OnlineNotification,
        AppMonitor,
        AddBlack,
        LimitSpeed,
        LimitTime,
        OnlineHistory,
        EditNick
    }

    /* accessors that 008's listeners of this page (unnamed.StatusPollCallback, BlacklistCancelListener, CancelRemovePlanListener ...) call */
    public static boolean isPollingEnabled(RouterDeviceDetailActivity activity) {
        // The same flag the poll handler checks before sending a query.
        return activity.resumed;
    }

    public static ALinkBusiness getSpeedListener(RouterDeviceDetailActivity activity) {
        // Returns the page's ALink business object; getBytesListener and getDeletePlanListener
        // return the same object.
        return activity.getBusiness();
    }

    public static ALinkBusiness getBytesListener(RouterDeviceDetailActivity activity) {
        return activity.getBusiness();
    }

    public static ALinkBusiness getDeletePlanListener(RouterDeviceDetailActivity activity) {
        return activity.getBusiness();
    }

    public static MTopBusiness getRouterStatusListener(RouterDeviceDetailActivity activity) {
        // Returns the page's MTop business object.
        return activity.getMtopBusiness();
    }

    public static String getSubdeviceUuid(RouterDeviceDetailActivity activity) {
        return activity.subdeviceUuid;
    }

    public static String getSubdeviceMac(RouterDeviceDetailActivity activity) {
        return activity.subdeviceMac;
    }

    public static BlackListData getBlacklistData(RouterDeviceDetailActivity activity) {
        return activity.blackList;
    }

    public static BaseAdapter getListAdapter(RouterDeviceDetailActivity activity) {
        return activity.adapter;
    }

    public static String getRouterUuid(RouterDeviceDetailActivity activity) {
        // Returns childAuid, the auid of the current plan.
        return activity.childAuid;
    }

    public static String getPlanId(RouterDeviceDetailActivity activity) {
        // Returns childPlanId, which is null when the client is in no plan.
        return activity.childPlanId;
    }

    public static void showLoading(RouterDeviceDetailActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static void showPlanLoading(RouterDeviceDetailActivity activity, int textId) {
        // Makes the same call as showLoading.
        activity.showLoading(textId);
    }
}
