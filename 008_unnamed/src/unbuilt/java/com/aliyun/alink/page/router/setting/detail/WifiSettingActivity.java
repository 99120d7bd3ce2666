/*
 * Shows and edits a router's 2.4 GHz and 5 GHz Wi-Fi settings. On each resume it hides both band
 * sections and requests the wlanSetting24g, wlanSetting5g, wlanPaMode and uuid attributes. It then
 * fills the view from the status success callbacks or from status pushes, keeping only status
 * whose uuid matches RouterUtils.uuid. Toggling a band switch edits that band's cached
 * WifiSettingData and sends it back as an update; the set-status callbacks then either make the
 * detail rows follow the switch or flip the switch back. All these paths share the listenerEnabled
 * flag, so a switch set from code never sends a request.
 */
package com.aliyun.alink.page.router.setting.detail;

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

import unnamed.RouterClickListener2;
import unnamed.RouterRequests;
import unnamed.RouterUtils;
import unnamed.ResourceIds5;

public class WifiSettingActivity extends RouterBaseActivity {

    @InjectView("router_setting_wifi_topbar")
    private RouterTopbar topbar;

    /**
     * Each band has the same set of views: an outer section, hidden until that band's setting
     * parses; a detail section shown only while the band is enabled; password and strength rows
     * wired to a shared click listener; plus a name, a switch, icon-font arrows and a strength
     * tip.
     */
    @InjectView("router_setting_wifi_24g_layout")
    private LinearLayout wifi24gLayout;
    @InjectView("router_setting_wifi_24g_detail_layout")
    private LinearLayout wifi24gDetailLayout;
    @InjectView("router_setting_wifi_24g_password_layout")
    private LinearLayout wifi24gPasswordLayout;
    @InjectView("router_setting_wifi_24g_strength_layout")
    private LinearLayout wifi24gStrengthLayout;
    @InjectView("router_setting_wifi_24g_name")
    private TextView wifi24gName;
    @InjectView("router_setting_wifi_24g_switch")
    private SwitchButton wifi24gSwitch;
    @InjectView("router_setting_wifi_24g_password_arrow")
    private TextView wifi24gPasswordArrow;
    @InjectView("router_setting_wifi_24g_strength_tip")
    private TextView wifi24gStrengthTip;
    @InjectView("router_setting_wifi_24g_strength_arrow")
    private TextView wifi24gStrengthArrow;

    @InjectView("router_setting_wifi_5g_layout")
    private LinearLayout wifi5gLayout;
    @InjectView("router_setting_wifi_5g_detail_layout")
    private LinearLayout wifi5gDetailLayout;
    @InjectView("router_setting_wifi_5g_password_layout")
    private LinearLayout wifi5gPasswordLayout;
    @InjectView("router_setting_wifi_5g_strength_layout")
    private LinearLayout wifi5gStrengthLayout;
    @InjectView("router_setting_wifi_5g_name")
    private TextView wifi5gName;
    @InjectView("router_setting_wifi_5g_switch")
    private SwitchButton wifi5gSwitch;
    @InjectView("router_setting_wifi_5g_password_arrow")
    private TextView wifi5gPasswordArrow;
    @InjectView("router_setting_wifi_5g_strength_tip")
    private TextView wifi5gStrengthTip;
    @InjectView("router_setting_wifi_5g_strength_arrow")
    private TextView wifi5gStrengthArrow;

    /**
     * Last setting parsed for each band, or null before the first status arrives or after a parse
     * yields null; the switch listeners edit its enabled field and send the whole object.
     */
    WifiSettingData wifi24gSetting;
    WifiSettingData wifi5gSetting;

    /**
     * Cleared while code sets a switch itself, so onCheckedChanged skips the update request; it
     * starts false, so a toggle made before the first status load sends nothing.
     */
    boolean listenerEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is already inflated when the
        // base class's onCreate runs; the @InjectView fields are read right after that call.
        setContentView(ResourceIds5.layout.router_setting_wifi);
        super.onCreate(savedInstanceState);

