/*
 * Shows and edits the timed internet limit for one sub-device, or for one app on it when the
 * key_type extra is type_app. On each resume it queries the stored cases for the matching scene
 * group, then sets the switch, the row and the tip from how many cases are enabled. Turning the
 * switch off while any case is enabled sends a state update that disables every listed case; its
 * success triggers a device status release, and that release's success hides the loading and shows
 * a toast. A tap on the row reaches submitLimitTimeCase through the outside listener, which hands
 * on a JSON case description and marks a release as pending. Responses come through two pairs of
 * callbacks, one per transport, that keep the same logic.
 */
package com.aliyun.alink.page.router.device.detail;

import unnamed.RouterMtopApi;
import unnamed.LimitTimeItemClickListener;
import unnamed.RouterUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.DeviceInfo;
import com.aliyun.alink.page.router.common.data.TimingData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppResources;

public class LimitTimeActivity extends RouterBaseActivity {

    @InjectView("router_limit_time_switch")
    private SwitchButton limitSwitch;
    @InjectView("router_limit_time_arrow")
    private TextView arrowIcon;
    @InjectView("router_limit_time_set_layout")
    private LinearLayout setLayout;
    @InjectView("router_limit_time_tip")
    private TextView tipText;
    @InjectView("router_limit_time_topbar")
    private RouterTopbar topBar;

    /**
     * Identifies the device whose cases are queried and released; stays null if the intent lacks
     * the extra.
     */
    private String subdeviceUuid;
    /**
     * Only used when keyType is type_app, where it becomes part of the scene group name and of
     * each action value.
     */
    private String appId;
    private String keyType;
    /**
     * Filled by the last successful query and read by the switch-off handler, so that handler acts
     * on the cases that were last shown.
     */
    private List<TimingData> timingDataList;
    /**
     * Number of cases in timingDataList whose state is "1"; zero makes the switch-off handler
     * return without sending anything.
     */
    private int enabledCount = 0;
    // cleared while the switch is changed from code so the listener ignores it
    private boolean switchListenerEnabled = true;
    /**
     * Set once a case description has been submitted; the next query that yields no list or no
     * enabled case releases the device status and clears it.
     */
    private boolean pendingRelease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are read a few steps later in this method, so they have to be bound by
        // the time super.onCreate returns.
        setContentView(AppResources.Layout.activity_router_limit_time);
        super.onCreate(savedInstanceState);
        loadIntentExtras();
        RouterUtils.setIconfont(arrowIcon);
        // The row starts hidden and only appears once the switch is on, either from the user or
        // from a query result.
        setLayout.setVisibility(View.GONE);
        topBar.setWhiteStyle();
        topBar.setTitle(getResources().getString(AppResources.StringRes.router_device_detail_limit_time));

        limitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tracking call comes before the flag check, so it runs for programmatic
                // changes as well as taps.
                RouterUtils.track("switchOnlineLimit");
                if (switchListenerEnabled) {
                    if (isChecked) {
                        setLayout.setVisibility(View.VISIBLE);
                    } else {
                        setLayout.setVisibility(View.GONE);
                        // With no loaded list or no enabled case there is nothing to disable, so
                        // no request is sent and no loading is shown.
                        if (timingDataList == null || enabledCount == 0) return;
                        // Every case in the list is sent, including ones already off; for example
                        // three cases with two enabled send three ids, each paired with its
                        // creator at the same index.
                        List<String> uuidList = new ArrayList<>();
                        List<String> creatorList = new ArrayList<>();
                        for (TimingData data: timingDataList) {
                            uuidList.add(data.id);
                            creatorList.add(data.creator);
                        }
                        // State "0" disables the cases; on success the state-update branch of the
                        // callbacks releases the device status.
                        RouterMtopApi.updateCaseStatesMtop(getMtopBusiness(), uuidList, creatorList, "0");
                        showLoading(AppResources.StringRes.router_setting_doing);
                    }
                }
            }
        });

        setLayout.setOnClickListener(new LimitTimeItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scene group strings here match the ones submitLimitTimeCase writes, so a query finds
        // the cases that method creates. A null keyType falls to the sub-device branch.
        if ("type_app".equals(keyType)) {
            RouterMtopApi.requestTemplateListMtop(getMtopBusiness(), "1000501", subdeviceUuid, "AlinkRouterAppLimitInternet_" + appId);
        } else {
            RouterMtopApi.requestTemplateListMtop(getMtopBusiness(), "1000203", subdeviceUuid, "AlinkRouterSubDeviceLimitInternet");
        }
        // The query runs on every resume, so the switch and tip are rebuilt each time the activity
        // comes back to the front.
        showLoading(AppResources.StringRes.router_refresh_doing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each field is only assigned when its extra is present, so a missing extra leaves the field
     * null.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("subdevice_uuid")) {
                subdeviceUuid = intent.getStringExtra("subdevice_uuid");
            }
            if (intent.hasExtra("app_id")) {
                appId = intent.getStringExtra("app_id");
            }
            if (intent.hasExtra("key_type")) {
                keyType = intent.getStringExtra("key_type");
            }
        }
    }

    /**
     * Builds one DeviceInfo with an "on" action that limits internet ("1") and an "off" action
     * that lifts it ("0"), each stamped with the current time in milliseconds as a string.
     */
    private void submitLimitTimeCase() {
        DeviceInfo info = new DeviceInfo();
        info.uuid = subdeviceUuid;
        if ("type_app".equals(keyType)) {
            // In app mode the scene group carries the appId, matching the query in onResume.
            info.sceneGroup = "AlinkRouterAppLimitInternet_" + appId;
            info.type = new String[]{"app_on_off"};
            info.actions = new HashMap<>();
            Map action1 = new HashMap();
            Map action2 = new HashMap();
            Map state1 = new HashMap();
            Map state2 = new HashMap();
            List<Map<String, String>> limitList = new ArrayList<>();
            List<Map<String, String>> unlimitList = new ArrayList<>();
            Map<String, String> limitMap = new HashMap<>();
            Map<String, String> unlimitMap = new HashMap<>();
            // For example, the "on" action becomes
            // {"appInfo":{"value":[{"appId":<appId>,"internetSwitchState":"1"}],"when":"<millis>"}};
            // the value is a list holding one map.
            limitMap.put("appId", appId);
            limitMap.put("internetSwitchState", "1");
            unlimitMap.put("appId", appId);
            unlimitMap.put("internetSwitchState", "0");
            limitList.add(limitMap);
            unlimitList.add(unlimitMap);
            state1.put("value", limitList);
            state1.put("when", System.currentTimeMillis() + "");
            state2.put("value", unlimitList);
            state2.put("when", System.currentTimeMillis() + "");
            action1.put("appInfo", state1);
            action2.put("appInfo", state2);
            info.actions.put("on", action1);
            info.actions.put("off", action2);
        } else {
            info.sceneGroup = "AlinkRouterSubDeviceLimitInternet";
            info.type = new String[]{"on_off"};
            info.actions = new HashMap<>();
            Map action1 = new HashMap();
            Map action2 = new HashMap();
            Map state1 = new HashMap();
            Map state2 = new HashMap();
            // In sub-device mode the value is a plain string, so "on" becomes
            // {"internetSwitchState":{"value":"1","when":"<millis>"}}.
            state1.put("value", "1");
            state1.put("when", System.currentTimeMillis() + "");
            state2.put("value", "0");
            state2.put("when", System.currentTimeMillis() + "");
            action1.put("internetSwitchState", state1);
            action2.put("internetSwitchState", state2);
            info.actions.put("on", action1);
            info.actions.put("off", action2);
        }

        RouterUtils.executeShowTimePickerCaseList(JSON.toJSONString(info));
        // Marks a release as due; the query after the next resume decides whether it is sent.
        pendingRelease = true;
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String data = RouterMtopApi.getResponseDataJson(response);
        if (request.getMethod().equals("mtop.alink.case.template.case.query")) {
            // The flag is cleared around setChecked so the switch listener does not treat this as
            // a user change and send a state update.
            switchListenerEnabled = false;
            limitSwitch.setChecked(false);
            switchListenerEnabled = true;
            setLayout.setVisibility(View.GONE);
            // The screen is reset to the off, unset state before parsing, so an empty reply or a
            // reply for another uuid leaves it showing unset.
            tipText.setText(AppResources.StringRes.router_unset);

            hideLoading();
            if (data == null || TextUtils.isEmpty(data)) return;
            JSONObject li = JSON.parseObject(data);
            // The uuid check only applies when the reply carries a uuid key; a reply without one
            // is accepted.
            if (li.containsKey("uuid") && !li.getString("uuid").equals(subdeviceUuid)) return;
            timingDataList = JSON.parseArray(li.getString("sceneList"), TimingData.class);

            if (timingDataList == null) {
                if (pendingRelease) {
                    RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
                    pendingRelease = false;
                }
                return;
            }

            // Recounted from zero on every result; for example states "1", "0", "1" give 2, which
            // is formatted into the tip.
            enabledCount = 0;
            for (TimingData ti: timingDataList) {
                if (ti.state.equals("1")) enabledCount++;
            }

            // With cases present but none enabled the switch stays off, and a pending release is
            // sent the same way as for a missing list.
            if (enabledCount == 0) {
                switchListenerEnabled = false;
                limitSwitch.setChecked(false);
                switchListenerEnabled = true;
                setLayout.setVisibility(View.GONE);
                tipText.setText(AppResources.StringRes.router_unset);
                if (pendingRelease) {
                    RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
                    pendingRelease = false;
                }
            } else {
                switchListenerEnabled = false;
                limitSwitch.setChecked(true);
                switchListenerEnabled = true;
                setLayout.setVisibility(View.VISIBLE);
                tipText.setText(getString(AppResources.StringRes.router_limit_time_tip, enabledCount));
            }
        } else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            // The loading shown by the switch-off handler stays up here; it is hidden only after
            // the release request answers.
            tipText.setText(AppResources.StringRes.router_unset);
            RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            // Last step of the switch-off chain: state update, then release, then this toast.
            hideLoading();
            Toast.makeText(this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // A failed query leaves the switch and tip as they were and only reports the refresh
        // failure.
        if (request.getMethod().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(this, AppResources.StringRes.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            switchListenerEnabled = false;
            // The switch is flipped back to its state before the user's change, with the listener
            // muted so the flip sends nothing.
            limitSwitch.setChecked(!limitSwitch.isChecked());
            switchListenerEnabled = true;
            Toast.makeText(this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            switchListenerEnabled = false;
            limitSwitch.setChecked(!limitSwitch.isChecked());
            switchListenerEnabled = true;
            Toast.makeText(this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // Same dispatch as onBusinessSucceed, keyed on response.getApi() rather than the request
        // method.
        String data = RouterMtopApi.getResponseDataJsonMtop(response);
        // This handles the same query as onBusinessSucceed, for the mtop transport. Here a missing
        // scene list also releases a pending device status.
        if (response.getApi().equals("mtop.alink.case.template.case.query")) {
            switchListenerEnabled = false;
            limitSwitch.setChecked(false);
            switchListenerEnabled = true;
            setLayout.setVisibility(View.GONE);
            tipText.setText(AppResources.StringRes.router_unset);

            hideLoading();
            if (data == null || TextUtils.isEmpty(data)) return;
            JSONObject li = JSON.parseObject(data);
            // Replies for another device are dropped after the reset above, as in the other
            // transport.
            if (li.containsKey("uuid") && !li.getString("uuid").equals(subdeviceUuid)) return;
            timingDataList = JSON.parseArray(li.getString("sceneList"), TimingData.class);

            if (timingDataList == null) {
                if (pendingRelease) {
                    RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
                    pendingRelease = false;
                }
                return;
            }

            // Enabled cases are those whose state is exactly "1".
            enabledCount = 0;
            for (TimingData ti: timingDataList) {
                if (ti.state.equals("1")) enabledCount++;
            }

            if (enabledCount == 0) {
                switchListenerEnabled = false;
                limitSwitch.setChecked(false);
                switchListenerEnabled = true;
                setLayout.setVisibility(View.GONE);
                tipText.setText(AppResources.StringRes.router_unset);
                if (pendingRelease) {
                    RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
                    pendingRelease = false;
                }
            } else {
                switchListenerEnabled = false;
                limitSwitch.setChecked(true);
                switchListenerEnabled = true;
                setLayout.setVisibility(View.VISIBLE);
                tipText.setText(getString(AppResources.StringRes.router_limit_time_tip, enabledCount));
            }
        } else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            // Loading stays visible until the release request below answers.
            tipText.setText(AppResources.StringRes.router_unset);
            RouterMtopApi.releaseSubdeviceStatus(getMtopBusiness(), subdeviceUuid);
        } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, AppResources.StringRes.router_setting_succeed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        // Failure handling mirrors onBusinessFailed for this transport.
        if (response.getApi().equals("mtop.alink.case.template.case.query")) {
            hideLoading();
            Toast.makeText(this, AppResources.StringRes.router_refresh_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.case.case.state.update")) {
            hideLoading();
            switchListenerEnabled = false;
            // Reverts the user's toggle without firing the listener.
            limitSwitch.setChecked(!limitSwitch.isChecked());
            switchListenerEnabled = true;
            Toast.makeText(this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            switchListenerEnabled = false;
            limitSwitch.setChecked(!limitSwitch.isChecked());
            switchListenerEnabled = true;
            Toast.makeText(this, AppResources.StringRes.router_setting_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /* accessor that the time row's listener (unnamed.LimitTimeItemClickListener) calls */
    public static void showLimitTimePicker(LimitTimeActivity activity) {
        // Static entry point so a listener outside the class can start the private submission; it
        // also sets pendingRelease as a side effect.
        activity.submitLimitTimeCase();
    }
}
