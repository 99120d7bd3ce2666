package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecDevice;
import com.aliyun.alink.page.security.models.SecDeviceTrigger;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.page.security.view.TriggerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.deprecate.location.get.MtopAlinkHomeLocationGetRequest;

import unnamed.ActivityUtils;
import unnamed.ResourceIds.StringIds;

/**
 * Presenter for the detail page of one scene mode. It loads the device triggers that belong to the
 * mode and shows each one as a toggle row. Turning a row's toggle sends an on or off action for
 * that trigger.
 */
public class SecModeDetailPresenter implements CommonHandler.MessageHandler {
    private Activity activity;
    private AppTitleBar titleBar;
    private LinearLayout container;
    private int modeType;
    private List<SecDeviceTrigger> triggers;
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * Binds each row's toggle to its own trigger, so a change sends only that trigger's id.
     */
    class TriggerListener implements TriggerItem.OnTriggerEventListener {
        private SecDeviceTrigger trigger;

        public TriggerListener(final SecDeviceTrigger trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendTriggerAction(trigger, isChecked);
        }
    }

    public void setViews(Activity activity, int modeType, AppTitleBar titleBar, LinearLayout container) {
        this.activity = activity;
        this.modeType = modeType;
        this.titleBar = titleBar;
        this.container = container;
        initTitle();
        loadTriggers();
    }