        RouterUtils.setIconfont(wifi24gPasswordArrow);
        RouterUtils.setIconfont(wifi24gStrengthArrow);
        RouterUtils.setIconfont(wifi5gPasswordArrow);
        RouterUtils.setIconfont(wifi5gStrengthArrow);

        topbar.setWhiteStyle();
        topbar.setTitle(getResources().getString(ResourceIds5.string.router_setting_wifi_title));

        wifi24gSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Tracking is recorded for every change, including ones made from code; only the
                // request below depends on listenerEnabled.
                RouterUtils.track("switchWifi");
                if (listenerEnabled) {
                    if (wifi24gSetting != null) {
                        // enabled is kept as the string "1" or "0", the form updateWifi24gStatus
                        // reads back; the whole cached object is sent, not just this field.
                        if (b)
                            wifi24gSetting.enabled = "1";
                        else
                            wifi24gSetting.enabled = "0";
                        // The detail rows are not changed here; they follow the switch only in the
                        // set-status success callback, while the failure callback flips the switch
                        // back.
                        RouterRequests.updateRouterStatus(getMtopBusiness(), "wlanSetting24g", wifi24gSetting);
                        showLoading(ResourceIds5.string.router_setting_loading);
                    }
                }
            }
        });

        wifi5gSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RouterUtils.track("switchWifi");
                if (listenerEnabled) {
                    // Mirrors the 2.4 GHz handler, sending the 5 GHz setting under the
                    // wlanSetting5g attribute.
                    if (wifi5gSetting != null) {
                        if (b)
                            wifi5gSetting.enabled = "1";
                        else
                            wifi5gSetting.enabled = "0";
                        RouterRequests.updateRouterStatus(getMtopBusiness(), "wlanSetting5g", wifi5gSetting);
                        showLoading(ResourceIds5.string.router_setting_loading);
                    }
                }
            }
        });

        // One listener instance, built from this activity, is shared by the password and strength
        // rows of both bands.
        RouterClickListener2 clickListener = new RouterClickListener2(this);
        wifi24gPasswordLayout.setOnClickListener(clickListener);
        wifi5gPasswordLayout.setOnClickListener(clickListener);
        wifi24gStrengthLayout.setOnClickListener(clickListener);
        wifi5gStrengthLayout.setOnClickListener(clickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both sections are hidden on every resume and shown again only when a status reply or
        // push yields a non-null setting for that band, so a band the router does not report stays
        // hidden.
        wifi24gLayout.setVisibility(View.GONE);
        wifi5gLayout.setVisibility(View.GONE);
        RouterRequests.requestRouterStatusMtop(getMtopBusiness(), "wlanSetting24g", "wlanSetting5g", "wlanPaMode", "uuid");
        // The get-status success or failure callback hides this indicator.
        showLoading(ResourceIds5.string.router_setting_loading_status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The current RouterUtils uuid and env are appended as query parameters at call time, so the
     * URL follows whichever router is current.
     */
    private String buildSignalPageUrl() {
        return "https://open.router.example/common/router?subdir=signal&model=NETWORKING_ROUTER_3_0_TOOLS&uuid=" + RouterUtils.uuid + "&env=" + RouterUtils.env;
    }

    private void updateWifi24gStatus(JSONObject data) {
        try {
            // The attribute holds its setting as a JSON string under "value", which is parsed a
            // second time into WifiSettingData; a missing attribute makes this throw, and the
            // catch below swallows it, leaving the screen unchanged.
            WifiSettingData wlanSetting24g = JSON.parseObject(data.getJSONObject("wlanSetting24g").getString("value"), WifiSettingData.class);
            // Assigned before the null check, so a null parse result also clears the cache, and
            // the switch listener then ignores toggles.
            wifi24gSetting = wlanSetting24g;
            if (wlanSetting24g != null) {
                wifi24gLayout.setVisibility(View.VISIBLE);
                wifi24gName.setText(wlanSetting24g.ssid);
                // Only the exact string "1" counts as enabled; "0" or any other value unchecks the
                // switch, and a null enabled throws into the catch after the section and name have
                // been shown.
                boolean enabled24g = wlanSetting24g.enabled.equals("1");
                // The flag is cleared around setChecked so that this refresh does not echo back as
                // an update request.
                listenerEnabled = false;
                wifi24gSwitch.setChecked(enabled24g);
                listenerEnabled = true;

                // Detail rows are shown only for an enabled band: enabled "1" shows them, "0"
                // hides them.
                if (wifi24gSwitch.isChecked())
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi24gDetailLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWifi5gStatus(JSONObject data) {
        try {
            // Same steps as updateWifi24gStatus, for the 5 GHz attribute and views.
            WifiSettingData wlanSetting5g = JSON.parseObject(data.getJSONObject("wlanSetting5g").getString("value"), WifiSettingData.class);
            wifi5gSetting = wlanSetting5g;
            if (wlanSetting5g != null) {
                wifi5gLayout.setVisibility(View.VISIBLE);
                wifi5gName.setText(wlanSetting5g.ssid);
                boolean enabled5g = wlanSetting5g.enabled.equals("1");
                listenerEnabled = false;
                wifi5gSwitch.setChecked(enabled5g);
                listenerEnabled = true;
                if (wifi5gSwitch.isChecked())
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi5gDetailLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateWifiPaMode(JSONObject data) {
        // A single wlanPaMode value sets the same tip on both bands: "0" auto, "1" strong, "2"
        // weak, going by the string resources; any other value leaves both tips as they were.
        String paMode = data.getJSONObject("wlanPaMode").getString("value");
        if (paMode.equals("0")) {
            wifi24gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_auto);
            wifi5gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_auto);
        } else if (paMode.equals("1")) {
            wifi24gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_strong);
            wifi5gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_strong);
        } else if (paMode.equals("2")) {
            wifi24gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_weak);
            wifi5gStrengthTip.setText(ResourceIds5.string.router_setting_wifi_strength_weak);
        }
    }

    /**
     * Static accessor that gives other classes the signal page URL for a given activity while the
     * builder stays private.
     */
    public static String getSignalPageUrl(WifiSettingActivity activity) {
        return activity.buildSignalPageUrl();
    }

    /**
     * @brief 处理IoT API请求失败的回调
     */
    @Override
    public void onBusinessFailedMtop(IMTopRequest requestContext, MTopResponse mTopResponse) {
        // A missing reply is ignored entirely, so the loading indicator is not hidden for it.
        if (mTopResponse == null)
            return;
        // A get-status failure only hides the loading indicator and shows a toast; the sections
        // stay hidden from onResume.
        if (mTopResponse.getApi().equals("mtop.alink.app.core.device.get.status")) { // 请求Router的状态
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_status_failed, Toast.LENGTH_SHORT).show();
        } else if (mTopResponse.getApi().equals("mtop.alink.app.core.device.set.status")) { // 控制Router状态的请求
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_control_failed, Toast.LENGTH_SHORT).show();

            // The original request's context is parsed as JSON to learn which router and which
            // attributes it set; a reply for another uuid is dropped, while one with no uuid key
            // is still handled.
            JSONObject params = JSON.parseObject(requestContext.getRequestContext());
            if (params.containsKey("uuid") && !params.get("uuid").equals(RouterUtils.uuid)) {
                return;
            }

            // attrSet is a JSON array of attribute names; for each band it names, the switch is
            // flipped back to undo the user's toggle, with listenerEnabled cleared so the flip
            // sends no new request. For example, attrSet ["wlanSetting24g"] flips only the 2.4 GHz
            // switch.
            List<String> attrArray = JSON.parseArray(params.getString("attrSet"), String.class);
            if (attrArray.contains("wlanSetting24g")) {
                listenerEnabled = false;
                wifi24gSwitch.setChecked(!wifi24gSwitch.isChecked());
                listenerEnabled = true;
            }

            if (attrArray.contains("wlanSetting5g")) {
                listenerEnabled = false;
                wifi5gSwitch.setChecked(!wifi5gSwitch.isChecked());
                listenerEnabled = true;
            }

        }
    }

    /**
     * @brief 处理IoT API请求成功的回调
     */
    @Override
    public void onBusinessSucceedMtop(IMTopRequest requestContext, MTopResponse mTopResponse) {
        // A reply without data is ignored, so any loading indicator stays shown.
        if (mTopResponse == null || mTopResponse.data == null)
            return;
        String dataString = RouterRequests.getResponseDataJsonMtop(mTopResponse);
        if (mTopResponse.getApi().equals("mtop.alink.app.core.device.get.status")) { // 请求Router的状态
            hideLoading();
            if (dataString != null && !TextUtils.isEmpty(dataString)) {
                JSONObject data = JSON.parseObject(dataString);
                // Status for another router, or status without a uuid, is dropped; loading has
                // already been hidden above.
                if (!data.containsKey("uuid") || !data.getString("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
                // Each attribute is applied only if present, so a partial reply updates only the
                // sections it carries.
                if (data.containsKey("wlanSetting24g")) { // 2.4g wifi设置
                    updateWifi24gStatus(data);
                }

                if (data.containsKey("wlanSetting5g")) { // 5g wifi设置
                    updateWifi5gStatus(data);
                }

                if (data.containsKey("wlanPaMode")) { // wifi信号
                    updateWifiPaMode(data);
                }
            }
        } else if (mTopResponse.getApi().equals("mtop.alink.app.core.device.set.status")) { // 控制Router状态的请求
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_control_success, Toast.LENGTH_SHORT).show();

            // Same uuid check as the failure path: a missing uuid key still proceeds.
            JSONObject params = JSON.parseObject(requestContext.getRequestContext());
            if (params.containsKey("uuid") && !params.get("uuid").equals(RouterUtils.uuid)) {
                return;
            }

            // The switch already shows the new state from the user's toggle, so on success only
            // the named band's detail rows follow it; for example, a switch turned off hides them.
            List<String> attrArray = JSON.parseArray(params.getString("attrSet"), String.class);
            if (attrArray.contains("wlanSetting24g")) {
                if (wifi24gSwitch.isChecked())
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi24gDetailLayout.setVisibility(View.GONE);
            }
            if (attrArray.contains("wlanSetting5g")) {
                if (wifi5gSwitch.isChecked())
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi5gDetailLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @brief 处理Alink API请求失败的回调
     */
    @Override
    public void onBusinessFailed(ALinkRequest requestContext, ALinkResponse error) {
        // Alink variant of the MTOP failure handler: the request is identified by its method name,
        // and in the set-status case the params object is read directly instead of a parsed
        // context string.
        if (requestContext.getMethod().equals("getDeviceStatus")) { // 请求Router的状态
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_status_failed, Toast.LENGTH_SHORT).show();
        } else if (requestContext.getMethod().equals("mtop.alink.app.core.device.set.status")) { // 控制Router状态的请求
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_control_failed, Toast.LENGTH_SHORT).show();

            // params is cast directly, so on this path it must be a JSONObject.
            JSONObject params = (JSONObject) requestContext.getParams();
            if (params.containsKey("uuid") && !params.get("uuid").equals(RouterUtils.uuid)) {
                return;
            }

            List<String> attrArray = JSON.parseArray(params.getString("attrSet"), String.class);
            if (attrArray.contains("wlanSetting24g")) {
                listenerEnabled = false;
                wifi24gSwitch.setChecked(!wifi24gSwitch.isChecked());
                listenerEnabled = true;
            }

            if (attrArray.contains("wlanSetting5g")) {
                listenerEnabled = false;
                wifi5gSwitch.setChecked(!wifi5gSwitch.isChecked());
                listenerEnabled = true;
            }
        }
    }

    /**
     * @brief 处理Alink API请求成功的回调
     */
    @Override
    public void onBusinessSucceed(ALinkRequest requestContext, ALinkResponse response) {
        // Alink counterpart of onBusinessSucceedMtop, with the same uuid check, attribute routing
        // and detail-row update, keyed on the request's method name.
        String data = RouterRequests.getResponseDataJson(response);
        if (requestContext.getMethod().equals("getDeviceStatus")) { // 请求Router的状态
            hideLoading();
            if (data != null && !TextUtils.isEmpty(data)) {
                JSONObject json = JSON.parseObject(data);
                if (!json.containsKey("uuid") || !json.getString("uuid").equals(RouterUtils.uuid)) {
                    return;
                }
                if (json.containsKey("wlanSetting24g")) { // 2.4g wifi设置
                    updateWifi24gStatus(json);
                }

                if (json.containsKey("wlanSetting5g")) { // 5g wifi设置
                    updateWifi5gStatus(json);
                }

                if (json.containsKey("wlanPaMode")) { // wifi信号
                    updateWifiPaMode(json);
                }
            }
        } else if (requestContext.getMethod().equals("mtop.alink.app.core.device.set.status")) { // 控制Router状态的请求
            hideLoading();
            Toast.makeText(WifiSettingActivity.this, ResourceIds5.string.router_setting_loading_control_success, Toast.LENGTH_SHORT).show();

            // As in the failure path, params must be a JSONObject for this cast to succeed.
            JSONObject params = (JSONObject) requestContext.getParams();
            if (params.containsKey("uuid") && !params.get("uuid").equals(RouterUtils.uuid)) {
                return;
            }

            List<String> attrArray = JSON.parseArray(params.getString("attrSet"), String.class);
            if (attrArray.contains("wlanSetting24g")) {
                if (wifi24gSwitch.isChecked())
                    wifi24gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi24gDetailLayout.setVisibility(View.GONE);
            }
            if (attrArray.contains("wlanSetting5g")) {
                if (wifi5gSwitch.isChecked())
                    wifi5gDetailLayout.setVisibility(View.VISIBLE);
                else
                    wifi5gDetailLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @brief 处理IoT API的push通道
     */
    @Override
    public boolean onFilter(String command) {
        // Only the two device status change commands pass through to onPushCommand; null and any
        // other command return false.
        if (command != null && (command.equals("deviceStatusChange") || command.equals("deviceStatusChangeArray")))
            return true;
        return false;
    }

    /**
     * @brief 处理IoT API的push通道
     */
    @Override
    public void onPushCommand(ALinkRequest response) {
        if (response != null) {
            JSONObject data = null;
            if (response.getMethod() != null && response.getMethod().equals("deviceStatusChange")) {
                // A single deviceStatusChange is applied only if its uuid matches the current
                // router. It is converted to a JSONObject by a serialize-then-parse round trip,
                // because params may be of any type.
                JSONObject single = JSON.parseObject(JSON.toJSONString(response.getParams()));
                if (single != null && TextUtils.equals(single.getString("uuid"), RouterUtils.uuid))
                    data = single;
            } else if (response.getMethod() != null && response.getMethod().equals("deviceStatusChangeArray")) {
                // In the array form only the first element is checked and used; an empty array
                // yields no data, and later elements are ignored even if they match the current
                // uuid.
                JSONArray array = JSON.parseArray(JSON.toJSONString(response.getParams()));
                if (0 < array.size()) {
                    if (array.getJSONObject(0).getString("uuid") != null && array.getJSONObject(0).getString("uuid").equals(RouterUtils.uuid))
                        data = array.getJSONObject(0);
                }
            }

            // Pushes reuse the same attribute handlers as the status replies but leave the loading
            // indicator untouched.
            if (data != null) {
                if (data.containsKey("wlanSetting24g")) { // 2.4g wifi设置
                    updateWifi24gStatus(data);
                }

                if (data.containsKey("wlanSetting5g")) { // 5g wifi设置
                    updateWifi5gStatus(data);
                }

                if (data.containsKey("wlanPaMode")) { // wifi信号
                    updateWifiPaMode(data);
                }
            }
        }
    }
}
