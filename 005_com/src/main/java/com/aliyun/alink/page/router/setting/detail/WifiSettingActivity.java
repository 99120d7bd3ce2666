/*
 * Shows and edits the Wi-Fi state of one router, the one RouterUtils.uuid names, on a 2.4 GHz card
 * and a 5 GHz card. Each onResume hides both cards and asks for four status attributes. The answer
 * may come from the MTOP callbacks, the ALink callbacks or a status-change push; once its uuid
 * matches, it goes to apply24gSettings, apply5gSettings and applyPaMode, which fill the cards.
 * Flipping a band switch sends that band's parsed settings back with a new enabled value, and the
 * set result either syncs the detail rows to the switch or flips the switch back.
 */
package com.aliyun.alink.page.router.setting.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.WifiSettingData;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.RouterClickListener2;

/**
 * Status data is applied only when its uuid equals RouterUtils.uuid, so the screen works on
 * whichever router that static value names when a reply arrives.
 */
public class WifiSettingActivity extends RouterBaseActivity {
    @InjectView(value = "router_setting_wifi_topbar")
    private RouterTopbar topbar;

    /**
     * Outer 2.4 GHz card; onResume hides it and apply24gSettings shows it once that band's
     * settings parse to a non-null object, so a router that reports no such band keeps it hidden.
     */
    @InjectView(value = "router_setting_wifi_24g_layout")
    private LinearLayout wifi24gLayout;

    /**
     * Holds the password and strength rows; it is shown only while the 2.4 GHz switch reads on,
     * after a status load or a successful set.
     */
    @InjectView(value = "router_setting_wifi_24g_detail_layout")
    private LinearLayout wifi24gDetailLayout;

    @InjectView(value = "router_setting_wifi_24g_password_layout")
    private LinearLayout wifi24gPasswordLayout;

    @InjectView(value = "router_setting_wifi_24g_strength_layout")
    private LinearLayout wifi24gStrengthLayout;

    @InjectView(value = "router_setting_wifi_24g_name")
    private TextView wifi24gName;

    @InjectView(value = "router_setting_wifi_24g_switch")
    private SwitchButton wifi24gSwitch;

    @InjectView(value = "router_setting_wifi_24g_password_arrow")
    private TextView wifi24gPasswordArrow;

    @InjectView(value = "router_setting_wifi_24g_strength_tip")
    private TextView wifi24gStrengthTip;

    @InjectView(value = "router_setting_wifi_24g_strength_arrow")
    private TextView wifi24gStrengthArrow;

    /**
     * 5 GHz counterpart of wifi24gLayout, hidden and shown by the same rules through onResume and
     * apply5gSettings.
     */
    @InjectView(value = "router_setting_wifi_5g_layout")
    private LinearLayout wifi5gLayout;

    @InjectView(value = "router_setting_wifi_5g_detail_layout")
    private LinearLayout wifi5gDetailLayout;

    @InjectView(value = "router_setting_wifi_5g_password_layout")
    private LinearLayout wifi5gPasswordLayout;

    @InjectView(value = "router_setting_wifi_5g_strength_layout")
    private LinearLayout wifi5gStrengthLayout;

    @InjectView(value = "router_setting_wifi_5g_name")
    private TextView wifi5gName;

    @InjectView(value = "router_setting_wifi_5g_switch")
    private SwitchButton wifi5gSwitch;

    @InjectView(value = "router_setting_wifi_5g_password_arrow")
    private TextView wifi5gPasswordArrow;

    @InjectView(value = "router_setting_wifi_5g_strength_tip")
    private TextView wifi5gStrengthTip;

    @InjectView(value = "router_setting_wifi_5g_strength_arrow")
    private TextView wifi5gStrengthArrow;


    /**
     * Last 2.4 GHz settings parsed from the router; null until the first status arrives, and the
     * switch listener sends nothing while it is null. The listener changes only enabled and sends
     * the whole object, so every other field goes back as it was parsed.
     */
    private WifiSettingData wifi24gData;
    /**
     * 5 GHz counterpart of wifi24gData, filled by apply5gSettings and sent by the 5 GHz switch
     * listener.
     */
    private WifiSettingData wifi5gData;
    // switch changes are sent to the router only while this is true
    private boolean ignoreSwitchEvents = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, and the injected view fields are first
        // used only after it returns.
        setContentView(ResourceIds.layout.activity_router_setting_wifi);

