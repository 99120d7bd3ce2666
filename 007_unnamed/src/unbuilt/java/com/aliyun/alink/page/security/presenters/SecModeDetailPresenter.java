/*
 * Drives a scene-mode detail screen: setViews stores the activity, mode index, title bar and
 * device container, sets the title, then asks the local ALink service for that mode's trigger
 * list. ModeTriggerListListener receives this presenter and handles the reply. The static
 * setTriggers, getTriggers and getHandler methods expose the private trigger list and main-looper
 * handler to such outside helpers. Posting UI_MSG_ADD_TRIGGERS to the handler runs addTriggerItems
 * on the main thread. That method builds one TriggerItem row per trigger, asks for its room by
 * device UUID, and wires its switch to send an on/off triggerAction request.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.common.view.AppTitleBar;
import com.aliyun.alink.page.security.models.SecDeviceTrigger;
import com.aliyun.alink.page.security.models.SecHome;
import com.aliyun.alink.page.security.models.SecSceneMode;
import com.aliyun.alink.page.security.view.TriggerItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.home.location.get.MtopAlinkHomeLocationGetRequest;

import unnamed.ResourceIds2;
import unnamed.UiUtils;
import unnamed.TitleBarBackListener;
import unnamed.ModeTriggerListListener;
import unnamed.GetLocationListener;
import unnamed.TriggerRemoveListener;
import unnamed.TriggerRoomCallback;

public class SecModeDetailPresenter implements CommonHandler.MessageHandler {
    /**
     * Bound to the main looper, so handleMessage, and with it the view creation in
     * addTriggerItems, runs on the UI thread whichever thread posts the message.
     */
    private CommonHandler mHandler = new CommonHandler(Looper.getMainLooper(), this);
    private Activity mActivity;
    private AppTitleBar mTitleBar;
    /**
     * Key into SecHome's scene mode map; initTitle maps 0 to 3 to the security, home, going-out
     * and sleep titles.
     */
    private int mModeIndex;
    private LinearLayout mDeviceLayout;
    /**
     * Filled only through the static setTriggers; while it is null, addTriggerItems adds nothing.
     */
    private List<SecDeviceTrigger> mTriggers;

    private static final int UI_MSG_ADD_TRIGGERS = 101;

    /**
     * The fields must be assigned first, because initTitle reads mModeIndex and mTitleBar and
     * loadTriggerList uses mModeIndex as the map key.
     */
    public void setViews(Activity mActivity, int modeIndex, AppTitleBar mTitleBar, LinearLayout deviceLayout) {
        this.mActivity = mActivity;
        this.mModeIndex = modeIndex;
        this.mTitleBar = mTitleBar;
        this.mDeviceLayout = deviceLayout;

        initTitle();
        loadTriggerList();
    }

    private void initTitle() {
        // The security title is the fallback, so an index outside 0 to 3, for example 5, still
        // gets a valid string resource.
        int titleResID = ResourceIds2.ResourceIds.mode_title_security;
        switch (mModeIndex) {
            case 0:
                titleResID = ResourceIds2.ResourceIds.mode_title_security;
                break;
            case 1:
                titleResID = ResourceIds2.ResourceIds.mode_title_home;
                break;
            case 2:
                titleResID = ResourceIds2.ResourceIds.mode_title_go_out;
                break;
            case 3:
                titleResID = ResourceIds2.ResourceIds.mode_title_sleep;
                break;
            default:
                break;
        }

        // A null title bar skips both the back listener and the title; mActivity must already be
        // set for getString.
        if (null != mTitleBar) {
            mTitleBar.setBackListener(new TitleBarBackListener(this));
            mTitleBar.setTitle(mActivity.getString(titleResID));
        }
    }

    private void closeActivity() {
        if (!UiUtils.isActivityFinished(mActivity)) {
            mActivity.finish();
        }
    }

    private void loadTriggerList() {
        // Nothing is requested when the map is absent or has no entry for mModeIndex, so the
        // screen shows no trigger rows.
        if (null != SecHome.getInstance().getSceneModeMap()) {
            SecSceneMode sceneMode = SecHome.getInstance().getSceneModeMap().get(mModeIndex);

            if (null != sceneMode) {
                ALinkRequest ALinkRequest = new ALinkRequest();
                ALinkRequest.setMethod("case.local.queryTriggerList");
                Map<String, String> params = new HashMap<>();
                // Concatenating with an empty string sends the id as decimal text, e.g. id 7
                // becomes "7".
                params.put("modeId", "" + sceneMode.id);
                ALinkRequest.setParams(params);
                new ALinkBusiness(new ModeTriggerListListener(this)).request(ALinkRequest);
            }
        }
    }

    /**
     * Asks for room and device data of one device; GetLocationListener gets the UUID and callback
     * so the answer can be matched to the row that asked.
     */
    private void fetchRoomByUuid(String uuid, GetRoomCallback callback) {
        MTopBusiness business = new MTopBusiness();
        MtopAlinkHomeLocationGetRequest mtoprequest = new MtopAlinkHomeLocationGetRequest();
        mtoprequest.setDevUuid(uuid);
        mtoprequest.setContains("room,device");
        business.setListener(new GetLocationListener(this, uuid, callback));
        business.request(mtoprequest, null);
    }


    /**
     * A null trigger is ignored; a checked switch sends action "on", an unchecked one "off", and
     * TriggerRemoveListener handles the reply with the trigger it concerns.
     */
    private void setTriggerState(SecDeviceTrigger trigger, boolean state) {
        if (null != trigger) {
            ALinkRequest ALinkRequest = new ALinkRequest();
            ALinkRequest.setMethod("case.local.triggerAction");
            Map<String, String> params = new HashMap<>();
            params.put("triggerId", "" + trigger.id);
            if (state) {
                params.put("action", "on");
            } else {
                params.put("action", "off");
            }
            ALinkRequest.setParams(params);
            new ALinkBusiness(new TriggerRemoveListener(this, trigger)).request(ALinkRequest);
        }
    }

    private void onResume() {
    }

    /**
     * Rows are appended to what mDeviceLayout already holds, so each call adds one more row per
     * trigger in the list.
     */
    private void addTriggerItems() {
        if (null != mDeviceLayout && null != mTriggers) {


            for (SecDeviceTrigger trigger : mTriggers) {
                TriggerItem triggerItem = new TriggerItem(mActivity);
                triggerItem.setName(trigger.name);
                // The room lookup is asynchronous: the row is added right away and
                // TriggerRoomCallback, which holds this row and trigger, gets the result later.
                fetchRoomByUuid(trigger.uuid, new TriggerRoomCallback(this, triggerItem, trigger));
                triggerItem.setBackgroundResource(ResourceIds2.Ids.trigger_item_background);
                TriggerListener triggerListener = new TriggerListener(trigger);
                triggerItem.setOnTriggerEventListener(triggerListener);

                //按钮状态
                if (1 == trigger.status) {
                    // Only status 1 shows the switch on; 0 or any other value shows it off.
                    triggerItem.setChecked(true);
                } else {
                    triggerItem.setChecked(false);
                }

                mDeviceLayout.addView(triggerItem);
            }

        }
    }

    /**
     * One instance per row, so a switch change always acts on that row's trigger id.
     */
    class TriggerListener implements TriggerItem.OnTriggerEventListener {
        private SecDeviceTrigger trigger;

        public TriggerListener(SecDeviceTrigger trigger) {
            this.trigger = trigger;
        }

        @Override
        public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setTriggerState(trigger, isChecked);
        }
    }


    /**
     * Stores the list and returns the stored reference.
     */
    public static List setTriggers(SecModeDetailPresenter presenter, List triggers) {
        presenter.mTriggers = triggers;
        return presenter.mTriggers;
    }

    public static void finishActivity(SecModeDetailPresenter presenter) {
        presenter.closeActivity();
    }

    public static List getTriggers(SecModeDetailPresenter presenter) {
        return presenter.mTriggers;
    }

    public static CommonHandler getHandler(SecModeDetailPresenter presenter) {
        return presenter.mHandler;
    }

    /**
     * Calls onResume, whose body is empty, so this has no effect.
     */
    public static void reset(SecModeDetailPresenter presenter) {
        presenter.onResume();
    }


    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UI_MSG_ADD_TRIGGERS:
                addTriggerItems();
            default:
                break;
        }
    }

    /**
     * Passed to fetchRoomByUuid; the result is reported with the device UUID.
     */
    public interface GetRoomCallback {
        public void getRoom(String uuid);
    }
}