    private void initTitle() {
        int titleRes;
        // 0: home, 1: leave, 2: sleep, 3: escape
        switch (modeType) {
            case 0:
                titleRes = StringIds.sec_setting_mode_home;
                break;
            case 1:
                titleRes = StringIds.sec_setting_mode_leave;
                break;
            case 2:
                titleRes = StringIds.sec_setting_mode_sleep;
                break;
            case 3:
                titleRes = StringIds.sec_setting_mode_escape;
                break;
            // Any modeType outside 0 to 3 falls back to the home title. loadTriggers still looks
            // up that raw key, though.
            default:
                titleRes = StringIds.sec_setting_mode_home;
                break;

        }
        if (this.titleBar != null) {
            this.titleBar.setBackListener(new OnTitleBarListener() {
                @Override
                public boolean onBackStack() {
                    back();
                    // back() finishes the activity itself. The false return is what this title bar
                    // listener expects.
                    return false;
                }
            });
            this.titleBar.setTitle(activity.getString(titleRes));
        }
    }

    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void loadTriggers() {
        // The mode comes from the cached scene mode map, keyed by modeType. If either the map or
        // the mode is missing, no request is sent and the page stays empty.
        if (SecHome.getInstance().getSceneModeMap() != null) {
            SecSceneMode mode = SecHome.getInstance().getSceneModeMap().get(modeType);
            if (null != mode) {
                ALinkRequest alinkRequest = new ALinkRequest();
                alinkRequest.setMethod("case.local.queryTriggerList");
                Map<String, String> params = new HashMap<String, String>();
                // The mode id is sent as a string, because the request params map holds only
                // strings.
                params.put("modeId", "" + mode.id);
                alinkRequest.setParams(params);
                ALinkBusiness.IListener iListener = new ALinkBusiness.IListener() {

                    @Override
                    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                        JSONObject json = ALinkResponse.getJSONObject(aLinkResponse);
                        if (null != json) {
                            try {
                                // A result code other than 1000, a missing field, or a parse
                                // exception all fall through to onRequestFailed. getInteger may
                                // return null, and unboxing that throws, which the catch then
                                // absorbs.
                                if (1000 == json.getJSONObject("result").getInteger("code")) {
                                    JSONArray data = json.getJSONObject("result").getJSONArray("data");
                                    if (null != data) {
                                        // The list is reused and cleared rather than replaced, so
                                        // a second reply replaces the earlier triggers instead of
                                        // adding to them.
                                        if (triggers == null) {
                                            triggers = new ArrayList<SecDeviceTrigger>();
                                        } else {
                                            triggers.clear();
                                        }
                                        for (int i = 0; i < data.size(); i++) {
                                            JSONObject item = data.getJSONObject(i);
                                            SecDeviceTrigger td = new SecDeviceTrigger();
                                            td.id = item.getInteger("id");
                                            td.modeId = item.getInteger("modeId");
                                            td.status = item.getInteger("status");
                                            td.name = item.getString("displayName");
                                            td.uuid = item.getString("uuid");
                                            triggers.add(td);
                                        }
                                        // Rows are built on the main looper through message 101.
                                        // An empty data array still posts the message, but it adds
                                        // no rows.
                                        if (handler != null) {
                                            handler.sendEmptyMessage(101);
                                        }
                                        return;
                                    }

                                    // Code 1000 without a data array counts as success with
                                    // nothing shown. It returns early, so onRequestFailed is not
                                    // called.
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                        onRequestFailed();
                    }

                    @Override
                    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                        onRequestFailed();
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                };
                new ALinkBusiness(iListener).request(alinkRequest);

            }
        }
    }

    interface GetRoomCallback {
        void getRoom(String roomName);
    }

    /**
     * Looks up the location of devUuid, including room and device details, and reports the room
     * name of the matching device entry. If nothing matches, the callback is not called.
     */
    private void fetchRoomName(final String devUuid, final GetRoomCallback roomCallback) {
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkHomeLocationGetRequest locationGetRequest = new MtopAlinkHomeLocationGetRequest();
        locationGetRequest.setDevUuid(devUuid);
        locationGetRequest.setContains("room,device");
        mtopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                GetLocationByUuidDTO locationByUuidDTO = JSON.parseObject(mtopResponse.data.data.toString(), GetLocationByUuidDTO.class);
                // Only the first device entry whose devUuid matches is used.
                for (int i = 0; i < locationByUuidDTO.getDeviceList().size(); i++) {
                    if (devUuid.equals(((SecDevice) locationByUuidDTO.getDeviceList().get(i)).getDevUuid())) {
                        if (roomCallback != null) {
                            roomCallback.getRoom(((SecDevice) locationByUuidDTO.getDeviceList().get(i)).getRoomName());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {

            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mtopBusiness.request(locationGetRequest, null);
    }

    /**
     * Sends an on or off action for one trigger by its id. A null trigger sends nothing.
     */
    private void sendTriggerAction(final SecDeviceTrigger deviceTrigger, boolean isChecked) {
        if (null != deviceTrigger) {
            ALinkRequest alinkRequest = new ALinkRequest();
            alinkRequest.setMethod("case.local.triggerAction");
            Map<String, String> params = new HashMap<String, String>();
            // The trigger id goes out as a string. The action is "on" when the toggle is checked
            // and "off" otherwise.
            params.put("triggerId", "" + deviceTrigger.id);
            if (isChecked) {
                params.put("action", "on");
            } else {
                params.put("action", "off");
            }
            alinkRequest.setParams(params);
            ALinkBusiness.IListener iListener = new ALinkBusiness.IListener() {

                @Override
                public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    JSONObject json = ALinkResponse.getJSONObject(aLinkResponse);
                    if (null != json) {
                        try {
                            if (1000 == json.getJSONObject("result").getInteger("code")) {
                                int id = json.getInteger("id");
                                if (triggers != null) {
                                    for (SecDeviceTrigger trigger : triggers) {
                                        if (deviceTrigger.equals(trigger)) {
                                            break;
                                        }
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                    onRequestFailed();
                }

                @Override
                public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                    onRequestFailed();
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            };
            new ALinkBusiness(iListener).request(alinkRequest);

        }
    }

    private void onRequestFailed() {
    }

    /**
     * Adds one toggle row for each loaded trigger. A row starts with the trigger name. When the
     * room lookup answers, the room name is put in front of it with no separator.
     */
    private void addTriggerItems() {
        if (this.container != null && this.triggers != null) {
            for (final SecDeviceTrigger trigger : this.triggers) {
                final TriggerItem item = new TriggerItem(this.activity);
                item.setName(trigger.name);
                fetchRoomName(trigger.uuid,new GetRoomCallback() {
                    @Override
                    public void getRoom(String roomName) {
                        item.setName(roomName + trigger.name);
                    }
                });
                item.setBackgroundResource(android.R.color.white);
                item.setOnTriggerEventListener(new TriggerListener(trigger));
                // Status 1 shows the toggle as on. Any other status shows it as off.
                if (1 == trigger.status) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                container.addView(item);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                addTriggerItems();
                break;
        }
    }
}
