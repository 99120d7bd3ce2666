/*
 * Shows the triggers of one security mode. setViews stores the views, sets the title from the mode
 * type, then asks the ALink service for that mode's trigger list through ModeTriggerListListener.
 * When message 101 reaches the main-looper handler, one switch row is added per stored trigger,
 * and each trigger's room name is fetched over MTop. Toggling a row sends an on or off action for
 * that trigger. The static methods let the listener classes built with this presenter read and set
 * the trigger list, reach the handler and close the screen.
 */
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

import unnamed.GetLocationListener;
import unnamed.ModeTriggerListListener;
import unnamed.TitleBarBackListener;
import unnamed.TriggerRemoveListener;
import unnamed.TriggerRoomCallback;
import unnamed.ActivityUtils;
import unnamed.ResourceIds.StringIds;

public class SecModeDetailPresenter implements CommonHandler.MessageHandler {
    private Activity activity;
    private AppTitleBar titleBar;
    private LinearLayout container;
    private int modeType;
    /**
     * Set from outside through setTriggers; addTriggerItems reads it and adds nothing while it is
     * null.
     */
    private List<SecDeviceTrigger> triggers;
    private CommonHandler handler = new CommonHandler(Looper.getMainLooper(), this);

    /**
     * One listener per row, bound to that row's trigger, so each switch change reports the right
     * trigger id.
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
            default:
                titleRes = StringIds.sec_setting_mode_home;
                break;

        }
        // Without a title bar, neither the back listener nor the title is set.
        if (this.titleBar != null) {
            this.titleBar.setBackListener(new TitleBarBackListener(this));
            this.titleBar.setTitle(activity.getString(titleRes));
        }
    }

    public static List<SecDeviceTrigger> getTriggers(SecModeDetailPresenter presenter) {
        return presenter.triggers;
    }

    public static void setTriggers(SecModeDetailPresenter presenter, List<SecDeviceTrigger> triggers) {
        presenter.triggers = triggers;
    }

    public static CommonHandler getHandler(SecModeDetailPresenter presenter) {
        return presenter.handler;
    }

    public static void reset(SecModeDetailPresenter presenter) {
        presenter.onRequestFailed();
    }

    public static void finishActivity(SecModeDetailPresenter presenter) {
        presenter.back();
    }

    private void back() {
        if (!ActivityUtils.isActivityFinished(activity)) {
            activity.finish();
        }
    }

    private void loadTriggers() {
        if (SecHome.getInstance().getSceneModeMap() != null) {
            // The mode map is looked up with the int mode type as key; with no map or no entry for
            // the mode, no request is sent and no rows appear.
            SecSceneMode mode = SecHome.getInstance().getSceneModeMap().get(modeType);
            if (null != mode) {
                ALinkRequest alinkRequest = new ALinkRequest();
                alinkRequest.setMethod("case.local.queryTriggerList");
                Map<String, String> params = new HashMap<String, String>();
                // The id is sent as a string, so id 7 becomes "7".
                params.put("modeId", "" + mode.id);
                alinkRequest.setParams(params);
                ALinkBusiness.IListener iListener = new ModeTriggerListListener(this);
                new ALinkBusiness(iListener).request(alinkRequest);

            }
        }
    }

    public interface GetRoomCallback {
        void getRoom(String roomName);
    }

    /**
     * Asks for the device's location with room and device included; devUuid and roomCallback are
     * passed to GetLocationListener along with this presenter.
     */
    private void fetchRoomName(final String devUuid, final GetRoomCallback roomCallback) {
        MTopBusiness mtopBusiness = new MTopBusiness();
        MtopAlinkHomeLocationGetRequest locationGetRequest = new MtopAlinkHomeLocationGetRequest();
        locationGetRequest.setDevUuid(devUuid);
        locationGetRequest.setContains("room,device");
        mtopBusiness.setListener(new GetLocationListener(this, devUuid, roomCallback));
        mtopBusiness.request(locationGetRequest, null);
    }

    /**
     * A null trigger sends nothing; checked maps to action "on" and unchecked to "off", and the
     * reply goes to TriggerRemoveListener with this trigger.
     */
    private void sendTriggerAction(final SecDeviceTrigger deviceTrigger, boolean isChecked) {
        if (null != deviceTrigger) {
            ALinkRequest alinkRequest = new ALinkRequest();
            alinkRequest.setMethod("case.local.triggerAction");
            Map<String, String> params = new HashMap<String, String>();
            params.put("triggerId", "" + deviceTrigger.id);
            if (isChecked) {
                params.put("action", "on");
            } else {
                params.put("action", "off");
            }
            alinkRequest.setParams(params);
            ALinkBusiness.IListener iListener = new TriggerRemoveListener(this, deviceTrigger);
            new ALinkBusiness(iListener).request(alinkRequest);

        }
    }

    private void onRequestFailed() {
    }

    private void addTriggerItems() {
        if (this.container != null && this.triggers != null) {
            for (final SecDeviceTrigger trigger : this.triggers) {
                final TriggerItem item = new TriggerItem(this.activity);
                item.setName(trigger.name);
                // The room lookup is asynchronous, so the row is added first with only its name,
                // and TriggerRoomCallback holds the item and trigger for the later result.
                fetchRoomName(trigger.uuid, new TriggerRoomCallback(this, item, trigger));
                item.setBackgroundResource(android.R.color.white);
                item.setOnTriggerEventListener(new TriggerListener(trigger));
                // Only status 1 shows as on; 0 or any other value shows as off.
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
        // Only what 101 is handled; any other message is ignored.
        switch (msg.what) {
            case 101:
                addTriggerItems();
                break;
        }
    }
}