        super.onCreate(savedInstanceState);

        RouterUtils.setIconfont(wifi24gPasswordArrow);
        RouterUtils.setIconfont(wifi24gStrengthArrow);
        RouterUtils.setIconfont(wifi5gPasswordArrow);
        RouterUtils.setIconfont(wifi5gStrengthArrow);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds.string.router_settings_wifisettings));

        wifi24gSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tracking runs before the guard, so the programmatic setChecked calls from the
                // apply and failure paths are counted as well.
                RouterUtils.track("switchWifi");

                if (!ignoreSwitchEvents || wifi24gData == null)
                    return;

                // enabled is carried as the string "1" or "0", the same form apply24gSettings
                // compares against.
                if (isChecked)
                    wifi24gData.enabled = "1";
                else
                    wifi24gData.enabled = "0";

                // The attribute name passed here comes back in the request's attrSet, which is how
                // the set.status callbacks know to update or revert this band.
                RouterMtopApi.updateRouterStatus(getMtopBusiness(), "wlanSetting24g", wifi24gData);
                showLoading(ResourceIds.string.router_setting_doing);
            }
        });
        wifi5gSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RouterUtils.track("switchWifi");

                if (!ignoreSwitchEvents || wifi5gData == null)
                    return;

                if (isChecked)
                    wifi5gData.enabled = "1";
                else
                    wifi5gData.enabled = "0";

                RouterMtopApi.updateRouterStatus(getMtopBusiness(), "wlanSetting5g", wifi5gData);
                showLoading(ResourceIds.string.router_setting_doing);
            }
        });

        // One shared listener serves all four rows; getWebUrl at the end is public and static so
        // that listener can reach buildWebUrl.
        View.OnClickListener listener = new RouterClickListener2(this);
        wifi24gPasswordLayout.setOnClickListener(listener);
        wifi5gPasswordLayout.setOnClickListener(listener);
        wifi24gStrengthLayout.setOnClickListener(listener);
        wifi5gStrengthLayout.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both cards are hidden on every resume, not just the first, so a band missing from the
        // fresh reply stays hidden instead of showing old values.
        wifi24gLayout.setVisibility(View.GONE);
        wifi5gLayout.setVisibility(View.GONE);

        // The uuid attribute is requested with the three settings because the success handlers
        // drop any reply without a matching uuid.
        RouterMtopApi.requestRouterStatusMtop(getMtopBusiness(), "wlanSetting24g", "wlanSetting5g", "wlanPaMode", "uuid");
        showLoading(ResourceIds.string.router_refresh_doing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private String buildWebUrl() {
        // uuid and env are read at call time, so the link follows whichever device RouterUtils
        // currently names.
        String url = "https://open.router.example/common/router?subdir=signal&model=NETWORKING_ROUTER_3_0_TOOLS&uuid=" + RouterUtils.uuid + "&env=" + RouterUtils.env;

        return url;
    }

    private void apply24gSettings(JSONObject data) {
        try {
            // The band's value is itself a JSON string that is parsed a second time; for example a
            // value of {"ssid":"Home","enabled":"1"} sets the name to Home, turns the switch on
            // and shows the detail rows. A missing wlanSetting24g object throws a
            // NullPointerException that the catch below absorbs.
            wifi24gData = JSON.parseObject(data.getJSONObject("wlanSetting24g").getString("value"), WifiSettingData.class);
            if (wifi24gData != null) {
                wifi24gLayout.setVisibility(View.VISIBLE);
                wifi24gName.setText(wifi24gData.ssid);

                // The flag is cleared around setChecked so that showing router state does not send
                // that state back as an update. It stays true afterwards, which lets later user
                // taps through.
                // A null "enabled" throws here and is caught below. In that case wifi24gData is
                // already assigned and the card may already be visible.
                boolean enabled24g = wifi24gData.enabled.equals("1");
                ignoreSwitchEvents = false;
                wifi24gSwitch.setChecked(enabled24g);
                ignoreSwitchEvents = true;

                // The detail rows follow the switch as it reads after setChecked, so they match
                // the router state just applied.
                if (wifi24gSwitch.isChecked()) {
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi24gDetailLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void apply5gSettings(JSONObject data) {
        try {
            // Parsed the same way as the 2.4 GHz value, and the notes on the guard flag and the
            // catch in apply24gSettings hold for the lines below.
            wifi5gData = JSON.parseObject(data.getJSONObject("wlanSetting5g").getString("value"), WifiSettingData.class);
            if (wifi5gData != null) {
                wifi5gLayout.setVisibility(View.VISIBLE);
                wifi5gName.setText(wifi5gData.ssid);

                boolean enabled5g = wifi5gData.enabled.equals("1");
                ignoreSwitchEvents = false;
                wifi5gSwitch.setChecked(enabled5g);
                ignoreSwitchEvents = true;

                if (wifi5gSwitch.isChecked()) {
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi5gDetailLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPaMode(JSONObject data) {
        // One value sets the strength tip of both bands: "0" low, "1" mid, "2" high; any other
        // value leaves both tips unchanged. Unlike the two band methods there is no catch here.
        String paMode = data.getJSONObject("wlanPaMode").getString("value");

        if (paMode.equals("0")) {
            wifi24gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_low);
            wifi5gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_low);
        } else if (paMode.equals("1")) {
            wifi24gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_mid);
            wifi5gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_mid);
        } else if (paMode.equals("2")) {
            wifi24gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_high);
            wifi5gStrengthTip.setText(ResourceIds.string.router_setting_wifi_strength_high);
        }
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        // A null response or null data returns before hideLoading, so the loading indicator stays
        // up in that case.
        if (response == null || response.data == null) {
            return;
        }

        String dataString = RouterMtopApi.getResponseDataJsonMtop(response);
        if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
            // Loading is hidden before the checks below, so the indicator clears even when the
            // data is empty or belongs to another device.
            hideLoading();

            if (dataString == null || TextUtils.isEmpty(dataString)) {
                return;
            }

            JSONObject data = JSON.parseObject(dataString);
            if (!data.containsKey("uuid")) {
                return;
            }
            // A reply that arrives after RouterUtils.uuid has moved to another device leaves the
            // cards unchanged.
            if (!data.getString("uuid").equals(RouterUtils.uuid))
                return;

            // The three checks are separate ifs, not else-if, so a reply carrying only some keys
            // updates just those parts.
            if (data.containsKey("wlanSetting24g"))
                apply24gSettings(data);
            if (data.containsKey("wlanSetting5g"))
                apply5gSettings(data);
            if (data.containsKey("wlanPaMode"))
                applyPaMode(data);

        } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();

            // The toast shows before the uuid check, so it appears even when the reply concerns
            // another device.
            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();

            // The request context holds the attrSet list that tells which band this reply answers;
            // for example ["wlanSetting5g"] touches only the 5 GHz detail rows.
            JSONObject reqObj = JSON.parseObject(request.getRequestContext());
            if (reqObj.containsKey("uuid")) {
                if (!reqObj.get("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
            }
            List<String> statusArray = JSON.parseArray(reqObj.getString("attrSet"), String.class);
            if (statusArray.contains("wlanSetting24g")) {
                // By now the switch already shows the value the user chose, so the rows simply
                // follow it.
                if (wifi24gSwitch.isChecked()) {
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi24gDetailLayout.setVisibility(View.GONE);
                }
            }
            if (statusArray.contains("wlanSetting5g")) {
                if (wifi5gSwitch.isChecked()) {
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi5gDetailLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same flow as onBusinessSucceedMtop for the ALink channel: the get reply is matched by
        // the method name getDeviceStatus, and the set request's params are read as a JSONObject
        // instead of parsed from a context string.
        String dataString = RouterMtopApi.getResponseDataJson(response);
        if (request.getMethod().equals("getDeviceStatus")) {
            hideLoading();

            if (dataString == null || TextUtils.isEmpty(dataString)) {
                return;
            }

            JSONObject data = JSON.parseObject(dataString);
            if (!data.containsKey("uuid")) {
                return;
            }
            if (!data.getString("uuid").equals(RouterUtils.uuid))
                return;

            if (data.containsKey("wlanSetting24g"))
                apply24gSettings(data);
            if (data.containsKey("wlanSetting5g"))
                apply5gSettings(data);
            if (data.containsKey("wlanPaMode"))
                applyPaMode(data);

        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();

            Toast.makeText(this, ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();

            // The cast requires the set request's params to be a JSONObject; any other type throws
            // ClassCastException.
            JSONObject reqObj = (JSONObject)request.getParams();
            if (reqObj.containsKey("uuid")) {
                if (!reqObj.get("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
            }
            List<String> statusArray = JSON.parseArray(reqObj.getString("attrSet"), String.class);
            if (statusArray.contains("wlanSetting24g")) {
                if (wifi24gSwitch.isChecked()) {
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi24gDetailLayout.setVisibility(View.GONE);
                }
            }
            if (statusArray.contains("wlanSetting5g")) {
                if (wifi5gSwitch.isChecked()) {
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    wifi5gDetailLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response == null) {
            return;
        }

        if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
            hideLoading();
            // A failed refresh leaves both cards as onResume hid them.
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();

        } else if (response.getApi().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();

            JSONObject reqObj = JSON.parseObject(request.getRequestContext());
            if (reqObj.containsKey("uuid")) {
                if (!reqObj.get("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
            }
            List<String> statusArray = JSON.parseArray(reqObj.getString("attrSet"), String.class);
            if (statusArray.contains("wlanSetting24g")) {
                // The user's tap already moved the switch, so it is flipped back under the same
                // flag guard apply24gSettings uses. Example: turning 2.4 GHz off unchecks the
                // switch and sends enabled "0"; on failure setChecked(true) restores it and no new
                // request goes out.
                ignoreSwitchEvents = false;
                wifi24gSwitch.setChecked(!wifi24gSwitch.isChecked());
                ignoreSwitchEvents = true;
            }
            if (statusArray.contains("wlanSetting5g")) {
                ignoreSwitchEvents = false;
                wifi5gSwitch.setChecked(!wifi5gSwitch.isChecked());
                ignoreSwitchEvents = true;
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // ALink counterpart of onBusinessFailedMtop, matched by method name; its set branch
        // reverts switches the same way.
        if (request.getMethod().equals("getDeviceStatus")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();

        } else if (request.getMethod().equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();

            JSONObject reqObj = (JSONObject)request.getParams();
            if (reqObj.containsKey("uuid")) {
                if (!reqObj.get("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
            }
            List<String> statusArray = JSON.parseArray(reqObj.getString("attrSet"), String.class);
            if (statusArray.contains("wlanSetting24g")) {
                ignoreSwitchEvents = false;
                wifi24gSwitch.setChecked(!wifi24gSwitch.isChecked());
                ignoreSwitchEvents = true;
            }
            if (statusArray.contains("wlanSetting5g")) {
                ignoreSwitchEvents = false;
                wifi5gSwitch.setChecked(!wifi5gSwitch.isChecked());
                ignoreSwitchEvents = true;
            }
        }
    }

    @Override
    public boolean onFilter(String method) {
        // Only the two status-change push methods reach onPushCommand; a null method is refused.
        if (method == null)
            return false;

        if (method.equals("deviceStatusChange")) {
            return true;
        } else if (method.equals("deviceStatusChangeArray")) {
            return true;
        }

        return false;
    }

    @Override
    public void onPushCommand(ALinkRequest request) {
        if (request == null)
            return;

        JSONObject data = null;
        if (request.getMethod() != null && request.getMethod().equals("deviceStatusChange")) {
            // A single change push is applied only when its uuid matches the current device.
            JSONObject single = JSON.parseObject(JSON.toJSONString(request.getParams()));
            if (single != null && TextUtils.equals(single.getString("uuid"), RouterUtils.uuid)) {
                data = single;
            }
        } else if (request.getMethod() != null && request.getMethod().equals("deviceStatusChangeArray")) {
            JSONArray dataArray = JSON.parseArray(JSON.toJSONString(request.getParams()));
            // Only the first element of an array push is looked at; an empty array, or a first
            // element whose uuid is missing or different, leaves data null so nothing is applied,
            // even when a later element matches.
            if (0 < dataArray.size() && dataArray.getJSONObject(0).getString("uuid") != null && dataArray.getJSONObject(0).getString("uuid").equals(RouterUtils.uuid)) {
                data = dataArray.getJSONObject(0);
            }
        }
        // Push data goes through the same apply methods as a status reply but does not touch the
        // loading indicator.
        if (data != null) {
            if (data.containsKey("wlanSetting24g"))
                apply24gSettings(data);
            if (data.containsKey("wlanSetting5g"))
                apply5gSettings(data);
            if (data.containsKey("wlanPaMode"))
                applyPaMode(data);
        }
    }

    /* accessor that the rows' listener (unnamed.RouterClickListener2) calls */
    public static String getWebUrl(WifiSettingActivity activity) {
        return activity.buildWebUrl();
    }
}
